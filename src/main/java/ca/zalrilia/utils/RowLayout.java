/*
 * Stacks the container's visible components top to bottom, each at its preferred height, stretched
 * to the container's width inside the insets, with vsep pixels between them. The layout reads the
 * container's children directly on each call, so it keeps no state about them.
 */
package ca.zalrilia.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class RowLayout implements LayoutManager {

    public final static int LEFT = 1 ;
    public final static int CENTER = 2 ;
    public final static int RIGHT = 3 ;

    int alignment ;
    int hsep , vsep ;

    public RowLayout() {
        alignment = LEFT ;
        vsep  = 5 ;
        hsep  = 5 ;
    }

    public RowLayout( int a ) {
        alignment = a ;
        vsep  = 5 ;
        hsep  = 5 ;
    }

    public RowLayout( int hsep, int vsep ) {
        this.alignment = alignment ;
        this.vsep  = vsep ;
        this.hsep  = hsep ;
    }

    public RowLayout( int a , int hsep, int vsep) {
        alignment = a ;
        this.vsep  = vsep ;
        this.hsep  = hsep ;
    }

    public int getVgap() {
        return vsep ;
    }

    public int getHgap() {
        return hsep ;
    }

    /**
     * Nothing to record, because both layout methods read the children from the container itself.
     */
    public void addLayoutComponent( String name, Component comp ) {
    }

    public void layoutContainer(Container target) {
        int x = 0 , y = 0 ;
        Component[] components = null ;
        Insets insets = null ;

        insets = target.getInsets();
        Dimension dim_target = target.getSize() ;
        components = target.getComponents();
        int items = components.length ;
        x = insets.left ;
        int width = dim_target.width ;
        y = insets.top ;
        for(int i = 0; i < items; i++) {
            Component comp = components[i] ;
            if( comp.isVisible() == true ) {
                Dimension dim_comp = comp.getPreferredSize();
                // Overrides the preferred width, so every visible component spans the full inner
                // width.
                dim_comp.width = width - ( insets.left + insets.right );
                comp.setLocation( x , y );
                comp.setSize( dim_comp ) ;
                // Invisible components are skipped, so they take up no vertical space.
                y += dim_comp.height + vsep ;
            }
        }
     }

    public Dimension minimumLayoutSize( Container target ) {
        return preferredLayoutSize( target );
    }

    /**
     * Width is the widest preferred width plus the side insets. Height is the sum of the preferred
     * heights with one vsep between neighbours, plus the top and bottom insets. For example,
     * heights of 20 and 30 with vsep 5 give 20+5+30+5-5 = 55 before the insets.
     */
    public Dimension preferredLayoutSize( Container target ) {
        Component[] components = null ;
        Insets insets = null ;

        insets = target.getInsets();
        int height = 0 ;
        int width = 0 ;
        components = target.getComponents();
        int items = components.length ;

        for(int i = 0; i < items; i++) {
            Component comp = components[i] ;
            if( comp.isVisible() != true ) {
                continue ;
            }
            Dimension dim = comp.getPreferredSize();
            if( dim.width > width ) {
                width = dim.width ;
            }
            height += dim.height + vsep ;
        }

        width += insets.left + insets.right ;
        height += insets.top + insets.bottom ;
        // Removes the gap added after the last component, since gaps appear only between
        // components.
        height -= vsep ;

        return new Dimension( width , height ) ;
     }

    public void removeLayoutComponent( Component comp ) {
    }
}
