package brariza.framework.integration.db;

import java.util.List;

import javax.sql.DataSource;

/**
 * Runs the statements of the SQL maps by id ("namespace.id"). Failures come out unchecked.
 */
public interface ISqlManager {

  public List queryForList(String id);

  public void startSession();

  public Object insert(String id, Object param);

  public int delete(String id, Object param);

  public void commit();

  public void endSession();

  /**
   * The statement's SQL with a "?" for each parameter.
   */
  public String getPreparedString(String id, Object param);

  public DataSource getDataSource();
}
