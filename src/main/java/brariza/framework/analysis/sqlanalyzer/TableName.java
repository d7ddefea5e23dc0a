package brariza.framework.analysis.sqlanalyzer;

/**
 * A table of a statement as written: its name (null for an inline view) and its alias (null when
 * none).
 */
public class TableName {

	private String name;

	private String alias;

	public TableName(String name, String alias) {
		this.name = name;
		this.alias = alias;
	}

	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}
}
