/*
 * Carries one method read from a component file, with its input and output fields, as a plain
 * value object. ComponentFileDBSyncManager.doUpdate takes each one from a business unit's method
 * list, inserts it, then inserts its input fields followed by its output fields through one
 * statement, and logs it as componentId/bizUnitId/id.
 */
package brariza.framework.analysis.component.internal;

import java.util.LinkedList;
import java.util.List;

/**
 * componentConfigration 파일의 DOM Object구조입니다.
 * 
 */
public class ComponentFileMethod {
  /**
   * doUpdate hands this object to the insert alone, so componentId and bizUnitId must be filled
   * here; they are also what the debug line prints as component and unit.
   */
  private String componentId;
  private String bizUnitId;
  private String id;
  private String methodName;
  private String methodEngName;
  // 온라인조회/온라인등록/배치마감
  private String methodTypeXd;
  private String transactionId;
  private String txMethodXd;
  private String complexityXd;
  private String importanceXd;
  private String loggingMethodXd;
  private String webServiceOpenXd;
  private String description;

  /**
   * Both lists start empty and are handed out live, so addInputField, addOutputField and any
   * caller of the getters change the same list; doUpdate casts every element to
   * ComponentFileMethodIOField.
   */
  private List inputFieldList = new LinkedList();
  private List outputFieldList = new LinkedList();

  public String getComplexityXd() {
    return complexityXd;
  }

  public void setComplexityXd(String complexityXd) {
    this.complexityXd = complexityXd;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getImportanceXd() {
    return importanceXd;
  }

  public void setImportanceXd(String importanceXd) {
    this.importanceXd = importanceXd;
  }

  public List getInputFieldList() {
    return inputFieldList;
  }

  /**
   * Replaces the list outright; passing null makes doUpdate throw NullPointerException when it
   * walks the fields, which is then wrapped in WrongConfigurationException.
   */
  public void setInputFieldList(List inputFieldList) {
    this.inputFieldList = inputFieldList;
  }

  public String getLoggingMethodXd() {
    return loggingMethodXd;
  }

  public void setLoggingMethodXd(String loggingMethodXd) {
    this.loggingMethodXd = loggingMethodXd;
  }

  public String getMethodEngName() {
    return methodEngName;
  }

  public void setMethodEngName(String methodEngName) {
    this.methodEngName = methodEngName;
  }

  public String getMethodName() {
    return methodName;
  }

  public void setMethodName(String methodName) {
    this.methodName = methodName;
  }

  public String getMethodTypeXd() {
    return methodTypeXd;
  }

  public void setMethodTypeXd(String methodTypeXd) {
    this.methodTypeXd = methodTypeXd;
  }

  public List getOutputFieldList() {
    return outputFieldList;
  }

  public void setOutputFieldList(List outputFieldList) {
    this.outputFieldList = outputFieldList;
  }

  public String getTransactionId() {
    return transactionId;
  }

  public void setTransactionId(String transactionId) {
    this.transactionId = transactionId;
  }

  public String getTxMethodXd() {
    return txMethodXd;
  }

  public void setTxMethodXd(String txMethodXd) {
    this.txMethodXd = txMethodXd;
  }

  public String getWebServiceOpenXd() {
    return webServiceOpenXd;
  }

  public void setWebServiceOpenXd(String webServiceOpenXd) {
    this.webServiceOpenXd = webServiceOpenXd;
  }

  /**
   * Appends in call order, which is the order doUpdate inserts the fields.
   */
  public void addInputField(ComponentFileMethodIOField field) {
    this.inputFieldList.add(field);
  }

  public void addOutputField(ComponentFileMethodIOField field) {
    this.outputFieldList.add(field);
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

}
