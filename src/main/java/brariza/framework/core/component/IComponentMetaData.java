package brariza.framework.core.component;

public interface IComponentMetaData {

  public String getId();

  public String getPackageName();

  public String getBizGroupXd();

  /**
   * The component file's name less its extension, e.g. "a.b.Foo" for "a.b.Foo.component".
   */
  public String getFqId();
}
