/*
 * Plays a ten-frame GIF loop: the thread loads imag/ima0.gif to imag/ima9.gif from the document
 * base and waits on a MediaTracker, then draws one frame every 100 ms centred in the applet, with
 * index cycling modulo nbima. Until ok is set, paint shows a loading message instead.
 */
import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;

public class anima3 extends Applet implements Runnable
{
   Thread runner;
   Graphics h;
   Image[] imag;
   int index, large, haut;
   boolean ok;
   final int nbima= 10; 

public void stop()
{ if (runner!= null)
  { runner.stop();
    runner= null;
    }
}

public void paint(Graphics g)
{ if(ok)
  { Rectangle r= g.getClipRect();
    g.clearRect(r.x, r.y, r.width, r.height);
    displayImage(g);
    }
  else
  g.drawString("Chargement",10,20);
}

private void displayImage(Graphics g) 
{ if(!ok) return;
  g.drawImage(imag[index],  (size().width-large)/2,
    (size().height-haut)/2, this);
  }

public void start()
{ if (runner== null)
  { runner= new Thread(this);
    runner.start();
    }
}

public void run()
{ index= 0; 
  if(!ok)
  { repaint();
    h= getGraphics();
    imag= new Image[nbima];
    MediaTracker tracker= new MediaTracker(this);
    for (int i=0; i<nbima; i++)
    { String strImage= "imag/ima"+i+".gif";
      imag[i]= getImage(getDocumentBase(), strImage);
      tracker.addImage(imag[i],0);
      }
    try
    { tracker.waitForAll();
      // ok stays false on any load error or on an interrupted wait, so the loop still cycles index
      // but displayImage draws nothing.
      ok= !tracker.isErrorAny();
      }
    catch (InterruptedException e)
    {  }
    large= imag[0].getWidth(this);
    haut= imag[0].getHeight(this);
    }
  repaint();
  while(true)
  { try
    { displayImage(h);
      index= (index+1) % nbima;
      Thread.sleep(100);
     }
    catch (InterruptedException e){stop();}
    }
  }
}
