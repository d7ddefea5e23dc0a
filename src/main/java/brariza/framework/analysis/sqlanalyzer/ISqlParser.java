/*
 * Parses SQL from a string, reader or stream; SqlAnalyzer treats the returned list as a list of
 * Statement lists, one per result.
 */
package brariza.framework.analysis.sqlanalyzer;

import java.io.InputStream;
import java.io.Reader;
import java.util.List;

/**
 * SQL을 파싱하는 인터페이스.
 */
public interface ISqlParser {

	public List parse(String sqlString) throws SqlParseException;

	public List parse(Reader sqlReader) throws SqlParseException;

	public List parse(InputStream inputStream) throws SqlParseException;

}
