/*
 * Tests four sorted containers, SortedArrayList, SortedVector, SortedListModel and
 * SortedComboBoxModel, by giving each the same input and comparing the order that results.
 * contents reads any of them through List or ListModel, so a single expected list serves all four.
 * Text inserts ignore case and put an item after the equal items already present, while the
 * numeric modes order items by value. The tests also cover lookup by exact text, replacing all
 * contents from another model, and cloning into an independent model.
 */
package ca.zalrilia.utils;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ListModel;

import org.junit.Test;

public class SortedTest {
  /**
   * Copies the items into a new list in display order: through List where the container is one,
   * otherwise through ListModel's index getters.
   */
  private static List contents(Object sorted) {
    if (sorted instanceof List) {
      return new ArrayList((List) sorted);
    }
    ListModel model = (ListModel) sorted;
    List list = new ArrayList();
    for (int i = 0; i < model.getSize(); i++) {
      list.add(model.getElementAt(i));
    }
    return list;
  }

  /**
   * Fills the model with addElement rather than insert, so it keeps the order given; the "b", "a"
   * results below depend on that.
   */
  private static SortedListModel source(String... items) {
    SortedListModel model = new SortedListModel();
    for (String item : items) {
      model.addElement(item);
    }
    return model;
  }

  @Test public void textInsertIgnoresCaseAndKeepsArrivalOrderOfEquals() {
    SortedArrayList array = new SortedArrayList();
    SortedVector vector = new SortedVector();
    SortedListModel list = new SortedListModel();
    SortedComboBoxModel combo = new SortedComboBoxModel();
    int[] where = new int[4];
    String[] input = {"pear", "Apple", "fig", "apple"};
    for (int i = 0; i < input.length; i++) {
      where[i] = array.insert(input[i]);
      vector.insert(input[i]);
      list.insert(input[i]);
      combo.insert(input[i]);
    }
    List want = Arrays.asList("Apple", "apple", "fig", "pear");
    for (Object sorted : new Object[] {array, vector, list, combo}) {
      assertEquals(sorted.getClass().getSimpleName(), want, contents(sorted));
    }
    // Trace: pear goes in at 0; Apple sorts before it at 0; fig lands between them at 1; apple
    // equals Apple when case is ignored, so it goes after it at 1.
    assertArrayEquals(new int[] {0, 0, 1, 1}, where);
  }

  @Test public void numericInsertAscendingAndDescending() {
    String[] input = {"10", "2", "33", "2", "-4"};
    for (int mode : new int[] {SortedArrayList.NUMERIC_ASCENDING, SortedArrayList.NUMERIC_DESCENDING}) {
      SortedArrayList array = new SortedArrayList();
      SortedVector vector = new SortedVector();
      SortedListModel list = new SortedListModel();
      SortedComboBoxModel combo = new SortedComboBoxModel();
      int last = 0;
      for (String item : input) {
        // Numeric order puts "10" after "2", where a text sort would put it first.
        last = array.insert(item, mode);
        vector.insert(item, mode);
        list.insert(item, mode);
        combo.insert(item, mode);
      }
      List want = mode == SortedArrayList.NUMERIC_ASCENDING
          ? Arrays.asList("-4", "2", "2", "10", "33") : Arrays.asList("33", "10", "2", "2", "-4");
      for (Object sorted : new Object[] {array, vector, list, combo}) {
        assertEquals(sorted.getClass().getSimpleName(), want, contents(sorted));
      }
      // -4 is inserted last, and the index returned is where it ends up: 0 ascending, 4
      // descending.
      assertEquals(want.indexOf("-4"), last);
    }
  }

  @Test public void alreadyContainsAndGetMatchExactText() {
    SortedArrayList array = new SortedArrayList();
    SortedListModel list = new SortedListModel();
    SortedComboBoxModel combo = new SortedComboBoxModel();
    assertFalse(array.alreadyContains("x"));
    assertFalse(list.alreadyContains("x"));
    assertFalse(combo.alreadyContains("x"));
    // The Integer 7 is later found by the text "7".
    array.insert(Integer.valueOf(7));
    list.insert("Fig");
    combo.insert("Fig");
    assertTrue(array.alreadyContains("7"));
    assertTrue(list.alreadyContains("Fig"));
    // alreadyContains matches exact text, so "fig" doesn't find "Fig", even though insert ignores
    // case.
    assertFalse(list.alreadyContains("fig"));
    assertTrue(combo.alreadyContains("Fig"));
    assertFalse(combo.alreadyContains("fig"));
    assertEquals(Integer.valueOf(7), array.get("7"));
    // get returns the stored object whose text matches, or null if none does.
    assertNull(array.get("8"));
  }

  @Test public void replaceListContentCopiesSourceOrderAndNullEmpties() {
    SortedArrayList array = new SortedArrayList();
    SortedListModel list = source("old");
    SortedComboBoxModel combo = new SortedComboBoxModel();
    combo.insert("old");
    // replaceListContent drops the old contents and copies the source in the source's own order,
    // without sorting it again.
    array.replaceListContent(source("b", "a"));
    list.replaceListContent(source("b", "a"));
    combo.replaceListContent(source("b", "a"));
    for (Object sorted : new Object[] {array, list, combo}) {
      assertEquals(Arrays.asList("b", "a"), contents(sorted));
    }
    // Passing null simply empties the container.
    array.replaceListContent(null);
    list.replaceListContent(null);
    combo.replaceListContent(null);
    for (Object sorted : new Object[] {array, list, combo}) {
      assertTrue(contents(sorted).isEmpty());
    }
  }

  @Test public void cloneCopiesContentsIntoANewModel() {
    SortedArrayList array = new SortedArrayList();
    array.insert("b");
    array.insert("a");
    SortedListModel list = source("b", "a");
    SortedComboBoxModel combo = new SortedComboBoxModel();
    combo.insert("b");
    combo.insert("a");
    // Cloning SortedArrayList or SortedListModel gives a SortedListModel; cloning
    // SortedComboBoxModel gives a SortedComboBoxModel.
    Object[] copies = {array.clone(), list.clone(), combo.clone()};
    assertTrue(copies[0] instanceof SortedListModel);
    assertTrue(copies[1] instanceof SortedListModel);
    assertTrue(copies[2] instanceof SortedComboBoxModel);
    // Clearing the originals shows that the copies don't share their storage.
    array.clear();
    list.clear();
    combo.removeAllElements();
    // The array was filled by insert and so sorted to a, b; the list model came from source as b,
    // a, and its clone keeps that order.
    assertEquals(Arrays.asList("a", "b"), contents(copies[0]));
    assertEquals(Arrays.asList("b", "a"), contents(copies[1]));
    assertEquals(Arrays.asList("a", "b"), contents(copies[2]));
  }
}
