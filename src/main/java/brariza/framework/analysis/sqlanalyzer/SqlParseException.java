package brariza.framework.analysis.sqlanalyzer;

/**
 * SQL 파싱 오류. The message tells where the input went wrong.
 */
public class SqlParseException extends Exception {

	public SqlParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
