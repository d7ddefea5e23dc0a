/*
 * Command-line entry for the analysis jobs. It checks the command and its argument count, loads
 * the settings, builds one SqlManager from them and passes it to a sync manager (sync, reload,
 * delete) or a source analyzer (analyze). The sync command schedules a repeating job and returns
 * without calling System.exit. Every other command ends with exit code 0, and a bad call prints
 * the usage and exits with 2.
 */
package brariza.framework.analysis;

import java.io.File;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

import brariza.framework.analysis.component.internal.ComponentFileDBSyncManager;
import brariza.framework.analysis.component.internal.ComponentFileMetaDataRegistry;
import brariza.framework.analysis.structure.internal.SourceAnalyzer;
import brariza.framework.core.util.BaseUtils;
import brariza.framework.integration.db.ISqlManager;
import brariza.framework.integration.db.internal.SqlManager;

/**
 * Starts the module's jobs in place of the framework's process:
 * 
 * <pre>
 * java -Dbrariza.home=DIR brariza.framework.analysis.AnalysisMain sync | reload FILE | delete COMPONENT_ID | analyze
 * </pre>
 */
public class AnalysisMain {

  public static final String SETTINGS = "brariza-analysis.properties";
  public static final String SQL_MAP_CONFIG = "brariza/framework/analysis/sql/sql-map-config.xml";

  public static void main(String[] args) throws Exception {
    String command = args.length > 0 ? args[0] : "";
    boolean oneArg = "sync".equals(command) || "analyze".equals(command);
    boolean twoArgs = "reload".equals(command) || "delete".equals(command);
    // The home is checked first because loadSettings substitutes it into values. For example,
    // "reload" alone has one argument, fails the twoArgs test and gets the usage.
    if (BaseUtils.getFwkHome() == null || !(oneArg && args.length == 1 || twoArgs && args.length == 2)) {
      System.err.println("usage: java -Dbrariza.home=DIR " + AnalysisMain.class.getName()
        + " sync | reload FILE | delete COMPONENT_ID | analyze");
      System.exit(2);
    }
    Properties settings = loadSettings();
    ISqlManager sqlManager = new SqlManager(SQL_MAP_CONFIG, settings);

    if ("sync".equals(command)) {
      // runs at once, then every sync.interval seconds until the program is stopped
      newSyncManager(sqlManager).schedule(Long.parseLong(settings.getProperty("sync.interval")));
      return;
    } else if ("reload".equals(command)) {
      newSyncManager(sqlManager).doUpdate(new File(args[1]));
    } else if ("delete".equals(command)) {
      newSyncManager(sqlManager).doDelete(args[1]);
    } else {
      newSourceAnalyzer(sqlManager).doWork();
    }
    System.exit(0);
  }

  /**
   * The settings file of the main resources, each value overridden by a -D of the same name, with
   * ${brariza.home} in a value replaced by the framework home.
   */
  public static Properties loadSettings() throws Exception {
    Properties settings = new Properties();
    InputStream in = AnalysisMain.class.getClassLoader().getResourceAsStream(SETTINGS);
    try {
      settings.load(in);
    } finally {
      in.close();
    }
    for (Iterator iter = settings.keySet().iterator(); iter.hasNext();) {
      String name = (String) iter.next();
      // A system property of the same name wins, otherwise the file's value stays. Only keys
      // present in the file are visited, so a -D with a new name is never added.
      String value = System.getProperty(name, settings.getProperty(name));
      // String.valueOf turns a null home into the text "null". main rejects a missing home before
      // it calls this.
      settings.setProperty(name, value.replace("${brariza.home}", String.valueOf(BaseUtils.getFwkHome())));
    }
    return settings;
  }

  public static ComponentFileDBSyncManager newSyncManager(ISqlManager sqlManager) {
    ComponentFileDBSyncManager syncManager = new ComponentFileDBSyncManager();
    syncManager.setSqlManager(sqlManager);
    // setSqlManager runs before init, the order every caller of this factory gets.
    syncManager.init();
    return syncManager;
  }

  public static SourceAnalyzer newSourceAnalyzer(ISqlManager sqlManager) {
    SourceAnalyzer sourceAnalyzer = new SourceAnalyzer();
    sourceAnalyzer.setSqlManager(sqlManager);
    // Each analyzer gets its own new registry, which lists and parses the component files again on
    // every getAllComponentMetaData call.
    sourceAnalyzer.setBizComponentMetaDataRegistry(new ComponentFileMetaDataRegistry());
    return sourceAnalyzer;
  }
}
