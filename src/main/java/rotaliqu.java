/*
 * Draws the free surface of liquid in a container spinning about a vertical axis, with the angular
 * speed set by the slider object curK. paint reads curK.val into w and computes the parabolic
 * profile into the polygon arrays X and Y. It fills that polygon and, when visible, draws the
 * weight, the horizontal component and their resultant at one point of the surface. The mouse
 * handlers move curK.xbou only after mouseDown has hit its knob. All drawing goes to the
 * off-screen image tamp, which init creates before curK because curK is built on it.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

// ROTATION D'UN LIQUIDE
 
public class rotaliqu extends Applet {
	 
	 Image tamp;
	 Graphics h;
	 FlowLayout fl=new FlowLayout(FlowLayout.LEFT,10,5);
	 Checkbox cb=new Checkbox("Forces");
	 Font cour=new Font("Courier",Font.PLAIN,12),
	 		small=new Font("TimesRoman",Font.PLAIN,10);
	 		
	 int Yc=420, Xc=200; //centre de la rotation
	 int n=23; //nombre de points sur le profil
	 double w=8.0; //vitesse angulaire en rd/s
	 double G=981; //acc. de pesanteur en cm/s2
	 double z,x;
	 /**
	  * Points 0–20 trace the parabola left to right at 10 px per cm; points 21 and 22 are the
	  * bottom corners that close the polygon.
	  */
	 int[] X=new int[n];
 	 int[] Y=new int[n];
 	 int Z0=200;
 	 int R=10;
 	 final double PI=Math.PI;
 	 int xi,yi,xf,yf;
 	 
 	 curseurh curK;
 	 boolean actifa; 
 	 boolean visible=true;
 	 Color vert=new Color(0,128,0);  
	 
	public String format(double r,int n) {
	String s=Double.toString(r);
		if(s.length()>n) s=s.substring(0,n);
		return s;
		}
	
	/**
	 * w and ha are the right and bottom coordinates, not sizes. Top and left edges are gray,
	 * bottom and right light, two pixels thick.
	 */
	public void cadre3D(int x,int y,int w,int ha) {
	Color blanc=new Color(230,230,230),gris=new Color(130,130,130);
		h.setColor(gris);
		h.drawLine(x,y,w,y);				
		h.drawLine(x,y+1,w-1,y+1);
		h.drawLine(x,y,x,ha);
		h.drawLine(x+1,y,x+1,ha-1);
		h.setColor(blanc);
		h.drawLine(x,ha,w,ha);
		h.drawLine(w,y+1,w,ha);
		h.drawLine(x+1,ha-1,w,ha-1);
		h.drawLine(w-1,y+2,w-1,ha);	
		}
	
	public void paint(Graphics g){
		double K=0.0;int i;	
		h.setColor(Color.lightGray);
		h.fillRect(0,0,size().width,size().height);  
		curK.dessine();
		w=curK.val;
		//dessin de la paroi et de l'eau
		K=w*w/(2*G);  z=20.0-K*R*R/2; 
		i=0;
		do {	//création de la parabole
		// i is the radius in cm; at w=8 the centre sits at Y≈236 and the rim (i=10) at Y≈204.
		Y[i+10]=(int)(Yc-K*10*i*i-z*10);
		Y[10-i]=Y[i+10]; 
		} while(++i<11); 
		h.setFont(cour);
		h.drawString("\u03C9 = "+format(w,4)+" Rd/s",40,450);
		h.setColor(Color.black);
		h.drawLine(98,70,98,Yc);
		h.drawLine(99,70,99,Yc);
		h.drawLine(300,70,300,Yc);
		h.drawLine(301,70,301,Yc);
		h.drawLine(98,Yc,301,Yc);
		h.drawLine(98,Yc+1,301,Yc+1);
		h.fillRect(190,420,21,40);//barre		
		h.setColor(Color.white);
		h.fillPolygon(X,Y,n);
		h.setColor(Color.red);
		h.drawOval(Xc+70,218,3,3); 
		h.drawOval(Xc-71,218,3,3);
		
		if(visible) {
			//flèche de la force
		xi=(int)(Math.random()*80);xi=60;
		// xi is in pixels here, so K·xi²/10 equals 10·K·(xi/10)², matching the profile scale.
		yi=(int)(Yc-K*xi*xi/10-z*10); //point de la surface libre
		// Both components are scaled by 1/23, so horizontal over vertical equals w²·r/G, the slope
		// of the surface. At w=8 and r=6 cm this gives about 16 px horizontally against 42 px
		// vertically.
		xf=Xc+xi+(int)(w*w*xi/230);xi=Xc+xi;
		yf=yi+(int)(G/23);	//estimation de l'échelle
		h.setColor(Color.gray);
		h.drawLine(xf,yi,xf,yf);
		h.drawLine(xi,yf,xf,yf);
		h.setColor(vert);
		h.drawLine(xi,yi,xi,yf); //estimation du poids
		h.setColor(Color.red);
		h.drawLine(xi,yi,xf,yf);//la force résultante
		h.setColor(Color.blue);
		h.drawLine(xi,yi,xf,yi);//composante horizontale
			}
				
		h.setFont(small);
		h.drawString("PLD 01-2005",330,475);
	 	cadre3D(20,45,380,460);
		g.drawImage(tamp,0,0,Color.lightGray,this); 		
		showStatus("P. L. Durand  1-2005");
		}
			
		public boolean mouseUp(Event evt, int x, int y) {
		// The new knob position is accepted only within curK.inf..curK.sup inclusive, and only
		// after a press landed on the knob.
		if(actifa&&x>curK.inf-1&&x<curK.sup+1) {curK.xbou=x; repaint();}
		actifa=false;
		return true;
		}	
	public void destroy() {
		h.dispose(); tamp.flush();
		}
	public void update(Graphics g) {
		paint(g);
		}			
	
	public boolean action(Event evt,Object arg) { 
	if(evt.target.equals(cb)) {visible=!visible; repaint(); return true;		
	}
	return super.action(evt,arg);
	}
	public boolean mouseDown(Event evt, int x, int y) {
	// The knob's 6×15 hit box is anchored at the slider's own X[4] and Y[0].
	Rectangle test=new Rectangle(curK.X[4],curK.Y[0],6,15);
		if((test.inside(x,y))) actifa=true;		
		return true;
		}
		
		public void init() {
	 	 setFont(cour);
		  setLayout(fl);
		  setBackground(Color.lightGray);
		  add(cb);
		  cb.setState(true);
		  tamp=createImage(size().width,size().height);	
		  h=tamp.getGraphics();	
		  curK=new curseurh(h,20,100,300,20.0,0.0,w,Color.green);		
		  int i=0;
		  do {	//abscisses des points du profil
			X[i+10]=(int)(Xc+10*i);
			X[10-i]=(int)(Xc-10*i);
			} while(++i<11); 
		// The bottom-right and bottom-left corners at Yc close the liquid polygon under the
		// parabola.
		X[21]=X[20];
		X[22]=X[0];
		Y[21]=Yc; Y[22]=Yc;
		}
		
		public boolean mouseDrag(Event evt, int x, int y) {
		if(actifa&&x>curK.inf-1&&x<curK.sup+1) {
		curK.xbou=x; repaint(); }
		return true;
		}					
}
