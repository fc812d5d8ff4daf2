/*
 * Animates or plots a damped rotating disk, with either viscous damping (closed-form `angle`) or
 * solid friction (stepwise `RK4` integration of `f`), where the damping `la` comes from a
 * horizontal slider. Every frame is drawn into the offscreen image `ima1` through `h` and then
 * copied to the screen in one step, and `update` skips clearing. A background thread calls
 * `repaint()` every 100 ms while Animation is selected. The motion state (`t`, `t0`, `z0`, `dz0`)
 * is shared by the animation, the curve plot, the checkbox handlers and the mouse handlers, and
 * each of these resets or advances it.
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

public class amortis extends Applet implements Runnable{
Thread runner;
CheckboxGroup bg1 = new CheckboxGroup();
Checkbox b1, b2;
CheckboxGroup bg2 = new CheckboxGroup();
Checkbox b3, b4;
Font font = new Font("TimesRoman",Font.BOLD,12);
Font small = new Font("TimesRoman",Font.PLAIN,12);
FlowLayout fl = new FlowLayout(FlowLayout.CENTER,20,5);

// domaine graphique
double  haut = 370, large = 560; 
static final double PI = 3.141592653589793;
double xmax,ymax,xmin,ymin,delx,dely;
int Xd = 30, Yd = 80,Xc = 320, Yc = 270,R = 150, Rg = 160;
int xei,yei,xef,yef;
/**
 * `w0` = 2π gives an undamped period of 1; `pas` is the time step per animation frame, and `w`,
 * `r1`, `r2` and `test` are outputs of `angle`.
 */
double w0 = 2.*PI, w = w0, pas = 0.02,t,t0, la = 0.5, teta, eps, r1, r2;
      
      
/**
 * `H` is the `RK4` step size, equal to `pas`; (`z0`, `dz0`) is the state at `t0`, and (`z1`,
 * `dz1`) is the state one step later.
 */
double H=pas,z,z0,z1,dz,dz0,dz1;

char TF = '\u03b8', L     = '\u03bb', W     = '\u03c9';
            // lettres grecques !!!
Image ima1;
Graphics h;

curseurh curs;
boolean actif,solide, anim = true, test;
int Xs, Ys;

/**
 * Performs a single step from (`t0`, `z0`, `dz0`) and leaves the result in `z1` and `dz1` with `t`
 * = `t0` + H. Callers must copy `t`, `z1` and `dz1` back into `t0`, `z0` and `dz0` before the next
 * step.
 */
public void RK4(){

// resolution numerique de y'' = f(y',y)
// par la méthode : Runge-Kutta 4
// avec z = y, dz = y', t = variable (ex : temps)
t = t0;  
z = z0;
dz = dz0;            
  double k1 = H * dz;
 double  l1 = H * f(dz,z); 
t = t0 + H/2.; 
z = z0 + k1/2.;
dz = dz0 + l1/2.; 
  double k2 = H * dz;
  double l2 = H * f(dz,z); 
z = z0 + k2/2.;
dz = dz0 + l2/2.; 
   double k3 = H * dz;
   double l3 = H * f(dz,z);
t = t0 + H; 
z = z0 + k3;
dz = dz0 + l3; 
   double k4 = H * dz;
   double l4 = H * f(dz,z);        
z1 = z0 + (k1 + 2.*k2 + 2.*k3 + k4)/6. ;
dz1 = dz0 + (l1 + 2.*l2 + 2.*l3 + l4)/6. ;       
}

public void stop(){
  if(runner != null){
     runner.stop();
     runner = null;
     } 
   }

/**
 * Draws the disk and its graduations, advances the motion by one frame, then draws two
 * perpendicular diameters at angle teta and a red pointer.
 */
void animation(){

int i;
int cost = 0, sint = 0;


  h.setColor(Color.yellow);
  h.fillOval(Xc-R,Yc-R,2*R,2*R);

  h.setColor(Color.black);
  h.drawOval(Xc-R,Yc-R,2*R,2*R);

  h.fillOval(Xc-20,Yc-20,40,40);

  h.setColor(Color.white);
  h.fillOval(Xc-2,Yc-2,4,4);
  
  
  h.setColor(Color.black);
  h.drawArc(Xc-Rg,Yc-Rg,2*Rg,2*Rg, 200, 140);
  
  
  // graduations
  i = 210;
 // Marks run from 210° to 330° in 10° steps, between radius `Rg` (160) and 170, inside the arc
 // drawn from 200° to 340°.
 do{
  teta = PI*i/180.;
  xei = Xc+(int)(Rg*Math.cos(teta));
  yei = Yc-(int)(Rg*Math.sin(teta));
  xef = Xc+(int)(170*Math.cos(teta));
  yef = Yc-(int)(170*Math.sin(teta));
  h.drawLine(xei,yei,xef,yef); 
   i = i +10; 
 }   while (i<340);   
 
  // Viscous mode evaluates the exact solution at the next time; solid mode advances one `RK4` step
  // of 0.02 and uses the new angle.
  if(!solide) {t += pas; teta = angle(t); }
  
    else {
      
      RK4(); t0 = t; z0 =z1; dz0 = dz1; teta = z0;
}

   // Screen y grows downwards, so the sine is subtracted from `Yc` to turn positive angles
   // counter-clockwise.
   sint = (int)(R*Math.sin(teta));
   cost = (int)(R*Math.cos(teta));
   xei = Xc+cost;
   yei = Yc-sint;
   xef = Xc-cost;
   yef = Yc+sint;
   
   h.drawLine(xei,yei,xef,yef); 
   
   xei = Xc+sint;
   yei = Yc+cost;
   xef = Xc-sint;
   yef = Yc-cost;
   
   h.drawLine(xei,yei,xef,yef); 
 
   h.setColor(Color.red);
   xei = Xc+sint;
   yei = Yc+cost;
   // The pointer runs from radius `R` to 1.1·`R` (150 to 165 px) and so crosses the graduation
   // ring.
   xef = Xc+(int)(1.1*sint);
   yef = Yc+(int)(1.1*cost);
   h.drawLine(xei,yei,xef,yef);
   
   h.setColor(Color.white);
   h.fillOval(Xc-2,Yc-2,4,4);
}

String format(double r,int n){
		// Any value below 0.001, negatives included, is shown as 0 before truncation.
		if(r<0.001) r= 0;
		String s=Double.toString(r);
		if(s.length() > n) s = s.substring(0,n);
		return s;
	}
	
public void cadre3D(int x, int y, int w, int ha){

 	Color blanc = new Color(230,230,230);
 	Color gris  = new Color(130,130,130); 	

 	h.setColor(gris);
	h.drawLine(x  ,y  ,w   ,y);
	h.drawLine(x  ,y+1,w-1 ,y+1);

	h.drawLine(x,y,x,ha);
	h.drawLine(x+1,y,x+1,ha-1);

	h.setColor(blanc);
	h.drawLine(x  ,ha  ,w ,ha);
	h.drawLine(w  ,y+1,w,ha);

	h.drawLine(x+1  ,ha-1  ,w ,ha-1);
	h.drawLine(w-1  ,y+2,w-1,ha);
}

public void paint(Graphics f){
	
h.setColor(Color.lightGray);
h.fillRect(0,0,size().width,size().height);

	curs.dessine();
	// `la` is reread from the slider on every frame, so a new damping value affects the very next
	// step.
	la = curs.val/10. ;
	
if (anim) animation();
	else courbes();

 cadre3D(20,70,620,460);


 h.setColor(Color.black);
 	h.setFont(small);
 
// In solid mode the text shows the dead-zone angle where friction balances the spring: setting
// −0.2·la − w0²·z = 0 gives z = 0.2·la/w0².
if (solide) h.drawString(new StringBuffer().append(TF).append("f = ")
     .append(format(0.2*la/(w0*w0),6)).toString(),50,50);

  else  h.drawString(new StringBuffer().append(L).append("/")
          .append(W).append(" = ")
          .append(format(la/w0,5)).toString(),50,50);         

 f.drawImage(ima1, 0, 0,Color.lightGray,this);
 
 	showStatus("A. B. Dupont 05-2006");

}


/**
 * Releasing the slider handle within its range also restarts the motion from rest at angle 1, so
 * each new damping value starts from the same initial condition.
 */
public boolean mouseUp(Event event, int x, int y) {
	
       if(actif==true){
                if( (x >curs.inf -1) && (x <curs.sup +1)) {
                   curs.xbou = x;
                   t=0.; t0 = 0.; z0 = 1.0; dz0 = 0.0;
                   repaint();
                }
                actif = false;
        }
 return true;
}

/**
 * For la < w0 this returns exp(−la·t)·cos(w·t) and sets `test` so that `courbes` also draws the
 * envelope. Otherwise it uses the two real roots r1 and r2, with coefficients chosen so the value
 * at t = 0 is r2/(r2−r1) − r1/(r2−r1) = 1.
 */
double angle(double t){

if(la<w0){test = true; w = Math.sqrt(w0*w0-la*la);
 return(Math.exp(-la*t)*Math.cos(w*t) );
 }
else {test = false;w = Math.sqrt(la*la-w0*w0);
 
 r1 = -la+w; r2 = -la-w;
// y = A exp(r1*t) + B exp(r2*t)
 return(Math.exp(r1*t)*r2/(r2-r1)-Math.exp(r2*t)*r1/(r2-r1));
}
}

public void destroy() {
h.dispose();
ima1.flush();
}

		
		/**
		 * Maps world coordinates to pixels and leaves the start pixel in `xei`/`yei`, which
		 * `courbes` uses to place tick labels. With xmin = −0.2, delx = 10.2 and ymax = 1.1, the
		 * point (0,0) maps to (30+10, 80+185) = (40, 265).
		 */
		public void droite(double xi, double yi, double xf, double yf){

	xei =  Xd + (int)(large*(xi-xmin)/delx);
	yei =  Yd + (int)(haut*(ymax-yi)/dely);
	
	xef =  Xd+(int)(large*(xf-xmin)/delx);
	yef =  Yd+(int)(haut*(ymax-yf)/dely);
 
 h.drawLine(xei,yei,xef,yef);
	}

/**
 * Skips the default background clear before `paint`.
 */
public void update(Graphics f)
	{
	paint(f);
	}
/**
 * Angular acceleration from the spring term −w0²·z plus a friction of constant size 0.2·la
 * opposing the velocity; zero velocity is treated as positive.
 */
public double f(double dz,double z){
if(dz>= 0.)	return(-0.2*la-w0*w0*z);
	else 	   return(+0.2*la-w0*w0*z);
}
/**
 * Creates a thread only when none is running, so repeated selection of Animation never starts two
 * repaint loops.
 */
public void start() {
         if( runner == null){
             runner = new Thread(this);
             runner.start();}
  }
public boolean action(Event evt, Object arg){
if(evt.target.equals(b1))
	{
	solide = false;
}
	else if (evt.target.equals(b2))
	{ 
  	solide = true; z0 = 1.0; dz0 = 0.0;
	t = 0.0;
	t0 = 0.0;

	}
	else if (evt.target.equals(b3))
	{anim = true;
	start();
	 }
	else if (evt.target.equals(b4))
	{anim = false; stop(); 
 }
	else return super.action(evt, arg);
// Every recognised checkbox resets the motion to angle 1 at rest at time 0 before repainting.
z0 = 1.0; dz0 = 0.0;
t = 0.0;
t0 = 0.0;	
 repaint(); 
return true;
}
public boolean mouseDown(Event event, int x, int y) {
    Rectangle test; 
    // Dragging is armed only when the press falls inside this 6 by 15 pixel box at the slider
    // handle.
    test = new Rectangle(curs.X[4],curs.Y[0],6,15);
                // valeurs à cliquer
    if (test.inside(x,y) ) actif = true;
   
 Xs = x; Ys = y;
  repaint();
     return true;
}
void courbes(){
double  yi=1.*PI/3.,ui=yi,u,k = 0.03;
boolean demi = false;

h.setColor(Color.black);

droite(0.,0.,10.5,0.);
droite(0.,ymin,0.,ymax);

int i = 1;
do{
	k = 0.01; demi = false;

	// Ticks every 0.5 along the time axis; whole units get longer ticks and a label i/2, and
	// multiples of 5 get the longest tick.
	if( (i%2) == 0){ k = 0.025;demi = true;}
	if( (i%10) == 0) k = 0.05;
	droite(0.5*i,-k,0.5*i,k); 
  if(demi) h.drawString(new StringBuffer().append("").append(i/2).toString(),xei-2,yei+15);

 i = i + 1; 
 }   while (i<21); 
 
    // Vertical-axis ticks run from −1.0 to 1.0 in steps of 0.1.
    int i1 = -10;
do{
	k = 0.01;
	if( (i1%2) == 0){ k = 0.025; }
	if( (i1%10) == 0) k = 0.05;
	droite(0.,0.1*i1,-0.1,0.1*i1); 

 i1 = i1 + 1; 
 }   while (i1<11); 
 
 
  h.setColor(Color.red);
               
 // Plots the exact solution in steps of 0.01 up to t = 10, adding the gray ±exp(−la·t) envelopes
 // when the motion is oscillatory.
 if(!solide) {t =0.; t0 = 0.;

   while(t<10.){
               t += 0.01; 
               teta = angle(t);
 
 if(test){
 u = Math.exp(-la*t);
 h.setColor(Color.gray);
 droite(t0,ui,t,u);
 droite(t0,-ui,t,-u);
 ui = u; }
 h.setColor(Color.red);
 droite(t0,yi,t,teta);
 t0 = t; yi = teta;
          }// while
}

 else { z0 = 1.0; dz0 = 0.0; t = 0.0; t0 = 0.0;
 
            while(t<10.){
                         
	// Each pass integrates one step of H = 0.02 and draws the segment from the old point to the
	// new one.
	RK4();
	
   droite(t0,z0,t,z1); 
   
     t0 = t; z0 = z1; dz0 = dz1;      
                  }  // while(t < 10.)
                  
     // enveloppes à décroissance linéaire
     h.setColor(Color.gray);
  // With solid friction the amplitude drops by 2·0.2·la/w0² every half period; 20 half periods in
  // 10 s give a total drop of 8·la/w0².
  droite(0.,1.,10.,1.-8.*la/(w0*w0));
  droite(0.,-1.,10.,-1.+8.*la/(w0*w0)); 
     
   
}

}

  /**
   * Repaints about ten times a second until the thread is stopped; an interruption calls `stop()`.
   */
  public void run(){
   
       while(true){
                try{
                 while (true) {
			           
                
                 repaint();
		         Thread.sleep(100);
		         } // while
                   } // try
            catch (InterruptedException e){stop();}
                     }  // while(true)
 }// run()
public void init() {

setBackground(Color.lightGray);
setForeground(Color.black);
  setLayout(fl);
setFont(font);

  add(b1 = new Checkbox("Visqueux",bg1,true));  
  add(b2 = new Checkbox("Solide",bg1,false)); 
  add(b3 = new Checkbox("Animation",bg2,true));  
  add(b4 = new Checkbox("Courbes",bg2,false)); 


 // The offscreen image and its graphics must exist before the slider is built, because the slider
 // receives `h`.
 ima1 = createImage(size().width, size().height);
 h = ima1.getGraphics();
 
 ymax = 1.1; ymin = -1.1; dely = ymax - ymin;
 xmax = 10.; xmin = -0.2; delx = xmax - xmin;

curs = new curseurh(h,50,150,350,100.,0.,5.,Color.red);
}

public boolean mouseDrag(Event event, int x, int y) {

                  // déplacement d'un curseur avec la souris
           if(actif==true){
                // The integer test accepts inf ≤ x ≤ sup.
                if( (x >curs.inf -1) && (x <curs.sup +1)) {
                   curs.xbou = x;
                   repaint();
                     }
                    }
 return true;
}
}
