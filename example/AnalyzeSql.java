/*
 * Parses the SQL text given as the first argument with the Oracle 9i parser adapter. For each unit
 * of the result it prints the statement type, the table names and one indented line per column
 * info. A SqlParseException prints its message in place of the results.
 */
import java.util.Iterator;

import brariza.framework.analysis.sqlanalyzer.Result;
import brariza.framework.analysis.sqlanalyzer.SqlAnalyzer;
import brariza.framework.analysis.sqlanalyzer.SqlParseException;
import brariza.framework.analysis.sqlanalyzer.Statement;
import brariza.framework.analysis.sqlanalyzer.oracle.SqlParserOracle9iAdapter;

/**
 * Analyses the SQL given on the command line and prints each unit's type, tables and columns.
 */
public class AnalyzeSql {

  private static final String[] TYPES = { "SELECT", "INSERT", "UPDATE", "DELETE" };

  public static void main(String[] args) throws Exception {
    SqlAnalyzer analyzer = new SqlAnalyzer();
    analyzer.setSqlParser(new SqlParserOracle9iAdapter());
    try {
      Result result = analyzer.doAnalyze(args[0]);
      for (int i = 0; i < result.getBatchSize(); i++) {
        // The offset from TYPE_SELECT indexes TYPES. A negative offset prints "no SQL" and never
        // indexes the array.
        int type = result.getStatementType(i) - Statement.TYPE_SELECT;
        System.out.println("unit " + (i + 1) + ": " + (type >= 0 ? TYPES[type] : "no SQL") + " tables "
          + result.getTableNames(i));
        for (Iterator iter = result.getColumnInfos(i).iterator(); iter.hasNext();) {
          System.out.println("  " + iter.next());
        }
      }
    } catch (SqlParseException e) {
      System.out.println("parse error: " + e.getMessage());
    }
  }
}
