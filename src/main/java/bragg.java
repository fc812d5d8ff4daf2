/*
 * Illustrates reflection of rays on a 4-by-5 grid of atoms with rows 60 pixels apart. Dragging the
 * source point sets the incidence and the scrollbar sets val. paint computes the angle and the
 * path difference between rays hitting two adjacent rows, and shows the reflected beam when that
 * difference fits val.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Scrollbar;

public class bragg extends Applet {
  int xd=20,yd=40,c=90,val=20;
  Font arial= new Font("Helvetica", Font.PLAIN, 14);
  FlowLayout fl;
  Scrollbar sc1 = new Scrollbar(Scrollbar.HORIZONTAL, val, 5, 12, 60);
  Label lb;
  Checkbox cb = new Checkbox(" Rayons");
  Dimension plot = new Dimension(540,380);
  Image ima;
  Graphics g;
  Color rouge = new Color(164,0,0);
  int xs=xd+3,ys=200;
  int ymin=42, ymax=295;
  int [][] X=new int[4][5];
  int [][] Y=new int[4][5];
  double PI=Math.PI,ech=60;
  boolean test,mode=true, aff=true;
  String s, slb;
  char ch='\u03bb';

  String format(double r, int n) {
            String  s;// tronque à n caractères
            s = Double.toString(r);
            if(s.length()>n) s = s.substring(0,n); return s;
  }
  /**
   * w and h are the right and bottom coordinates, not sizes. Dark lines on the top and left and
   * light ones on the bottom and right give a sunken edge.
   */
  void  cadre3D(Graphics g, int x, int y, int w, int h) {
   Color blanc=new Color(230,230,230), gris=new Color(130,130,130);
   g.setColor(gris); 
   g.drawLine(x,y,w,y); g.drawLine(x,y+1,w-1,y+1); g.drawLine(x,y,x,h); g.drawLine(x+1,y,x+1,h-1);
   g.setColor(blanc);
   g.drawLine(x,h,w,h); g.drawLine(w,y+1,w,h); g.drawLine(x+1,h-1,w,h-1);g.drawLine(w-1,y+2,w-1,h);
  }
// Affichage
  public void paint(Graphics gg) {
  int R=5;
  boolean diff=false;
  g.setFont(arial);
  g.clipRect(xd,yd,501,360);// clipping
  g.setColor(Color.lightGray); g.fillRect(xd,yd,500,340);
  int yi=3; int yf=336;
  double yi1=yi, yi2=yi;
  // tgi is dx/dy of the ray from the source to atom (3,0) at (70, 300). With ys = 200 it is 0.47,
  // giving thetar of about 1.13 rad and theta of about 64.8 degrees. The clamp keeps ys at 295 or
  // less, so the divisor is never zero.
  double tgi=(double)(X[3][0]-xs)/(Y[3][0]-ys);
  double thetar=PI/2.0-Math.atan(tgi);
  double theta=180.0*thetar/PI;
  thetar=Math.sin(thetar);
  double xf1=X[2][1],yf1=Y[2][1];
  double xf2=X[3][1],yf2=Y[3][1];
  double xi1=xf1-tgi*(yf1-yi1), xi2=xf2-tgi*(yf2-yi2);
  // a is the slope of the incident ray through atom (2,1) and b2 the intercept of the parallel ray
  // through atom (3,1). A and B give the perpendicular through atom (2,1). Their intersection (x,
  // y) is the foot of that perpendicular, and delta is its distance to atom (3,1).
  double a=(yf1-yi1)/(xf1-xi1), b2=yf2-a*xf2;
  double A=(xi1-xf1)/(yf1-yi1), B=yf1-A*xf1;
  double delta;
  xf1=(B-b2)/(a-A); int x=(int)xf1;
  yf1=a*xf1+b2;     int y=(int)yf1;
  delta=Math.sqrt((xf2-xf1)*(xf2-xf1)+(yf2-yf1)*(yf2-yf1));
  int del=(int)delta;
// rayon incident
  g.setColor(Color.white); g.drawLine(x,y,X[2][1],Y[2][1]);
// rayons réfléchis
  for (int lig=0;lig<4;lig++) 
   for (int col=0;col<5; col++) {
    int xi=(int)(X[lig][col]-tgi*(Y[lig][col]-yi));
    int xf=(int)(X[lig][col]+tgi*(yf-Y[lig][col]));
    int xr=(int)(X[lig][col]+tgi*(Y[lig][col]-yi));
    g.setColor(Color.red);
    // With aff set, each incident ray stops at its atom; otherwise it runs on to the bottom edge
    // yf.
    if(aff) g.drawLine(xi,yi,X[lig][col],Y[lig][col]);
    else    g.drawLine(xi,yi,xf,yf)  ;
    // Reflected rays are drawn only when the truncated distance is an exact multiple of val. That
    // also enables the mirrored yellow and white segments and the second angle arc.
    if(del % val==0) {g.setColor(rouge); g.drawLine(xr,yi,X[lig][col],Y[lig][col]);diff=true;}
   }
  g.setColor(Color.yellow); g.drawLine(x,y,X[3][1],Y[3][1]);
  g.fillOval(xs-3,ys-3,6,6);
  if (diff) {g.drawLine(2*X[3][1]-x,y,X[3][1],Y[3][1]);
  g.setColor(Color.white); g.drawLine(2*X[3][1]-x,y,X[2][1],Y[2][1]);
}
// plan
  g.setColor(Color.gray);
  for (int lig=0;lig<4;lig++) {
  g.drawLine(20,Y[lig][0],520,Y[lig][0]);
   for (int col=0;col<5;col++)
   g.fillOval(X[lig][col]-R, Y[lig][col]-R, 2*R, 2*R);
  }
  g.setColor(Color.blue); g.drawLine(X[3][4]-15, Y[3][3], X[3][2]+15,Y[3][4]);
  g.drawArc(X[3][3]-75,Y[3][3]-75,150,150,180,-(int)theta);// angle incidence
  ch='\u03b8';
  s=ch+" = "+format(theta,4)+" °";
  g.drawString(s,300,325);
  s="Sin"+ch+" = "+format(thetar,5);
  g.drawString(s,100,325);
  if (diff) g.drawArc(X[3][3]-75,Y[3][3]-75,150,150,0,(int)theta);

// cadre et libellé général  
  cadre3D(g,xd,yd,520,299+yd);
  FontMetrics fm=g.getFontMetrics(); g.setColor(Color.black); 
  s="Pour modifier l'incidence, glissez verticalement le point jaune avec la souris";
  int w=fm.stringWidth(s), l=size().width; g.drawString(s,(l-w)/2,365);
  gg.drawImage(ima, 0, 0, Color.white, this);
  showStatus("P. Martin 06-2000");
  }//fin paint

  public boolean mouseUp(Event evt, int x, int y) {
   if (test) {
   ys=y;
   if (ys<=ymin) ys=ymin; if (ys>=ymax) ys=ymax;
   repaint();
   test=false;}
    return true;
  }
  
  public void update(Graphics gg) {
  paint(gg);
  }
// for sub-objects

public boolean action(Event evt, Object obj) {
	if (evt.target.equals(cb)) {
	aff=!aff;
    repaint(); return true;
	}
	return super.action(evt, obj);
	}
  public boolean mouseDown(Event evt, int x, int y) {
   // A drag only starts when the press lands within 3 pixels of the source dot. mouseDrag and
   // mouseUp move ys only while test is set.
   if (x<xs+3 && x>xs-3 && y<ys+3 && y>ys-3 ) test=true;
   else test=false;
    return true;
  }
    public void init() {
	setBackground(Color.lightGray);
	setFont(arial);
    resize(540,380);
	ima = createImage(plot.width,plot.height);// double buffer
    g = ima.getGraphics();
	setLayout(fl);
	slb=ch+"/2d = ";
	lb=new Label(slb+format(val/ech, 5));
	add(lb); lb.reshape(90,10,100,16);
	add(sc1); sc1.reshape(200,10,140,16);
	add(cb); cb.reshape(400,10,100,16);
    for (int lig=0;lig<4;lig++) 
    for (int col=0;col<5;col++){
    X[lig][col]=70+100*col; Y[lig][col]=120+60*lig;
    }
}
  public boolean handleEvent(Event event) {
   if (event.target == sc1) {
       val = sc1.getValue(); 
       lb.setText(slb+format(val/ech, 5));
       repaint();
       return true;
      }
   else return super.handleEvent(event);
   }
  public boolean mouseDrag(Event evt, int x, int y) {
   if (test) {
   ys=y;
   if (ys<=ymin) ys=ymin; if (ys>=ymax) ys=ymax;
   repaint();
   }
    return true;
  }

}
