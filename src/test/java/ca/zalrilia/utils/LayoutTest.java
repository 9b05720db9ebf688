/*
 * Tests RowColLayout and RowLayout by laying out labels with fixed preferred sizes in panels
 * bordered 1, 2, 3, 4 pixels (top, left, bottom, right), then checking the panel's preferred size
 * and each child's bounds. In RowColLayout each component is placed by a "row,col" string. Each
 * column is as wide as its widest cell and each row as tall as its tallest, with 5 pixels between
 * them.
 */
package ca.zalrilia.utils;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.junit.Test;

public class LayoutTest {
  /**
   * The label is only a cell of known size; its text stays empty.
   */
  private static JComponent box(int width, int height) {
    JLabel box = new JLabel();
    box.setPreferredSize(new Dimension(width, height));
    return box;
  }

  /** Cells [row][col]: 30x10 50x20 / 40x15 20x5, so columns 40 and 50 wide, rows 20 and 15 tall. */
  private static JComponent[] grid(JPanel panel) {
    JComponent[] cells = {box(30, 10), box(50, 20), box(40, 15), box(20, 5)};
    panel.setBorder(new EmptyBorder(1, 2, 3, 4));
    panel.add(cells[0], "0,0");
    panel.add(cells[1], "0,1");
    panel.add(cells[2], "1,0");
    panel.add(cells[3], "1,1");
    return cells;
  }

  @Test public void rowColLayoutPlacesCellsInAGridWithSeparators() {
    JPanel panel = new JPanel(new RowColLayout());
    JComponent[] cells = grid(panel);
    // Width is 2 + 40 + 5 + 50 + 4 = 101 and height is 1 + 20 + 5 + 15 + 3 = 44.
    assertEquals(new Dimension(2 + 40 + 5 + 50 + 4, 1 + 20 + 5 + 15 + 3), panel.getPreferredSize());
    panel.setSize(panel.getPreferredSize());
    panel.doLayout();
    // Cells keep their own size, start at the left of their column and are centred in their row:
    // the 10-tall cell in the 20-tall row sits at 1 + (20 - 10) / 2 = 6. The second column starts
    // at 2 + 40 + 5 = 47.
    assertEquals(new Rectangle(2, 6, 30, 10), cells[0].getBounds());
    assertEquals(new Rectangle(47, 1, 50, 20), cells[1].getBounds());
    assertEquals(new Rectangle(2, 26, 40, 15), cells[2].getBounds());
    // The second row starts at 1 + 20 + 5 = 26, and the 5-tall cell is centred in the 15-tall row
    // at 26 + 5 = 31.
    assertEquals(new Rectangle(47, 31, 20, 5), cells[3].getBounds());
    // A second layout pass must not change the preferred size.
    panel.doLayout();
    assertEquals(new Dimension(101, 44), panel.getPreferredSize());
  }

  @Test public void rowColLayoutAlignsAndGrowsTheLastColumn() {
    JPanel center = new JPanel(new RowColLayout(RowColLayout.CENTER, 5, 5));
    JPanel right = new JPanel(new RowColLayout(RowColLayout.RIGHT, 5, 5));
    JPanel grow = new JPanel(new RowColLayout(true));
    JComponent[][] cells = {grid(center), grid(right), grid(grow)};
    for (JPanel panel : new JPanel[] {center, right, grow}) {
      panel.setSize(panel == grow ? 200 : 101, 44);
      panel.doLayout();
    }
    // Centred: the 30-wide cell sits at 2 + (40 - 30) / 2 = 7 in its 40-wide column, and the
    // 20-wide cell at 47 + (50 - 20) / 2 = 62.
    assertEquals(2 + 5, cells[0][0].getX());
    assertEquals(47 + 15, cells[0][3].getX());
    // Right-aligned: 2 + 40 - 30 = 12 and 47 + 50 - 20 = 77.
    assertEquals(2 + 10, cells[1][0].getX());
    assertEquals(47 + 30, cells[1][3].getX());
    // With true, the first column keeps each cell's own width, while the cells of the last column
    // are stretched to 200 - 5 - 47 = 148 pixels in the 200-wide panel.
    assertEquals(30, cells[2][0].getWidth());
    assertEquals(200 - 5 - 47, cells[2][1].getWidth());
    assertEquals(200 - 5 - 47, cells[2][3].getWidth());
  }

  @Test public void rowLayoutStacksVisibleComponentsAtTheInnerWidth() {
    JPanel panel = new JPanel(new RowLayout());
    panel.setBorder(new EmptyBorder(1, 2, 3, 4));
    JComponent top = box(30, 10);
    JComponent hidden = box(10, 10);
    JComponent bottom = box(50, 20);
    panel.add(top);
    panel.add(hidden);
    panel.add(bottom);
    // The preferred size counts all three children, since none is hidden yet: 1 + 10 + 5 + 10 + 5
    // + 20 + 3 = 54 tall, and 2 + 50 + 4 = 56 wide for the widest child.
    assertEquals(new Dimension(2 + 50 + 4, 1 + 10 + 5 + 10 + 5 + 20 + 3), panel.getPreferredSize());
    hidden.setVisible(false);
    panel.setSize(100, 60);
    panel.doLayout();
    // The hidden child takes no space, so bottom follows top at 1 + 10 + 5 = 16. Each visible
    // child is stretched to the inner width, 100 - 2 - 4 = 94.
    assertEquals(new Rectangle(2, 1, 94, 10), top.getBounds());
    assertEquals(new Rectangle(2, 16, 94, 20), bottom.getBounds());
    // The hidden label is never placed, so it keeps the empty bounds it started with.
    assertEquals(new Rectangle(0, 0, 0, 0), hidden.getBounds());
  }
}
