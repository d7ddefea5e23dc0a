package brariza.framework.core.prototype;

import brariza.framework.core.log.LogManager;

import org.apache.commons.logging.Log;

/**
 * Base of the framework services: gives them the framework log.
 */
public abstract class AbsFwkService implements IFwkService {
  protected Log log = LogManager.getFwkLog();
}
