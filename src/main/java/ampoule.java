/*
 * Draws an incandescent-lamp circuit in which a slider sets the voltage; the current is read from
 * a table at 10 V steps and linearly interpolated. It shows the voltage, the current and the
 * resulting resistance. Drawing goes through the offscreen graphics `g` into `imag` and is then
 * copied to the screen in `paint`, and `update` skips clearing. Mouse press, drag and release move
 * the slider handle and trigger repaints.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class ampoule extends Applet{
	
FlowLayout fl = new FlowLayout(FlowLayout.CENTER,10,3);
metrix volt, amp;
curseurh  cur; 
Color vert = new Color(0,128,0);
Image imag;	
Graphics g;
Font font = new Font("Courier",Font.PLAIN,12);
Font bold = new Font("Courier",Font.BOLD,12);
boolean actifa;
int mode = 1;
int Xd=20,Yd=40;
double V =50., I, R,dV;
/**
 * Lamp current in mA at 10, 20, … V, so entry k belongs to 10·(k+1) volts; the last of the 24
 * entries belongs to 240 V.
 */
double[] tabi = { 103, 130, 152, 174, 194, 212, 230, 247, 263, 278, 
                                             292, 307, 320, 333, 346, 358, 370, 382, 393, 406,
                                             417, 428, 438,500};
                                             
int U ,idx; // indice dans tabi
String s;
int X,Y;
                 
public String format(double r,int n){
	        String s = Double.toString(r);
	         if (s.length()>n) s = s.substring(0,n);
	         return s;
}
public void paint (Graphics h)
{

// The whole offscreen image is redrawn every time, so nothing from the previous frame remains.
g.clearRect(0,0,size().width,size().height);

separe(34);

schema();

g.setFont(bold);

// Draws `R` as computed by the `schema()` call just above.
s = new StringBuffer("R = ").append(format(R,5)).append(" ohms").toString();
	g.drawString(s,70,20);
	

h.drawImage(imag, 0, 0,Color.white,this);

showStatus("A. B. Dupont  11-2002");

 }
 public void separe(int y){
 	
 	g.setColor(Color.white);
	g.drawLine(1,y+1,580,y+1);
	g.setColor(Color.gray);
	g.drawLine(1,y,580,y);
	}

public boolean mouseUp(Event event, int x, int y) {
	
       if(actifa==true){
                if( (x >cur.inf -1) && (x <cur.sup +1)) {
                   cur.xbou = x;
                   repaint();
                     }
                    }
 // Releasing the mouse always disarms dragging, even if it ended outside the slider's range.
 actifa = false;
 return true;
}

public void destroy() {

g.dispose();
imag.flush();
  }
  
public void update(Graphics h)
	{
	paint(h);
	}

public void schema(){

 int i;
  
cur.dessine();
V = cur.val;

 volt.draw(V);

i= 40;

 do{
 	g.drawLine(i,148,i,144);
 	i = i+10;

 }while(i<160);
 
    // Linear interpolation between table entries requires 10 ≤ V < 240. For V = 25: idx = 1 and dV
    // = 0.5, so I = 130 + 0.5·(152−130) = 141 mA and R = 1000·25/141 ≈ 177.3 Ω.
    U = (int)V;
    idx =(U-10)/10;
    dV = (V-10*idx-10.)*0.1;
    I = tabi[idx]+dV*(tabi[idx+1]-tabi[idx]);
    R = 1000.*V/I;
    
g.setColor( Color.black);
 	g.drawRect(30,80,130,90);
 	g.drawLine(160,120,190,120);
 	g.drawLine(190,120,190,270);
 	g.drawLine(90,170,90,270);
 	g.drawLine(90,270,190,270);

	g.setColor(Color.yellow);
 	g.fillOval(75,200, 30,30);
	g.setColor( Color.black);
 	g.drawOval(75,200, 30,30);
 	g.drawLine(79,205,100,226);
 	g.drawLine(79,226,100,205);
 	
 	amp.draw(I);
 	
 	
}
public boolean mouseDown(Event event, int x, int y) {
    Rectangle test; 
    // Dragging is armed only when the press falls inside this 6 by 15 pixel box at the slider
    // handle.
    test = new Rectangle(cur.X[4],cur.Y[0],6,15);
                // valeurs à cliquer
    if (test.inside(x,y) ) actifa = true;
    X = x; Y = y;

  repaint();
     return true;
}
                          
 public void init() {
 
setFont(font);
 // The offscreen graphics must exist before the meters and the slider are built, because each of
 // them receives `g`.
 imag = createImage(this.size().width, this.size().height);
 g = imag.getGraphics();

setBackground( Color.lightGray);
setLayout(fl);  


volt = new metrix(g,55,100,5," V", Color.blue,250.,V);
amp = new metrix(g,150,200,5," mA",Color.red,500.,I);

cur = new curseurh(g,150,40,150,230.,10.,V,Color.blue);
}

public boolean mouseDrag(Event event, int x, int y) {

                  // déplacement d'un curseur avec la souris
           if(actifa==true){
                if( (x >cur.inf -1) && (x <cur.sup +1)) {
                   cur.xbou = x;
                   repaint();
}
}
 return true;
}

 }
