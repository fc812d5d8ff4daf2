/*
 * Simulates light passing through a 60-degree prism and draws it in an applet. init builds the
 * controls and an off-screen image whose Graphics g every drawing method writes to. paint clears
 * the plot area, draws according to mode, then copies the image to the screen. Mode 0 traces one
 * ray through a prism of index N and fills the south labels with its angles, mode 1 traces five
 * coloured rays using the indices in n, and mode 2 plots deviation D against incidence i. The
 * mouse handlers move the source height yo, and action switches mode or reads a new N, each then
 * asking for a repaint.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class prisme extends Applet
{
BorderLayout bl = new BorderLayout(5,3) ;

Font cour = new Font("Courier",Font.PLAIN,11) ;
Font arial = new Font("Helvetica",Font.PLAIN,12) ;
Label lb0,lbi1,lbi2,lbr1,lbr2,lbD ;
TextField txt = new TextField("1.50",5) ;
Choice choix = new Choice() ;
Panel panN = new Panel(), panS  = new Panel() ;
Dimension plot = new Dimension(500,450) ;
Image ima ;
Graphics g ;
int xd=10,yd=40,c=90,xei,yei,xef,yef,xh=xd,yh=100,yo=300,
    xi=xd+c*3/2,yi=178, ymaxmo=401 ;

/**
 * Prism corners: the apex, then the left and right base corners; the apex and right base corner
 * define the second face used for intersections.
 */
int[] X={xd+2*c, xd+c/2, xd+c*7/2}, Y={100,334,334} ;

Color[] col={Color.red,Color.yellow,Color.green,Color.blue,Color.magenta} ;

/**
 * n holds the five dispersion indices, matched by position to the colours in col; xmin..dely are
 * the curve window, set in init.
 */
double N=1.5, PI=3.141592653589793, n[]={1.61,1.623,1.629,1.635,1.652},
      xmin,xmax,ymin,ymax,delx,dely ;
boolean test ;
int mode ;
String s ;
//--------------------------------------------------------
void cadre3D(Graphics g,int x,int y,int w,int h) // cadre en creux
{ Color blanc=new Color(230,230,230), gris=new Color(130,130,130) ;
  // w and h are right and bottom coordinates, not sizes; two gray lines on top and left and two
  // light lines on bottom and right give a sunken look.
  g.setColor(gris) ;
  g.drawLine(x,y,w,y) ;
  g.drawLine(x,y+1,w-1,y+1) ;
  g.drawLine(x,y,x,h) ;
  g.drawLine(x+1,y,x+1,h-1) ;
  g.setColor(blanc) ;
  g.drawLine(x,h,w,h) ;
  g.drawLine(w,y+1,w,h) ;
  g.drawLine(x+1,h-1,w,h-1) ;
  g.drawLine(w-1,y+2,w-1,h) ;
}
//--------------------------------------------------------
void dessine()
{ g.clipRect(xd-3,yd,483,380) ;
  g.setColor(Color.white) ;
  g.fillPolygon(X,Y,3) ;
  g.setColor(Color.black) ;
  g.drawLine(xh,yh,xd+2*c,204) ;// normale à la première face
  FontMetrics fm=g.getFontMetrics() ;
  g.setColor(Color.black) ;
  s="Pour changer l'incidence, glissez verticalement le point coloré avec la souris" ;
  int w=fm.stringWidth(s),l=size().width ;
  g.drawString(s,(l-w)/2,400) ;
}
//--------------------------------------------------------
void courbe() // Tracé de D=f(i)
{ double A=PI/3, dx=1.5 ;
  g.setColor(Color.black) ;
  droite(0,0,100,0) ;
  g.setColor(Color.blue) ;
  g.drawString("i",xef-10,yef+25) ;
  g.setColor(Color.black) ;
  droite(100,0,95,1) ;
  droite(100,0,95,-1) ;
  // Ticks every 10 degrees; each label is placed from xei and yei, which droite has just set for
  // that tick.
  for(int i=0;i<100;i+=10)
  { droite(i,0,i,-1) ;
    g.drawString(""+i,xei-5,yei+20) ;
  } 
  droite(0,0,0,90) ;
  g.setColor(Color.blue) ;
  g.drawString("D",xef-25,yef+5) ;  
  g.setColor(Color.black) ;
  droite(0,90,1.2,86) ;
  droite(0,90,-1.2,86) ;
  for(int i=10;i<85;i+=10)
  { droite(0,i,-1.0,i) ;
    g.drawString(""+i,xei-25,yei+5) ;
  } 
  
  double r1,r2,i,i1,i2,sini,lim ;
  // Smallest incidence that still lets the ray leave: r2 reaches the critical angle asin(1/N) when
  // r1 = A - asin(1/N). With N = 1.5, r1 is about 18.2 degrees and lim about 27.9 degrees; below N
  // of about 1.155 r1 is negative, so lim is clamped to 0.
  r1=A-Math.asin(1.0/N) ; // r1 limite
  lim=Math.asin(N*Math.sin(r1))*180/PI ; // i limite
  if(lim<0) lim=0 ;
  // Starting 0.01 degree past the limit keeps the argument of asin within range for the first
  // point.
  i1=(lim+0.01)*PI/180 ;
  sini=Math.sin(i1) ;
  r1=Math.asin(sini/N) ;
  r2=A-r1 ;
  i2=Math.asin(N*Math.sin(r2)) ;
  double xi,yi,xf,yf ;
  xi=lim+0.01 ; yi=(i1+i2-A)*180/PI ;
  g.setColor(Color.red) ;
  // Steps i by dx = 1.5 degrees, joining successive (i, D) points with D = i + i2 - A in degrees,
  // until i reaches 90.
  do
  { xf=xi+dx ; // i entre 0 et PI/2
    i=xf*PI/180 ;
    sini=Math.sin(i) ;
    r1=Math.asin(sini/N) ;
    r2=A-r1 ;
    i2=Math.asin(N*Math.sin(r2)) ;
    yf=(i+i2-A)*180/PI ;
    droite(xi,yi,xf,yf) ;
    xi=xf ;yi=yf ;
  } while(xi<90) ;
  g.setColor(Color.blue) ;
  // Blue guides: a horizontal line from the last point to the D axis, then a vertical line at the
  // limiting incidence.
  droite(xf,yf,0,yf) ;
  droite(lim,yf,lim,0) ; // i limite
}
//--------------------------------------------------------
public void paint(Graphics graphics)
{ double A=PI/3, a,b,u,v,i1,i2,OI,r1,r2,sini ;
  int x,y,xp,yp,xj,yj,xk,yk ;
  float temp ;
  g.setFont(arial) ;
  // The plot area is cleared and all five south labels emptied before each mode redraws, so stale
  // angles never remain.
  g.clipRect(xd-3,yd,483,380) ;
  g.setColor(Color.lightGray) ;
  g.fillRect(xd-3,yd,483,380) ;
  lbi1.setText("") ; lbr1.setText("") ; lbr2.setText("") ;
  lbi2.setText("") ;lbD.setText("") ;
  switch(mode)
  {
   case 0:dessine() ;
      double lim=Math.asin(1/N) ;// limite réfraction/réflexion (en radians) 
      g.setColor(Color.red) ;// rayon incident
      g.drawLine(xd,yo,xi,yi) ;
      g.fillOval(xd-3,yo-3,6,6) ;
      // Slope and intercept of the incident line through the source and I, reused to extend it in
      // blue past the prism and later to find K.
      double ai=(double)(yo-yi)/(xd-xi) , bi=yi-ai*xi ;// équation rayon incident
      x=490 ;
      y=(int)(ai*x+bi) ;
      g.setColor(Color.blue) ;
      g.drawLine(xi,yi,x,y) ;      
      OI=Math.sqrt((xi-xd)*(xi-xd)+(yi-yo)*(yi-yo)) ;
      // sin i1 is taken as the source height above yh times sin 60 degrees, divided by the
      // distance OI.
      sini=(yo-yh)*Math.sin(PI/3)/OI ;
      i1=Math.asin(sini) ;
      r1=Math.asin(sini/N) ;
      r2=A-r1 ;
      // Screen slope of the ray inside the prism; intersecting it with the second face (slope u,
      // intercept v) gives J.
      a=Math.tan(PI/6-r1) ;//'rayon 'reffracté' en I
      b=yi-a*xi ;
      u=(double)(Y[2]-Y[0])/(X[2]-X[0]) ;
      v=Y[2]-u*X[2] ;
      x=(int)((v-b)/(a-u)) ;// point d'incidence sur la 2ème face du prisme en J
      y=(int)(a*x+b) ;
      g.setColor(Color.red) ;
      g.drawLine(xi,yi,x,y) ;
     // affichage des angles dans le Panel Sud
      temp=(int)(i1*1800/PI) ;
      lbi1.setText("i1="+temp/10+"°") ;
      temp=(int)(r1*1800/PI) ;
      lbr1.setText("r1="+temp/10+"°") ;      
      temp=(int)(r2*1800/PI) ;
      lbr2.setText("r2="+temp/10+"°") ;
      // When r2 is at or beyond the critical angle lim, the ray is totally reflected at J instead.
      if(r2<lim)  // réfraction sur 2ème face
      { i2=Math.asin(N*Math.sin(r2)) ;//angle d'émergence
        a=Math.tan(i2-PI/6) ;//'rayon 'reffracté' en J
        b=y-a*x ;
        xj=x ;yj=y ;
        y=(int)(a*490+b) ;
        g.drawLine(xj,yj,490,y) ;
        // K is where the emergent ray, extended backwards, meets the incident line; the blue
        // segment J-K shows the deviation.
        x=(int)((bi-b)/(a-ai)) ; // intersection avec le prolongement du rayon incident en K
        y=(int)(a*x+b) ;
        xk=x ; yk=y ;
        g.setColor(Color.blue) ;
        g.drawLine(xj,yj,xk,yk) ; // prolongement de J jusqu'à K
        // Affichage de D1 et i2
        double D1=Math.asin(sini)+i2-A ;
        temp=(int)(i2*1800/PI) ;
        lbi2.setText("i2="+temp/10+"°") ;
        temp=(int)(D1*1800/PI) ;
        lbD.setText("D="+temp/10+"°") ;
      }
      else // Photons réfléchis en J
      { 
        // The reflected ray is drawn down to the base line y = Y[2].
        a=-Math.tan(Math.PI/6+r2) ;
        b=y-a*x ;
        xp=(int)((Y[2]-b)/a) ;
        g.drawLine(x,y,xp,Y[2]) ;
        lbi2.setText("réf totale") ;
        lbD.setText("") ;
      }
      break ;
   case 1:dessine() ;
      g.setColor(Color.white) ;// rayon incident
      g.drawLine(xd,yo,xi,yi) ;
      g.fillOval(xd-3,yo-3,6,6) ;
      OI=Math.sqrt((xi-xd)*(xi-xd)+(yi-yo)*(yi-yo)) ;
      sini=(yo-yh)*Math.sin(PI/3)/OI ;
      i1=Math.asin(sini) ;
      // Same construction as mode 0 for each index in n, in colour col[i]; no labels are filled.
      for(int i=0;i<5;i++) 
      { r1=Math.asin(sini/n[i]) ;
        lim=Math.asin(1/n[i]) ;// limite réfraction/réflexion (en radians) 
        r2=A-r1 ;
        a=Math.tan(PI/6-r1) ;//'rayon 'reffracté' en I
        b=yi-a*xi ;
        u=(double)(Y[2]-Y[0])/(X[2]-X[0]) ;
        v=Y[2]-u*X[2] ;
        x=(int)((v-b)/(a-u)) ;// point d'incidence sur la 2ème face du prisme en J
        y=(int)(a*x+b) ;
        g.setColor(col[i]) ;
        g.drawLine(xi,yi,x,y) ;
        if(r2<lim)  // réfraction sur 2ème face
        { i2=Math.asin(n[i]*Math.sin(r2)) ;//angle d'émergence
          a=Math.tan(i2-PI/6) ;//'rayon 'reffracté' en J
          b=y-a*x ;
          yp=(int)(a*490+b) ;
          g.drawLine(x,y,490,yp) ;
        }
        else // Photons réfléchis en J
        { a=-Math.tan(Math.PI/6+r2) ;
          b=y-a*x ;
          xp=(int)((Y[2]-b)/a) ;
          g.drawLine(x,y,xp,Y[2]) ;
        }
      }
      break ;
    case 2:
      courbe() ;   
      break ;
  }
  // The frame is drawn last so that rays never cover it, then the whole image is copied to the
  // screen.
  cadre3D(g,xd-3,yd,479+xd,379+yd) ;
  graphics.drawImage(ima,0,0,Color.white,this);
  showStatus("P. Durand 02/1999");
}
public boolean mouseUp(Event evt, int x, int y)
{ if(test)
  { yo=y ;
    if(yo<=100) yo=100 ;
    if(yo>=ymaxmo) yo=ymaxmo ;
    repaint() ;
    test=false ;
  }
  return true ;
}

public void destroy()
{
  // Libération des ressources
  g.dispose();
  ima.flush();
}


void droite(double xi,double yi,double xf,double yf)
{ xei=xd+(int)( 450*(xi-xmin)/delx) ;
  yei=yd+(int)( 350*(ymax-yi)/dely) ;
  xef=xd+(int)( 450*(xf-xmin)/delx) ;
  yef=yd+(int)( 350*(ymax-yf)/dely) ;
  g.drawLine(xei,yei,xef,yef) ;
}

public void update(Graphics graphics)
{
  // Calls paint directly, skipping AWT's default clearing, since paint redraws the full picture
  // from the off-screen image.
  paint(graphics);
}
public boolean action(Event evt, Object arg)
{ if(evt.target.equals(choix))
  { mode=choix.getSelectedIndex() ;
    // Dispersion mode does not use N, so the field is disabled and the source is reset to height
    // 210.
    if(mode!=1) txt.enable() ; else
    { txt.disable() ;
      yo=210 ;
    }
    repaint() ;
  }
  if(evt.target.equals(txt))
  { s=txt.getText() ;
    // Unparsable text gives N = 0, which the range check below turns into 1.5, as it does any
    // value outside 1 to 1.9.
    try { N=Double.valueOf(s).doubleValue() ; }
    catch(NumberFormatException e) { N=0 ; }
    if(N<1 |N>1.9)
    { txt.setText("1.5") ;
      N=1.5 ;
    }
    repaint() ;
    return true ;
  }
  else return super.action(evt,arg);
}

public boolean	mouseDown(Event evt, int x, int y)
{ if(x<xd+3 && x>xd-3 && y<yo+3 && y>yo-3) test=true ;
  else test=false ;
  return true ;
}
public void init() {
  setBackground(Color.lightGray) ;
  setFont(cour) ;
  resize(500,450) ;
  // The image and its Graphics g must exist before any paint, which draws only through g.
  ima=createImage(plot.width,plot.height);
  g=ima.getGraphics();
  setLayout(bl) ;
  add("North",panN) ;
  add("South",panS) ;
  panN.setLayout(new FlowLayout(FlowLayout.CENTER,20,3)) ;
  panN.add(choix) ;
  choix.addItem("Déviation") ;
  choix.addItem("Dispersion") ;
  choix.addItem("Courbe D = f(i)") ;
  panN.add(lb0=new Label("Indice")) ;
  panN.add(txt) ;
  panS.setLayout(new FlowLayout(FlowLayout.CENTER,5,3)) ;
  panS.add(lbi1=new Label("i1= 10,0°")) ;
  panS.add(lbr1=new Label("r1= 10,0°")) ;
  panS.add(lbr2=new Label("r2= 10,0°")) ;
  panS.add(lbi2=new Label("i2= 10,0°  ")) ;  
  panS.add(lbD=new Label("D= 10,0°")) ;
  xmin=-10.0 ; xmax=100 ;
  delx=xmax-xmin ;
  ymin=-5.0 ; ymax=95.0 ; dely=ymax-ymin ;
}
//--------------------------------------------------------
}
