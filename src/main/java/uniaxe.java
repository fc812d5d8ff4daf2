/*
 * Fills a disc of radius 200 with intensity sin²(2α)·sin²(π·k·r²). It computes one quadrant in
 * 2-pixel steps and mirrors each block into all four quadrants.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;

public class uniaxe extends Applet{
 double alpha;
 double Pi=Math.PI;
 int large=400,haut=400;
 public void paint (Graphics g) {
 double x,y,r,k=0.0002,intensite;
 int j,i,Xc=large/2,Yc=haut/2,col,col1,R=Xc;
 Color c;
 for (j=0; j<R; j+=2) for (i=0; i<(int)Math.sqrt(R*R-j*j);i+=2) {
  x=i+1.;
  y=j+1.;
  alpha=Math.atan2(x,y);
  r=Math.sqrt(x*x+y*y);
   intensite=Math.sin(2*alpha)*Math.sin(Pi*k*r*r);
  // Squaring keeps intensity within 0 to 1, giving red from 0 to 255 and green from 0 to 200.
  intensite*=intensite;
  col=(int)(255.*intensite);
  col1=(int)(200.*intensite);
  c=new Color(col,col1,0);
  g.setColor(c);
  g.fillRect(Xc+i,Yc+j,2,2);
  g.fillRect(Xc-i,Yc+j,2,2);
  g.fillRect(Xc+i,Yc-j,2,2);
  g.fillRect(Xc-i,Yc-j,2,2);
 }
}
public void init() {
 setBackground(Color.black);
  resize(large,haut); 
 }
}
