/*
 * Keeps a Swing list model sorted by adding each new element at the first position where it
 * belongs, so listeners are told of a single added row. Text mode orders case-insensitively by
 * toString, and numeric mode parses toString as an int in ascending or descending order. Helper
 * methods rebuild the contents from another SortedListModel, copy them into a new one, test for
 * exact text and print them.
 */
package ca.zalrilia.utils;

import javax.swing.DefaultListModel;

public class SortedListModel extends DefaultListModel {
  public static final int NUMERIC_ASCENDING = 1;
  public static final int NUMERIC_DESCENDING = 2;

  /**
   * Inserts new element at appropriate position
   */
  public void insert(Object newObject) {
    boolean done = false;
    int i = 0;
    int count = 0;
    int result = 0;
    Object tstObject = null;

    count = size();
    for (i = 0; (!done) && (i < count); i++) {
      tstObject = get(i);
      result = tstObject.toString().compareToIgnoreCase(newObject.toString());

      // Example: with [Apple, Pear], inserting "kiwi" compares Apple (negative) and then Pear
      // (positive), and adds the new element at index 1.
      if (result > 0) {
        add(i,  newObject);
        done = true;
      }
    }
    if (done != true) {
      add(i, newObject);
    }
  }

  /**
   * Inserts a new numeric element at the appropriate position, descending or ascending as set
   */
  public void insert(Object newObject, int mode) {
    boolean done = false;
    int i = 0;
    int count = 0;
    int result = 0;
    int newObjectValue = 0;
    int tstObjectValue = 0;
    Object tstObject = null;

    // Throws NumberFormatException for text that is not a decimal int, before the list changes.
    newObjectValue = (new Integer(newObject.toString())).intValue();

    count = size();
    for (i = 0; (!done) && (i < count); i++) {
      tstObject = get(i);
      tstObjectValue = (new Integer(tstObject.toString())).intValue();
      result = tstObjectValue - newObjectValue;

      switch (mode) {
        case NUMERIC_ASCENDING:
          // Ascending stops at the first value at least as large; inserting 5 into [3, 5, 8] gives
          // a result of 0 at index 1, so the new 5 goes before the old one.
          if (result >= 0) {
            add(i, newObject);
            done = true;
          }
          break;
        case NUMERIC_DESCENDING:
          if (result <= 0) {
            add(i, newObject);
            done = true;
          }
          break;
      }
    }
    if (done != true) {
      add(i, newObject);
    }
  }

  /**
   * Replace the list contents using new model with new elements
   */
  public void replaceListContent(SortedListModel newContent) {
    int i = 0;
    int count = 0;
    // The list is cleared first and then refilled in the source's order; the copy is not
    // re-sorted, and a null source leaves the list empty.
    removeAllElements();
    if (newContent != null) {
      count = newContent.size();
      for (i = 0; i < count; i++) {
        insertElementAt(newContent.getElementAt(i),i);
      }
    }
  }

  /**
   * Provide access to a clone of the internal collection
   */
  public Object clone() {
    SortedListModel tstModel = new SortedListModel();
    int i = 0;
    int count = 0;

    count = size();
    for (i = 0; i < count; i++) {
      tstModel.insertElementAt(getElementAt(i), i);
    }
    return tstModel;
  }

  public boolean alreadyContains(Object target) {
    boolean found = false;
    int i = 0;
    int count = 0;

    count = size();
    if (count > 0) {

      String targetString = target.toString();

      for (i = 0; (i < count) && (!found); i++) {
        if (targetString.equals(getElementAt(i).toString())) {
          found = true;
        }
      }
    }
    return found;
  }

  public void dumpList() {
    System.out.println(" ----------------------------------------------------------------- ");
    int count = size();
    Object tstObject = null;
    for (int i = 0; i < count; i++) {
      tstObject = getElementAt(i);
      System.out.print(" " + tstObject.toString());
    }
    System.out.println("");
  }

}
