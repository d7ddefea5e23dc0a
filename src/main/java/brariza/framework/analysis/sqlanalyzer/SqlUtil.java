package brariza.framework.analysis.sqlanalyzer;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Text;

public class SqlUtil {

    /**
     * Matches #name# placeholders, including dotted or indexed ones like #user.id# or #list[0]#.
     */
    private Pattern sharpPattern = Pattern.compile("#[a-zA-Z0-9_\\.\\[\\]]*#");
    
    private String nvl(String n) {
        return n==null ? "" : n; 
    }
    
    private String removeSharp(String s) {
        // Each placeholder becomes an empty SQL literal so the text parses as SQL, e.g. "ID =
        // #id#" becomes "ID = ''".
        return sharpPattern.matcher(s).replaceAll("''");
    }

    /**
     * Flattens an element built from nested tags into one SQL string, taking every dynamic branch
     * at once.
     */
    public static String transformIBatisTagToPlainSQLString(Element ibatisStmtElement) {
        return new SqlUtil()._transformIBatisTagToPlainSQLString(ibatisStmtElement);
    }
    
    private String _transformIBatisTagToPlainSQLString(Element ibatisStmtElement) {
        final StringBuffer plainSql = new StringBuffer(256);
        
        //<statement>|<insert>|<select> 태그안에 있는 모든 child들을 순차적으로 조회해서 처리한다.
        for(Iterator contentIter = ibatisStmtElement.getContent().iterator(); contentIter.hasNext(); ) {
            Content child = (Content) contentIter.next();
            
            // At the top level every element but selectKey is expanded, so conditional tags
            // outside a dynamic tag keep their text. selectKey holds a query of its own.
            if(child instanceof Element) {
                if ("dynamic".equals( ((Element)child).getName() )) {
                    transformDynamicOrIterateTag((Element)child, plainSql, false);
                }
                else if ("iterate".equals( ((Element)child).getName() )) {
                    transformDynamicOrIterateTag((Element)child, plainSql, false);
                }
                else if (!"selectKey".equals( ((Element)child).getName() )) {
                    transformDynamicOrIterateTag((Element)child, plainSql, false);
                }
            }
            else if (child instanceof Text) {
                plainSql.append(this.removeSharp(((Text) child).getText()));
            }
        }
        
        return plainSql.toString();
    }
    
    /**
     * Writes prepend, open, the children and close in that order. A missing attribute adds
     * nothing; a space always follows the prepend, so it stays apart from the text after it.
     */
    private void transformDynamicOrIterateTag(Element dynamicTagNode, final StringBuffer outputString, final boolean removePrepend) {
    	final String prepend = dynamicTagNode.getAttributeValue("prepend");
        final String open = dynamicTagNode.getAttributeValue("open");
        final String close = dynamicTagNode.getAttributeValue("close");
        
        //prepend, open 붙인다.
        if (!removePrepend) {
            outputString.append(this.nvl(prepend)).append(' ');
        }
    	outputString.append(this.nvl(open));
    	
    	List conditionNodes = dynamicTagNode.getContent();
        // Text children do not clear the flag. Only the first child element loses its prepend.
        boolean firstElem = true;    // open 뒤에 오는 첫번째 prepend attribute를 제거하기 위한 flag 변수

        for(Iterator contentIter = conditionNodes.iterator(); contentIter.hasNext(); ) {
        	Content child = (Content) contentIter.next();
        	if(child instanceof Element) {
        		// Nested elements of any name are expanded the same way, so every conditional
        		// branch ends up in the output.
        		transformDynamicOrIterateTag((Element)child, outputString, firstElem);
        		firstElem = false;
        	}
        	else if(child instanceof Text) {
        		outputString.append(this.removeSharp(((Text) child).getText()));
        	}
        }
        //close 붙인다.
    	outputString.append(this.nvl(close));
    }
}
