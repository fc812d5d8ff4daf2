/*
 * An applet that simulates a potentiometer of Rp = 1000 Ω fed by E = 10 V, with a load resistance
 * chosen from a list placed across its lower part R2. init must run first: it builds the offscreen
 * image whose Graphics is kept in the field g, which every drawing method uses. Pressing on the
 * cursor arms dragging, and dragging or releasing inside yinf..ysup moves ybou and repaints. paint
 * then calls curseur to recompute k, R1, R2, i1, v and i2, shows them through volt, and copies the
 * image to the screen.
 */
import java.applet.Applet;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;
import java.math.BigDecimal;

public class potar extends Applet {
	private FlowLayout fl = new FlowLayout(FlowLayout.CENTER, 10, 3);
	private Choice choix = new Choice();
	private Label lb = new Label("Charge");
	Image imag;
	Graphics g;
	Font font=new Font("TimesRoman",Font.PLAIN,11);
	final int	larg=400;
	final int	haut=370;
	final int	xbou=140;
	final int 	larb=10;
	boolean		actif;
	double 		k,Ru;
	double[] 	R={100,1000,10000,100000};
	double i1,i2,v,E=10,Rp=1000,R1,R2,Re;
	String		s,s1=(new Character((char)937)+"");
	int[] 		X=new int[5];
	int[]		Y=new int[5];
	int 		ysup=290,yinf=140,ybou;
	
	FontMetrics	fm;
	
	

	public void curseur(){  // tracé du curseur
		Y[0]=ybou-3;Y[1]=Y[0];Y[2]=ybou;Y[3]=ybou+4;Y[4]=Y[3];
		g.setColor(Color.yellow);
		g.fillRect(110,yinf-5,larb+15,ysup-yinf+10);
		g.setColor(Color.black);
		g.drawRect(110,yinf-5,larb+15,ysup-yinf+10);
		// k is 0 at ysup (290) and 1 at yinf (140); for example ybou = 215 gives k = 0.5, R2 = R1
		// = 500, and with Ru = 100 this gives Re ≈ 83.33, i1 ≈ 17.14 mA, v ≈ 1.43 V and i2 ≈ 14.29
		// mA.
		k=1.*(ybou-ysup)/(yinf-ysup);
		if(k<=0) k=0;		
		R2=k*Rp;R1=Rp-R2;
		Re=Ru*R2/(Ru+R2);		//calcul i1, i2 et Uab=v
		i1=E/(R1+Re);v=Re*i1;i2=v/Ru;
		// Currents are converted from amperes to milliamperes for display only.
		i1*=1000;i2*=1000;
		g.setColor(Color.blue);
		g.fillPolygon(X,Y,5);
		s="k = "+format(k,6,3);
		g.setColor(Color.black);
		g.drawPolygon(X,Y,5);
		g.drawString(s,140,ysup+20);
	}
	public String format(double x,int longueur,int decimales)
	{	int q=1,i;
		String a=BigDecimal.valueOf(x).toPlainString();
		// A number with a point that is longer than decimales+3 characters is cut, not rounded,
		// after decimales digits, so "17.142857" becomes "17.142"; any other string is only cut to
		// longueur characters.
		i=(a.indexOf(".")==-1)?0:1;if(a.length()<=(decimales+3))i=0;
		if(i==q)
			a=a.substring(0,a.indexOf(".")+decimales+q);
		else
		{	if(a.length()>longueur) a=a.substring(0,longueur);
		}
		return a;
	}
	public void cadre3D(int x,int y,int w,int h)
	{
		Color	blanc=new Color(230,230,230),gris=new Color(130,130,130);
		g.setColor(gris);
		// w and h are the right and bottom coordinates, not sizes; gray top-left and light
		// bottom-right edges give a sunken frame.
		g.drawLine(x,y,w,y);g.drawLine(x,y+1,w-1,y+1);g.drawLine(x,y,x,h);
		g.drawLine(x+1,y,x+1,h-1);
		g.setColor(blanc);
		g.drawLine(x,h,w,h);g.drawLine(w,y+1,w,h);
		g.drawLine(x+1,h-1,w,h-1);g.drawLine(w-1,y+2,w-1,h);
	}
	
	
	public void paint (Graphics screen) {
		
		g.clearRect(0,0,larg,haut);
		//Generateur, fils
		
		g.setColor(Color.blue);
		g.drawRect(53,50,70,270);
		g.drawOval(33,165,40,40);
		g.drawString("10 V",60,220);
		g.drawLine(123,320,330,320);
		g.drawLine(330,320,330,90);
		g.drawLine(330,90,200,90);
		g.drawLine(200,90,200,200);
		// This wire ends at the cursor tip (X[0], ybou), so it follows the slider.
		g.drawLine(200,200,X[0],ybou);
		g.drawLine(250,90,250,320);
		
		curseur();
		
		//résistance de charge
		g.setColor(Color.yellow);
		g.fillRect(318,195,24,100);
		g.setColor(Color.black);
		g.drawRect(318,195,24,100);
		
				
		// n = 1 draws a blue box in volts and n = 2 a red box in mA.
		volt(g,2,83,70,i1);volt(g,1,210,210,v); volt(g,2,290,125,i2);		
	
		g.setColor(Color.black);
		g.drawString("R1 = "+(int)R1+" "+s1+"   R2 = "+(int)R2+" "+s1,200,50);
		
		cadre3D(16,30,380,340);
		screen.drawImage(imag,0,0,Color.white,this);
		showStatus("P. Durand  10/1999");
	}	
	
	public boolean mouseUp (Event evt,int x , int y) {
		// A release inside the track commits the position; dragging is disarmed either way.
		if(actif && y>=yinf && y<=ysup)
		{
			ybou=y;
			actif=false;
			repaint();
		}
		actif=false;
		return true;
	}
	
	public void volt(Graphics gr,int n,int X,int Y,double v)
	{	
		s=format(v,6,3);
		fm=gr.getFontMetrics();
		switch(n){
		case 1: gr.setColor(Color.blue);s+=" V";
				break;
		case 2: gr.setColor(Color.red);s+=" mA";
		}
		gr.fillRect(X,Y,80,30);
		gr.setColor(Color.white);
		gr.fillRect(X+5,Y+5,70,20);
		gr.setColor(Color.black);
		gr.drawRect(X,Y,80,30);
		gr.drawRect(X+5,Y+5,70,20);
		int w=fm.stringWidth(s);
		// Centres the text in the 80-pixel-wide box.
		w=X+(80-w)/2;
		gr.drawString(s,w,Y+20);
	}
	
	/**
	 * Skips the default clear, since paint redraws the whole area from the image.
	 */
	public void update(Graphics screen)
	{
		paint(screen);
	}
	
	public boolean action(Event event,Object obj)
	{
		if(event.target==choix)
		{
			// List indexes match the order of the items added in init.
			Ru=R[choix.getSelectedIndex()];
			repaint();
		}
		return super.action(event,obj);
	}
	
	public boolean mouseDown (Event evt,int x , int y)
	{
		// The hit box covers the cursor body, x 140..150, from 3 px above to 5 px below ybou.
		Rectangle test=new Rectangle(140,ybou-3,larb,8);
		if(test.inside(x,y))
			actif=true;
		
		return true;
	}
	
	public void init()
	{
		resize(400,360);
		this.setFont(font);
		imag=createImage(400,370);
		g=imag.getGraphics();
		setBackground(Color.lightGray);
		choix.addItem("100 "+s1);
		choix.addItem("1 k"+s1);
		choix.addItem("10 k"+s1);
		choix.addItem("100 k"+s1);
		setLayout(fl);
		add(lb);
		add(choix);
		k=1;
		ybou=ysup-(int)(k*100);
		X[0]=xbou+10;X[1]=xbou;X[2]=X[1]-5;X[3]=X[1];X[4]=X[0];
		 Ru=R[0];
	}
	
	
	public boolean mouseDrag(Event evt,int x,int y)
	{
		
		if(actif && y>=yinf && y<=ysup)
		{
			ybou=y;
			repaint();
		}
		return true;
	}
	
}
