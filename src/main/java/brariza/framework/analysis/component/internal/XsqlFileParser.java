/*
 * Turns one SQL mapping XML file into a list of XsqlFileStatement objects. The caller sets
 * componentId, bizUnitId, onlineBatchXd and daoUseFlagXd first. parse then reads the root's
 * namespace attribute into a field, and parseStatement copies all of these values onto every
 * statement it builds. The list holds insert, select, update and delete statements in that order,
 * each group in document order. The fields persist on the instance between calls, so getNamespace
 * reports the file parsed last.
 */
package brariza.framework.analysis.component.internal;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import brariza.framework.core.exception.WrongConfigurationException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XsqlFileParser {
	/**
	 * These context values are not reset by parse, so values set for an earlier file stay in
	 * effect until the setters are called again.
	 */
	private String componentId;
	private String bizUnitId;
	private String onlineBatchXd;
	private String daoUseFlagXd;
	private String namespace;

	private String nvl(String value, String defaultValue) {
		if (value == null || value.trim().length() < 1)
			return (defaultValue);
		else
			return (value.trim());
	}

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

	public String getDaoUseFlagXd() {
		return daoUseFlagXd;
	}

	public void setDaoUseFlagXd(String daoUseFlagXd) {
		this.daoUseFlagXd = daoUseFlagXd;
	}

	public String getOnlineBatchXd() {
		return onlineBatchXd;
	}

	public void setOnlineBatchXd(String onlineBatchXd) {
		this.onlineBatchXd = onlineBatchXd;
	}

	public String getNamespace() {
		return namespace;
	}

	/**
	 * Any failure, including a non-numeric fetchSize, is rethrown as WrongConfigurationException
	 * carrying the file name.
	 */
	public List parse(File xsqlFile) throws WrongConfigurationException {
		try {
			SAXBuilder builder = new SAXBuilder();
			// external entities and DTDs are resolved to empty content
			builder.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
					return new InputSource(new StringReader(""));
				}
			});

			Document doc = builder.build(xsqlFile);
			Element root = doc.getRootElement();
			namespace = root.getAttributeValue("namespace");

			List retval = new LinkedList();
			retval.addAll(parseStatement(root.getChildren("insert"), XsqlFileStatement.CRUD_TYPE_INSERT));
			retval.addAll(parseStatement(root.getChildren("select"), XsqlFileStatement.CRUD_TYPE_SELECT));
			retval.addAll(parseStatement(root.getChildren("update"), XsqlFileStatement.CRUD_TYPE_UPDATE));
			retval.addAll(parseStatement(root.getChildren("delete"), XsqlFileStatement.CRUD_TYPE_DELETE));
			return retval;
		} catch (Exception e) {
			throw new WrongConfigurationException(new String[] { xsqlFile.getName() }, e);
		}
	}

	private List parseStatement(List stmtNodes, String crudType) {
		List retval = new LinkedList();
		for (Iterator iter = stmtNodes.iterator(); iter.hasNext();) {
			Element stmtNode = (Element) iter.next();
			XsqlFileStatement stmtMetaData = new XsqlFileStatement();
			stmtMetaData.setCrudTypeXd(crudType);
			stmtMetaData.setDaoUseFlagXd(daoUseFlagXd);
			stmtMetaData.setOnlineBatchXd(onlineBatchXd);
			stmtMetaData.setComponentId(componentId);
			stmtMetaData.setBizUnitId(bizUnitId);
			// The id joins the namespace and the element's id with a dot. String.valueOf turns a
			// missing namespace into "null", giving for example null.findOrder.
			stmtMetaData.setId(new StringBuffer(String.valueOf(namespace)).append(".")
					.append(stmtNode.getAttributeValue("id")).toString());
			// An absent or blank fetchSize defaults to 10, and "50" gives 50.
			stmtMetaData.setFetchDataCount(Integer.parseInt(nvl(stmtNode.getAttributeValue("fetchSize"), "10")));
			stmtMetaData.setInputClassName(stmtNode.getAttributeValue("parameterClass"));
			stmtMetaData.setOutputClassName(stmtNode.getAttributeValue("resultClass"));
			// The SQL text is the element's whole content serialized as XML, so nested tags stay
			// in the string, and then it is trimmed.
			stmtMetaData.setSqlStatement(new XMLOutputter().outputString(stmtNode.getContent()).trim());
			retval.add(stmtMetaData);
		}
		return retval;
	}
}
