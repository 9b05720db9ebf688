/*
 * Tests the JavaScript functions that JavaScriptFactory returns as source text, by running them in
 * the Nashorn engine. Before each test every snippet is loaded into a fresh engine, along with
 * stubs for the browser calls they use. The stub prompt returns the entries of answers in order,
 * confirm always returns true, and alert only counts its calls.
 */
package ca.zalrilia.utils;

import static org.junit.Assert.*;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import org.junit.Before;
import org.junit.Test;

public class JavaScriptFactoryTest {
  private ScriptEngine js;

  private Object eval(String script) throws Exception {
    return js.eval(script);
  }

  @Before public void page() throws Exception {
    js = new ScriptEngineManager().getEngineByName("nashorn");
    eval(JavaScriptFactory.isValidEmailAddress() + JavaScriptFactory.squeezeEmail()
        + JavaScriptFactory.trim() + JavaScriptFactory.isBlank() + JavaScriptFactory.getEmailAddress()
        + JavaScriptFactory.hasMemberEmail("form.email") + JavaScriptFactory.emailConfirmed());
    eval("var form = { email: '' }; var answers = []; var alerts = 0;"
        + "function prompt(text, value) { return answers.shift(); }"
        + "function confirm(text) { return true; } function alert(text) { alerts++; }");
  }

  @Test public void checksEmailFormat() throws Exception {
    assertEquals(true, eval("isValidEmailAddress('a@b.com')"));
    assertEquals(false, eval("isValidEmailAddress('')"));
    assertEquals(false, eval("isValidEmailAddress('a@b')"));
    assertEquals(false, eval("isValidEmailAddress('@b.com')"));
    assertEquals(true, eval("emailConfirmed('a@b.com', 'a@b.com')"));
    assertEquals(false, eval("emailConfirmed('a@b.com', 'c@b.com')"));
  }

  @Test public void trimsAndSqueezes() throws Exception {
    assertEquals("a b", eval("trim('  a   b ')"));
    // trim drops blanks at both ends and turns the inner run into a single space, while
    // SqueezeEmail removes every space.
    assertEquals("abc", eval("SqueezeEmail('a b c')"));
  }

  @Test public void getEmailAddressNeedsTwoEqualValidEntries() throws Exception {
    // getEmailAddress prompts twice and returns the address only when both answers are equal and
    // valid; otherwise it returns null.
    assertEquals("a@b.com", eval("answers = ['a@b.com', 'a@b.com']; getEmailAddress()"));
    assertNull(eval("answers = ['a@b.com', 'c@b.com']; getEmailAddress()"));
    assertNull(eval("answers = ['a@b', 'a@b']; getEmailAddress()"));
  }

  @Test public void hasMemberEmailFillsAnEmptyField() throws Exception {
    assertEquals(true, eval("answers = ['m@x.org', 'm@x.org']; hasMemberEmail()"));
    assertEquals("m@x.org", eval("form.email"));
    assertEquals(true, eval("answers = ['n@x.org', 'n@x.org']; hasMemberEmail()"));
    assertEquals("m@x.org", eval("form.email"));
    assertEquals(false, eval("form.email = ''; answers = ['x', 'x']; hasMemberEmail()"));
    // Across the three calls only the last one, whose answer is invalid, raised an alert, and it
    // returned false.
    assertEquals(1, ((Number) eval("alerts")).intValue());
  }
}
