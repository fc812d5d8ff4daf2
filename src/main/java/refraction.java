/*
 * Draws an interactive refraction diagram into an off-screen image that each repaint copies to the
 * screen. trace() reads the red slider as the index n and the blue one as the incidence angle ai,
 * computes the refracted angle and draws the rotated half-disc, its scale and the rays. mouseDown
 * arms one slider through actifa or actifb, mouseDrag and mouseUp move its knob, and the
 * checkboxes set mode, choosing sin i / n or sin i * n.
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

public class refraction extends Applet  {
		

FlowLayout fl=new FlowLayout(FlowLayout.CENTER,10,3);
CheckboxGroup bg=new CheckboxGroup();
Checkbox cb1=new Checkbox("Normal",bg,true); 
Checkbox cb2=new Checkbox("Inverse",bg,false);

metrix incidence,indice,refrac;
curseurh curn,curi;

Color vert=new Color(0,196,0);

Image imag;
Graphics g;

Font font=new Font("TimesRoman",Font.PLAIN,11);
Font bold=new Font("TimesRoman",Font.BOLD,12);

boolean actifa,actifb;

int mode=1;
int R=150;
/**
 * Never assigned, so it stays 0 and droite maps world y = ymax to the top pixel row.
 */
int Yd;
int Xd=20;
final double PI=Math.PI;

double xmax=200,ymax=200,xmin=-200,ymin=-200; 
int xei,      yei,     xef,    yef;      
int X, Y;
double n=1.5;
double ai=30;
String s;

/**
 * Draws a two-pixel sunken frame, grey on top and left, light on bottom and right; w and h are the
 * right and bottom coordinates, not sizes.
 */
public void cadre3D(int x,int y,int w,int h) {
    Color blanc = new Color(230,230,230);
    Color gris = new Color(130,130,130);
    g.setColor(gris);
    g.drawLine(x,y,w,y);      g.drawLine(x,y+1,w-1,y+1);
    g.drawLine(x,y,x,h);      g.drawLine(x+1,y,x+1,h-1);
    g.setColor(blanc);
    g.drawLine(x,h,w,h);      g.drawLine(w,y+1,w,h);
    g.drawLine(x+1,h-1,w,h-1);  g.drawLine(w-1,y+2,w-1,h);
}

public void paint(Graphics h) {

 g.clearRect(0,0,480,480);
 g.clipRect(Xd,Xd+16,420+1,410+5);


 trace();
 
 cadre3D(Xd,Xd+16,Xd+420,450);

h.drawImage(imag,0,0,Color.white,this);
showStatus("P. M. Durand  07-2004");
}

public boolean mouseUp(Event evt,int x,int y) {
  if( actifa && x>curn.inf-1 && x<curn.sup+1) {
  curn.xbou=x; repaint();}
  if( actifb && x>curi.inf-1&& x<curi.sup+1) {
  curi.xbou=x; repaint();}
 actifa=false; actifb=false;
 return true;
}


public void destroy() {
g.dispose(); imag.flush();
     }


/**
 * One world unit per pixel: x shifts by Xd-xmin and y flips about ymax, so world (0,0) lands at
 * pixel (220,200). The pixel endpoints stay in xei..yef so callers can label the end of the line.
 */
public void droite(double xi,double yi,double xf,double yf) {
xei = Xd + (int) ((xi-xmin));	  yei = Yd + (int)(ymax-yi);
xef = Xd + (int) ((xf-xmin)); 	  yef = Yd + (int)(ymax-yf);
g.drawLine(xei,yei,xef,yef);
}

public void update(Graphics h) { paint(h); }

public boolean action(Event event, Object obj) {
    if(event.target==cb1) {mode=1; }
    else if(event.target==cb2) { mode=2;}
    else return super.action(event,obj);
       repaint();
    return true;
}

public boolean mouseDown(Event evt, int x, int y) {
	Rectangle test=new Rectangle(curn.X[4],curn.Y[0],6,15);	
    if( test.inside(x,y) ) {
    actifa=true; actifb=false;
    }
    test=new Rectangle(curi.X[4],curi.Y[0],6,15);	
    if(  test.inside(x,y)  ) {
    actifb=true;actifa=false;
    }	
X=x;Y=y;
repaint();
return true;
}

public void init()  {
setFont(bold);
imag=createImage(size().width,size().height);
g=imag.getGraphics();

setBackground(Color.lightGray);
setLayout(fl);
add(cb1);
add(cb2);

curi=new curseurh(g,Xd+400,Xd+10,200,+85.,-85.,ai,Color.blue);
incidence=new metrix(g,Xd+210,Xd+380,4,"°" ,Color.blue,100.,ai);

curn=new curseurh(g,Xd+360,Xd+10,200,1.85, 1.,1.5,Color.red); 
indice=new metrix(g,Xd+210,Xd+340,5," ",Color.red,2.,n);

refrac=new metrix(g,Xd+310,Xd+380,5,"°",vert,0.);}

public boolean mouseDrag(Event evt, int x, int y) {
 if( actifa && x>curn.inf-1&& x<curn.sup+1) {
 curn.xbou=x; repaint();}
 if( actifb && x>curi.inf-1&& x<curi.sup+1) {
 curi.xbou=x; repaint();}
return true;
}

void trace() {
 double aiR=0.;
 double arR=0.;
 double ar=0.;
 double xi=0,yi=0,xf=0,yf=0,xg=0,yg=0;
 
 boolean frt=false;

//dessiner les objet graphique non actif
curn.dessine();
n=curn.val;
indice.draw(n);

curi.dessine();
ai=curi.val;
incidence.draw(ai);

// convertir en radian
aiR=ai*PI/180.;
double sini=Math.sin(aiR);
double cosi=Math.cos(aiR);

// mask blanc
g.setColor(Color.white);
// The half-disc's flat side lies on the diameter at 90-ai degrees; the two modes fill opposite
// halves, and the grey outline goes round the unfilled half.
if(mode==1) 
{g.fillArc(Xd+50,Xd+30,300,300,90- (int)ai,-180); }
else {g.fillArc(Xd+50,Xd+30,300,300,90- (int)ai,180); }
// contour en gris
g.setColor(Color.gray);
if(mode!=1) 
{g.drawArc(Xd+50,Xd+30,300,300,90- (int)ai,-180); }
else {g.drawArc(Xd+50,Xd+30,300,300,90- (int)ai,180); }

indice.draw(n);

// tracer les graduations en noir
g.setColor(Color.black);
int i=35;
do
{
g.drawLine(i,Xd+395,i,Xd+398);
i+=10;
}
while(i<200); 
g.drawLine(115,Xd+390,115,Xd+398); g.drawLine(130,Xd+355,130,Xd+358);


xi=75*cosi; yi=75*sini;
// At angle -ai through the centre, perpendicular to that diameter: the normal both angles are
// measured from.
droite(xi,-yi,-xi,yi);


xi=145*cosi;  yi=-145*sini;
xf=155*cosi;  yf=-155*sini;
droite(xi,yi,xf,yf);
g.drawString("0",xef,yef);
droite(-xi,-yi,-xf,-yf);
g.drawString("0",xef,yef);

i=-9;
do{
double a=(ai-10*i)*PI/180.;
double sina=Math.sin(a);
double cosa=Math.cos(a);
xi=145*cosa;  yi=-145*sina;
xf=150*cosa;  yf=-150*sina;
droite(xi,yi,xf,yf);
droite(-xi,-yi,-xf,-yf);

i++;
}
while(i<10);

// angle de refraction
if (mode==1) {
	// e.g. ai=30, n=1.5: mode 1 gives asin(0.5/1.5)≈19.5°, mode 2 asin(0.75)≈48.6°. At ai=45 in
	// mode 2, 0.707*1.5>1, so frt marks total reflection and the angle from asin is not drawn.
	arR= Math.asin(sini/n);}
else { arR=Math.asin(sini*n); if(Math.abs(sini*n)>=1.) {frt=true; } }
ar=arR*180./PI;


// dessiner les rayons lumineux
// incidence  en bleu
g.setColor(Color.blue);
g.drawArc(Xd+150,Xd+130,100,100, -180,-(int)ai);

//refraction
 
g.setColor(vert);

// Otherwise the green ray leaves at aiR-arR and the yellow reflected ray at PI-2aiR; under total
// reflection green takes the reflected direction and xg, yg stay 0, so the yellow line is a single
// point.
if(!frt) {
 g.drawArc(Xd+150,Xd+130,100,100,-(int)ai,(int)ar);
 xf=300*Math.cos(aiR-arR);
 yf=300*Math.sin(aiR-arR);

//reflexion
 xg=300*Math.cos(PI-2*aiR);
 yg=-300*Math.sin(PI-2*aiR);
 }
else
{ g.drawArc(Xd+150,Xd+130,100,100,180-(int)ai,-(int)ai);
 xf=300*Math.cos(PI-2*aiR);
 yf=-300*Math.sin(PI-2*aiR);

}

//reflexion
g.setColor(Color.yellow);
droite(0,0,xg,-yg);


//incidence
 g.setColor(Color.red);
 droite(xmin,0,0,0);

//refraction
droite(0,0,xf,-yf);

//dessiner les objets graphiques actif
curn.dessine(); n=curn.val;
indice.draw(n);
curi.dessine();ai=curi.val; 
incidence.draw(ai);
if(!frt) {refrac.draw(ar); 
g.setColor(Color.black);
g.drawString("Emergence",Xd+320,Xd+360);
}
else { g.setColor(Color.black);
g.drawString("Réflexion totale",Xd+310,Xd+360);
}
g.setColor(Color.black);
g.drawString("Incidence",Xd+80,Xd+385);
g.drawString("Indice",Xd+100,Xd+350);

}


}
