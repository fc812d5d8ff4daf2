/*
 * Loads fifteen GIF frames on a background thread, then loops forever showing them in the order
 * given by ordre, holding each for t0*dur[i] milliseconds. paint first copies the off-screen image
 * tamponImg to the screen and only then draws the current frame into it, so what appears is the
 * frame drawn by the previous paint. The scrollbar sets t0, Pause suspends or resumes the thread,
 * and Début stops it, resets index and starts a new one. On that restart, loading is skipped once
 * fAllLoad is true. init must run first, since run draws into tampon.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;

public class graetz extends Applet implements Runnable {
    public Thread runner;
    public Graphics h;
    public Image[] mImages;
    public Image tamponImg;
    public int index;
    public int imglarg;
    public int imghaut;
    public boolean fAllLoad;
    public boolean maj;
    public final int NumImage = 15;
    public int t;      //temps (suivant t0 et dur[])
    public int t0 = 300; // Temps en msec (voir t=t0*dur[i])
    public Rectangle r = new Rectangle();
    /**
     * Frame 0 appears twice, so there are 16 steps for 15 images; dur is indexed by the same step
     * i and so needs at least as many entries as ordre.
     */
    int[] ordre = { 0,1,2,3,4,5,6,7,0,8,9,10,11,12,13,14 };
    double[] dur ={ 1,1,1,1,1,1,1,1,1,1, 1, 1, 1, 1, 1, 1 };

    public Scrollbar sc1 ;
    public Label lb1 ;
    public Button b1= new Button("Pause");
    public Button b0= new Button("Début");
    public Panel pan0 = new Panel();
    public Panel pan1 = new Panel();
    public FlowLayout fl = new FlowLayout(FlowLayout.LEFT,10,3);
    Graphics tampon;
    Font font = new Font("Courier", Font.PLAIN, 11);


  public void stop() {
    if (runner != null) {
      // A suspended thread is resumed before it is stopped, and the button labels are restored so
      // the next start begins unpaused.
      if ("Suite".equals(b1.getLabel())) {
        b1.setLabel("Pause");
        b0.enable();
        runner.resume();
      }
      runner.stop();
      runner = null;
    }
  }

  public void paint(Graphics g) {

    // The buffer is shown before the new frame is drawn into it, so the screen lags one paint
    // behind index.
    if (fAllLoad) {
      r=g.getClipRect();
      g.drawImage(tamponImg,0,0,this);
      tampon.setColor(Color.lightGray);
      tampon.fillRect(r.x,r.y,r.width,r.height);
      tampon.drawImage(mImages[index],(size().width-imglarg)/2,60,null);
    } else {
            g.drawString("Erreur de chargement !", 50, 150);
    }

  }

  public void destroy()
  {

    tampon.dispose();   // libere les contextes create par getGraphics()
    int i=0;
    do { mImages[i].flush(); }  // liberation de l'acces a l'image
    while(++i<NumImage);
  }

  public void start() {
    if (runner == null) {
      runner = new Thread(this);
      runner.start();
    }
  }


  public boolean action(Event evt, Object arg) {
	  if (evt.target.equals(b1)) {
			if (b1.getLabel() == "Pause") {
				b0.disable();
				b1.setLabel("Suite");
				runner.suspend();
			} else {
				b1.setLabel("Pause");
	        b0.enable();
				runner.resume();
			}

        } else if (evt.target.equals(b0)) {

			// Restart sequence: kill the loop, rewind to frame 0, repaint, then launch a fresh
			// thread that begins again at step 0.
			stop();
			maj=true;
			index=0;
			repaint();
			start();
			maj=false;

		} else {
			return super.action(evt, arg);
		}
		return true;
  }


  void pause( long duree ) {
    try { Thread.sleep(duree); } catch (InterruptedException e) {}
  }

  public void run() {

    // Chargement ds tableau des NumImage images
    int i=0;
    if (fAllLoad == false) {
      h=getGraphics();
      mImages = new Image[NumImage];
      MediaTracker tracker = new MediaTracker(this);

      do {
         // Zero-pads the number to two digits, e.g. i=3 gives imagra/graima03.gif and i=12 gives
         // imagra/graima12.gif.
         String strImage="imagra/graima"+((i<10) ? "0" : "")+i+".gif";

         h.clearRect(50, 130, 200, 50);
         h.setColor(Color.black);
         h.drawString("Chargement de l'image " +i, 50, 150);

         mImages[i] = getImage(getDocumentBase(),strImage);
         tracker.addImage(mImages[i],0);

      } while (++i < NumImage);
      h.dispose();

      try {
            tracker.waitForAll();
            // Any load error leaves fAllLoad false, so paint draws the error message instead of
            // frames.
            fAllLoad = !tracker.isErrorAny();
      } catch (InterruptedException e) {
        if (!fAllLoad) {
            stop();
            return;
        }
      }

      // The first frame's size is used to centre every frame, e.g. an applet 330 wide and a frame
      // 200 wide give x = 65.
      imglarg=mImages[0].getWidth(this);
      imghaut=mImages[0].getHeight(this);
    }

    // C'est parti !!
    tampon.drawImage(mImages[index],(size().width-imglarg)/2,60,null);
    for (;;) {
        i=0;
    do {
        index=ordre[i];
        // With every dur entry at 1, each step lasts t0 ms, 300 by default.
        t=(int) (t0*dur[i]);
        repaint();
        pause(t);
        } while (++i < ordre.length);
    }

  }


  public void init() {
    resize(330, 270);
    setFont(font);
    setBackground(Color.lightGray);
    setLayout(fl);
    add(pan0);
    pan0.setLayout(new FlowLayout(FlowLayout.LEFT,20,3));
    pan0.add(b0);
    pan0.add(b1);

    pan1.setLayout(new BorderLayout(5,0));
    add(pan1);
    pan1.add("North", lb1=new Label("+ Animation -  "));
    pan1.add("South", sc1=new Scrollbar(Scrollbar.HORIZONTAL,t0,100,100,1000));
    tamponImg=createImage(size().width,size().height);
    tampon=tamponImg.getGraphics();

  }

  public boolean handleEvent(Event evt) {
      if (evt.target==sc1) {
        // The new t0 takes effect from the next step of the loop.
        t0=sc1.getValue();
        repaint();
        return true;
      }
      return super.handleEvent(evt);
  }

}
