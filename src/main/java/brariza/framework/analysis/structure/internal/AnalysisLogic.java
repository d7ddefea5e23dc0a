/*
 * Holds the framework log for subclasses to use.
 */
package brariza.framework.analysis.structure.internal;

import brariza.framework.core.log.LogManager;

import org.apache.commons.logging.Log;

public class AnalysisLogic {
    protected final Log log = LogManager.getFwkLog();
}
