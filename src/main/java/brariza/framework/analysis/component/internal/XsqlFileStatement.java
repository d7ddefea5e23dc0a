/*
 * Holds the metadata of one mapped SQL statement as plain properties, filled by XsqlFileParser.
 * The constants give one-letter codes for online or batch, and for the four statement kinds; the
 * parser stores the statement-kind codes in crudTypeXd.
 */
package brariza.framework.analysis.component.internal;

public class XsqlFileStatement {
	public final static String ONLINE_TYPE_ONLINE = "O";
	public final static String ONLINE_TYPE_BATCH = "B";
	public final static String CRUD_TYPE_SELECT = "S";
	public final static String CRUD_TYPE_INSERT = "I";
	public final static String CRUD_TYPE_UPDATE = "U";
	public final static String CRUD_TYPE_DELETE = "D";

	/**
	 * Ids of the owning component and bizUnit, copied from the parser's context fields.
	 */
	private String componentId;
	private String bizUnitId;
	/**
	 * A namespace-qualified statement id, formed from the namespace and the element id joined by a
	 * dot.
	 */
	private String id;
	private String sqlName;
	private String sqlEngName;
	private String crudTypeXd;
	/**
	 * The serialized and trimmed content of the statement element, so it can contain nested XML
	 * tags.
	 */
	private String sqlStatement;
	private String daoUseFlagXd;
	/**
	 * Taken from the fetchSize attribute; the parser supplies 10 when that attribute is missing or
	 * blank.
	 */
	private int fetchDataCount;

	private String onlineBatchXd;
	private String inputClassName;
	private String outputClassName;

	public String getBizUnitId() {
		return bizUnitId;
	}

	public void setBizUnitId(String bizUnitId) {
		this.bizUnitId = bizUnitId;
	}

	public String getComponentId() {
		return componentId;
	}

	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}

	public String getCrudTypeXd() {
		return crudTypeXd;
	}

	public void setCrudTypeXd(String crudTypeXd) {
		this.crudTypeXd = crudTypeXd;
	}

	public String getDaoUseFlagXd() {
		return daoUseFlagXd;
	}

	public void setDaoUseFlagXd(String daoUseFlagXd) {
		this.daoUseFlagXd = daoUseFlagXd;
	}

	public int getFetchDataCount() {
		return fetchDataCount;
	}

	public void setFetchDataCount(int fetchDataCount) {
		this.fetchDataCount = fetchDataCount;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInputClassName() {
		return inputClassName;
	}

	public void setInputClassName(String inputClassName) {
		this.inputClassName = inputClassName;
	}

	public String getOnlineBatchXd() {
		return onlineBatchXd;
	}

	public void setOnlineBatchXd(String onlineBatchXd) {
		this.onlineBatchXd = onlineBatchXd;
	}

	public String getOutputClassName() {
		return outputClassName;
	}

	public void setOutputClassName(String outputClassName) {
		this.outputClassName = outputClassName;
	}

	public String getSqlEngName() {
		return sqlEngName;
	}

	public void setSqlEngName(String sqlEngName) {
		this.sqlEngName = sqlEngName;
	}

	public String getSqlName() {
		return sqlName;
	}

	public void setSqlName(String sqlName) {
		this.sqlName = sqlName;
	}

	public String getSqlStatement() {
		return sqlStatement;
	}

	public void setSqlStatement(String sqlStatement) {
		this.sqlStatement = sqlStatement;
	}
}
