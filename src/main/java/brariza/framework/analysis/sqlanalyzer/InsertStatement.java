/*
 * Statement subtype whose constructor sets its type to TYPE_INSERT.
 */
package brariza.framework.analysis.sqlanalyzer;

public class InsertStatement extends Statement {
    public InsertStatement() {
        this.statementType = Statement.TYPE_INSERT;
    }
}
