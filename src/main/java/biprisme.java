/*
 * Shows two-beam interference from a Fresnel biprism: a sketch of the prism and rays, a curve of
 * intensity against x, and a strip of fringes coloured by intensity. paint redraws all of it into
 * the off-screen image h and copies it out, reading the spacing a from the cursor object cur. The
 * checkboxes choose lum, a red, green, blue or white source. The mouse handlers drag the cursor by
 * setting cur.xbou while actif is true.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class biprisme extends Applet {
 
//applet interférences avec biprisme Fresnel


CheckboxGroup bg1=new CheckboxGroup();
Checkbox b1, b2, b3, b4;
FlowLayout fl= new FlowLayout(FlowLayout.LEFT,5,10);
Image ima;
Graphics h;                           
             curseurh cur;// réglage de a

int large=360;
int haut=110;
int Xd=40,Yd=160; //Décalages axes 
int lum, xei, yei, xef, yef;
double a=0.5;            
double  xmin, xmax, ymin, ymax, delx, dely; 
boolean actif;
String s;
Font font=new Font("TimesRoman",Font.PLAIN,12); 

/**
 * Wavelengths in µm, indexed like cl by lum; index 3 stands for white, which paint handles
 * separately.
 */
double lo[]={.7, .54, .43,.5}; //longueur d'onde 0:rouge,1:vert,2:bleu, 3: blanc
Color  cl[]={Color.red, Color.green,Color.blue, Color.white};

Color vert=new Color(0,128,0);

void curseur(){//dessin curseur
cur.dessine(); a=cur.val;// flêche et valeur
    s=Double.toString(a); if (s.length()>4)s=s.substring(0,4);
    h.drawString("a = "+s+" mm",310, 20);
    cadre3D(250, 6, 420, 43);// "ombre" curseur
                     }

   public void paint(Graphics g){
double I=0.0;
double xi=xmin, yi=0.0;
   int i, j,  H;
    double x;
int col;
Color c= new Color(0,0,0);

h.setColor(Color.lightGray);
h.fillRect(0,0,440,440);

//dessin biprisme
h.setColor(vert); 
// Half-gap of the drawn prism in pixels: 6 for a=0.5, growing by 8 px per unit of a.
H=2+(int)(8*a); // ouverture biprisme en pixels
h.drawLine(30,100+H,30,130+H);//mur vert
h.drawLine(29,100+H,29,130+H);
h.drawLine(29,100-H,29,70-H);
h.drawLine(29,96+H,29,104-H);
h.drawLine(30,100-H,30,70-H);
h.drawLine(30,96+H,30,104-H);
 h.setColor(Color.black);
 h.drawRect(0,0, 439, 439);
h.drawLine(30,100,410,100); //L
h.drawString("L = 1m", 205, 115);
h.drawLine(410,55,410,140); //x
h.drawString("x",395,85);
h.drawString("a",20, 110);
// Black fill clears the fringe area each frame before new strips are painted.
h.fillRect(40,315, 362, 100); //gomme

droite( xmin, 0, xmax, 0); // axe x
droite( xmin, 0, xmin, ymax); // axe I(x)

h.setColor( cl[lum]);
h.drawLine(30, 98+H, 410, 60);
h.drawLine(30, 102-H,410, 60); //rayons incidents
cadre3D(30, 158, 408, 295);// cadre gradué
cadre3D(38, 313, 402, 416); // cadre résultat interf.
       
// I = cos²(π a x/λ) has period λ/a in x, for example 0.7/0.5 = 1.4 for red at a=0.5.
I=Math.cos(Math.PI*a*xmin/lo[lum]);   
             yi=I*I;

     // 401 samples from -5 to 5 in steps of 0.025; at 36 px per unit, that is about 0.9 px per
     // sample.
     for(i=-200; i<201; i++) {   
  x=0.025*i;
if (lum!=3) {I=Math.cos(Math.PI*a*x/lo[lum]);} 
else {                                                              //blanc
        // Sixteen wavelengths from 0.4 to 0.775 in steps of 0.025; their amplitudes are averaged,
        // then squared below, so only the central fringe stays fully bright.
        I=0; for ( j=0; j<16; j++)I=I+Math.cos(Math.PI*a*x/(0.4+0.025*j));
        I=I/16;
}
    I=I*I;
    col=(int)(255*I);
 h.setColor(Color.black);
            droite( xi, yi, x, I); xi=x; yi=I; // courbe
switch (lum) {//couleur franges (col, col, col) blanc
case 0: c= new Color(col, 0,0); break;
case 1:c= new Color(0, col,0); break;
case 2:c= new Color(0, 0,col); break;
case 3:c= new Color(col, col,col); break;
  }

// droite left xei at the previous sample's column, so each strip 1 px wide fills that column.
h.setColor(c);  h.fillRect(xei,325,1,80);
// Every 40 samples is one unit of x, labelled i/40 from -5 to 5.
if ((i % 40)==0) {h.setColor(Color.black);
droite( xi, -0.05, xi, 0.); // graduation
                   h.drawString( "" +(i/40), xei-3, 290); }
}
curseur( );

// Image placée dans tampon
g.drawImage(ima, 0,0, Color.white, this);
 showStatus( "P. L. Martin  12-1999, révision 05-2001");
}


/**
 * Sunken frame with corners (x,y) and (w,hh), grey on top and left and light grey on bottom and
 * right.
 */
public void cadre3D(int x, int y, int w, int hh)
{

   
 Color blanc=new Color(230,230,230);
  Color gris =new Color(130,130,130);
  h.setColor(gris);
   h.drawLine(x,y,w,y);  
   h.drawLine(x,y+1,w-1,y+1);  
   h.drawLine(x,y,x,hh);  
   h.drawLine(x+1,y,x+1,hh-1);

        h.setColor(blanc);
   h.drawLine(x,hh,w,hh); 
   h.drawLine(w,y+1,w,hh);
   h.drawLine(x+1,hh-1,w,hh-1); 
   h.drawLine(w-1,y+2,w-1,hh);
}




 
     /**
      * Releasing inside cur.inf..cur.sup sets the final position; actif is cleared in all cases,
      * so dragging stops.
      */
     public boolean mouseUp(Event evt, int x, int y) {
 if(actif&(x>cur.inf-1)&(x<cur.sup+1)){// positionnement final du curseur
 cur.xbou=x;
repaint(); }
actif=false;
return true;
}



public void destroy(){ 	h.dispose();  ima.flush(); }

/**
 * With init's ranges, x maps to 40+36*(x+5) and y to 160+100*(1.1-y), so I=1 lands on row 170 and
 * I=0 on row 270; the end points stay in xei..yef for callers.
 */
public void droite(double xi, double yi,double xf,double yf)
 {  
xei = Xd+(int)( large*(xi-xmin)/delx);
yei = Yd+(int)(haut*(ymax-yi)/dely);

xef = Xd+(int)(large*(xf-xmin)/delx);
yef = Yd+(int)(haut*(ymax-yf)/dely);

h.drawLine(xei,  yei, xef, yef);
 }

 public void update(Graphics g) { paint(g);   }

 public boolean action (Event event, Object arg) {
          
          if ((event.target.equals(b1)) ) lum=0; else
          if ((event.target.equals(b2)) )lum=1; else
          if ((event.target.equals(b3)) )lum=2; else
          if ((event.target.equals(b4)) )lum=3; else
      
      
      return(super.action(event, arg));
        
        repaint();   return true;
      }



      /**
       * Dragging starts only from a press inside the 6 by 15 box at (cur.X[4], cur.Y[0]).
       */
      public boolean  mouseDown(Event evt, int x, int y) {
                // positionne seulement base galet/curseur 
	Rectangle test=new Rectangle(cur.X[4], cur.Y[0], 6, 15);

	if  (test.inside( x, y)) actif=true;
	return true;
        } 
     
/**
 * The size is fixed to 440 by 440 before the buffer is created, so that paint's fixed coordinates
 * fit the buffer; the axis ranges must be set before the first paint.
 */
public void init() {
  resize(440, 440);
  setFont(font);
   setBackground(Color.lightGray);
  ima=createImage(size().width, size().height);
  h= ima.getGraphics();
  cur= new curseurh(h,25, 260, 410, 1.75, 0.25, 0.5, Color.green);
  setLayout(fl);
   add(b1=new Checkbox("Rouge",bg1,true)); 
    add(b2=new Checkbox("Vert",bg1,false)); 
   add(b3=new Checkbox("Bleu",bg1,false));
add(b4=new Checkbox("Blanc",bg1,false)); 

 // init graphique
 xmin=-5; xmax=5; delx=xmax-xmin; //x
 ymin=0; ymax=1.1; dely=ymax-ymin; // I(x)

}

     /**
      * While actif is true, positions inside cur.inf..cur.sup move the cursor and repaint, so a is
      * re-read on each frame.
      */
     public boolean mouseDrag(Event evt, int x, int y) {
                // move galet/curseur
        if(actif&(x>cur.inf-1)&(x<cur.sup+1)){cur.xbou=x; repaint(); }
return true;
                 }
}
