import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import norrovio.MtGraphLib;

import static java.lang.Math.*;

/**
 * Hough transformation playground.
 *
 * Prompt users to click on the image. The image plane is represented by x-y
 * plane, while the parameter plane is represented by rho-theta plane.
 */

public final class Hough
extends Applet
implements MouseListener, ActionListener
{
  public String copyright = "Copyright (C) 2001-2003 Example Corp"          ;
  public String author    = "A. Author (a-author@example.com)"              ;
  public String pubdate   = "December 4, 2003"                              ;
  public String message   = "This source code is not released to the public.";

  private double scale      = 100;
  private int xyWidth  = 200, xyHeight  = 200 ;
  private int rtWidth  = (int) (sqrt(2)*xyWidth), rtHeight = 180 ;
  private int xyCenX   = xyWidth/2+50, rtCenX  = rtWidth/2+xyCenX+xyWidth/2+50;
  private int rtCenY   = rtHeight/2+130, xyCenY  = rtCenY;

  private int xPos = 0 , yPos = 0;

  private double xVal, yVal, rVal, tVal;

  private Button clear_bt;
  private boolean clear_on = true;
  private TextArea textarea;
  private String note[];

  /* Applet related internal functions */

  /**
   * Applet initialization.
   * Called only once by the applet viewer or browers when loading the applet.
   */
  public void init() {
    addMouseListener(this);

    // Disable the standard layout manager.
    setLayout(null);

    // Add and define input/output text areas.

    textarea = new TextArea("", 0, 0, TextArea.SCROLLBARS_NONE);
    // With the layout manager off, each component needs an explicit size and location to show up.
    textarea.setSize(550, 60);
    textarea.setLocation(50, 15);
    textarea.setEditable(false);
    add(textarea);

    // Add and define a 'clear' button.
    clear_bt = new Button("Clear");
    clear_bt.addActionListener(this);
    clear_bt.setSize(50, 30);
    // Placed below both planes, which span roughly rows 120 to 320.
    clear_bt.setLocation(300, 350);
    add(clear_bt);

    // Put initial notes.
    note = new String[3];
    init_note();
  }

  /**
   * Put initial notes.
   */
  public void init_note() {
    note[0] = new String("Please click the left mouse button " +
			 "on the image or parameter plane.");
    note[1] = new String("The red point on the (x, y) plane " +
			 "is transformed into a red sine-curve on the " +
			 "parameter plane.");
    note[2] = new String("The green point on the parameter plane " +
			 "is transformed into a green line on " +
			 "the image plane.");
  }

  /**
   * Called when removed from the web page.
   */
  public void destroy() {
    removeMouseListener(this);
  }

  /**
   * Paint the contents of the window.
   * Can get called by system events.
   */
  public void paint(Graphics g) {

    // Set by the Clear button. This pass only wipes the screen and redraws the empty frames, then
    // drops the flag so the next press draws normally.
    if (clear_on == true) {
      textarea.setText(note[0].toString());
      g.setColor(getBackground());
      g.fillRect(0, 0, 650, 420); // Erase off the contents of the screen.
      g.setColor(Color.black);
      drawFrame(g);               // Draw the frame.
      clear_on = false;

    } else {
      drawFrame(g);               // Draw the frame.

      // The image plane is tried first. Its branch returns, so a press can light up only one
      // plane.
      if (set_xy(xPos, yPos)==1) {
	textarea.setText(note[1].toString());

	// Draw the red point on the image.
	g.setColor(Color.red);
	MtGraphLib.drawPoint(g, xPos, yPos, 3);

	// Draw the red sine-wave on the parameter plane.
	int prev_x = 0, prev_y = 0;
	for(int i = 0; i < rtHeight; i++) {

	  // Rows run from +PI/2 at i = 0 down to -89/180*PI at i = 179, one degree per row.
	  double t_val = ((double) (rtHeight/2-i) / rtHeight) * PI;
	  double r_val = xVal*cos(t_val) + yVal*sin(t_val);
	  // With a scale of 100 px per unit, rho = 1.0 lands 100 px right of the parameter centre.
	  int x_pos = rtCenX + (int)(r_val*scale);
	  int y_pos = rtCenY - rtHeight/2 + i;

	  // The first sample pairs with itself, so no segment is drawn from the origin of the screen.
	  if (i == 0) {
	    prev_x = x_pos;
	    prev_y = y_pos;
	  }

	  // A segment is drawn only when both of its ends lie inside the parameter frame.
	  if ((within_rt(x_pos, y_pos)==1)&&
	      (within_rt(prev_x, prev_y)==1))
	    g.drawLine(prev_x, prev_y, x_pos, y_pos);

	  prev_x = x_pos;
	  prev_y = y_pos;
	}

	g.setColor(Color.black);
	return;
      }

      if (set_rt(xPos, yPos)==1) {
	textarea.setText(note[2].toString());

	// Draw the green point on the parameter plane.
	g.setColor(Color.green);
	MtGraphLib.drawPoint(g, xPos, yPos, 3);

	// Draw the green line on the image plane.
	if ((tVal < -PI/4)||(tVal > PI/4)) {
	  // horizontal line
	  for(int i = 0; i < xyWidth; i++) {
	    int x_pos = i - xyWidth/2;
	    // From rho = x cos t + y sin t, in pixels.
	    int y_pos = (int) ((rVal*scale - x_pos*cos(tVal))/sin(tVal));

	    x_pos += xyCenX;
	    // Screen y grows downward, so it is flipped around the centre.
	    y_pos = xyCenY - y_pos;
	    if (within_xy(x_pos, y_pos)==1)
	      MtGraphLib.drawPoint(g, x_pos, y_pos, 1);
	  }
	} else {
	  // vertical line
	  for(int i = 0; i < xyHeight; i++) {
	    int y_pos = i - xyHeight/2;
	    int x_pos = (int) ((rVal*scale - y_pos*sin(tVal))/cos(tVal));

	    x_pos += xyCenX;
	    y_pos = xyCenY - y_pos;
	    if (within_xy(x_pos, y_pos)==1)
	      MtGraphLib.drawPoint(g, x_pos, y_pos, 1);
	  }
	}

	g.setColor(Color.black);
	return;
      }
    }
  }

  /**
   * Apppearance update.
   * called when to update the appearance
   */
  public void update(Graphics g) {
    // Skipping the default background clear keeps earlier points and curves on screen until Clear
    // is pressed.
    paint(g);
  }

  /* functions from implemented interfaces */

  /**
   * Mouse handlers.
   * A press records the cursor position and repaints.
   */
  public void mouseClicked (MouseEvent e) {} 
  public void mouseEntered (MouseEvent e) {} 
  public void mouseExited  (MouseEvent e) {} 
  public void mousePressed (MouseEvent e)
  {
    // Only stored here. paint decides which plane, if any, the press falls in.
    xPos = e.getX();  // x position of the cursor
    yPos = e.getY();  // y position of the cursor
    repaint();
  } 
  public void mouseReleased(MouseEvent e) {}

  /* application specific functions */

  /**
   * Draw a frame.
   */
  private void drawFrame (Graphics g)
  {
    MtGraphLib.drawPlaneFrame(g, xyCenX, xyCenY, xyWidth, xyHeight);
    MtGraphLib.drawPlaneFrame(g, rtCenX, rtCenY, rtWidth, rtHeight);

    // Image plane
    g.drawString("Image plane: (x, y)",
		 xyCenX - 50, xyCenY - xyHeight/2 - 20);

    // Parameter plane
    g.drawString("Parameter plane: (ρ, θ)",
		 rtCenX - 65, rtCenY - xyHeight/2 - 20);

    // Image plane
    g.drawString("x", xyCenX - 2, xyCenY + xyHeight/2 + 20);
    g.drawString("y", xyCenX - xyWidth/2 - 20,  xyCenY + 4);
    g.drawString(" 1", xyCenX + xyWidth/2 - 10,  xyCenY + xyHeight/2 + 15);
    g.drawString("-1", xyCenX - xyWidth/2 - 5, xyCenY + xyHeight/2 + 15);
    g.drawString(" 1", xyCenX - xyWidth/2 - 18, xyCenY-xyHeight/2 + 5);
    g.drawString("-1", xyCenX - xyWidth/2 - 18, xyCenY+xyHeight/2);

    // Parameter plane
    g.drawString("ρ", rtCenX-2, rtCenY + rtHeight/2 + 20);
    g.drawString("θ", rtCenX - rtWidth/2 - 20,  rtCenY + 4);
    g.drawString(" 90°", rtCenX - rtWidth/2 - 30,  rtCenY - rtHeight/2 + 3);
    g.drawString("-90°", rtCenX - rtWidth/2 - 30,  rtCenY + rtHeight/2 + 3);
  }

  private int set_xy(int dsp_x, int dsp_y)
  {
    // With centre (150, 220), a press at (250, 120) gives x = 1.0 and y = 1.0.
    xVal = (dsp_x - xyCenX) / scale;
    yVal = (xyCenY - dsp_y) / scale;

    // Plus or minus 1 is the 100 px half-size of the image frame.
    if ((xVal < -1.0)||(xVal > 1.0)) return 0;
    if ((yVal < -1.0)||(yVal > 1.0)) return 0;
    return 1;
  }

  private int within_xy(int x, int y)
  {
    if ((x < xyCenX - xyWidth/2)||(x > xyCenX + xyWidth/2)) return 0;
    if ((y < xyCenY - xyHeight/2)||(y > xyCenY + xyHeight/2)) return 0;
    return 1;
  }

  private int set_rt(int dsp_x, int dsp_y)
  {
    rVal = (dsp_x - rtCenX) / scale;
    // Integer division by 90. A press at row 130 (the top edge) gives PI/2.
    tVal = (double)(rtCenY - dsp_y) / (rtHeight/2) * PI/2;

    // 1.414 is about sqrt(2), the largest |rho| for a point in the unit square, matching the 141
    // px half-width.
    if ((rVal < -1.414)||(rVal > 1.414)) return 0;
    if ((tVal < -PI/2)||(tVal > PI/2)) return 0;
    return 1;
  }

  private int within_rt(int x, int y)
  {
    if ((x < rtCenX - rtWidth/2)||(x > rtCenX + rtWidth/2)) return 0;
    if ((y < rtCenY - rtHeight/2)||(y > rtCenY + rtHeight/2)) return 0;
    return 1;
  }

  /**
   * Call when the 'Clear' button is pressed.
   * Initiate the clear sequence.
   */
  public void actionPerformed(ActionEvent e)
  {
    clear_on = true;
    repaint();
  }
}
