/*
 * Holds one grid row for RowColLayout: its position, its height as computed by the layout, and its
 * components in insertion order, which are looked up by each CompDef's own column.
 */
package ca.zalrilia.utils;

import java.util.Vector;

public class RowDef
{
  int pos;
  int y;
  int height ;

  Vector components = new Vector() ;

  public RowDef( int pos )
  {
    this.pos = pos;
    height = 0 ;
  }

  public void addCompDefAt( CompDef comp_def, int col )
  {
    components.addElement( comp_def );
  }

  public CompDef getCompDefAt( int col )
  {
    for( int i=0; i<components.size(); i++ )
    {
      CompDef comp_def = (CompDef )components.elementAt( i ) ;
      if( comp_def.col_pos == col )
      {
        return comp_def ;
      }
    }
    return null ;
  }
}
