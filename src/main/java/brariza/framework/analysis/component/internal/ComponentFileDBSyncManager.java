/*
 * Keeps database component metadata in step with the *.component files under
 * componentFileRootPath. doWork first calls doCheckForUpdateOrDelete, which lists the files, reads
 * the stored per-component timestamps and splits them into files to reload and ids that have no
 * file. It then runs doUpdate on each file and doDelete on each id. doUpdate parses a file,
 * replaces that component's rows and, for each business unit, loads the matching XSQL file found
 * under xsqlFileRootPath, all in one sqlManager session. init must run first, since it fills the
 * default paths and the log that doUpdate and doWork write to.
 */
package brariza.framework.analysis.component.internal;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import brariza.framework.analysis.component.IComponentFileDBSyncManager;
import brariza.framework.core.exception.WrongConfigurationException;
import brariza.framework.core.log.LogManager;
import brariza.framework.core.scheduling.AbsScheduledJob;
import brariza.framework.core.util.BaseUtils;
import brariza.framework.integration.db.ISqlManager;

import org.apache.commons.logging.Log;

/**
 * brariza.framework.analysis.component.internal.ComponentFileDBSyncManager.java
 * ComponentFileComponent configuration파일의 내용을 읽어 DB에 적재하는 기능을 가진다. 작업은 초기 서버 구동시 수행되고, 이후는 설정한
 * 주기에 따라 주기를 체크하고, 동기화 할 필요가 있는 경우에만 수행된다.
 * 
 */
public class ComponentFileDBSyncManager extends AbsScheduledJob implements IComponentFileDBSyncManager {

  private ISqlManager sqlManager;
  private String componentFileRootPath;
  private String xsqlFileRootPath;
  private Log log;

  /**
   * Fills only the paths not already set, under the framework home; String.valueOf turns a null
   * home into the text "null" rather than failing.
   */
  public void init() {
    if (componentFileRootPath == null) {
      componentFileRootPath = new StringBuffer(String.valueOf(BaseUtils.getFwkHome())).append("/EarContent/env/component")
        .toString();
    }
    if (xsqlFileRootPath == null) {
      xsqlFileRootPath = new StringBuffer(String.valueOf(BaseUtils.getFwkHome())).append("/EarContent/env/xsql").toString();
    }
    this.log = LogManager.getFwkLog();
  }

  public void destroy() {

  }

  public ISqlManager getSqlManager() {
    return sqlManager;
  }

  public void setSqlManager(ISqlManager sqlManager) {
    this.sqlManager = sqlManager;
  }

  /**
   * Takes the name segment after the last dot once the extension is cut off: "a.b.Foo.component"
   * gives "Foo", and "Foo.component" also gives "Foo" because lastIndexOf returns -1 and the start
   * becomes 0.
   */
  private String findComponentIDFromConfigFile(File componentConfigFile) {
    String filename = componentConfigFile.getName();
    String subname = filename.substring(0, filename.lastIndexOf('.'));
    String componentID = subname.substring(subname.lastIndexOf('.') + 1).trim();
    return componentID;
  }

  /**
   * DB에 적재된 컴포넌트별 파일 타임스탬프를 조회한다.
   * 
   * @return Map Key=componentId Value=fileTimestamp
   */
  private Map getDBFileTimestampMap() {
    List fileTimestamps = sqlManager.queryForList("analysis.component.getFileTimeStamps");
    Map retval = new HashMap();
    Iterator iter = fileTimestamps.iterator();
    while (iter.hasNext()) {
      Map map = (Map) iter.next();
      // A repeated COMPONENT_ID keeps the timestamp of the last such row.
      retval.put((String) map.get("COMPONENT_ID"), (String) map.get("FILE_TIME_STAMP"));
    }
    return retval;
  }

  private File[] listComponentFile() {
    // listFiles returns null when the path is not a readable directory, and the length check in
    // doCheckForUpdateOrDelete then throws NullPointerException.
    File[] files = new File(componentFileRootPath).listFiles(new FilenameFilter() {
      public boolean accept(File dir, String name) {
        return name.endsWith(".component");
      }
    });
    return files;
  }

  public List[] doCheckForUpdateOrDelete() {
    File[] configFiles = listComponentFile();
    Map dbFileTimestampMap = getDBFileTimestampMap();

    List updateList = new LinkedList();
    // Starts with every stored id; each id seen on disk is removed below, so what remains are
    // components whose file is gone.
    List deleteList = new LinkedList(dbFileTimestampMap.keySet());

    // The fixed-width yyyyMMddHHmmss text sorts as strings in time order, so compareTo below acts
    // as a time comparison at one-second resolution, in the default time zone.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
    for (int i = 0; i < configFiles.length; i++) {
      File configFile = configFiles[i];
      String componentID = findComponentIDFromConfigFile(configFile);

      String dbFileTimestamp = (String) dbFileTimestampMap.get(componentID);
      String fileTimestamp = sdf.format(new Date(configFile.lastModified()));
      // A file is reloaded only when strictly newer than the stored value; an edit within the same
      // second, or a file whose time moved backwards, is left alone.
      if (dbFileTimestamp == null || dbFileTimestamp.compareTo(fileTimestamp) < 0) {
        updateList.add(configFile); // insert 도 포함
      }

      deleteList.remove(componentID);
    }

    return new List[] { updateList, deleteList };
  }

  private File findXsqlFile(String componentConfigFilename, String packageName, String bizUnitId) {
    String jarDirname = new StringBuffer(
      componentConfigFilename.substring(0, componentConfigFilename.lastIndexOf('.'))).append(".jar").toString();
    String pkgDirname = packageName.replace('.', '/');
    return new File(new StringBuffer(String.valueOf(xsqlFileRootPath)).append("/").append(jarDirname).append("/")
      .append(pkgDirname).append("/db/").append(bizUnitId).append(".xsql").toString());
  }

  /**
   * Parsing runs before the session opens, so a WrongConfigurationException leaves the DB
   * untouched. Any exception inside the session skips the commit and is rethrown as a
   * WrongConfigurationException naming the component file.
   */
  public void doUpdate(File configFile) throws WrongConfigurationException {
    ComponentFileParser parser = new ComponentFileParser();
    ComponentFileComponent component = parser.parseComponentFile(configFile);

    log.info(new StringBuffer("Parse and loading component file. ").append(configFile.getAbsolutePath()).toString());

    // XSQL ParserClass Instantiate
    XsqlFileParser xsqlParser = new XsqlFileParser();
    // One parser serves every business unit of this component: the component id and online type
    // are set once, and the unit id is reset before each parse.
    xsqlParser.setComponentId(component.getId());
    xsqlParser.setOnlineBatchXd(XsqlFileStatement.ONLINE_TYPE_ONLINE);

    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

    try {
      sqlManager.startSession();
      // All six deletes use the component id and run in the same session as the inserts that
      // follow, so they are committed or abandoned together.
      sqlManager.delete("analysis.component.deleteComponentMetaData1", component.getId());
      sqlManager.delete("analysis.component.deleteComponentMetaData2", component.getId());
      sqlManager.delete("analysis.component.deleteComponentMetaData3", component.getId());
      sqlManager.delete("analysis.component.deleteComponentMetaData4", component.getId());
      sqlManager.delete("analysis.component.deleteComponentMetaData5", component.getId());
      sqlManager.delete("analysis.component.deleteComponentMetaData6", component.getId());

      sqlManager.insert("analysis.component.insertComponentMetaData", component);

      // bizUnits
      Iterator iter = component.getBizUnitList().iterator();
      while (iter.hasNext()) {
        ComponentFileBizUnit bizUnit = (ComponentFileBizUnit) iter.next();
        sqlManager.insert("analysis.component.insertBizUnitMetaData", bizUnit);

        // methods
        Iterator iter2 = bizUnit.getMethodList().iterator();
        while (iter2.hasNext()) {
          ComponentFileMethod method = (ComponentFileMethod) iter2.next();
          // Method and field objects are inserted as they stand, so the component, unit and method
          // ids each one carries must already be set on it; nothing here copies them from the
          // parent.
          sqlManager.insert("analysis.component.insertMethodMetaData", method);

          // Inputs
          Iterator iter3 = method.getInputFieldList().iterator();
          while (iter3.hasNext()) {
            ComponentFileMethodIOField field = (ComponentFileMethodIOField) iter3.next();
            sqlManager.insert("analysis.component.insertMethodIOFieldMetaData", field);
          }
          // Output fields go through the same insert statement as the input fields, after all of
          // them.
          iter3 = method.getOutputFieldList().iterator();
          while (iter3.hasNext()) {
            ComponentFileMethodIOField field = (ComponentFileMethodIOField) iter3.next();
            sqlManager.insert("analysis.component.insertMethodIOFieldMetaData", field);
          }
          if (log.isDebugEnabled()) {
            log.debug(new StringBuffer("Loaded [").append(method.getComponentId()).append("/")
              .append(method.getBizUnitId()).append("/").append(method.getId()).append("]").toString());
          }
        }
        log.info(new StringBuffer("'").append(bizUnit.getComponentId()).append("/").append(bizUnit.getId()).append(
          "' meta infos reloaded from file.").toString());

        // XSQL file of this biz unit under xsqlFileRootPath
        File xsqlFile = findXsqlFile(configFile.getName(), component.getPackageName(), bizUnit.getId());

        // XSQL Parse
        log.info(new StringBuffer("Parse and loading xsl file. ").append(xsqlFile.getAbsolutePath()).toString());
        // A missing XSQL file is not an error: the unit stays loaded without file info or
        // statement rows.
        if (xsqlFile.exists()) {
          // insert XsqlFile ID and timestamp
          HashMap insertXsqlFileInfoData = new HashMap();
          insertXsqlFileInfoData.put("componentId", component.getId());
          insertXsqlFileInfoData.put("bizUnitId", bizUnit.getId());
          insertXsqlFileInfoData.put("fileTimeStamp", sdf.format(new Date(xsqlFile.lastModified())));
          sqlManager.insert("analysis.component.insertXsqlFileInfo", insertXsqlFileInfoData);

          // parse XsqlFile statement
          xsqlParser.setBizUnitId(bizUnit.getId());
          List xsqlStmtList = xsqlParser.parse(xsqlFile);

          // insert statement
          Iterator iter4 = xsqlStmtList.iterator();
          while (iter4.hasNext()) {
            XsqlFileStatement xsqlStmt = (XsqlFileStatement) iter4.next();
            sqlManager.insert("analysis.component.insertXsqlFileStatement", xsqlStmt);
            if (log.isDebugEnabled()) {
              log.debug(new StringBuffer("'").append(xsqlStmt.getId()).append("' meta infos reloaded from file.")
                .toString());
            }
          }
        }
      }

      sqlManager.commit();
    } catch (Exception e) {
      throw new WrongConfigurationException(new String[] { configFile.getName() }, e);
    } finally {
      // endSession runs on success and failure alike, after the commit or the rethrow.
      sqlManager.endSession();
    }
  }

  /**
   * Runs one delete statement keyed by the id in its own session; an unchecked failure propagates
   * after endSession, and doWork does not catch it, so the remaining deletes of that pass are
   * skipped.
   */
  public void doDelete(String componentID) {
    try
    {
      sqlManager.startSession();
      sqlManager.delete("analysis.component.deleteComponentMetaData", componentID);
      sqlManager.commit();
    } finally {
      sqlManager.endSession();
    }
  }

  public void doWork() {
    List[] checkList = doCheckForUpdateOrDelete();
    List updateList = checkList[0];
    List deleteList = checkList[1];

    // Timing starts after the check, so the logged elapsed time covers only the updates and
    // deletes.
    long begin = System.currentTimeMillis();
    log.info("■■ Started ...");
    if (log.isDebugEnabled()) {
      log.debug("----------------- updateList ------------------");
      log.debug(updateList);
      log.debug("----------------- deleteList ------------------");
      log.debug(deleteList);
    }

    Iterator iter = updateList.iterator();
    while (iter.hasNext()) {
      File updateFile = (File) iter.next();
      try {
        if (log.isDebugEnabled()) {
          log.debug(new StringBuffer("UPDATE File:").append(updateFile.getAbsolutePath()).toString());
        }
        doUpdate(updateFile);
      } catch (WrongConfigurationException e) {
        e.printStackTrace();
      }
    }

    Iterator iter1 = deleteList.iterator();
    while (iter1.hasNext()) {
      String componentID = (String) iter1.next();
      doDelete(componentID);
    }
    log.info(new StringBuffer("■■ Ended. elaptime = ").append(System.currentTimeMillis() - begin).append("ms")
      .toString());
  }

  /**
   * Scheduled entry point: one call runs a full check-and-sync pass through doWork.
   */
  public void execute() {
    doWork();
  }
}
