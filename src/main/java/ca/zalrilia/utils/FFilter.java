/*
 * Accepts files whose name ends with any of the comma-separated endings given to the constructor,
 * and describes them as a list of wildcard patterns. Matching is case-sensitive and tests only the
 * name, not the path.
 */
package ca.zalrilia.utils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class FFilter implements FileFilter {

	private ArrayList	patterns;

	/*******************************************************************
	Constructs a file filter object.
	
	@param patternString A comma delimited string containing file name
			endings such as ".html,.htm,.shtml"
	 ********************************************************************/
			
	public FFilter(String patternString) {
		StringTokenizer st;

		patterns = new ArrayList();

		// StringTokenizer drops empty tokens, so ".a,,.b" gives two endings, but blanks stay part
		// of an ending.
		st = new StringTokenizer(patternString, ",");
		while (st.hasMoreTokens()) {
			patterns.add(st.nextToken());
		}

	}

	public boolean accept(File file) {
		String fileName = null;
	
		fileName = file.getName ();
		for (int i = 0; i < patterns.size ();i++){
			// For example "index.HTML" fails ".html", while "page.html" matches it.
			if (fileName.endsWith((String)patterns.get (i))) {
				return true;
			}
		}
		return false;
	}

	public String getDescription() {
	
		StringBuffer sb = new StringBuffer ();
	
		// The endings ".html,.htm" give "*.html,*.htm".
		for (int i = 0; i < patterns.size();i++){
			if (i > 0) {
				sb.append (",");
			}
			sb.append ("*");
			sb.append ((String)patterns.get (i));
		}
		return sb.toString ();
	
	}
}
