/*
 * These tests open the real application window, pack it, and let its own timer run the scene,
 * polling shared state with deadlines. They check the initial controls, the state at the end of a
 * run, replay, automatic repeat and hiding the sentences. Each test stops the animation before
 * disposing of the window.
 */
import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

//========================================
// The program's jobs, with the window made as main makes it (run under Xvfb).
public class newton_1st_lawC_AppTest {
  newton_1st_lawC_App f;
//--------
  @Before public void open() {
    f = new newton_1st_lawC_App();
    f.pack();
  }
//--------
  @After public void close() {
    f.stop();
    f.dispose();
  }
//--------
  static void waitFor(Callable<Boolean> done, long ms) throws Exception {
    // The deadline is fixed once, and the condition is polled every 20 ms until it holds or the
    // deadline passes.
    long end = System.currentTimeMillis() + ms;
    while (!done.call()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      Thread.sleep(20);
    }
  }
//--------
  // yellow pixels where the sentences are drawn, read on the event thread between two paints
  int yellowPixels() throws Exception {
    int[] n = {0};
    SwingUtilities.invokeAndWait(() -> {
      BufferedImage img = (BufferedImage)f.offimg;
      // Only rows 50 to 139 across the full 500-pixel width are scanned.
      for (int x = 0; x < 500; x++)
        for (int y = 50; y < 140; y++) {
          int rgb = img.getRGB(x,y);
          // Yellow here means red and green above 200 and blue below 100.
          if ((rgb>>16&255) > 200 && (rgb>>8&255) > 200 && (rgb&255) < 100) n[0]++;
        }
    });
    return n[0];
  }
//--------
  void runEnds() throws Exception {
    waitFor(() -> f.replay.isEnabled(), 40000);
    // At the end the cart is past 290 and no longer moving forward, and the apple rests at 290.
    assertTrue(f.c.blockX > 290 && f.c.velocity <= 0);
    assertEquals(290, f.c.appleY);
    assertTrue(f.c.hault);
    int frame = f.c.frame;
    // If the frame count is unchanged after 200 ms, the animation has stopped rather than just
    // finishing a run.
    Thread.sleep(200);
    assertEquals(frame, f.c.frame);
  }
//--------
  @Test public void startShowsCanvasControlsAndAnimates() throws Exception {
    assertTrue(f.c.isShowing());
    assertEquals(new Dimension(500,400), f.c.getSize());
    assertSame(f.replay.getParent(), f.repeat.getParent());
    assertSame(f.replay.getParent(), f.words.getParent());
    assertFalse(f.replay.isEnabled());
    assertFalse(f.repeat.isSelected());
    assertTrue(f.words.isSelected());
    int frame = f.c.frame;
    waitFor(() -> f.c.frame > frame + 5, 5000);
  }
//--------
  @Test public void demonstrationEndsWithLawAndReplayEnabled() throws Exception {
    runEnds();
  }
//--------
  @Test public void replayPlaysTheSceneAgain() throws Exception {
    waitFor(() -> f.replay.isEnabled(), 40000);
    // The click runs on the event thread, and its effects are checked right after it returns.
    SwingUtilities.invokeAndWait(f.replay::doClick);
    assertFalse(f.replay.isEnabled());
    assertFalse(f.c.hault);
    // A frame count below 10 shows the scene restarted instead of carrying on.
    assertTrue(f.c.frame < 10);
    runEnds();
  }
//--------
  @Test public void automaticRepeatRestartsTheScene() throws Exception {
    SwingUtilities.invokeAndWait(f.repeat::doClick);
    // With repeat selected, hault must turn true at the end and then false again without any
    // click.
    waitFor(() -> f.c.hault, 40000);
    waitFor(() -> !f.c.hault, 20000);
    assertTrue(f.c.frame < 50);
    assertFalse(f.replay.isEnabled());
    int frame = f.c.frame;
    waitFor(() -> f.c.frame > frame + 5, 5000);
  }
//--------
  @Test public void showWordsHidesAndShowsSentences() throws Exception {
    // The frame count must pass 90 so that sentences have had time to appear before the first
    // toggle.
    waitFor(() -> f.c.frame > 90 && yellowPixels() > 0, 10000);
    SwingUtilities.invokeAndWait(f.words::doClick);
    waitFor(() -> yellowPixels() == 0, 3000);
    SwingUtilities.invokeAndWait(f.words::doClick);
    waitFor(() -> yellowPixels() > 0, 3000);
  }
} // class newton_1st_lawC_AppTest
