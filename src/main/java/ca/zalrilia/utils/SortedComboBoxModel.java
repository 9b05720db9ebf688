/*
 * Gives a Swing combo box model sorted insertion: each insert walks the current elements and calls
 * insertElementAt at the first position where the new element belongs, so the model's listeners
 * see one added item. Ordering is by case-insensitive toString text, or by int value in ascending
 * or descending mode. The contents can be rebuilt from a SortedListModel, copied into a new model,
 * searched by exact text or printed.
 */
package ca.zalrilia.utils;

import javax.swing.DefaultComboBoxModel;

public class SortedComboBoxModel extends DefaultComboBoxModel {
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

    count = getSize();
    // Equal text, ignoring case, goes after the existing matches because only a strictly positive
    // comparison stops the walk.
    for (i = 0; (!done) && (i < count); i++) {
      tstObject = getElementAt(i);
      result = tstObject.toString().compareToIgnoreCase(newObject.toString());

      if (result > 0) {
        insertElementAt(newObject, i);
        done = true;
      }
    }
    if (done != true) {
      insertElementAt(newObject, i);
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

    newObjectValue = (new Integer(newObject.toString())).intValue();

    count = getSize();
    for (i = 0; (!done) && (i < count); i++) {
      tstObject = getElementAt(i);
      tstObjectValue = (new Integer(tstObject.toString())).intValue();
      result = tstObjectValue - newObjectValue;

      // For equal values both modes insert before the existing one; an unknown mode leaves done
      // false, so the element lands at the end.
      switch (mode) {
        case NUMERIC_ASCENDING:
          if (result >= 0) {
            insertElementAt(newObject, i);
            done = true;
          }
          break;
        case NUMERIC_DESCENDING:
          if (result <= 0) {
            insertElementAt(newObject, i);
            done = true;
          }
          break;
      }
    }
    if (done != true) {
      insertElementAt(newObject, i);
    }
  }

  /**
   * Replace the list contents using new model with new elements
   */
  public void replaceListContent(SortedListModel newContent) {
    int i = 0;
    int count = 0;
    // Entries are copied in the source's order without re-sorting; a null source leaves the model
    // empty.
    removeAllElements();
    if (newContent != null) {
      count = newContent.getSize();
      for (i = 0; i < count; i++) {
        insertElementAt(newContent.getElementAt(i), i);
      }
    }
  }

  /**
   * Provide access to a clone of the internal collection
   */
  public Object clone() {
    SortedComboBoxModel tstModel = new SortedComboBoxModel();
    int i = 0;
    int count = 0;

    count = getSize();
    for (i = 0; i < count; i++) {
      tstModel.insertElementAt(getElementAt(i), i);
    }
    return tstModel;
  }

  public boolean alreadyContains(Object target) {
    boolean found = false;
    int i = 0;
    int count = 0;

    count = getSize();
    // The comparison is exact on toString text, and an empty model returns false without calling
    // target.toString.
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
    int count = getSize();
    Object tstObject = null;
    for (int i = 0; i < count; i++) {
      tstObject = getElementAt(i);
      System.out.print(" " + tstObject.toString());
    }
    System.out.println("");
  }
}
