package brariza.framework.core.component;

import java.util.List;

public interface IBizComponentMetaDataRegistry {

  /**
   * Returns every known component as IComponentMetaData.
   */
  public List getAllComponentMetaData();
}
