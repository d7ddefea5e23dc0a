/*
 * Runs the source-analysis job: after setter injection, doWork fetches all component metadata and
 * runs three steps in a fixed order. The steps are merging on-disk files into the source-info
 * table, deleting rows for vanished files, and then the AnalysisSourceInfo step. Both the first
 * and last steps receive the same component list.
 */
package brariza.framework.analysis.structure.internal;

import java.util.List;

import brariza.framework.analysis.structure.ISourceAnalyzer;
import brariza.framework.core.component.IBizComponentMetaDataRegistry;
import brariza.framework.core.prototype.AbsFwkService;
import brariza.framework.integration.db.ISqlManager;

public class SourceAnalyzer extends AbsFwkService implements ISourceAnalyzer {

    protected ISqlManager sm;
    protected IBizComponentMetaDataRegistry bizComponentMetaDataRegistry;
    
    public SourceAnalyzer() {
        super();
    }
    
    /**
     * Both setters must be called before doWork, which dereferences both fields without checks.
     */
    public void setSqlManager(ISqlManager sm) {
        this.sm = sm;
    }
    
    public void setBizComponentMetaDataRegistry(IBizComponentMetaDataRegistry bizComponentMetaDataRegistry) {
        this.bizComponentMetaDataRegistry = bizComponentMetaDataRegistry;
    }
        
    public void doWork() {
        long begin = System.currentTimeMillis();
        
        log.info("■■ Started ...");
        
        
        // The full registry list is handed to both MergeSourceInfo and AnalysisSourceInfo.
        List components = bizComponentMetaDataRegistry.getAllComponentMetaData();
        if(log.isDebugEnabled()) {
            log.debug("----------------- components ------------------");
            log.debug(components);
        }
        // Merge commits its own connection before the delete step runs, so freshly merged rows are
        // already visible when deletion re-checks every row against the disk.
        new MergeSourceInfo(sm, components).execute();
        new DeleteSourceInfo(sm).execute();
        new AnalysisSourceInfo(sm, components).execute();
        
        // Reports the wall-clock milliseconds for all three steps together.
        log.info(new StringBuffer("■■ Ended. elaptime = ")
            .append(System.currentTimeMillis() - begin).append("ms").toString());
    }
}
