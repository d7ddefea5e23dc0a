/*
 * Tests the source analyzer against a throwaway home directory. setUp writes a component
 * descriptor, an SQL map, a business class, an EJB class and a JSP page. Each test may add files,
 * runs the analyzer one or more times, then reads rows back from SKF_SOURCE_INFO and
 * SKF_STRUCTURE_ANALYSIS through the fixture. Line numbers in the expected rows count from 0.
 */
package brariza.framework.analysis.structure.internal;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import brariza.framework.analysis.AnalysisMain;
import brariza.framework.analysis.HomeFixture;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SourceAnalyzerTest {

    /**
     * A new folder is made for each test and removed after it, so no run sees files left by
     * another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HomeFixture home;

    /**
     * Files under this directory are stored with FILE_PATH relative to src/analysis, for example
     * demo.hr.Emp.jar/demo/hr/biz.
     */
    private static final String SRC = "src/analysis/demo.hr.Emp.jar/demo/hr/";

    private static final String SQL_MAP = "<sqlMap namespace='Emp'>\n"
                    + "<select id=\"getEmp\">SELECT E.NAME, D.DNAME FROM EMP E, DEPT D WHERE E.DEPTNO = D.DEPTNO\n"
                    + " <dynamic prepend='AND'> <isNotNull property='no'>E.EMPNO = #no#</isNotNull></dynamic></select>\n"
                    + "<insert id=\"addEmp\">INSERT INTO EMP (EMPNO) VALUES (#no#)</insert>\n</sqlMap>";

    private static final String POJO = "public class EmpBiz {\n  public IDataSet getEmp(IDataSet in) {\n"
                    + "    insert(\"Emp.addEmp\", in);\n    return queryForObject(\"Emp.getEmp\", in);\n  }\n}\n";

    @Before
    public void setUp() throws Exception {
        home = new HomeFixture(folder.getRoot());
        home.write("EarContent/env/component/demo.hr.Emp.component",
                        "<component id='Emp'><bizGroupXd>HR</bizGroupXd><packageName>demo.hr</packageName><bizUnit-list/></component>");
        home.write(SRC + "db/EmpBiz.xml", SQL_MAP);
        home.write(SRC + "biz/EmpBiz.java", POJO);
        home.write(SRC + "ejb/Emp.java", "public class Emp {\n  public IDataSet getEmp(IDataSet in) { return null; }\n}\n");
        home.write("EarContent/webapp/hr/emp.jsp", "<ui:label id=\"lblName\"/><ui:code id=\"DEPT\"/>\n"
                        + "<ui:button id=\"btnSave\"/><ui:message id=\"MSG1\"/>");
    }

    /**
     * A new analyzer is built on each call, so a second call within one test is a true rerun over
     * the same database.
     */
    private void analyze() {
        AnalysisMain.newSourceAnalyzer(home.sqlManager).doWork();
    }

    @Test
    public void analyzeRecordsSourcesAndTheirStructure() throws Exception {
        analyze();
        // ORDER BY 1 sorts on the joined string, so the type code leads the order.
        assertEquals(Arrays.asList("01 hr/emp.jsp * *", "11 demo.hr.Emp.jar/demo/hr/ejb/Emp.java Emp *",
                        "12 demo.hr.Emp.jar/demo/hr/biz/EmpBiz.java Emp EmpBiz", "21 demo.hr.Emp.jar/demo/hr/db/EmpBiz.xml Emp EmpBiz"),
                        home.rows("SELECT SOURCE_TYPE_XD || ' ' || FILE_PATH || '/' || FILE_NAME || ' ' || COMPONENT_ID || ' ' || BIZ_UNIT_ID "
                                        + "FROM SKF_SOURCE_INFO ORDER BY 1"));
        assertEquals(Arrays.asList(
                        "Emp.java 01 * Emp * getEmp 1", "EmpBiz.java 01 * Emp EmpBiz getEmp 1",
                        "EmpBiz.java 21 getEmp Emp EmpBiz getEmp 3", "EmpBiz.java 22 getEmp Emp EmpBiz addEmp 2",
                        "EmpBiz.xml 02 * Emp EmpBiz getEmp 1", "EmpBiz.xml 31 getEmp * EMP NAME 1",
                        "EmpBiz.xml 31 getEmp * DEPT DNAME 1", "EmpBiz.xml 31 getEmp * EMP DEPTNO 1",
                        "EmpBiz.xml 31 getEmp * DEPT DEPTNO 1", "EmpBiz.xml 31 getEmp * EMP EMPNO 2",
                        "EmpBiz.xml 02 * Emp EmpBiz addEmp 3", "EmpBiz.xml 31 addEmp * EMP EMPNO 3",
                        "emp.jsp 61 * DEPT * * 0", "emp.jsp 63 * MSG1 * * 1", "emp.jsp 64 * btnSave * * 1",
                        "emp.jsp 65 * lblName * * 0"),
                        home.rows("SELECT FILE_NAME || ' ' || LINK_TYPE_XD || ' ' || KEY3 || ' ' || LINK_KEY1 || ' ' || LINK_KEY2 || ' ' "
                                        + "|| LINK_KEY3 || ' ' || LINE_NO FROM SKF_STRUCTURE_ANALYSIS ORDER BY FILE_NAME, ANALYSIS_SEQ"));
        // offsets point into the file: a column of the SQL's first line, and a call's SQL id
        assertEquals(Arrays.asList("E.NAME"), home.rows("SELECT SUBSTRING('" + SQL_MAP.replace("'", "''")
                        + "', START_COL_NO + 1, END_COL_NO - START_COL_NO) FROM SKF_STRUCTURE_ANALYSIS WHERE LINK_KEY3 = 'NAME'"));
        // START_COL_NO is checked against indexOf over the whole text, so it is a character offset
        // into the file, not a column within a line.
        assertEquals(Arrays.asList(String.valueOf(POJO.indexOf("addEmp"))),
                        home.rows("SELECT START_COL_NO FROM SKF_STRUCTURE_ANALYSIS WHERE LINK_TYPE_XD = '22'"));
    }

    @Test
    public void aRemovedFileLosesItsSourceInfoOnTheNextRun() throws Exception {
        analyze();
        // Only the EJB class is deleted between runs. Four sources minus this one leaves the 3
        // expected.
        new java.io.File(home.home, SRC + "ejb/Emp.java").delete();
        analyze();
        assertEquals(Arrays.asList("0"), home.rows("SELECT COUNT(*) FROM SKF_SOURCE_INFO WHERE FILE_NAME = 'Emp.java'"));
        assertEquals(Arrays.asList("3"), home.rows("SELECT COUNT(*) FROM SKF_SOURCE_INFO"));
    }

    @Test
    public void aMalformedSqlMapIsSkippedWhileTheRestGoesIn() throws Exception {
        // The select tag is never closed, so this file cannot be parsed. EmpBiz.xml must still
        // yield its 8 rows: two 02 rows and six 31 rows.
        home.write(SRC + "db/Broken.xml", "<sqlMap><select id='x'>SELECT A FROM T</sqlMap>");
        analyze();
        assertEquals(Arrays.asList("0"), home.rows("SELECT COUNT(*) FROM SKF_STRUCTURE_ANALYSIS WHERE FILE_NAME = 'Broken.xml'"));
        assertEquals(Arrays.asList("8"), home.rows("SELECT COUNT(*) FROM SKF_STRUCTURE_ANALYSIS WHERE FILE_NAME = 'EmpBiz.xml'"));
    }

    @Test
    public void aPageInTheWebRootIsRecordedWithAnEmptyPath() throws Exception {
        home.write("EarContent/webapp/index.jsp", "<ui:label id=\"lblHome\"/>");
        analyze();
        // The second run checks that a rerun still leaves exactly one row for the page.
        analyze();
        assertEquals(Arrays.asList("01 /index.jsp"), home.rows("SELECT SOURCE_TYPE_XD || ' ' || FILE_PATH || '/' || FILE_NAME "
                        + "FROM SKF_SOURCE_INFO WHERE FILE_NAME = 'index.jsp'"));
        assertEquals(Arrays.asList("65 lblHome"), home.rows("SELECT LINK_TYPE_XD || ' ' || LINK_KEY1 FROM SKF_STRUCTURE_ANALYSIS "
                        + "WHERE FILE_NAME = 'index.jsp'"));
    }

    @Test
    public void conditionalTagsInAndOutOfDynamicKeepTheirColumns() throws Exception {
        home.write(SRC + "db/Dept.xml", "<sqlMap namespace='Dept'><select id=\"getDept\">SELECT DNAME FROM DEPT WHERE 1 = 1\n"
                        + "<isNotNull prepend='AND' property='no'>DEPTNO = #no#</isNotNull>\n"
                        + "<dynamic prepend='AND'><isNotNull property='loc'>LOC = #loc#</isNotNull></dynamic></select></sqlMap>");
        analyze();
        assertEquals(Arrays.asList("DNAME 0", "DEPTNO 1", "LOC 2"), home.rows("SELECT LINK_KEY3 || ' ' || LINE_NO FROM SKF_STRUCTURE_ANALYSIS "
                        + "WHERE FILE_NAME = 'Dept.xml' AND LINK_TYPE_XD = '31' ORDER BY ANALYSIS_SEQ"));
    }
}
