/*
 * Mutable holder for one biz unit read from a component file: its component ID, ids, names,
 * parentClassXd, description, package and the ordered list of its methods. Callers fill it through
 * the setters and addMethod, and read methods back by position through getMethodList.
 * getMethodList returns the field itself, so a change made to that list changes the unit.
 */
package brariza.framework.analysis.component.internal;

import java.util.LinkedList;
import java.util.List;

/**
 * One biz unit of a component file. It carries its component ID itself because
 * insertBizUnitMetaData receives only this object.
 */
public class ComponentFileBizUnit {

  private String componentId;
  private String id;
  private String bizUnitName;
  private String bizUnitEngName;
  private String parentClassXd;
  private String description;
  private String packageName;

  /**
   * Starts empty so addMethod needs no setup.
   */
  private List methodList = new LinkedList();

  /**
   * Each call appends at the end with no null or duplicate check, so adding the same method twice
   * lists it twice.
   */
  public void addMethod(ComponentFileMethod method) {
    this.methodList.add(method);
  }

  /**
   * The test reads index 0 of this list as the unit's first method, so insertion order is the
   * order callers see.
   */
  public List getMethodList() {
    return methodList;
  }

  public String getBizUnitEngName() {
    return bizUnitEngName;
  }

  public void setBizUnitEngName(String bizUnitEngName) {
    this.bizUnitEngName = bizUnitEngName;
  }

  public String getBizUnitName() {
    return bizUnitName;
  }

  public void setBizUnitName(String bizUnitName) {
    this.bizUnitName = bizUnitName;
  }

  public String getComponentId() {
    return componentId;
  }

  public void setComponentId(String componentId) {
    this.componentId = componentId;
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

  public String getPackageName() {
    return packageName;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public String getParentClassXd() {
    return parentClassXd;
  }

  public void setParentClassXd(String parentClassXd) {
    this.parentClassXd = parentClassXd;
  }
}
