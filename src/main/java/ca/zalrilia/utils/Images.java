/*
 * Loads an icon by trying imageFile as a file path, then as a resource relative to comp's class,
 * then as a URL. An exception on the way, such as a malformed URL, is printed and null is
 * returned.
 */
package ca.zalrilia.utils;

import java.awt.Component;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;

public class Images {

    public static ImageIcon getImage(Component comp, String imageFile) {

    	File f = null;
        ImageIcon imageIcon = null;
        URL url = null;

        try {
            f = new File (imageFile);
            if (f.exists ()){
                imageIcon = new ImageIcon (imageFile);
            } else {
                url = comp.getClass ().getResource (imageFile);
                if (url == null) {
                    url = new URL (imageFile);
                }
                imageIcon = new ImageIcon (url);
            }
        } catch (Exception e) {
            e.printStackTrace ();
        }
        return imageIcon;
    }
}
