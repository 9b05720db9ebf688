/*
 * Tests Database's connection pool and script loader, and NolotManager's number blocks, all
 * against H2 databases. Each test uses its own in-memory name or temporary-folder file, so pools
 * and tables don't carry over from one test to the next. The number of connections the pool holds
 * open is read from H2's information_schema.sessions table, which counts every session on the same
 * database as the connection that asks.
 */
package ca.zalrilia.utils;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatabaseTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Runs a query that must return at least one row and gives the first column of that row as an
   * int. Try-with-resources closes the result set and statement even when the assertion fails.
   */
  private static int queryInt(Connection connection, String sql) throws Exception {
    try (Statement statement = connection.createStatement();
        ResultSet rs = statement.executeQuery(sql)) {
      assertTrue(rs.next());
      return rs.getInt(1);
    }
  }

  private static int sessions(Connection connection) throws Exception {
    return queryInt(connection, "select count(*) from information_schema.sessions");
  }

  @Test public void poolHandsOutReturnsAndClosesConnections() throws Exception {
    // The last argument is the initial pool size, as text; here two connections are opened at
    // once.
    Database db = new Database("org.h2.Driver", "jdbc:h2:mem:pool", "sa", "", "2");
    Connection first = db.getConnection();
    Connection second = db.getConnection();
    // Both connections handed out so far come from the initial two, so no new session has been
    // opened yet.
    assertEquals(2, sessions(first));
    // With the pool empty, a third request must open a new session, which raises the count to 3.
    Connection third = db.getConnection();
    assertEquals(3, sessions(first));
    assertNotSame(second, third);
    db.returnConnection(third);
    // A returned connection is handed out again instead of a new one being opened.
    assertSame(third, db.getConnection());
    db.returnConnection(third);
    // close must close every connection the pool opened, including first and second, which were
    // never returned.
    db.close();
    assertTrue(first.isClosed());
    assertTrue(second.isClosed());
    assertTrue(third.isClosed());
  }

  /**
   * A null or non-numeric count falls back to opening two connections.
   */
  @Test public void missingOrBadInitialCountOpensTwo() throws Exception {
    for (String count : new String[] {null, "many"}) {
      Database db = new Database("org.h2.Driver", "jdbc:h2:mem:count", "sa", "", count);
      assertEquals(2, sessions(db.getConnection()));
      db.close();
    }
  }

  /**
   * The script holds four statements; the second names a table that doesn't exist and fails, and
   * the last is split across two lines.
   */
  @Test public void initalizeDbRunsEachStatementPastAFailingOne() throws Exception {
    File script = tmp.newFile("init.sql");
    Files.write(script.toPath(), ("create table t (v int);\ninsert into missing values (9);\n"
        + "insert into t values (1);\ninsert into t values (\n2);\n").getBytes("UTF-8"));
    Database db = new Database("org.h2.Driver", "jdbc:h2:mem:init", "sa", "", "1");
    db.initalizeDb(script.getPath());
    Connection connection = db.getConnection();
    // The sum is 1 + 2 = 3 only if both inserts after the failing statement ran and the two-line
    // insert was read as one statement.
    assertEquals(3, queryInt(connection, "select sum(v) from t"));
    db.close();
  }

  @Test public void mainWithPropertiesFileCreatesTheNolotsTable() throws Exception {
    String url = "jdbc:h2:" + new File(tmp.getRoot(), "db").getAbsolutePath();
    Properties properties = new Properties();
    // The test starts from the real db.properties in the working directory, so the driver and
    // credentials match it; only the URL and the script path are replaced.
    properties.load(new FileInputStream("db.properties"));
    properties.setProperty(Database.JDBC_URL, url);
    properties.setProperty(Database.DB_CONFIG, new File("nolots.sql").getAbsolutePath());
    File file = tmp.newFile("test.properties");
    try (FileOutputStream out = new FileOutputStream(file)) {
      properties.store(out, null);
    }
    // main is given the properties file after -p, and it is expected to run nolots.sql on the
    // database at that URL.
    Database.main(new String[] {"-p", file.getPath()});
    try (Connection connection = DriverManager.getConnection(url, "sa", "")) {
      // The nolots table holds a single row, with lastnolot set to 1.
      assertEquals(1, queryInt(connection, "select count(*) from nolots"));
      assertEquals(1, queryInt(connection, "select lastnolot from nolots"));
    }
  }

  @Test public void nolotManagerHandsOutConsecutiveNumbersInBlocksOfAHundred() throws Exception {
    try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:nolots", "sa", "")) {
      // Seeds the counter table with a single row holding 500.
      connection.createStatement().executeUpdate("create table nolots (lastnolot int) as select 500");
      NolotManager manager = new NolotManager(connection);
      // The first get returns the stored value and writes 500 + 100 = 600 back, reserving a block
      // of a hundred numbers.
      assertEquals(500, manager.get(connection));
      assertEquals(600, queryInt(connection, "select lastnolot from nolots"));
      // 501 to 599 come from the reserved block in memory, so the table still reads 600
      // afterwards.
      for (int expected = 501; expected < 600; expected++) {
        assertEquals(expected, manager.get(connection));
      }
      assertEquals(600, queryInt(connection, "select lastnolot from nolots"));
      // 600 starts a new block: it is returned, and the table moves on to 700.
      assertEquals(600, manager.get(connection));
      assertEquals(601, manager.get(connection));
      assertEquals(700, queryInt(connection, "select lastnolot from nolots"));
      NolotManager second = new NolotManager(connection);
      // A second manager starts from the stored 700, past the 601 to 699 still held by the first
      // manager, so the two hand out different numbers here.
      assertEquals(700, second.get(connection));
      assertEquals(800, queryInt(connection, "select lastnolot from nolots"));
    }
  }
}
