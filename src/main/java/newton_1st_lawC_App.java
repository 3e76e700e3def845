/*
 * Builds the window, loads ten images from class resources, and creates the canvas and the Move
 * animation thread. It also wires the replay button and two checkboxes. main builds the frame,
 * then sizes it and centres it on screen. The replay button stays disabled during a run, and Move
 * enables it when a run ends outside repeat mode. Clicking replay resets the canvas and starts a
 * new thread. The checkboxes set auto, which Move reads on every frame, and the canvas's words
 * flag.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

class newton_1st_lawC_App extends JFrame 
  implements ActionListener, ItemListener {
  JButton replay;
  JCheckBox repeat,words;//automatic repeat, show words
  mycanvas c;
  Move move;
  /**
   * auto is read by Move's loop on the animation thread to choose between stopping and looping.
   */
  boolean barMove,auto;
  float initialBarX,initialMouseX;
  //--------
  public static void main(String[] args){
    System.setProperty("awt.useSystemAAFontSettings", "on");
    System.setProperty("swing.aatext", "true");
    String appName
      = "牛 頓 運 動 第 一 定 律 (2024)";
    newton_1st_lawC_App f = new newton_1st_lawC_App();
    f.pack();
    // If pack gives less than 400 px of height, a fixed 516x470 is used so the canvas and button
    // row fit.
    if (f.getSize().height < 400) f.setSize(516,470);
    f.setVisible(true);
    f.setTitle(appName);
    // center on screen
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();    
    // The frame is centred by subtracting half its size from the screen centre, so this must come
    // after its size is settled.
    Point centerOfScreen = new Point(screenSize.width/2,
                                     screenSize.height/2);
    f.setLocation(new Point(centerOfScreen.x - f.getWidth()/2,
                            centerOfScreen.y - f.getHeight()/2));
    f.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
  } // main
  //--------
  Image offimg,background,glove,cart,apple,Newton,apple1,apple2,apple3,apple4;
	Image apple5;
  Graphics offg;
  MediaTracker mt;
  //--------
  public newton_1st_lawC_App() {
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        setVisible(false);
        dispose();
        System.exit(0);
      }
    });
    auto = false;
    // The frame is shown before createImage, because Component.createImage returns null for a
    // component that is not displayable.
    setVisible(true);
    Color bColor = Color.gray;
    // data for drawing
    offimg = createImage(500,400);
    offg = offimg.getGraphics();
    // replay button
    replay = new JButton("重 演");
    replay.setFont(new Font("SansSerif", Font.PLAIN,16));
    replay.addActionListener(this);
    // automatic repeat checkbox
    repeat = new JCheckBox("自 動 重 演", false);
    repeat.setFont(new Font("SansSerif", Font.PLAIN,16));
    repeat.setBackground(bColor);
    repeat.setForeground(Color.white);
    repeat.addItemListener(this);
    // show words checkbox
    words = new JCheckBox("文字表達第一定律", true);
    words.setFont(new Font("SansSerif", Font.PLAIN,16));
    words.setBackground(bColor);
    words.setForeground(Color.white);
    words.addItemListener(this);
    // load images from resources
    mt = new MediaTracker(this);
    try {
      background = ImageIO.read(getClass().getResource("tree.jpg"));
      glove = ImageIO.read(getClass().getResource("glove.gif"));
      apple = ImageIO.read(getClass().getResource("apple.gif"));
      cart = ImageIO.read(getClass().getResource("cart.gif"));
      Newton = ImageIO.read(getClass().getResource("Newton.jpg"));
      apple1 = ImageIO.read(getClass().getResource("apple1.gif"));
      apple2 = ImageIO.read(getClass().getResource("apple2.gif"));
      apple3 = ImageIO.read(getClass().getResource("apple3.gif"));
      apple4 = ImageIO.read(getClass().getResource("apple4.gif"));
      apple5 = ImageIO.read(getClass().getResource("apple5.gif"));
    } catch (IOException e) {}
    // One tracker ID per image, 0–9, matching the loop bound of 10 below. If any ID reports an
    // error, the constructor returns before the canvas and thread exist.
    mt.addImage(background,0);
    mt.addImage(glove,1);
    mt.addImage(cart,2);
    mt.addImage(apple,3);
    mt.addImage(Newton,4);
		mt.addImage(apple1,5);
		mt.addImage(apple2,6);
		mt.addImage(apple3,7);
		mt.addImage(apple4,8);
    mt.addImage(apple5,9);
	   for (int i=0; i<10; i++) {
        try {
          mt.waitForID(i);
        } catch (InterruptedException ignore) {}
        if (mt.isErrorID(i)) return;
      }
  // drawing canvas
    c = new mycanvas(offimg,offg,background,glove,
                         cart,apple,Newton,apple1,apple2,apple3,apple4,apple5);
    move = new Move(c,this);
    setLayout(new BorderLayout());
    JPanel p1 = new JPanel();
    add(p1,"Center");
    JPanel p2 = new JPanel();
    // The panel reserves the canvas's full 500x400 area.
    p2.setPreferredSize(new Dimension(c.getSize().width, c.getSize().height));
    p2.add(c);
    JPanel p3 = new JPanel();

  // place panels and buttons
    p1.setBackground(new Color(233,244,255));
    p2.setBackground(bColor);
    p3.setBackground(bColor);
    GridBagConstraints gbcon = new GridBagConstraints();
    GridBagLayout gblay = new GridBagLayout();
    p1.setLayout(gblay);
    // GridBag stacks the canvas panel in row 0 above the button row in row 1, both filled
    // horizontally.
    gbcon.fill = GridBagConstraints.HORIZONTAL;
    gbcon.gridx = 0;
    gbcon.gridy = 0;
    gblay.setConstraints(p2,gbcon);
    p1.add(p2);
    gbcon.gridy = 1;
    gblay.setConstraints(p3,gbcon);
    p1.add(p3);
    p3.setLayout(new FlowLayout(FlowLayout.LEFT,10,0));
    p3.add(replay);
    p3.add(repeat);
    p3.add(words);
    replay.setEnabled(false);
  // start moving
    move.start();
  } // constructor
  //--------
  public void actionPerformed(ActionEvent ape) {
    if (ape.getSource() == replay) {
      // Resets first so the new thread starts at frame 0. start only makes a thread because
      // Move.stop cleared the old one.
      c.initialValues();
      move.start();
      replay.setEnabled(false);
    }
  }
  //--------
  public void itemStateChanged(ItemEvent ie) {
    if (ie.getSource() == repeat)
      auto = repeat.isSelected();
    else if (ie.getSource() == words)
      c.words = words.isSelected();
  }
  //--------
  public void stop() {
    // Move.stop also sets the canvas halt flags and repaints once before the references are
    // dropped.
    move.done = true; 
    move.stop();            
    Graphics g = c.getGraphics(); if (g!=null) g.dispose();    
    c=null; move=null;
  }
} // class newton_1st_lawC_App
