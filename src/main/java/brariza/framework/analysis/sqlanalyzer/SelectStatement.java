/*
 * Statement that marks itself as SELECT and defines codes for the clause a parser is in, kept
 * through setState.
 */
package brariza.framework.analysis.sqlanalyzer;

public class SelectStatement extends Statement {
	public static final int STATE_NONE      = 10;

	public static final int STATE_SELECT_LIST = 11;

	public static final int STATE_FROM      = 12;

	public static final int STATE_WHERE     = 13;
	
    public static final int STATE_ORDERBY   = 14;
    
    public static final int STATE_GROUPBY   = 15;
    
    public static final int STATE_CONNECTBY = 16;

	public SelectStatement() {
        this.statementType = Statement.TYPE_SELECT;
	}
}
