import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the applet as its host does: init(), presses through its listeners, passes of update(g).
 * The frame is never shown, so no repaint of the host's own races a test's pass.
 */
public class HoughTest
{
  private static final int RED = 0xff0000, GREEN = 0x00ff00, BLACK = 0x000000;
  private static final String NOTE_0 =
    "Please click the left mouse button on the image or parameter plane.";

  private Frame frame;
  private Hough applet;
  private BufferedImage img;

  @Before
  public void start() {
    frame = new Frame();
    frame.setBackground(Color.white);
    applet = new Hough();
    frame.add(applet);
    applet.init();
    img = new BufferedImage(650, 420, BufferedImage.TYPE_INT_RGB);
    pass();
  }

  @After
  public void stop() {
    frame.dispose();
  }

  /* helpers */

  private void pass() {
    Graphics g = img.getGraphics();
    applet.update(g);
    g.dispose();
  }

  private void press(int x, int y) {
    applet.dispatchEvent(new MouseEvent(applet, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
    pass();
  }

  private <T extends Component> T component(Class<T> type) {
    for (Component c : applet.getComponents())
      if (type.isInstance(c)) return type.cast(c);
    throw new AssertionError("no " + type.getSimpleName());
  }

  private String note() {
    return component(TextArea.class).getText();
  }

  private int rgb(int x, int y) {
    return img.getRGB(x, y) & 0xffffff;
  }

  private int count(int color) {
    int n = 0;
    for (int y = 0; y < img.getHeight(); y++)
      for (int x = 0; x < img.getWidth(); x++)
	if (rgb(x, y) == color) n++;
    return n;
  }

  private int first_in_row(int color, int y) {
    for (int x = 0; x < img.getWidth(); x++)
      if (rgb(x, y) == color) return x;
    throw new AssertionError("no such colour in row " + y);
  }

  /* jobs */

  @Test
  public void startDrawsBothFramesWithAxesAndFirstNote() {
    assertEquals(NOTE_0, note());
    assertFalse(component(TextArea.class).isEditable());
    // Image plane: corners (50, 120) and (250, 320), axes through (150, 220).
    for (int[] p : new int[][] {{50, 120}, {250, 320}, {60, 220}, {150, 310}})
      assertEquals(BLACK, rgb(p[0], p[1]));
    // Parameter plane: corners (300, 130) and (582, 310), axes through (441, 220).
    for (int[] p : new int[][] {{300, 130}, {582, 310}, {310, 220}, {441, 300}})
      assertEquals(BLACK, rgb(p[0], p[1]));
    assertEquals(0, count(RED) + count(GREEN));
  }

  @Test
  public void imagePlanePressDrawsRedPointAndItsCurve() {
    press(230, 170); // x = 0.8, y = 0.5
    assertTrue(note().startsWith("The red point"));
    assertEquals(RED, rgb(229, 169));
    assertEquals(RED, rgb(231, 171));
    // rho = x cos t + y sin t, at 100 px per unit right of column 441.
    assertEquals(491, first_in_row(RED, 130)); // t = 90: rho = 0.5
    assertEquals(532, first_in_row(RED, 175)); // t = 45: rho = 0.919
    assertEquals(521, first_in_row(RED, 220)); // t = 0: rho = 0.8
    assertEquals(0, count(GREEN));
  }

  @Test
  public void parameterPlanePressDrawsGreenLineInBothBranches() {
    press(491, 190); // rho = 0.5, t = 30: drawn row by row
    assertTrue(note().startsWith("The green point"));
    assertEquals(GREEN, rgb(490, 189));
    assertEquals(GREEN, rgb(207, 220)); // y = 0: x = 0.5 / cos 30
    assertEquals(GREEN, rgb(178, 170)); // y = 0.5
    press(491, 160); // rho = 0.5, t = 60: drawn column by column
    assertEquals(GREEN, rgb(150, 163)); // x = 0: y = 0.5 / sin 60
    assertEquals(GREEN, rgb(200, 192)); // x = 0.5
    assertEquals(0, count(RED));
  }

  @Test
  public void pressOnRedCurveGivesGreenLineThroughThePoint() {
    press(200, 170);
    press(first_in_row(RED, 130), 130); // t = 90: a horizontal line
    assertEquals(GREEN, rgb(200, 170));
    assertEquals(GREEN, rgb(80, 170));
    press(200, 170);
    press(first_in_row(RED, 220), 220); // t = 0: a vertical line
    assertEquals(GREEN, rgb(200, 170));
    assertEquals(GREEN, rgb(200, 300));
  }

  @Test
  public void pressOutsideBothPlanesDrawsNothing() {
    press(275, 220); // between the planes
    press(441, 330); // below the parameter plane
    assertEquals(0, count(RED) + count(GREEN));
    assertEquals(NOTE_0, note());
  }

  @Test
  public void clearWipesTheDrawingAndTheNextPressDrawsAgain() {
    press(230, 170);
    press(491, 190);
    component(TextArea.class).setText("");
    Button clear = component(Button.class);
    assertEquals("Clear", clear.getLabel());
    for (ActionListener l : clear.getActionListeners())
      l.actionPerformed(new ActionEvent(clear, ActionEvent.ACTION_PERFORMED, "Clear"));
    pass();
    assertEquals(0, count(RED) + count(GREEN));
    assertEquals(NOTE_0, note());
    assertEquals(BLACK, rgb(50, 120));
    assertEquals(BLACK, rgb(441, 300));
    press(230, 170);
    assertEquals(RED, rgb(230, 170));
  }

  @Test
  public void pressAfterDestroyChangesNothing() {
    applet.destroy();
    press(230, 170);
    assertEquals(0, count(RED));
    assertEquals(NOTE_0, note());
  }
}
