package brariza.framework.batch.util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

public class DbUtils {

  /**
   * Closes what is not null, result set first; a failure to close is ignored.
   */
  public static void closeAll(Connection conn, Statement stmt, ResultSet rs) {
    try {
      if (rs != null) rs.close();
    } catch (Exception ignore) {
    }
    try {
      if (stmt != null) stmt.close();
    } catch (Exception ignore) {
    }
    try {
      if (conn != null) conn.close();
    } catch (Exception ignore) {
    }
  }
}
