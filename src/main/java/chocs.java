/*
 * Animates a one-dimensional elastic collision between a red ball moving right and a green ball
 * moving left, with mass ratio k = M1/M2. initdata computes the post-collision velocities and
 * places both balls so that they touch at pixel X0 on the same frame. A worker thread then
 * repaints every 200/anim ms, and each paint moves the balls, switches to the final velocities on
 * contact and stops the thread once both balls are out. The text fields, both buttons and the
 * speed scrollbar all lead back to initdata or to the thread.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;



public class  chocs extends Applet implements Runnable
{
  private Thread runner;
  private Scrollbar sc1;

private Label lb1   = new Label("M1/M2", Label.RIGHT);
private TextField text1 = new TextField("1.0",4);
private Label lb2   = new Label("V1>0", Label.RIGHT);
private TextField text2 = new TextField("1.0",4);
private Label lb3   = new Label("V2<-0.1", Label.RIGHT);
private TextField text3 = new TextField("-1.0",4);

private Button bt	     = new Button(" D\u00e9part ");
private Button bst    = new Button("Stop"); 
	                   
public FlowLayout fl  = new FlowLayout(FlowLayout.LEFT,8,5);

Font ftnr  = new Font("TimesRoman", Font.PLAIN, 12);
Font cour  = new Font("Courier", Font.PLAIN, 12);

Color vert = new Color(0,128,0);
Color bistre=new Color(255,208,128);
Image ima; 
Dimension plot1, zone;
Graphics h;
 
/**
 * The scrollbar supplies anim from 10 up; the frame delay is 200/anim in integer milliseconds, 10
 * ms at the default 20.
 */
int anim=20;
double vi1=1, vi2=-1, vf1, vf2, v1, v2,x1,x2,k=1;
/**
 * x1 and x2 are ball-centre offsets from X0; pas multiplies a velocity into pixels per frame.
 */
int X0=320, Y0=100, R=16,pas=2;
/**
 * ok is false while the animation is idle, which is the only state in which the start button
 * restarts it.
 */
boolean ok=true, choc, out1,out2;
String s1, s2;
 
public void stop()
{
if(runner != null) { runner.stop(); runner=null; }
}

public void paint ( Graphics g)
   {
   h.setColor(bistre); h.fillRect(0,52,640,98); separe(150);
   h.setColor(Color.black);
   h.drawLine(0,Y0+R,640, Y0+R);

   // A ball marked out stops moving.
   if (!out1) x1 +=  pas* v1;
   if (!out2) x2 +=  pas* v2;  
  
 h.drawString("V'1 = "+s1+"      V'2 = "+s2, 250, 145);

 h.setColor(Color.red);
 h.fillOval((int)(X0+x1-R), Y0-R-1,2*R,2*R);
  h.setColor(Color.black);
  h.drawOval((int)(X0+x1-R), Y0-R-1,2*R,2*R);

 if (x2 < 3700)
 {
  h.setColor(vert);
  h.fillOval((int)(X0+x2-R), Y0-R-1,2*R,2*R);
   h.setColor(Color.black);
   h.drawOval((int)(X0+x2-R), Y0-R-1,2*R,2*R);
 }
 // the balls touch: switch to the post-collision velocities
 if (x1>=-R) { v1=vf1; v2=vf2; choc=true; }

 // After contact a ball is out when its centre passes X0 + R on either side or its final speed is
 // under 0.02; for k = 3, vi1 = 1, vi2 = -1 the red ball gets vf1 = 0 and is out at once.
 if (choc  &  (x1 < -(X0+R) |  x1 > (X0+R) | Math.abs(vf1) < 0.02))  out1=true;
 if (choc  &  (x2 < -(X0+R) |  x2 > (X0+R) | Math.abs(vf2) < 0.02))  out2=true;
 if (out1 & out2) { ok=false; stop(); bt.setLabel(" D\u00e9part "); }


h.setColor(Color.black); h.drawRect(0,0,639,169);
 g.drawImage(ima, 0, 0, Color.white, this);

  showStatus("P. Durand 04/1999");
}

public void separe(int y)
{
 h.setColor(Color.white); h.drawLine(0,y+1, 640, y+1);
 h.setColor(Color.gray);  h.drawLine(0,y, 640, y); 
}

public void destroy()
    {
 h.dispose();
 ima.flush();
}

public void initdata()
{
int npas=30;
v1=vi1; v2=vi2; choc=false; out1=false; out2=false;
// elastic collision, k = M1/M2
vf1= (2*vi2   +  (k-1)*vi1)/(1+k);
// With k = 1 the velocities swap, so 1 and -1 become -1 and 1; with k = 3 they become 0 and 2.
vf2= (2*k*vi1 +  (1-k)*vi2)/(1+k);
// Rounding residue is zeroed so the readout shows 0.0 rather than an exponent string cut to six
// characters.
if (Math.abs(vf1) < 0.001) vf1=0;
if (Math.abs(vf2) < 0.001) vf2=0;
bt.setLabel("En cours");

// The slower ball starts at the screen edge and the other is placed so both reach contact
// together; for 1 and -1, x1 = -320 and x2 = 320, and after 152 frames x1 = -16 and x2 = 16.
if (v1<=Math.abs(v2)) {
                        x1=-X0;
                        npas= (int)((X0-R)/v1); 
                        x2=-npas*v2+R;
                      }
else {
        x2=X0; npas= (int)(-(X0-R)/v2);
        x1=-npas*v1-R;
     }
             
s1=Double.toString(vf1);
if (s1.length() >6) s1=s1.substring(0,6);
s2=Double.toString(vf2);
if (s2.length() >6) s2=s2.substring(0,6);

// Restarts the thread if a finished run had stopped it.
if (!ok) { start(); ok=true; }

separe(50);
}

public void update(Graphics g)  {  paint(g);  }

public void start()
    {
if (runner == null)
  {   runner = new Thread(this);   runner.start();   }
}


public boolean action(Event evt, Object arg)
{
if (evt.target instanceof TextField)
 {
  // s1 is reused as scratch here; initdata overwrites it with the new readout.
  s1=text1.getText();
  // A parse failure gives 0, which lies outside every allowed range, so that field's default is
  // restored.
  try { k=Double.valueOf(s1).doubleValue(); } catch (NumberFormatException e) { k=0; }
  if ((k<0.1) | (k > 41)) { k=1; text1.setText("1.0"); }
  

  s1=text2.getText();
  try { vi1=Double.valueOf(s1).doubleValue(); } catch (NumberFormatException e) { vi1=0; }
  if ((vi1<0.1) | (vi1 > 6)) { vi1=1; text2.setText("1.0"); }

  s1=text3.getText();
  try { vi2=Double.valueOf(s1).doubleValue(); } catch (NumberFormatException e) { vi2=0; }
  if ((vi2<-6) | (vi2 > -0.1)) { vi2=-1; text3.setText("-1.0"); }
 
 initdata();
 repaint();
 return  true;
 }

else
  if(evt.target.equals(bt) )
   {
         // Ignored while a run is in progress.
         if (!ok) {  start();  ok=true; initdata(); }
      return  true;
   }
else
   if( evt.target.equals(bst) )
    {
         stop(); ok=false; bt.setLabel(" D\u00e9part ");
        return true;
    }

return super.action(evt,arg);
}

public void run()
{
 
while(true)
  {
 try { repaint();  Thread.sleep((int)(200/anim)); }
 catch (InterruptedException e)
    {
     stop();
     }
 }
}

public void init()
 {
setBackground(Color.lightGray); 
resize(640,170); setLayout(fl); zone=size();
setFont(cour);
plot1=new Dimension(zone.width, 170);
ima=createImage(plot1.width, plot1.height);
h=ima.getGraphics();
h.setFont(cour);

Panel  pan  = new Panel();
  add(pan);
   pan.add(lb1); pan.add(text1);

pan  = new Panel();
   add(pan);
   pan.add(lb2); pan.add(text2);

  pan  = new Panel();
   add(pan);
   pan.add(lb3); pan.add(text3);

   pan  = new Panel();
   pan.setLayout(new BorderLayout(20,0)); add(pan);
   pan.setFont(ftnr);
   pan.add("North", lb2 = new Label("Vitesse animation"));
   pan.add("South", sc1 = new Scrollbar(Scrollbar.HORIZONTAL, anim, 3,10,40));
  
 add(bt);  add(bst);

initdata();

}

public boolean handleEvent(Event evt)
{
 if (evt.target == sc1)
   {
      // Changing the speed also restarts the collision from its initial positions.
      anim=sc1.getValue(); initdata(); return true;
   }
  
  return super.handleEvent(evt);
}
  
}
