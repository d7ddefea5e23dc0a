/*
 * Holds one input or output field of a component method: its identity keys, display names, data
 * type and format, and the input checks and formatting rules attached to it, all as strings except
 * fieldIndex. doUpdate passes each instance directly to one insert statement for both the input
 * and output lists, so the owning componentId, bizUnitId and methodId must be set on the field
 * itself, since nothing copies them from the parent method.
 */
package brariza.framework.analysis.component.internal;

public class ComponentFileMethodIOField {

  /**
   * Public codes for the two directions; nothing in this class ties fieldIOTypeXd to them, so its
   * setter accepts any string.
   */
  public static final String IOTYPE_INPUT = "I";
  public static final String IOTYPE_OUTPUT = "O";

  private String componentId;
  private String bizUnitId;
  private String methodId;
  private String id;
  private String fieldIOTypeXd;
  private String fieldName;
  private String fieldEngName;
  // 단일/레코드셋/코드그룹
  private String dataTypeXd;
  private String dataFormat;
  // 키/일반
  private String keyTypeXd;
  // 필수입력:N/던져주는값
  private String inMandatoryXd;
  // 입력로직 Javascript
  private String inMandatoryLogic;
  /**
   * Lengths are kept as text; nothing here parses or checks them, so a value such as "10" reaches
   * the insert unchanged and a non-numeric one is not caught in this class.
   */
  private String inMinLength;
  private String inMaxLength;
  // none, code-based, validator, logic, validator-and-logic
  private String inLimitTypeXd;
  private String inLimitLogic;
  // level1/level2/none
  private String loggingMethodXd;
  // 값을 표현하기 위한 포멧팅 사용여부
  private String formattingMethodXd;
  // 값을 포멧팅시 적용하는 로직
  private String formattingLogic;

  // inner use
  private int fieldIndex;
  private String description;
  // RecordSet이 아닌 경우 RecordSetID는 "."으로 설정된다.
  private String recordSetId = ".";

  public String getDataFormat() {
    return dataFormat;
  }

  public void setDataFormat(String dataFormat) {
    this.dataFormat = dataFormat;
  }

  public String getDataTypeXd() {
    return dataTypeXd;
  }

  public void setDataTypeXd(String dataTypeXd) {
    this.dataTypeXd = dataTypeXd;
  }

  public String getFieldEngName() {
    return fieldEngName;
  }

  public void setFieldEngName(String fieldEngName) {
    this.fieldEngName = fieldEngName;
  }

  public String getFieldName() {
    return fieldName;
  }

  public void setFieldName(String fieldName) {
    this.fieldName = fieldName;
  }

  public String getFormattingLogic() {
    return formattingLogic;
  }

  public void setFormattingLogic(String formattingLogic) {
    this.formattingLogic = formattingLogic;
  }

  public String getFormattingMethodXd() {
    return formattingMethodXd;
  }

  public void setFormattingMethodXd(String formattingMethodXd) {
    this.formattingMethodXd = formattingMethodXd;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getInLimitLogic() {
    return inLimitLogic;
  }

  public void setInLimitLogic(String inLimitLogic) {
    this.inLimitLogic = inLimitLogic;
  }

  public String getInLimitTypeXd() {
    return inLimitTypeXd;
  }

  public void setInLimitTypeXd(String inLimitTypeXd) {
    this.inLimitTypeXd = inLimitTypeXd;
  }

  public String getInMandatoryLogic() {
    return inMandatoryLogic;
  }

  public void setInMandatoryLogic(String inMandatoryLogic) {
    this.inMandatoryLogic = inMandatoryLogic;
  }

  public String getInMandatoryXd() {
    return inMandatoryXd;
  }

  public void setInMandatoryXd(String inMandatoryXd) {
    this.inMandatoryXd = inMandatoryXd;
  }

  public String getInMaxLength() {
    return inMaxLength;
  }

  public void setInMaxLength(String inMaxLength) {
    this.inMaxLength = inMaxLength;
  }

  public String getInMinLength() {
    return inMinLength;
  }

  public void setInMinLength(String inMinLength) {
    this.inMinLength = inMinLength;
  }

  public String getKeyTypeXd() {
    return keyTypeXd;
  }

  public void setKeyTypeXd(String keyTypeXd) {
    this.keyTypeXd = keyTypeXd;
  }

  public String getLoggingMethodXd() {
    return loggingMethodXd;
  }

  public void setLoggingMethodXd(String loggingMethodXd) {
    this.loggingMethodXd = loggingMethodXd;
  }

  /**
   * Returns "." unless setRecordSetId was called, so a field never placed in a record set still
   * carries a non-null id; the setter accepts null and replaces that default.
   */
  public String getRecordSetId() {
    return recordSetId;
  }

  public void setRecordSetId(String recordId) {
    this.recordSetId = recordId;
  }

  /**
   * Defaults to 0 until setFieldIndex is called, since the field is a primitive int.
   */
  public int getFieldIndex() {
    return fieldIndex;
  }

  public void setFieldIndex(int fieldIndex) {
    this.fieldIndex = fieldIndex;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getFieldIOTypeXd() {
    return fieldIOTypeXd;
  }

  public void setFieldIOTypeXd(String fieldIOTypeXd) {
    this.fieldIOTypeXd = fieldIOTypeXd;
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

  public String getMethodId() {
    return methodId;
  }

  public void setMethodId(String methodId) {
    this.methodId = methodId;
  }

}
