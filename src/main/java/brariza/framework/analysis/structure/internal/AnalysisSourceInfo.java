/*
 * Scans the source tree under the framework home and records, as rows written through one prepared
 * insert statement, where SQL ids, IDataSet-returning methods, SQL calls inside those methods,
 * table and column uses inside each SQL, and UI tag ids appear. execute opens one connection with
 * auto-commit off and deletes every row of the analysis table. For each component it then scans
 * the XML files in its db directory, the Java files in its biz directory and one EJB Java file,
 * and after that walks the web directory recursively; it commits at the end, or rolls back and
 * rethrows. All writes go through queryInsert, which binds 17 parameters and advances the shared
 * ANALYSIS_SEQUENCE counter after each successful execute. The counter is reset to 0 before each
 * component source file. Positions are character offsets into the file text, and line numbers come
 * from AnalysisUtils.countLine.
 */
package brariza.framework.analysis.structure.internal;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import brariza.framework.analysis.sqlanalyzer.ColumnInfo;
import brariza.framework.analysis.sqlanalyzer.Result;
import brariza.framework.analysis.sqlanalyzer.SqlAnalyzer;
import brariza.framework.analysis.sqlanalyzer.SqlUtil;
import brariza.framework.analysis.sqlanalyzer.oracle.SqlParserOracle9iAdapter;
import brariza.framework.analysis.structure.SourceAnalyzerConstants;
import brariza.framework.batch.util.DbUtils;
import brariza.framework.core.component.IComponentMetaData;
import brariza.framework.core.log.LogManager;
import brariza.framework.core.util.BaseUtils;
import brariza.framework.integration.db.ISqlManager;

import org.apache.commons.logging.Log;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 구조분석 클래스
 */

public class AnalysisSourceInfo {

    protected final Log log = LogManager.getFwkLog();

    /**
     * IComponentMetaData entries supplied by the caller; execute casts each element and derives
     * every source path from its id, package name and fq id.
     */
    private List components = null;
    protected ISqlManager sm;
    protected SqlAnalyzer sqlAnalyzer;

    protected String brarizaHomePath = null;
    protected String analysisSrc = null;
    protected int analysisSrcIndex = 0;

    // 웹 소스(JSP) 분석 경로
    protected String analysisWebSrc = null;
    protected int analysisWebSrcIndex = 0;

    /**
     * Row number within the current file, bound as parameter 3; it is an instance field shared by
     * all scan methods, so calls that insert rows for one file must run one after another.
     */
    protected int ANALYSIS_SEQUENCE = 0;
    protected static String deleteQuery = "DELETE FROM SKF_STRUCTURE_ANALYSIS";
    /**
     * Static, so each new instance overwrites the insert SQL seen by every other instance of this
     * class.
     */
    protected static String insertQuery = "";

    public AnalysisSourceInfo(ISqlManager sm, List components) {
        this.sm = sm;
        this.components = components;

        // The loaded SQL must have 17 placeholders in the order queryInsert binds them: path,
        // name, sequence, three keys, three link keys, link type, line, start, end, then four
        // call-link values.
        insertQuery = sm.getPreparedString("analysis.structure.insertSourceAnalysys", null);

        // SqlAnalyzer 초기화
        this.sqlAnalyzer = new SqlAnalyzer();
        // The Oracle 9i parser adapter is the one _analysisSql relies on to split each extracted
        // SQL into statements and column uses.
        this.sqlAnalyzer.setSqlParser(new SqlParserOracle9iAdapter());

        String brarizaHome = BaseUtils.getFwkHome();

        // Backslashes become forward slashes so that later path prefixes compare equal to parents
        // normalized the same way; for example a home of C:\fw becomes C:/fw.
        this.brarizaHomePath = new File(brarizaHome).getPath().replaceAll("\\\\", "/");

        this.analysisSrc = new StringBuffer(brarizaHomePath).append("/src/analysis").toString();
        // The +1 also skips the slash after the root: with home /fw, analysisSrc is
        // /fw/src/analysis (16 chars), so the index is 17, and a parent
        // /fw/src/analysis/X.jar/a/b/db is cut to X.jar/a/b/db.
        this.analysisSrcIndex = analysisSrc.length() + 1;

        this.analysisWebSrc = new StringBuffer(brarizaHomePath).append("/EarContent/webapp").toString();
        // Same scheme for web sources: /fw/EarContent/webapp is 21 chars, index 22, so a parent
        // /fw/EarContent/webapp/sub becomes sub.
        this.analysisWebSrcIndex = analysisWebSrc.length() + 1;
    }

    /**
     * 구조분석 초기화(삭제) 및 실행
     */
    public void execute() {

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            conn = sm.getDataSource().getConnection();
            // With auto-commit off, the delete and every insert land in one transaction, so a
            // failure leaves the previous analysis rows in place after rollback.
            conn.setAutoCommit(false);

            //기존에 저장되어 있는정보 삭제
            stmt = conn.prepareStatement(deleteQuery);
            stmt.execute();
            stmt.close();

            //구조분석정보 저장
            stmt = conn.prepareStatement(insertQuery);

            Iterator iter = components.iterator();
            while (iter.hasNext()) {
                IComponentMetaData component = (IComponentMetaData) iter.next();

                // 컴포넌트 ID
                String componentId = component.getId();

                // 컴포넌트 패키지 경로
                String componentPackage = component.getPackageName().replaceAll("\\.", "/");

                // 업무그룹정보
                component.getBizGroupXd();
                String componentFqId = component.getFqId();

                // Resolves to analysisSrc/<fqId>.jar/<package path>/db; for fq id X and package
                // a.b that is /fw/src/analysis/X.jar/a/b/db.
                File sqlDir =
                        new File(
                                //분석 소스 위치
                                new StringBuffer(analysisSrc)
                                        .append("/").append(componentFqId).append(".jar/")
                                        .append(componentPackage)
                                        //sql 디렉토리
                                        .append("/db")
                                        .toString()
                                );

                // A component without this directory is skipped silently; only files directly
                // inside it are read, since subdirectories fail the isFile check.
                if (sqlDir.exists() && sqlDir.isDirectory()) {

                    File[] sqlFiles = sqlDir.listFiles();

                    for (int i = 0; i < sqlFiles.length; i++) {

                        File sqlFile = sqlFiles[i];

                        if (sqlFile.isFile()) {

                            ANALYSIS_SEQUENCE = 0; // 파일마다 sequence 번호를 0부터 부여

                            String fileName = sqlFile.getName();

                            // 상위 디렉토리 경로
                            String filePath = sqlFile.getParent().replaceAll("\\\\", "/");
                            filePath = filePath.substring(analysisSrcIndex); // 분석 루트 이하 경로

                            String fileContents = AnalysisUtils.readString(sqlFile);

                            // Failures while scanning one SQL file, such as an XML parse error in
                            // builder.build, end only that file's scan; rows already inserted for
                            // it stay in the open transaction.
                            try {
                                _searchSqlId(stmt, componentId, filePath, fileName, fileContents, sqlFile);
                            } catch (Exception e) {
                                // 파일 단위 오류는 무시하고 계속 진행
                            }
                        }
                        sqlFile = null;
                    }
                }
                sqlDir = null;

                // Files here are scanned with isPojo true, so SQL calls inside each method are
                // recorded too; an exception in this loop is not caught per file and aborts the
                // whole run with a rollback.
                File pojoDir =
                        new File(
                                //분석 소스 위치
                                new StringBuffer(analysisSrc)
                                        .append("/").append(componentFqId).append(".jar/")
                                        .append(componentPackage)
                                        //java 디렉토리
                                        .append("/biz")
                                        .toString()
                                );

                if (pojoDir.exists() && pojoDir.isDirectory()) {

                    File[] pojoFiles = pojoDir.listFiles();

                    for (int i = 0; i < pojoFiles.length; i++) {

                        File pojoFile = pojoFiles[i];

                        if (pojoFile.isFile()) {

                            ANALYSIS_SEQUENCE = 0; // 파일마다 sequence 번호를 0부터 부여

                            String fileName = pojoFile.getName();

                            // 상위 디렉토리 경로
                            String filePath = pojoFile.getParent().replaceAll("\\\\", "/");
                            filePath = filePath.substring(analysisSrcIndex); // 분석 루트 이하 경로

                            String fileContents = AnalysisUtils.readString(pojoFile);

                            _searchMethod(stmt, componentId, filePath, fileName, fileContents, true);
                        }
                        pojoFile = null;
                    }
                }
                pojoDir = null;

                //ejb
                File ejbFile =
                        new File(
                                //분석 소스 위치
                                new StringBuffer(analysisSrc)
                                        .append("/").append(componentFqId).append(".jar/")
                                        .append(componentPackage)
                                        //java 디렉토리
                                        .append("/ejb/").append(componentId).append(".java")
                                        .toString()
                                );

                if (ejbFile.exists() && ejbFile.isFile()) {

                    ANALYSIS_SEQUENCE = 0; // 파일마다 sequence 번호를 0부터 부여

                    String fileName = ejbFile.getName();

                    // 상위 디렉토리 경로
                    String filePath = ejbFile.getParent().replaceAll("\\\\", "/");
                    filePath = filePath.substring(analysisSrcIndex); // 분석 루트 이하 경로

                    String fileContents = AnalysisUtils.readString(ejbFile);

                    _searchMethod(stmt, componentId, filePath, fileName, fileContents, false);
                }
                ejbFile = null;

            }

            //ui에서 사용되는 정보를 분석
            String componentId = "*";
            String bizGroupXd = "*";

            File webDir = new File(analysisWebSrc);
            // Web files are analyzed once after all components, without component context; their
            // paths are cut at analysisWebSrcIndex, and empty for a file directly in the web root.
            if (webDir.exists() && webDir.isDirectory()) {
                parseDirForQueryMerge(webDir, stmt, componentId, bizGroupXd);
            }

            // Reached only if every component and the web scan completed without an uncaught
            // exception.
            conn.commit();

        } catch (Exception e) {
            // The rollback discards the delete as well as all inserts; the error is then logged
            // and rethrown wrapped, so the caller sees the failure.
            try {
                conn.rollback();
            } catch (Exception e2) {
                //do nothing
            }
            log.error(e);
            throw new RuntimeException(e);

        } finally {
            // Runs on success and failure alike, closing whatever statement and connection were
            // opened.
            DbUtils.closeAll(conn, stmt, rs);
        }
    }

    //=================================================================================================================
    /**
     * jsp에서 사용하는 정보를 구한다.
     * @throws Exception
     */
    //=================================================================================================================
    private void parseDirForQueryMerge(File dir, PreparedStatement stmt, String componentId, String bizGroupXd) throws Exception {

        // Walks depth-first; every non-directory file, whatever its extension, is read and passed
        // through the four tag scans.
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {

            File file = files[i];

            if (file.isDirectory()) {
                parseDirForQueryMerge(file, stmt, componentId, bizGroupXd);
            } else {
                String fileName = file.getName();

                // 상위 디렉토리 경로
                String filePath = file.getParent().replaceAll("\\\\", "/");
                // Math.min keeps substring in range for a file directly in the web root: its
                // parent has length 21 while the index is 22, so substring(21) yields an empty
                // path.
                filePath = filePath.substring(Math.min(analysisWebSrcIndex, filePath.length())); // 분석 루트 이하 경로

                String fileContents = AnalysisUtils.readString(file);

                // The scans run in this fixed order, so within one file the sequence numbers group
                // rows by tag kind first, not by position in the file.
                _groupCode_jsp(stmt, filePath, fileName, fileContents);
                _message_jsp(stmt, filePath, fileName, fileContents);
                _button_jsp(stmt, filePath, fileName, fileContents);
                _label_jsp(stmt, filePath, fileName, fileContents);

            }
        }
    }

    //=================================================================================================================
    /**
     * 분석된 정보를 DB에 저장한다.
     * @param stmt
     * @param filePath
     * @param fileName
     * @param key1
     * @param key2
     * @param key3
     * @param linkkey1
     * @param linkkey2
     * @param linkkey3
     * @param linkTypeXd
     * @param lineNo
     * @param startColNo
     * @param endColNo
     * @param callLinkTypeXd
     * @throws Exception
     */
    //=================================================================================================================
    private void queryInsert(PreparedStatement stmt, String filePath, String fileName, String key1, String key2, String key3, String linkkey1,
                    String linkkey2, String linkkey3, String linkTypeXd, int lineNo, int startColNo, int endColNo, String callLinkTypeXd)
                    throws Exception {

        // Parameters 1 to 13 are bound as given; the sequence value is read from the shared
        // counter at bind time.
        stmt.setString(1, filePath);
        stmt.setString(2, fileName);
        stmt.setInt(3, ANALYSIS_SEQUENCE);
        stmt.setString(4, key1);
        stmt.setString(5, key2);
        stmt.setString(6, key3);
        stmt.setString(7, linkkey1);
        stmt.setString(8, linkkey2);
        stmt.setString(9, linkkey3);
        stmt.setString(10, linkTypeXd);
        stmt.setInt(11, lineNo);
        stmt.setInt(12, startColNo);
        stmt.setInt(13, endColNo);

        // A plain definition row gets "*" in columns 14 to 17, while a call row repeats its
        // target's link keys there together with the target link type.
        if (callLinkTypeXd == null) {
            stmt.setString(14, "*");
            stmt.setString(15, "*");
            stmt.setString(16, "*");
            stmt.setString(17, "*");
        } else {
            stmt.setString(14, callLinkTypeXd);
            stmt.setString(15, linkkey1);
            stmt.setString(16, linkkey2);
            stmt.setString(17, linkkey3);
        }

        // A failed insert is logged and swallowed so scanning continues; the counter is only
        // incremented after success, so the next row reuses the same sequence number.
        try {
            stmt.execute();
            ++ANALYSIS_SEQUENCE;
        } catch (Exception e) {
            log.error(new StringBuffer("stmtInsert.execute():").append(e).toString());
        }
    }

    //=================================================================================================================
    /**
     * java 파일에서 메소드명을 검색
     */
    //=================================================================================================================
    private void _searchMethod(PreparedStatement stmt, String componentId, String filePath, String fileName, String fileContents, boolean isPojo)
                    throws Exception {

        String bizUnitId = null;

        // The biz unit id is the file name without its last extension, e.g. Foo.java gives Foo; a
        // name such as .x with the dot at index 0 is kept whole.
        if (isPojo) {
            int dotIndex = fileName.lastIndexOf('.');
            if (dotIndex > 0) {
                bizUnitId = fileName.substring(0, dotIndex);
            } else {
                bizUnitId = fileName;
            }
        } else {
            bizUnitId = "*";
        }

        // Matches IDataSet followed by a name and an opening parenthesis, preceded by "public " or
        // any single whitespace; group 2 is the method name, so "public IDataSet find (" captures
        // find.
        String patternMethod = "(public\\s|\\s)IDataSet\\s(\\w+)\\s*\\(";

        Pattern pattern = Pattern.compile(patternMethod);
        Matcher matcher = pattern.matcher(fileContents);
        boolean result = matcher.find();
        // All matches are collected first so that each method's body can be bounded by the start
        // of the next match.
        List methodList = new ArrayList();
        while (result) {
            // Each entry holds the name, its start and end offsets and its line number, stored as
            // strings and parsed back in the loop below.
            String[] method = { matcher.group(2), String.valueOf(matcher.start(2)), String.valueOf(matcher.end(2)), String.valueOf(
                            AnalysisUtils.countLine(fileContents, matcher.start(2))) };
            methodList.add(method);

            result = matcher.find();
        }

        int methodCount = methodList.size();
        for (int i = 0; i < methodCount; i++) {
            String[] method = (String[]) methodList.get(i);
            // 메서드명, 시작 위치, 끝 위치, 라인 번호
            String methodName = method[0];
            int startColNo = Integer.parseInt(method[1]);
            int endColNo = Integer.parseInt(method[2]);
            int lineNo = Integer.parseInt(method[3]);

            // 메서드 정보
            queryInsert(stmt, filePath, fileName, "*", "*", "*", componentId, bizUnitId, methodName, SourceAnalyzerConstants.LINK_TYPE_METHOD, lineNo, startColNo, endColNo, null);

            if (isPojo) { // pojo 파일일 경우

                // The slice runs from this method's name to the next method's name, or to the end
                // of the file for the last one; with starts 120 and 480 the body is substring(120,
                // 480).
                String methodContents = null;
                if (i == methodCount - 1) {
                    methodContents = fileContents.substring(startColNo);
                } else {
                    String[] nextMethod = (String[]) methodList.get(i + 1);
                    int nextStartColNo = Integer.parseInt(nextMethod[1]);
                    methodContents = fileContents.substring(startColNo, nextStartColNo);
                }

                // 쿼리정보
                _sqlSelect(stmt, filePath, fileName, methodContents, componentId, bizUnitId, methodName, lineNo, startColNo);
                _sqlInsert(stmt, filePath, fileName, methodContents, componentId, bizUnitId, methodName, lineNo, startColNo);
                _sqlUpdate(stmt, filePath, fileName, methodContents, componentId, bizUnitId, methodName, lineNo, startColNo);
                _sqlDelete(stmt, filePath, fileName, methodContents, componentId, bizUnitId, methodName, lineNo, startColNo);
            }
        }
    }

    //=================================================================================================================
    /**
     * sqlId 검색
     */
    //=================================================================================================================
    private void _searchSqlId(PreparedStatement stmt, String componentId, String filePath, String fileName, String fileContents, File file)
                    throws Exception {
        String bizUnitId = null;

        // The file name without extension becomes the biz unit id, as for POJO files.
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex > 0) {
            bizUnitId = fileName.substring(0, dotIndex);
        } else {
            bizUnitId = fileName;
        }

        // The resolver returns empty input for any external entity, so parsing a file with a
        // DOCTYPE does not depend on reading the referenced DTD.
        SAXBuilder builder = new SAXBuilder();
        // 외부 엔티티(DTD 등)는 빈 내용으로 대체
        builder.setEntityResolver(new EntityResolver() {

            public InputSource resolveEntity(String publicId, String systemId)
                            throws SAXException, IOException {

                return new InputSource(new StringReader(""));

            }
        });

        // The DOM is built from the file on disk, while the regex below scans the text read
        // earlier; both must reflect the same file contents for the XPath lookups to succeed.
        Document doc = builder.build(file);
        // Group 1 is the tag kind and group 2 the double-quoted id value; at least one character
        // must sit between the tag name and id, so <select id="getUser" ...> gives select and
        // getUser.
        String patternQuery = "<(select|insert|delete|update)[^>]+id=\"([^\"]+)\"";
        Pattern pattern = Pattern.compile(patternQuery);
        Matcher matcher = pattern.matcher(fileContents);
        boolean result = matcher.find();

        while (result) {
            String sqlType = matcher.group(1); // select, insert, delete, update
            String sqlId = matcher.group(2);

            int startColNo = matcher.start(2);
            int endColNo = matcher.end(2);

            int lineNo = AnalysisUtils.countLine(fileContents, startColNo);

            queryInsert(stmt, filePath, fileName, "*", "*", "*", componentId, bizUnitId, sqlId, SourceAnalyzerConstants.LINK_TYPE_SQL, lineNo, startColNo, endColNo, null);
            // Offset just past the '>' that closes the opening tag, used as the base for column
            // positions of table and column uses; if no '>' follows, indexOf returns -1 and the
            // base becomes 0.
            int queryStartIndex = fileContents.indexOf(">", endColNo) + 1;

            // sqlId selectSingleNode
            XPath sqlIdPath =
                            XPath.newInstance(new StringBuffer("//").append(sqlType).append("[@id=\"")
                                            .append(sqlId).append("\"]")
                                            .toString());
            Element node = (Element) sqlIdPath.selectSingleNode(doc);

            if (node != null) {
                // The element's iBATIS markup is flattened to a plain SQL string before parsing.
                String queryContents = SqlUtil.transformIBatisTagToPlainSQLString(node);
                // The base line is lineNo - 1, so a column use reported by the analyzer on line n
                // is stored at line lineNo - 1 + n.
                _analysisSql(stmt, filePath, fileName, queryContents, componentId, bizUnitId, sqlId, lineNo - 1, queryStartIndex, sqlType);
            }
            result = matcher.find();
        }
    }

    /**
     * 쿼리분석
     * 
     * @param stmt
     * @param filePath
     * @param fileName
     * @param queryContents
     * @param key1
     * @param key2
     * @param key3
     * @param startLine
     * @param startIndex
     * @param sqlType
     * @throws Exception
     */
    private void _analysisSql(PreparedStatement stmt, String filePath, String fileName, String queryContents, String key1, String key2, String key3,
                    int startLine, int startIndex, String sqlType) throws Exception {

        try {

            // A ";" is appended as statement terminator; String.valueOf turns a null query into
            // the text null rather than throwing.
            Result result = sqlAnalyzer.doAnalyze(new StringBuffer(String.valueOf(queryContents)).append(";").toString());

            // One result entry is produced per parsed statement, and each entry's column uses are
            // written as separate rows.
            for (int i = 0; i < result.getBatchSize(); i++) {

                Result.ResultOne r = result.getResultOne(i);

                log.debug(new StringBuffer(" [").append(key1).append("][").append(key2).append("][").append(key3).append("] r.getColumnInfos().size()=").append(r
                                .getColumnInfos().size()).toString());

                for (Iterator iter = r.getColumnInfos().iterator(); iter.hasNext();) {
                    ColumnInfo colInfo = (ColumnInfo) iter.next(); // 원문 sql 에서의 위치 정보

                    int useType = colInfo.getUseType(); // 테이블, 컬럼 사용 위치
                    String tableName = colInfo.getOwnerTableName(); // 소유 테이블명
                    String colName = colInfo.getColumnName(); // 컬럼명
                    int sourceLine = colInfo.getSourceBeginLine(); // 소스에서의 시작 라인 번호
                    int sourceColumn = colInfo.getSourceBeginColumn(); // 소스에서의 시작 컬럼 번호
                    int sourceEndLine = colInfo.getSourceEndLine(); // 소스에서의 끝 라인 번호
                    int sourceEndColumn = colInfo.getSourceEndColumn(); // 소스에서의 끝 컬럼 번호

                    queryInsert(stmt, filePath, fileName, key1, key2, key3, "*", tableName, colName, SourceAnalyzerConstants.LINK_TYPE_SQL_DB, startLine + sourceLine, startIndex + sourceColumn,
                                    startIndex + sourceEndColumn, null);
                }
            }

        } catch (Throwable t) {
            log.error(new StringBuffer("queryContents:----------------------\n").append(queryContents).toString());
            log.error(new StringBuffer("sqlAnalyzer.doAnalyze:").append(t).toString());
        }
    }

    private void _callMethodBizUnit(PreparedStatement stmt, String filePath, String fileName, String methodContents,
                    String key1, String key2, String key3, int startLine,
                    int startIndex) throws Exception {
        // 미구현
        String methodId = "";
        int lineNo = 0;
        int startColNo = 0;
        int endColNo = 0;
    }

    private void _callMethodComponent(PreparedStatement stmt, String filePath, String fileName, String methodContents,
                    String key1, String key2, String key3, int startLine,
                    int startIndex) throws Exception {
        // 미구현
        String pojoName = "";
        String methodId = "";
        int lineNo = 0;
        int startColNo = 0;
        int endColNo = 0;
    }

    private void _callMethodEJB(PreparedStatement stmt, String filePath, String fileName, String methodContents,
                    String key1, String key2, String key3, int startLine,
                    int startIndex) throws Exception {
        // 미구현
        String componentId = "";
        String pojoName = "";
        String methodId = "";
        int lineNo = 0;
        int startColNo = 0;
        int endColNo = 0;
    }

    private void _sqlSelect(PreparedStatement stmt, String filePath, String fileName, String methodContents, String key1, String key2, String key3,
                    int startLine, int startIndex) throws Exception {

        // Group 2 is the part after the first dot of a word-character namespace:
        // queryForObject("user.getUser" gives getUser, and "a.b.c" gives b.c.
        String patternQuery = "(queryForRecordSet|queryForObject)\\s*\\(\\s*\"[\\w]+\\.([^\"]+)\"";
        // queryForRecordSet/queryForObject("네임스페이스.sqlId") 호출에서 sqlId를 찾음
        Pattern pattern = Pattern.compile(patternQuery);
        Matcher matcher = pattern.matcher(methodContents);
        boolean result = matcher.find();
        while (result) {
            String sqlId = matcher.group(2);
            int startColNo = matcher.start(2);
            int endColNo = matcher.end(2);
            // Relative positions become file positions: a match at offset 35 in a body starting at
            // 120 is stored as 155, and its line is the method's line plus the relative line
            // count.
            int lineNo = startLine + AnalysisUtils.countLine(methodContents, startColNo);
            startColNo = startColNo + startIndex;
            endColNo = endColNo + startIndex;
            // The call row links to the caller's own component and biz unit plus the found SQL id;
            // the namespace part of the string is not used, and LINK_TYPE_SQL fills the call-link
            // columns.
            queryInsert(stmt, filePath, fileName, key1, key2, key3, key1, key2, sqlId, SourceAnalyzerConstants.LINK_TYPE_METHOD_SELECT, lineNo, startColNo, endColNo, SourceAnalyzerConstants.LINK_TYPE_SQL);
            result = matcher.find();
        }
    }

    private void _sqlInsert(PreparedStatement stmt, String filePath, String fileName, String methodContents, String key1, String key2, String key3,
                    int startLine, int startIndex) throws Exception {

        // The character before insert must be whitespace or '='; e.g. = insert("user.addUser"
        // yields addUser in group 1, which is then shifted to file coordinates as in _sqlSelect.
        String patternQuery = "[\\s=]insert\\s*\\(\\s*\"[\\w]+\\.([^\"]+)\"";
        // insert("네임스페이스.sqlId") 호출에서 sqlId를 찾음
        Pattern pattern = Pattern.compile(patternQuery);
        Matcher matcher = pattern.matcher(methodContents);
        boolean result = matcher.find();
        while (result) {
            String sqlId = matcher.group(1);
            int startColNo = matcher.start(1);
            int endColNo = matcher.end(1);
            int lineNo = startLine + AnalysisUtils.countLine(methodContents, startColNo);
            startColNo = startColNo + startIndex;
            endColNo = endColNo + startIndex;
            // Recorded with the method-insert link type; otherwise the row layout matches the
            // select call row.
            queryInsert(stmt, filePath, fileName, key1, key2, key3, key1, key2, sqlId, SourceAnalyzerConstants.LINK_TYPE_METHOD_INSERT, lineNo, startColNo, endColNo, SourceAnalyzerConstants.LINK_TYPE_SQL);
            result = matcher.find();
        }
    }

    private void _sqlUpdate(PreparedStatement stmt, String filePath, String fileName, String methodContents, String key1, String key2, String key3,
                    int startLine, int startIndex) throws Exception {

        // Same shape as the insert pattern, matching update calls; group 1 is the SQL id after the
        // first dot.
        String patternQuery = "[\\s=]update\\s*\\(\\s*\"[\\w]+\\.([^\"]+)\"";
        // update("네임스페이스.sqlId") 호출에서 sqlId를 찾음
        Pattern pattern = Pattern.compile(patternQuery);
        Matcher matcher = pattern.matcher(methodContents);
        boolean result = matcher.find();
        while (result) {
            String sqlId = matcher.group(1);
            int startColNo = matcher.start(1);
            int endColNo = matcher.end(1);
            int lineNo = startLine + AnalysisUtils.countLine(methodContents, startColNo);
            startColNo = startColNo + startIndex;
            endColNo = endColNo + startIndex;
            // Recorded with the method-update link type and the SQL call-link type.
            queryInsert(stmt, filePath, fileName, key1, key2, key3, key1, key2, sqlId, SourceAnalyzerConstants.LINK_TYPE_METHOD_UPDATE, lineNo, startColNo, endColNo, SourceAnalyzerConstants.LINK_TYPE_SQL);
            result = matcher.find();
        }
    }

    private void _sqlDelete(PreparedStatement stmt, String filePath, String fileName, String methodContents, String key1, String key2, String key3,
                    int startLine, int startIndex) throws Exception {
        // Same shape as the insert pattern, matching delete calls; group 1 is the SQL id after the
        // first dot.
        String patternQuery = "[\\s=]delete\\s*\\(\\s*\"[\\w]+\\.([^\"]+)\"";
        // delete("네임스페이스.sqlId") 호출에서 sqlId를 찾음
        Pattern pattern = Pattern.compile(patternQuery);
        Matcher matcher = pattern.matcher(methodContents);
        boolean result = matcher.find();
        while (result) {
            String sqlId = matcher.group(1);
            int startColNo = matcher.start(1);
            int endColNo = matcher.end(1);
            int lineNo = startLine + AnalysisUtils.countLine(methodContents, startColNo);
            startColNo = startColNo + startIndex;
            endColNo = endColNo + startIndex;
            // Recorded with the method-delete link type and the SQL call-link type.
            queryInsert(stmt, filePath, fileName, key1, key2, key3, key1, key2, sqlId, SourceAnalyzerConstants.LINK_TYPE_METHOD_DELETE, lineNo, startColNo, endColNo, SourceAnalyzerConstants.LINK_TYPE_SQL);
            result = matcher.find();
        }
    }

    private void _configInstance(PreparedStatement stmt, String filePath, String fileName, String methodContents, String key1, String key2, String key3,
                    int startLine, int startIndex) throws Exception {
        // 미구현
        String paramKey = "SKF0001";
        int lineNo = 0;
        int startColNo = 0;
        int endColNo = 0;
    }

    private void _configBizGroup(PreparedStatement stmt, String filePath, String fileName, String methodContents, String key1, String key2, String key3,
                    int startLine, int startIndex) throws Exception {
        // 미구현
        String paramKey = "SKF0001";
        int lineNo = 0;
        int startColNo = 0;
        int endColNo = 0;
    }

    private void _configLocale(PreparedStatement stmt, String filePath, String fileName, String methodContents, String key1, String key2, String key3,
                    int startLine, int startIndex) throws Exception {
        // 미구현
        String paramKey = "SKF0001";
        int lineNo = 0;
        int startColNo = 0;
        int endColNo = 0;
    }

    private void _groupCode(PreparedStatement stmt, String filePath, String fileName, String methodContents, String key1, String key2, String key3,
                    int startLine, int startIndex) throws Exception {
        // 미구현
        String groupCode = "SKF0001";
        int lineNo = 0;
        int startColNo = 0;
        int endColNo = 0;
    }

    private void _code(PreparedStatement stmt, String filePath, String fileName, String methodContents, String key1, String key2, String key3,
                    int startLine, int startIndex) throws Exception {
        // 미구현
        String groupCode = "SKF0001";
        String code = "01";
        int lineNo = 0;
        int startColNo = 0;
        int endColNo = 0;
    }

    private void _message(PreparedStatement stmt, String filePath, String fileName, String methodContents, String key1, String key2, String key3,
                    int startLine, int startIndex) throws Exception {
        // 미구현
        String message = "SKF0001";
        int lineNo = 0;
        int startColNo = 0;
        int endColNo = 0;
    }

    private void _groupCode_jsp(PreparedStatement stmt, String filePath, String fileName, String fileContents) throws Exception {
        // Finds ui:code tags with a double-quoted id; the id is stored as the first link key and
        // positions are offsets into the whole file.
        String patternQuery = "<ui:code[^>]+id\\s*=\\s*\"([^\"]+)\"";

        Pattern pattern = Pattern.compile(patternQuery);
        Matcher matcher = pattern.matcher(fileContents);
        boolean result = matcher.find();
        while (result) {
            String groupCode = matcher.group(1);

            int startColNo = matcher.start(1);
            int endColNo = matcher.end(1);
            int lineNo = AnalysisUtils.countLine(fileContents, startColNo);

            // No component or biz unit context exists for web files, so all three keys and the
            // remaining link keys are "*".
            queryInsert(stmt, filePath, fileName, "*", "*", "*", groupCode, "*", "*", SourceAnalyzerConstants.LINK_TYPE_GROUPCODE, lineNo, startColNo, endColNo, null);
            result = matcher.find();
        }
    }

    private void _code_jsp(PreparedStatement stmt, String filePath, String fileName, String fileContents) throws Exception {
        // 미구현
    }

    private void _message_jsp(PreparedStatement stmt, String filePath, String fileName, String fileContents) throws Exception {

        // Same scan for ui:message tags; e.g. <ui:message id="M1"/> stores M1 as the first link
        // key.
        String patternQuery = "<ui:message[^>]+id\\s*=\\s*\"([^\"]+)\"";

        Pattern pattern = Pattern.compile(patternQuery);
        Matcher matcher = pattern.matcher(fileContents);
        boolean result = matcher.find();

        while (result) {

            String messageId = matcher.group(1);
            int startColNo = matcher.start(1);
            int endColNo = matcher.end(1);
            int lineNo = AnalysisUtils.countLine(fileContents, startColNo);

            queryInsert(stmt, filePath, fileName, "*", "*", "*", messageId, "*", "*", SourceAnalyzerConstants.LINK_TYPE_MESSAGE, lineNo, startColNo, endColNo, null);
            result = matcher.find();
        }
    }

    private void _button_jsp(PreparedStatement stmt, String filePath, String fileName, String fileContents) throws Exception {

        // Same scan for ui:button tags, recorded with the button link type.
        String patternQuery = "<ui:button[^>]+id\\s*=\\s*\"([^\"]+)\"";

        Pattern pattern = Pattern.compile(patternQuery);
        Matcher matcher = pattern.matcher(fileContents);
        boolean result = matcher.find();

        while (result) {

            String buttonId = matcher.group(1);

            int startColNo = matcher.start(1);
            int endColNo = matcher.end(1);
            int lineNo = AnalysisUtils.countLine(fileContents, startColNo);

            queryInsert(stmt, filePath, fileName, "*", "*", "*", buttonId, "*", "*", SourceAnalyzerConstants.LINK_TYPE_BUTTON, lineNo, startColNo, endColNo, null);
            result = matcher.find();
        }
    }

    private void _label_jsp(PreparedStatement stmt, String filePath, String fileName, String fileContents) throws Exception {

        // Same scan for ui:label tags, recorded with the label link type.
        String patternQuery = "<ui:label[^>]+id\\s*=\\s*\"([^\"]+)\"";

        Pattern pattern = Pattern.compile(patternQuery);
        Matcher matcher = pattern.matcher(fileContents);
        boolean result = matcher.find();

        while (result) {

            String labelId = matcher.group(1);

            int startColNo = matcher.start(1);
            int endColNo = matcher.end(1);
            int lineNo = AnalysisUtils.countLine(fileContents, startColNo);

            queryInsert(stmt, filePath, fileName, "*", "*", "*", labelId, "*", "*", SourceAnalyzerConstants.LINK_TYPE_LABEL, lineNo, startColNo, endColNo, null);
            result = matcher.find();
        }
    }

}
