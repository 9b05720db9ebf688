/*
 * A JPanel whose border is chosen by a type code: none, a 3-pixel empty margin, or a titled border
 * around that margin. The last type and title are remembered so setFont and setForeground can
 * rebuild the border, keeping the title in the panel's current font and color.
 */
package ca.zalrilia.utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/*****************************************************************
A JPanel with a configurable border.
*****************************************************************/

public class FPanel extends JPanel {

    public static final int BORDER_NONE		= 0;
    public static final int BORDER_EMPTY		= 1;
    public static final int BORDER_TITLED	= 2;

    private int	borderType		= BORDER_NONE;
    private String	borderTitle;

    private CompoundBorder cb;
    private EmptyBorder eb;
    private TitledBorder tb;

    public FPanel () {
    }

    public FPanel (LayoutManager lm) {
        super (lm);
    }
    
    public int getBorderType() {
    	return borderType;
    }
    
    public void setBorder() {
    	setBorder(borderType,borderTitle);
    }
    
    public void setBorder(int type) {
    	setBorder(type,null);
    }

    /**
     * BORDER_NONE or an unknown type stores the type and title but leaves the current Swing border
     * in place.
     */
    public void setBorder(int type, String title) {
    	Insets insets = null;
        int insetSize = 3;

        borderType = type;
        borderTitle = title;

        insets = new Insets (insetSize,insetSize,insetSize,insetSize);
        eb = new EmptyBorder (insets);
        switch (borderType) {
        case BORDER_EMPTY:
            super.setBorder (eb);
            break;
        case BORDER_TITLED:
            tb = new TitledBorder (borderTitle);
            // The title font and color are copied when the border is built, so later changes reach
            // the title only through the rebuild in setFont and setForeground.
            tb.setTitleFont (getFont ());
            tb.setTitleColor (getForeground ());
            cb = new CompoundBorder (tb, eb);
            super.setBorder (cb);
            break;
        }
    }

    public void setFont(Font font) {
		super.setFont(font);
		// If called while the superclass is still being built, borderType is still 0 (BORDER_NONE)
		// and tb still null, so these guards skip the rebuild then.
		if (borderType != BORDER_NONE) {
			setBorder ();
		}
	}
	
	public void setForeground(Color color) {
		super.setForeground(color);
		// tb is set only once a titled border has been built, so before that a color change does
		// not rebuild.
		if (tb != null) {
			setBorder ();
		}
	}	
}
