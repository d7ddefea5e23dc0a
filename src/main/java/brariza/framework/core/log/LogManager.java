/*
 * Each call asks LogFactory for the commons-logging log named brariza.framework.
 */
package brariza.framework.core.log;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Hands out the framework's log.
 */
public class LogManager {

  public static Log getFwkLog() {
    return LogFactory.getLog("brariza.framework");
  }
}
