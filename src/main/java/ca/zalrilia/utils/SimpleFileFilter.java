/*
 * A file chooser filter that accepts directories and any file whose name ends with one of the
 * given extensions.
 */
package ca.zalrilia.utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
  A class that implements a file filter.
*/
public class SimpleFileFilter extends FileFilter {
    String[] extensions;
    String description;

    public SimpleFileFilter( String extension ) {
	this(new String[] { extension }, null);
    }

    public SimpleFileFilter(String[] extensions, String description) {
	this.extensions = extensions ;
        // Without a description, the first extension is used, so "txt" gives "txt files". In that
        // case the array needs at least one element.
        this.description =
          description == null ? extensions[0] + " files" : description;
    }

    public boolean accept(File file) {
     boolean result = false ;
     String name = null ;
        // Directories are accepted so that they stay listed in the chooser.
        if( file.isDirectory()== true )
        {
          result = true ;
       }
       else
       {
        name = file.getName() ;
        for( int i = extensions.length - 1 ; result == false && i >= 0; i-- )
        {
          // The match is a case-sensitive test on the end of the name, so "txt" accepts "a.txt"
          // and "atxt" but not "A.TXT".
          if( name.endsWith( extensions[i] ) )
          {
	     result = true ;
          }
       }
       }
       return result ;
    }

    public String getDescription() {
	return description ;
    }
}
