/*
 * Statement that marks itself as UPDATE; its state codes 10 to 12 overlap SelectStatement's with
 * different meanings, so 12 means WHERE here but FROM there.
 */
package brariza.framework.analysis.sqlanalyzer;

public class UpdateStatement extends Statement {

	public static final int STATE_NONE      = 10;

	public static final int STATE_SET       = 11;

	public static final int STATE_WHERE     = 12;
	
	public UpdateStatement() {
        this.statementType = Statement.TYPE_UPDATE;
	}
}
