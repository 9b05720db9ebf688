/*
 * A JFrame base that implements action, key and mouse listeners with empty methods for subclasses
 * to override; the frame is not added as a listener to anything here. Closing the window runs
 * doClose, which hides and disposes the frame. The optional parent frame is used only by
 * positionFrame, which centers this frame over the parent, or over the screen when the frame is
 * larger than the parent in either direction or there is no parent.
 */
package ca.zalrilia.utils;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class FFrame extends JFrame implements
    ActionListener,
    KeyListener,
    MouseListener
{
    JFrame parentFrame;

    public FFrame(){
        this (null,null);
    }

    public FFrame(JFrame parentFrame){
        this (parentFrame,null);
    }

    public FFrame(JFrame parentFrame,String title){

        this.parentFrame = parentFrame;

        if (title != null) {
            setTitle (title);
        }

        // Runs doClose whenever the window is closed, so a subclass overriding doClose changes
        // what closing does.
        addWindowListener (new WindowAdapter () {
            public void windowClosing (WindowEvent we) {
                doClose ();
            }
        });
    }

    public void actionPerformed (ActionEvent ae){
    }
    public void keyPressed (KeyEvent ke){
    }
    public void keyReleased (KeyEvent ke){
    }
    public void keyTyped (KeyEvent ke){
    }
    public void mouseClicked (MouseEvent me){
    }
    public void mouseEntered (MouseEvent me){
    }
    public void mouseExited (MouseEvent me){
    }
    public void mousePressed (MouseEvent me){
    }
    public void mouseReleased (MouseEvent me){
    }

    public void doClose () {
    	setVisible (false);
    	dispose ();
    }

    /**
     * Reads getSize, so it should be called once the frame has its size, for example after pack or
     * setSize.
     */
    public void positionFrame () {

        Dimension frameDim = null;
        Dimension parentDim = null;
        Dimension scrnDim = null;
        Point p = null;

        int x;
        int y;

        if (parentFrame != null){
            parentDim = parentFrame.getSize ();
        } else {
            // A 1 by 1 size means any frame bigger than that is centered on the screen.
            parentDim = new Dimension (1,1);
        }
        frameDim = getSize ();

        /*
         * Center over the parent if it fits, otherwise center on the screen
         */

        if ((parentDim.width < frameDim.width)
          || (parentDim.height < frameDim.height)) {
            scrnDim = Toolkit.getDefaultToolkit ().getScreenSize ();
            // For a 1920x1080 screen and a 1000x800 frame, x = (1920-1000)/2 = 460 and y =
            // (1080-800)/2 = 140.
            x = (scrnDim.width - frameDim.width)/2;
            y = (scrnDim.height - frameDim.height)/2;
        } else {
            if (parentFrame == null) {
                // Only reached with no parent when the frame is at most 1 by 1, so the screen
                // origin is used.
                p = new Point (0,0);
            } else {
                p = parentFrame.getLocation ();
            }
            // A parent at (100,50) sized 800x600 and a 400x300 frame give x = 100+200 = 300 and y
            // = 50+150 = 200.
            x = p.x +
                (parentDim.width - frameDim.width)/2;
            y = p.y +
                (parentDim.height - frameDim.height)/2;
        }
        setLocation (x,y);
    }
}
