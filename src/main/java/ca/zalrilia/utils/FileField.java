/*
 * A panel for entering a file path: an optional label on the left, an FTextField in the center and
 * a Browse button on the right. The button opens a JFileChooser and writes the chosen file's
 * absolute path into the field. getText, setText and addKeyListener all pass through to the text
 * field, so callers treat the panel as a single field.
 */
package ca.zalrilia.utils;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FileField extends JPanel {

    private String T_BROWSE = "Browse";
    private String TTT_BROWSE = "Browse file system to select file.";
    private String TTT_PATH = "Enter the pathname to the file.";
    private String T_SELECT_TITLE = "Select File Pathname";
    private String T_SELECT = "Select";// The file chooser button text

    FTextField textField;

    public FileField(){
        this (null,null);
    }

    public FileField(String text){
        this (text,null);
    }

    public FileField(String text,String name){

        JButton button = null;
        JPanel p2 = null;

        setLayout (new BorderLayout ());

        p2 = new JPanel (new RowLayout (2,5,5));

        // A null name adds no label, so the field reaches the left edge.
        if (name != null) {
            add ("West",new JLabel (name));
        }

        // A null text gives an empty field.
        textField = new FTextField (text);
        textField.setToolTipText (TTT_PATH);
        p2.add ("",textField);
        add ("Center",p2);

        button = new JButton (T_BROWSE);
        button.setToolTipText (TTT_BROWSE);
        button.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent e) {
                doSelectPath ();
            }
        });

        add ("East",button);
    }

    /**
     * Overrides the panel's method, so the listener hears keys typed in the text field rather than
     * on the panel itself.
     */
    public void addKeyListener (KeyListener kl) {
        textField.addKeyListener (kl);
    }

    public void doSelectPath () {
        String path = null;
        File file = null;

        // A new chooser is made on each call, so it opens in its default directory rather than at
        // the path in the field.
        JFileChooser fc = new JFileChooser ();
        fc.setDialogTitle (T_SELECT_TITLE);
        fc.setApproveButtonText (T_SELECT);
        // Cancelling keeps the current path. A chosen file replaces it with the file's absolute
        // path.
        if (fc.showOpenDialog (this) == JFileChooser.APPROVE_OPTION
            && (file = fc.getSelectedFile ()) != null){
            path = file.getAbsolutePath ();
            setText (path);
        }
    }

    public String getText (){
        return textField.getText ();
    }

    public void setText (String text) {
        textField.setText (text);
    }


}
