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

public class filtrage extends Applet implements Runnable
{
// Autres variables globales :
public Thread runner;           // Le Thread de l'application
public Graphics h;              // Le contexte graphique du Thread
Graphics tampon;                // Le contexte graphique du buffer
public Image mImages[];         // Le tableau d'images
public Image tamponImg;         // Image buffer sur laquelle
                         // toutes les opérations s'effectuent
public int index;               // Indice de l'image courante
public int imglarg;             // Largeur de l'image
public int imghaut;             // Hauteur de l'image
public boolean fAllLoad;        // Flag des images chargees
public boolean maj;

public final int NumImage = 11;      // Nombre total d'images
public int t;
public int t0 = 300;
public Rectangle r = new Rectangle();
int[] ordre= {0,1,2,3,4,5,6,7,8,9,10};
double[]dur= {1,1,1,1,1,1,1,1,1,1,1};

// Les controles :
public Scrollbar sc1;
public Label lb1;
public Button b1 = new Button("Pause");
public Button b0 = new Button("Début");
public Panel pan0 = new Panel();
public Panel pan1 = new Panel();
public FlowLayout fl = new FlowLayout(FlowLayout.LEFT,10,3);

Font font = new Font("Courier", Font.PLAIN, 11);


public void stop() {
    // L'applet s'arrete, donc on arrete le Thread.
    if (runner != null) {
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
    
    if (fAllLoad)            // Au cas ou les images on pu etre chargees,
    {
    r= g.getClipRect ();
    // The buffer is copied to the screen before the new frame is drawn into it, so the screen
    // shows the frame prepared by the previous paint.
    g.drawImage(tamponImg,0,0,this);
    tampon.setColor(Color.lightGray);
    // Only the clip region of the buffer is cleared.
    tampon.fillRect (r.x,r.y,r.width,r.height);
    tampon.drawImage(mImages[index],(this.size().width - imglarg)/2,60,null);
    }
    else {  // Une erreur est survenue au cours du
       // chargement des images --> Afficher un message d'erreur...
       g.drawString("Erreur de chargement !" , 50, 150);
    }
}
        
public void destroy() {
    // Libère le contexte graphique du buffer.
    // Les images aussi sont nettoyées.
    tampon.dispose ();
    for (int i = 0;  i < NumImage; i++)
        mImages[i].flush();
    	}       
    
public void start() {
    // Démarre le Thread pour cette applet.
    if (runner == null) {
        runner = new Thread(this);
        runner.start();
    }
}

public boolean action (Event evt,Object arg)
  
{if (evt.target.equals (b1)){
   if (b1.getLabel()=="Pause")
     {  b0.disable();
       b1.setLabel("Suite");
       runner.suspend ();}
 else
   {b1.setLabel("Pause");
      b0.enable();
   runner.resume ();}
 }

else if (evt.target.equals (b0))
  { stop(); maj=true;  index=0;
  
  repaint();
    start();
    maj=false;
  }
    else
      return(super.action(evt,arg));
  
  return(true);
}

void pause( long duree)
  {  try
    {Thread.sleep(duree);
     } catch(InterruptedException e){}}
  

public void run() {
    // Le Thread va s'executer.
    // Si les images n'ont pas encore ete chargees,
    // on le fait maintenant !
    if (!fAllLoad) {
        int i = 0;
        h = getGraphics();
        // Allocation du tableau d'images
        mImages = new Image[NumImage];
        // Creation de l'objet MediaTracker
        MediaTracker tracker = new MediaTracker(this);

        do {
            // Si le numero est compris entre 0 et 9
            // rajouter un 0, afin de permettre un acces aleatoire
            // aux images.
            String strImage = "imafil/filima"+(i < 10 ? "0": "")+i+".gif";

            h.clearRect (50,130,200,50);
     	    h.setColor (Color.black); 
            h.drawString ("Chargement de l'image " + i , 50, 150);
            // Lecture de l'image GIF
            mImages[i] = getImage(getDocumentBase(), strImage);
            // Surveillance du chargement de l'image
            tracker.addImage(mImages[i], 0);
        }
        while (++i < NumImage);
        h.dispose();

        try {  // On attend la fin du  chargement pour
     // pouvoir affecter la variable fAllLoad
            tracker.waitForAll();
            // Any load error leaves fAllLoad false, which makes paint show the error message.
            fAllLoad = !tracker.isErrorAny();
        }
        catch (InterruptedException e) {
            // If the wait is interrupted, fAllLoad is still false, so the applet stops before
            // measuring the images.
            if (!fAllLoad) { //On arrête l'affichage...
                stop();
                return;      //...et l'applet
            }
        }
        // Pour determiner les dimensions des images, il suffit
  // d'utiliser les accesseurs sur la premiere image de la serie,
        // celles-ci etant identiques.
        imglarg = mImages[0].getWidth(this);
        imghaut = mImages[0].getHeight(this);
    }
    // Fills the buffer with the current frame before the loop starts.
    tampon.drawImage (mImages[index], (this.size().width - imglarg)/2,60,null);

    /* Boucle principale - Cette boucle ne s'arrete jamais !
      Chaque iteration affiche une image a l'ecran.
     Le Thread s'interrompt ensuite pour une duree calculee
     a partir de la valeur presente dans la Scrollbar.
     La modification de vitesse est prise en compte en temps reel.*/
    while (true){
      for(int i=0;i<11;i++)
	{  index=ordre[i];
	   // Frames follow ordre, and each is held t0*dur[i] ms. With t0=300 and every dur at 1, each
	   // frame lasts 300 ms. The bound 11 must match NumImage and the lengths of ordre and dur.
	   t=(int)(t0*dur[i]); 
	    repaint();
	    pause(t); }}
}
        
// INITIALISATION
public void init() {
    // Modifie les dimensions de l'applet
    resize (380, 260);
    setFont (font);
    setBackground(Color.lightGray);
    setLayout(fl);
    add(pan0);
    pan0.setLayout(new FlowLayout(FlowLayout.LEFT,20,3));
    pan0.add(b0); pan0.add(b1);    
    pan1.setLayout(new BorderLayout(5,0));
    add(pan1);
    pan1.add("North",lb1=new Label("+ Animation -  "));
    pan1.add("South",sc1=new Scrollbar(Scrollbar.HORIZONTAL,t0,100,100,1000)); 
    tamponImg=createImage(this.size().width,this.size().height);
    tampon=tamponImg.getGraphics ();
  }
public boolean handleEvent (Event evt) 

{ if (evt.target == sc1)
    {  t0=sc1.getValue( );
    repaint();
       return true;
    }
	else  return  super.handleEvent(evt);
}
}
