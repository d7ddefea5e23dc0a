/*
 * Tests the Oracle 9i SQL and PL/SQL parser, both through SqlAnalyzer and directly. It covers
 * statement types per unit, tables with aliases, column owners and clause use types, the order of
 * nested statements, source positions, how errors are wrapped, token kinds and the range of
 * grammar accepted. The parse helper flattens the parser's result, a list of units each holding a
 * list of statements, into a compact string, so each test compares whole outputs with one
 * assertEquals.
 */
package brariza.framework.analysis.sqlanalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import brariza.framework.analysis.sqlanalyzer.oracle.Oracle9iPLSql;
import brariza.framework.analysis.sqlanalyzer.oracle.Oracle9iPLSqlConstants;
import brariza.framework.analysis.sqlanalyzer.oracle.Oracle9iPLSqlTokenManager;
import brariza.framework.analysis.sqlanalyzer.oracle.ParseException;
import brariza.framework.analysis.sqlanalyzer.oracle.SimpleCharStream;
import brariza.framework.analysis.sqlanalyzer.oracle.SqlParserOracle9iAdapter;
import brariza.framework.analysis.sqlanalyzer.oracle.TokenMgrError;

public class SqlAnalyzerTest {

    /** Column infos without their positions, e.g. "[SELECT:EMP.NAME, SELECT_WHERE:EMP.SAL]". */
    private static String columns(Object columnInfos) {
        // Removes each element's leading "[COL:" and the trailing "(l/c-l/c)]" position with its
        // bracket. For example, "[[COL:SELECT:EMP.NAME(1/7-1/13)], [COL:SELECT:EMP.SAL(2/2-2/5)]]"
        // becomes "[SELECT:EMP.NAME, SELECT:EMP.SAL]".
        return columnInfos.toString().replaceAll("\\[COL:|\\(\\d+/\\d+-\\d+/\\d+\\)\\]", "");
    }

    /**
     * One {..} per unit; per statement its type letter (S, I, U, D), its tables as name/alias and
     * its columns.
     */
    private static String parse(String sql) throws SqlParseException {
        Oracle9iPLSql parser = new Oracle9iPLSql(new StringReader(sql));
        // parse must run before getResultBatchStatements. On bad input it throws the
        // SqlParseException the error test catches.
        parser.parse();
        StringBuffer sb = new StringBuffer();
        for (Iterator units = parser.getResultBatchStatements().iterator(); units.hasNext();) {
            sb.append('{');
            for (Iterator stmts = ((List) units.next()).iterator(); stmts.hasNext();) {
                Statement stmt = (Statement) stmts.next();
                // The offset from TYPE_SELECT picks S, I, U or D. Any type beyond those four would
                // throw StringIndexOutOfBoundsException and fail the test.
                sb.append("SIUD".charAt(stmt.getStatementType() - Statement.TYPE_SELECT));
                for (Iterator tables = stmt.getTableNames().iterator(); tables.hasNext();) {
                    TableName table = (TableName) tables.next();
                    // A null name or alias prints as "null": T/null is a table without an alias,
                    // and null/V is an inline view.
                    sb.append(' ').append(table.getName()).append('/').append(table.getAlias());
                }
                sb.append(columns(stmt.getColumnInfos()));
            }
            sb.append('}');
        }
        return sb.toString();
    }

    @Test
    public void analyzesTheExampleQuery() throws Exception {
        // Builds the analyzer the same way the example program does. The whole text, ending in one
        // semicolon, is one unit.
        SqlAnalyzer analyzer = new SqlAnalyzer();
        analyzer.setSqlParser(new SqlParserOracle9iAdapter());
        Result result = analyzer.doAnalyze("SELECT E.NAME, D.DNAME FROM EMP E, DEPT D WHERE E.DEPTNO = D.DEPTNO"
                        + " AND E.SAL > (SELECT AVG(SAL) FROM EMP);");
        assertEquals(1, result.getBatchSize());
        assertEquals(Statement.TYPE_SELECT, result.getStatementType(0));
        // DEPT comes before EMP although EMP is written first, and EMP appears once although the
        // subquery reads it again.
        assertEquals("[DEPT, EMP]", result.getTableNames(0).toString());
        // Aliases E and D resolve to table names. The subquery's SAL comes last, after the outer
        // WHERE columns, with use SELECT because it sits in the subquery's select list.
        assertEquals("[SELECT:EMP.NAME, SELECT:DEPT.DNAME, SELECT_WHERE:EMP.DEPTNO, SELECT_WHERE:DEPT.DEPTNO,"
                        + " SELECT_WHERE:EMP.SAL, SELECT:EMP.SAL]", columns(result.getColumnInfos(0)));
    }

    @Test
    public void useTypeFollowsTheClause() throws Exception {
        // START WITH columns and both sides of PRIOR get CONNECTBY, and HAVING columns count as
        // SELECT_WHERE. The INSERT value C yields no column while the UPDATE right side B counts
        // as UPDATE. Binds and literals yield nothing.
        assertEquals("{S T/null[SELECT:T.A, SELECT_WHERE:T.B, CONNECTBY:T.C, CONNECTBY:T.D, CONNECTBY:T.E,"
                        + " GROUPBY:T.F, SELECT_WHERE:T.G, ORDERBY:T.H]}"
                        + "{I T/null[INSERT:T.A, INSERT:T.B]}"
                        + "{U T/null[UPDATE:T.A, UPDATE:T.B, UPDATE_WHERE:T.C]}"
                        + "{D T/null[DELETE_WHERE:T.A]}",
                        parse("SELECT A FROM T WHERE B = 1 START WITH C IS NULL CONNECT BY PRIOR D = E"
                                        + " GROUP BY F HAVING COUNT(G) > 1 ORDER BY H DESC;"
                                        + " INSERT INTO T (A, B) VALUES (1, C);"
                                        + " UPDATE T SET A = B + 1 WHERE C = :C;"
                                        + " DELETE FROM T WHERE A = 'x';"));
    }

    @Test
    public void ownerComesFromAliasTableOrSingleTable() throws Exception {
        // Alias E maps to EMP, a qualifier equal to a table name stays, and the unknown qualifier
        // Q gives _VIEW_. An unqualified column gets null when there are two tables but the table
        // itself when there is one. The outer-joined table keeps its schema and database link.
        assertEquals("{S EMP/E SCOTT.DEPT@LNK/X[SELECT:EMP.A, SELECT:EMP.B, SELECT:_VIEW_.C, SELECT:null.D,"
                        + " SELECT_WHERE:EMP.K, SELECT_WHERE:SCOTT.DEPT@LNK.K]}{S EMP/null[SELECT:EMP.D]}",
                        parse("SELECT E.A, EMP.B, Q.C, D FROM EMP E LEFT OUTER JOIN SCOTT.DEPT@LNK X ON E.K = X.K;"
                                        + " SELECT D FROM EMP;"));
    }

    @Test
    public void subqueriesComeBeforeTheirStatementAndBlockStatementsInTextOrder() throws Exception {
        // In the first unit, the FROM and WHERE subqueries are listed before the outer statement,
        // whose columns through V get _VIEW_. With UNION the second branch is listed first. The
        // bare ";" gives no unit, and the PL/SQL block forms one unit with its statements in text
        // order.
        assertEquals("{S T/null[SELECT:T.A]S U/null[SELECT:U.B]S null/V[SELECT:_VIEW_.A, SELECT_WHERE:_VIEW_.A]}"
                        + "{S U/null[SELECT:U.B]S T/null[SELECT:T.A]}"
                        + "{S T/null[SELECT:T.A]U U/null[UPDATE:U.B]}",
                        parse("SELECT V.A FROM (SELECT A FROM T) V WHERE V.A IN (SELECT B FROM U);"
                                        + " SELECT A FROM T UNION SELECT B FROM U; ;"
                                        + " DECLARE X NUMBER; BEGIN SELECT A INTO X FROM T; UPDATE U SET B = 1; END;"));
    }

    @Test
    public void positionsAreZeroBasedColumnsWithATabAsOne() throws Exception {
        // Lines count from 1 and columns from 0, with the tab as one column. The span starts at
        // the qualifier and its end is exclusive, so 1/7-1/13 covers "E.NAME" and 2/5 ends "SAL"
        // after two spaces.
        List units = new SqlParserOracle9iAdapter().parse("SELECT\tE.NAME,\n  SAL FROM EMP E;");
        assertEquals("[[COL:SELECT:EMP.NAME(1/7-1/13)], [COL:SELECT:EMP.SAL(2/2-2/5)]]",
                        ((Statement) ((List) units.get(0)).get(0)).getColumnInfos().toString());
    }

    @Test
    public void syntaxAndLexicalErrorsBecomeSqlParseException() {
        String[] sqls = { "SELECT FROM;", "SELECT ^ FROM T;", "SELECT 'abc FROM T;" };
        // A syntax error keeps the parser's ParseException as its cause. A stray character and an
        // unclosed quote fail in the lexer as TokenMgrError. Both messages carry the line and
        // column text.
        Class[] causes = { ParseException.class, TokenMgrError.class, TokenMgrError.class };
        for (int i = 0; i < sqls.length; i++) {
            try {
                parse(sqls[i]);
                fail(sqls[i]);
            } catch (SqlParseException e) {
                assertEquals(sqls[i], causes[i], e.getCause().getClass());
                assertTrue(e.getMessage(), e.getMessage().indexOf("line 1, column ") > 0);
            }
        }
    }

    @Test
    public void tokenManagerGivesTheCommittedKinds() {
        // Feeds each token image back through a fresh token manager and expects its own kind. The
        // loop starts at 5 and jumps from 137 straight to 150.
        for (int kind = 5; kind < Oracle9iPLSqlConstants.tokenImage.length; kind = kind == 137 ? 150 : kind + 1) {
            String image = Oracle9iPLSqlConstants.tokenImage[kind];
            // Token images are stored in quotes, so the first and last characters are cut off
            // before lexing.
            image = image.substring(1, image.length() - 1);
            Oracle9iPLSqlTokenManager tokens = new Oracle9iPLSqlTokenManager(new SimpleCharStream(new StringReader(image)));
            assertEquals(image, kind, tokens.getNextToken().kind);
        }
    }

    @Test
    public void acceptsTheSqlAndPlSqlOfTheSpec() throws Exception {
        // The six units are the large query, the INSERT, the UPDATE, the DELETE, the labelled
        // block with its nested declarations, and the final anonymous block. Only the count is
        // checked, so the test mainly shows that all of this text parses without error.
        assertEquals(6, new SqlParserOracle9iAdapter().parse(
                        "SELECT DISTINCT A AS X, B Y, T.*, COUNT(DISTINCT C), F(P => 1), COUNT(*) OVER (PARTITION BY D"
                        + " ORDER BY E ROWS BETWEEN UNBOUNDED PRECEDING AND CURRENT ROW), CASE WHEN A = 1 THEN 'a'"
                        + " ELSE 'b' END, CASE A WHEN 1 THEN 2 END, CAST(A AS NUMBER(10, 2)), -A + +B * 2 / 3 ** 2 || 'x',"
                        + " DATE '2000-01-01', 1.5E3, .5 /*+ hint */ FROM SCOTT.T@LNK T INNER JOIN U ON U.A = T.A"
                        + " RIGHT JOIN W ON W.A(+) = T.A FULL OUTER JOIN (SELECT A FROM X) V ON V.A = T.A -- comment\n"
                        + " WHERE A <> 1 AND B != 2 AND C <= 3 AND D >= 4 AND E = ANY (1, 2) AND F NOT IN (SELECT A FROM X)"
                        + " AND G NOT BETWEEN 1 AND 2 AND H NOT LIKE 'a%' ESCAPE '!' AND I IS NOT NULL"
                        + " AND NOT EXISTS (SELECT 1 FROM X) AND (A, B) IN ((1, 2)) AND 'it''s' = :B1"
                        + " GROUP BY A HAVING COUNT(*) > 1 INTERSECT SELECT A FROM X MINUS (SELECT A FROM X)"
                        + " ORDER SIBLINGS BY 1 ASC NULLS FIRST FOR UPDATE OF A WAIT 5;"
                        + " INSERT INTO T X (A) SELECT A FROM U RETURNING A INTO :A;"
                        + " UPDATE T X SET (A, B) = (SELECT A, B FROM U) WHERE A = 1;"
                        + " DELETE T WHERE A = 1;"
                        + "<<l>> DECLARE"
                        + " V NUMBER(10, 2) := 0; C CONSTANT VARCHAR2(20 CHAR) NOT NULL DEFAULT 'x';"
                        + " V2 EMP.SAL%TYPE; R EMP%ROWTYPE; E EXCEPTION; PRAGMA EXCEPTION_INIT(E, -20001);"
                        + " TYPE TT IS TABLE OF NUMBER INDEX BY BINARY_INTEGER; TYPE TR IS RECORD (A NUMBER, B DATE);"
                        + " TYPE TC IS REF CURSOR; CV TC; TAB TT;"
                        + " CURSOR C1 (P IN NUMBER) IS SELECT A FROM T WHERE B = P;"
                        + " PROCEDURE PR (P1 IN OUT NUMBER, P2 OUT VARCHAR2) IS Z NUMBER; BEGIN P1 := P1 + 1; END PR;"
                        + " FUNCTION FN (P NUMBER DEFAULT 1) RETURN NUMBER IS BEGIN RETURN P * 2; END;"
                        + " BEGIN SELECT A INTO V FROM T; TAB(1) := FN(2); PR(V, C); PKG.PROC('x' || V);"
                        + " IF V > 1 THEN NULL; ELSIF V < 0 THEN V := 0; ELSE V := 1; END IF;"
                        + " <<l1>> LOOP EXIT l1 WHEN V > 10; V := V + 1; END LOOP l1; WHILE V > 0 LOOP V := V - 1; END LOOP;"
                        + " FOR I IN REVERSE 1..10 LOOP GOTO l2; END LOOP; FOR R IN C1(1) LOOP NULL; END LOOP;"
                        + " FOR R IN (SELECT A FROM T) LOOP NULL; END LOOP; FORALL I IN 1..TAB.COUNT DELETE FROM T WHERE A = TAB(I);"
                        + " OPEN C1(1); FETCH C1 INTO V; CLOSE C1; OPEN CV FOR SELECT A FROM T;"
                        + " IF C1%NOTFOUND OR SQL%ROWCOUNT = 0 THEN RAISE E; END IF;"
                        + " COMMIT WORK; ROLLBACK TO SAVEPOINT S; SAVEPOINT S; SET TRANSACTION READ ONLY;"
                        + " LOCK TABLE T, U IN ROW SHARE MODE NOWAIT; BEGIN TAB.DELETE; END; RETURN;"
                        + " EXCEPTION WHEN E THEN ROLLBACK; WHEN NO_DATA_FOUND OR OTHERS THEN RAISE; END l;"
                        + " BEGIN NULL; END;").size());
    }
}
