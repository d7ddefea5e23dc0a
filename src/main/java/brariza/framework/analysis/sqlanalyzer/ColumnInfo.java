/*
 * Records one column reference found in SQL text: its name, the clause it was used in, and the
 * begin and end line and column of its source span. The owner table starts out null and is filled
 * in later by Statement.doSetupColumnOwner, which also strips a dotted prefix from the name.
 * compareTo orders references by source position, so a TreeSet such as the one in Result.ResultOne
 * lists them in the order they appear.
 */
package brariza.framework.analysis.sqlanalyzer;

public class ColumnInfo implements Comparable {

    /**
     * Use-type codes are 81 to 83 for plain SELECT, INSERT and UPDATE use, 85 to 87 for WHERE
     * clauses, and 91 to 93 for ORDER BY, GROUP BY and CONNECT BY; toString maps each code back to
     * its label.
     */
    public static final int USE_TYPE_SELECT = 81;

    public static final int USE_TYPE_INSERT = 82;

    public static final int USE_TYPE_UPDATE = 83;

    public static final int USE_TYPE_SELECT_WHERE = 85;

    public static final int USE_TYPE_UPDATE_WHERE = 86;

    public static final int USE_TYPE_DELETE_WHERE = 87;

    public static final int USE_TYPE_ORDERBY = 91;

    public static final int USE_TYPE_GROUPBY = 92;

    public static final int USE_TYPE_CONNECTBY = 93;
    
    private String columnName;

    /**
     * Null until doSetupColumnOwner sets it, and SqlAnalyzer drops any column whose owner is still
     * null.
     */
    private String ownerTableName;

    /**
     * Holds one of the USE_TYPE_ codes, though any int is accepted.
     */
    private int useType;    

    private int sourceBeginLine;

    private int sourceBeginColumn;

    private int sourceEndLine;

    private int sourceEndColumn;

    /**
     * Takes the raw column text, which may carry a prefix as in e.ENAME; the owner is not set
     * here.
     */
    public ColumnInfo(String columnString, int useType, int sourceBeginLine, int sourceBeginColumn, int sourceEndLine,
            int sourceEndColumn) {
        super();
        this.columnName = columnString;
        this.useType = useType;
        this.sourceBeginLine = sourceBeginLine;
        this.sourceBeginColumn = sourceBeginColumn;
        this.sourceEndLine = sourceEndLine;
        this.sourceEndColumn = sourceEndColumn;
    }

    public int compareTo(Object obj) {
        ColumnInfo other = (ColumnInfo) obj;
        // Calls equals on this owner name once the first four fields match, so the owner must be
        // set before such a comparison.
        if (this.sourceBeginLine == other.sourceBeginLine && this.sourceBeginColumn == other.sourceBeginColumn
                && this.useType == other.useType && this.columnName.equals(other.columnName)
                && this.ownerTableName.equals(other.ownerTableName))
            return 0;
        if (this.sourceBeginLine == other.sourceBeginLine) {
            if (this.sourceBeginColumn == other.sourceBeginColumn) {
                return this.columnName.compareTo(other.columnName);
            }
            if (this.sourceBeginColumn > other.sourceBeginColumn)
                return 1;
            if (this.sourceBeginColumn < other.sourceBeginColumn)
                return -1;
        }
        if (this.sourceBeginLine > other.sourceBeginLine)
            return 1;
        else if (this.sourceBeginLine < other.sourceBeginLine)
            return -1;
        else
            return 0;
    }

    /**
     * columnName을 반환한다.
     * 
     * @return String
     */
    public String getColumnName() {
        return columnName;
    }

    /**
     * columnName을 설정한다.
     * 
     * @param columnName
     *            columnName
     */
    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /**
     * ownerTableName을 반환한다.
     * 
     * @return String
     */
    public String getOwnerTableName() {
        return ownerTableName;
    }

    /**
     * ownerTableName을 설정한다.
     * 
     * @param ownerTableName
     *            ownerTableName
     */
    public void setOwnerTableName(String ownerTableName) {
        this.ownerTableName = ownerTableName;
    }

    /**
     * sourceBeginColumn을 반환한다.
     * 
     * @return int
     */
    public int getSourceBeginColumn() {
        return sourceBeginColumn;
    }

    /**
     * sourceBeginColumn을 설정한다.
     * 
     * @param sourceBeginColumn
     *            sourceBeginColumn
     */
    public void setSourceBeginColumn(int sourceBeginColumn) {
        this.sourceBeginColumn = sourceBeginColumn;
    }

    /**
     * sourceBeginLine을 반환한다.
     * 
     * @return int
     */
    public int getSourceBeginLine() {
        return sourceBeginLine;
    }

    /**
     * sourceBeginLine을 설정한다.
     * 
     * @param sourceBeginLine
     *            sourceBeginLine
     */
    public void setSourceBeginLine(int sourceBeginLine) {
        this.sourceBeginLine = sourceBeginLine;
    }

    /**
     * sourceEndColumn을 반환한다.
     * 
     * @return int
     */
    public int getSourceEndColumn() {
        return sourceEndColumn;
    }

    /**
     * sourceEndColumn을 설정한다.
     * 
     * @param sourceEndColumn
     *            sourceEndColumn
     */
    public void setSourceEndColumn(int sourceEndColumn) {
        this.sourceEndColumn = sourceEndColumn;
    }

    /**
     * sourceEndLine을 반환한다.
     * 
     * @return int
     */
    public int getSourceEndLine() {
        return sourceEndLine;
    }

    /**
     * sourceEndLine을 설정한다.
     * 
     * @param sourceEndLine
     *            sourceEndLine
     */
    public void setSourceEndLine(int sourceEndLine) {
        this.sourceEndLine = sourceEndLine;
    }
    /**
     * @return Returns the useType.
     */
    public int getUseType()
    {
        return useType;
    }
    /**
     * @param useType The useType to set.
     */
    public void setUseType(int useType)
    {
        this.useType = useType;
    }

    /**
     * Builds text such as [COL:SELECT_WHERE:EMP.ENAME(3/10-3/15)] from the begin and end
     * positions; an unknown use type prints USE_TYPE_UNKNOWN and an unset owner prints null.
     */
    public String toString() {
        return new StringBuffer("[COL:").append(
                (this.useType == USE_TYPE_INSERT ? 
                        "INSERT" : this.useType == USE_TYPE_SELECT ? 
                                "SELECT" : this.useType == USE_TYPE_UPDATE ? 
                                        "UPDATE" : this.useType == USE_TYPE_SELECT_WHERE ? 
                                                "SELECT_WHERE" : this.useType == USE_TYPE_UPDATE_WHERE ? 
                                                "UPDATE_WHERE" : this.useType == USE_TYPE_DELETE_WHERE ? 
                                                "DELETE_WHERE" : this.useType == USE_TYPE_ORDERBY ? 
                                                "ORDERBY" : this.useType == USE_TYPE_GROUPBY ? 
                                                "GROUPBY" : this.useType == USE_TYPE_CONNECTBY ?
                "CONNECTBY" 
                :"USE_TYPE_UNKNOWN"        ))
                        .append(":")
                .append(this.ownerTableName).append(".").append(this.columnName).append("(").append(this.sourceBeginLine).append(
                "/").append(this.sourceBeginColumn).append("-").append(this.sourceEndLine).append("/").append(this.sourceEndColumn).append(")]")
                .toString();
    }
}
