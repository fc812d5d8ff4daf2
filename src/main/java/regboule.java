/*
 * Animates a centrifugal governor in pseudo-3D: a thread started from init adds 0.1 rad to the
 * rotation angle t and repaints every pause milliseconds, and paint projects the arms, balls and
 * sleeve by scaling their horizontal offsets by cos t. Dragging or releasing the speed slider sets
 * w, recomputes the equilibrium arm angle alpha and the pause, and restarts t at 0. Drawing goes
 * into the off-screen image through h, then is copied to the screen.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;

public class regboule extends Applet implements Runnable {

Thread runner;
FlowLayout fl=new FlowLayout(FlowLayout.CENTER,10,5);

Image ima;
Graphics h;
Font font=new Font("TimesRoman",Font.BOLD,14);
Label lb=new Label("Régulateur centrifuge");

metrix puls,angle;
curseurh curW;

double large=440.;
double haut=350.;
double xmax,xmin,ymax,ymin,delx,dely;
int xei,yei,xef,yef,lar;
int xd=20,yd=30;
int R=15;
int R2=2*R;
int pause;

boolean actif;

double t;      //angle de rotation(3D)
double w=8.5;    // vitesse angulaire de base en rd/s
double alpha;
double g=980   ;  // gravitation en cm/s2
double L=175;     // long. de base en cm
double a=70;    // longueur de la barre ext.
double p=150;       // masse de la boule
double q=50;        // masse du manchon

double x1;
double x2,x3;
double x4;
double y1,y2,y3,y4;

double X1;
double X2;
double X3;


/**
 * Clearing runner lets start create a new thread later.
 */
public void stop() {
	if(runner != null) {
	   runner.stop();
	   runner=null;}
}

void cadre3D(Graphics g,int x,int y,int w,int h) {
    Color blanc = new Color(230,230,230);
    Color gris = new Color(130,130,130);
    g.setColor(gris);
    g.drawLine(x,y,w,y);      
    g.drawLine(x,y+1,w-1,y+1);
    g.drawLine(x,y,x,h);      
    g.drawLine(x+1,y,x+1,h-1);
    g.setColor(blanc);
    g.drawLine(x,h,w,h);      
    g.drawLine(w,y+1,w,h);
    g.drawLine(x+1,h-1,w,h-1);  
    g.drawLine(w-1,y+2,w-1,h);
}


public void paint(Graphics g) {

double sint=Math.sin(t);
double cost=Math.cos(t);

double sina=Math.sin(alpha);
double cosa=Math.cos(alpha);

h.setColor(Color.lightGray);
h.fillRect(0,yd+10,size().width,size().height-(yd+10));


curW.dessine();
puls.draw(w); 
angle.draw(alpha*180./Math.PI); 



x1=X1*cost; 
x2=(X1+a*sina)*cost;
x3=X3*cost;
x4=(X1+L*sina)*cost;


// droite does not flip y, so the balls hang below the pivot; the sleeve sits at y3, twice the
// hinge height y2.
y2=a*cosa;  
y3=2.*y2;
y4=L*cosa;

X2=-5*cost;

h.setColor(Color.black);
droite(x1,0.,-x1,0.);
droite(x1,-1.,-x1,-1.);
droite(x1, 1.,-x1, 1.);

droite(x2,y2,x3,y3); droite(-x2,y2,-x3,y3);

droite(-x3,y3,x3,y3); droite(-x3,y3+1.,x3,y3+1.); droite(-x3,y3-1.,x3,y3-1.); droite(-x3,y3+2.,x3,y3+2.); droite(-x3,y3-2.,x3,y3-2.);
droite(-x3,y3+3.,x3,y3+3.); droite(-x3,y3-3.,x3,y3-3.);


// The sign of sin t picks the far ball: it is drawn first, then the shaft rectangle, then the near
// ball, which covers the shaft.
if (sint>0)  { h.setColor(Color.black); droite(x1,0.,x4,y4);
h.setColor(Color.red);
h.fillOval(xef-R,yef-R,R2,R2);
h.setColor(Color.black);
h.drawOval(xef-R,yef-R,R2,R2);
h.fillRect(yd+205,yd+30,10, 270); 
h.setColor(Color.white);
droite(X2,175.,X2,220.);

h.setColor(Color.black); droite(-x1,0.,-x4,y4);
h.setColor(Color.blue);
h.fillOval(xef-R,yef-R,R2,R2);
h.setColor(Color.black);
h.drawOval(xef-R,yef-R,R2,R2);
}
else { h.setColor(Color.black); droite(-x1,0.,-x4,y4);

h.setColor(Color.blue);
h.fillOval(xef-R,yef-R,R2,R2);
h.setColor(Color.black);
h.drawOval(xef-R,yef-R,R2,R2);

h.fillRect(yd+205,yd+30,10,270); 
droite(x1,0.,x4,y4);

h.setColor(Color.red);
h.fillOval(xef-R,yef-R,R2,R2);
h.setColor(Color.black);
h.drawOval(xef-R,yef-R,R2,R2);
}


// zone dessin (blanc)
 cadre3D(h,xd,yd+10,xd+440,yd+10+290);

 g.drawImage(ima,0,0,Color.white,this);
showStatus("P. M. Durand 03-2003");
}

public boolean mouseUp(Event evt,int x,int y) {
 if( actif && x>curW.inf-1 && x<curW.sup+1) {
 curW.xbou=x; 
 w=curW.val; t=0.;}
 actif=false;
 
// This ratio is cos alpha: with w=8.5 it is 9.81*29.75/(150*0.175²*72.25)≈291.9/331.9≈0.879, about
// 28.4°. Below roughly 7.97 rad/s it reaches 1 and the arms hang straight with alpha=0.
alpha=9.81*(p*0.175+q*0.07)/(p*(L/1000)*(L/1000)*w*w);
 if (alpha>=1.)  alpha=0.; else alpha=Math.acos(alpha);

// Faster rotation shortens the sleep; w=8.5 gives 47 ms.
pause=(int)(400./w); 
repaint();
return true;
}

public void destroy()  {
h.dispose(); ima.flush();}

/**
 * Scales world coordinates into a 440 by 350 pixel area; with the ranges from init that is one
 * pixel per unit and world (0,0) lands at (240,80).
 */
void droite(double xi,double yi,double xf,double yf)  {
xei=xd+(int)(large*(xi-xmin)/delx);  yei=yd+(int)(haut*(yi-ymin)/dely);
xef=xd+(int)(large*(xf-xmin)/delx);  yef=yd+(int)(haut*(yf-ymin)/dely);
h.drawLine(xei,yei,xef,yef);
}


public void update(Graphics g) {paint(g);}	

public void start() {
	if(runner==null) {
	runner=new Thread(this);
	runner.start();
	}
}

public boolean mouseDown(Event evt, int x, int y) {
	Rectangle test=new Rectangle(curW.X[4],curW.Y[0],6,15);	
if(  test.inside(x,y)  ) {  actif=true; }
return true;
}

public void run() {
	while(true) {
		try {
			repaint();
			// Each pass advances t, so successive frames show the assembly turning.
			t=t+0.1;
			Thread.sleep(pause);		
		}	catch(InterruptedException e) {
			 stop();
		}
	}	
}

public void init()  {
resize(480,350);
setFont(font);
setBackground(Color.lightGray);
ima=createImage(size().width,size().height);
h=ima.getGraphics();

setLayout(fl);
add(lb);

alpha=9.81*(p*0.175+q*0.07)/(p*(L/1000)*(L/1000)*w*w);
alpha=Math.acos(alpha);

puls=new metrix(h,xd+260,yd+250,4,"Rd/s",Color.red , 15., w) ;
angle=new metrix(h,xd+355,yd+250,4,"°",Color.blue,alpha*180./Math.PI) ;
curW=new curseurh(h,280+20,50,190,14.,7.,w,Color.red);
pause=(int)(300./w); 

// Set before start(), since every paint divides by delx and dely.
xmin=-20-200; xmax=200+20; delx=xmax-xmin;
ymin=-50; ymax=300; dely=ymax-ymin;

t=0.;
X1=22; X3=20;

start();
}

public boolean mouseDrag(Event evt, int x, int y) 
{
if( actif && x>curW.inf-1 && x<curW.sup+1) {
curW.xbou=x; w=curW.val; t=0.;
alpha=9.81*(p*0.175+q*0.07)/(p*(L/1000)*(L/1000)*w*w);
if (alpha>=1.)  alpha=0.; else alpha=Math.acos(alpha);
 pause=(int)(400./w);
 repaint(); }
return true;
}

}
