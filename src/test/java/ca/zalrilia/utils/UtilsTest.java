/*
 * Tests the helpers around Utils: shell-style pattern matching, replacing text, MD5 hashing, the
 * dates in TextDate, file filters and image loading. Files the tests need are made in a
 * TemporaryFolder, which JUnit deletes after each test. Image loading also needs a 3 by 2 dot.png
 * resource in the ca/zalrilia/utils package on the class path.
 */
package ca.zalrilia.utils;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilsTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test public void matchesShellPatterns() {
    // * matches any run of characters, including none, and ? matches exactly one. The pattern must
    // cover the whole name, so "ab" doesn't match "abc".
    assertTrue(Utils.match("report.txt", "*.txt"));
    assertFalse(Utils.match("report.doc", "*.txt"));
    assertTrue(Utils.match("", "*"));
    assertTrue(Utils.match("ab", "ab*"));
    assertTrue(Utils.match("a-b-c", "a*c"));
    assertTrue(Utils.match("abc", "a?c"));
    assertFalse(Utils.match("ac", "a?c"));
    assertFalse(Utils.match("abc", "ab"));
  }

  @Test public void matchesSetsAndNegation() {
    // [bc] matches one character from the set and [^bc] one outside it.
    assertTrue(Utils.match("bat", "[bc]at"));
    assertFalse(Utils.match("rat", "[bc]at"));
    assertTrue(Utils.match("rat", "[^bc]at"));
    assertFalse(Utils.match("cat", "[^bc]at"));
    // A leading ! inverts the result of the rest of the pattern, so !* matches nothing, not even
    // the empty string.
    assertTrue(Utils.match("a.doc", "!*.txt"));
    assertFalse(Utils.match("a.txt", "!*.txt"));
    assertFalse(Utils.match("bat", "![bc]at"));
    assertFalse(Utils.match("abc", "!*"));
    assertFalse(Utils.match("", "!*"));
  }

  @Test public void replacesEveryMatchLeftToRight() {
    assertEquals("x-y-z", Utils.replace("x, y, z", ", ", "-"));
    // Matches don't overlap: the first "aa" is replaced and the scan goes on after it, which
    // leaves "ba".
    assertEquals("ba", Utils.replace("aaa", "aa", "b"));
    assertEquals("none", Utils.replace("none", "q", "r"));
  }

  @Test public void md5HashesToLowercaseHex() throws Exception {
    // The hash is written as 32 lowercase hex digits, and a null input gives null.
    assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Hash.createHash("abc"));
    assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Hash.createHash(""));
    assertNull(Md5Hash.createHash(null));
  }

  @Test public void textDateGivesTodayAndParsesBothYearForms() {
    TextDate date = new TextDate();
    GregorianCalendar now = new GregorianCalendar();
    String text = date.getDateText();
    // getDateText writes today as two-digit year, month and day, separated by slashes (yy/MM/dd).
    assertEquals(String.format("%02d/%02d/%02d", now.get(Calendar.YEAR) - 2000,
        now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)), text);
    long midnight = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH),
        now.get(Calendar.DAY_OF_MONTH)).getTimeInMillis();
    // getDateValue is today's local midnight in milliseconds.
    assertEquals(midnight, date.getDateValue());
    assertEquals(midnight, date.makeTime(text));
    // makeTime also accepts a four-digit year.
    assertEquals(midnight, date.makeTime("20" + text));
    // "04" is read as 2004. Calendar months count from zero, so 1 is February, and 29 February
    // exists because 2004 is a leap year.
    assertEquals(new GregorianCalendar(2004, 1, 29).getTimeInMillis(), date.makeTime("04/02/29"));
  }

  @Test public void fileFiltersAcceptByEnding() throws Exception {
    for (String name : new String[] {"a.htm", "b.html", "c.txt", "d.HTM"}) {
      tmp.newFile(name);
    }
    tmp.newFolder("sub.d");
    // FFilter takes a comma-separated list of endings and matches them with case, so d.HTM, c.txt
    // and the sub.d folder are all left out.
    FFilter filter = new FFilter(".html,.htm");
    String[] names = Arrays.stream(tmp.getRoot().listFiles(filter)).map(File::getName).sorted()
        .toArray(String[]::new);
    assertArrayEquals(new String[] {"a.htm", "b.html"}, names);
    // The description puts * in front of each ending.
    assertEquals("*.html,*.htm", filter.getDescription());

    SimpleFileFilter simple = new SimpleFileFilter(".txt");
    // SimpleFileFilter accepts any directory, whatever its ending.
    assertTrue(simple.accept(new File(tmp.getRoot(), "sub.d")));
    assertTrue(simple.accept(new File(tmp.getRoot(), "c.txt")));
    assertFalse(simple.accept(new File(tmp.getRoot(), "a.htm")));
    // With a single ending, the description is that ending followed by " files".
    assertEquals(".txt files", simple.getDescription());
    SimpleFileFilter two = new SimpleFileFilter(new String[] {".a", ".b"}, "A and B");
    // The array form accepts any of its endings, even for a file that doesn't exist, and uses the
    // description it is given.
    assertTrue(two.accept(new File("x.b")));
    assertEquals("A and B", two.getDescription());
  }

  @Test public void loadsImagesFromFileResourceAndUrl() throws Exception {
    File png = tmp.newFile("pic.png");
    ImageIO.write(new BufferedImage(5, 4, BufferedImage.TYPE_INT_RGB), "png", png);
    FPanel comp = new FPanel();
    // A filesystem path loads that file.
    assertSize(5, 4, Utils.getImage(comp, png.getPath()));
    assertSize(5, 4, Images.getImage(comp, png.getPath()));
    // Utils finds the bare resource name dot.png, while Images is given the absolute class-path
    // resource path.
    assertSize(3, 2, Utils.getImage(comp, "dot.png"));
    assertSize(3, 2, Images.getImage(comp, "/ca/zalrilia/utils/dot.png"));
    // Images also accepts a URL string.
    assertSize(5, 4, Images.getImage(comp, png.toURI().toURL().toString()));
    // A name found neither as a file nor as a resource gives null.
    assertNull(Utils.getImage(comp, "missing.png"));
    assertNull(Images.getImage(comp, "missing.png"));
  }

  private static void assertSize(int width, int height, ImageIcon icon) {
    assertEquals(width, icon.getIconWidth());
    assertEquals(height, icon.getIconHeight());
  }
}
