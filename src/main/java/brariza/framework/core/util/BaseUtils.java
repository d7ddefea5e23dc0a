package brariza.framework.core.util;

public class BaseUtils {

  /**
   * The framework home folder, given as -Dbrariza.home=DIR.
   */
  public static String getFwkHome() {
    return System.getProperty("brariza.home");
  }
}
