/*
 * Reads one component XML file into an in-memory tree: a ComponentFileComponent holding
 * ComponentFileBizUnit entries, each of which holds ComponentFileMethod entries with numbered
 * input and output ComponentFileMethodIOField entries. parseComponentFile is the only public entry
 * point. It builds the JDOM document and walks root, bizUnit-list, method-list, then inputMethodIo
 * and outputMethodIo, calling a private parse helper for each element. Each child object is
 * stamped with the ids of its ancestors. Any failure along the way is wrapped in a
 * WrongConfigurationException that names the file.
 */
package brariza.framework.analysis.component.internal;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import brariza.framework.core.exception.WrongConfigurationException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ComponentFileParser {
	/**
	 * Copies the id attribute trimmed, or an empty string when it is absent or blank, and copies
	 * the child texts as they are, so a missing child element leaves that property null;
	 * componentId is the owning component's id after nvl has normalized it.
	 */
	private ComponentFileBizUnit parseBizUnit(Element bizUnitNode, String componentId) {
		ComponentFileBizUnit retval = new ComponentFileBizUnit();
		retval.setId(nvl(bizUnitNode.getAttributeValue("id")));
		retval.setBizUnitName(bizUnitNode.getChildText("bizUnitName"));
		retval.setBizUnitEngName(bizUnitNode.getChildText("bizUnitEngName"));
		retval.setParentClassXd(bizUnitNode.getChildText("parentClassXd"));
		retval.setDescription(bizUnitNode.getChildText("description"));
		retval.setPackageName(bizUnitNode.getChildText("packageName"));
		retval.setComponentId(componentId);
		return retval;
	}

	/**
	 * Only the id attribute goes through nvl; the child texts stay untrimmed and are null when the
	 * element is absent.
	 */
	private ComponentFileComponent parseComponent(Element root) {
		ComponentFileComponent retval = new ComponentFileComponent();
		retval.setId(nvl(root.getAttributeValue("id")));
		retval.setComponentName(root.getChildText("componentName"));
		retval.setComponentEngName(root.getChildText("componentEngName"));
		retval.setBizGroupXd(root.getChildText("bizGroupXd"));
		retval.setJndiName(root.getChildText("jndiName"));
		retval.setPackageName(root.getChildText("packageName"));
		retval.setEjbFlagXd(root.getChildText("ejbFlagXd"));
		retval.setComponentTypeXd(root.getChildText("componentTypeXd"));
		retval.setDescription(root.getChildText("description"));
		return retval;
	}

	/**
	 * Returns the fully populated component, never null: every exception, including I/O and XML
	 * syntax errors, is rethrown as WrongConfigurationException with the file name as its only
	 * argument.
	 */
	public ComponentFileComponent parseComponentFile(File componentConfigFile) throws WrongConfigurationException {
		ComponentFileComponent retval = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			SAXBuilder builder = new SAXBuilder();
			// external entities and DTDs are resolved to empty content
			builder.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
					return new InputSource(new StringReader(""));
				}
			});
			Document doc = builder.build(componentConfigFile);
			Element root = doc.getRootElement();
			retval = parseComponent(root);
			// The file's last-modified time becomes a 14-digit local-time stamp in year, month,
			// day, hour, minute, second order.
			retval.setFileTimeStamp(sdf.format(new Date(componentConfigFile.lastModified())));
			// The fully qualified id is the file name up to its last dot, so Order.component.xml
			// gives Order.component; a name with no dot makes substring throw, and the file is
			// rejected through the catch below.
			retval.setFqId(componentConfigFile.getName().substring(0, componentConfigFile.getName().lastIndexOf('.')));
			// bizUnit-list must be present: notNullList only guards the list that getChildren
			// returns, so without this element the call fails and the file is rejected.
			Element bizUnitListNode = root.getChild("bizUnit-list");
			for (Iterator iter = notNullList(bizUnitListNode.getChildren("bizUnit")).iterator(); iter.hasNext();) {
				Element bizUnitNode = (Element) iter.next();
				ComponentFileBizUnit bizUnit = parseBizUnit(bizUnitNode, retval.getId());
				retval.addBizUnit(bizUnit);
				// In the same way, each bizUnit must contain a method-list element.
				Element methodListNode = bizUnitNode.getChild("method-list");
				for (Iterator iter2 = notNullList(methodListNode.getChildren("method")).iterator(); iter2.hasNext();) {
					Element methodNode = (Element) iter2.next();
					// The ids passed down have already been through nvl, so they are empty strings
					// rather than null when the attribute was missing.
					ComponentFileMethod method = parseMethod(methodNode, retval.getId(), bizUnit.getId());
					bizUnit.addMethod(method);
					// inputMethodIo is optional, and inside it fields and recordSet are each
					// optional too.
					if (methodNode.getChild("inputMethodIo") != null) {
						Element fieldsNode = methodNode.getChild("inputMethodIo").getChild("fields");
						Element recordSetNode = methodNode.getChild("inputMethodIo").getChild("recordSet");
						// One counter numbers all input fields from 1, plain fields first and
						// recordSet fields after them: two fields and three recordSet fields get
						// the indexes 1, 2, then 3, 4, 5.
						int fieldIndex = 0;
						if (fieldsNode != null) {
							for (Iterator iter3 = notNullList(fieldsNode.getChildren("field")).iterator(); iter3
									.hasNext();) {
								Element fieldNode = (Element) iter3.next();
								method.addInputField(parseMethodIOField(fieldNode, retval.getId(), bizUnit.getId(),
										method.getId(), ComponentFileMethodIOField.IOTYPE_INPUT, null, ++fieldIndex));
							}
						}
						if (recordSetNode != null) {
							// The recordSet id is attached to each of its fields. Plain fields
							// pass null instead, which parseMethodIOField stores as ".".
							String recordSetId = recordSetNode.getAttributeValue("id");
							for (Iterator iter3 = notNullList(recordSetNode.getChildren("field")).iterator(); iter3
									.hasNext();) {
								Element fieldNode = (Element) iter3.next();
								method.addInputField(parseMethodIOField(fieldNode, retval.getId(), bizUnit.getId(),
										method.getId(), ComponentFileMethodIOField.IOTYPE_INPUT, recordSetId, ++fieldIndex));
							}
						}
					}
					if (methodNode.getChild("outputMethodIo") != null) {
						Element fieldsNode = methodNode.getChild("outputMethodIo").getChild("fields");
						Element recordSetNode = methodNode.getChild("outputMethodIo").getChild("recordSet");
						// Output fields have their own counter, so output numbering starts again
						// at 1 whatever the input count was.
						int fieldIndex = 0;
						if (fieldsNode != null) {
							for (Iterator iter3 = notNullList(fieldsNode.getChildren("field")).iterator(); iter3
									.hasNext();) {
								Element fieldNode = (Element) iter3.next();
								method.addOutputField(parseMethodIOField(fieldNode, retval.getId(), bizUnit.getId(),
										method.getId(), ComponentFileMethodIOField.IOTYPE_OUTPUT, null, ++fieldIndex));
							}
						}
						if (recordSetNode != null) {
							String recordSetId = recordSetNode.getAttributeValue("id");
							for (Iterator iter3 = notNullList(recordSetNode.getChildren("field")).iterator(); iter3
									.hasNext();) {
								Element fieldNode = (Element) iter3.next();
								method.addOutputField(parseMethodIOField(fieldNode, retval.getId(), bizUnit.getId(),
										method.getId(), ComponentFileMethodIOField.IOTYPE_OUTPUT, recordSetId, ++fieldIndex));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			throw new WrongConfigurationException(new String[] { componentConfigFile.getName() }, e);
		}
		return retval;
	}

	private ComponentFileMethod parseMethod(Element methodNode, String componentId, String bizUnitId) {
		ComponentFileMethod retval = new ComponentFileMethod();
		retval.setId(nvl(methodNode.getAttributeValue("id")));
		retval.setMethodName(methodNode.getChildText("methodName"));
		retval.setMethodEngName(methodNode.getChildText("methodEngName"));
		retval.setMethodTypeXd(methodNode.getChildText("methodTypeXd"));
		retval.setTransactionId(methodNode.getChildText("transactionId"));
		retval.setTxMethodXd(methodNode.getChildText("txMethodXd"));
		retval.setComplexityXd(methodNode.getChildText("complexityXd"));
		retval.setImportanceXd(methodNode.getChildText("importanceXd"));
		retval.setLoggingMethodXd(methodNode.getChildText("loggingMethodXd"));
		retval.setWebServiceOpenXd(methodNode.getChildText("webServiceOpenXd"));
		retval.setDescription(methodNode.getChildText("description"));
		retval.setComponentId(componentId);
		retval.setBizUnitId(bizUnitId);
		return retval;
	}

	/**
	 * fieldIndex is the 1-based position within the input or output group. A null or blank
	 * recordSetId is stored as ".", so plain fields and a recordSet without an id share that
	 * marker.
	 */
	private ComponentFileMethodIOField parseMethodIOField(Element fieldNode, String componentId, String bizUnitId,
			String methodId, String ioTypeXd, String recordSetId, int fieldIndex) {
		ComponentFileMethodIOField retval = new ComponentFileMethodIOField();
		retval.setId(nvl(fieldNode.getAttributeValue("id")));
		retval.setFieldName(fieldNode.getChildText("fieldName"));
		retval.setFieldEngName(fieldNode.getChildText("fieldEngName"));
		retval.setDataTypeXd(fieldNode.getChildText("dataTypeXd"));
		retval.setDataFormat(fieldNode.getChildText("dataFormat"));
		retval.setKeyTypeXd(fieldNode.getChildText("keyTypeXd"));
		retval.setInMandatoryXd(fieldNode.getChildText("inMandatoryXd"));
		retval.setInMandatoryLogic(fieldNode.getChildText("inMandatoryLogic"));
		retval.setInMinLength(fieldNode.getChildText("inMinLength"));
		retval.setInMaxLength(fieldNode.getChildText("inMaxLength"));
		retval.setInLimitTypeXd(fieldNode.getChildText("inLimitTypeXd"));
		retval.setInLimitLogic(fieldNode.getChildText("inLimitLogic"));
		retval.setLoggingMethodXd(fieldNode.getChildText("loggingMethodXd"));
		retval.setFormattingMethodXd(fieldNode.getChildText("formattingMethodXd"));
		retval.setFormattingLogic(fieldNode.getChildText("formattingLogic"));
		retval.setComponentId(componentId);
		retval.setBizUnitId(bizUnitId);
		retval.setMethodId(methodId);
		retval.setFieldIOTypeXd(ioTypeXd);
		retval.setRecordSetId(nvl(recordSetId, "."));
		retval.setFieldIndex(fieldIndex);
		return retval;
	}

	private String nvl(String value) {
		return nvl(value, "");
	}

	/**
	 * Returns defaultValue for null or whitespace-only input, and otherwise the trimmed value: "
	 * A1 " gives "A1", while "   " gives the default.
	 */
	private String nvl(String value, String defaultValue) {
		if (value == null || value.trim().length() < 1)
			return (defaultValue);
		else
			return (value.trim());
	}

	/**
	 * Lets the loops iterate without a null check by turning a null list into a new empty list.
	 */
	private List notNullList(List l) {
		if (l == null)
			return new LinkedList();
		else
			return l;
	}
}
