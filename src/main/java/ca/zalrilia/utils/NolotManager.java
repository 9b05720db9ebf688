/*
 * Hands out integers from blocks that are reserved in the single-column nolots table. Each block
 * covers NOLOTS_AT_ONCE numbers. The database is read and updated only when a block runs out;
 * numbers within a block come from the in-memory counter nextNolot.
 */
package ca.zalrilia.utils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class NolotManager
{
  public static int NO_NOLOT = -1 ;
  
  int NOLOTS_AT_ONCE = 100 ;
  int nextNolot ;
  int lastNolot ;
  /**
   * count is static, so only the first NolotManager built in the JVM runs initNolot. Either way,
   * lastNolot starts at 0, so each instance's first get() still reads and reserves a block from
   * the table.
   */
  static int count = 0 ;

  public NolotManager( Connection connection ) throws SQLException
  {
    if( count == 0 )
    {
      initNolot( connection ) ;
      ++count ;
    }
  }

  public void initNolot( Connection connection ) throws SQLException
  {
    ResultSet rs = null ;
    Statement stmt = null ;
    StringBuffer sqlCmd = new StringBuffer() ;

    sqlCmd.append("select lastnolot from nolots ");
    stmt =  connection.createStatement();
    rs = stmt.executeQuery(sqlCmd.toString());
    if ( rs.next())
    {
      nextNolot = rs.getInt("lastnolot");
      lastNolot = 0 ;
    }
    rs.close();
    stmt.close();
  }

  /**
   * With lastnolot at 500 in the table, the first call returns 500, stores 600 in the table and
   * caches 600 as lastNolot. The next 99 calls return 501 to 599 without touching the database,
   * and the call after that reads 600 and reserves 600 to 699.
   */
  public int get( Connection connection ) throws SQLException
  {
    int currentNolot = 0 ;
    ResultSet rs = null ;
    Statement stmt = null ;
    StringBuffer sqlCmd = new StringBuffer() ;

    if( nextNolot < lastNolot )
    {
      currentNolot = nextNolot ;
    }
    else
    {
      sqlCmd.append("select lastnolot from nolots ");
      stmt =  connection.createStatement();
      rs = stmt.executeQuery(sqlCmd.toString());
      if ( rs.next())
      {
        nextNolot = rs.getInt("lastnolot");
      }
      rs.close();
      stmt.close();
      currentNolot = nextNolot ;
      lastNolot = nextNolot + NOLOTS_AT_ONCE ;
      sqlCmd.setLength(0);
      sqlCmd.append("update nolots set lastnolot=");
      sqlCmd.append(lastNolot);
      stmt =  connection.createStatement();
      stmt.executeUpdate(sqlCmd.toString());
      stmt.close();
    }
    nextNolot++;
    return currentNolot ;
  }
}
