/*
 * Draws a fixed set of AWT shapes: two fans of eleven lines, a raised and a sunken 3D square, an
 * oval, open and filled arcs, a rounded rectangle, and a ten-vertex polygon that is filled and
 * then outlined.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;

public class dessins extends Applet 
{
	
Color col;
int [ ] X, Y;
	
public void paint(Graphics g)
{
g.setColor(Color.blue);

for(int i =0; i<11; i++)
  g.drawLine(10, 10+12*i, 10+12*i, 130);
for(int i =0; i<11; i++)
  g.drawLine(130, 10+12*i, 10+12*i, 10);

g.setColor(Color.black);
g.drawRect(160, 10, 150, 80);
g.setColor(col);
g.fill3DRect(180, 30, 40, 40, true);   
g.fill3DRect(250, 30, 40, 40, false);   

g.setColor(Color.red);
g.drawOval(10, 150, 80, 80);
// A negative arc angle sweeps clockwise, here 220 degrees from the three o'clock position.
g.drawArc(100, 150, 70, 80, 0, -220);  

g.setColor(Color.cyan);
g.fillOval(30, 170, 40, 40);  //(x, y, L, H) 
g.fillArc(110, 160, 60, 60, 30, 120); 

g.setColor(Color.orange);
g.fillRoundRect(185, 110, 120, 120, 30, 30);  //(x, y, L, H, RX, RY) 

g.setColor(Color.yellow);
g.fillPolygon(X, Y, 10);
g.setColor(Color.black);
g.drawPolygon(X, Y, 10);

}


public void init()
{
int[] x = {246, 229, 193, 220, 205, 242, 300, 261, 285, 255};
int[] y = {114, 145, 145, 174, 214, 190, 214, 170, 145, 145};
X = x;
Y = y;	
col = new Color(160, 160, 160);
setBackground(Color.lightGray);
}

}
