package brariza.framework.core.scheduling;

import java.util.Timer;
import java.util.TimerTask;

import brariza.framework.core.log.LogManager;

/**
 * A job that the scheduler runs at once and then once every period.
 */
public abstract class AbsScheduledJob {

  public abstract void execute();

  /**
   * Runs execute now and then every periodSeconds, on a thread that keeps the program up. A failed
   * run is logged and the next period runs all the same.
   */
  public void schedule(long periodSeconds) {
    new Timer(getClass().getName()).schedule(new TimerTask() {
      public void run() {
        try {
          execute();
        } catch (RuntimeException e) {
          LogManager.getFwkLog().error(e);
        }
      }
    }, 0, periodSeconds * 1000);
  }
}
