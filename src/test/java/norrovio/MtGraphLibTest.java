/*
 * Checks two drawing helpers by rendering them in white onto a 20 by 20 black image and reading
 * back which pixels changed; each test takes a fresh Graphics from pen().
 */
package norrovio;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class MtGraphLibTest
{
  private final BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);

  private Graphics pen() {
    Graphics g = img.getGraphics();
    g.setColor(Color.white);
    return g;
  }

  /**
   * A new TYPE_INT_RGB image starts all zero, so any non-zero colour marks a drawn pixel.
   */
  private boolean lit(int x, int y) {
    return (img.getRGB(x, y) & 0xffffff) != 0;
  }

  @Test
  public void drawPointFillsSquareCentredOnThePoint() {
    MtGraphLib.drawPoint(pen(), 10, 10, 3);
    // The 5 by 5 window checks that size 3 lights only 9 to 11 on each axis, with a dark border.
    for (int y = 8; y <= 12; y++)
      for (int x = 8; x <= 12; x++)
	assertEquals(x + "," + y, Math.abs(x - 10) <= 1 && Math.abs(y - 10) <= 1, lit(x, y));
  }

  @Test
  public void drawDotLineDrawsEveryThirdPixel() {
    MtGraphLib.drawDotLine(pen(), 5, 0, 5, 10);   // vertical
    MtGraphLib.drawDotLine(pen(), 0, 15, 10, 15); // horizontal
    for (int i = 0; i <= 11; i++) {
      // Dots fall at 0, 3, 6 and 9; positions 10 and 11 must stay dark.
      boolean dot = i % 3 == 0 && i < 10;
      assertEquals("y " + i, dot, lit(5, i));
      assertEquals("x " + i, dot, lit(i, 15));
    }
  }
}
