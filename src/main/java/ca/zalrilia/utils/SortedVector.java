/*
 * Keeps a Vector in order through two insert methods: one by case-insensitive toString text, and
 * one by toString parsed as a long in ascending or descending mode. Each adds the element at the
 * first position where it belongs, or at the end.
 */
package ca.zalrilia.utils;

import java.util.Vector;

public class SortedVector extends Vector {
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

      if (result > 0) {
        add(i, newObject);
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
    long result = 0;
    long newObjectValue = 0;
    long tstObjectValue = 0;
    Object tstObject = null;

    // Parsing as a long accepts values beyond the int range; text that is not a decimal long
    // throws NumberFormatException.
    newObjectValue = (new Long(newObject.toString())).longValue();

    count = size();
    for (i = 0; (!done) && (i < count); i++) {
      tstObject = get(i);
      tstObjectValue = (new Long(tstObject.toString())).longValue();
      result = tstObjectValue - newObjectValue;

      switch (mode) {
        case NUMERIC_ASCENDING:
          if (result >= 0) {
            add(i, newObject);
            done = true;
          }
          break;
        case NUMERIC_DESCENDING:
          // Descending stops at the first value no larger than the new one, so 7 inserted into [9,
          // 7, 2] goes at index 1.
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

}
