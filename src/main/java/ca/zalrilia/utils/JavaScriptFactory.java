/*
 * Builds JavaScript source text for checking and collecting email addresses in a browser; each
 * method returns either one function definition or a script tag as a Java string, and nothing here
 * runs the script. The generated functions call one another by name: isValidEmailAddress calls
 * trim, getEmailAddress and emailConfirmed call isValidEmailAddress, and hasMemberEmail calls
 * isValidEmailAddress and getEmailAddress. A page therefore needs every function that its chosen
 * ones depend on. The script is built by concatenating begin(), the needed function strings and
 * end().
 */
package ca.zalrilia.utils;

public class JavaScriptFactory
{
  /**
   * Returns the opening script tag; the function text from the other methods runs as script only
   * when it is placed between this and end().
   */
  public static String begin()
  {
    return "\n<script language='JavaScript'>\n";
  }

  public static String end()
  {
    return "\n</script>\n";
  }

  public static String isValidEmailAddress()
  {
    StringBuffer sb = new StringBuffer() ;
    sb.append("\nfunction isValidEmailAddress( inputString )\n");
    sb.append("{\n");
    sb.append("var ready=true;\n");
    sb.append("var sub;\n");
    sb.append("var pos;\n");
    // Calls the generated trim function, so trim() output must also be on the page or this line
    // throws when it runs.
    sb.append("inputString = trim( inputString);\n");
    sb.append("if( inputString.length > 0 )\n");
    sb.append("{\n");
    sb.append("pos = inputString.indexOf(\"@\");\n");
    sb.append("if( pos <= 0 )\n");
    sb.append("ready = false;\n");
    sb.append("else\n");
    sb.append("{\n");
    sb.append("if( pos >= inputString.length-1 ) ready = false;\n");
    sb.append("if( ready )\n");
    sb.append("{\n");
    sb.append("sub = inputString.substring(pos + 1 , inputString.length );\n");
    sb.append("pos = sub.indexOf(\".\");\n");
    sb.append("if( pos <= 0 )\n");
    sb.append("ready = false;\n");
    sb.append("if( pos >= sub.length-1 )\n");
    sb.append("ready = false;\n");
    sb.append("}\n");
    sb.append("}\n");
    sb.append("}\n");
    sb.append("else\n");
    sb.append("{\n");
    sb.append("ready = false;\n");
    sb.append("}\n");
    sb.append("return ready;\n");
    sb.append("}\n");
    return sb.toString();
  }
  
  /**
   * The generated SqueezeEmail cuts the string at each space it finds and joins the two halves,
   * then searches again, so "a b c" becomes "ab c" and then "abc".
   */
  public static String squeezeEmail()
  {
    StringBuffer sb = new StringBuffer() ;
    sb.append("\nfunction SqueezeEmail( inputString )\n");
    sb.append("{\n");
    sb.append("var retValue = inputString;\n");
    sb.append("var s1;\n");
    sb.append("var s2;\n");
    sb.append("var i = retValue.indexOf(\" \");\n");
    sb.append("while( i > 0 )\n");
    sb.append("{\n");
    sb.append("s1 = retValue.substring(0,i );\n");
    sb.append("s2 = retValue.substring(i+1 , retValue.length );\n");
    sb.append("retValue = s1 + s2;\n");
    sb.append("i = retValue.indexOf(\" \");\n");
    sb.append("}\n");
    sb.append("return retValue;\n");
    sb.append("}\n");
    return sb.toString();
  }
  /**
   * The generated trim removes leading spaces, then trailing spaces, then repeatedly cuts one
   * space out of each pair of adjacent spaces. For example, "  a   b " becomes "a   b", then "a
   * b", then "a b". Only the space character is handled, not tabs or newlines.
   */
  public static String trim()
  {
    StringBuffer sb = new StringBuffer() ;
    sb.append("\nfunction trim(inputString)\n");
    sb.append("{");
    sb.append("var s1;\n");
    sb.append("var s2;\n");
    sb.append("var retValue = inputString;\n");
    sb.append("var ch = retValue.substring(0, 1);\n");
    sb.append("while (ch == \" \")\n");
    sb.append("{ // Check for spaces at the beginning of the string\n");
    sb.append("retValue = retValue.substring(1, retValue.length);\n");
    sb.append("ch = retValue.substring(0, 1);\n");
    sb.append("}\n");
    sb.append("ch = retValue.substring(retValue.length-1, retValue.length);\n");
    sb.append("while (ch == \" \")\n");
    sb.append("{ // Check for spaces at the end of the string\n");
    sb.append("retValue = retValue.substring(0, retValue.length-1);\n");
    sb.append("ch = retValue.substring(retValue.length-1, retValue.length);\n");
    sb.append("}\n");
    sb.append("var i = retValue.indexOf(\"  \");\n");
    sb.append("while ( i > 0 )\n");
    sb.append("{ // Note that there are two spaces in the string - look for multiple spaces within the string\n");
    sb.append("s1 = retValue.substring(0,i + 1);\n");
    sb.append("s2 = retValue.substring(i+2, retValue.length );\n");
    sb.append("retValue = s1 + s2;\n");
    sb.append("i = retValue.indexOf(\"  \");\n");
    sb.append("}\n");
    sb.append("return retValue; // Return the trimmed string back to the user\n");
    sb.append("}\n");
    return sb.toString();
  }
  
  /**
   * The generated isBlank returns true only for the empty string, so "  " returns false unless it
   * is passed through trim first.
   */
  public static String isBlank()
  {
    StringBuffer sb = new StringBuffer() ;
    sb.append("\nfunction isBlank(strng )\n");
    sb.append("{\n");
    sb.append("if (strng == \"\")\n");
    sb.append("return true;\n");
    sb.append("return false;\n");
    sb.append("}\n");    
    return sb.toString();
  }
  

  /**
   * The generated function asks for the address twice. It returns the address only when both
   * entries pass isValidEmailAddress and are identical. Cancelling either prompt returns null.
   */
  public static String getEmailAddress()
  {
    StringBuffer sb = new StringBuffer() ;
    sb.append("\nfunction getEmailAddress()\n");
    sb.append("{\n");
    sb.append("var result = null;");
    sb.append("var email1 = prompt( 'Please enter your email address.','' );\n");
    sb.append("if( email1 != null && isValidEmailAddress( email1 ) )\n");
    sb.append("{\n");
    sb.append("var email2 = prompt(  'Please cofirm your email address','' )\n");
    // email1 == email2 compares the raw prompt text, so both entries must match exactly, including
    // any surrounding spaces that the trim inside isValidEmailAddress ignores. The returned
    // address is also untrimmed.
    sb.append("if( email2 != null && isValidEmailAddress( email2 ) && email1 == email2 )\n");
    sb.append("{\n");
    sb.append("result = email2;\n");
    sb.append("}\n");
    sb.append("}\n");
    sb.append("return( result )\n");
    sb.append("}\n");
    return sb.toString();
  }
  
  /**
   * Generates the function under the fixed name hasMemberEmail.
   */
  public static String hasMemberEmail( String formVar )
  {
    return hasMemberEmail( formVar, "hasMemberEmail" );
  }

  /**
   * formVar is pasted in as a JavaScript expression that is both read and assigned, so it must be
   * assignable, such as a form field's value property. funcName lets one page hold several such
   * checks for different fields. The function returns true when the field already holds a valid
   * address, or after the user supplies one, which is then written back into formVar. It returns
   * false when the user declines the confirm or getEmailAddress returns null.
   */
  public static String hasMemberEmail( String formVar, String funcName )
  {
    StringBuffer sb = new StringBuffer() ;
    sb.append("\nfunction ");
    sb.append( funcName );
    sb.append( "()\n");
    sb.append("{\n");
    sb.append("var email1=");
    sb.append( formVar );
    sb.append( ";\n");
    sb.append("if( isValidEmailAddress( email1 ) )\n");
    sb.append("{\n");
    sb.append("return true;\n");
    sb.append("}\n");
    sb.append("else\n");
    sb.append("{\n");
    sb.append("var bresult = confirm( 'Your email address is required for this function.' );\n");
    sb.append("if( bresult  )\n");
    sb.append("{\n");
    // getEmailAddress returns either null or an address that has passed validation twice, so the
    // length check is reached only for a non-null value.
    sb.append("var email2 = getEmailAddress()\n");
    sb.append("if( email2 != null && email2.length > 0 )\n");
    sb.append("{\n");
    sb.append(formVar);
    sb.append( "= email2;\n");
    sb.append("return true;\n");
    sb.append("}\n");
    sb.append("else\n");
    sb.append("{\n");
    sb.append("alert ('Invalid email address.')\n");
    sb.append("}\n");
    sb.append("}\n");
    sb.append("}\n");
    sb.append("return false;\n");
    sb.append("}\n");
    return sb.toString();
  }

  public static String emailConfirmed()
  {
    StringBuffer sb = new StringBuffer() ;
    sb.append("\nfunction emailConfirmed( email1, email2 )\n");
    sb.append("{\n");
    sb.append("if( email1 == email2 && isValidEmailAddress( email1 ) )\n");
    sb.append("{\n");
    sb.append("return( true );\n");
    sb.append("}\n");
    sb.append("else\n");
    sb.append("{\n");
    sb.append("return( false );\n");
    sb.append("}\n");
    sb.append("}\n\n");
    return sb.toString();
  }
}
