/*
 * Holds a column position plus x, width and height, width starting at zero.
 */
package ca.zalrilia.utils;

public class ColDef {
    int pos;
    int x;
    int width;
    int height;

    public ColDef(int pos){
        this.pos = pos;
        width = 0;
    }
}
