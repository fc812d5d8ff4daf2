/*
 * Swings a filled ellipse left and right: a thread calls repaint every 20 ms, each paint advances
 * the phase t, draws into the offscreen image and copies it to the screen, and update skips the
 * default clear.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

public class anima2 extends Applet implements Runnable
{
   private Thread runner;
   Image ima;
   Graphics h;
   int la, ha;

public void stop()
{ if (runner!= null)
  { runner.stop();
    runner= null;
    }
}

double t;

public void paint(Graphics g)
{ h.clearRect(0, 0, la, ha);
  // As sin(t) goes from -1 to 1, X moves from 20 to 260; at 0.05 per paint, a full swing takes
  // about 126 paints.
  int X= 140 + (int)(120*Math.sin(t));
  t+= 0.05;
  h.fillOval(X,20, 50,100);
  g.drawImage(ima,0,0,Color.white,this);
}

public void destroy ()
{ h.dispose();
  ima.flush();
}

public void update(Graphics g)
{paint(g);}        // pour éviter les clignotements

public void start()
{ if (runner == null)
  { runner = new Thread(this);
    runner.start();
    }
}

public void run()
{ while(true)
  { try
    { repaint();
      Thread.sleep(20);
      }
    catch (InterruptedException e)
    { stop(); //si interruption l'animation s'arrete.
      }
    }
}

public void init()
{ setBackground(Color.lightGray);
  la= size().width;
  ha= size().height;
  ima= createImage(la,ha);
  h= ima.getGraphics();
  resize(320,240);
      }
}
