/*
 * Animates planets on elliptic orbits, either the inner four or the outer five according to the
 * checkboxes, drawing into the off-screen image tamp through h before copying it to the screen.
 * The runner thread calls repaint every 100 ms; update skips clearing, and paint advances t by dt,
 * solves each planet's angle with dicho and draws it. f reads the current planet through the field
 * p, so dicho depends on paint's planet loop. A mouse press suspends the thread and a right-button
 * release resumes it.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;

public class systsol extends Applet implements Runnable {
	Thread runner;

	Image tamp;
	Graphics h;
	FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 30,5);
	Label	lb=new Label("Couleur du fond");
	Choice	choix= new Choice();
	CheckboxGroup bg1=new CheckboxGroup();
	Checkbox b1,b2;
 
	Font   font=new Font("Courier", Font.PLAIN, 12);
	/**
	 * large and haut are the pixel size of the plot; xmin..ymax, delx and dely form the world
	 * window that initdata sets.
	 */
	int large=600,haut=600,p,fond;
	double xmax,ymax,xmin,ymin,delx,dely;
	final double	PI=3.1415926535897932384626433832795;
	/**
	 * Per-planet tables indexed alike: semi-axes a and b, centre offset c, eccentricity e, period
	 * T in days.
	 */
	double a[]={0.387,0.723,1.0,1.524,5.203,9.539,19.182,30.058,39.45};
	double b[]={0.378,0.723,0.9998,1.517,5.197,9.524,19.16,30.05,38.18};
	double c[]={0.080,0.005,0.017,0.14,0.25,0.534,0.9,0.27,9.86};
	double e[]={0.206,0.007,0.017,0.093,0.048,0.056,0.047,0.009,0.25};
	double T[]={88.0,225.0,365.0,687.0,4330.0,10752.0,30667.0,60140.0,90677.0};
	double Phi[]=new double[10];
	Color col[]={Color.cyan,Color.green,Color.blue,Color.red,Color.magenta,Color.white,Color.orange,Color.pink,Color.gray};
	double t,xf,yf,xm,ym;
	int Yd=35, Xd=35; 
	boolean tel=true,off;
	String s,sd;

	public void stop(){
	if(runner != null){
	runner.stop();
	runner = null;
	}}

	public String format(double r, int n) {
	String s;
	s=Double.toString(r);if (s.length()>n) s=s.substring(0,n);
	return (s);}

// dessine un cadre 3 D ! //////////////////////

void cadre3D(int x,int y, int w, int H){
// x,y is the top-left corner and w,H are the right and bottom coordinates, not sizes; dark
// top-left and light bottom-right edges give a sunken frame.
Color blanc= new Color(230,230,230),gris=new Color(130,130,130);

h.setColor(gris);
h.drawLine(x,y,w,y);
h.drawLine(x,y+1,w-1,y+1);
h.drawLine(x,y,x,H);
h.drawLine(x+1,y,x+1,H-1);

h.setColor(blanc);
h.drawLine(x,H,w,H);
h.drawLine(w,y+1,w,H);
h.drawLine(x+1,H-1,w,H-1);
h.drawLine(w-1,y+2,w-1,H);
}

public void paint(Graphics g) {
double phi,dt=1.0,rp=0.02,rs=0.03;
int inf=0,sup=4;

// efface le fond //
h.setColor(Color.lightGray);
h.clearRect(0,0,size().width,size().height);

switch (fond) {
case 0:{h.setColor(Color.lightGray);break;}
case 1:{h.setColor(Color.black);break;}
case 2:{h.setColor(Color.white);break;}}
h.fillRect(20,40,600,580); 

//  affiche le systeme solaire //////////////////////////

if (tel){inf=0;sup=4;dt=1.0;rp=0.02;rs=0.03;Xd=35;}
else{inf=4;sup=9;dt=30.0;rp=0.4;rs=0.5;Xd=85;}

// dessin du soleil //
h.setColor(Color.yellow);
cercle(0.0,0.0,rs,true);
h.setColor(Color.black);
cercle(0.0,0.0,rs,false);
// les différentes orbites
h.setColor(Color.gray);
for(int i=inf;i<sup;i++){
// Traces the ellipse in steps of pi/20 from (a-c,0), joining each point to the previous one.
xm=a[i]-c[i];ym=0;phi=0.0;
while (phi<=2*PI){phi=phi+PI/20.0;
xf=a[i]*Math.cos(phi)-c[i]; yf =b[i]*Math.sin(phi);
droite(xf,yf,xm,ym);
xm=xf;ym=yf;}}

// While paused, time and angles stand still (dicho from the same angle could jump 0.1 pi); t<0
// only right after initdata, whose first frame still shows t = 0.
boolean avance=!off|t<0;
if (avance) t+=dt;
// calcul des positions successives
for(p=inf;p<sup;p++){
   // The bracket holds the root because each frame raises the mean anomaly by 2 pi dt/T, at most
   // about 0.071 rad (Mercury, 1 day out of 88), against 0.1 pi, about 0.31.
   if (avance) Phi[p]=dicho(Phi[p],Phi[p]+0.1*PI);
   xf=a[p]*Math.cos(Phi[p])-c[p];
   yf=b[p]*Math.sin(Phi[p]);
// repereage des planètes
   h.setColor(col[p]);cercle(xf,yf,rp,true);
   h.setColor(Color.black);cercle(xf,yf,rp,false);}

if(!tel){// terre sur orbite pour échelle joviennes
h.setColor(Color.blue);cercle(0.0,0.0,1.0,false);}

h.setColor(Color.blue);
if (off) { h.drawString("Clic droit : Reprise",450,60);}
else{h.drawString("Clic gauche : Pause",40,60);}

// The inner view counts days; the outer view shows years cut to 4 characters.
if (tel){h.drawString("Temps : "+(int) t+" jours",40,600);}
else{h.drawString("Temps : "+format(t/365.0,4)+" ans",40,600);} 
cadre3D(20,40,620,620);

// copie du tampon vers l'écran
g.drawImage(tamp,0,0,Color.white,this);
showStatus("P. M. Durand  11-2003");
}

public boolean mouseUp(Event evt, int x, int y){
// AWT reports the right button as META_MASK.
if (evt.modifiers==Event.META_MASK) {runner.resume();
off=false;}
return true;}


public void destroy(){
 h.dispose();
 tamp.flush();
}

public void initdata(){
int i=0;do{Phi[i]=0.0;}while (++i<9);
 
// Time starts one step before 0 (dt is 1 or 30 days); the window is plus or minus 1.7 inner and 42
// outer.
if (tel){t=-1.0;ymax=1.7;ymin=-ymax;xmin=ymin;xmax=ymax;}
else{t=-30;ymax=42;ymin=-ymax;xmin=ymin;xmax=ymax;}
dely=2.0*ymax;delx=dely;
}
public void droite(double xi,double yi,double xf, double yf){
int xei,yei,xef,yef;
// Maps world to pixels with y inverted; in the inner view the origin lands at 35+600*1.7/3.4=335.
xei=Xd+(int)(large*(xi-xmin)/delx);
yei=Yd+(int)(haut*(ymax-yi)/dely); 
xef=Xd+(int)(large*(xf-xmin)/delx);
yef=Yd+(int)(haut*(ymax-yf)/dely); 
h.drawLine(xei,yei,xef,yef);
}

public void update(Graphics g){paint(g);}

double f(double phi){
// Kepler's equation; with every e below 1, f increases with phi, so a bracket holds at most one
// root.
return phi-e[p]*Math.sin(phi)-2.0*PI*t/T[p];
}

public void cercle(double xi, double yi, double r, boolean f){
int xei,yei,re;
// For example, the sun's 0.03 in the inner view gives 600*0.03/3.4, truncated to 5 pixels.
re=(int)(large*r/delx);
xei=Xd+(int)(large*(xi-xmin)/delx)-re;
yei=Yd+(int)(haut*(ymax-yi)/dely)-re; 
if (f){h.fillOval(xei,yei,2*re,2*re);}else{h.drawOval(xei,yei,2*re,2*re);}
}

public void start(){
		if(runner == null){
			runner = new Thread(this);
			runner.start();
		}
	}
	
// résolution de f(phi)=0 par dichotomie
double dicho(double infe,double supe){
double temp=0.0,z=0.0,precision=0.00001,a,b;
int m,n;

a=infe;b=supe;


// When f has the same sign at both ends, supe is returned; otherwise bisection keeps the half
// whose sign differs from m until it is narrower than 1e-5, and returns the last midpoint.
if (f(a)>0.0){m=1;}else{m=-1;};
if (f(b)>0.0){n=1;}else{n=-1;};
if (n==m){temp=b;} else{
       do{
          z=(a+b)/2.0;
          if (f(z)>0.0){n=1;}else{n=-1;};
          if (n==m){a=z;}else{b=z;}
          }
while (Math.abs(a-b)>precision);
temp=z;
}  
return temp;
}

public boolean action(Event evt, Object arg){

if (evt.target.equals(choix)){fond=choix.getSelectedIndex();}else{
if (evt.target.equals(b1)){tel=true;}else{
if (evt.target.equals(b2)){tel=false;}else{
return super.action(evt, arg);}}}
repaint();
// Any background or view change resets time and angles.
initdata();
return true;}

public boolean mouseDown(Event evt, int x, int y) {
// While suspended, off also keeps paint from advancing t and Phi.
runner.suspend();off=true;
repaint();
return true;}


public void run() {  
		while(true) {
			try {
				repaint();
				Thread.sleep(100);
				}
			catch (InterruptedException e){stop();}
	}}
	
	public void init(){
        setFont(font);
        // The buffer is sized from the applet at init, and all drawing goes through h.
        tamp=createImage(size().width,size().height); h=tamp.getGraphics();
        setLayout(fl);
        add(lb);
        choix.addItem("Gris"); 
        choix.addItem("Noir");
        choix.addItem("Blanc");
        add(choix);
        add(b1=new Checkbox("Telluriques",bg1,true));
        add(b2=new Checkbox("Joviennes",bg1,false));
        setBackground(Color.lightGray);
        initdata();
	    }
}
