import java.applet.Applet;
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

//*****************************************************************************
//    ctn
//
//*****************************************************************************
public class ctn extends Applet
	{
	FlowLayout fl = new FlowLayout(FlowLayout.CENTER,10,3);
	CheckboxGroup bg=new CheckboxGroup();
		Checkbox cb1=new Checkbox("Mesures",bg,true);
		Checkbox cb2=new Checkbox("Courbe R = f(T)",bg,false);
		Checkbox cb3=new Checkbox("Courbe U = g(I)",bg,false);


	metrix temper,resi;
	curseurv cur;
	Color vert=new Color(0,128,0);
	Image imag;
	Graphics g;

	Font fontp=new Font("TimesRoman",Font.PLAIN,11);
	Font font=new Font("Courier",Font.PLAIN,11);

//------------------------------------------------
	boolean actifa;
	int mode=1;
	int Xd=20;
	int Yd=40;
	/**
	 * Pixel endpoints of the last segment drawn by droite; callers read them to place axis labels
	 * and tick numbers beside what they just drew.
	 */
	int xei,yei,xef,yef;
	double t=25.0;		// °C
	double R;		// Ohm
	// CTN
	double B=5200;	// K
	/**
	 * Reference temperature for R25: at t = 25 °C, T equals T1, the exponent is 0 and R is exactly
	 * 500 Ω.
	 */
	double T1=298;	// K  ( 25°c)
	double R25=500.0;	// Ohm
	double T;	// K
	/**
	 * World window used by droite; each plotting method sets these before its first droite call.
	 */
	double xmax,ymax,xmin,ymin,delx,dely;
	double haut=300.0;
	double large=420.0;
	FontMetrics fm;

//----------------  Courbe----------------------------------------
void caract()
	{
	// Current in mA and voltage in V, joined in order; the voltage peaks near 50 mA and then
	// falls.
	double I[]={0,5,10,20,25,35,50,65,80,100};
	double U[]={0,5,6.7,8.2,8.55,9.0,9.05,8.75,8.5,8.0};
	xmin=-5;
	xmax=105;
	ymax=11;
	ymin=-0.5;

	delx=110;
	dely=12;
	//--- Axe des i en mA
	g.setColor(Color.black);
	droite(0,0,105,0);
	g.drawString("mA",xef,yef+15);
	droite(105,0,100,-0.30);

	droite(105,0,100,0.30);
	for(int i=0;i<11;i++)
		{
		droite(10*i,0,10*i,-0.30);
		g.drawString(""+(10*i), xei-5,yei+20);
		}
	//--- Axe des U en V
	droite(0,0,0,10.5);
	g.drawString("V",xef+15,yef);
	droite(0,10.5,1.5,10);
	droite(0,10.5,-1.5,10);
	for(int i=1 ;i<11;i++)
		{
		droite(0,i,-3,i);
		g.drawString("" + i, xei-25,yei);
		}

	g.setColor(Color.red);
	double xi=0,yi=0;
	for(int i=0;i<10;i++)
		{
		droite(xi,yi,I[i],U[i]);
		xi=I[i]; yi=U[i];
		}

	}


//-----------------------------------------------------------
public void paint(Graphics h)
	{
	g.clearRect(0,0, 460,410);
	separe(34);


	switch(mode)
		{
	case 1:
		schema();
		break;
	case 2:
		courbe();
		break;
	case 3:
		caract();
		break;
		}
	h.drawImage(imag,0,0, Color.white, this);
  	showStatus("A. B. Martin  05-2001");
	}

//----------
public void separe(int y)
	{
	g.setColor(Color.white);
	g.drawLine(1,y+1,580,y+1);
	g.setColor(Color.gray);
	g.drawLine(1,y,580,y);
	}
//----------   Courbe  ----------------
void courbe()
	{
	// Temperatures from −5 to 105 °C span 420 px and resistances from −50 to 1050 Ω span 300 px.
	// So x = 100 maps to 20 + 420·105/110 ≈ 420 and y = 0 maps to 40 + 300·1050/1100 ≈ 326.
	xmax=100; ymax=1050;
	xmin=-5;	 ymin=-50;

	delx=110;
	dely=1100;
	//----- Axe des températures
	g.setColor(Color.black);
	droite(0,0,100,0);
	g.drawString("°C",xef,yef+15);
	droite(100,0,95,-15);
	droite(100,0,95, 15);
	for(int i=1;i<10;i++)
		{
		droite(10*i,0,10*i,-10);
		g.drawString(""+(10*i), xei-5,yei+15);
		}
	//------ Axe des résistances
	droite(0,0,0,1000);
	g.drawString("R "+'\u03A9',xef+15,yef);
	droite(0,1000,1.5,950);
	droite(0,1000,-1.5,950);
	for(int i=1 ;i<10;i++)
		{
		droite(0,100*i,-3,100*i);
		g.drawString("" + (100*i), xei-25,yei-5);
		}
	//------ Courbe

	g.setColor(Color.red);
	// The curve starts at 15 °C, where R ≈ 916 Ω, and steps by 5 °C to 85 °C, where R ≈ 27 Ω.
	double xi=15,yi;
	double expo=B*(1/(xi+273.0) - 1/T1);
	yi=R25*Math.exp(expo);

	for(int i=20;i<90;i+=5)
		{
		T=i+273.0;
		expo=B*(1/T - 1/T1);
		R=R25*Math.exp(expo);
		droite(xi,yi,i,R);
		xi=i;
		yi=R;
		}
	}
//----------------------------------------------------------
public boolean mouseUp(Event evt, int x , int y )
  {
  // The knob moves only if the press armed actifa, and only within rows inf..sup; every release
  // disarms it.
  if ( actifa && y >= cur.inf && y <= cur.sup )
  	{
    cur.ybou = y;
    repaint();
     }
  actifa=false;
  return true;
  }
//------
void droite(double xi, double  yi, double xf, double  yf)
	{
	// The y axis is flipped so larger values sit higher, and the int casts truncate toward zero.
	xei=Xd+(int)(large*(xi-xmin)/delx);
	yei=Yd+(int)(haut*(ymax-yi)/dely);
	xef=Xd+(int)(large*(xf-xmin)/delx);
	yef=Yd+(int)(haut*(ymax-yf)/dely);
   	g.drawLine(xei,yei,xef,yef);
	}
//--------------------

//------------------
public void update(Graphics h)
     {paint(h);}


//-------------------------------------------------------------------
public void schema()
	{

	// dessine recomputes cur.val from the knob row, so t must be read after it to reflect the
	// latest drag.
	cur.dessine();
	t=cur.val;
			// thermomètre
	temper.draw(t);
			// graduation thermomètre
	for(int i=135;i<275;i+=20)
  		g.drawLine(24,i,29,i);
	// Long and short ticks alternate every 10 px. At the slider's 2 px per °C, long ticks mark 80,
	// 70 … 20 °C and short ticks mark 85, 75 … 15 °C.
	for(int i=125;i<285;i+=20)
  		g.drawLine(26,i,29,i);
	// CTN
	T=t+273.0;
	// At 85 °C, T = 358 K, the exponent is 5200·(1/358 − 1/298) ≈ −2.92, so R ≈ 27 Ω.
	double expo=B*(1/T - 1/T1);
	R=R25*Math.exp(expo);
	resi.draw(R);

	// Thermomètre
	g.setColor(Color.red);
	g.drawLine(80,190,cur.X[0],cur.ybou+3);
	g.drawLine(80,190,80,290);
	g.drawLine(80,290,150,290);
	//--- Champ
	g.fillRect(150,280,120,20);	//Réservoir
   	g.setColor(Color.cyan);
	g.fillRect(156,155,110,125);		// champ seul
	g.setColor(Color.black);
	//-----champ gradué
	g.drawLine(155,125,155,280);
	g.drawLine(154,125,154,280);
	g.drawLine(266,125,266,280);
 	g.drawLine(265,125,265,280);
	g.drawLine(155,155,265,155);
	g.drawLine(155,280,265,280);
	g.drawLine(155,279,265,279);

           //---------  Circuit

	g.drawLine(100,70,175,70);
	g.drawLine(175,70,175,220);
    g.fillRect(174,221,3,8);

	g.setColor(Color.blue);
	g.drawLine(400,160,400,70);
	g.drawLine(200,70,400,70);
	g.drawLine(200,70,200,260);
	g.drawLine(200,260,240,260);
	g.drawLine(240,260,240,100);
	g.drawLine(240,100,370,100);
	g.drawLine(370,100,370,160);
	g.setColor(Color.yellow);
	g.fillRect(190,180,20,60);
	g.setColor(Color.blue);
	g.drawRect(190,180,20,60);


	}
//----------------------------------------------
public boolean action(Event event, Object wat)
	{
	if (event.target == cb1)
	 	mode=1;
    else    if(event.target == cb2)
		mode=2;
	else if(event.target == cb3)
		mode=3;
	else return super.action(event,wat);
		repaint();
		return true;
	}
//----------------------------------------------------
   public boolean mouseDown(Event evt , int x, int y)
  {
  // Hit box 18×6 px around the knob, built from X and Y as last set by dessine: x from 30 to 48, y
  // from ybou − 3.
  Rectangle testa =new Rectangle(cur.X[2],cur.Y[0],18,6);
  if (testa.inside(x,y))
  	 { actifa=true;}

   repaint();
  return true;
  }



//------------------------------------------------------
public void init()
	{
	resize(460,360);
	setFont(font);
	imag=createImage(580,410);
  	g=imag.getGraphics();
	setBackground(Color.lightGray);
    setLayout(fl);
	add(cb1);
	add(cb2);
	add(cb3);

 		// (Graphics, x, y, delta, "unité". couleur, Tcourant,Tref);
   	temper=new metrix(g,30,60,5, "°C",Color.green,90,t);

   	resi=new metrix(g,350,160,5,""+'\u03A9',Color.yellow,1000,R25);

	// Track rows 125..265 map to 85..15 °C, so the starting value of 25 °C puts the knob at row
	// 245.
	cur=new curseurv(g,30,125,265,15,85,25,Color.green);
	}

//------------------------------------------------------
 public boolean mouseDrag(Event evt, int x ,int y)
   {
	if ( actifa && y >= cur.inf && y<= cur.sup)
		{cur.ybou = y; repaint();}
	return true;
   }
	}
