package brariza.framework.analysis;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.LinkedList;
import java.util.List;

import brariza.framework.batch.util.DbUtils;
import brariza.framework.integration.db.ISqlManager;
import brariza.framework.integration.db.internal.SqlManager;

/**
 * A framework home in a folder and a SqlManager on a new in-memory H2 database with the real maps
 * and schema, both made as the start makes them.
 */
public class HomeFixture {

  private static int databases = 0;

  public File home;
  public ISqlManager sqlManager;

  public HomeFixture(File home) throws Exception {
    this.home = home;
    System.setProperty("brariza.home", home.getPath());
    System.setProperty("jdbc.url", "jdbc:h2:mem:test" + (++databases)
      + ";DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:brariza/framework/analysis/sql/schema.sql'");
    sqlManager = new SqlManager(AnalysisMain.SQL_MAP_CONFIG, AnalysisMain.loadSettings());
  }

  public File write(String path, String text) throws Exception {
    File file = new File(home, path);
    file.getParentFile().mkdirs();
    FileWriter writer = new FileWriter(file);
    writer.write(text);
    writer.close();
    return file;
  }

  /**
   * The first column of each row of the query, as text.
   */
  public List rows(String sql) throws Exception {
    Connection conn = sqlManager.getDataSource().getConnection();
    ResultSet rs = conn.createStatement().executeQuery(sql);
    List retval = new LinkedList();
    while (rs.next()) {
      retval.add(rs.getString(1));
    }
    DbUtils.closeAll(conn, null, rs);
    return retval;
  }
}
