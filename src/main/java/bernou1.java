/*
 * Animates a cylindrical vessel emptying through a hole in its bottom, plotting the water height
 * in cm against time in s beside a to-scale drawing of the vessel. init builds the form and the
 * off-screen image h, and initdata reads the three fields into radii and a starting level and
 * resets the series tz. The run thread calls repaint every 50 ms, so paint clears the buffer,
 * courbe advances one step and redraws, and the buffer is copied to the screen. Pressing the mouse
 * suspends the thread and releasing it resumes it; Enter in a field or the button restarts through
 * initdata.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;

public class bernou1 extends Applet implements Runnable{

//        Applet écoulement de Bernouilli


                                    Image ima;
	Graphics h;
 private   Thread runner;
  private   Font font =new Font("TimesRoman",Font.PLAIN,12); 
 private   Font small =new Font("TimesRoman",Font.PLAIN,10); 
private   Label lb1,lb2,lb3;
private   TextField text1,text2,text3;
private   Button bt;
  private   String s;

 public FlowLayout fl= new FlowLayout(FlowLayout.LEFT,5,5);
double haut=360; //hauteur en pixels du cadre dessin
			double large=240;
			static final double PI=3.141592653589793;

                             /**
                              * Plot window set in init: time 0 to 60 s across, height -5 to 55 cm
                              * up, which droite maps onto the large by haut pixel box shifted by
                              * Xd, Yd.
                              */
                             double  xmax, ymax, xmin, ymin, delx, dely;
                                int             Xd=50,Yd=50; //Décalages axes
                              int  ct;// compteur t
int Xs, Ys, xei, yei, xef, yef;

 int  ec=6; //échelle en pixels par cm
int Xa=480, Yf=381;
int D, d;

double R1=0.1, R2=0.007, Z0=0.4, g=9.81;


double  r1, r2, z0;
double r14, r24;
double  z, K, t, racZ;

/**
 * Level in cm at each 0.2 s step, tz[0] being the start and ct the latest; the 60 s cap keeps ct
 * near 300, inside the 500 slots.
 */
double tz[]=new double[500];

public void stop() {	
  if (runner != null) {
    runner.stop();
    runner = null;
  }
}




/**
 * Values under 0.01, negatives included, print as 0, and the Double.toString text is cut to n
 * characters, so 12.3456 with n=4 shows "12.3".
 */
String format(double r, int n) { // n=nb caractères
  if (r<0.01) r=0.0;
   String s=Double.toString(r);
   if (s.length()>n) {s=s.substring(0,n);}
  return (s);
}


/**
 * Sunken two-pixel frame: (x,y) is the top-left and (w,k) the bottom-right corner, not a width and
 * height; grey goes on top and left, light grey on bottom and right.
 */
public void cadre3D(int x, int y, int w, int k){

  Color blanc=new Color(230,230,230);
  Color gris =new Color(130,130,130);
  h.setColor(gris);
  h.drawLine(x,y,w,y);
  h.drawLine(x,y+1,w-1,y+1);
  h.drawLine(x,y,x,k);
  h.drawLine(x+1,y,x+1,k-1);
  
   h.setColor(blanc);
     h.drawLine(x,k,w,k);
     h.drawLine(w,y+1,w,k);
     h.drawLine(x+1,k-1,w,k-1);
     h.drawLine(w-1,y+2,w-1,k);
 
 

}


    public void courbe(){ //dessin des courbes

                               double  zi=0, ti=0;
                                  boolean fini = false;
                                  double dt=0.2;


    cadre3D(20,40, 320, 410);

h.setColor( Color.black);
                                 h.setFont( small);
                                 droite( 0, 0 , 0, ymax);

//gradué  cm
   int    i=10;
        do{droite( -1, i, 0., i);
            	h.drawString(""+i, xei-18, yei+5);
                     i=i+10; } while(i<=50);

        i=5; do{droite( -.5, i, 0., i); i=i+10;} while(i<=50);  //plus petits traits
                     
      droite( 0, 0 , 1.05*xmax, 0.); // axe t


    i=0;
        do{droite(i, 0, i, -0.5);
                h.drawString(""+i, xei-5, yei+15); i=i+10; } while(i<=60);
h.drawString("s",xei+10, yei+15);

   h.setColor(Color.red);
// evolution z, t
zi=tz[0]; if ((runner != null)|(ct==0)) {t=t+ dt; ct++;
tz[ct]=racZ-t*K;
tz[ct]=tz[ct]*tz[ct]*100;}

// Once racZ-t*K turns negative its square grows again, so the first rise marks an empty vessel;
// that or the 60 s cap ends the thread and later paints only redraw.
if ((tz[ct]>tz[ct-1])|(t>60)) {fini=true; stop(); }

  // Polyline through the stored samples, dt apart across, starting from tz[0].
  for (i=0; i<ct; i++){
     droite( ti, zi, ti+dt, tz[i]);
    
    ti=ti+dt; zi=tz[i];
   
  }

        //affichage valeurs
int       H=(int)(tz[ct]*ec);  //hauteur eau en pixels
  
  h.setColor( Color.black);
   h.setFont( font);
    h.drawString( "z = "+format(tz[ct],4)+" cm" , 250, 80);
    h.drawString( "t = "+format(t+1.e-6,4)+" s" , 250, 60);


//Dessin vase et trou
h.fillRect(Xa-D-6, 40, 6, 347); //mur gauche
// D and d are in pixels at ec per cm, so walls, bottom and hole are to scale with the water height
// H drawn up from Yf.
h.fillRect(Xa+D, 40, 6, 347);



h.fillRect(Xa-D, Yf, 2*D, 6); //bas
h.fillRect(Xa-d-6, Yf, 6, 26); //trou gauche
h.fillRect(Xa+d, Yf, 6, 26);

h.setColor(Color.lightGray);
h.fillRect(Xa-d, Yf, 2*d, 6); //trou fond

h.setColor(Color.white);
h.fillRect(Xa-D, Yf-H, 2*D, H); // eau

// While flowing, a white jet is drawn below the hole; once finished the hole is closed by a black
// line.
if (!fini)h.fillRect(Xa-d, Yf, 2*d, 50); //jet sortant du trou
else       
                {
    h.setColor(Color.black);
    h.drawLine(Xa-d, Yf, Xa+d, Yf); //écoulement terminé
   
};

          

}
    public void paint(Graphics  g){

	// Everything is drawn into the buffer first and copied at once, and update skips the
	// background clear, so frames do not flicker.
	h.clearRect(0, 0, size().width, size().height);
		        
courbe(); 
   // image preparee dans tampon
	g.drawImage(ima, 0,0, Color.lightGray, this);
    g.drawRect(0,0, size().width-1, size().height-1);
	showStatus("P. L. Martin 12-2004");

}

    public boolean mouseUp(Event evt, int x, int y) {

 if (runner != null) runner.resume();
     
    return true;
  }

    public void destroy(){ 
h.dispose();
ima.flush();}

private double lire(String txt) {
  try { return Double.valueOf(txt).doubleValue(); }
  catch (NumberFormatException e) { return -1.0; }
}

/**
 * Needs the text fields, so it only works after init has built them. The vessel radius in cm
 * becomes metres (x0.01) and pixels (x ec), the hole radius in mm becomes metres (x0.001) and
 * pixels (x0.6, the same 6 px per cm), and the level in cm becomes metres.
 */
public void  initdata() {
              //initialisations variables
         double bid=0.0;
         s=text1.getText();
	 bid=lire(s);
	 // An out-of-range entry is replaced by the default and written back to the field. Text that
	 // is not a number is treated as out of range.
	 if ((bid<5.0)|(bid>15.0))
                          {bid=10.0; text1.setText("10.0"); }
         R1=bid*0.01;
         D=(int)(bid*ec);

         s=text2.getText();
	 bid=lire(s);
	 if ((bid<5.0)|(bid>20.0)){bid=7.0; text2.setText("7.0"); }
         R2=bid*0.001;
         d=(int)(bid*.6);

         s=text3.getText();
	 bid=lire(s);
	 if ((bid<15.0)|(bid>50.0)) {bid=40.0; text3.setText("40.0"); }
         Z0=bid*0.01;

r1=R1; r2=R2; z=Z0;

r14=r1*r1; r14=r14*r14; r24=r2*r2; r24=r24*r24; 
t=0.0; ct=0;
  
    
racZ=Math.sqrt(Z0);  

// K = 0.5*sqrt(2g/((r1/r2)^4-1)); with the defaults 0.1 and 0.007, (r1/r2)^4 is about 41649, K
// about 0.01085 and racZ about 0.6325, so the level reaches zero near t = 58.3 s, inside the 60 s
// cap.
K=r14/r24-1;
K=2*g/K; K=0.5*Math.sqrt(K); // h=racZ-K*t

 for  (int i=0;i<500;i++) tz[i]=0.0;   tz[0]=Z0*100;

    }

/**
 * With init's ranges, x maps to 50+4*xi and y to 50+6*(55-yi), so 10 cm lands on row 320; the end
 * points are left in xei..yef, which callers reuse to place labels.
 */
public void droite(double xi, double yi,double xf,double yf)

 {  
 
xei = Xd+(int)( large*(xi-xmin)/delx);
yei = Yd+(int)(haut*(ymax-yi)/dely);

xef = Xd+(int)(large*(xf-xmin)/delx);
yef = Yd+(int)(haut*(ymax-yf)/dely);

h.drawLine(xei,  yei, xef, yef);

 }


	public void update(Graphics g){ 
	
		paint(g);
	}


public void start(){
          
    if (runner == null) {
            runner = new Thread(this);
            runner.start();
    }
}



 /**
  * Both Enter in a field and the button re-read the data, start a thread if none exists and
  * repaint; other events go to the superclass.
  */
 public boolean action (Event event, Object arg){
            // gestion de TextField  et  Button

             if ( event.target instanceof  TextField) {initdata(); start();  }
  else
 if(event.target==bt) {initdata(); start(); }
  else
             return(super.action(event, arg));

           repaint();
	return true;
 }


 /**
  * Holds the animation by suspending the thread until mouseUp resumes it.
  */
 public boolean mouseDown(Event evt, int x, int y) {
     
    Xs=x; Ys=y;  if (runner != null) runner.suspend();
     return true;
 }


public void run() {

  while (true) {
        
         // animate movement
         try {
           repaint();
           Thread.sleep(50);
         }
        catch (InterruptedException e) {
          stop();
        }
  }
}

    /**
     * The buffer is sized to the applet, and the plot ranges are set here before any paint uses
     * droite.
     */
    public void init() {
     setBackground(Color.lightGray);
    setForeground(Color.black);

  setLayout(fl);
  setFont(font);

			lb1= new Label("Rayon du vase (5 à 15 cm)", Label.RIGHT);
                	add(lb1); 
                            text1=new TextField("10.0",2);
			add(text1); 

                     lb2=new Label("Rayon du trou (5 à 20 mm)", Label.RIGHT);
			add(lb2);
                           text2=new TextField("7.0",2);
				add(text2);

                    lb3=new Label("Niveau (15 à 50 cm)", Label.RIGHT);
			add(lb3);
                           text3=new TextField("40",2);
				add(text3);

                     bt=new Button(" Départ ");
                           add(bt);
  

			 ima=createImage(size().width, size().height);
    	                     h = ima.getGraphics();
                                     h.setFont(small);   

                                   
                               ymax=55; ymin=-5;  dely=ymax-ymin;// pour gradué en cm. t # z
                               xmax=60; xmin=0; delx=xmax-xmin;  

                               initdata(); 

    }
}
