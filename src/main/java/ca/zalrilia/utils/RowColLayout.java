/*
 * Lays out components on a grid whose cells are named by "row,col" strings. Adding components
 * records RowDef, ColDef and CompDef entries. preferredLayoutSize then fills in each row's tallest
 * height and each column's widest width. layoutContainer calls preferredLayoutSize, places each
 * component in its cell, and resets those sizes to zero. The rows and cols Vectors are indexed by
 * position, so the stored position of each entry must equal its index.
 */
package ca.zalrilia.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.StringTokenizer;
import java.util.Vector;

public class RowColLayout implements LayoutManager
{
   public static boolean GROW_LAST = true ;
   public static final int LEFT = 1 ;
   public static final int CENTER = 2 ;
   public static final int RIGHT = 3 ;
   /**
    * Default gaps in pixels between columns (HSEP) and between rows (VSEP).
    */
   public static final int VSEP = 5 ;
   public static final int HSEP = 5 ;

   int alignment = LEFT ;
   int csep = HSEP ;
   int rsep = VSEP ;

   int max_width = 0 ;
   int max_height = 0 ;
   /**
    * When true, a component in the last column is widened to reach the container's right edge.
    */
   boolean growLastCol = false ;

   Vector rows = new Vector();
   Vector cols = new Vector();
   Vector components = new Vector() ;

   public RowColLayout( )
   {
     this( LEFT, HSEP, VSEP );
   }

   public RowColLayout( boolean state )
   {
     this( LEFT, HSEP, VSEP );
     setGrowLastCol( state ) ;
   }

   /**
    * Leaves the alignment at LEFT through the field initializer; the column gap comes first.
    */
   public RowColLayout( int csep, int rsep )
   {
     this.rsep = rsep ;
     this.csep = csep ;
   }

   public RowColLayout( int csep, int rsep, boolean grow )
   {
     this.rsep = rsep ;
     this.csep = csep ;
     setGrowLastCol( grow ) ;
   }

   /**
    * Argument order is alignment, then column gap, then row gap.
    */
   public RowColLayout( int alignment , int csep, int rsep )
   {
     this.alignment = alignment ;
     this.rsep = rsep ;
     this.csep = csep ;
   }

   private ColDef getColDef( int pos )
   {
     ColDef col = null ;
     for( int i=0; i<cols.size() ;i++ )
     {
       col = (ColDef )cols.elementAt( i ) ;
       if( col.pos == pos )
       {
         return col ;
       }
     }
     return null ;
   }

   private RowDef getRowDef( int pos )
   {
     RowDef row = null ;

     for( int i=0; i<rows.size() ;i++ )
     {
       row = (RowDef )rows.elementAt( i ) ;
       if( row.pos == pos )
       {
         return row ;
       }
     }
     return null ;
   }

   /**
    * insertElementAt puts the definition at index pos, which throws when pos is greater than the
    * current count. A new column number must therefore be exactly one past the highest seen so
    * far: for example, 0 and then 1 work, but 0 and then 2 throw.
    */
   private void addColDef( ColDef col )
   {
     cols.insertElementAt( col, col.pos ) ;
   }

   private void addRowDef( RowDef row )
   {
     rows.insertElementAt( row, row.pos ) ;
   }

   /**
    * Takes the row gap first, the reverse of the constructors, which take the column gap first.
    */
   public void setRCSep( int rsep , int csep )
   {
     this.rsep = rsep ;
     this.csep = csep ;
   }

   public void setGrowLastCol( boolean state )
   {
     growLastCol = state ;
   }



   /**
    * The name must hold two comma-separated integers, row first. For example, "2,1" puts the
    * component in row 2, column 1. A missing part throws NoSuchElementException, and a non-integer
    * part throws NumberFormatException.
    */
   public void addLayoutComponent( String name, Component component)
   {
      String buffer ;

      int row, col ;
      StringTokenizer st = new StringTokenizer(name, "," ) ;

      buffer = st.nextToken() ;
      row = Integer.parseInt( buffer ) ;

      buffer = st.nextToken() ;
      col = Integer.parseInt( buffer ) ;

      ColDef col_def ;
      if(( col_def = getColDef( col )) == null )
      {
        col_def = new ColDef( col ) ;
        addColDef( col_def ) ;
      }

      RowDef row_def ;
      if(( row_def = getRowDef( row )) == null )
      {
        row_def = new RowDef( row ) ;
        addRowDef( row_def ) ;
      }

      // A second component named for a cell that is already occupied is not recorded, so this
      // layout never positions it.
      CompDef comp_def ;
      if(( comp_def = row_def.getCompDefAt( col )) == null )
      {
        comp_def = new CompDef( component, col ) ;
        row_def.addCompDefAt( comp_def, col ) ;
      }
   }

   public void layoutContainer(Container parent)
   {
      int x, tx, y , ty, twidth ;
      int balance = 0 ;
      Dimension dim = null ;
      Insets insets = null ;
      RowDef rowDef ;
      ColDef colDef ;
      CompDef compDef ;

      // Called for its side effect of filling in each row's height and each column's width; the
      // Dimension it returns is not used here.
      preferredLayoutSize( parent );

      insets = parent.getInsets();
      // balance is the full container width and is used for the last-column growth and the
      // right-edge clamp.
      balance = parent.getSize().width ;

      y = insets.top ;

      int noRows = rows.size() ;
      int noCols = cols.size() ;

      for( int r=0; r<noRows; r++ )
      {
        rowDef = (RowDef )rows.elementAt( r ) ;
        x = insets.left ;
        for( int c=0; c<noCols; c++ )
        {
          ty = tx = 0 ;
          colDef = (ColDef )cols.elementAt( c ) ;
          // Looks up the cell by the loop index c, which relies on each column's position
          // equalling its index in cols.
          compDef = rowDef.getCompDefAt( c ) ;
          if( compDef != null )
          {
            dim = compDef.component.getPreferredSize();
            // For a column 100 wide and a component 60 wide, CENTER gives tx = x+20 and RIGHT
            // gives tx = x+40.
            switch( this.alignment )
            {
              case( LEFT ):
              {
                 tx = x ;
                 break ;
              }
              case( CENTER ):
              {
                 tx = x + (colDef.width - dim.width )/2 ;
	         break ;
              }
              case( RIGHT ):
              {
                 tx = x + (colDef.width - dim.width ) ;
                 break ;
              }
            }
            // Centres the component vertically in its row: for a row 30 high and a component 20
            // high, ty = y+5.
            ty = y + ( rowDef.height - dim.height )/2 ;
            compDef.component.setLocation( tx, ty );
            twidth = 0 ;
            if( ( colDef.pos == (noCols -1) ) && growLastCol )
            {
               // For a container 400 wide with tx = 250 and csep = 5, the last column's component
               // gets width 145.
               twidth = balance -( csep + tx ) ;
            }
            else
            {
              twidth = dim.width ;
            }
            // Clamps the width so that the component stops at the right inset; the height stays at
            // the preferred height.
            if(( tx + twidth ) > ( balance - insets.right ))
            {
              twidth = balance - insets.right - tx ;
            }
            compDef.component.setSize( twidth, dim.height );
          }
          // Advances by the full column width even for an empty cell, so the columns stay aligned
          // across rows.
          x += ( colDef.width + csep );
        }
        y += ( rowDef.height + rsep );
      }
      //
      // Reset the row heights and column widths
      //
      for( int r=0; r<noRows; r++ )
      {
        rowDef = (RowDef )rows.elementAt( r ) ;
        // Zeroing is needed because preferredLayoutSize only ever raises a height or width.
        // Without it, a component that shrank would leave its row or column at the old, larger
        // size.
        rowDef.height = 0 ;
      }
      for( int c=0; c<noCols; c++ )
      {
        colDef = (ColDef )cols.elementAt( c ) ;
        colDef.width = 0 ;
      }
   }

   public Dimension minimumLayoutSize(Container parent)
   {
      return preferredLayoutSize( parent );
   }

   /**
    * Computes width as the left inset, plus the column widths, plus csep times (columns - 1), plus
    * the right inset, and height the same way from rows and rsep. For example, columns of 100 and
    * 50 with csep 5 and zero insets give a width of 155. As a side effect, it raises the sizes
    * stored on each RowDef and ColDef.
    */
   public Dimension preferredLayoutSize(Container parent)
   {
      RowDef row = null ;
      ColDef col = null ;
      CompDef comp = null ;
      Dimension dim = null ;
      Insets insets = null ;

      insets = parent.getInsets();

      int rowCount = rows.size() ;
      int colCount = cols.size() ;
      int compCount ;

      for( int r=0; r<rowCount ;r++ )
      {
         row = (RowDef )rows.elementAt( r ) ;
         compCount = row.components.size() ;
         for( int c=0;c<compCount ;c++ )
         {
	    comp = (CompDef )row.components.elementAt( c ) ;
            // Every component's column was registered in addLayoutComponent, so this lookup finds
            // a definition.
            col = getColDef( comp.col_pos ) ;
            dim = comp.component.getPreferredSize();
            if( col.width < dim.width )
            {
              col.width = dim.width ;
            }
            if( row.height < dim.height )
            {
              row.height = dim.height ;
            }
         }
      }

      int width = 0 ;
      int height = insets.top;
      for( int r=0; r<rowCount; r++ )
      {
        row = (RowDef )rows.elementAt( r ) ;
        height += row.height ;
      }
      height += (rsep * --rowCount) ;
      height += insets.bottom ;

      width = insets.left ;
      for( int c=0; c<colCount; c++ )
      {
        col = (ColDef )cols.elementAt( c ) ;
        width += col.width ;
      }
      width += (csep * --colCount) ;
      width += insets.right ;

      return(new Dimension( width, height ) );
   }

   public void removeLayoutComponent(Component comp)
   {
      // dont need to implement this
   }
}
