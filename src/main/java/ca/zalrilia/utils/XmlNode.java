/*
 * Holds one element of an XML tree (tag name, attribute list, text data and child nodes) and
 * writes the subtree back out as markup. The child list stays null until the first addNode or
 * setNodes call. Path lookups split a delimited path: the first token must match this node's own
 * name, and each later token must match a child of the node reached so far, ignoring case.
 * toString recurses through the children and indents by level only when level is zero or more.
 */
package ca.zalrilia.utils;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * <p>Title: XmlNode</p>
 * <p>Description: XML Document Node</p>
 */
public class XmlNode {
	private String name;
	private ArgList args;
	private String data; // used if there are no leafs, instead of tags
	private ArrayList nodes;

	public XmlNode() {
	}
  
	public ArgList getArgs() {
		return args;
	}
  
	public void setArgs(ArgList argList) {
		this.args = argList;
	}
  
	public void setArgs(String arguments) {
		setArgs(new ArgList(arguments));
	}
  
	public String getData() {
		return data;
	}
	
	public void setData(String value) {
		data = value;
	}
  
	public NVPair getNVPair(String nvpName) {
		return args.getNVPair(nvpName);
	}
  
	/**
	 * Returns null when no attribute has that name.
	 */
	public String getNVPairValue(String nvpName) {
		String ret = null;
		NVPair nvpair = args.getNVPair(nvpName);
		if (nvpair != null) {
			ret = nvpair.getValue();
		}
		return ret;
	}
  
	public String getName() {
		return name;
	}
	
	public void setName(String value) {
		// A value starting with "<" is raw tag text, so XmlDoc.parseTagType extracts the name from
		// it; any other string is stored as it is.
		if (value.startsWith("<")) {
			name = XmlDoc.parseTagType(value);
		} else {
			name = value;
		}
	}
  
	public ArrayList getNodes() {
		return nodes;
	}
	
	public void setNodes(ArrayList value) {
		nodes = value;
	}
	
	public void addNode(XmlNode node) {
		if (nodes == null) {
			nodes = new ArrayList();
		}
		nodes.add(node);
	}
	
	/**
	 * Gives 0 while the child list is still null, so callers can loop over getNode without a null
	 * check.
	 */
	public int getNodeCount() {
		int ret = 0;
		if (nodes != null) {
			ret = nodes.size();
		}
		return ret;
	}
	
	public XmlNode getNode(int index) {
		return (XmlNode)nodes.get(index);
	}
	
	// Searches the path in a '.' delimited list
	
	public XmlNode findNode(String path) {
		return findNode(path, ".");
	}
  
	// Searches the path in a list delimited by delim
	
	public XmlNode findNode(String path, String delim) {
		String token = null;
		XmlNode xnode = null;
		XmlNode node = this;
		StringTokenizer st = new StringTokenizer(path, delim);
		if (st.hasMoreTokens()) {
			token = st.nextToken();
			// For example, the path "root.item" on a node named "Root" passes this check and then
			// searches its children for "item".
			if (node.getName().equalsIgnoreCase(token)) {
				if (st.hasMoreTokens()) {
					while (st.hasMoreTokens()) {
						token = st.nextToken();
						xnode = null;
						for (int i = 0; i < node.getNodeCount(); i++) {
							xnode = node.getNode(i);
							// Names are matched ignoring case. The first child matching each token
							// is taken, and the first matching the last token is returned.
							if (xnode.getName().equalsIgnoreCase(token)) {
								if (!st.hasMoreTokens()) {
      								return xnode; // Hit it!
     								} else {
     									node = xnode;
     									break;
     								}
							}
						}
						// Node only equals xnode after a match has been assigned and the loop has
						// broken out. For example, with children [a, b] and token "c", the loop
						// ends with xnode = b and node still the parent, so null is returned.
						if (node != xnode) {
							return null; // a token matched no child
						}
					}
				} else {
					// A one-token path that matches this node's name returns this node itself.
					return node; 
				}
			}
		}
		return null; // no hit
	}
	
	public ArrayList findNodes(String path) {
		return findNodes(path, ".");
	}
	
	// Searches the path in a list delimited by delim

	public ArrayList findNodes(String path, String delim) {
		boolean found = false;
		ArrayList nlist = new ArrayList();
		String token = null;
		XmlNode xnode = null;
		XmlNode node = this;
		StringTokenizer st = new StringTokenizer(path, delim);
		if (st.hasMoreTokens()) {
			token = st.nextToken();
			// Unlike findNode, a one-token path gives an empty list even when it matches, because
			// only children are ever added. Intermediate tokens follow the first matching child,
			// while the last token collects every matching child.
			if (node.getName().equalsIgnoreCase(token)) {
				while (st.hasMoreTokens()) {
					token = st.nextToken();
					found = false;
					for (int i = 0; i < node.getNodeCount(); i++) {
						xnode = node.getNode(i);
						if (xnode.getName().equalsIgnoreCase(token)) {
							if (!st.hasMoreTokens()) {
  								nlist.add(xnode);
 								} else {
 									node = xnode;
 									found = true;
 									break;
 								}
						}
					}
					if (!found) {
						break; // the last token, or one that matched no child
					}
				}
			} 
		}
		return nlist;
	}
	
	public String toString() {
		// Level -1 gives compact output with no tabs or newlines, and the same -1 is passed down
		// to every child.
		return toString(-1);
	}
  
	public String toString(int level) {
		int numItems = 0;
		int childLevel = 0;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < level; i++) {
			sb.append("\t");
		}
		sb.append("<");
		sb.append(getName());
		if (args != null) {
			numItems = args.size();
			if (numItems > 0) {
				for (int i = 0; i < numItems; i++) {
					NVPair arg = (NVPair)args.get(i);
					sb.append(" ");
					sb.append(arg.getName());
					sb.append("=\"");
					sb.append(arg.getValue());
					sb.append("\"");
				}
			}
		}
		// Branches or CDATA
		if (((nodes == null) || (nodes.size() == 0)) && (getData() == null)) {
			// With no children and no data, the element closes itself.
			sb.append(" />");
			if (level >= 0) {
				sb.append("\n"); // pretty formatting
			}
		} else {
			sb.append(">");
			// The newline is left out when data exists, so the text follows ">" directly.
			if ((getData() == null) && (level >= 0)) {
				sb.append("\n"); // pretty formatting
			}
			if (nodes != null) {
				numItems = nodes.size();
				if (numItems != 0) {
					for (int i = 0; i < numItems; i++) {
						XmlNode node = (XmlNode)nodes.get(i);
						if (level >= 0) {
							// For example, a root at level 0 renders its children at level 1, each
							// indented by one tab.
							childLevel = level + 1;
						} else {
							childLevel = level;
						}
						sb.append(node.toString(childLevel));
					}
				}
			}
			if (getData() == null) {
				for (int i = 0; i < level; i++) {
					sb.append("\t");
				}
			} else {
				// Data is appended as it is, after any children.
				sb.append(getData());
			}
			sb.append("</");
			sb.append(name);
			sb.append(">");
			if (level >= 0) {
				sb.append("\n"); // pretty formatting
			}
		}
		return sb.toString();
	}
}
