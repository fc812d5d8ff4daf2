/*
 * Plots one vibration mode of a hanging string vertically: x runs up the string from 0 to L, and
 * bessel.j0(2w√(x/G)) is the horizontal displacement. The + and − buttons pick mode N from 1 to 5,
 * and action recomputes the angular frequency w. Each paint redraws the offscreen image through
 * trace and copies it to the screen.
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

public class filpesant extends Applet{

  Image imag; 
  Graphics h;
  FlowLayout fl=new FlowLayout(FlowLayout.CENTER,20,10);
  Label lb;
  Button btp,btm;
  Font font = new Font("Courier",Font.PLAIN,12);
  Font bold = new Font("TimesRoman",Font.BOLD,14);
  Font big = new Font("Courier",Font.BOLD,20);

  /**
   * xei..yef keep the last segment drawn by droite; trace reuses them to place labels and the end
   * dot.
   */
  int Xc=150,Yc=420,N=1,xei,yei,xef,yef;
 
final double PI=3.141592653589793;
final double echx=50.0;  // Échelle en x
final double echy= 11.0; // Échelle en y
double ZJ0[]= {2.40483 , 5.5208 ,8.65373 ,11.79153 ,14.93092 ,18.07106};
double x,y,xi,yi,u,pas=0.05,L=30 ,G=981,K,w;
boolean libre=true;
int Xs,Ys;

public String format(double r, int n)
  { String s=Double.toString(r);
    if (s.length()>n){s=s.substring(0,n);}
    return(s);}

  void cadre3D(Graphics g,int x,int y,int w,int h)
  {// Rectangle 3D
    Color blanc,gris;
    blanc=new Color(230,230,230);
    gris = new Color(130,130,130);
    
    g.setColor(gris);           // 2 segments en gris  
    g.drawLine(x,y,w,y);
    g.drawLine(x,y+1 ,w-1,y+1);
    g.drawLine(x,y,x,h);
    g.drawLine(x+1,y,x+1,h-1);              
    g.setColor(blanc);          // 2 segments en blanc 
    g.drawLine(x,h,w,h);
    g.drawLine(w,y+1,w,h);
    g.drawLine(x+1,h-1,w,h-1);
    g.drawLine(w-1,y+2,w-1,h);

  }
	    
public void paint(Graphics g)
{ 
  trace();
  g.drawImage(imag,0,0,Color.white,this); 
  showStatus("P. L. Durand 10-2006");
}

public void destroy()
  { h.dispose ();
    imag.flush();}

/**
 * The first and third arguments are vertical (scaled by echy) and the second and fourth horizontal
 * (scaled by echx).
 */
public void droite(double yi,double xi,double y,double x)
  // routine de tracé de segment
{
    xei=Xc+(int)(xi*echx);
    yei=Yc-(int)(yi*echy);
    xef=Xc+(int)(x*echx);
    yef=Yc-(int)(y*echy);
    h.drawLine(xei,yei,xef,yef);
}
//___________________________________________________________________________

public void update(Graphics g)
{ /* on efface le fond */       
  h.setColor(getBackground());
  h.fillRect(0,0,size().width-1,size().height-1); 
		
  paint(g);}

public boolean action(Event evt,Object obj)
{          
  if ( evt.target.equals (btp))
    {  btm.enable(); 
      N=N+1;
      if (N>=5){ btp.disable();}}
  
  else if ( evt.target.equals (btm))
    { btp.enable();
      N=N-1;
      if (N==1){btm.disable();}
    }
  else
    return (super.action(evt,obj));
      
  // The buttons keep N between 1 and 5, so only ZJ0 entries 0 to 4 are used.
  w=K*ZJ0[N-1];
  repaint();
  return(true);}
 
public void init()
 {  setBackground(Color.lightGray);
    setLayout(fl);
    setFont(font);

    lb=new Label("Mode");
    
    btp=new Button("+");
    btm=new Button("-"); 
    btp.setFont(big);
    btm.setFont(big) ; 
    add(btp);
    add(lb);
    add(btm);
    btm.disable();      
    imag=createImage(size().width,size().height);
    h=imag.getGraphics();
    h.setFont(bold); 
    // With G = 981 and L = 30, K = 0.5·√32.7 ≈ 2.859; for N = 1, w ≈ 6.875 and the shown frequency
    // is 1.09 Hz.
    K=0.5*Math.sqrt(G/L);
    w=K*ZJ0[N-1]; } 


public void trace()
 {       
 /* Axes ox et oy    */
        h.setColor(Color.gray);
        // Horizontal axis from -2 to 2 units, screen x 50 to 250; the label goes at the end point
        // left in xef,yef.
        droite(0,-2,0,2);
        h.drawString("Y",xef+5,yef+10);
        droite(0,0,32,0);
      h.drawString("X",xef+5,yef+10);    
       
 /* Tracé de la courbe */
      h.setColor(Color.red);
      xi=0;     

      yi=bessel.j0(0);   
 
 for(x=0;x<=L; ){x=x+pas; 
      // At x = L this gives u = 2·K·ZJ0[N-1]·√(L/G) = ZJ0[N-1].
      u=2*w*Math.sqrt(x/G);
      y=bessel.j0(u);
      droite(xi,yi,x,y); 
      xi=x;
      yi=y;}

// Point final de la courbe
      h.setColor(Color.blue);
      // xei,yei is the start of the last segment, within one step pas of the top end.
      h.fillOval(xei-3,yei-3,6,6);

// Informations      
      h.setColor(Color.black); 
      h.drawString("M = "+N,50,70);
      h.drawString("Fréquence = "+format(w/(2*PI),4)+" Hz",90,445);

// Cadre
      cadre3D(h,20,50,280,460);
 }
    
}
