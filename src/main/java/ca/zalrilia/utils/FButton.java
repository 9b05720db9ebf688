package ca.zalrilia.utils;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/*****************************************************************
A labeled button with a fixed size.  If no Action Listener or Key
Listener is supplied it is assumed thay will be added later.  If
no text is supplied is assumed the button will be used with an 
Icon.
******************************************************************/

public class FButton extends JButton {

	/**
	 * Preferred width of a text button, counted in widths of the letter W.
	 */
	private static final int MAX_CHARS = 10;

	/**
	 * Icon buttons keep the look-and-feel preferred size.
	 */
	private boolean isIconButton = false;

	/****************************************************************
	Constructor for button not using text
	*****************************************************************/

	public FButton () {
	}

	/****************************************************************
	Constructor for iconLabel button with text to be displayed as
	tool-tip text
	
	@param icon an icon to image to use
	@param tip the tool tip text
	*****************************************************************/

	public FButton (ImageIcon icon, String tip) {
		setIcon (icon);
		isIconButton = true;
		setToolTipText (tip);
	}

	/****************************************************************
	Constructor for button using text
	
	@param text the button label using the button text element
	*****************************************************************/

	public FButton (String text) {
		this (text, null, null);
	}

	/****************************************************************
	Constructor for button not using text
	
	@param al Action Lister for button events
	@param kl Key Lister for button events
	****************************************************************/

	public FButton (ActionListener al, KeyListener kl) {
		this (null, al, kl);
	}

	/****************************************************************
	Constructor for button using text
	
	@param text the button label using the button text element
	@param al Action Lister for button events
	****************************************************************/

	public FButton (String text, ActionListener al) {
		this (text, al, null);
	}

	/***************************************************************
	Constructor
	
	@param text the button label using the button text element
	@param al Action Lister for button events
	@param kl Key Lister for button events
	***************************************************************/

	public FButton (String text, ActionListener al, KeyListener kl) {
		this (text, al, kl, null);
	}

	/****************************************************************
	Constructor

	@param text the button label using the button text element
	@param al Action Lister for button events
	@param kl Key Lister for button events
	*****************************************************************/

	public FButton (
		String text,
		ActionListener al,
		KeyListener kl,
		String toolText) {
			
		// The tool text, or the label text when there is none, serves as the tool tip.
		if (text != null) {
			setText (text);
		}
		if (al != null) {
			addActionListener (al);
		}
		if (kl != null) {
			addKeyListener (kl);
		}
		if (toolText != null) {
			setToolTipText (toolText);
		} else if (text != null) {
			setToolTipText (text);
		}
	}
	
	/****************************************************************
	Gets the preferred size
	
	@return The preferred dimensions
	*****************************************************************/
	
	public Dimension getPreferredSize () {

		// Graphics is null until the button is displayable, so the default size is used until
		// then.
		Graphics g = getGraphics ();
		FontMetrics fm = null;
		int charWidth = 0;
		int charHeight = 0;
		
		if (isIconButton || g == null) {
			return super.getPreferredSize ();
		}
		
		fm = g.getFontMetrics (getFont ());
		g.dispose ();
		if (getText ().length () >= 1 && fm != null) {

			// Sizing by the wide letter W leaves room for about ten characters. For example, a W
			// of 11 pixels and a line height of 15 give 110 by 20; the height grows by a third
			// using integer division.
			charWidth = fm.charWidth ('W');
			charHeight = fm.getHeight ();
			charHeight = charHeight+(charHeight/3);
			return new Dimension (charWidth*MAX_CHARS , charHeight);
		} else if (getText ().length () <= 0){
			// An empty label, as on a button meant for an icon, gets a fixed 27 by 21.
			return new Dimension(27,21);
		} else {
			return super.getPreferredSize ();
		}
		
	}
}
