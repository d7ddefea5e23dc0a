/*
 * Deletes stored source-info rows whose file is no longer on disk. The rows are listed and deleted
 * through the shared ISqlManager in one session. The deletes are committed only after every row
 * has been checked.
 */
package brariza.framework.analysis.structure.internal;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import brariza.framework.analysis.structure.SourceAnalyzerConstants;
import brariza.framework.core.log.LogManager;
import brariza.framework.core.util.BaseUtils;
import brariza.framework.integration.db.ISqlManager;

import org.apache.commons.logging.Log;

public class DeleteSourceInfo {
    protected final Log log = LogManager.getFwkLog();
    
    
    protected ISqlManager sm;

    public DeleteSourceInfo(ISqlManager sm) {
        this.sm = sm;
    }

    /**
     * Removes the stored source-info rows whose file no longer exists: web pages (SOURCE_TYPE_JSP) under
     * <home>/EarContent/webapp, the other types under <home>/src/analysis, as MergeSourceInfo
     * records them.
     */
    public void execute() {
        // Backslashes become forward slashes, so a Windows home path joins cleanly with the
        // "/"-based segments below.
        String brarizaHomePath = new File(BaseUtils.getFwkHome()).getPath().replaceAll("\\\\", "/");
        try {
            sm.startSession();
            for (Iterator iter = sm.queryForList("analysis.structure.getSourceInfoList").iterator(); iter.hasNext();) {
                Map sourceInfo = (Map) iter.next();
                // Only the JSP type maps to the web root, and every other type maps to the
                // analysis tree, mirroring how MergeSourceInfo strips these prefixes.
                String root = SourceAnalyzerConstants.SOURCE_TYPE_JSP.equals(sourceInfo.get("SOURCE_TYPE_XD")) ? "/EarContent/webapp/" : "/src/analysis/";
                File file = new File(new StringBuffer(brarizaHomePath).append(root).append(sourceInfo.get("FILE_PATH"))
                                .append("/").append(sourceInfo.get("FILE_NAME")).toString());
                // isFile is false both for a missing path and for a path that is now a directory,
                // so either case deletes the row.
                if (!file.isFile()) {
                    log.info(new StringBuffer("Source removed: ").append(file.getPath()).toString());
                    sm.delete("analysis.structure.deleteSourceInfo", sourceInfo);
                }
            }
            // If a query or delete throws, commit is skipped and endSession still runs in finally.
            sm.commit();
        } finally {
            sm.endSession();
        }
    }
}
