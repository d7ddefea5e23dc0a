package brariza.framework.analysis.structure.internal;

import brariza.framework.core.log.LogManager;
import brariza.framework.integration.db.ISqlManager;

import org.apache.commons.logging.Log;

public class DeleteSourceInfo {
    protected final Log log = LogManager.getFwkLog();
    
    
    protected ISqlManager sm;

    /**
     * Keeps the given SQL manager as is; no connection is opened here.
     */
    public DeleteSourceInfo(ISqlManager sm) {
        this.sm = sm;
    }

    public void execute() {
    }
}
