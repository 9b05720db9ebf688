/*
 * Keeps an ArrayList in order by placing each new element at its sorted position. One insert
 * orders by case-insensitive toString text, and the other parses toString as an int and orders by
 * the given mode constant. The order holds only while elements arrive through insert, because the
 * inherited add does not check it.
 */
package ca.zalrilia.utils;

import java.util.ArrayList;

public class SortedArrayList extends ArrayList {
  public static final int NUMERIC_ASCENDING = 1;
  public static final int NUMERIC_DESCENDING = 2;

  /**
   * Inserts new element at appropriate position
   */
  public int insert(Object newObject) {
    boolean done = false;
    int i = 0;
    int count = 0;
    int result = 0;
    Object tstObject = null;

    count = size();
    // Stops at the first element that sorts strictly after the new one, so equal text goes after
    // the existing matches; inserting "Banana" into [apple, cherry] lands it at index 1.
    for (i = 0; (!done) && (i < count); i++) {
      tstObject = get(i);
      result = tstObject.toString().compareToIgnoreCase(newObject.toString());

      if (result > 0) {
        add(i, newObject);
        done = true;
      }
    }
    // No larger element was found, or the list is empty, so i equals count and the element is
    // appended.
    if (done != true) {
      add(i, newObject);
    }
    // After an insert inside the loop, i has been stepped once past the new element's index.
    return done ? i - 1 : i;
  }

  /**
   * Inserts a new numeric element at the appropriate position, descending or ascending as set
   */
  public int insert(Object newObject, int mode) {
    boolean done = false;
    int i = 0;
    int count = 0;
    int result = 0;
    int newObjectValue = 0;
    int tstObjectValue = 0;
    Object tstObject = null;

    // Text that is not a decimal int, here or in an existing element, throws NumberFormatException
    // before anything is added.
    newObjectValue = new Integer(newObject.toString()).intValue();

    count = size();
    for (i = 0; (!done) && (i < count); i++) {
      tstObject = get(i);
      tstObjectValue = new Integer(tstObject.toString()).intValue();
      result = tstObjectValue - newObjectValue;

      // Both modes place the new value before any equal ones; an unknown mode matches no case, so
      // the element is appended.
      switch (mode) {
        case NUMERIC_ASCENDING:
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
    return done ? i - 1 : i;
  }

  /**
   * Replace the list contents using new model with new elements
   */
  public void replaceListContent(SortedListModel newContent) {
    int i = 0;
    int count = 0;
    clear();
    if (newContent != null) {
      count = newContent.size();
      for (i = 0; i < count; i++) {
        add(i, newContent.getElementAt(i));
      }
    }
  }

  /**
   * Provide access to a clone of the internal collection
   */
  public Object clone() {
    // The copy is a SortedListModel that holds the same elements in the same order, not a
    // SortedArrayList.
    SortedListModel tstModel = new SortedListModel();
    int i = 0;
    int count = 0;

    count = size();
    for (i = 0; i < count; i++) {
      tstModel.add(i, get(i));
    }
    return tstModel;
  }

  public boolean alreadyContains(Object target) {
    boolean found = false;
    int i = 0;
    int count = 0;

    count = size();
    // Matching is exact and case-sensitive on toString, unlike the ordering used by insert; an
    // empty list returns false without touching target.
    if (count > 0) {

      String targetString = target.toString();

      for (i = 0; (i < count) && (!found); i++) {
        if (targetString.equals(get(i).toString())) {
          found = true;
        }
      }
    }
    return found;
  }

  public Object get(String key) {
    Object obj = null;

    for (int i = 0; i < size(); i++) {
      obj = get(i);
      if (key.equals(obj.toString())) {
        return obj;
      }
    }
    return null;
  }

  public void dumpList() {
    System.out.println(" ----------------------------------------------------------------- ");
    int count = size();
    Object tstObject = null;
    for (int i = 0; i < count; i++) {
      tstObject = get(i);
      System.out.print(" " + tstObject.toString());
    }
    System.out.println("");
  }

}
