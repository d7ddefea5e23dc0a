/*
 * Holds one parsed component's header values and its business units, so
 * ComponentFileDBSyncManager.doUpdate can pass it whole to the component insert and then walk
 * getBizUnitList to insert each unit with its methods and fields. Its id keys every delete and
 * insert of that reload, and packageName feeds the XSQL file path, so both must be set before
 * doUpdate runs.
 */
package brariza.framework.analysis.component.internal;

import java.util.LinkedList;
import java.util.List;

import brariza.framework.core.component.IComponentMetaData;

/**
 * Component컨피그레이션 파일에서 읽어들인 컴포넌트 메타데이터를 DB에 적재하기 위한 컴포넌트 정보 조회.
 * <p>
 * System Modeler Business View에 대응되는 정보를 가지고 있어야 한다.
 * 
 */
public class ComponentFileComponent implements IComponentMetaData {

  /**
   * The check pass looks up a file's stored timestamp by the name segment after the last dot, e.g.
   * "Foo" for "a.b.Foo.component", while doUpdate writes under this id, so the two only line up
   * when they are equal.
   */
  private String id;
  private String componentName;
  private String componentEngName;
  private String bizGroupXd;
  private String jndiName;
  private String packageName;
  private String ejbFlagXd;
  private String componentTypeXd;
  private String description;

  /**
   * Starts empty and is returned live by getBizUnitList; doUpdate casts every element to
   * ComponentFileBizUnit, so anything else placed here through setBizUnitList makes the reload
   * fail with the cast error wrapped in WrongConfigurationException.
   */
  private List bizUnitList = new LinkedList();
  private String fileTimeStamp;
  /**
   * The component file's name less its extension, e.g. "a.b.Foo" for "a.b.Foo.component": the
   * name of the component's "<fqId>.jar" folders.
   */
  private String fqId;

  public void addBizUnit(ComponentFileBizUnit bizUnit) {
    this.bizUnitList.add(bizUnit);
  }

  public String getBizGroupXd() {
    return bizGroupXd;
  }

  public void setBizGroupXd(String bizGroupXd) {
    this.bizGroupXd = bizGroupXd;
  }

  public List getBizUnitList() {
    return bizUnitList;
  }

  public void setBizUnitList(List bizUnitList) {
    this.bizUnitList = bizUnitList;
  }

  public String getComponentEngName() {
    return componentEngName;
  }

  public void setComponentEngName(String componentEngName) {
    this.componentEngName = componentEngName;
  }

  public String getComponentName() {
    return componentName;
  }

  public void setComponentName(String componentName) {
    this.componentName = componentName;
  }

  public String getComponentTypeXd() {
    return componentTypeXd;
  }

  public void setComponentTypeXd(String componentTypeXd) {
    this.componentTypeXd = componentTypeXd;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getEjbFlagXd() {
    return ejbFlagXd;
  }

  public void setEjbFlagXd(String ejbFlagXd) {
    this.ejbFlagXd = ejbFlagXd;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getJndiName() {
    return jndiName;
  }

  public void setJndiName(String jndiName) {
    this.jndiName = jndiName;
  }

  public String getPackageName() {
    return packageName;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public String getFileTimeStamp() {
    return fileTimeStamp;
  }

  public void setFileTimeStamp(String fileTimeStamp) {
    this.fileTimeStamp = fileTimeStamp;
  }

  public String getFqId() {
    return fqId;
  }

  public void setFqId(String fqId) {
    this.fqId = fqId;
  }

}
