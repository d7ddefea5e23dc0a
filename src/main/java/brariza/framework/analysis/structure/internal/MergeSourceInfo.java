/*
 * Scans the analysis source tree and the web root on disk and writes one row per source file
 * through a single prepared merge statement. The constructor computes the root paths and their
 * prefix lengths. execute walks each component's db and biz folders and its ejb file, then
 * recurses through the web root for .jsp and .inc files. Every row goes through queryMerge. The
 * whole run shares one JDBC connection with auto-commit off, so it either commits once at the end
 * or rolls back.
 */
package brariza.framework.analysis.structure.internal;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import brariza.framework.analysis.structure.SourceAnalyzerConstants;
import brariza.framework.batch.util.DbUtils;
import brariza.framework.core.component.IComponentMetaData;
import brariza.framework.core.log.LogManager;
import brariza.framework.core.util.BaseUtils;
import brariza.framework.integration.db.ISqlManager;

import org.apache.commons.logging.Log;

public class MergeSourceInfo {
    protected final Log log = LogManager.getFwkLog();

    private List components = null;
    
    protected ISqlManager sm;

    /**
     * The two index fields are the root length plus one, so substring drops the root and its
     * trailing slash: with home "C:/fw", analysisSrc is "C:/fw/src/analysis" (18 chars) and index
     * 19 turns "C:/fw/src/analysis/a.jar/x/db" into "a.jar/x/db".
     */
    protected String brarizaHomePath  =  null;
    protected String analysisSrc = null;
    protected int analysisSrcIndex = 0;
    protected String analysisWebSrc = null;
    protected int analysisWebSrcIndex = 0;

    /**
     * The field is static, so each new instance overwrites the statement text for all instances.
     */
    protected static String mergeQuery = "";
    
    /**
     * Produces a 14-digit year-to-second timestamp string that is stored with every row.
     */
    private static final SimpleDateFormat sFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    public MergeSourceInfo(ISqlManager sm, List components) {
        this.sm = sm;
        this.components = components;

        // The statement text is fetched with no parameters, and its 14 placeholders are bound per
        // file in queryMerge.
        mergeQuery = sm.getPreparedString("analysis.structure.mergeSourceInfo", null);

        String brarizaHome = BaseUtils.getFwkHome();
        
        brarizaHomePath = new File(brarizaHome).getPath().replaceAll("\\\\", "/");
        
        analysisSrc = new StringBuffer(brarizaHomePath).append("/src/analysis").toString();
        analysisSrcIndex = analysisSrc.length() + 1;
        
        
        analysisWebSrc = new StringBuffer(brarizaHomePath).append("/EarContent/webapp").toString();
        analysisWebSrcIndex = analysisWebSrc.length() + 1;
    }

    public void execute() {
                
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            conn = sm.getDataSource().getConnection();
            // With auto-commit off, all merges become visible together at the commit after the web
            // scan.
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(mergeQuery);
            
            
            Iterator iter = components.iterator();
            
            while (iter.hasNext()) {
                IComponentMetaData component = (IComponentMetaData)iter.next();

                String componentId = component.getId();
                
                // Package dots become folder separators, for example "a.b.c" becomes "a/b/c".
                String componentPackage = component.getPackageName().replaceAll("\\.","/");
                
                String bizGroupXd = component.getBizGroupXd();
                String componentFqId = component.getFqId();
                
                // The expected layout is <analysisSrc>/<fqId>.jar/<package path>/db.
                File sqlDir =
                    new File(new StringBuffer(analysisSrc)
                                            .append("/")
                                            .append(componentFqId)
                                            .append(".jar/")
                                            .append(componentPackage).append("/db").toString());
                if(sqlDir.exists() && sqlDir.isDirectory()) {
                    // Only direct children are read, and subfolders are skipped by the isFile
                    // check.
                    File[] sqlFiles = sqlDir.listFiles();                    
                    for (int i = 0; i < sqlFiles.length; i++) {
                        File sqlFile = sqlFiles[i];
                        if(sqlFile.isFile()) {
                            String filePath = sqlFile.getParent().replaceAll("\\\\", "/");
                            // Stored paths are relative to analysisSrc, which is the form
                            // DeleteSourceInfo rebuilds.
                            filePath = filePath.substring(analysisSrcIndex);
                            
                            queryMerge(stmt, componentId, bizGroupXd, SourceAnalyzerConstants.SOURCE_TYPE_SQL, filePath, sqlFile.getName());
                        }
                        sqlFile = null;
                    }
                }
                sqlDir = null;
                
                File pojoDir = new File(new StringBuffer(analysisSrc)
                                                        .append("/")
                                                        .append(componentFqId)
                                                        .append(".jar/")
                                                        .append(componentPackage).append("/biz").toString());
                if(pojoDir.exists() && pojoDir.isDirectory()) {
                    File[] pojoFiles = pojoDir.listFiles();
                    for (int i = 0; i < pojoFiles.length; i++) {
                        File pojoFile = pojoFiles[i];
                        if(pojoFile.isFile()) {
                            String filePath = pojoFile.getParent().replaceAll("\\\\", "/");
                            filePath = filePath.substring(analysisSrcIndex);

                            queryMerge(stmt, componentId, bizGroupXd, SourceAnalyzerConstants.SOURCE_TYPE_POJO, filePath, pojoFile.getName());
                        }
                        pojoFile = null;
                    }
                }
                pojoDir = null;

                // Unlike db and biz, the ejb folder contributes at most one file, named after the
                // component id.
                File ejbFile = 
                    new File(new StringBuffer(analysisSrc).append("/")
                                                        .append(componentFqId)
                                                        .append(".jar/")
                                                        .append(componentPackage)
                                                        .append("/ejb/")
                                                        .append(componentId)
                                                        .append(".java").toString());
                if(ejbFile.exists() && ejbFile.isFile()) {
                    String filePath = ejbFile.getParent().replaceAll("\\\\", "/");
                    filePath = filePath.substring(analysisSrcIndex);

                    queryMerge(stmt, componentId, bizGroupXd, SourceAnalyzerConstants.SOURCE_TYPE_EJB, filePath, ejbFile.getName());
                }
                ejbFile = null;
            }
            
            // web sources are not bound to a component
            String componentId = "*";
            String bizGroupXd = "*";
            
            File webDir = new File(analysisWebSrc);
            if(webDir.exists() && webDir.isDirectory()) {
                // The whole web tree is recorded with "*" as component and group.
                parseDirForQueryMerge(webDir, stmt, componentId, bizGroupXd);
            }
            
            conn.commit();
        } catch (Exception e) {
            // When getConnection itself failed, conn is null and the resulting exception from
            // rollback is swallowed along with any real rollback failure.
            try {
                conn.rollback();
            } catch (Exception ignore) {};           
            log.error(e);
            // The cause is logged and rethrown unchecked, so the caller's run stops here.
            throw new RuntimeException(e);
        } finally {
            DbUtils.closeAll(conn, stmt, rs);
        }
    }
    
    /**
     * Depth-first walk that records every .jsp or .inc file at any depth below dir. Other files
     * are ignored.
     */
    private void parseDirForQueryMerge(
        File dir,
        PreparedStatement stmt,
        String componentId,
        String bizGroupXd)
        throws Exception {
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if(file.isDirectory()) {
                parseDirForQueryMerge(file, stmt, componentId, bizGroupXd);
            } else {
                String filename = file.getName();
                if (filename.endsWith(".jsp") || filename.endsWith(".inc")) {
                    String filePath = file.getParent().replaceAll("\\\\", "/");
                    // A file directly in the web root has a parent exactly analysisWebSrc, which
                    // is one shorter than the index. Math.min then yields an empty path instead of
                    // throwing: with length 20 and index 21, substring(20) is "".
                    filePath = filePath.substring(Math.min(analysisWebSrcIndex, filePath.length()));

                    queryMerge(stmt, componentId, bizGroupXd, SourceAnalyzerConstants.SOURCE_TYPE_JSP, filePath, filename);
                }
            }
        }
    }
    
    /**
     * Binds one file's values into the shared statement and executes it at once, without batching.
     * The row stays uncommitted until execute commits.
     */
    private void queryMerge(
        PreparedStatement stmt,
        String componentId,
        String bizGroupXd,
        String typeXd,
        String filePath,
        String fileName)
        throws Exception {

        // for biz and sql sources the unit id is the file name without extension
        String bizUnitId = "*";
        if(typeXd.equals(SourceAnalyzerConstants.SOURCE_TYPE_POJO) || typeXd.equals(SourceAnalyzerConstants.SOURCE_TYPE_SQL)) {
            int dotIndex = fileName.lastIndexOf('.');
            // dotIndex > 0 strips the last extension ("UserDao.xml" becomes "UserDao"), while a
            // leading-dot name such as ".sql" or a name without a dot is kept whole.
            if(dotIndex > 0) {
                bizUnitId = fileName.substring(0, dotIndex);
            } else {
                bizUnitId = fileName;
            }
        }
        

        // One timestamp is taken per file so both bindings below carry the same value.
        String currDateTime = sFormat.format(new Date());
        
        // The same seven values are bound twice, at 1 to 7 and again at 8 to 14 in a different
        // order. Each position must match its placeholder in the prepared statement text.
        stmt.setString(1, filePath);
        stmt.setString(2, fileName);
        stmt.setString(3, typeXd);
        stmt.setString(4, bizGroupXd);
        stmt.setString(5, componentId);
        stmt.setString(6, bizUnitId);
        stmt.setString(7, currDateTime);

        stmt.setString(8, typeXd);
        stmt.setString(9, filePath);
        stmt.setString(10, fileName);
        stmt.setString(11, bizGroupXd);
        stmt.setString(12, componentId);
        stmt.setString(13, bizUnitId);
        stmt.setString(14, currDateTime);

        stmt.execute();
    }

}
