/*
 * Animates two families of expanding rings around (160, 210) and (320, 210) in an off-screen
 * buffer that is copied to the screen every frame. In synchronous mode red interference curves are
 * added, and in the other mode the two families grow at different speeds. A thread repaints at an
 * interval set by the speed scrollbar. Each paint grows every active ring, recycles rings past a
 * limit and releases a new ring at fixed spacing. The checkboxes and the scrollbar both call
 * initdata, which restarts with one ring per centre.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;

public class interfer extends Applet implements Runnable
{  private Thread runner;       
   private Button bt1 = new Button("Pause");
   private CheckboxGroup bg1 = new CheckboxGroup();
   private Checkbox b1,b2;// Les deux cases à cocher
   private Scrollbar sc1;
   private Label lb2;
   /**
    * c is half the distance between the centres, 80 pixels, and serves as the focal distance of
    * the hyperbolas.
    */
   int flag=1,max=15,large=480,anim=5,xc1=160,xc2=320,yc=210,ct,ct2,a,
       c=(xc2-xc1)/2;
   int[] r= new int[20];
   int[] r2= new int[20];
   FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 20, 3);
   Image offscreen; 
   Graphics g;
   boolean ok=true;
   public void stop()
   {  if (runner != null)
      {  runner.stop();
         runner = null;         
      }
   }
   public void paint(Graphics screen) 
   {  int i,x1,x2,y,R=0,pas=3,R2=0,pas2=5,xi,yi,x;
      double b,d;
      g.setColor(Color.lightGray);
      // update does not clear the screen, so each frame repaints the whole buffer before it is
      // copied.
      g.fillRect(0,0,500,300);// Efface les anneaux précédents
      // Validité de la zone de tracé des anneaux
      g.clipRect(10,45,480,345);
      g.setColor(Color.green);
      g.fillRect(10,45,480,345);
      g.setColor(Color.black);
    switch (flag)
      {   // Tracé des 2 ensembles d'anneaux colorés synchrones
        // Both centres share one radius list, so their rings stay in phase. A ring that passes
        // max·8·pas = 360 pixels restarts at 0.
        case 1 : for (i=0;i<ct;i++)
                 {  r[i]+=pas;R=r[i];
                    x1=xc1-R;x2=xc2-R;y=yc-R;
                    g.drawOval(x1,y,2*R,2*R);
                    g.drawOval(x2,y,2*R,2*R);
                    if (R>max*8*pas)r[i]=0;      
                 }
                 // A new ring starts each time the first ring has grown another 8·pas = 24 pixels,
                 // until max rings are active, which keeps the ring spacing at 24 pixels.
                 if (r[0]%(8*pas)==0 && ct<max) ct++;
                 g.setColor(Color.red);
        // Tracé des hyperboles interférencielles
                 if (ct>6)
                 {  x1=xc1+(xc2-xc1)/2;
                    g.drawLine (x1,40,x1,400);
                    i=1;
                    do
                    {   a=12*i;b=Math.sqrt(c*c-a*a);d=b/a;
                        // Each branch is built from segments starting at the vertex, stepping x by
                        // 4 and mirrored into all four quadrants until it is 190 pixels off the
                        // axis. For a = 12, b ≈ 79.1 and d ≈ 6.6.
                        xi=a; yi=0;x=a+3; y=0;
                        do{
                        y=(int)(d*Math.sqrt(x*x-a*a));
                        g.drawLine(x1+xi,yi+yc,x1+x,yc+y);
                        g.drawLine(x1-xi,yi+yc,x1-x,yc+y);
                        g.drawLine(x1+xi,yc-yi,x1+x,yc-y);
                        g.drawLine(x1-xi,yc-yi,x1-x,yc-y);
                        xi=x;yi=y;x+=4;      
                        }while(y<190);
                    }
                    while (++i<6);
                 }  
                 break;  
        // Tracé des 2 ensembles d'anneaux non synchrones
        case 2 : for (i=0;i<ct;i++)
                 {  r[i]+=pas;R=r[i];
                    x1=xc1-R;y=yc-R;
                    g.drawOval(x1,y,2*R,2*R);
                    if (R>max*8*pas)r[i]=0;      
                 }
                 if (r[0]%(8*pas)==0 && ct<max) ct++;
                 // The right set is independent here: it grows by pas2 = 5 per frame, spaces rings
                 // 7·5 = 35 pixels apart and recycles them beyond 15·35 = 525 pixels.
                 for (i=0;i<ct2;i++)
                 {  r2[i]+=pas2;R2=r2[i];
                    x2=xc2-R2;y=yc-R2;
                    g.drawOval(x2,y,2*R2,2*R2);
                    if (R2>max*7*pas2)r2[i]=0;      
                 }
                 if (r2[0]%(7*pas2)==0 && ct2<max) ct2++; 
                 break;
      }             
   screen.drawImage(offscreen,0,0,this);     
   showStatus("P. Durand 02/1999");
   }
   public void destroy()
   {  g.dispose();
   }
   
   public void initdata()
   {  for (int i=0;i<=max;i++){r[i]=0;r2[i]=0;}
      ct=1;ct2=1;      
   
   } 
   public void update(Graphics screen)
   {  
      paint(screen);
   }
   public void start()
   {  if (runner == null)
      {    runner = new Thread(this);
           runner.start();
      }
   }
   // Gestion des BP de l'interface et des cases à cocher
   public boolean action(Event event, Object obj)
   {  if (event.target==bt1)
      {  if (ok)
         {  ok=false;bt1.setLabel("Départ");stop();
            
         }
         else
         {  ok=true;bt1.setLabel("Pause");start();
         
         }
      return true;
      }           
      if (event.target.equals(b1)) 
      {   flag=1;initdata();
          return true;	   
      }
      if (event.target.equals(b2)) 
      {   flag=2;initdata();
          return true;	   
      }             
   return super.action(event, obj);
   }
  
   /**
    * Larger anim shortens the pause: anim = 5 gives 10 + 40 = 50 ms, and anim = 2 gives 110 ms.
    */
   public void run()
   {  while (true)
      {  try
         {  repaint();Thread.sleep(10+200/anim);    
         }
      catch  (InterruptedException e ) { stop(); }
      }
   }
   public void init()

   {   setBackground(Color.lightGray); 
       resize(500,400);
       offscreen= createImage(size().width,size().height);
       g=offscreen.getGraphics();
       setLayout(fl);
       Panel pan = new Panel();
       add(pan);
       pan.add(b1=new Checkbox("Synchrones",bg1,true));
       pan.add(b2=new Checkbox("Non synchrones",bg1,false));
       pan.add(bt1);
       Panel pan3 = new Panel();
       pan3.setLayout(new BorderLayout(10,0));
       add(pan3);
       pan3.add("North",lb2 = new Label("Vitesse animation",Label.CENTER));
       // Scroll values start at 2, so 200/anim never divides by zero.
       pan3.add("South",sc1 = new Scrollbar(Scrollbar.HORIZONTAL,anim,5,2,21)) ; 
	   initdata();
   }
   // Gestion du scrollbar
   public boolean handleEvent(Event evt)
   {  if(evt.target==sc1)
      {  anim = sc1.getValue();
         initdata();repaint();
         return true;
      }
   return super.handleEvent(evt);
   }
}
