/*
 * Wraps JOptionPane calls so that callers can show error, warning, plain and yes/no dialogs with
 * one call each. Every method blocks until the user closes the dialog.
 */
package ca.zalrilia.utils;

import java.awt.Component;

import javax.swing.JOptionPane;

public class PopUp
{
  /**
   * YES and NO mirror JOptionPane's values so that callers can compare the results of choice and
   * confirm against them. Closing the dialog instead returns JOptionPane.CLOSED_OPTION, which
   * matches neither.
   */
  public static final int YES = JOptionPane.YES_OPTION ;
  public static final int NO = JOptionPane.NO_OPTION ;

  public static void displayError( String title, String error )
  {
    // Passing a null parent makes JOptionPane use its default frame rather than any window of the
    // application.
    JOptionPane.showMessageDialog( null,
                                   error,
                                   title,
                                   JOptionPane.ERROR_MESSAGE );
  }
  
  public static void error( Component parent, String title, String error )
  {
    JOptionPane.showMessageDialog( parent,
                                   error,
                                   title,
                                   JOptionPane.ERROR_MESSAGE );
  }

  public static void warning( Component parent, String title, String warning )
  {
  JOptionPane.showMessageDialog( parent,
                                 warning,
                                 title,
                                 JOptionPane.WARNING_MESSAGE );
  }

  public static void message( Component parent, String title, String message )
  {
  JOptionPane.showMessageDialog( parent,
                                 message,
                                 title,
                                 JOptionPane.PLAIN_MESSAGE );
  }

  /**
   * choice and confirm show the same yes/no dialog and return the same values.
   */
  public static int choice( Component parent, String title, String message )
  {
    return JOptionPane.showConfirmDialog( parent,
                                          message,
                                          title,
                                          JOptionPane.YES_NO_OPTION );
  }

  public static int confirm( Component parent, String title, String message )
  {
    return JOptionPane.showConfirmDialog( parent,
                                          message,
                                          title,
                                          JOptionPane.YES_NO_OPTION );
  }
}
