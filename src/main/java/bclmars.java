/*
 * Animates Earth and Mars on circular orbits around the Sun, one day per timer tick, with a line
 * from Earth through Mars to the top of the view and the current date. run increments t and the
 * date, then repaints. paint maps world coordinates to a 500 by 500 pixel area through droite and
 * cercle, using the limits set in init. A left click suspends the thread and a right click resumes
 * it, while the button resets t and the date. The animation stops once Earth's angle passes PI -
 * thetaTi.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.util.Date;

public class bclmars extends Applet implements Runnable
{
Thread runner;
Image tamp;
Graphics buffer;
FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 20,5);
Button b1 = new Button("Départ");
Label lb = new Label("Couleur du fond");
Choice choix = new Choice();
Font font = new Font("Courier", Font.PLAIN, 12);
int large = 500, haut = 500;
double xmax, ymax, xmin, ymin,
		 delx,dely;
final double PI = Math.PI;
/**
 * Angles are in radians, AT and AM are periods in days (the units of t), and Rt and Rm are orbit
 * radii in the view's world units.
 */
double thetaTi = -0.8726646259971648, thetaMi = 0.29670597283903605,thetaT, thetaM,
		 AT = 365.0, AM = 687.0, Rm = 1.52, Rt = 1.0,
		 t, xt, yt, xm, ym;
int Yd = 35, Xd = 20, fond;
String dateText, sd;
@SuppressWarnings("deprecation")
Date ladate = new Date(98,11,21);
boolean off;

public void stop()
 {
 if(runner != null)
 {
  runner.stop();
  runner = null;
 }
}

/**
 * w and H are the right and bottom coordinates, not a width and height; gray top and left lines
 * with light bottom and right lines draw a sunken frame.
 */
void cadre3D(int x, int y, int w, int H)
{ Color blanc = new Color(230,230,230);
	Color gris = new Color(130,130,130);

// haut et gauche
 buffer.setColor(gris);
 buffer.drawLine(x,y,w,y); // haut
 buffer.drawLine(x,y+1,w-1,y+1); // haut
 buffer.drawLine(x,y,x,H); // gauche
 buffer.drawLine(x+1,y,x+1,H-1); // gauche

// bas et droite
 buffer.setColor(blanc);
 buffer.drawLine(x,H,w,H); // bas
 buffer.drawLine(w,y+1,w,H); // droite
 buffer.drawLine(x+1,H-1,w,H-1); // bas
 buffer.drawLine(w-1,y+2,w-1,H); // droite
}

public void paint(Graphics g)
{ double slope = 0, intercept = 0, xf = 0;

 switch(fond)
 {
  case 0: buffer.setColor(Color.lightGray);break;
  case 1: buffer.setColor(Color.black);break;
  case 2: buffer.setColor(Color.white);break;
 }
 buffer.fillRect(Xd,Yd,540,570);
 buffer.setColor(Color.yellow);
 cercle(0,0,0.05,true); //soleil
 buffer.setColor(Color.gray);
 cercle(0,0,0.05,false);
 cercle(0,0,Rm,false);// mars orbite
 cercle(0,0,Rt,false);// terre orbite

 // One timer tick is one day: t counts days, and run advances t and the date once per tick.

// calcul position de la terre et mars
// rotation
 thetaT = thetaTi + 2*PI*t/AT;
 xt = Rt*Math.cos(thetaT);
 yt = Rt*Math.sin(thetaT);
 thetaM = thetaMi + 2*PI*t/AM;
 xm = Rm*Math.cos(thetaM);
 ym = Rm*Math.sin(thetaM);

 // The line through Earth and Mars is extended to where it meets y=ymax, the top of the view, at
 // x=xf.
 slope = (ym-yt)/(xm-xt);
 intercept = yt - slope*xt;
 xf = (ymax-intercept)/slope;

 droite(xt, yt, xf, ymax);
 buffer.setColor(Color.blue);
 cercle(xt,yt,0.03,true);
 buffer.setColor(Color.red);
 cercle(xm,ym,0.03,true);
 buffer.setColor(Color.gray);
 cercle(xt,yt,0.03,false);
 cercle(xm,ym,0.03,false);

// affiche la date
 boolean ok=true,zero=false;
 // toGMTString gives the day, month, year and then the time; the loop stops after the third space,
 // so sd keeps only the day, month and year.
 int d = ladate.getDate();
 int ct=0,cb=0;
 if (d<10) zero = true;
 dateText = ladate.toGMTString();

 while (ok)
 {
  if (dateText.charAt(ct)==' ') cb++;
  ct++;
  if (cb==3) ok=false;
 }

 sd = dateText.substring(0,ct);

 // The padding depends on the day shown being below 10.
 if (zero) sd = "0"+sd;
 buffer.setColor(Color.blue);
 buffer.drawString(sd,430,500);

 if (off) buffer.drawString("Clic droit : Reprise",370,530);
 else
	buffer.drawString("Clic gauche : Pause",30,530);

 cadre3D(Xd,Yd,520,535);
 // 2*PI*t/AT must exceed PI - 2*thetaTi, about 4.89, so this happens after roughly 284 ticks.
 if (thetaT>PI-thetaTi) stop();
 g.drawImage(tamp,0,0,Color.white,this);

 showStatus("P. L. Martin  10-2003");
}

@SuppressWarnings("deprecation")
public boolean mouseUp(Event evt, int x, int y)
{
 // Modifier value 4 is META_MASK, which AWT sets for the right mouse button.
 if (evt.modifiers == 4) {if (runner != null) runner.resume();off=false;}
 return true;
}

public void destroy()
{buffer.dispose();
 tamp.flush();
}

public void droite(double xi, double yi, double xf, double yf)
{
 // For example x=0 maps to 20+500*2.5/5 = 270 and y=0 to 35+500*3.4/5 = 375; y is flipped so
 // larger values go up.
 int xei = Xd+(int)(large*(xi-xmin)/delx);
 int yei = Yd+(int)(haut*(ymax-yi)/dely);
 int xef = Xd+(int)(large*(xf-xmin)/delx);
 int yef = Yd+(int)(haut*(ymax-yf)/dely);
 buffer.drawLine(xei,yei,xef,yef);
}


public void update(Graphics g)
{paint(g);}

public void cercle(double xi, double yi, double r, boolean f)
{
	// The pixel radius is scaled on x only: r=0.05 gives 500*0.05/5 = 5 pixels.
	int re = (int)(large*r/delx);

 int xei = Xd+(int)(large*(xi-xmin)/delx)-re;
 int yei = Yd+(int)(haut*(ymax-yi)/dely)-re;
 if (f) buffer.fillOval(xei,yei,2*re,2*re);
 else buffer.drawOval(xei,yei,2*re,2*re);
}

public void start()
{if(runner == null)
  { runner = new Thread(this);
   runner.start();
  }
}


@SuppressWarnings("deprecation")
public boolean action(Event evt, Object arg)
{
 if (evt.target.equals(choix))
 {
  fond = choix.getSelectedIndex();
 }
 else
 if (evt.target.equals(b1))
 {
	 // Restores the start date of the field initializer, so each press replays from the same day.
	 ladate = new Date(98,11,21);
 	 t = 0;
	 // A paused thread is resumed; otherwise a new one is started.
	 if (off & runner != null) runner.resume();
 	 else start();
 	 off = false;
 }
 else return super.action(evt,arg);

 repaint();
 return true;
}


@SuppressWarnings("deprecation")
public boolean mouseDown(Event evt, int x, int y)
{
 // Right clicks are left to mouseUp, which resumes.
 if (evt.modifiers==4);
 else if (runner != null) {runner.suspend();off=true;repaint();}
 return(true);
}


public void run()
{
 // The loop never ends by itself; stop ends the thread.
 while(true)
 {
  try
  {
   t++;
   ladate.setDate(ladate.getDate()+1);
   repaint();
   Thread.sleep(100);
  }
   catch (InterruptedException e){stop();}
 }
}

public void init()
{
 setFont(font);
 tamp = createImage(size().width,size().height);
 buffer = tamp.getGraphics();
 setLayout(fl);
 add(lb);
 choix.addItem("Gris");
 choix.addItem("Noir");
 choix.addItem("Blanc");
 add(choix);
 add(b1);

 // Drawing is clipped to the plot area plus one pixel, so the frame drawn at Xd+500 and Yd+500
 // stays visible.
 buffer.clipRect(Xd,Yd,large+1,haut+1);
 setBackground(Color.lightGray);

 // Both spans are 5 units across 500 pixels, giving equal scales.
 ymin = -1.6; ymax = 3.4;
 xmin = -2.5; xmax = 2.5;
 dely = ymax - ymin;
 delx = xmax - xmin;
}

}
