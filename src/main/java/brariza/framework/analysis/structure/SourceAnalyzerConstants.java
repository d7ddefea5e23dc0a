/*
 * Holds two-character string codes that classify analyzed sources and the links between them. The
 * class carries only constants.
 */
package brariza.framework.analysis.structure;

public class SourceAnalyzerConstants {
  /**
   * Source codes group by leading digit: 0x for JSP and JS, 1x for EJB and plain Java objects, 21
   * for SQL, and 99 for none.
   */
  public static final String SOURCE_TYPE_JSP    = "01";
  public static final String SOURCE_TYPE_JS     = "02";
  public static final String SOURCE_TYPE_EJB    = "11";
  public static final String SOURCE_TYPE_POJO   = "12";
  public static final String SOURCE_TYPE_SQL    = "21";
  public static final String SOURCE_TYPE_NO     = "99";

  /**
   * Link codes reuse strings that are also source codes ("01", "02", "11", "12", "21"), so a code
   * is only meaningful together with the set it was taken from. Leading digits group method links
   * (0x, 1x), SQL operations (2x), the database (31), configuration (5x) and code, message, button
   * and label links (6x).
   */
  public static final String LINK_TYPE_METHOD             = "01";
  public static final String LINK_TYPE_SQL                = "02";
  public static final String LINK_TYPE_METHOD_BIZUNIT                = "11";
  public static final String LINK_TYPE_METHOD_COMPONENT                = "12";
  public static final String LINK_TYPE_METHOD_EJB                = "13";
  public static final String LINK_TYPE_METHOD_SELECT           = "21";
  public static final String LINK_TYPE_METHOD_INSERT           = "22";
  public static final String LINK_TYPE_METHOD_UPDATE           = "23";
  public static final String LINK_TYPE_METHOD_DELETE           = "24";
  public static final String LINK_TYPE_SQL_DB                  = "31";
  public static final String LINK_TYPE_CONFIG_INSTANCE         = "51";
  public static final String LINK_TYPE_CONFIG_BIZGROUP         = "52";
  public static final String LINK_TYPE_CONFIG_LOCALE           = "53";
  public static final String LINK_TYPE_GROUPCODE               = "61";
  public static final String LINK_TYPE_CODE                    = "62";
  public static final String LINK_TYPE_MESSAGE                 = "63";
  public static final String LINK_TYPE_BUTTON                  = "64";
  public static final String LINK_TYPE_LABEL                   = "65";
  
  /**
   * A private constructor keeps callers from instantiating this holder of constants.
   */
  private SourceAnalyzerConstants() {
  }
}
