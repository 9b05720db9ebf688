/*
 * Parses XML-like text into a tree of XmlNode objects with a hand-written scanner, and builds tag
 * strings for output. init walks the text with a cursor, getNextTag returns the next tag or text
 * run, and makeNode collects children recursively until it meets an end tag. Dotted-key searches
 * and printing are delegated to the root node. The scanner state (data, cpos, length and sb) is
 * shared between these methods, so parsing has to start in init.
 */
package ca.zalrilia.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * A simple class to keep XML docs in a searchable format without using a DOM or
 * SAX interface. Allows simple searches of the type a.b.c.d etc.
 */
public class XmlDoc {
  private boolean debug = false;

  public static final String PATH_DELIM = ".";
  private StringBuffer  sb;
  private String        data;
  private int           cpos;
  private int           length;
  private XmlNode       rootNode;

  public XmlDoc() {
  }

  public XmlDoc(FileReader fr) throws IOException {
    BufferedReader in = null;
    String         str = null;
    StringBuffer   sb = new StringBuffer();

    in = new BufferedReader(fr);
    // Each line break is replaced by a space, so text that spans lines keeps a gap between words.
    while((str = in.readLine())!=null) {
      sb.append(str);
      sb.append(" ");
    }
    in.close();


    init(sb.toString());
  }

  public XmlDoc(String data) {
    init(data);

    data = null;
    // The shared scan buffer is dropped once parsing is done.
    sb = null;
  }

  public void init(String data) {
    String        tag         = null;
    // sb must exist before getNextTag runs, because every call reuses it.
    sb = new StringBuffer();

    this.data = data;
    cpos = 0;
    length = data.length();

    while( (tag = getNextTag())!=null) {
      // Top-level text, comments and <?...?> tags are skipped; each other top-level tag builds a
      // node and replaces rootNode, so the last one found is kept.
      if(isTag(tag) && !isComment(tag) && !isControl(tag)) {
        rootNode = makeNode(tag);
      }
    }
  }

  private XmlNode makeNode(String tag) {
    XmlNode xmlNode = new XmlNode();

    xmlNode.setName(tag);
    xmlNode.setArgs(tag);
    if(!isSimpleTag(tag)) {
      // Reads tokens until any end tag, whatever its name, or until input runs out; for
      // "<a><b>x</b></a>", the call for <a> recurses for <b>, which takes "x" as data and stops at
      // </b>, and <a> then stops at </a>.
      while( ((tag = getNextTag()) != null) && !isEndTag(tag)) {

        if(isTag(tag)) {
          if(!isComment(tag) && !isControl(tag)) {
            xmlNode.addNode(makeNode(tag));
          }
        } else {
          xmlNode.setData(tag);
        }
      }
    }
    return(xmlNode);
  }

  private String getNextTag() {
    char  ch = 0;

    sb.setLength(0);

    if(cpos>=length) {
      return(null);
    }

    while(cpos<length && Character.isWhitespace(data.charAt(cpos))) {
      cpos++;
    }

    if(cpos>=length) {
      return(null);
    }

    // A '<' starts a tag that is copied through its closing '>'; anything else is text read up to,
    // but not including, the next '<', which leaves cpos on that '<'.
    if( (ch = data.charAt(cpos++)) == '<') {
      sb.append(ch);
      while(cpos<length && (ch = data.charAt(cpos++))!='>') {
        sb.append(ch);
      }
      sb.append(ch);
    } else {
      sb.append(ch);
      while(cpos<length && (ch = data.charAt(cpos))!='<') {
        sb.append(ch);
        cpos++;
      }
    }

    return(sb.toString().trim());
  }

  public static boolean isComment(String data) {
    boolean result = false;

    if(data.startsWith("<!--") && data.endsWith("-->")) {
      result = true;
    }
    return(result);
  }

  public static boolean isControl(String data) {
    boolean result = false;

    if(data.startsWith("<?") && data.endsWith("?>")) {
      result = true;
    }
    return(result);
  }

  public static boolean isTag(String data) {
    boolean result = false;

    // Requiring a length above 2 keeps "<>" from counting as a tag.
    if(data.startsWith("<") && data.endsWith(">") && data.length()>2) {
      result = true;
    }
    return(result);
  }

  public static boolean isSimpleTag(String data) {
    boolean result = false;

    if(isTag(data) && data.endsWith("/>")) {
      result = true;
    }
    return(result);
  }

  public static boolean isEndTag(String data) {
    boolean result = false;

    if(isTag(data) && data.startsWith("</")) {
      result = true;
    }

    return(result);
  }

  public String toString() {
    if(debug) {
      System.out.println("XmlDoc.toString:enter");
    }
    return(toString(-1));
  }

  public String toString(int tabs) {
    StringBuffer sb = new StringBuffer();

    sb.append(rootNode.toString(tabs));

    return(sb.toString());
  }

  public ArrayList findNodes(String key) {
    return(rootNode.findNodes(key));
  }

  public XmlNode getRootNode() {
    return(rootNode);
  }

  public XmlNode findNode(String key) {
    return(rootNode.findNode(key));
  }

  public static String argTag(String tag, String args, int tabs) {
    return(startTag(tag, args, tabs, true));
  }

  public static String startTag(String tag, String args, int tabs) {
    return(startTag(tag, args, tabs, false));
  }

  public static String startTag(String tag, String args, int tabs, boolean end) {
    StringBuffer sb = new StringBuffer();

    // Example: startTag("item", "id='1'", 2, false) gives two tabs followed by <item id='1' >;
    // with end set to true it closes with />.
    for(int i=0;i<tabs;i++) {
      sb.append("\t");
    }

    sb.append("<");
    sb.append(tag);

    if(args!=null) {
      sb.append(" ");
      sb.append(args);
      sb.append(" ");
    }

    if(end) {
      sb.append("/>");
    } else {
      sb.append(">");
    }

    return(sb.toString());
  }

  public static String endTag(String tag, int tabs) {
    StringBuffer sb = new StringBuffer();

    for(int i=0;i<tabs;i++) {
      sb.append("\t");
    }

    sb.append("</");
    sb.append(tag);
    sb.append(">");
    return(sb.toString());
  }

  public static String dataTag(String tag, String data, int tabs) {
    // Only the start tag is indented, so dataTag("n", "x", 1) yields a tab followed by <n>x</n> on
    // one line.
    return(startTag(tag, null, tabs) + data + endTag(tag, 0));
  }

  public static String dataTag(String tag, String data, String args, int tabs) {
    return(startTag(tag, args, tabs) + data + endTag(tag, 0));
  }

  public static String parseTagType(String token) {
    StringTokenizer st = new StringTokenizer(token);

    // Passing delimiters to nextToken skips '<', '/', '>', blanks and tabs, so both "<item a='1'>"
    // and "</item>" give "item".
    return(st.nextToken("< \t/>"));
  }
}
