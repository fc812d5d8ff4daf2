/*
 * Animates a Lissajous curve on a 402×400 green screen. A background thread calls repaint every 50
 * ms. Each paint advances t by 0.05 and draws one segment from the previous point, so the trace
 * builds up. update wipes the screen only when maj is set. Entering a frequency ratio or a phase
 * in the text fields resets t and sets maj.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;

//---------------------------------------------------------------------------
// Déclaration de la classe
//---------------------------------------------------------------------------
public class lissajou extends Applet implements Runnable
{
//---------------------------------------------------------------------------
// Déclaration globale des variables
//---------------------------------------------------------------------------
 int X,Y,Xb,Yb,Xd,Yd,Xi,Yi,X0=402,Y0=400;
 /**
  * Offsets from the screen's top-left corner to its centre, 201 and 200.
  */
 int Xc=X0/2, Yc=Y0/2;
 private TextField text1=new TextField("2.5",3);
 private TextField text2=new TextField("45",4);
 private Label lb1=new Label("Fx/Fy",Label.RIGHT);
 private Label lb2=new Label("Phase en °",Label.RIGHT);
 public FlowLayout fl=new FlowLayout(FlowLayout.CENTER,15,3);
 Thread runner;
 String s; Color vert=new Color(0,128,0);
 /**
  * t is the curve parameter, k the Fx/Fy ratio, phase in radians, and h the phase in degrees as
  * typed.
  */
 double t,k,phase,h=45.;
 boolean maj;

 public void stop()
 { if(runner != null)
   { runner.stop();
     runner=null;
   }
 }
//---------------------------------------------------------------------------
// Dessin
//---------------------------------------------------------------------------
 public void paint(Graphics g)
 { // Cadre de l'écran et effacement des repères précédents
 g.setColor(Color.black);
 g.drawRoundRect(Xd,Yd,X0,Y0,30,30);
 // Erases the previous axis markers by redrawing them in the background colour at the old X and Y.
 g.setColor(getBackground());
 g.drawLine(X+Xc+Xd,Yb,X+Xc+Xd,Yb+8);
 g.drawLine(Xb,Y+Yc+Yd,Xb+8,Y+Yd+Yc);

 // Génération des coordonnées
 Y=(int)(150.*Math.cos(t+phase));
 // The added PI makes X = -150·cos(k·t). At t=0 the point is (-150, 150·cos(phase)), which is why
 // action resets Xi and Yi to those values.
 X=(int)(150.*Math.cos(k*t+Math.PI));
 // Repères sur les axes
 g.setColor(Color.red);
 // Markers ride along the left edge (Xb=20) and the top edge (Yb=40).
 g.drawLine(Xb,Y+Yc+Yd,Xb+8,Y+Yd+Yc);
 g.drawLine(X+Xc+Xd,Yb,X+Xc+Xd,Yb+8);
 g.setColor(Color.green); // Signal
 g.drawLine(Xi+Xc+Xd,Yi+Yd+Yc,X+Xc+Xd,Y+Yd+Yc);
 // With k=2.5 the curve closes after t = 4·PI, about 251 frames.
 Xi=X; Yi=Y; t+=0.05;
 }
//---------------------------------------------------------------------------
// Tracé et effacement
//---------------------------------------------------------------------------
 public void update(Graphics g)
 { if(maj)
   { g.setColor(getBackground());
     g.fillRect(0,0,size().width - 1,size().height - 1);
     g.setColor(vert); g.fillRoundRect(Xd,Yd,X0,Y0,30,30);
     g.setColor(Color.red);
     // Red axes through the screen centre.
     g.drawLine(Xd,Yc+Yd,Xd+X0,Yc+Yd);
     g.drawLine(Xd+Xc,Yd,Xd+Xc,Y0+Yd);
     maj=false;
   }
   paint(g);  // affichage sur g -> écran
   showStatus("P. Martin  01-1999");
 }
//---------------------------------------------------------------------------
// Fonctionnement en multitâches (runnable)
//---------------------------------------------------------------------------
 public void start()
 { if(runner == null)
   { runner=new Thread(this);
     // A thread is made only when none is running; stop nulls runner so a later start makes a new
     // one.
     runner.start();
     }
 }
//---------------------------------------------------------------------------
// Gestion des événements
//---------------------------------------------------------------------------
 public boolean action(Event evt, Object arg)
 { if(evt.target.equals(text1))
   { s=text1.getText(); k=Double.valueOf(s).doubleValue();
     // Restarts the trace at t=0. Text that is not a number makes Double.valueOf throw a
     // NumberFormatException before k changes.
     Xi=-150; t=0; Yi=(int)(150.*Math.cos(phase));
     maj=true;
    }
   else if(evt.target.equals(text2))
   { s=text2.getText(); h=Double.valueOf(s).doubleValue();
     // 45 degrees gives PI/4 ≈ 0.785.
     phase=Math.PI*h/180.; Xi=-150; Yi=0; t=0.;
     Yi=(int)(150.*Math.cos(phase));
     maj=true;
   }
   else return super.action(evt,arg);
 return true;
 }
//---------------------------------------------------------------------------
// Fonctionnement en multitâches
//---------------------------------------------------------------------------
 public void run()
 { Thread thisThread=Thread.currentThread();
   while(runner == thisThread)
   { repaint();
     // At most about 20 frames per second.
     try { Thread.sleep(50); }
     catch(InterruptedException e) { stop(); }
   }
 }
//---------------------------------------------------------------------------
// Conditions initiales
//---------------------------------------------------------------------------
 public void init()
 { resize(500,480); setBackground(Color.lightGray);
   setLayout(fl);
   add(lb1); add(text1); add(lb2); add(text2);
   // The screen spans 40 to 442 across and 60 to 460 down, inside the 500×480 applet.
   Xd=40; Yd=60;
   X=Xd; Y=Yd; Xb=Xd-20; Yb=Yd-20;
   t=0.; k=2.5; phase=Math.PI*h/180.;
   Yi=(int)(150.*Math.sin(phase));
   // Forces a full draw of the screen on the first update.
   maj=true;
 }
//---------------------------------------------------------------------------
} // Fin de l'applet
//---------------------------------------------------------------------------
