/*
 * Runs the configured parser over SQL text, a reader or a stream, and folds the parsed statements
 * into a Result. Each element of the parse result becomes one Result.ResultOne that holds its
 * table names and the columns whose owner table is known.
 */
package brariza.framework.analysis.sqlanalyzer;

import java.io.InputStream;
import java.io.Reader;
import java.util.Iterator;
import java.util.List;

public class SqlAnalyzer {
    /**
     * Must be set before any doAnalyze call, because it is used without a null check.
     */
    ISqlParser sqlParser;
    
    public ISqlParser getSqlParser() {
        return sqlParser;
    }

    public void setSqlParser(ISqlParser sqlParser) {
        this.sqlParser = sqlParser;
    }
    
    public Result doAnalyze(String sql) throws SqlParseException {
        List results = sqlParser.parse(sql);
        return _doAnalyze(results);
    }

    public Result doAnalyze(Reader sqlReader) throws SqlParseException {
        List results = sqlParser.parse(sqlReader);
        return _doAnalyze(results);
    }

    public Result doAnalyze(InputStream sqlInputStream) throws SqlParseException {
        List results = sqlParser.parse(sqlInputStream);
        return _doAnalyze(results);
    }

    private Result _doAnalyze(final List parseResult) {
        final Result result = new Result();
        for (Iterator resultIter = parseResult.iterator(); resultIter.hasNext();) {
            List statements = (List) resultIter.next();
            final Result.ResultOne resultOne = new Result.ResultOne();
            result.addResultOne(resultOne);
            for (Iterator statementIter = statements.iterator(); statementIter.hasNext();) {
                Statement stmt = (Statement) statementIter.next();
                // Set once per statement, so when a group has several statements the last one's
                // type is kept.
                resultOne.setStatementType(stmt.getStatementType());
                for (Iterator tableNameIter = stmt.getTableNames().iterator(); tableNameIter.hasNext();) {
                    TableName tableName = (TableName) tableNameIter.next();
                    if (tableName.getName() != null) {
                        resultOne.addTableName(tableName.getName());
                    }
                }
                for (Iterator columnInfoIter = stmt.getColumnInfos().iterator(); columnInfoIter.hasNext();) {
                    ColumnInfo col = (ColumnInfo) columnInfoIter.next();
                    // Columns with no resolved owner are dropped, which also keeps
                    // ColumnInfo.compareTo from calling equals on a null owner.
                    if (col.getOwnerTableName() != null) {
                        resultOne.addColumnInfo(col);
                    }
                }
            }
        }
        return result;
    }
}
