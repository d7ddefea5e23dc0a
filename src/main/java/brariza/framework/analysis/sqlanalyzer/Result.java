package brariza.framework.analysis.sqlanalyzer;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Holds one ResultOne per parsed unit, kept in the order they were added.
 */
public class Result {

    /**************************************************
     * instance variables
     **************************************************/
	private List results;

	/**************************************************
     * constructor
     **************************************************/
    public Result() {
        super();
        results = new LinkedList();
    }

    /**************************************************
     * methods
     **************************************************/
    /**
     * 한 건의 SQL 처리 결과를 조회한다.
     * <pre>
     *  Result.ResultOne resultOne = resultEach.getResultOne(i); //SQL 처리 결과
     * </pre>
     */
	public ResultOne getResultOne(int index) {
		// List.get throws IndexOutOfBoundsException when index is outside 0..getBatchSize()-1.
		return (ResultOne) results.get(index);
	}

	/**
	 * batch size를 조회한다. <pre>
     *  int size = sqlResult.getBatchSize(); //batch size를 조회한다. 
     * </pre>
	 */
	public int getBatchSize() {
		return results.size();
	}

	/**
	 * index번째 SQL 처리 결과의 statement type을 조회한다.
	 * <pre>
     *  resultEach.getStatementType(0); //0번째 statement의 type을 조회한다.
     * </pre>
	 */
	public int getStatementType(int index) {
		return ((ResultOne) results.get(index)).getStatementType();
	}

	/**
	 * index번째 SQL 처리 결과에서 사용된 DB 테이블 명을 조회한다.
     * <pre>
     *  resultEach.getTableNames(0); //0번째 statement에서 사용된 DB 테이블명을 조회한다.
     * </pre>
     * @param index
	 */
	public Set getTableNames(int index) {
		return ((ResultOne) results.get(index)).getTableNames();
	}

    /**
     * index번째 SQL 처리 결과에서 사용된 DB 테이블의 Column 명을 조회한다.
     * <pre>
     *  resultEach.getColumnInfos(0); //0번째 statement에서 사용된 컬럼정보를 조회한다.
     * </pre>
     */
	public Set getColumnInfos(int index) {
		return ((ResultOne) results.get(index)).getColumnInfos();
	}

	/**
	 * Package-private so that only the analyzer fills the result.
	 */
	void addResultOne(ResultOne resultOne) {
		results.add(resultOne);
	}

	/**
	 * 한 건의 결과
	 */
	public static class ResultOne {

		/**
		 * Stays -1 until a statement sets it. toString shows -1 and unknown codes as "ZZZ".
		 */
		private int statementType = -1;

		private Set tableNames;

		private Set columnInfos;

		public ResultOne() {
			super();
			// TreeSets sort the table names and drop duplicates. Column infos are ordered and
			// deduplicated by ColumnInfo.compareTo.
			tableNames = new TreeSet();
			columnInfos = new TreeSet();
		}

		/**
		 * statement type
		 */
		int getStatementType() {
			return statementType;
		}

		void setStatementType(int statementType) {
			this.statementType = statementType;
		}

		/**
		 * 사용된 테이블 명을 추가한다.
		 */
		void addTableName(String tablename) {
			tableNames.add(tablename);
		}

		/**
		 * tableName별 컬럼 목록
		 */
		void addColumnInfo(ColumnInfo col) {
			this.columnInfos.add(col);
		}

		Set getTableNames() {
			return tableNames;
		}

		public Set getColumnInfos() {
			return this.columnInfos;
		}

		public String toString() {
			return new StringBuffer("[").append(
                    (this.statementType == Statement.TYPE_INSERT ? "INSERT" : this.statementType == Statement.TYPE_SELECT ? 
                            "SELECT" : this.statementType == Statement.TYPE_UPDATE ? 
                            "UPDATE" : this.statementType == Statement.TYPE_DELETE ?
                            "DELETE" : "ZZZ")).append(",TAB=").append(
					tableNames).append(",COL=").append(columnInfos).append(
					"]").toString();
		}
	}
}
