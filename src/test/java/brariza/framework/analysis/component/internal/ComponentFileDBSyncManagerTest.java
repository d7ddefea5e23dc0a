/*
 * Tests syncing component and xsql files into the SKF_ tables: a full run, reloading one file,
 * deleting by component ID, change detection between runs, and the two file parsers. Each test
 * gets a new temporary home and H2 database from HomeFixture, plus a sync manager built by the
 * same factory the program uses. The tests write files under EarContent/env, run the manager and
 * check the resulting rows with plain SQL.
 */
package brariza.framework.analysis.component.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import brariza.framework.analysis.AnalysisMain;
import brariza.framework.analysis.HomeFixture;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ComponentFileDBSyncManagerTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private HomeFixture home;
  private ComponentFileDBSyncManager manager;

  @Before
  public void setUp() throws Exception {
    // HomeFixture points brariza.home at the temporary folder and opens a new numbered in-memory
    // database, so no test sees another's rows.
    home = new HomeFixture(folder.getRoot());
    manager = AnalysisMain.newSyncManager(home.sqlManager);
  }

  /**
   * Builds a minimal component with one biz unit named id plus "Biz", holding one method "get"
   * whose input fields are the given XML. For example, id "Emp" yields component name "Emp name"
   * and unit "EmpBiz".
   */
  static String component(String id, String fields) {
    return "<component id='" + id + "'><componentName>" + id + " name</componentName><packageName>demo.hr</packageName>"
      + "<bizUnit-list><bizUnit id='" + id + "Biz'><method-list><method id='get'><inputMethodIo><fields>" + fields
      + "</fields></inputMethodIo></method></method-list></bizUnit></bizUnit-list></component>";
  }

  private File writeComponent(String id, String fields) throws Exception {
    // The name demo.hr.<id>.component ends in ".component", the suffix the registry filters on in
    // this folder.
    return home.write("EarContent/env/component/demo.hr." + id + ".component", component(id, fields));
  }

  private void writeXsql(String id) throws Exception {
    // The namespace is the component ID, so the two statements get the ids <id>.get and <id>.del,
    // as the statement rows below show.
    home.write("EarContent/env/xsql/demo.hr." + id + ".jar/demo/hr/db/" + id + "Biz.xsql", "<sqlMap namespace='" + id
      + "'><select id='get'>SELECT 1 FROM DUAL</select><delete id='del'>DELETE FROM T</delete></sqlMap>");
  }

  @Test
  public void syncLoadsEachComponentWithItsUnitsMethodsFieldsAndStatements() throws Exception {
    writeComponent("Emp", "<field id='a'/><field id='b'/>");
    writeXsql("Emp");
    // no xsql file: the biz unit keeps its metadata
    writeComponent("Dept", "<field id='c'/>");
    // a bad file is skipped while the others load
    home.write("EarContent/env/component/demo.hr.Bad.component", "<component id='Bad'>");
    // One execute loads every component file found. The truncated Bad file must not keep Emp and
    // Dept from loading.
    manager.execute();

    assertEquals(Arrays.asList("Dept name", "Emp name"), home.rows("SELECT COMPONENT_NAME FROM SKF_COMPONENT ORDER BY 1"));
    assertEquals(Arrays.asList("Dept/DeptBiz", "Emp/EmpBiz"),
      home.rows("SELECT COMPONENT_ID || '/' || BIZ_UNIT_ID FROM SKF_BIZ_UNIT ORDER BY 1"));
    assertEquals(Arrays.asList("Dept/get", "Emp/get"), home.rows("SELECT COMPONENT_ID || '/' || METHOD_ID FROM SKF_METHOD ORDER BY 1"));
    assertEquals(Arrays.asList("Dept/c", "Emp/a", "Emp/b"),
      home.rows("SELECT COMPONENT_ID || '/' || FIELD_ID FROM SKF_METHOD_IO_FIELD ORDER BY 1"));
    // Only Emp has an xsql file, so only EmpBiz gets an SKF_XSQL_FILE row.
    assertEquals(Arrays.asList("EmpBiz"), home.rows("SELECT BIZ_UNIT_ID FROM SKF_XSQL_FILE"));
    // The CRUD type follows the element, select giving S and delete giving D, with ids qualified
    // by the namespace.
    assertEquals(Arrays.asList("Emp.del D", "Emp.get S"), home.rows("SELECT SQL_ID || ' ' || CRUD_TYPE_XD FROM SKF_XSQL_STATEMENT ORDER BY 1"));
  }

  @Test
  public void reloadReplacesTheRowsOfAChangedFile() throws Exception {
    File file = writeComponent("Emp", "<field id='a'/><field id='b'/>");
    manager.execute();
    writeComponent("Emp", "<field id='z'/>");
    // Reloading the rewritten file must replace the earlier fields a and b, not add to them.
    manager.doUpdate(file);
    assertEquals(Arrays.asList("z"), home.rows("SELECT FIELD_ID FROM SKF_METHOD_IO_FIELD"));
  }

  @Test
  public void deleteRemovesEveryRowOfTheComponent() throws Exception {
    writeComponent("Emp", "<field id='a'/>");
    writeXsql("Emp");
    writeComponent("Dept", "<field id='c'/>");
    manager.execute();
    manager.doDelete("Emp");
    // Every SKF_ table checked here carries COMPONENT_ID. The assert message names the table that
    // still has Emp rows.
    String[] tables = { "COMPONENT", "BIZ_UNIT", "METHOD", "METHOD_IO_FIELD", "XSQL_FILE", "XSQL_STATEMENT" };
    for (int i = 0; i < tables.length; i++) {
      assertEquals(tables[i], Arrays.asList("0"), home.rows("SELECT COUNT(*) FROM SKF_" + tables[i] + " WHERE COMPONENT_ID = 'Emp'"));
    }
    // The delete is limited to Emp, so Dept keeps its component row.
    assertEquals(Arrays.asList("Dept"), home.rows("SELECT COMPONENT_ID FROM SKF_COMPONENT"));
  }

  @Test
  public void nextRunSkipsUnchangedFilesReloadsChangedOnesAndDropsThoseWhoseFileIsGone() throws Exception {
    File emp = writeComponent("Emp", "<field id='a'/>");
    File dept = writeComponent("Dept", "<field id='c'/>");
    manager.execute();
    List[] check = manager.doCheckForUpdateOrDelete();
    // Right after a run no file differs from what was loaded, so both lists returned by the check
    // are empty.
    assertTrue(check[0].isEmpty() && check[1].isEmpty());

    writeComponent("Emp", "<field id='z'/>");
    // Pushing the timestamp 2 seconds ahead makes the rewrite count as a change even if it landed
    // within the same timestamp as the first write.
    emp.setLastModified(emp.lastModified() + 2000);
    dept.delete();
    manager.execute();
    // Emp is reloaded with field z and Dept, whose file is gone, is dropped, leaving a single
    // field row.
    assertEquals(Arrays.asList("Emp/z"), home.rows("SELECT COMPONENT_ID || '/' || FIELD_ID FROM SKF_METHOD_IO_FIELD"));
  }

  @Test
  public void parserNumbersFieldsPerDirectionAndNamesRecordSets() throws Exception {
    // The component id ' Emp ' is padded and the output record set id is a single space, to show
    // trimming and the blank case.
    File file = home.write("demo.hr.Emp.component", "<component id=' Emp '><bizUnit-list><bizUnit id='B'><method-list>"
      + "<method id='m'><inputMethodIo><fields><field id='a'/></fields><recordSet id='rs'><field id='b'/></recordSet>"
      + "</inputMethodIo><outputMethodIo><recordSet id=' '><field id='c'/></recordSet></outputMethodIo></method>"
      + "</method-list></bizUnit></bizUnit-list></component>");
    ComponentFileComponent component = new ComponentFileParser().parseComponentFile(file);
    assertEquals("Emp", component.getId());
    // getFqId comes from the file name less ".component", here demo.hr.Emp.
    assertEquals("demo.hr.Emp", component.getFqId());
    ComponentFileMethod method = (ComponentFileMethod) ((ComponentFileBizUnit) component.getBizUnitList().get(0))
      .getMethodList().get(0);
    // Fields are numbered from 1 separately per direction, across plain fields and record sets in
    // document order. A field outside a record set, or inside one with a blank id, shows "." as
    // its record set id.
    assertEquals("I:1:a:. I:2:b:rs ", fields(method.getInputFieldList()));
    assertEquals("O:1:c:. ", fields(method.getOutputFieldList()));
  }

  /**
   * Renders each field as direction:index:id:recordSet followed by a space, the form the two
   * asserts above compare.
   */
  private String fields(List list) {
    StringBuffer retval = new StringBuffer();
    for (Iterator iter = list.iterator(); iter.hasNext();) {
      ComponentFileMethodIOField field = (ComponentFileMethodIOField) iter.next();
      retval.append(field.getFieldIOTypeXd()).append(":").append(field.getFieldIndex()).append(":")
        .append(field.getId()).append(":").append(field.getRecordSetId()).append(" ");
    }
    return retval.toString();
  }

  @Test
  public void xsqlParserGroupsStatementsByTypeWithQualifiedIdsAndFetchSize() throws Exception {
    File file = home.write("B.xsql", "<sqlMap namespace='ns'><delete id='d'>DELETE</delete>"
      + "<select id='s' fetchSize='50'>SELECT <dynamic>X</dynamic></select><insert id='i'>INSERT</insert></sqlMap>");
    XsqlFileParser parser = new XsqlFileParser();
    StringBuffer found = new StringBuffer();
    for (Iterator iter = parser.parse(file).iterator(); iter.hasNext();) {
      XsqlFileStatement stmt = (XsqlFileStatement) iter.next();
      found.append(stmt.getId()).append(":").append(stmt.getFetchDataCount()).append(":").append(stmt.getSqlStatement())
        .append(" ");
    }
    // Statements come out as insert, select, delete although the file lists delete first. Ids get
    // the namespace prefix, fetch size is 10 where the element sets none, and the SQL text keeps
    // nested tags such as <dynamic>.
    assertEquals("ns.i:10:INSERT ns.s:50:SELECT <dynamic>X</dynamic> ns.d:10:DELETE ", found.toString());
  }
}
