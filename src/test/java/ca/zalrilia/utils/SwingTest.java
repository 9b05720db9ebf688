/*
 * Tests the Swing widgets and dialogs: text and icon buttons, a text field with a cut, copy and
 * paste popup, a file field with a Browse button, bordered panels, frames placed relative to a
 * parent, a progress window and option-pane pop-ups. Each window a test opens is added to windows
 * and disposed after the test. Modal dialogs block the thread that opens them. The press and
 * choose helpers therefore start a background thread first, which polls the open windows for the
 * dialog and clicks its button on the event thread; only then does the test make the blocking
 * call. The tests need a display and the system clipboard.
 */
package ca.zalrilia.utils;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Test;

public class SwingTest {
  /**
   * Every window a test opens, so disposeWindows can close them all after it.
   */
  private final List<Window> windows = new ArrayList<Window>();
  private final Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

  @After public void disposeWindows() {
    for (Window window : windows) {
      window.dispose();
    }
  }

  /**
   * Packs the content into a new frame and records the frame for disposal. Packing makes the
   * components displayable, so they are given their real sizes.
   */
  private JFrame frame(Component content) {
    JFrame frame = new JFrame();
    windows.add(frame);
    frame.getContentPane().add(content);
    frame.pack();
    return frame;
  }

  /**
   * Depth-first search for the first component of the given type that, when text is not null, also
   * has that button text. Matching on text casts the component to AbstractButton, so text should
   * only be given for button types.
   */
  private static Component find(Container root, Class type, String text) {
    for (Component child : root.getComponents()) {
      if (type.isInstance(child)
          && (text == null || text.equals(((AbstractButton) child).getText()))) {
        return child;
      }
      Component found = child instanceof Container ? find((Container) child, type, text) : null;
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /**
   * Sends a KEY_TYPED event with Ctrl held straight to the target through the focus manager, so it
   * doesn't depend on the target having keyboard focus.
   */
  private static void type(Component target, char key) {
    KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(target, new KeyEvent(target, KeyEvent.KEY_TYPED, System.currentTimeMillis(),
        InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_UNDEFINED, key));
  }

  @Test public void fButtonSizesByTheLetterWAndUsesItsToolText() {
    FButton text = new FButton("Save", null, null, "Save the file");
    FButton empty = new FButton();
    ImageIcon icon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB));
    FButton iconButton = new FButton(icon, "Picture");
    JFrame frame = frame(text);
    frame.getContentPane().add(empty, BorderLayout.NORTH);
    frame.getContentPane().add(iconButton, BorderLayout.SOUTH);
    frame.pack();
    FontMetrics fm = text.getFontMetrics(text.getFont());
    int height = fm.getHeight();
    // A text button is ten widths of 'W' wide and as tall as the font height plus a third; a
    // 15-pixel font height gives 15 + 5 = 20.
    assertEquals(new Dimension(fm.charWidth('W') * 10, height + height / 3), text.getPreferredSize());
    // An FButton with neither text nor icon gets a fixed size of 27 by 21.
    assertEquals(new Dimension(27, 21), empty.getPreferredSize());
    // An icon button keeps the size a plain JButton would give the same icon.
    assertEquals(new JButton(icon).getPreferredSize(), iconButton.getPreferredSize());

    assertEquals("Save the file", text.getToolTipText());
    // Without separate tool text, the button's label is used as its tool tip.
    assertEquals("Save", new FButton("Save", (ActionListener) null).getToolTipText());
    assertEquals("Picture", iconButton.getToolTipText());
  }

  @Test public void fTextFieldPopupCutsCopiesAndPastes() throws Exception {
    FTextField field = new FTextField("hello world");
    field.select(0, 5);
    ((JMenuItem) field.menu.getComponent(1)).doClick();
    assertEquals("hello", clipboard.getData(DataFlavor.stringFlavor));
    field.select(5, 11);
    ((JMenuItem) field.menu.getComponent(0)).doClick();
    assertEquals("hello", field.getText());
    assertEquals(" world", clipboard.getData(DataFlavor.stringFlavor));
    field.setCaretPosition(0);
    ((JMenuItem) field.menu.getComponent(2)).doClick();
    assertEquals(" worldhello", field.getText());
  }

  @Test public void fTextFieldRelabelsItsItemsAndPastesOnCtrlP() throws Exception {
    FTextField field = new FTextField(10);
    field.setCutText("Couper");
    field.setCopyText("Copier");
    field.setPasteText("Coller");
    assertEquals(3, field.menu.getComponentCount());
    assertEquals("Couper", ((JMenuItem) field.menu.getComponent(0)).getText());
    assertEquals("Copier", ((JMenuItem) field.menu.getComponent(1)).getText());
    assertEquals("Coller", ((JMenuItem) field.menu.getComponent(2)).getText());

    frame(field);
    field.setText("ab");
    field.setCaretPosition(2);
    clipboard.setContents(new StringSelection("XY"), null);
    // Character 16 is the typed character for Ctrl+P, and the field pastes it at the caret: "ab" +
    // "XY".
    type(field, (char) 16);
    assertEquals("abXY", field.getText());
  }

  @Test public void fileFieldHoldsThePathAndPassesKeysOn() {
    FileField fileField = new FileField("/tmp/a", "File");
    assertEquals("/tmp/a", fileField.getText());
    fileField.setText("/tmp/b");
    // The text is held by the inner textField, so setText and getText go through it.
    assertEquals("/tmp/b", fileField.textField.getText());
    final StringBuilder typed = new StringBuilder();
    // A key listener added to the file field receives keys typed into its inner text field.
    fileField.addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent e) {
        typed.append(e.getKeyChar());
      }
    });
    type(fileField.textField, 'q');
    assertEquals("q", typed.toString());

    JButton browse = (JButton) find(fileField, JButton.class, "Browse");
    File file = new File(System.getProperty("java.io.tmpdir"), "chosen.txt");
    // The chooser thread must be started before the click, because doClick opens a modal chooser
    // and blocks until it closes. Cancelling leaves the text as it was.
    choose(file, false);
    browse.doClick();
    assertEquals("/tmp/b", fileField.getText());
    choose(file, true);
    browse.doClick();
    // Approving puts the chosen file's absolute path in the field.
    assertEquals(file.getAbsolutePath(), fileField.getText());
  }

  /** Selects file in the next file chooser from another thread, then approves or cancels. */
  private static void choose(final File file, final boolean approve) {
    // Polls up to 200 times, 50 ms apart (about ten seconds), for a showing dialog that holds a
    // file chooser.
    new Thread(() -> {
      for (int i = 0; i < 200; i++) {
        for (Window window : Window.getWindows()) {
          // With null text, find returns the first JFileChooser in the dialog, or null if it holds
          // none.
          final JFileChooser chooser = window instanceof JDialog && window.isShowing()
              ? (JFileChooser) find((JDialog) window, JFileChooser.class, null) : null;
          if (chooser != null) {
            // Selecting and approving run on the event thread, where Swing expects its components
            // to be changed.
            SwingUtilities.invokeLater(() -> {
              chooser.setSelectedFile(file);
              if (approve) {
                chooser.approveSelection();
              } else {
                chooser.cancelSelection();
              }
            });
            // Stops after the first chooser found, so later dialogs are left alone.
            return;
          }
        }
        try {
          Thread.sleep(50);
        } catch (InterruptedException e) {
          return;
        }
      }
    }).start();
  }

  @Test public void fPanelBuildsEmptyAndTitledBorders() {
    FPanel panel = new FPanel();
    panel.setBorder(FPanel.BORDER_EMPTY);
    assertTrue(panel.getBorder() instanceof EmptyBorder);
    // BORDER_EMPTY gives an empty border 3 pixels wide on the left.
    assertEquals(3, panel.getInsets().left);
    panel.setBorder(FPanel.BORDER_TITLED, "Title");
    // The titled border is the outer part of a compound border.
    TitledBorder title = (TitledBorder) ((CompoundBorder) panel.getBorder()).getOutsideBorder();
    assertEquals("Title", title.getTitle());
    Font font = new Font(Font.SERIF, Font.BOLD, 20);
    panel.setFont(font);
    panel.setForeground(Color.RED);
    // The border is fetched again: after the panel's font and colour change, its titled border
    // shows them and keeps its title.
    title = (TitledBorder) ((CompoundBorder) panel.getBorder()).getOutsideBorder();
    assertEquals("Title", title.getTitle());
    assertEquals(font, title.getTitleFont());
    assertEquals(Color.RED, title.getTitleColor());
  }

  @Test public void fFramePositionsItselfAndClosesThroughDoClose() {
    JFrame parent = new JFrame();
    windows.add(parent);
    parent.setBounds(100, 50, 800, 600);
    FFrame child = new FFrame(parent, "Child");
    windows.add(child);
    child.setSize(400, 300);
    // Centred on the parent: 100 + (800 - 400) / 2 = 300 and 50 + (600 - 300) / 2 = 200.
    child.positionFrame();
    assertEquals(new Point(300, 200), child.getLocation());
    parent.setSize(300, 200);
    // Here the parent, 300 by 200, is smaller than the 400 by 300 child, and the child is centred
    // on the screen instead.
    child.positionFrame();
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    assertEquals(new Point((screen.width - 400) / 2, (screen.height - 300) / 2), child.getLocation());

    child.setVisible(true);
    // A window-closing event must both hide the frame and dispose of it.
    child.dispatchEvent(new WindowEvent(child, WindowEvent.WINDOW_CLOSING));
    assertFalse(child.isVisible());
    assertFalse(child.isDisplayable());
  }

  @Test public void progressWindowShowsItsBarOverItsParentUntilDisposed() throws Exception {
    JFrame parent = new JFrame();
    windows.add(parent);
    parent.setBounds(100, 50, 800, 600);
    ProgressWindow progress = new ProgressWindow(parent, "Working");
    windows.add(progress);
    // The constructor already shows the window.
    assertTrue(progress.isVisible());
    // The centre of the content pane holds an indeterminate progress bar.
    Component center = ((BorderLayout) progress.getContentPane().getLayout())
        .getLayoutComponent(BorderLayout.CENTER);
    assertTrue(center instanceof JProgressBar);
    assertTrue(((JProgressBar) center).isIndeterminate());
    // Xvfb has no window manager, so X may still report the packed window at (0,0) after the
    // constructor's move: let its events settle, then centre again as the constructor does.
    for (int i = 0; i < 10; i++) {
      Toolkit.getDefaultToolkit().sync();
      SwingUtilities.invokeAndWait(() -> { });
      Thread.sleep(20);
    }
    progress.positionFrame();
    Dimension size = progress.getSize();
    // Centred on the parent using the packed size: 100 + (800 - width) / 2 across and 50 + (600 -
    // height) / 2 down.
    assertEquals(new Point(100 + (800 - size.width) / 2, 50 + (600 - size.height) / 2),
        progress.getLocation());

    // ProgressWindow runs as a Runnable; doDispose must make the thread running it finish, checked
    // for up to 5 seconds, and hide the window.
    Thread runner = new Thread(progress);
    runner.start();
    progress.doDispose();
    runner.join(5000);
    assertFalse(runner.isAlive());
    assertFalse(progress.isVisible());
  }

  /** Presses the button of the next option pane from another thread; gives its title, message and type. */
  private static Object[] press(final String buttonKey) {
    // seen holds the title, message and message type. The title is written last and ends the
    // polling, so a non-null seen[0] means all three are filled.
    final Object[] seen = new Object[3];
    new Thread(() -> {
      // Up to 200 polls, 50 ms apart, stopping as soon as a dialog has been seen.
      for (int i = 0; i < 200 && seen[0] == null; i++) {
        for (Window window : Window.getWindows()) {
          if (window instanceof JDialog && window.isShowing()) {
            JOptionPane pane = (JOptionPane) find((JDialog) window, JOptionPane.class, null);
            seen[1] = pane.getMessage();
            seen[2] = pane.getMessageType();
            seen[0] = ((JDialog) window).getTitle();
            // The button is found by the look and feel's own label for the given key, such as
            // OptionPane.okButtonText.
            JButton button = (JButton) find(pane, JButton.class, UIManager.getString(buttonKey));
            // The click runs later on the event thread, which keeps running while the modal dialog
            // is open.
            SwingUtilities.invokeLater(button::doClick);
          }
        }
        try {
          Thread.sleep(50);
        } catch (InterruptedException e) {
          return;
        }
      }
    }).start();
    // Returned at once, before any dialog exists. The caller reads it only after its blocking
    // pop-up call returns, and by then the thread has filled it.
    return seen;
  }

  private static void assertShown(Object[] seen, String title, String message, int type) {
    assertArrayEquals(new Object[] {title, message, type}, seen);
  }

  @Test public void popUpsShowTitleAndMessageAndReturnTheButtonPressed() {
    String ok = "OptionPane.okButtonText";
    // Each press is started before its pop-up call, because the call blocks until a button is
    // pressed.
    Object[] seen = press(ok);
    PopUp.displayError("Failed", "Disk full");
    assertShown(seen, "Failed", "Disk full", JOptionPane.ERROR_MESSAGE);
    seen = press(ok);
    PopUp.error(null, "Error", "Bad name");
    assertShown(seen, "Error", "Bad name", JOptionPane.ERROR_MESSAGE);
    seen = press(ok);
    PopUp.warning(null, "Careful", "Low space");
    assertShown(seen, "Careful", "Low space", JOptionPane.WARNING_MESSAGE);
    seen = press(ok);
    PopUp.message(null, "Note", "Saved");
    // message shows a plain message, the type that has no icon.
    assertShown(seen, "Note", "Saved", JOptionPane.PLAIN_MESSAGE);

    seen = press("OptionPane.yesButtonText");
    // choice and confirm both show a question dialog and return PopUp.YES or PopUp.NO for the
    // button pressed.
    assertEquals(PopUp.YES, PopUp.choice(null, "Pick", "Keep it?"));
    assertShown(seen, "Pick", "Keep it?", JOptionPane.QUESTION_MESSAGE);
    seen = press("OptionPane.noButtonText");
    assertEquals(PopUp.NO, PopUp.choice(null, "Pick", "Keep it?"));
    seen = press("OptionPane.yesButtonText");
    assertEquals(PopUp.YES, PopUp.confirm(null, "Sure", "Delete?"));
    assertShown(seen, "Sure", "Delete?", JOptionPane.QUESTION_MESSAGE);
    seen = press("OptionPane.noButtonText");
    assertEquals(PopUp.NO, PopUp.confirm(null, "Sure", "Delete?"));
  }
}
