package norrovio;

import java.awt.Graphics;

/**
 * MtGraphLib is a graphical utility library.
 */

public class MtGraphLib
{
  public String copyright = "Copyright(C) 2002-2003 Example Corp"             ;
  public String author    = "A. Author (a-author@example.com)"                ;
  public String pubdate   = "December 4, 2003"                                ;
  public String message   = "This source code is not released to the public" ;

  /* static functions */

  /**
   * Draw a point.
   * @param g a graphics context
   * @param ix x coordinate on the screen
   * @param iy y coordinate on the screen
   * @param size size
   */
  public static void drawPoint(Graphics g,int ix,int iy,int size)
  {
    // Centres the square. Size 3 covers ix-1 through ix+1, while size 1 is a single pixel.
    int d = size / 2;

    g.fillRect(ix - d, iy - d, size, size);
  }

  /**
   * Draw a dot line.
   * @param g a graphics context
   * @param ix1 x coordinate on the scren
   * @param iy1 y coordinate on the screen
   */
  public static void drawDotLine(Graphics g,int ix1,int iy1,int ix2,int iy2)
  {
    // Vertical line.
    if (ix1 == ix2) {
      // Plots every third pixel and needs iy1 < iy2, otherwise nothing is drawn. Slanted lines
      // draw nothing at all.
      for(int i = iy1; i < iy2; i += 3)
	g.drawLine(ix1, i, ix2, i);
      return;
    }

    // Horizontal line.
    if (iy1 == iy2) {
      for(int i = ix1; i < ix2; i += 3)
	g.drawLine(i, iy1, i, iy2);
      return;
    }
  }

  /**
   * Draw a plane frame with x and y axes.
   * @param g a graphics context
   */
  public static void drawPlaneFrame(Graphics g,int cx,int cy,int width,int height)
  {
    // The rectangle is centred on (cx, cy), and the two axes cross at that centre.
    g.drawRect(cx - width/2, cy - height/2, width, height);
    g.drawLine(cx - width/2, cy, cx + width/2, cy);
    g.drawLine(cx, cy - height/2, cx, cy + height/2);
  }

}
