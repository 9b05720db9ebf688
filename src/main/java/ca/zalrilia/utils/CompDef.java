/*
 * Pairs an AWT component with the column position it belongs to.
 */
package ca.zalrilia.utils;

import java.awt.Component;

public class CompDef {
    Component component;
    int col_pos;

    public CompDef(Component component, int pos){
        this.col_pos = pos;
        this.component = component;
    }
}
