/*
 * Draws the shape of one vibration mode of a thin steel strip fixed at its left end, with the
 * right end free or blocked, and prints the mode's frequency. The checkboxes and the +/- buttons
 * drive action, which takes the root R for mode N from one of two tables, derives U, F and q, then
 * repaints. paint calls trace, which plots y(x) into the offscreen image through h and copies it
 * to the screen. init must create imag and h and set U before the first paint.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;

public class barrevib extends Applet 
{
 Image imag;
 Graphics h;
 FlowLayout fl=new FlowLayout(FlowLayout.LEFT,20,10);
 CheckboxGroup bg1=new CheckboxGroup();
 Checkbox cb1,cb2;
 Label lb;
 Button btp,btm; 
 Font font=new Font("Courier",Font.PLAIN,12);
 Font bold=new Font("TimesRoman",Font.BOLD,14);
 Font big=new Font("Courier",Font.BOLD,20);
 int Xc=70,Yc=150; // origine du trace (extremite encastree)
 int N=1;       // numero du mode
 int xei,yei,xef,yef;
 final double PI=3.141592653589793; 
 final double echx=2000;
 final double echy=-25;
 final double ro=7800;    // acier
 final double E=210.e9;   // acier
 final double la=.020;  
 final double ep=.0005;
 final double L=.25;
 final  double I=la*ep*ep*ep/12,K=Math.sqrt(E*I/(ro*la*ep*L*L*L*L));
 /**
  * Five roots per case, indexed by N-1; RB is used when the end is blocked, RL when it is free.
  */
 double[] RB=new double[]{4.730034,7.853203,10.995603,14.13167,17.27876}; 
 double[] RL=new double[]{1.875099,4.694084,7.85476,10.99554,14.13717}; 
 double R,F,q,x,y,xi,yi,u,U,pas,A;
 boolean libre;
 int Xs,Ys;

/**
 * Cutting the decimal text keeps the leading digits: 123.456 with n=5 gives 123.4.
 */
public String format(double r, int n)
  // tronque l'ecriture du reel r a n caracteres
{String s=Double.toString(r);
 if (s.length()>n) s=s.substring(0,n);
 return s;
}

/**
 * w and h are right and bottom coordinates, not sizes; two gray lines on top and left and two
 * light lines on bottom and right give a sunken frame.
 */
void cadre3D(Graphics g,int x1,int y1,int w,int h)
{Color blanc=new Color(230,230,230),gris=new Color(130,130,130);
 
 g.setColor(gris);
 g.drawLine(x1,y1,w,y1);
 g.drawLine(x1,y1+1,w-1,y1+1);
 g.drawLine(x1,y1,x1,h);
 g.drawLine(x1+1,y1,x1+1,h-1);
 
 g.setColor(blanc);
 g.drawLine(x1,h,w,h);
 g.drawLine(w,y1+1,w,h);
 g.drawLine(x1+1,h-1,w,h-1);
 g.drawLine(w-1,y1+2,w-1,h);
}

public void paint(Graphics g)
{
 trace();
 g.drawImage(imag,0,0,Color.white,this);
 showStatus("P. Dupont 10-2006");
}

public void destroy() 
{
 h.dispose();
 imag.flush();
}
 
 double ch(double z)
 {
  return (Math.exp(z)+Math.exp(-z))/2.;
 }
 
 
 /**
  * Converts metres to pixels from the origin (Xc,Yc): echx=2000 puts x=L=0.25 at 70+500=570, and
  * echy=-25 makes the y term Yc+25*y, so positive y is drawn downward.
  */
 public void droite(double xi,double yi,double x,double y)
 {
    xei=Xc+(int)(xi*echx);
    yei=Yc-(int)(yi*echy);
    xef=Xc+(int)(x*echx);
    yef=Yc-(int)(y*echy);
    h.drawLine(xei,yei,xef,yef);
  
 }
 
 /**
  * Overrides the default update so that the offscreen image, not the window, is cleared before the
  * new curve is drawn into it.
  */
 public void update(Graphics g) 
{	
 h.setColor(getBackground());
 h.fillRect(0,0,size().width-1,size().height-1);
 paint(g);
}

 /**
  * Starts on mode 1 with a free end; U is left for init to compute from this R.
  */
 public barrevib()
 {
  R=RL[0];
  F=R*R*K/(2*PI);
  q=R/L;
  pas=.005;
  A=1;
  libre=true;
 }
 
public boolean action(Event evt,Object obj) 
{ 
  // N stays in 1..5 because + is disabled at 5 and - at 1, so N-1 always indexes the five-entry
  // tables.
  if( evt.target.equals(cb1) ) libre=true;
  else if( evt.target.equals(cb2) ) libre=false;
  else if( evt.target.equals(btp) )
    {
      btm.enable();
      N++;
      if(N>=5) btp.disable();
    } 
  else if (evt.target.equals(btm))
    {
     btp.enable();
     N--;
     if(N==1) btm.disable();
    } 
  else return super.action(evt,obj);
  // A checkbox change keeps N and recomputes R, U, F and q for the new end condition.
  if(libre)
  { R=RL[N-1]; 
    U=(sh(R)+Math.sin(R))/(ch(R)+Math.cos(R));
  }
  else
   {
    R=RB[N-1]; 
    U=(sh(R)-Math.sin(R))/(ch(R)-Math.cos(R));
   }
  F=R*R*K/(2*PI);
  q=R/L; 
  repaint();
  return true;		
}

public void init()
  {
   setBackground(Color.lightGray);
   setLayout(fl);
   setFont(font);
   lb=new Label("Mode");
   btp=new Button("+");
   btm=new Button("-");
   btp.setFont(big);
   btm.setFont(big);
   add(cb1= new Checkbox("Extrémité libre",bg1,true));
   add(cb2= new Checkbox("Extrémité bloquée",bg1,false));	
   add(btp);add(lb);add(btm);btm.disable();
   imag=createImage(size().width,size().height);
   h=imag.getGraphics();
   h.setFont(bold);
   U=(sh(R)+Math.sin(R))/(ch(R)+Math.cos(R));  
}
    

 double sh(double z)
 {
    return (Math.exp(z)-Math.exp(-z))/2.;
 }

 /**
  * Steps x by pas=0.005 from 0 while x<=L, about 50 segments, each joined to the previous point;
  * u=q*x runs from 0 to about R at the tip.
  */
 public void trace()
 { int nd=4;
  h.setColor(Color.red);
  xi=0;yi=0;x=0; u=q*x;
  
  while(x<=L)
   { x=x+pas;
     u=q*x;
     y=A*(sh(u)-Math.sin(u)-U*(ch(u)-Math.cos(u)));
     droite(xi,yi,x,y);
     xi=x;
     yi=y;
    }
  h.setColor(Color.blue);
  // The blue block at x 50..70 marks the fixed end at Xc; a second block at 570, where x=L lands,
  // is drawn only when the end is blocked.
  h.fillRect(50,120,20,60); 
  if(!libre) h.fillRect(570,120,20,60); 
  h.setColor(Color.black);
  h.drawString("R("+N+") = "+R,510,30);
  // Five characters keep one decimal above 100 Hz, as in 123.4; four characters do the same below,
  // as in 12.3.
  if(F>100) nd=5; else nd=4;
  h.drawString("Fréquence = "+format(F,nd)+" Hz",30,80);
  cadre3D(h,20,50,620,260);
}
}
