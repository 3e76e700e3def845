/*
 * These tests drive a mycanvas by hand: each step bumps its frame counter and paints it onto a
 * throwaway screen image, so the whole run can be checked frame by frame without a window or
 * timer. They check three things: the cart's coasting distance and braking, the apple's slide off
 * the cart and its fall, and where arrow draws its head.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

//========================================
// The rules of the run, frame by frame as Move advances the canvas.
public class mycanvasTest {
  mycanvas c;
  BufferedImage screen = new BufferedImage(500,400,BufferedImage.TYPE_INT_RGB);
//--------
  @Before public void make() {
    BufferedImage off = new BufferedImage(500,400,BufferedImage.TYPE_INT_RGB);
    BufferedImage img = new BufferedImage(30,30,BufferedImage.TYPE_INT_RGB);
    // The same off-screen image serves as buffer and graphics source, and one blank 30x30 image
    // fills all ten picture slots, so only positions and flags are tested.
    c = new mycanvas(off,off.getGraphics(),img,img,img,img,img,img,img,img,img,img);
  }
//--------
  void step() {
    c.frame++;
    c.paint(screen.getGraphics());
  }
//--------
  @Test(timeout = 5000) public void cartCoastsAt45ThenBrakesAndStops() {
    while (!c.pickup) step();
    assertTrue(c.blockX >= 68);
    float x = c.blockX;
    step();
    // At a coasting speed of 45 the cart moves 45 * 0.05 = 2.25 per step, which makes 0.05 the
    // time covered by one frame.
    assertEquals(x + 45*0.05f, c.blockX, 0.01);
    while (!c.decelerate) step();
    assertEquals(-20, c.acceleration, 0);
    float start = c.blockX0;
    assertTrue(start > 290);
    while (!c.cartHault) step();
    // Braking from 45 at -20 covers 45 * 45 / (2 * 20) = 50.625 before the cart stops; the 1.5
    // tolerance absorbs the per-frame stepping.
    assertEquals(50.6, c.blockX - start, 1.5);
  }
//--------
  @Test(timeout = 5000) public void appleSlidesOffFallsAndLands() {
    float ahead = 0;
    while (c.dropTime == 0) {
      assertTrue(ahead < 32);
      step();
      ahead = c.appleX - c.blockX;
    }
    assertTrue(ahead >= 32 && c.decelerate);
    int x = c.appleX;
    step();
    // appleX is an int, so following the 2.25-per-step cart it advances by 2 or 3 pixels.
    assertTrue(c.appleX - x >= 2 && c.appleX - x <= 3);
    while (c.appleY < 290) {
      assertTrue(c.dropTime < 100);
      step();
    }
    assertEquals(290, c.appleY);
    assertEquals(100, c.dropTime, 0);
  }
//--------
  @Test public void arrowHeadIsAtFirstPoint() {
    BufferedImage b = new BufferedImage(120,120,BufferedImage.TYPE_INT_RGB);
    Graphics g = b.getGraphics();
    g.setColor(Color.white);
    c.arrow(g,10,60,110,60);
    // With the line from x=10 to x=110, a white pixel near x=25 off the shaft and a black one near
    // x=95 show the head sits at the first point.
    assertEquals(0xffffff, b.getRGB(25,55) & 0xffffff);
    assertEquals(0, b.getRGB(95,55) & 0xffffff);
  }
} // class mycanvasTest
