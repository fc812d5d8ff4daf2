/*
 * Draws a black rectangle offset by (10,60) and a red one offset by (100,10), repainting every 10
 * ms from a thread.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class anima4 extends Applet implements Runnable
{
   Thread runner;
   Rectangle r= new Rectangle(0,0,40,20);
   Rectangle r2= new Rectangle(0,0,20,40);
   process p1, p2;

   public void stop()
   { if (runner!= null)
     { runner.stop();
       runner= null;
       }
     }

  public void paint(Graphics g)
  { g.setColor(Color.black);
    g.fillRect(10+r.x, 60+r.y, r.width, r.height);
    g.setColor(Color.red);
    g.fillRect(100+r2.x, 10+r2.y, r2.width, r2.height);
    }

  public void start()
  { if (runner== null)
    { runner= new Thread(this);
      runner.start(); 
      }
    }

  public void run()
  { p1= new process(r,true);
    p2= new process(r2,false);
    p1.start();
    p2.start();
    while(true) 
    { try 
      { repaint();
        Thread.sleep(10);
      }
      catch (InterruptedException e){}
    }
  }

  public void init()
  { setBackground(Color.lightGray);
    }
}
