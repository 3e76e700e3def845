//========================================
class Move implements Runnable {
  Thread anime;
  newton_1st_lawC_App app;
  mycanvas c;
  boolean done;
//--------
  Move(mycanvas can, newton_1st_lawC_App a) {
    c = can;
    app = a;
  }
//--------
  public void start() {
    if (anime == null) {
      anime = new Thread(this);
      done = false;
      anime.start();
    }
  }
//--------
  public void stop() {
    if (anime != null) {
      done = true;
      anime = null;
      c.hault = true;
      c.cartHault = true;
      c.repaint();
    }
  }
//--------
  public void run() {
    while (!done) {
      long time1 = System.currentTimeMillis();
      // Integer division gives 30 ms per frame, about 33 frames per second, not 30.
      long refresh = 1000/33; // = 30
      synchronized (this) {
        try {
          // Sleeps only the part of the 30 ms budget left after this loop's own work; never a
          // negative delay.
          Thread.sleep(Math.max(0, time1 + refresh - System.currentTimeMillis()));
        } catch(InterruptedException ex) {}
        c.frame++;
        c.repaint();
        if (!app.auto) {
          // dropTime is set to 100 once the apple lands, so this test fires only after landing.
          if (c.dropTime > 103) {
            stop();
            app.replay.setEnabled(true);
          }
        } else {
          if (c.dropTime > 103) {
            c.hault = true;
            // In auto mode the loop keeps running; about 550 frames after the start the scene
            // resets and replays.
            if (c.frame > 550) c.initialValues();
          }
        }
      }
    }
  }
} // class Move
