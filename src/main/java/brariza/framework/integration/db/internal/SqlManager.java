package brariza.framework.integration.db.internal;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
import java.util.Properties;

import javax.sql.DataSource;

import brariza.framework.integration.db.ISqlManager;

import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;
import com.ibatis.sqlmap.engine.impl.SqlMapClientImpl;
import com.ibatis.sqlmap.engine.mapping.statement.MappedStatement;
import com.ibatis.sqlmap.engine.scope.SessionScope;
import com.ibatis.sqlmap.engine.scope.StatementScope;

/**
 * ISqlManager over an iBatis 2 SqlMapClient. A session is the client's transaction on the calling
 * thread; a call outside a session commits by itself. SQLExceptions come out as RuntimeException.
 */
public class SqlManager implements ISqlManager {

  private SqlMapClient sqlMapClient;

  /**
   * Builds the client from the SQL map config resource, whose ${...} are taken from settings.
   */
  public SqlManager(String configResource, Properties settings) {
    try {
      sqlMapClient = SqlMapClientBuilder.buildSqlMapClient(Resources.getResourceAsReader(configResource), settings);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  public List queryForList(String id) {
    try {
      return sqlMapClient.queryForList(id);
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  public void startSession() {
    try {
      sqlMapClient.startTransaction();
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  public Object insert(String id, Object param) {
    try {
      return sqlMapClient.insert(id, param);
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  public int delete(String id, Object param) {
    try {
      return sqlMapClient.delete(id, param);
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  public void commit() {
    try {
      sqlMapClient.commitTransaction();
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Ends the session; what was not committed is rolled back.
   */
  public void endSession() {
    try {
      sqlMapClient.endTransaction();
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  public String getPreparedString(String id, Object param) {
    MappedStatement statement = ((SqlMapClientImpl) sqlMapClient).getMappedStatement(id);
    StatementScope scope = new StatementScope(new SessionScope());
    statement.initRequest(scope);
    return statement.getSql().getSql(scope, param);
  }

  public DataSource getDataSource() {
    return sqlMapClient.getDataSource();
  }
}
