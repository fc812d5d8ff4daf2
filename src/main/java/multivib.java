/*
 * Plays a looping animation of fifteen GIF frames in a fixed order with per-frame timing, with
 * buttons to pause or restart and a scrollbar for speed. On its first run, run loads every frame
 * through a MediaTracker. It then walks ordre forever, setting index and sleeping t0 times the
 * matching dur entry between repaints. paint copies tamponImg to the screen and then draws the
 * current frame into it, so each repaint shows what the previous one buffered.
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

public class multivib extends Applet implements Runnable {
    // variables pour l'animation
    public Thread runner;
    public Graphics rG;
    public Image[] mImages;
    public int index, imglarg, imghaut;
    public boolean fAllLoad, maj;
    public final int NumImage = 15;
    public int t, t0 = 300;
    public Rectangle r = new Rectangle();
    /**
     * ordre and dur are read in parallel, 27 entries each. ordre holds image indices 0 to 14, and
     * runs such as 5, 6, 7 repeat three times.
     */
    int[] ordre =
    new int[] {
        1, 2, 3, 4, 5, 6, 7, 5, 6, 7, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 12, 13,
        14, 12, 13, 14, 0
    };
    /**
     * Each entry scales t0: at t0 = 300, an entry of 1.5 holds its frame for 450 ms.
     */
    double[] dur = new double[] {
        1, 1, 1.5, 1.5, 1.5, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1.5, 1.5, 1.5, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1
                  };
    // définition des Composants
    public Scrollbar sc1;
    public Label lb1;
    public Button b1 = new Button("Pause");
    public Button b0 = new Button("Début");
    public Panel pan0 = new Panel(), pan1 = new Panel();
    public FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 10, 3);
    // Variables pour double Buffering
    Image tamponImg;
    Graphics tampon;
    Font font = new Font("Courier", Font.PLAIN, 11);

    public void stop() {
        if (runner != null) {
            runner.stop();
            runner = null;
        }
    }
    //***************************************************************************

    public void paint(Graphics g) {
        if (fAllLoad) {
            // affichage de l'image Courante et du panneau
            r = g.getClipRect();
            g.drawImage(tamponImg, 0, 0, this);
            tampon.setColor(Color.lightGray);
            tampon.fillRect(r.x, r.y, r.width, r.height);
            tampon.drawImage(mImages[index], (size().width - imglarg) / 2,
                             65, null);
        } else
            g.drawString("Chargement des images...", 50, 150);
    } //***************************************************************************

    public void destroy() {
        tampon.dispose();
        // The bound is tested before each flush, so mImages[0] to mImages[14] are flushed and the
        // loop then stops.
        for (int i = 0;; mImages[i++].flush())
            if (i >= NumImage) break;
    } //***************************************************************************

    public void start() {
        if (runner == null) {
            runner = new Thread(this);
            runner.start();
        }
    } //***************************************************************************

    public boolean action(Event evt, Object arg) {
        if (evt.target.equals(b1)) {
            // Disabling b0 while paused means a restart can only follow a resume.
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
            // The old thread is killed and a new one started. With fAllLoad already true, run
            // skips loading and begins again at ordre[0].
            stop();
            maj = true;
            index = 0;
            repaint();
            start();
            maj = false;
        } else
            return super.action(evt, arg);
        return true;
    } //***************************************************************************

//***************************************************************************

    public boolean handleEvent(Event evt)
    {
        if (evt.target == sc1) {
            // Only t0 changes here, and run reads it when it computes the next frame's pause.
            t0 = sc1.getValue(); // valeur courante
            repaint();
            return true;
        }
        return super.handleEvent(evt);
    } //***************************************************************************

    void pause(long duree) {
        // An interrupt just ends the sleep early.
        try {Thread.sleep(duree);}
        catch (InterruptedException e) {}
    } //***************************************************************************

    public void run() {
        String strImage;
        int i;
        if (!fAllLoad) {
            rG = getGraphics();
            repaint();
            mImages = new Image[NumImage];
            MediaTracker tracker = new MediaTracker(this);
            i = 1;
            do { // chargement des  images
                // i = 1 gives imamulti/img0001.gif and i = 12 gives imamulti/img0012.gif, since
                // the extra zero is added only below 10.
                strImage = "imamulti/img00" + ((i < 10) ? "0" : "") + i + ".gif";
                mImages[i - 1] = getImage(getDocumentBase(), strImage);
                tracker.addImage(mImages[i - 1], 0);
            } while (++i <= NumImage);
            try {
                // This blocks until all 15 loads end. fAllLoad becomes true only if none failed,
                // and an interrupt before that ends the thread.
                tracker.waitForAll();
                fAllLoad = !tracker.isErrorAny();
            } catch (InterruptedException e) {
                if (!fAllLoad) {
                    stop();
                    return;
                }
            }
            // The first image's size is used to centre every frame.
            imglarg = mImages[0].getWidth(this);
            imghaut = mImages[0].getHeight(this);
        }
        tampon.drawImage(mImages[0], (size().width - imglarg) / 2,
                         65, null);
        // parcours sans fin de la séquence d'images
        do
            for (i = 0; i < ordre.length; i++) {
                index = ordre[i];
                t = (int) (t0 * dur[i]);
                repaint();
                pause(t);
            }
        while (true);
    } //***************************************************************************

    public void init() //méthode activée à la création de l'applette
    {
        resize(400, 270);
        setFont(font);
        setBackground(Color.lightGray);
        setLayout(fl);
        add(pan0);
        pan0.setLayout(new FlowLayout(FlowLayout.LEFT, 20, 3));
        pan0.add(b0);
        pan0.add(b1);
        pan1.setLayout(new BorderLayout(5, 0));
        add(pan1);
        pan1.add("North", (lb1 = new Label("+ Animation -  ")));
        // AWT subtracts the visible amount of 100 from the maximum, so t0 can range from 100 to
        // 900.
        pan1.add("South", (sc1 = new Scrollbar(Scrollbar.HORIZONTAL, t0, 100, 100, 1000)));
        // The buffer is created here, before start launches the thread that draws into it.
        tamponImg = createImage(size().width, size().height);
        tampon = tamponImg.getGraphics();
    }
}
