/*
 * Statement subtype whose constructor sets its type to TYPE_DELETE.
 */
package brariza.framework.analysis.sqlanalyzer;

public class DeleteStatement extends Statement {
    public DeleteStatement() {
        this.statementType = Statement.TYPE_DELETE;
    }
}
