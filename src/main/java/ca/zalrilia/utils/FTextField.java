package ca.zalrilia.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/***************************************************************************
Extends JTextField with a right-click cut/copy/paste popup menu.
****************************************************************************/

public class FTextField extends JTextField implements
    ActionListener,
    KeyListener,
    MouseListener
{
    /**
     * The action commands stay fixed while the labels may change, so dispatch in actionPerformed
     * does not depend on label text.
     */
    private	String  cut_ac	    = "cut";
    private	String  copy_ac	    = "copy";
    private	String	paste_ac    = "paste";
    private	String	T_CUT       = "Cut";
    private	String	T_COPY      = "Copy";
    private	String	T_PASTE     = "Paste";
    JPopupMenu menu = new JPopupMenu ();

    public FTextField (int cols) {
        super (cols);
        mkPopup ();
    }

    public FTextField () {
        mkPopup ();
    }

    public FTextField (String data) {
        super (data);
        mkPopup ();
    }

    /**
     * Each setter also relabels its item in the menu that the constructors built, where cut, copy
     * and paste are the first three items.
     */
    public void setCutText (String text) {
        T_CUT = text;
        ((JMenuItem) menu.getComponent (0)).setText (text);
    }

    public void setCopyText (String text) {
        T_COPY = text;
        ((JMenuItem) menu.getComponent (1)).setText (text);
    }

    public void setPasteText (String text) {
        T_PASTE = text;
        ((JMenuItem) menu.getComponent (2)).setText (text);
    }

    /**
     * Each call adds three more items and another set of listeners to the same menu and field.
     */
    public void mkPopup () {

    	JMenuItem item = new JMenuItem (T_CUT);
        item.addActionListener (this);
        item.setActionCommand (cut_ac);
        menu.add (item);
        item = new JMenuItem (T_COPY);
        item.addActionListener (this);
        item.setActionCommand (copy_ac);
        menu.add (item);
        item = new JMenuItem (T_PASTE);
        item.addActionListener (this);
        item.setActionCommand (paste_ac);
        menu.add (item);
        addKeyListener (this);
        addMouseListener (this);

		addMouseListener(new MouseAdapter() {

			// Both press and release are checked because platforms differ on which one is the
			// popup trigger.
			public void mousePressed(MouseEvent e) {
			if (e.isPopupTrigger()) {
				menu.show(e.getComponent(), e.getX(), e.getY());
			}
			}
			
			public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger()) {
				menu.show(e.getComponent(), e.getX(), e.getY());
			}
			}

		});
    }

    public void actionPerformed (ActionEvent e) {
        String	str;

        str = e.getActionCommand ();
        if (str.equals (copy_ac)) {
            copy ();
        } else if (str.equals (cut_ac)) {
            cut ();
        } else if (str.equals (paste_ac)) {
            paste ();
        }
        return;
    }

    public void keyTyped (KeyEvent e) {
        char	c = 0;

        // Ctrl with c, p or x, in either case, runs copy, paste or cut. While Ctrl is down the
        // typed char is usually the control character, the letter's low five bits.
        if (e.isControlDown ()) {
            c = e.getKeyChar ();
            switch (c) {
                case 'C' & 0x1f:
                case 'c':
                case 'C':
                    copy ();
                    break;
                case 'P' & 0x1f:
                case 'p':
                case 'P':
                    paste ();
                    break;
                case 'X' & 0x1f:
                case 'x':
                case 'X':
                    cut ();
                    break;
            }
        }
    }

    public void keyPressed (KeyEvent e) {
    }

    public void keyReleased (KeyEvent e) {
    }

    public void mousePressed (MouseEvent e) {
    }

    public void mouseReleased (MouseEvent e) {
    }

    public void mouseEntered (MouseEvent e) {
    }

    public void mouseExited (MouseEvent e) {
    }

    public void mouseClicked (MouseEvent e) {
        this.requestFocus ();
    }
}
