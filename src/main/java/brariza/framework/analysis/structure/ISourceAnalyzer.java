/*
 * Service contract for a source analyzer, whose one operation takes no input and returns nothing.
 */
package brariza.framework.analysis.structure;

import brariza.framework.core.prototype.IFwkService;

public interface ISourceAnalyzer extends IFwkService {

  public void doWork();
}
