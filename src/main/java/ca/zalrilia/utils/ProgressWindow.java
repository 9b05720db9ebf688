/*
 * Shows a small non-modal dialog with the title, an indeterminate progress bar and an empty note
 * label, centred on its parent frame. The constructor makes the dialog visible at once. run()
 * keeps looping until doDispose, called from another thread, sets the shared done flag and closes
 * the window.
 */
package ca.zalrilia.utils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public final class ProgressWindow extends JDialog
                                   implements Runnable
{
   private JPanel panel;
   private JProgressBar bar;
   private JFrame parent ;
   private JLabel note ;
   /**
    * volatile so that the loop in run() sees the change made by doDispose on another thread.
    */
   private volatile boolean done = false ;

   public ProgressWindow ( JFrame parent,
                           String title )
   {
      super( parent );

      this.parent = parent ;

      setTitle( title );

      getContentPane().setLayout(new BorderLayout());

      getContentPane().add( new JLabel(title, JLabel.CENTER), BorderLayout.NORTH ) ;

      bar = new JProgressBar();
      bar.setIndeterminate( true ) ;
      getContentPane().add( bar ) ;

      getContentPane().add( note = new JLabel( " ",JLabel.CENTER), BorderLayout.SOUTH ) ;
      pack();

      // Positioning has to follow pack(), because positionFrame centres the dialog using its own
      // size. The parent must be non-null, since positionFrame reads the parent's size.
      positionFrame();

      setVisible (true);
      toFront ();

   }

  /**
   * Repaints once, then polls the done flag every 250 ms; an interrupted sleep just starts the
   * next poll.
   */
  public void run() {
    repaint() ;
    while(!done) {
      System.out.println( "Progress:run" ) ;
      try {
        Thread.sleep( 250 );
      }
      catch( Exception e ) {

      }
    }
  }

   public void doDispose()
   {
     System.out.println( "Progress:doDispose" ) ;
     done = true ;
      dispose() ;
      setVisible( false );
   }

   public JFrame getMyParent()
   {
      return parent ;
   }

   /**
    * With a parent of 800x600 at (100,50) and a dialog of 200x80, the dialog goes to x=100+300=400
    * and y=50+260=310. If the parent is smaller than the dialog in either dimension, the dialog is
    * centred on the screen instead.
    */
   public void positionFrame()
   {
      int x, y;
      Dimension parentDim = getMyParent().getSize();
      Dimension frameDim = getSize();
      if ( parentDim.width >= frameDim.width
        && parentDim.height >= frameDim.height)
      {
         Point p = getMyParent().getLocation();
         x = p.x + (parentDim.width - frameDim.width) / 2;
         y = p.y + (parentDim.height - frameDim.height) / 2;
      }
      else
      {
         Dimension scrnDim = Toolkit.getDefaultToolkit ().getScreenSize ();
         x = (scrnDim.width - frameDim.width ) / 2;
         y = (scrnDim.height - frameDim.height ) / 2;
      }
      setLocation( x, y );
   }
}
