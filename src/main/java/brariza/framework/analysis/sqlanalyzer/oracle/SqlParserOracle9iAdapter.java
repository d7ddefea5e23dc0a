/*
 * Adapts Oracle9iPLSql to ISqlParser: each overload builds a new parser over its input, runs
 * parse() and returns that parser's batch statement list.
 */
package brariza.framework.analysis.sqlanalyzer.oracle;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.List;

import brariza.framework.analysis.sqlanalyzer.ISqlParser;
import brariza.framework.analysis.sqlanalyzer.SqlParseException;

public class SqlParserOracle9iAdapter implements ISqlParser {
  /**
   * The string is wrapped in a StringReader so that it goes through the Reader overload.
   */
  public List parse(String pSqlString) throws SqlParseException {
    return this.parse(new StringReader(pSqlString));
  }

  public List parse(Reader pSqlReader) throws SqlParseException {
    Oracle9iPLSql              oracle9iPLSql = new Oracle9iPLSql(pSqlReader);
    // parse() runs before getResultBatchStatements(), which reads the result of that parse.
    oracle9iPLSql.parse();
    return oracle9iPLSql.getResultBatchStatements();
  }

  public List parse(InputStream pSqlInputStream) throws SqlParseException {
    Oracle9iPLSql              oracle9iPLSql = new Oracle9iPLSql(pSqlInputStream);
    oracle9iPLSql.parse();
    return oracle9iPLSql.getResultBatchStatements();
  }

}
