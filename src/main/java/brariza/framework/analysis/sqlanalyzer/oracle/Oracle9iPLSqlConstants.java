/*
 * Assigns an int to each token kind of an Oracle PL/SQL token set and pairs every kind with a
 * printable image. Each constant is also an index into tokenImage, so tokenImage[K_SELECT] (index
 * 109) is the keyword SELECT in double quotes. Kinds 1 to 4 and every kind from 150 on have an
 * image but no named constant here. Constants and array must stay in step: one misplaced entry
 * shifts the text shown for all later kinds.
 */
package brariza.framework.analysis.sqlanalyzer.oracle;

public interface Oracle9iPLSqlConstants {

  /**
   * Kind 0 marks end of input and is shown as <EOF>. Values 1 to 4 go to the space, tab, carriage
   * return and line feed images in tokenImage, which have no constant of their own.
   */
  int EOF                    = 0;
  /**
   * Keyword kinds run without gaps from 5 (ALL) to 137 (WRITE), sorted by keyword text except that
   * VARCHAR2 (129) comes before VARCHAR (130). Each keyword's image is its upper-case text in
   * double quotes.
   */
  int K_ALL                  = 5;
  int K_ALTER                = 6;
  int K_AND                  = 7;
  int K_ANY                  = 8;
  int K_AS                   = 9;
  int K_ASC                  = 10;
  int K_BEGIN                = 11;
  int K_BETWEEN              = 12;
  int K_BINARY_INTEGER       = 13;
  int K_BOOLEAN              = 14;
  int K_BY                   = 15;
  int K_CALL                 = 16;
  int K_CASE                 = 17;
  int K_CAST                 = 18;
  int K_CHAR                 = 19;
  int K_CLOSE                = 20;
  int K_COMMENT              = 21;
  int K_COMMIT               = 22;
  int K_COMMITTED            = 23;
  int K_CONNECT              = 24;
  int K_CONSTANT             = 25;
  int K_CONSTRAINT           = 26;
  int K_CONSTRAINTS          = 27;
  int K_CURRENT              = 28;
  int K_CURSOR               = 29;
  int K_DATE                 = 30;
  int K_DECIMAL              = 31;
  int K_DECLARE              = 32;
  int K_DEFAULT              = 33;
  int K_DELETE               = 34;
  int K_DESC                 = 35;
  int K_DISTINCT             = 36;
  int K_DO                   = 37;
  int K_ELSE                 = 38;
  int K_ELSIF                = 39;
  int K_END                  = 40;
  int K_ESCAPE               = 41;
  int K_EXCEPTION            = 42;
  int K_EXCEPTION_INIT       = 43;
  int K_EXCLUSIVE            = 44;
  int K_EXISTS               = 45;
  /**
   * The FLOAT keyword (48) is a separate kind from FLOAT at 139, whose image <FLOAT> names a
   * pattern rather than literal text. K_INTEGER (62) and INTEGER (140) are split the same way, so
   * the K_ prefix decides which one is meant.
   */
  int K_EXIT                 = 46;
  int K_FETCH                = 47;
  int K_FLOAT                = 48;
  int K_FOR                  = 49;
  int K_FORALL               = 50;
  int K_FROM                 = 51;
  int K_FULL                 = 52;
  int K_FUNCTION             = 53;
  int K_GOTO                 = 54;
  int K_GROUP                = 55;
  int K_HAVING               = 56;
  int K_IF                   = 57;
  int K_IN                   = 58;
  int K_INDEX                = 59;
  int K_INNER                = 60;
  int K_INSERT               = 61;
  int K_INTEGER              = 62;
  int K_INTERSECT            = 63;
  int K_INTO                 = 64;
  int K_IS                   = 65;
  int K_ISOLATION            = 66;
  int K_LEFT                 = 67;
  int K_LIKE                 = 68;
  int K_LOCK                 = 69;
  int K_LOOP                 = 70;
  int K_MERGE                = 71;
  int K_MINUS                = 72;
  int K_NATURAL              = 73;
  int K_NOT                  = 74;
  int K_NOWAIT               = 75;
  int K_NULL                 = 76;
  int K_NULLS                = 77;
  int K_NUMBER               = 78;
  int K_OF                   = 79;
  int K_ON                   = 80;
  int K_ONLY                 = 81;
  int K_OPEN                 = 82;
  int K_OR                   = 83;
  int K_ORDER                = 84;
  int K_OUT                  = 85;
  int K_OVER                 = 86;
  int K_PACKAGE              = 87;
  int K_PARTITION            = 88;
  int K_POSITIVE             = 89;
  int K_PRAGMA               = 90;
  int K_PRIOR                = 91;
  int K_PROCEDURE            = 92;
  int K_PX_GRANULE           = 93;
  int K_RAISE                = 94;
  int K_RANGE                = 95;
  int K_READ                 = 96;
  int K_REAL                 = 97;
  int K_RECORD               = 98;
  int K_REF                  = 99;
  int K_RETURN               = 100;
  int K_RETURNING            = 101;
  int K_REVERSE              = 102;
  int K_RIGHT                = 103;
  int K_ROLLBACK             = 104;
  int K_ROW                  = 105;
  int K_ROWS                 = 106;
  int K_SAMPLE               = 107;
  int K_SAVEPOINT            = 108;
  int K_SELECT               = 109;
  int K_SERIALIZABLE         = 110;
  int K_SET                  = 111;
  int K_SHARE                = 112;
  int K_SIBLINGS             = 113;
  int K_SKIP                 = 114;
  int K_SMALLINT             = 115;
  int K_SQL                  = 116;
  int K_START                = 117;
  int K_TABLE                = 118;
  int K_TEST                 = 119;
  int K_THEN                 = 120;
  int K_TO                   = 121;
  int K_TRANSACTION          = 122;
  int K_UNION                = 123;
  int K_UNIQUE               = 124;
  int K_UPDATE               = 125;
  int K_USE                  = 126;
  int K_USING                = 127;
  int K_VALUES               = 128;
  int K_VARCHAR2             = 129;
  int K_VARCHAR              = 130;
  int K_WAIT                 = 131;
  int K_WHEN                 = 132;
  int K_WHERE                = 133;
  int K_WHILE                = 134;
  int K_WITH                 = 135;
  int K_WORK                 = 136;
  int K_WRITE                = 137;
  /**
   * From here to 149 the kinds are named patterns, shown in tokenImage as the name in angle
   * brackets instead of quoted text.
   */
  int S_NUMBER               = 138;
  int FLOAT                  = 139;
  int INTEGER                = 140;
  int DIGIT                  = 141;
  /**
   * Comments get kinds of their own: 142 for single-line and 143 for multi-line forms.
   */
  int LINE_COMMENT           = 142;
  int MULTI_LINE_COMMENT     = 143;
  int S_IDENTIFIER           = 144;
  int LETTER                 = 145;
  int SPECIAL_CHARS          = 146;
  /**
   * Last named kind. tokenImage goes on past it with 27 punctuation and operator images, from ":"
   * at 150 to ".*" at 176, and none of them has a constant here.
   */
  int S_BIND                 = 147;
  int S_CHAR_LITERAL         = 148;
  int S_QUOTED_IDENTIFIER    = 149;

  /**
   * This is not the DEFAULT keyword, which is K_DEFAULT (33). It holds 0, the same value as EOF,
   * so it must not be tested against token kinds.
   */
  int DEFAULT = 0;

  /**
   * Holds 177 entries, so any kind from 0 to 176 maps to display text. For example,
   * tokenImage[K_ASC] is ASC in quotes and tokenImage[S_BIND] is <S_BIND>. Inserting an entry
   * shifts every later index, which would misalign it with the constants above.
   */
  String[] tokenImage = {"<EOF>", "\" \"", "\"\\t\"",
    "\"\\r\"", "\"\\n\"", "\"ALL\"", "\"ALTER\"", "\"AND\"", "\"ANY\"",
    "\"AS\"", "\"ASC\"", "\"BEGIN\"", "\"BETWEEN\"", "\"BINARY_INTEGER\"",
    "\"BOOLEAN\"", "\"BY\"", "\"CALL\"", "\"CASE\"", "\"CAST\"", "\"CHAR\"",
    "\"CLOSE\"", "\"COMMENT\"", "\"COMMIT\"", "\"COMMITTED\"",
    "\"CONNECT\"", "\"CONSTANT\"", "\"CONSTRAINT\"", "\"CONSTRAINTS\"",
    "\"CURRENT\"", "\"CURSOR\"", "\"DATE\"", "\"DECIMAL\"", "\"DECLARE\"",
    "\"DEFAULT\"", "\"DELETE\"", "\"DESC\"", "\"DISTINCT\"",
    "\"DO\"", "\"ELSE\"", "\"ELSIF\"", "\"END\"", "\"ESCAPE\"",
    "\"EXCEPTION\"", "\"EXCEPTION_INIT\"", "\"EXCLUSIVE\"",
    "\"EXISTS\"", "\"EXIT\"", "\"FETCH\"", "\"FLOAT\"", "\"FOR\"",
    "\"FORALL\"", "\"FROM\"", "\"FULL\"", "\"FUNCTION\"",
    "\"GOTO\"", "\"GROUP\"", "\"HAVING\"", "\"IF\"", "\"IN\"",
    "\"INDEX\"", "\"INNER\"", "\"INSERT\"", "\"INTEGER\"",
    "\"INTERSECT\"", "\"INTO\"", "\"IS\"", "\"ISOLATION\"",
    "\"LEFT\"", "\"LIKE\"", "\"LOCK\"", "\"LOOP\"", "\"MERGE\"",
    "\"MINUS\"", "\"NATURAL\"", "\"NOT\"", "\"NOWAIT\"", "\"NULL\"",
    "\"NULLS\"", "\"NUMBER\"", "\"OF\"", "\"ON\"", "\"ONLY\"",
    "\"OPEN\"", "\"OR\"", "\"ORDER\"", "\"OUT\"", "\"OVER\"",
    "\"PACKAGE\"", "\"PARTITION\"", "\"POSITIVE\"", "\"PRAGMA\"",
    "\"PRIOR\"", "\"PROCEDURE\"", "\"PX_GRANULE\"", "\"RAISE\"",
    "\"RANGE\"", "\"READ\"", "\"REAL\"", "\"RECORD\"", "\"REF\"",
    "\"RETURN\"", "\"RETURNING\"", "\"REVERSE\"", "\"RIGHT\"",
    "\"ROLLBACK\"", "\"ROW\"", "\"ROWS\"", "\"SAMPLE\"", "\"SAVEPOINT\"",
    "\"SELECT\"", "\"SERIALIZABLE\"", "\"SET\"", "\"SHARE\"",
    "\"SIBLINGS\"", "\"SKIP\"", "\"SMALLINT\"", "\"SQL\"",
    "\"START\"", "\"TABLE\"", "\"TEST\"", "\"THEN\"", "\"TO\"",
    "\"TRANSACTION\"", "\"UNION\"", "\"UNIQUE\"", "\"UPDATE\"",
    "\"USE\"", "\"USING\"", "\"VALUES\"", "\"VARCHAR2\"", "\"VARCHAR\"",
    "\"WAIT\"", "\"WHEN\"", "\"WHERE\"", "\"WHILE\"", "\"WITH\"",
    "\"WORK\"", "\"WRITE\"", "<S_NUMBER>", "<FLOAT>", "<INTEGER>",
    "<DIGIT>", "<LINE_COMMENT>", "<MULTI_LINE_COMMENT>", "<S_IDENTIFIER>",
    "<LETTER>", "<SPECIAL_CHARS>", "<S_BIND>", "<S_CHAR_LITERAL>",
    "<S_QUOTED_IDENTIFIER>", "\":\"", "\".\"", "\"=\"", "\";\"",
    "\"(\"", "\")\"", "\",\"", "\":=\"", "\"%TYPE\"", "\"%ROWTYPE\"",
    "\"<<\"", "\">>\"", "\"..\"", "\"+\"", "\"-\"", "\"||\"",
    "\"*\"", "\"/\"", "\"**\"", "\"%\"", "\"!\"", "\"#\"", "\">\"",
    "\"<\"", "\"@\"", "\"=>\"", "\".*\""
  };

}
