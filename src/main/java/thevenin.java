/*
 * Shows one of four circuit pictures with meter readings: the load voltage and current, the
 * open-circuit voltage, the short-circuit current or the equivalent resistance, plus a Thevenin or
 * Norton equivalent panel. The field index picks the picture and its row of values, mode picks
 * what is drawn over it, and thev picks the equivalent panel. action changes one of these fields,
 * then initdata reloads the values and repaints. paint composes everything in bufima before
 * copying it to the screen.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;

/////////////////////           r\u00e9seau th\u00e9venins          //////////////////////////
public class thevenin extends Applet
{
Rectangle r=new Rectangle();
FlowLayout fl = new FlowLayout(FlowLayout.CENTER,10,3);
Choice ch=new Choice();  
CheckboxGroup bg1 = new CheckboxGroup();
Checkbox b1,b2,b3,b4;
CheckboxGroup bg2 = new CheckboxGroup();
Checkbox cb1,cb2;
Image ima[],bufima;
Graphics h;
metrix volt,amp,volt1,amp1,ohm1,voltt,ampt,voltn,ampn;
Font font = new Font("TimesRoman",Font.PLAIN,11);
FontMetrics fm;
String s;
int index,mode,X,Y,x,y;
double Vc,Ic,Vt,In,Rt;//tension et courant dans la charge,tension \u00e0 vide,courant de court-circuit,r\u00e9sistance \u00e9quivalente
boolean thev=true;

/**
 * The string is truncated rather than rounded, so format(1.666,3) gives "1.6".
 */
public String format(double r, int n)
{
String s=Double.toString(r);
	if(s.length()>n) s=s.substring(0,n);
	return s;
}
public void paint(Graphics g)
{
	// Only the clip region of the buffer is cleared, and the picture and meters are then redrawn
	// over it.
	r=g.getClipRect();
	h.setColor(Color.lightGray);h.fillRect(r.x, r.y, r.width, r.height);
	h.drawImage(ima[index],10,50,null);
	h.setColor(Color.black);
	switch(mode)
	{
		case 0://circuit
			h.drawLine(240,144,290,144);h.drawLine(240,268,290,268);h.drawLine(290,144,290,268);h.drawLine(237,146,237,266);
			volt.draw(Vc);amp.draw(Ic);h.drawRect(227,200,20,50);h.setColor(Color.green);h.fillRect(228,201,19,49);    
			break;
		case 1://Vt
			h.drawLine(237,146,237,266);volt1.draw(Vt);
			break;
		case 2://In
			h.drawLine(237,146,237,266);amp1.draw(In);
			break;
		case 3://Rt
			h.drawLine(237,146,237,266);ohm1.draw(Rt);
			h.setColor(Color.lightGray);
			// For the resistance view, a 40-pixel square of the picture is covered and a red line
			// is drawn across it, at a spot that depends on the circuit; circuits 0 and 3 use the
			// same spot.
			switch(index)
			{
				case 0:h.fillRect(9,189,40,40);h.setColor(Color.red);h.drawLine(29,186,29,230);break;
				case 1:h.fillRect(9,220,40,40);h.fillRect(151,220,40,40);h.setColor(Color.red);h.drawLine(171,216,171,262);h.drawLine(29,215,29,260);break; 
				case 2:h.fillRect(54,184,40,40);h.setColor(Color.red);h.drawLine(49,204,97,204);break;
				case 3:h.fillRect(9,189,40,40);h.setColor(Color.red);h.drawLine(29,186,29,230);break;
			}
			break;
	}
	h.setColor(Color.lightGray);
	// Both equivalent panels show the load values Vc and Ic, and only the selected panel's area is
	// cleared and redrawn.
	if(thev){h.fillRect(330,40,200,150);voltt.draw(Vc);ampt.draw(Ic);}
	else {h.fillRect(330,195,200,150);voltn.draw(Vc);ampn.draw(Ic);}
	g.drawImage(bufima,0,0,this);
	separe(g,35);
	showStatus("P. L. Durand   01-2000, r\u00e9vision 04-2001");
}
public void separe(Graphics g,int y)//ligne de s\u00e9paration
{
	g.setColor(Color.white);g.drawLine(1,y+1,560,y+1);
	g.setColor(Color.gray);g.drawLine(1,y,560,y);
}
 public void initdata(int ind,int mod)
{
	// In each row In is Vt/Rt to within rounding, for example 5 V / 10 Ω = 0.5 A. The load figures
	// also fit: for row 0, Vc/Ic = 5 Ω, and 5·5/(10+5) ≈ 1.666 V.
	switch(index)
	{
		case 0:Vc=1.666;Ic=0.3333;In=0.5;Vt=5;Rt=10;break;
		case 1:Vc=2.8;Ic=0.7;In=7d/6d;Vt=7;Rt=6;break;
                case 2:Vc=0.45;Ic=90e-3;In=128.5e-3;Vt=1.5;Rt= 11.666;break;
                case 3:Vc=0.4;Ic=100e-3;In=166e-3;Vt=1;Rt=6;break;
        }
        repaint();
}
   public void update(Graphics g)
{
paint(g);
}
public boolean action(Event evt, Object arg)   //s\u00e9lection des diff\u00e9rents\u00e9l\u00e9ments
{
	if(evt.target.equals(b1)) mode=0;
	else if(evt.target.equals(b2)) mode=1;
	else if(evt.target.equals(b3)) mode=2;
	else if(evt.target.equals(b4)){mode=3;}
	else if(evt.target.equals(cb1)) thev=true;
	else if(evt.target.equals(cb2)) thev=false;
	else if(evt.target.equals(ch)) index=ch.getSelectedIndex();
	else  return super.action(evt,arg);
	initdata(index,mode);
	return true;
}
public void init() 
{
resize(560, 350);
setFont(font);
setBackground(Color.lightGray);
setLayout(fl);
add(ch);ch.addItem("Circuit 1");ch.addItem("Circuit 2");ch.addItem("Circuit 3");ch.addItem("Circuit 4");
add(b1=new Checkbox("Circuit",bg1,true));
add(b2=new Checkbox("Et",bg1,false));
add(b3=new Checkbox("In",bg1,false));
add(b4=new Checkbox("Rt",bg1,false));
add(cb1=new Checkbox("Th\u00E9venin",bg2,true));
add(cb2=new Checkbox("Norton",bg2,false));
// The buffer is created after resize, so it takes the applet's 560 by 350 size.
bufima=createImage(size().width,size().height);h=bufima.getGraphics();
volt1=new metrix(h,207,190,5,"V",Color.blue,0d);
amp1=new metrix(h,207,190,5,"A",Color.red,0d);
ohm1=new metrix(h,207,190,5,""+'\u03A9',Color.green,0d);
volt=new metrix(h,255,200,5,"V",Color.blue,0d);
amp=new metrix(h,203,160,5,"A",Color.red,0d);
voltn=new metrix(h,472,110,5,"V",Color.blue,0d);
ampn=new metrix(h,425,65,5,"A",Color.red,0d);
voltt=new metrix(h,472,260,5,"V",Color.blue,0d);
ampt=new metrix(h,425,220,5,"A",Color.red,0d);
MediaTracker tracker = new MediaTracker(this);
ima=new Image[4];int i=1;
try
{
	do
	{	
		// The files thevnin1.gif to thevnin4.gif go into ima[0] to ima[3], so the chooser index
		// maps directly onto the pictures; waitForAll blocks init until all four have loaded or it
		// is interrupted.
		s="thevnin"+i+".gif";
		ima[i-1]=getImage(getDocumentBase(),s);
		tracker.addImage(ima[i-1],0);
		i++;
	}while(i<5);
 	tracker.waitForAll();
}
catch(InterruptedException e){}
initdata(index,mode);
}
}
