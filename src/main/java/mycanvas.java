/*
 * Animates a cart carrying an apple, with captions about Newton's first law, drawing each frame
 * into an offscreen image and then copying it to the canvas in one call. The caller raises the
 * frame counter and repaints, and frame ranges decide where the glove is and which captions and
 * force arrows appear. drawTrolley advances the motion clocks by 0.05 on every paint after frame
 * 180. The cart coasts, then slows past x 290 while the apple keeps its speed, leaves the cart and
 * falls. initialValues and paint are both synchronized on the canvas, so a reset cannot land in
 * the middle of a frame.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

class mycanvas extends Canvas {
  /**
   * hault swaps the animation for the summary screen. pickup and decelerate record which motion
   * phase the cart is in, and each is set once per run until initialValues.
   */
  boolean hault, pickup, decelerate;
  int frame,appleX,appleY;
  boolean words = true;
  float velocity0,velocity,acceleration,blockX,blockX0,blockY;
  /**
   * time is seconds since the current phase began. appleTime is the apple's horizontal clock and
   * keeps running after the cart stops. dropTime is the fall clock and also a marker, where 100
   * means the apple has landed.
   */
  float time,appleTime,dropTime;
  Graphics2D offg;
  Image offimg,background,glove,cart,apple,Newton,apple1,apple2,apple3,apple4,apple5;
  boolean cartHault;
  //--------
  mycanvas(Image offImage, Graphics g, Image backgroundImage, Image gloveImage, Image cartImage, Image appleImage, Image newtonImage,
  Image apple1, Image apple2, Image apple3, Image apple4, Image apple5) {
    offimg = offImage;
    // Must be the Graphics of offImage, because paint draws into offg and then copies offimg to
    // the screen.
    offg = (Graphics2D)g;
    offg.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                          RenderingHints.VALUE_ANTIALIAS_ON);
    background = backgroundImage;
    glove = gloveImage;
    cart = cartImage;
    apple = appleImage;
    Newton = newtonImage;
    this.apple1 = apple1;
    this.apple2 = apple2;
    this.apple3 = apple3;
    this.apple4 = apple4;
    this.apple5 = apple5;
    // The 500x400 size matches the offscreen image the frame creates.
    setBounds(0,0,500,400);
    setBackground(Color.white);
    initialValues();
  }
  //--------
  public void drawBackground(Graphics g) {
    g.drawImage(background,0,0,this);
  }
  //--------
  public synchronized void initialValues() {
    hault = false;
    frame = 0;
    time = 0;
    appleTime = 0;
    dropTime = 0;
		blockX0 = 43; blockY = 250;
    velocity0 = 80; velocity = 0;
    acceleration = 0;
    decelerate = false; cartHault = false;
    pickup = false;
  }
  //--------
  public void drawGlove(Graphics g) {
    // The glove slides in until frame 80 (x -30), steps to -25 for the push (frames 179–185), then
    // drifts left one pixel per frame; frame 186 gives x -26.
    if (frame <= 80)
      g.drawImage(glove,frame-110,315,this);
    else if (frame <= 178)
      g.drawImage(glove,-30,315,this);
    else if (frame <= 185)
      g.drawImage(glove,-25,315,this);
    else
      g.drawImage(glove, 160-frame,315,this);
  }
  //--------
  public void drawTrolley(Graphics g) {
    // The clocks only advance from frame 181, when the glove pushes. Before that time stays 0 and
    // the cart sits at blockX0.
    if (frame > 180) {
      if (velocity > 0) {
        time += 0.05f;
        appleTime = time;
      } else {
        // Once the velocity is no longer positive, the cart's clock stops so it stays put. The
        // apple's clock keeps running until the apple reaches the ground at y 290.
        if (appleY < 290) appleTime += 0.05f;
        cartHault = true;
      }
    }
    // Uses x = x0 + v0·t + a·t²/2, measured from the start of the current phase.
    velocity = velocity0 + acceleration*time;
    blockX = blockX0 + velocity0*time + acceleration*time*time/2;
    // Crossing x 290 starts the braking phase from the current spot at 45 px/s. With a = -20 the
    // cart stops after 2.25 s (45 frames), about 51 px further on.
    if (blockX > 290 && decelerate == false) {
      acceleration = -20;  time = 0;  appleTime = 0;
      blockX0 = blockX;  decelerate = true;
    }
    // Push phase: at 80 px/s from x 43, the cart passes 68 after 7 frames (time 0.35, x 71). Until
    // then a label with an arrow is drawn beside the cart.
    if (blockX < 68) {
      appleX = (int)blockX0 + 25;
      g.drawString("平滑面",(int)blockX+110,(int)blockY+70);
      arrow(g,blockX+70, blockY+65, 
            blockX+100,blockY+65);
    }
    else if (pickup == false) {
      // The first frame past 68 rebases to the current position at 45 px/s, so the cart then moves
      // 2.25 px per frame.
      blockX0 = blockX;  time = 0;
      velocity0 = 45;  pickup = true;
    }
    else if (decelerate == false) {
      appleX = (int)blockX;
    }
    else {
      // The apple keeps 45 px/s while the cart slows, so it pulls ahead of the cart.
      appleX = (int)(blockX0 + velocity0*appleTime);
    }

    // The apple rides the cart until it is 32 px ahead. It then falls as blockY + 10·dropTime²,
    // capped at 290; dropTime 2 gives 250 + 40 = 290, about 40 frames.
    if (appleX - blockX < 32) appleY = (int) blockY;
    else {
      appleY = (int) Math.min(290,blockY + 10*dropTime*dropTime);
      dropTime += 0.05f;
    }

    g.drawImage(cart,(int)blockX,(int)blockY,this);
    // dropTime picks one of six apple images, with a new one for each of the first five falling
    // frames and apple5 after that.
    if (dropTime <= 0) 
      g.drawImage(apple,appleX,appleY,this);
    else if (dropTime <= 0.05f)
      g.drawImage(apple1,appleX,appleY,this);
    else if (dropTime <= 0.1f) 
      g.drawImage(apple2,appleX,appleY,this);
    else if (dropTime <= 0.15f) 
      g.drawImage(apple3,appleX,appleY,this);
    else if (dropTime <= 0.2f) 
      g.drawImage(apple4,appleX,appleY,this);
    else
      g.drawImage(apple5,appleX,appleY,this);
    // The < 99 test makes the jump to 100 happen only once. Move watches for this value to pass
    // 103.
    if (appleY >= 290 && dropTime < 99) 
      dropTime = 100; // final state
  }
  //--------
  public void printWords(Graphics g) {
    g.setFont(new Font("SansSerif", Font.PLAIN,28));
    g.setColor(Color.yellow);
    // The first caption pair shows only before braking, during frames 1–209, with its second line
    // from frame 81. The second pair shows from frame 221 or once braking starts, until hault.
    if (!decelerate) {
      if (frame > 0 && frame < 210)
        g.drawString("靜止物體保持靜止，",50,80);
      if (frame > 80 && frame < 210)
        g.drawString("直至它受淨力作用。",50,130);
    }
    if (!hault && (frame > 220 || decelerate)) {
        g.drawString("勻速運動物體保持勻速，",50,80);
        g.drawString("直至它受淨力作用。",50,130);
    }
    if (hault) {
      g.setFont(new Font("SansSerif", Font.PLAIN,30));
      g.setColor(Color.red);
      g.drawString("牛頓運動第一定律：",10,60);
      g.setFont(new Font("SansSerif", Font.PLAIN,24));
      g.setColor(Color.yellow);
      g.drawString("靜止者保持靜止，",15,110);
      g.drawString("勻速運動者保持勻速直線運動，",15,150);
      g.drawString("直至淨力作用於這物體。",15,190);
      g.setColor(Color.green);
      g.drawString("所有物體均有維持其原本運動的趨勢，",15,250);
      g.drawString("此性質稱為慣性。",15,290);
      g.drawImage(Newton,370,20,this);
    }
  }
  //--------
  public void printForce(Graphics g) {
    g.setFont(new Font("SansSerif", Font.BOLD,15));
    // arrow puts its head at the first point. Here the head sits 91 px right of the cart, so it
    // points along the push during frames 180–185.
    if (frame >= 180 && frame <= 185 && decelerate == false) {
      arrow(g,blockX+91, blockY+82,
            blockX,blockY+82);
      g.drawString("force",(int)blockX+91,(int)blockY+82);
    }
    // The friction arrow's head is at the left, opposing the motion, and is drawn only while the
    // braking cart still moves.
    if (decelerate == true && cartHault == false) {
    arrow(g,blockX-10, blockY+105, 
          blockX+60, blockY+105);
    g.drawString("摩 擦",(int)blockX-30,(int)blockY+85);
    }
  }
  //--------
  public synchronized void paint(Graphics g) {
    // Everything is drawn offscreen and copied in one drawImage to avoid flicker. When hault is
    // set the trolley is skipped, so its clocks freeze.
    offg.setColor(getBackground());
    offg.fillRect(0,0,getSize().width,getSize().height); // clear
    drawBackground(offg);
    if (!hault) {
      // fixed blocks
      offg.setColor(Color.darkGray);
      offg.drawString("平滑小徑",100,385);
			offg.drawString("泥濘地",420,385);
      // trolley
      offg.setColor(Color.blue);
      drawTrolley(offg);
    }
    // arm
    if (frame > 50 && frame < 210 && decelerate == false)
      drawGlove(offg);
    // sentences
    if (words) printWords(offg);
    // force?
    offg.setColor(Color.red);
    printForce(offg);
    // draw the image at real canvas
    g.drawImage(offimg,0,0,this);
  }
  //--------
  public void update(Graphics g) {
    // Calls paint without clearing the canvas first, since paint repaints the whole area itself.
    paint(g);
  }
  //--------
  public void arrow(Graphics g,double x1,double y1,double x2,double y2){
    double len,angle,px,py,x1a,y1a,x1b,y1b;
    // 0.577 ≈ tan 30°. The base points lie one fifth of the way along the line, each offset len/5
    // to one side, which gives a 60° head. A 30 px horizontal arrow gets a head 6 px deep and
    // about 3.5 px to each side.
    len=0.577*Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2));
    // The angle is the direction perpendicular to the line. A horizontal line has no slope to use
    // here, so it gets π/2 directly.
    if (y1!=y2) angle=Math.atan((x2-x1)/(y1-y2));
    else angle=Math.PI/2;
    if (angle<0) angle=Math.PI + angle;
    px=x2 - len*Math.cos(angle);
    py=y2 - len*Math.sin(angle);
    x1a = (4*x1 + px)/5;
    y1a = (4*y1 + py)/5;
    px=x2 + len*Math.cos(angle);
    py=y2 + len*Math.sin(angle);
    x1b = (4*x1 + px)/5;
    y1b = (4*y1 + py)/5;
    g.drawLine((int)x1,(int)y1,(int)x2,(int)y2);
    g.fillPolygon(new int[] {(int)x1,(int)x1a,(int)x1b},
                  new int[] {(int)y1,(int)y1a,(int)y1b}, 3);
  }

} // class mycanvas
