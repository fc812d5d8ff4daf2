import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class pitot extends Applet
{
 Image tamp;
 Graphics h;
// zone des boutons
// reglage du LayOut, c-a-d du placement des objets
// (ici des boutons)
 FlowLayout fl = new FlowLayout (FlowLayout.LEFT,10,5);
// polices de caractere
Font cour = new Font("Courier", Font.PLAIN, 12);
Font small = new Font("TimesRoman", Font.PLAIN,10);

int Yc=420;int Xc=200;  // pouyr le centrage des axes
int n=3; // facteur echelle vertical en mm
int xs,ys;  // position de la souris
 curseurh curK;
double v=10;  // vitesse
boolean actifa;  // pour le curseur
// tronque l'ecriture du nombre a n caracteres
 public String format(double r,int n)
  {
  String s;
  s=Double.toString(r);
  // Truncates instead of rounding, so 12.345 with n=4 gives "12.3"; shorter strings are left as
  // they are.
  if(s.length()>n) s=s.substring(0,n);
  return(s);
  }
// fenetre 3D
public void cadre3D(int x,int y,int w,int ha)
 {
 Color blanc=new Color(230,230,230);
 Color gris=new Color(130,130,130);
 h.setColor(gris);
  h.drawLine(x,y,w,y);
  h.drawLine(x,y+1,w-1,y+1);
  h.drawLine(x,y,x,ha);
  h.drawLine(x+1,y,x+1,ha-1);
 h.setColor(blanc);
  h.drawLine(x,ha,w,ha);
  h.drawLine(w,y+1,w,ha);
  h.drawLine(x+1,ha-1,w,ha-1);
  h.drawLine(w-1,y+2,w-1,ha);
   }
//////////////////////////PAINT/////////////////////////////
public void paint(Graphics g)
 {
 int pr;
// fond de la fenetre en gris
 h.setColor(Color.lightGray);
 h.fillRect(0,0,size().width,size().height);
// curseur
 curK.dessine();
 v=curK.val;  // lecture valeur vitesse
 // With n=3 and v=10 this gives 3*100/32 = 9 pixels, i.e. v*v/32 mm on the scale.
 pr=(int)(n*v*v/32);
 h.setFont(cour);
 h.drawString("V = "+format(v,4)+" m/s", 20,25);
 h.setFont(small);
// fleche de la vitesse
 h.setColor(Color.black);
  h.drawString("V",100,190);
  h.drawLine(50,200,150,200);
  h.drawLine(50,200,75,195);
  h.drawLine(50,200,75,205);
// tuyau bouche
 h.fillOval(40,80,40,40);
 h.fillRect(60,80,260,40);
 h.setColor(Color.lightGray);
 h.fillRect(40,98,280,5);
// prise de pression laterale
 h.fillRect(160,86,160,5);
 h.fillRect(160,80,6,10);
// petit tube
 h.setColor(Color.black);
// cadre
 h.drawLine(320, 85,440, 85);
 h.drawLine(320, 91,434, 91);
 h.drawLine(320, 97,350, 97);
 h.drawLine(320,103,344,103);
 h.drawLine(440, 85,440,330);
 h.drawLine(434, 91,434,324);
 h.drawLine(350, 97,350,324);
 h.drawLine(344,103,344,330);
 h.drawLine(350, 97,350,324);
 h.drawLine(344,103,344,330);
 h.drawLine(350,324,434,324);
 h.drawLine(344,330,440,330);
 // axe
 h.setColor(Color.blue);
 h.drawLine(390, 116,390,315);
 h.drawString("mm",413,130);
 // One tick every n pixels around y=220; with n=3 it runs from y=121 (33 mm) to y=313 (-31 mm),
 // with a label every 10 mm.
 int i=33;
 do // une graduation par mm (n pixels)
  { // itt 1mm
   h.drawLine(390, 220-(i*n), 393, 220-(i*n));
   if(i%10==0) //itt 10mm
	{
	 h.drawLine(390,220-(i*n),396,220-(i*n));
	 h.drawString(""+i,400,220-(i*n));
	}
   }
 while(--i>-32); // de 33 mm a -31 mm
 // colonne eau
 h.setColor(Color.cyan);
 h.fillRect(345, 325, 95, 5);
 // The left column drops by pr and the right column rises by pr. Heights 110-pr and 110+pr keep
 // both column bottoms at y=330.
 h.fillRect(345, 220+pr, 5, 110-pr);
 h.fillRect(435, 220-pr, 5, 110+pr);
 // ligne rouge
 h.setColor(Color.red);
 h.drawLine(390,220-pr,440,220-pr);
 h.drawLine(390,220+pr,344,220+pr);
 h.setColor(Color.blue);  // couleur signature
 h.drawString("AM 02-2005",410,390);
 cadre3D(20,45,460,370);
// elements sur ecran
 g.drawImage(tamp,0,0, Color.lightGray,this);
 showStatus("A. Martin  2-2005");
 }
 
//////////////////////////////////////////////////
public boolean mouseUp(Event evt, int x, int y)
{
// A release is accepted only while dragging is armed and x lies within inf..sup inclusive.
if((actifa) && (x>(curK.inf-1)) && (x<(curK.sup+1)))
  {
  curK.xbou=x;
  actifa=false;
  repaint();
  };
actifa=false;
return true;
}

public void destroy()
 {
 // liberation memoire image + graphics
  h.dispose();
  tamp.flush();
 }

/**
 * Calls paint directly without clearing, because paint redraws the whole off-screen image.
 */
public void update(Graphics g)
 {  paint(g); }

////////////////////////////////////////////////
public boolean mouseDown(Event evt, int x, int y)
{  
// zone du bouton du curseur
  Rectangle test
   = new Rectangle(curK.X[4],curK.Y[0],6,15);
 // Only a press inside the cursor knob arms dragging. Drag and release test actifa.
 if (test.inside(x,y)) actifa=true;
 xs=x;ys=y;  // memorisation de la position de la souris
 repaint();
 return true;
}

public void init()
 {
 setFont(cour);
 setLayout(fl);
 setBackground(Color.lightGray);
 tamp=createImage(size().width,size().height);
 h=tamp.getGraphics();
 curK=new curseurh(h,20,130,430,30.0,0.0,v,Color.green);
 }
public boolean mouseDrag(Event evt, int x, int y)
  {
  if((actifa) && (x>(curK.inf-1)) && (x<(curK.sup+1)))
    {
    curK.xbou=x;
    repaint();
    };
   return true;
   }
}// classe pitot
