package brariza.framework.analysis.component;

import java.io.File;
import java.util.List;

import brariza.framework.core.exception.WrongConfigurationException;

/**
 * <pre>
 * brariza.framework.analysis.component.IComponentFileDBSyncManager.java
 * </pre>
 * 
 * Component Configuration 파일의 내용을 읽어 DB에 적재하는 기능을 가진다. 작업은 초기 서버 구동시 수행되고, 이후는 설정한 주기에 따라 주기를 체크하고,
 * 동기화 할 필요가 있는 경우에만 수행된다.
 * 
 */
public interface IComponentFileDBSyncManager {

  /**
   * Returns two lists by position: index 0 holds component files to load or reload, index 1 holds
   * component IDs to remove from the DB.
   */
  public List[] doCheckForUpdateOrDelete();

  /**
   * Component Metadata View에서 Reload기능을 사용한 경우 외부에서 명시적으로 Reload를 수행하기 위하여 사용된다.
   * 
   * @param componentFile
   * @throws WrongConfigurationException
   */
  public void doUpdate(File componentFile) throws WrongConfigurationException;

  /**
   * Component Metadata View에서 해당 Component Metadata를 DB상태에서 삭제하기 위해 사용된다.
   * 
   * @param componentId
   */
  public void doDelete(String componentId);

  public void doWork();
}
