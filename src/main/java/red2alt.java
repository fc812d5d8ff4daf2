/*
 * Plays a looped animation of fifteen GIF frames in an applet, with Pause/Suite and Début buttons
 * and a speed scrollbar. init builds the controls and an off-screen buffer. start launches a
 * thread whose run loads every frame through a MediaTracker the first time, then cycles through
 * ordre forever, setting index and calling repaint. paint copies the buffer to the screen and then
 * draws frame index into the buffer, so the thread and paint share index, mImages and the buffer.
 * The scrollbar changes the base delay t0, which is read again at every frame.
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

public class red2alt extends Applet implements Runnable
{
public Thread runner;
// Tampons pour les animations.
public Graphics h; public Image[] mImages; public Image tamponImg;
/**
 * Index of the frame to draw; imglarg and imghaut come from frame 0, and imglarg is used to centre
 * every frame.
 */
public int index,imglarg,imghaut;
/**
 * fAllLoad becomes true only once all frames finish loading without error; it lets paint draw and
 * lets run skip loading after a restart.
 */
public boolean fAllLoad,maj;
public final int NumImage=15;
public Rectangle r=new Rectangle();
// Durée d'une image et temporisation de base.
public int t,t0=300;
// Boucle de 16 images dans cet ordre, durée de chaque image (i.e. t=t0 x dur(i)).
int ordre[]={7,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14};
/**
 * Only the first 16 entries are read, one per step of ordre.
 */
double dur[]={1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
public Scrollbar sc1; public Label lb1;
// Boutons et panneaux.
public Button b1=new Button("Pause");
public Button b0=new Button("Début");
public Panel pan0 = new Panel();
public Panel pan1 = new Panel();
public FlowLayout fl=new FlowLayout(FlowLayout.LEFT,10,3);
Graphics tampon;
Font font = new Font("Courier", Font.PLAIN, 11);

/** Arret du thread. */
public void stop()
{
if (runner != null)
{
runner.stop();
runner = null;
}
}

/** Rafraichit le composant, affichage de l'image. */
public void paint( Graphics g)
{ if (fAllLoad==true)
		{r=g.getClipRect();
	  g.drawImage(tamponImg, 0, 0, this);
    // Clears just the clipped area of the buffer before the next frame is drawn into it. Centring
    // example: with a width of 320 and a 200-pixel frame, x is (320-200)/2 = 60.
    tampon.setColor(Color.lightGray);tampon.fillRect(r.x,r.y,r.width,r.height);
    tampon.drawImage(mImages[index],(size().width - imglarg) / 2, 60, null);
	  }
else g.drawString("Erreur de chargement !",50,150);
}
/** Libération des images. */
public void destroy()
{int i=0;
tampon.dispose();
do mImages[i].flush();while(++i<NumImage);
}
/** Demarrage du thread. */
public void start()
{
if (runner == null)
	{
	runner = new Thread(this);
	runner.start();
	}
}

/** Traitement des différents objets de l'applet. */
public boolean action(Event evt, Object arg)
{if (evt.target.equals(b1))
	{if (b1.getLabel()=="Pause")
		{b0.disable();
		b1.setLabel("Suite");
		runner.suspend();
		}
  else{b1.setLabel("Pause");
		b0.enable();
		runner.resume();
		}
	return true;
	}
  else if (evt.target.equals(b0))
				{stop();maj=true;index=0;repaint();start();maj=false;}
       else return super.action(evt,arg);
return true;
}

/** Temporisation. */
void pause(long duree)
{try{Thread.sleep(duree);}catch (InterruptedException e) { }
}

/** Boucle principale de l'applet. */
public void run()
{int i=0;
if (fAllLoad==false)
	{h=getGraphics();
   mImages = new Image[NumImage];
   MediaTracker tracker = new MediaTracker(this);
   // File names get a leading zero below 10, e.g. i=3 gives imared/redima03.gif and i=12 gives
   // imared/redima12.gif, resolved against the document base.
   do{String strImage= "imared/redima"+(i<10?"0":"")+i+".gif";
			h.clearRect(50,130,200,50);
			h.setColor(Color.black);
			h.drawString("Chargement de l'image "+i,50,150);
	    mImages[i] = getImage(getDocumentBase(),strImage);
			tracker.addImage(mImages[i], 0);
		 }
   while ( ++i<NumImage );
   h.dispose();
   // Waits for every frame registered under ID 0; if interrupted before loading completes, the
   // thread stops itself.
   try {tracker.waitForAll();fAllLoad = !tracker.isErrorAny();}
   catch (InterruptedException e)
			  {if (!fAllLoad) {stop();return;}}
   imglarg=mImages[0].getWidth(this);
   imghaut=mImages[0].getHeight(this);
	 }
tampon.drawImage(mImages[index],(size().width - imglarg) / 2, 60, null);
while (true)
	{i=0;
  // Each step shows ordre[i] for t0*dur[i] ms; frame 7 appears first and again after frame 6, so
  // one cycle is 16 steps.
  do{index=ordre[i];t=(int)(t0*dur[i]);repaint();pause(t);}
  while ( ++i<16 );
	}
}

/** Initialisation de l'applet. */
public void init()
{resize(320, 280);
	setFont(font);
	setBackground( Color.lightGray );
	setLayout(fl);
	add(pan0);
	pan0.setLayout(new FlowLayout(FlowLayout.LEFT,20,3));
	pan0.add(b0,null);
	pan0.add(b1,null);
	pan1.setLayout(new BorderLayout(5,0));
	add(pan1);
	pan1.add("North",lb1=new Label("+ Animation -  "));
	// Value starts at 300 with a visible amount of 100, so AWT limits t0 to 100 through 900 ms.
	pan1.add("South",sc1=new Scrollbar(Scrollbar.HORIZONTAL,t0,100,100,1000));
  // The buffer takes the applet's size after the resize; paint and run draw into it, so init must
  // run first.
  tamponImg=createImage(size().width, size().height );
  tampon=tamponImg.getGraphics();
}

/** Traitement de la barre de défilement. */
public boolean handleEvent(Event evt)
{if (evt.target == sc1){t0=sc1.getValue();repaint();return true;}
 return super.handleEvent(evt);	
 }

}
