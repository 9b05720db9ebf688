package ca.zalrilia.utils;

import java.awt.Component;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Static helpers for shell-style wildcard matching, image loading and literal substring
 * replacement. match handles a leading '!' and '*', and _match walks the rest of the pattern; the
 * two call each other whenever a '*' appears.
 */
public class Utils {
  /*
  * Shell style pattern matching
  */
  public static boolean match(String str, String pattern) {
    boolean   not    = false;
    boolean   result = false;
    int       p      = 0;
    int       plen   = pattern.length();
    int       s      = 0;
    int       slen   = str.length();

    if(pattern.charAt(p)=='!') {
      p++;
      not = true;
    }

    // A leading '*' tries the rest of the pattern against each suffix of str; "*.txt" on "a.txt"
    // fails on "a.txt" and succeeds on ".txt". A lone '*' matches anything.
    if(pattern.charAt(p++)=='*') {
      if(p==plen) {
        result = true;
      }
      while(s<slen && result==false) {
        if(_match(str.substring(s++), pattern.substring(p))) {
          result = true;
        }
      }
    } else {
      // p was already advanced past the first pattern character, so p-1 hands _match the pattern
      // from its start.
      result = _match(str.substring(s++), pattern.substring(p-1));
    }
    if(not) {
      return(!result);
    }
    return(result);
  }
    
  public static boolean _match(String str, String pattern) {
    boolean   found_flag  = false;
    boolean   not_flag    = false;
    int       p           = 0;
    int       plen        = pattern.length();
    int       s           = 0;
    int       slen        = str.length();
      
    while(p!=plen && s!=slen) {
      switch(pattern.charAt(p)) {
        case '?':
          p++;
          s++;
          break;
        case '*':
          return(match(str.substring(s++),pattern.substring(p)));
        // A class such as [abc] or [^abc] consumes one character of str, and it fails when
        // membership disagrees with the ^ flag.
        case '[':
          p++;
          not_flag = (pattern.charAt(p)=='^');
          if(not_flag) {
            p++;
          }
          found_flag = false;
          while(p!=plen&&pattern.charAt(p++)!=']') {
            if(pattern.charAt(p-1)==str.charAt(s)) {
              found_flag = true;
            }
          }
          if(found_flag==not_flag) {
            return(false);
          }
          s++;
          break;
        default:
          if(pattern.charAt(p)!=str.charAt(s)) {
            return(false);
          }
          p++;
          s++;
          break;
        }
      }
    // Succeeds only when str is used up and the pattern is either used up or has just one trailing
    // '*' left.
    return((p==plen || (pattern.charAt(p)=='*'&&(++p)==plen))&&s==slen);
  }

  /**
   * Search for image in local filesystem first then in resource tree
   */
  public static ImageIcon getImage(Component comp, String imageFile) {
    File f = null;
    ImageIcon imageIcon = null;
    URL url = null;

    try {
      f = new File(imageFile);
      if (f.exists()) {
        imageIcon = new ImageIcon(imageFile);
      } else {
        // The name is not a file on disk, so it is looked up as a resource relative to comp's
        // class; any exception is printed and null is returned.
        url = comp.getClass().getResource(imageFile);
        imageIcon = new ImageIcon(url);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return imageIcon;
  }

  /**
   * Replace one string with another scanning the whole string
   */
   public static String replace(String str, String pattern, String replace) {
     int s = 0;
     int e = 0;
     StringBuffer result = new StringBuffer();

     // Matches are replaced left to right without overlap, and inserted text is not rescanned:
     // replace("a-b-c", "-", "+") gives "a+b+c".
     while ((e = str.indexOf(pattern,s)) >= 0) {
       result.append(str.substring(s, e));
       result.append(replace);
       s = e + pattern.length();
     }
     result.append(str.substring(s));
     return result.toString();
   }
}
