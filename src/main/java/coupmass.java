/*
 * Simulates two masses hanging on vertical springs, coupled through a mass ratio m/M that is drawn
 * as a bar joining them with a central ball, and integrates their motion with fourth-order
 * Runge-Kutta. In animation mode a thread repaints every 30 ms and each repaint advances six small
 * steps. In curve mode the thread is halted and both displacements are plotted against time up to
 * Tmax. droite maps world coordinates to pixels using scales that initdata sets for the current
 * mode.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;

public class coupmass extends Applet implements Runnable {
  private Thread runner;
  private CheckboxGroup bg1 = new CheckboxGroup();
  private Checkbox b1 , b2;
  private Label lb1    = new Label("f/M", Label.RIGHT);
  private TextField text1 = new TextField("1.0", 3);
  private Label lb2    = new Label("m/M", Label.RIGHT);
  private TextField text2 = new TextField("1", 3);
  private Label lb3    = new Label("Tmax", Label.RIGHT);
  private TextField text3 = new TextField("3", 3);
  private Label lb4    = new Label("X1=", Label.RIGHT);
  private TextField text4 = new TextField("0.5", 3);
  private Label lb5    = new Label("X2=", Label.RIGHT);
  private TextField text5 = new TextField("0.3", 3);
  private String s;
  
  public FlowLayout fl = new FlowLayout(FlowLayout.CENTER,5,5);

  double haut = 440.0;
  double large = 600.0;
  final static double PI = Math.PI;
  double Z[] =new double[4];
  double xmax, ymax, xmin, ymin, delx, dely;
  int Xd = 40;
  int Yd = 40;
  int mode = 1;
  /**
   * xei, yei, xef and yef hold the pixel ends of the last line drawn by droite; animation and
   * courbes read them to place the balls and the time labels.
   */
  int L,H,xei,yei,xef,yef;
  
  double M,K,fa,c=1.0,a=1.0,m,tmax=3.0;
  double pas,t,Zx1=0.5, Zx2=0.3;
  Color vert = new Color(0,128,0);
  Image ima1;
  Graphics h;  

  public void stop(){ 
     if(runner != null){
      runner.stop();
      runner=null;
     } 
    } 

  public void animation(){
   int i;
   // The radius grows with the cube root of the ratio: c=1 gives 20 times 4 to the power 0.333,
   // about 31 pixels, and c=0 gives 0, when the bar is skipped as well.
   int R = (int)(20* Math.pow(4*c,0.33333));
   for(i=0;i<6;i++)
    {  t += pas;
      Runge_Kutta4(4,pas,t,Z);
    }
    
   double y1 = Z[0]+8,y2 = Z[1]+8;
   ressort(-3.0,0.2,y1);
   h.fillRect(145,Yd,6,6);
   // screen position of the lower end of each spring
   int x3 = xef, y3 = yef+20;
   ressort(3.0,0.2,y2);
   h.fillRect(475,Yd,6,6);
   int x4 = xef, y4 = yef+20;
   if(c!=0){
     h.setColor(Color.black);
     droite(-3.0,y1+0.7,3.0,y2+0.7);
       int y5 = (y3+y4)/2;
   h.fillOval(320-R,y5-R,2*R,2*R);
   }
   h.setColor(Color.red);
   h.fillOval(x3-20,y3-20,40,40);
   h.setColor(vert);
   h.fillOval(x4-20,y4-20,40,40);
   cadre3D(20,Yd,620,460);  
 }
  
 String format(double r,int n)
  { String s = Double.toString(r);
    if(s.length()>n) s=s.substring(0,n);
    return s;
  }

 
public void cadre3D(int x, int y, int w, int ha){
        Color blanc  = new Color(230,230,230);
          Color gris  = new Color(130,130,130);
        h.setColor(gris);
        h.drawLine(x,y,w,y);
        h.drawLine(x,y+1,w-1,y+1);
        h.drawLine(x,y,x,ha);
        h.drawLine(x+1,y,x+1,ha-1);
        h.setColor(blanc);
        h.drawLine(x,ha,w,ha);
        h.drawLine(w,y+1,w,ha);
        h.drawLine(x+1,ha-1,w,ha-1);
        h.drawLine(w-1,y+2,w-1,ha);
     }

 /**
  * Draws 20 zigzag segments down a vertical line at x, swinging 0.2 units to either side at the
  * midpoint of each twentieth of the span and then returning to x at yfin, so xef and yef end at
  * the spring's lower end.
  */
 public void ressort(double x, double ydeb, double yfin)
  { double xi=x,yi=ydeb, xf,yf;
    double dy = (yfin-ydeb)/20.0;
    int i = 0;
    h.setColor(Color.black);
    do
   {
     yf= ydeb + dy*(i+0.5);
          if( i%2==0 ) xf=x-0.2 ;
          else         xf= x+0.2;
         droite(xi,yi,xf,yf); xi = xf; yi = yf;
   } while (++i < 20);
    droite(xi,yi,x,yfin); 
  }

 public void paint(Graphics g)
 { h.setColor(Color.lightGray);
   h.fillRect(0,0,size().width,size().height);  
   g.clipRect(Xd-20,Yd,600+1,420+1);
  
  switch (mode)
  {
  case 1:
    start();
    // pas scales with tmax, so tmax=3 gives 0.00045 and each frame's six steps advance t by
    // 0.0027.
    pas = 0.00015*tmax;
    animation();
  break;
  case 2:
   stop(); 
   pas = xmax/6600.;
   courbes();
  break;
  default:
  }

   g.drawImage(ima1,0,0,Color.lightGray,this);
   showStatus("A. B. Martin 01-2006");
 }

public void destroy() {
      h.dispose();
     ima1.flush();
     }

// equations of motion of the two coupled pendulums
public void derivees(double t,double Z[],double DZ[])
 { DZ[0]=Z[2];
   DZ[1]=Z[3];
   // Solves the 2x2 system with matrix (M+m, m; m, M+m) by Cramer's rule; with M=1, det is 1+2m,
   // so m=0 reduces each line to R/M and leaves two independent damped oscillators. DZ[0] and
   // DZ[1] are set first because R1 and R2 read them as velocities.
   double R1= -(fa*DZ[0] + Z[0]*K), R2= -(fa*DZ[1] + Z[1]*K), det=(M+m)*(M+m)-m*m;
   DZ[2]= ((M+m)*R1 - m*R2)/det;
   DZ[3]= ((M+m)*R2 - m*R1)/det;
 }

 public void initdata()
 { 
   M = 1.0;
   m = c*M;
   K = 4000.0;
   fa = a*M;
   Z[0] = Zx1;
   Z[1] = Zx2;
   Z[2]=0.0;
   Z[3]=0.0;
   t = 0.0;
   if(mode==1) 
   { ymax= 0.0; ymin=15.;
     dely= 1.1*(ymax-ymin);
     xmax= 5.0; xmin=-xmax;
     delx= 1.1*(xmax-xmin);
   }
   else
    { xmax= tmax; xmin=0.;
      delx= 1.1*(xmax-xmin);
      ymax= 1.0; ymin=-ymax;
      dely= 2.2*ymax;
    }

  }

 public void droite(double xi, double yi, double xf, double yf)
  {
     // Scales [xmin, xmin+delx] onto 600 pixels and dely onto 440 pixels measured down from ymax.
     xei = Xd + (int)(large*(xi-xmin)/delx);
   yei = Yd + (int)(haut *(ymax-yi)/dely);
     xef = Xd + (int)(large*(xf-xmin)/delx);
   yef = Yd + (int)(haut *(ymax-yf)/dely);
   h.drawLine(xei,yei,xef,yef);
 }

   public void update(Graphics g){ paint(g);  }

   public void start()
   { if(runner == null){
        runner=new Thread(this);
        runner.start();
        }
    }
    
 // one fourth-order Runge-Kutta step of size h
 public void Runge_Kutta4(int n,double h,double X,double Z[])
  { double[] DZ  = new double[4];
    double[] DZ1 = new double[4];
    double[] DZ2 = new double[4];
    double[] Z1  = new double[4];  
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
    Z[i]=Z[i]+h*(DZ[i]+DZ1[i]+2*DZ2[i])/6.0;
   }

 private double lire(String s, double v){
    try { return (Double.valueOf(s)).doubleValue(); }
    catch (NumberFormatException e) { return v; }
  }

 public boolean action(Event evt,  Object arg){
    if(evt.target.equals(b1)) mode=1; 
    else if(evt.target.equals(b2)) mode=2;
    else if(evt.target instanceof TextField ) { 
       s=text1.getText();
       a  =lire(s,a);
       // An out-of-range value is replaced by a fixed value and written back to its field. The
       // limits are 0 to 40 for damping, 0 to 4 for the mass ratio, 0.5 to 10 for Tmax and -1 to 1
       // for each start position.
       if(a<0|a>40){text1.setText("3"); a=3.0;}
       s=text2.getText();
       c   =lire(s,c);
       if(c<0|c>4){text2.setText("1");c=1.0;}
       s=text3.getText();
       tmax  =lire(s,tmax);  
       if(tmax<0.5|tmax>10) {text3.setText("3.0");tmax=3.0;}
        s=text4.getText();
       Zx1  =lire(s,Zx1);  
       if(Zx1<-1|Zx1>1) {text4.setText("0.5");Zx1=0.5;}
        s=text5.getText();
       Zx2  =lire(s,Zx2);  
       if(Zx2<-1|Zx2>1) {text5.setText("0.5");Zx2=0.5;}       
      } 
    else return super.action(evt,arg);

   // initdata runs after mode is set because its scaling depends on the mode.
   initdata();
   repaint();
   return true;
  }


 public void courbes()
 {
 h.clearRect(0,0,size().width,size().height);
 h.setColor(Color.black);
 
 droite(0.,0.,1.05*xmax,0.);
 droite(0.0,-1.2,0.,1.2);
 
 h.setColor(Color.red);
 h.drawString("X1",60,100); 
 h.setColor(vert);   
 h.drawString("X2",60,420);
   double yi1,ti,yi2;
   int j=0;  
   Z[0] = Zx1;
   Z[1] = Zx2;
   Z[2] = 0.0;
   Z[3] = 0.0;
   t =0;
   ti = 0;
   yi1 = Z[0];
   yi2 = Z[1];
   while (t<xmax)
      {  t +=pas;  ++j;  
      Runge_Kutta4(4,pas,t,Z);
         // In curve mode pas is xmax/6600, so lines are drawn only every 20 steps, giving about
         // 330 segments across the plot.
         if(j%20==0){
             h.setColor(Color.red);
         droite(ti,yi1,t,Z[0]);
         h.setColor(vert);
             droite(ti,yi2,t,Z[1]);
                   yi1=Z[0];
             yi2 =Z[1];
         ti=t;
         }
             // 1100 steps is a sixth of tmax, so with tmax=3 the labels fall at 0.5, 1.0 and so
             // on; adding 0.0001 before format truncates keeps a sum just below a round value from
             // printing as 0.499.
             if(j%1100==0) { 
         h.setColor(Color.black);
         droite(ti,-0.05,ti,0.025);
         h.drawString(format(ti+0.0001,5)+" s",xei-5,420);
             }
           }
    cadre3D(20,Yd,620,460);
    }
    
  public void run()
  {  while (true) {
     try {repaint(); Thread.sleep(30); }
        catch (InterruptedException e) { stop();  }
    }
  }

public void init() {
  setBackground(Color.lightGray);
  setForeground(Color.black);
  setLayout(fl);
  add(b1=new Checkbox("Animation",bg1,true));
  add(b2=new Checkbox("Courbes",bg1,false));
  add(lb1);
  add(text1);
  add(lb2);
  add(text2);
  add(lb3);
  add(text3);
  add(lb4);
  add(text4);
  add(lb5);
  add(text5);

  ima1=createImage(size().width,size().height);
  h=ima1.getGraphics();
  
  initdata();
      }
}
