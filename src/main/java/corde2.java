/*
 * Simulates a damped string, fixed at its far end and driven by a sinusoid at its near end, using
 * an explicit finite-difference scheme over n = 100 segments. y0, y1 and y2 hold the displacements
 * at the previous, current and next time steps. The thread repaints every 30 ms; each paint
 * computes one step into y2, draws it into an off-screen image and then shifts the arrays back.
 * The two text fields set the driving frequency ratio and the damping, and both restart the string
 * from rest through initdata. Pressing a mouse button suspends the thread and releasing it
 * resumes.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;

public class corde2 extends Applet implements Runnable {

           private Thread runner;

          public Image tampon;
          public Graphics hh;
          private Label lb1, lb2;
          private TextField text1, text2;
          public FlowLayout fl = new FlowLayout(FlowLayout.CENTER, 20, 10);
	  Font font =  new Font("Helvetica",Font.PLAIN,12);
          Font bold =  new Font("Helvetica",Font.BOLD,16);
          FontMetrics fm;

     int n = 100, n1 = n+1;
     int z; boolean pause;
     final double PI = Math.PI;
     double c = 20; // celerite
     double f = 5;  // amortissement, modifiable par text2
     double h  = 1.0/n; // pas pour z de 0 a 1
     /**
      * With this dt the Courant number d = c·dt/h is 1/1.6 = 0.625, below 1, and e = d² =
      * 0.390625.
      */
     double dt = 1.0/(1.6*n*c); // pour as<1 certainement
     double a,b,d = (c*dt)/h, e = d*d, w = 3*c*PI, t;
     /**
      * Node indices run from 0 to n1 = 101: node 0 is the driven end and node 101 is held at 0.
      */
     double y0[] = new double[n1 + 1];
     double y1[] = new double[n1 + 1];
     double y2[] = new double[n1 + 1];
     String S, mes = "Pressez un bouton de la souris pour geler l'animation";

public void stop() 
   { if(runner != null) { runner.stop(); runner = null; }}      

  public void paint(Graphics g)
{ int i = 0; 
  hh.setColor(Color.black);
  droite(-4, 0, n1+5, 0);
  hh.drawRect(0,0,639,249);
   /* excitateur */  y2[0] = 10*Math.sin(w*t*dt); /* Modulation */
   // t counts time steps and restarts at 2 in initdata (y1 holds step 1); the far end is held at 0.
   t++; y1[n1] = 0; y2[n1] = 0;
  hh.setColor(Color.blue);
  droite(-10, 0, 0, y2[0]);
  hh.setColor(Color.red);
  for(i = 1; i < n1; i++)
   y2[i] = - y0[i]*b +  ((y1[i+1] + y1[i-1] )* e)/(1 + a)  + (2*(1-e)*y1[i])/(1 + a);
   for(i = 0; i < n+1; i++) droite(i,y2[i],i+1,y2[i+1]);
   // The shift must come after drawing: the old y1 becomes y0 and the new y2 becomes y1 for the
   // next step.
   for(i = 0; i <= n1; i++)
      { y0[i] = y1[i]; y1[i] = y2[i]; }
   // fin
   separe(hh,40);
   // The hint is shown only for the first steps after a restart, because t starts at 2.
   hh.setColor(Color.blue);if(t < 40)hh.drawString(mes, z, 200); 
   g.drawImage(tampon,0,0,this);  
 showStatus("A. B. Martin 06/2003");

}

public void separe(Graphics g, int y)
{
    g.setColor(Color.white);
    g.drawLine(2, y+1, 638, y+1); 
    g.setColor(Color.gray);
    g.drawLine(2, y, 638, y);
 }

public boolean mouseUp(Event evt, int x, int y)
{
      if(pause & (runner != null))
        { runner.resume(); pause = false;}
      return true;
}

public void initdata()
{   int i;
    for(i = 0; i <= n1; i++)
    { y0[i] = 0.0;  y1[i] = 0.0;  y2[i] = 0.0; }
    y1[0] = 10*Math.sin(w*dt);
    a = 0.5*f*dt;
    b = (1-a)/(1+a);
    t = 2;
}

public void droite(int x1, double y1, int x2, double y2)
{  hh.drawLine(20+(6*x1), (int) (145-y1), 20+(6*x2), (int) (145-y2)); }    

public void update(Graphics g)
{  // le fond fut ecrase a l'appel update
   // The buffer is cleared here instead of on screen, so the frame is replaced in one drawImage.
   hh.setColor(Color.lightGray);
   hh.fillRect(0,0,size().width,size().height);
   paint(g);
}

 public void start(){ if(runner == null) {runner = new Thread(this); runner.start();}}

  public boolean action(Event evt, Object arg)
{   if(evt.target.equals(text1))
    {
        S = text1.getText();
	w = (Double.valueOf(S)).doubleValue();
	// re ecriture elle aussi necessaire car peut etre <0,5 ou >4,1
	if(((w < 0.5) | (w > 4.1))) {w = 1.1; S = Double.toString(w); text1.setText(S);}
        w =  (w * c) * PI;
	}
   else if (evt.target.equals(text2))
       {
	S = text2.getText();
	f = (Double.valueOf(S)).doubleValue();
	// re ecriture elle aussi necessaire car peut etre <2 ou >20
	if(((f < 2.0) | (f > 20.0))) { f = 5.0; S = Double.toString(f); text2.setText(S);}
        }  
   else return super.action(evt, arg);
   // Both fields restart from rest, and a and b are recomputed from the new damping.
   initdata();
   repaint();
   return true;
}

public boolean mouseDown(Event evt, int x, int y)
{ if(runner != null) { runner.suspend(); pause = true;}
  return true;
}

public void run()
{
 do{
  try{
      while(true)
    {
    repaint();
    Thread.sleep(30);
    }
   }
   catch (InterruptedException e) {stop();}
  }
  while(true);
}
 
public void init()
{   setBackground(Color.lightGray);
    resize(640,250); setFont(font);
    tampon = createImage(size().width,size().height);
    hh = tampon.getGraphics();
    hh.setFont(bold);
    fm = hh.getFontMetrics();
    // z is the x position that centres the hint in the 640-pixel-wide buffer.
    z = fm.stringWidth(mes);z = (640 - z )/2;
    setLayout(fl);                                    
    add(lb2 = new Label("F / F0 (0,5 ... 4,1)",Label.RIGHT));
    add(text1 = new TextField("3.0",2));  
    add(lb1 = new Label("Amortissement (2 .. 20)",Label.RIGHT));
    add(text2 = new TextField("5",2));
		
    initdata();  // apres text !!!!!
}

}
