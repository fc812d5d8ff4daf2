import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class densite extends Applet 
{
/**
 * Layout for the button row: centred, 15 px horizontal and 5 px vertical gaps.
 */
FlowLayout fl = new FlowLayout(FlowLayout.CENTER,15,5);   
CheckboxGroup bg1 = new CheckboxGroup();
Checkbox b1,b2,b3;
Button bt1 = new Button("Nouveau");
Button bt2 = new Button("R\u00e9ponse");
curseurv curGr,curMg;
metrix masse;
Image imag;
Graphics g;
Font bold = new Font("TimesRoman",Font.BOLD,14);
Font font = new Font("Courier",Font.PLAIN,11);
String s,sp;
boolean actifa,actifb,affvec = true,rep;
final double PI=Math.PI;
/**
 * Pivot of the beam in the off-screen image; every beam, pan and pointer coordinate in paint is
 * measured from this point.
 */
int X0=350, Y0=85;
int mode = 1;
double mu = 4.27,m=125,V=19.6,Pic = 150,Tare=300;
double m1,m2,m3;
/**
 * Evaluated once from the defaults above, so mas starts at 19.6*4.27 = 83.692 and m0 at 300-150 =
 * 150 (mode 1).
 */
double mas = V*mu, precis = mu*.02, theta,thetar,m0 = Tare-Pic;
/**
 * Corners of the beam polygon: index 0 and 2 lie on the axis through the pivot (20 px up, 15 px
 * down), index 1 and 3 are the beam ends 180 px either side.
 */
int[] X = new int[4];
int[] Y = new int[4];
int Xs,Ys;
	FontMetrics fm;

	/**
	 * Draws a sunken two-pixel frame; w and h are the right and bottom coordinates, not a width
	 * and height, since every line runs to them directly.
	 */
	public void cadre3D(int x,int y,int w,int h)
	{
	Color blanc = new Color(230,230,230);
	Color gris = new Color(130,130,130);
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
	 * Everything is drawn into the off-screen image through g and copied to h in one drawImage at
	 * the end, so the screen never shows a half-drawn frame.
	 */
	public void paint(Graphics h)
	{
	g.clearRect(0,0,620,380);
	curseurs();
	double lm = 180, ln=20,costh,sinth;
	int Lm = 180,d=50,R=142,xf,yf,xi,yi;
	costh=Math.cos(thetar);
	sinth=Math.sin(thetar);
	g.setColor(Color.blue);
	g.fillOval(190,100,4,4);
	g.fillOval(190,67,4,4);
	xf=X0-(int)(15*sinth);
	yf=Y0+(int)(15*costh);
	xi=X0+(int)(ln*sinth);
	yi=Y0-(int)(ln*costh);
	X[0]=xi;
	X[2]=xf;
	Y[0]=yi;
	Y[2]=yf;
	xf=X0-(int)(lm*costh);
	yf=Y0+(int)(lm*sinth);
	xi=X0+(int)(lm*costh);
	yi=Y0-(int)(lm*sinth);
	X[1]=xi;
	X[3]=xf;
	Y[1]=yi;
	Y[3]=yf;
	X[1]=xi;
	X[3]=xf;
	Y[1]=yi;
	Y[3]=yf;
	g.setColor(Color.red);
	// Fixed red mark just below where the pointer tip sits when the beam is level (Y0+140 = 225).
	g.drawLine(X0,228,X0,238);
	g.setColor(Color.white);
	g.fillPolygon(X,Y,4);
	g.setColor(Color.black);
	g.drawPolygon(X,Y,4);
	g.fillOval(X0-2,Y0-2,4,4);
	g.fillOval(xi-2,yi-2,4,4);
	g.fillOval(xf-2,yf-2,4,4);
	// Scale arc of radius 142 around the pivot, spanning 260 to 280 degrees; the ±5 degree clamp
	// in curseurs keeps the pointer inside it.
	g.drawArc(350-R,85-R,2*R,2*R,260,20);
	g.drawLine(X0,Y0,X0+(int)(140*sinth),Y0+(int)(140*costh));
	// Left pan hangs 120 px below the left beam end, 40 px to each side.
	xi=xf-40;
	yi=yf+120;
	g.drawLine(xf,yf,xi,yi);
	g.drawLine(xf,yf,xi+80,yi);
	g.drawLine(xi,yi,xi+80,yi);

	// Block height follows the slider total m: m = 125 gives 20 px.
	d= (int) (m/6);
	g.setColor(Color.yellow);
	g.fillRect(xi+10,yi-d,15,d);
	g.setColor(Color.cyan);
	g.fillRect(xi+30,yi-40,25,40);
	g.setColor(Color.black);
	g.drawRect(xi+10,yi-d,15,d);
	g.drawRect(xi+30,yi-40,25,40);
	g.setColor(Color.cyan);
	g.drawLine(xi+42,yi-38,xi+42,yi-60);
	g.drawLine(xi+43,yi-38,xi+43,yi-60);
	g.drawLine(xi+44,yi-38,xi+44,yi-60);
	g.setColor(Color.red);
	if(mode==2) g.fillRect(xi+60,yi-15,10,15);
	if(mode==3) g.fillRect(xi+37,yi-15,10,15);
	g.setColor(Color.black);
	g.drawLine(xi+41,yi-40,xi+41,yi-70);
	g.drawLine(xi+45,yi-40,xi+45,yi-70);
	if(mode==2) g.drawRect(xi+60,yi-15,10,15);
	if(mode==3) g.drawRect(xi+37,yi-15,10,15);
	xf=X[1];
	yf=Y[1];
	xi=xf-40;
	yi=yf+120;
	g.drawLine(xf,yf,xi,yi);
	g.drawLine(xf,yf,xi+80,yi);
	g.drawLine(xi,yi,xi+80,yi);
	g.setColor(Color.yellow);
	g.fillRect(xi+25,yi-30,30,30);
	g.setColor(Color.black);
	g.drawRect(xi+25,yi-30,30,30);
	g.drawString("T",xi+35,yi-10);

	if(rep)
		{
		// Rounds to two decimals: mu = 4.2731 gives 427/100 = 4.27, precis = 0.0854 gives 9/100 =
		// 0.09.
		s=Double.toString((double)Math.round(mu*100)/100);
		sp=Double.toString((double)Math.round(precis*100)/100);
		g.drawString("d = " + s +" + "+ sp,175,240);
		g.drawLine(226,239,234,239);
		// The answer shows for one repaint only; any later repaint hides it again.
		rep=false;
		}
	cadre3D(120,35,601,272);
	h.drawImage(imag,0,0,Color.white,this);
	showStatus("P. Durand  10-2001");
	}
	
	public boolean mouseUp(Event evt,int x,int y)
	{
	if(actifa && y>=curGr.inf && y<=curGr.sup)
		{
		curGr.ybou=y;
		repaint();
		} 
	if(actifb && y>=curMg.inf && y<=curMg.sup)
		{
		curMg.ybou=y;
		repaint();
		} 
	actifa = false;
	actifb = false;
	return true;
	}
	// graphics
	public void update(Graphics h)
	{
	paint(h);
	}
	public boolean action(Event event,Object obj)
	{
	if (event.target.equals(bt1)) 
		{
		// Draws again until mu lies in [2.5, 7.5], then sets m0 for the current mode.
		do mu = 10*Math.random(); while(mu>7.5|mu<2.5);
		mas = V*mu;
		precis = mu*.02;
		if(mode==2) m0=Tare-Pic-mas;
		if(mode==3) m0=Tare-Pic+V-mas;
		}
	else if (event.target.equals(bt2)) 
		{
		rep=true;
		}	
	else if (event.target.equals(b1)){mode=1;m0=Tare-Pic;}
	else if (event.target.equals(b2)){mode=2;m0=Tare-Pic-mas;}
	else if (event.target.equals(b3)){mode=3;m0=Tare-Pic+V-mas;}
	else return super.action( event, obj);
	// sinon event a et consomme
	repaint();	
	return true;
	}

	public boolean mouseDown(Event evt,int x,int y)
	{
	// The two slider hit boxes are tested in turn; if both contain the point, the curMg test runs
	// last and wins.
	Rectangle test = new Rectangle(curGr.X[2],curGr.Y[0],18,6);
	if(test.inside(x, y)) 
		{actifa=true;actifb=false;}
	test = new Rectangle(curMg.X[2],curMg.Y[0],18,6);
	if(test.inside(x, y)) 
		{actifb=true;actifa=false;}
	repaint();
	return true;
	}
	// initialisation applet
	public void init() 
	{
	resize(620,290);
	setFont(font);
	imag = createImage(620,290);
	// g must exist before the sliders and metrix below are built, since each is handed this
	// Graphics.
	g = imag.getGraphics();
	setBackground(Color.lightGray);
	setLayout(fl);
	add(bt1);
	add(b1=new Checkbox("Picno seul",bg1,true));
	add(b2=new Checkbox("Ext\u00e9rieur",bg1,false));
	add(b3=new Checkbox("Int\u00e9rieur",bg1,false));
	add(bt2);
	curGr = new curseurv(g,30,50,220,0,170,m,Color.green);  
	curMg = new curseurv(g,70,50,150,0,2,.5,Color.red);
	masse = new metrix(g,20,230,6,"g",Color.yellow,170,m);
	}
	
	public void curseurs()
	{
	curGr.dessine();
	m=curGr.val;
	curMg.dessine();
	m+=curMg.val;
	masse.draw(m);
	g.setFont(bold);
	g.drawString("cg",80,170);
	g.drawString("g",50,170);
	// beam tilt in degrees, limited to +/-5
	theta=4*(m-m0);
	if(theta<-5)theta=-5;
	if(theta>5)theta=5;
	thetar=theta*PI/180;
	cadre3D(10,35,100,272);
	}
	public boolean mouseDrag(Event evt, int x, int y) 
	{
	// Knob moves only while it is the one picked in mouseDown and the pointer stays within its
	// inf..sup range.
	if(actifa && y>=curGr.inf && y<=curGr.sup){curGr.ybou=y;repaint();} 
	if(actifb && y>=curMg.inf && y<=curMg.sup){curMg.ybou=y;repaint();} 
	return true;
	}
} //  Classe principale
