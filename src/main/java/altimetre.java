import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;

public class altimetre extends Applet{
Image tamp;
Graphics h;
FlowLayout fl=new FlowLayout(FlowLayout.LEFT,40,5);
Font roman=new Font("TimesRoman",Font.PLAIN,12);
Checkbox cb1;
TextField text=new TextField("1015",4);
Label lb=new Label("Pression de référence",Label.RIGHT);
String s;
int sup=450;
int inf=50;
int p0=1015;        // pression hPa au niveau 0
int large=440;
int haut=290;
int Xd=20,Yd=40;    // repères coordonnées
int X,Y;
int xei,yei,xef,yef;
double xmin,xmax;   // extrémités en X, de 0 à 30 km
double ymin,ymax;   // extrémités en Y, de 445 à 1100 mb
double delx;        // largeurs des tracés
double dely;
double P[]={1015,900,796,617,408,264,185,120,75,53,30,10};
/**
 * Measured profile of 12 pairs, P[i] hPa at Z[i] km. The curve loop reads index x+1, so ct may be
 * at most 11.
 */
double Z[]={0,1,2,4,7,10,12.5,15,17.5,20,25,30};
boolean loupe;
boolean test;
Color vert=new Color(0,150,0);
/**
 * w and h are right and bottom coordinates, not sizes. Grey on top-left and light on bottom-right
 * give a sunken frame.
 */
public void cadre3D(Graphics g,int x,int y,int w,int h){
Color blanc=new Color(230,230,230);
Color gris=new Color(130,130,130);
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
public void paint(Graphics g){
h.clipRect(Xd,Yd,large+Xd,haut+Yd);
h.setColor(Color.lightGray);
h.fillRect(0,0,size().width,size().height);
h.setColor(Color.black);
courbes(h);
cadre3D(h,Xd,Yd,460,340);
g.drawImage(tamp,0,0,Color.white,this);
showStatus("P. Durand   09-2000");
} // paint

public boolean mouseUp(Event evt,int x,int y){
if (test){
	X=x;
	// The cursor is kept between inf=50 and sup=450, the screen span of xmin..xmax.
	if (X>=sup) X=sup;
	if (X<=inf) X=inf;
	repaint();
	test=false;
	}
return true;
}

public void destroy(){
h.dispose();
tamp.flush();
}

public void initdata(){
X=200;             // repère position colonne de relevés
if (!loupe){
	xmin=0;    // axe X en km
	xmax=30;
	// The 1.1 factor leaves a 10% margin: xmax lands at screen x 50+440/1.1=450, which is the
	// cursor limit sup.
	delx=1.1*(xmax-xmin); // 100% à 110% du graphique
	ymin=-100; // axe Y en mb
	ymax=1100;
	dely=1.1*(ymax-ymin); // 100% à 110% du graphique
	}
else {
	xmin=0;
	xmax=5;
	delx=1.1*(xmax-xmin);
	ymin=445;
	ymax=1100;
	dely=1.1*(ymax-ymin);
	}
} // initdata

public void droite(Graphics g,double xi,double yi,double xf,double yf){
xei=50+(int)(large*(xi-xmin)/delx);
// Screen y grows downward, so ymax maps to y=70 and ymin to about 70+290/1.1=334.
yei=70+(int)(haut*(ymax-yi)/dely);
xef=50+(int)(large*(xf-xmin)/delx);
yef=70+(int)(haut*(ymax-yf)/dely);
g.drawLine(xei,yei,xef,yef);
} // droite

public void update(Graphics g){
h.clearRect(0,0,640,400);
paint(g);
}// update

public boolean action(Event event, Object obj) {
if (event.target.equals(cb1))  // teste le checkbox
	loupe=!loupe;
else if (event.target.equals(text)){ // teste le TextField
	s=text.getText();
	// Only 900 to 1100 hPa is kept. An unreadable entry gives 0, which falls outside the range and
	// brings back 1015.
	try {p0=Integer.parseInt(s);}
	catch (NumberFormatException e) {p0=0;}
	if ((p0<900)|(p0>1100)) {
		p0=1015;
		text.setText("1015");}
} else return super.action(event, obj);
	// Any change of mode or reference moves the cursor back to X=200.
	initdata();
	repaint();
return true;
}

public boolean mouseDown(Event evt, int x, int y){
Y=y;
// A drag starts within 2 pixels of the cursor column X.
if (x<X+3&x>X-3) test=true;
else             test=false;
return true;
}

public void courbes(Graphics g){
double zi,pi,z,aux;
double zlim=30;         // limite altitude a atteindre dans le tracé
int xlim=30;
int incx=5;
int pinf=0;
int ct=11;
// The local h shadows the buffer Graphics field and holds the altitude in metres.
int y,h,wf;             // variables auxiliaires
FontMetrics fm=g.getFontMetrics();
if (loupe){             // si mode loupe, tracé limité à 5 km
	zlim=5;
	xlim=5;
	incx=1;
	pinf=500;
	ct=3;
	}
	g.setColor(Color.black);
	g.drawString("hPa",30,60);
	droite(g,0,pinf,xmax,pinf);  // trace l'axe X
	droite(g,0,pinf,0,1.05*ymax);
	int x=0;
	while (x<xlim){
		x=x+incx;
		droite(g,x,pinf,x,pinf-20);
		// The label uses xef and yei left by the droite call above, so it must come after it.
		g.drawString(""+x,xef-5,yei+20);
	}
	x=pinf;
	while (x<1100){  // trace l'axe Y
		x=x+100;
		droite(g,0,x,-xmax/50,x);
	// Ticks every 100 hPa from pinf+100 up to 1100, with labels on multiples of 200.
	if (x%200==0)
		g.drawString(""+x,xef-20,yef);
	} // repérage en Y tous les 100 et 200 hPa
	g.setColor(vert);                 // vert
	if (!loupe){                      // si pas en mode loupe
		for (x=0;x<ct;x=x+1){ // trace la courbe de relevés
			droite(g,Z[x],P[x],Z[x+1],P[x+1]);
	}
		g.drawString("Expérimental",320,290);
	}
s="Glisser le curseur bleu avec la souris";
wf=fm.stringWidth(s);
wf=20+(large-wf)/2;
g.drawString(s,wf,60);
pi=(double)p0;  // pour p0 variable indique la valeur de référence
zi=0;
z=0;
g.setColor(Color.red);
while (z<zlim){ // trace la courbe idéale
	z=z+1;
	aux=(1-z/30);
	// Ideal profile p0·(1-z/30)^3.44 in 1 km steps, reaching 0 at 30 km. At 5 km with 1015 hPa it
	// gives about 542.
	double p =p0*Math.pow(aux,3.44);
	droite(g,zi,pi,z,p);
	pi=p;
	zi=z;
}
g.setColor(Color.blue);
g.drawLine(X,310,X,85);
g.drawLine(X-1,310,X-1,85);
// Inverse of droite's X mapping: X=200 gives 11.25 km and about 201 hPa in full view, or 1.875 km
// in loupe mode.
z=(X-50)*xmax/400;              // valeur de z en fonction de X
aux=(1-z/30);
h=(int)(1000*z);                // valeur de l'altitude en mètres
y=(int)(p0*Math.pow(aux,3.44)); // valeur de la pression en mb
g.drawString("Altitude  "+h+" m",80,80);
g.drawString("Pression  "+y+" hPa",300,80);
} // courbes

public void init(){
setBackground(Color.lightGray);
setFont(roman);
resize(480,360);
tamp=createImage(480,360);
h=tamp.getGraphics();
setLayout(fl);
add(lb);
add(text);
add(cb1=new Checkbox("Détails"));
// Must run before the first paint, which divides by delx and dely.
initdata();
}

public boolean mouseDrag(Event evt,int x,int y){
if(test){
	X=x;
	if(X>=sup) X=sup;
	if(X<=inf) X=inf;
	repaint();
	}
return true;
}

}// fin de la class
