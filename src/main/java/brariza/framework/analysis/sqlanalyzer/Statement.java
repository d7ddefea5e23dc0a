/*
 * Base class for parsed SQL statements; it collects the tables and column references a parser adds
 * and then resolves each column's owning table. doSetupColumnOwner relies on the table list and on
 * a map of the kind addTableAliasToMap builds, so tables must be added before it runs.
 */
package brariza.framework.analysis.sqlanalyzer;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class Statement {

	public static final int TYPE_SELECT = 21;

	public static final int TYPE_INSERT = 22;

	public static final int TYPE_UPDATE = 23;

	public static final int TYPE_DELETE = 24;
	
	protected int statementType;
    
	private int state;

    private List tableNames;    

    protected List columnInfoList;
    
    public Statement() {
        tableNames = new LinkedList();        
        columnInfoList = new LinkedList();
    }
    
	public int getStatementType() {
		return statementType;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void addTableName(TableName tableName) {
		tableNames.add(tableName);
	}

	public List getTableNames() {
		return tableNames;
	}

	public void addColumn(String columnString, int useType, int sourceBeginLine, int sourceBeginColumn, int sourceEndLine, int sourceEndColumn) {
		columnInfoList.add(new ColumnInfo(columnString, useType, sourceBeginLine, sourceBeginColumn, sourceEndLine, sourceEndColumn));
	}

	public List getColumnInfos() {
		return columnInfoList;
	}
	
	/**
	 * Maps each alias to its table name, or a name to itself when there is no alias; tables
	 * without a name are skipped, and a later table with the same key overwrites an earlier one.
	 */
	public void addTableAliasToMap(Map map) {
		for(Iterator tableNameIter = this.tableNames.iterator(); tableNameIter.hasNext(); ) {
			TableName tableName = (TableName) tableNameIter.next();
			if ((tableName.getAlias() != null) && (tableName.getName() != null)) {
				map.put(tableName.getAlias(), tableName.getName());
			}
			else if ((tableName.getAlias() == null) && (tableName.getName() != null)) {
				map.put(tableName.getName(), tableName.getName());
			}
		}
	}

	/**
	 * With the map {e=EMP}, e.ENAME becomes ENAME owned by EMP; EMP.ENAME also resolves to EMP
	 * because EMP is a map value; x.ENAME with no match gets the owner _VIEW_.
	 */
	public void doSetupColumnOwner(Map tableNameAliasMap) {
	    for (Iterator columnInfoIter = this.columnInfoList.iterator(); columnInfoIter.hasNext();) {
			ColumnInfo col = (ColumnInfo) columnInfoIter.next();
			
			String columnString = col.getColumnName();
			int dotIndex = columnString.indexOf('.');
			// Only the first dot splits the name, and a dot at index 0 counts as unqualified.
			if (dotIndex > 0) {
				col.setColumnName(columnString.substring(dotIndex + 1));
				
				String prefix = columnString.substring(0, dotIndex);
				String tabName = (String) tableNameAliasMap.get(prefix);
				if (tabName == null) {
                    if (tableNameAliasMap.containsValue(prefix)) {
                        tabName = prefix;
                    }
                    else {
                        tabName = "_VIEW_";
                    }
				}
				col.setOwnerTableName(tabName);
			}
			else {
				col.setColumnName(columnString);
		        // An unqualified column gets an owner only when the statement has exactly one
		        // table; otherwise its owner stays null.
		        if (this.tableNames.size() == 1) {
		            col.setOwnerTableName(((TableName) this.tableNames.get(0)).getName());
		        }
			}
		}
	    
	}

}
