/*
 * Animates two sources that send semicircular wavefronts to the right from openings in a red
 * barrier. Each frame is drawn into an off-screen image and then copied to the screen. A thread
 * calls repaint every 70 ms, update clears the image, and paint advances the starting radius R0,
 * redraws arcs, barrier and openings, then copies the image. The button stops or restarts that
 * thread. init must run before any painting, because it creates the image and its Graphics h.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;

public class interf3 extends Applet implements Runnable
{  private Thread runner;       
   Panel pan0 = new Panel();
   Panel pan1 = new Panel();
   FlowLayout fl = new FlowLayout(FlowLayout.CENTER, 50, 3);
   Button bt1 = new Button("Pause");
   Label lb0 = new Label(" Ecartement des sources");
   /**
    * The scrollbar handler keeps y1 and y2 at 235 - val and 235 + val, so the sources stay
    * symmetric about y = 235; with val = 75 they sit at 160 and 310.
    */
   int val=75,y1=160,y2=235+val;
   Scrollbar sc0 = new Scrollbar(Scrollbar.HORIZONTAL, val, 5,50,150) ;
   int R0=30;
   final double pas=Math.PI/15;
   Image ima;
   Graphics h;
   Font font = new Font("Helvetica",Font.BOLD, 12);
   boolean ok=true;
   public void stop()
   {  if (runner != null)
      {  runner.stop();
         runner = null;         
      }
   }
   // Dessine un cadre 3D ------------------------------------
   public void cadre3D(int x, int y,  int w,  int f) 
   {   Color blanc=new Color(230,230,230);
       Color gris =new Color(130,130,130);
       // w and f are the right and bottom coordinates, not a width and height. Grey top and left
       // edges against light bottom and right edges give a sunken frame.
       h.setColor(gris);h.drawLine(x,y,w,y); h.drawLine(x,y+1,w-1,y+1);
       h.drawLine(x,y,x,f);h.drawLine(x+1,y,x+1,f-1);
       h.setColor(blanc);h.drawLine(x,f,w,f);h.drawLine(w,y+1,w,f);
       h.drawLine(x+1,f-1,w,f-1);h.drawLine(w-1,y+2,w-1,f); 
   }  
   public void paint(Graphics g) 
   {
     h.clipRect(18,50,603,371);
     h.setColor(Color.lightGray);
     h.fillRect(20,50,620,430);
     h.setColor(Color.black);
     // R0 runs 30, 32, ..., 48; then 50 exceeds 48 and wraps to 30. That 20-pixel step back equals
     // the spacing between arc groups, so the waves keep moving without a visible jump.
     R0+=2;
     if (R0>48) R0=30;
     int R=R0;
     int Xd=30;
       int i=1;  
      // Each of the 34 passes draws right half-arcs (start 270°, sweep 180°) of radius R, R+2 and
      // R+4 around both sources, then moves R on by 20 to the next group.
      do
      {
      h.drawArc(Xd-R,y1-R,2*R,2*R,270,180);R=R+2;
      h.drawArc(Xd-R,y1-R,2*R,2*R,270,180);R=R+2;
      h.drawArc(Xd-R,y1-R,2*R,2*R,270,180);R=R-4;
     
      h.drawArc(Xd-R,y2-R,2*R,2*R,270,180);R=R+2;
      h.drawArc(Xd-R,y2-R,2*R,2*R,270,180);R=R+2;
      h.drawArc(Xd-R,y2-R,2*R,2*R,270,180);R+=16;                           
      }  while(++i<35);

     // Grey discs of radius 40 centred on each source hide the innermost arcs.
     R=40;h.setColor(Color.lightGray);h.fillOval(-10,y1-R,2*R,2*R);
     h.fillOval(-10,y2-R,2*R,2*R);
     // The red strip from x 20 to 30 is the barrier, and the grey squares open a gap in it at each
     // source height.
     h.setColor(Color.red);h.fillRect(20,50,10,400);
     h.setColor(Color.lightGray);h.fillRect(20,y1-5,10,10);
     h.fillRect(20,y2-5,10,10);
     cadre3D(18, 50,  620,  420);
     g.drawImage(ima,0,0,this);     
     showStatus("P. Durand  03-2006");
   }
   public void destroy()
   {  h.dispose();
      ima.flush();
   }
   public void update(Graphics g)
   {  h.setColor(Color.lightGray);
      h.fillRect(0,0,640,440);
      paint(g);
   }
   public void start() 
   {  if (runner == null) 
      {    runner = new Thread(this);
	   runner.start();
      }
   }
   // Gestion du BP de l'interface
   public boolean action(Event event, Object obj)
   {  if (event.target.equals(bt1))
      {  if (ok)
         {  ok=false;bt1.setLabel("Départ");stop();
            
         }
         else
         {  ok=true;bt1.setLabel("Pause");start();
         
         }
      return true;
      }           
   return super.action(event, obj);
   }
  
   public void run()
   {  while (true)
      {  try
         {  repaint(); Thread.sleep(70);    
         }
      catch  (InterruptedException e ) { stop(); }
      }
   }
   public void init()
   {   setFont(font);setBackground(Color.lightGray); 
       ima= createImage(size().width,size().height);
       h=ima.getGraphics();
       setLayout(fl);
       add(pan1);pan1.add(bt1);
       add(pan0);pan0.setLayout(new BorderLayout(20,0));
       pan0.add("North",lb0);pan0.add("South",sc0); 
   }
   // Gestion du scrollbar
   public boolean handleEvent(Event evt)
   {  if(evt.target==sc0)
      {  val = sc0.getValue();y1=235-val;y2=235+val;repaint();
         return true;
      }
   return super.handleEvent(evt);
   }
}
