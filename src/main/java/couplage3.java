/*
 * Simulates three masses in a row joined by springs to each other and to two fixed walls,
 * advancing positions and velocities with a fourth-order Runge-Kutta step and drawing into an
 * offscreen image that paint copies to the screen. In animation mode a background thread repaints
 * every 10 ms, and each paint advances one step and redraws the masses and springs. In amplitude
 * mode the thread is halted and paint resets the state and plots all three displacements over 100
 * s. Any handled event restarts the motion through initdata.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;

public class couplage3 extends Applet implements Runnable {
  private Thread runner;
  private CheckboxGroup bg1 = new CheckboxGroup();
  private Checkbox b1 , b2;
  private TextField text1 = new TextField("1.0", 3);
  private TextField text2 = new TextField("1.0", 3);
  private TextField text3 = new TextField("1.414", 3);
  private TextField text4 = new TextField("1.0", 3);
  private Label lb1    = new Label("M1/M2:", Label.RIGHT);
  private Label lb2    = new Label("M3/M2:", Label.RIGHT);
  private Label lb3    = new Label("X2:", Label.RIGHT);
  private Label lb4    = new Label("X3:", Label.RIGHT);

    Font font = new Font("Courier",Font.PLAIN,12);
  Image ima;
  Dimension plot1, zone;
  Graphics g1;
  public FlowLayout fl = new FlowLayout(FlowLayout.LEFT,5,5);

  int flag = 2;
  int X0 = 600;
  int Y0 = 480;
  int Xd = 20;

  /**
   * Z[0..2] are the displacements of M1, M2 and M3, and Z[3..5] are their velocities; animation,
   * courbes and Runge_Kutta4 all advance this one shared array.
   */
  double Z[] = new double[6];
  double m1,m2,m3;
  double k = 1.0;
  double x1 = 1.0;
  double x2 = 1.414;
  double x3 = 1.0;
  double t,ti,pas,tmax = 100.0;
  double Y1,Y2,Y3;
  double b = 1.0, c = 1.0;
  Color vert = new Color(0,128,0);
  String s;
  int Xs,Ys;
  public void stop(){
  if(runner != null){
      runner.stop();
      runner=null;
     }
  }
  public void animation(){
    // Displacements are drawn at 7 pixels per unit, so Z[0]=1.0 gives y1=7 and M1's box sits at
    // x=157 instead of 150; the offsets are taken before the step, so each frame shows the state
    // before t advances.
    int D1 = 7;
    int y1 = (int) (Z[0]*D1),
          y2 = (int) (Z[1]*D1), y3 = (int) (Z[2]*D1);
        ti = t;
        t += pas;
    Runge_Kutta4(6,pas,t,Z);
    g1.setColor(Color.yellow);
    g1.fillRect(150+y1,200,30,60);
        g1.fillRect(300+y2,200,30,60);
        g1.fillRect(450+y3,200,30,60);
        g1.setColor(Color.black);
        g1.drawRect(150+y1,200,30,60);
        g1.drawRect(300+y2,200,30,60);
        g1.drawRect(450+y3,200,30,60);
    g1.drawString("M1",158+y1,230);
        g1.drawString("M2",308+y2,230);
        g1.drawString("M3",458+y3,230);
    g1.setColor(Color.blue);
        // The four springs run from the left wall to M1, from M3 to the right wall at 618, from M1
        // to M2 and from M2 to M3, each attached at the facing edges of the 30-pixel boxes.
        ressort(Xd,150+y1);
        ressort(480+y3,618);
        ressort(180+y1,300+y2);
        ressort(330+y2,450+y3);
        g1.setColor(vert);
    g1.fillRect(Xd+1,261,X0-1,10);
        cadre3D(g1,Xd,40,Xd+X0,39+Y0);
    }

  /**
   * Draws a two-pixel bevelled border, dark on the top and left and light on the bottom and right;
   * w and h are the right and bottom coordinates, not a width and height.
   */
  public void cadre3D(Graphics g,int x, int y, int w, int h){
        Color blanc  = new Color(230,230,230);
          Color gris  = new Color(130,130,130);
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

  /**
   * The span is cut into 12 equal parts and the line goes to the midpoint of each part,
   * alternating between y=220 and y=240, then back to the centre line at xfin; for xdeb=20 and
   * xfin=157, dx is about 11.4 pixels.
   */
  public void ressort(int xdeb, int xfin){
    int xi = xdeb, yi = 230;
    int xf,yf;
      double dx = (xfin-xdeb)/12.0;
      int i = 0 ;
      do
        { xf = xdeb+ (int)(dx*(i+0.5));
          if( i%2==0 ) yf=220 ;
         else         yf= 240;
         g1.drawLine(xi,yi,xf,yf);
         xi = xf;  yi = yf;  
    } while (++i < 12);
   g1.drawLine(xi,yi,xfin,230); 
   }
   
   public void paint(Graphics g){ 
     g1.setColor(getBackground());
     g1.fillRect(0,0,size().width-1,size().height-1);

     switch (flag)  {
      case 1:
          g.clipRect(Xd,40,X0,Y0); 
      // initdata must run first because courbes integrates forward from whatever Z and t hold.
      initdata(); courbes(); 
      cadre3D(g,Xd,40,Xd+X0-1,40+Y0);
      break;
      case 2: 
       animation();
      break;
       default:
     }

     g.drawImage(ima,0,0,Color.white,this);
     showStatus("A. B. Martin 06/2006");
   }
     
 public void destroy() {
      g1.dispose();
      ima.flush();
     }


  // equations of motion of the three masses coupled by springs
  public void derivees(double t,double Z[], double DZ[]){
   DZ[0]=Z[3];
   DZ[1]=Z[4];
   DZ[2]=Z[5];
   // Each outer mass feels a wall spring and a coupling spring, hence the factor 2, while the
   // middle mass feels its two neighbours; all springs share the stiffness k.
   DZ[3]= -k*(2*Z[0]-Z[1])/m1;
   DZ[4]= -k*(-Z[0] + 2*Z[1]-Z[2])/m2;
   DZ[5]= -k*(2*Z[2]-Z[1])/m3;
    }

  
 public void initdata(){
    m2=1.0;
    m1=b*m2;
    m3=c*m2;
    Z[0]=x1;
    Z[1]=x2; 
    Z[2]=x3;
    Z[3]=0.0;
    Z[4]=0.0;
    Z[5]=0.0;
    ti=0.0;t=0.0; 
    pas= 0.1;
    }

   public void update(Graphics g){ paint(g);  }

   public void start(){
      if(runner == null){
        runner=new Thread(this);
        runner.start();
       } 
    }
    
 // one fourth-order Runge-Kutta step of size h
 public void Runge_Kutta4(int n,double h,double X,double Z[]){
  // Midpoint RK4: DZ is the slope at the start, DZ1 and DZ2 are the two midpoint slopes, and after
  // the third loop DZ2 holds their sum, so the final update weights both midpoint slopes twice;
  // only the first n of six entries are used, so n must not exceed 6.
  double[] DZ  = new double[6];
  double[] DZ1 = new double[6];
  double[] DZ2 = new double[6];
  double[] Z1  = new double[6];  
  int i;
  double X1, h1 = .5*h;
  X1=X+h1;
  derivees(X,Z,DZ);
 for( i=0; i<n; ++i) Z1[i]=Z[i]+h1*DZ[i]; 
  derivees(X1,Z1,DZ1);
 for(i=0; i<n; ++i) Z1[i]=Z[i]+h1*DZ1[i];
  derivees(X1,Z1,DZ2);
 for( i=0; i<n; ++i)
       { Z1[i]=Z[i]+h*DZ2[i]; DZ2[i]=DZ1[i]+DZ2[i]; }
   derivees(X+h,Z1,DZ1);
 for( i=0; i<n; ++i)
    Z[i]=Z[i]+h*(DZ[i]+DZ1[i]+2.0*DZ2[i])/6.0;
   }

 /**
  * Any field's Enter rereads all four fields. A field whose text is not a number keeps its previous
  * value.
  */
 public boolean action(Event evt,  Object arg){
	if( evt.target.equals(b2)){ stop() ; flag = 1;  }
    else if( evt.target.equals(b1)) { start();flag = 2; }
   else if(evt.target instanceof TextField)  { 
       s=text1.getText();
       try { b  =(Double.valueOf(s)).doubleValue(); } catch (NumberFormatException e) { }   
           s=text2.getText();
       try { c   =(Double.valueOf(s)).doubleValue(); } catch (NumberFormatException e) { }  
       s=text3.getText();
       try { x2  =(Double.valueOf(s)).doubleValue(); } catch (NumberFormatException e) { }   
           s=text4.getText();
       try { x3   =(Double.valueOf(s)).doubleValue(); } catch (NumberFormatException e) { }   
      } 
   else return super.action(evt,arg);

   // Every handled event resets the state, so a mode switch or a new value never continues the
   // previous motion.
   initdata();repaint();
   return true;
  }


   public void courbes(){
   // Each mass gets its own axis at y=130, 280 or 430 and is drawn at C=50 pixels per unit, so the
   // grey lines in z, each axis plus or minus 50, mark displacements of plus or minus 1; time runs
   // at 6 pixels per second, so 100 s fills X0.
   int yo1=130,yo2=280,yo3=430;
   int orig = Xd+2;
   int D1=70,dy=3,C=50;
   int i,ct=0;
    int xd,xf ;
    int z[] = {80,180,230,330,380,480};
    
    g1.setColor(Color.black);
    g1.drawLine(Xd,yo1,Xd+X0,yo1);
    g1.drawLine(Xd,yo2,Xd+X0,yo2);
    g1.drawLine(Xd,yo3,Xd+X0,yo3);
    g1.drawLine(orig,yo1-D1,orig,yo1+D1);
    g1.drawLine(orig,yo2-D1,orig,yo2+D1);
    g1.drawLine(orig,yo3-D1,orig,yo3+D1);
    g1.drawString("M1",30,55);
    g1.drawString("M2",30,220);
    g1.drawString("M3",30,360);
    g1.drawString("<---- 10 s ---->",260,510);
    g1.setColor(Color.gray);
    g1.drawString("1",27,75);
      for(i= 0;i<6; i++) 
     g1.drawLine(orig,z[i],orig+X0,z[i]) ;
    cadre3D(g1,Xd,40,Xd+X0,40+Y0);
    while(t<tmax)
    { ti=t;  Y1=Z[0];Y2=Z[1];Y3=Z[2]; ct++;
      t += pas;
           xd = orig+(int)(6*ti);
       xf = orig+(int)(6*t);
      Runge_Kutta4(6,pas,t,Z);
          g1.setColor(Color.red);
      g1.drawLine(xd,yo1-(int)(Y1*C),
                      xf,yo1-(int)(Z[0]*C));
          g1.setColor(Color.blue);
                  g1.drawLine(xd,yo2-(int)(Y2*C),
                      xf,yo2-(int)(Z[1]*C));
          g1.setColor(vert);
                  g1.drawLine(xd,yo3-(int)(Y3*C),
                      xf,yo3-(int)(Z[2]*C));
          // With pas=0.1, 50 steps are 5 s, so a short tick marks every 5 s and a longer one every
          // 10 s, matching the 10 s scale label.
          if(ct%50==0) { 
              if(ct%100==0) dy=8; else dy = 4;
           g1.setColor(Color.black);
           g1.drawLine(xd,yo1-dy,xd,yo1+dy);
           g1.drawLine(xd,yo2-dy,xd,yo2+dy);
           g1.drawLine(xd,yo3-dy,xd,yo3+dy);
          }
    } 
    cadre3D(g1,Xd,40,Xd+X0,39+Y0);
    }
    
  public void run(){
   while (true) {
     try { repaint(); Thread.sleep(10); }
        catch (InterruptedException e) { stop();  }
    }
  }

   public void init() {
    setFont(font);
    setLayout(fl);
    setBackground(Color.lightGray);
     zone = size();
     plot1 = new Dimension(zone.width,540);
         ima= createImage(plot1.width,plot1.height);
     g1= ima.getGraphics();

     add(b1=new Checkbox("Animation",bg1,true));
     add(b2=new Checkbox("Amplitudes",bg1,false));
     add(lb1);
      add(text1);
      add(lb2);
      add(text2);
      add(lb3);
      add(text3);
      add(lb4);
      add(text4);
     initdata();
    }

}
