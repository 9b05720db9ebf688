/*
 * Tests the small XML reader and writer. ArgList splits a tag's attributes into NVPair name and
 * value pairs, and XmlDoc parses a string or a Reader into a tree of XmlNode. The tests also find
 * nodes by a path whose separator can be chosen, and write the tree back either on one line or
 * indented with tabs. XML is the shared sample: a declaration and a comment come before root,
 * which holds two items with id attributes and a box with one nested node.
 */
package ca.zalrilia.utils;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlTest {
  static final String XML = "<?xml version=\"1.0\"?>\n<!-- list -->\n<root>\n"
      + "  <item id=\"1\">one</item>\n  <item id=\"2\">two</item>\n"
      + "  <box><inner>x</inner></box>\n</root>\n";

  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * ArgList is read through a raw get, so items come back as Object and are cast to NVPair.
   */
  private static NVPair pair(ArgList args, int i) {
    return (NVPair) args.get(i);
  }

  @Test public void argListParsesPairsInOrderKeepingQuotedBlanksAndEquals() {
    // The leading blanks, the tag name and the closing > yield no pairs, and a quoted value keeps
    // its spaces and = signs.
    ArgList args = new ArgList("  <img src=\"a.gif\" alt=\"big cat = x\">");
    assertEquals(2, args.size());
    assertEquals("src", pair(args, 0).getName());
    assertEquals("a.gif", pair(args, 0).getValue());
    assertEquals("alt", pair(args, 1).getName());
    assertEquals("big cat = x", pair(args, 1).getValue());
  }

  @Test public void argListGetsAndSetsByNameIgnoringCase() {
    ArgList args = new ArgList("<a HREF=\"x\" href=\"second\">");
    // Lookups ignore case and take the first matching name, so HREF is found before href.
    assertEquals("x", args.getNVPairValue("href"));
    assertTrue(args.setNVPairValue("Href", "y"));
    assertEquals("y", pair(args, 0).getValue());
    // Setting a value changes only that first match.
    assertEquals("second", pair(args, 1).getValue());
    assertNull(args.getNVPair("none"));
    assertNull(args.getNVPairValue("none"));
    // Setting an unknown name returns false and adds nothing.
    assertFalse(args.setNVPairValue("none", "z"));
    assertEquals(2, args.size());
  }

  @Test public void argListReadsNamesWithoutValuesAndUnquotedValues() {
    // A name with no = becomes a pair with a null value, whether it comes last or between other
    // pairs.
    ArgList args = new ArgList("<input type=\"box\" checked>");
    assertEquals(2, args.size());
    assertEquals("checked", pair(args, 1).getName());
    assertNull(pair(args, 1).getValue());
    args = new ArgList("<input checked disabled name=\"n\">");
    assertEquals(3, args.size());
    assertEquals("disabled", pair(args, 1).getName());
    assertNull(pair(args, 1).getValue());
    assertEquals("n", args.getNVPairValue("name"));
    // Unquoted values end at the next blank or at the closing >.
    args = new ArgList("<td width=100 align=\"left\" height=7>");
    assertEquals(3, args.size());
    assertEquals("100", args.getNVPairValue("width"));
    assertEquals("left", args.getNVPairValue("align"));
    assertEquals("7", args.getNVPairValue("height"));
    // In a self-closing tag the trailing / is not read as a name or as part of one.
    args = new XmlDoc("<x flag/>").getRootNode().getArgs();
    assertEquals(1, args.size());
    assertEquals("flag", pair(args, 0).getName());
  }

  @Test public void parsesStringAndFileSkippingCommentAndControl() throws Exception {
    XmlDoc doc = new XmlDoc(XML);
    // The declaration and the comment are skipped, so root is the first node; its three children
    // are the two items and box.
    XmlNode root = doc.getRootNode();
    assertEquals("root", root.getName());
    assertEquals(3, root.getNodeCount());
    // getNode counts from zero, so index 1 is the second item.
    assertEquals("2", root.getNode(1).getNVPairValue("id"));
    assertEquals("two", root.getNode(1).getData());

    File file = tmp.newFile("doc.xml");
    Files.write(file.toPath(), XML.getBytes("UTF-8"));
    // Parsing through a Reader must give the same tree, compared by its one-line text.
    assertEquals(doc.toString(), new XmlDoc(new FileReader(file)).toString());
  }

  @Test public void findsNodesByPath() {
    XmlDoc doc = new XmlDoc(XML);
    // The path starts with the root's own name; findNode returns the first node at the end of it.
    XmlNode item = doc.findNode("root.item");
    assertEquals("one", item.getData());
    assertEquals("1", item.getNVPair("id").getValue());
    // Matching ignores case, and the separator can be given.
    assertEquals("x", doc.getRootNode().findNode("ROOT/box/Inner", "/").getData());
    assertNull(doc.findNode("root.none"));
    // A path whose first step isn't the root's name finds nothing.
    assertNull(doc.findNode("other.item"));

    // findNodes returns every node at the end of the path, in document order.
    ArrayList items = doc.findNodes("root.item");
    assertEquals(2, items.size());
    assertEquals("two", ((XmlNode) items.get(1)).getData());
    assertEquals(1, doc.getRootNode().findNodes("root|box|inner", "|").size());
    assertTrue(doc.findNodes("root.none").isEmpty());
    assertTrue(doc.findNodes("other.item").isEmpty());

    // A missing step in the middle stops the search.
    assertNull(doc.findNode("root.none.box"));
    assertTrue(doc.findNodes("root.none.item").isEmpty());
    XmlDoc nested = new XmlDoc("<root><b><c/><b><x>deep</x></b><x>right</x></b></root>");
    // The deep x sits at root.b.b.x, so only the x directly under the outer b matches root.b.x,
    // even though the inner b has the name of a path step.
    assertEquals("right", nested.findNode("root.b.x").getData());
    items = nested.findNodes("root.b.x");
    assertEquals(1, items.size());
    assertEquals("right", ((XmlNode) items.get(0)).getData());
  }

  @Test public void writesIndentedOrOnOneLine() {
    XmlDoc doc = new XmlDoc("<a><b x=\"1\"/><c>t</c></a>");
    // The one-line form has no declaration. A childless node without data is closed in its own
    // tag, with a space before />.
    assertEquals("<a><b x=\"1\" /><c>t</c></a>", doc.toString());
    // toString(0) starts at depth 0, puts each tag on its own line indented one tab per level, and
    // ends with a newline; a node holding only data stays on one line.
    assertEquals("<a>\n\t<b x=\"1\" />\n\t<c>t</c>\n</a>\n", doc.toString(0));
  }

  @Test public void writesNodeBuiltByHand() {
    XmlNode node = new XmlNode();
    // setName is given a whole start tag, yet the output keeps only its name; setArgs takes the
    // attributes from the same text.
    node.setName("<doc v=\"2\">");
    node.setArgs("<doc v=\"2\">");
    XmlNode child = new XmlNode();
    child.setName("k");
    child.setData("d");
    node.addNode(child);
    // addNode appends children in order, and the empty child named e is written closed in its own
    // tag.
    node.addNode(new XmlNode());
    node.getNode(1).setName("e");
    assertEquals("<doc v=\"2\"><k>d</k><e /></doc>", node.toString());
    // The written text parses back into the same structure.
    assertEquals("d", new XmlDoc(node.toString()).findNode("doc.k").getData());
  }

  @Test public void staticTagWriters() {
    // Each level of indent adds one tab, and startTag and argTag put a space after the arguments.
    assertEquals("\t<a x=1 >", XmlDoc.startTag("a", "x=1", 1));
    assertEquals("\t<a x=1 />", XmlDoc.argTag("a", "x=1", 1));
    // With null arguments, argTag writes no space before />.
    assertEquals("<a/>", XmlDoc.argTag("a", null, 0));
    assertEquals("\t\t</a>", XmlDoc.endTag("a", 2));
    assertEquals("\t<a>v</a>", XmlDoc.dataTag("a", "v", 1));
    assertEquals("<a k=2 >v</a>", XmlDoc.dataTag("a", "v", "k=2", 0));
    // parseTagType gives the bare name from a start tag, an end tag or a self-closing tag.
    assertEquals("a", XmlDoc.parseTagType("<a x=1>"));
    assertEquals("a", XmlDoc.parseTagType("</a>"));
    assertEquals("a", XmlDoc.parseTagType("<a/>"));
  }
}
