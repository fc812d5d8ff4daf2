import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class galvano extends Applet {

	Font arial = new Font("Helvetica",Font.BOLD,12);
	Font petit = new Font("Courier",Font.PLAIN,11);
	Image ima; 
	Graphics h;
	FlowLayout fl = new FlowLayout(FlowLayout.LEFT,20,10);
	Checkbox cb1 = new Checkbox("Vecteurs");

	curseurh curR;
	final double PI=3.1415926535897932384626433832795;
	int xd=20,yd=40,Ra=85,Rb=70,R=75,Rg=210,Rgr=200;
	double xmin,xmax,ymin,ymax,delx,dely;
	int larg=460,haut=460;
	int Xc=250, Yc=300;
	double phi=-PI/5.;
	double teta=0.05,alpha,rho;
	int[] X = new int [4];
	int[] Y = new int [4];
	int xei,yei,xef,yef,j;
	double xi,yi,xf,yf;
	String s;
	Color vert = new Color(0,128,0);
	boolean actifa; 		// si curseur R a été saisi
	boolean vec;
	int Xs,Ys; 	

	 
// utilitaire     
  public String format(double v,int n) {
    // Truncates instead of rounding, then pads with zeros: format(0.5,5) gives "0.500" and
    // format(1.2345,4) gives "1.23".
    String s=Double.toString(v);
    if (s.length()>n) s=s.substring(0,n);
    while (s.length()<n) s=s+"0";
    return s;
  }
      
  /**
   * w and ha are the right and bottom coordinates, not a width and height. Dark top and left edges
   * with light bottom and right edges, two pixels wide, give a sunken frame.
   */
  void cadre3D(int x,int y,int w,int ha) {
    Color blanc = new Color(230,230,230);
    Color gris = new Color(130,130,130);
    h.setColor(gris);
    h.drawLine(x,y,w,y);
    h.drawLine(x,y+1,w-1,y+1);
	h.drawLine(x,y,x,ha);
	h.drawLine(x+1,y,x+1,ha-1);
    h.setColor(blanc);
	h.drawLine(x,ha,w,ha);			// trait bas
	h.drawLine(w,y+1,w,ha);			// trait droit
	h.drawLine(x+1,ha-1,w,ha-1);
	h.drawLine(w-1,y+2,w-1,ha);
  }
     
  
	public void paint(Graphics g) {
	int a1=(int)(R*Math.cos(phi-teta)),b1=(int)(R*Math.sin(phi-teta));
	int a2=(int)(R*Math.cos(phi+teta)),b2=(int)(R*Math.sin(phi+teta));
	int i,a3,b3;
	h=ima.getGraphics();		// contexte graphique rapide pour le calcul
	h.setColor(Color.lightGray);
	// The whole offscreen image is cleared here, so every element below must be redrawn on each
	// paint.
	h.fillRect(0,0,size().width,size().height); 
	h.setColor(Color.black);	// curseur du courant
	curR.dessine();
	phi=curR.val;
	h.drawString("Courant (µA)",60,430);
	h.setColor(Color.gray);
	h.fillRect(Xc-200,Yc-80,400,160);
	h.setColor(Color.lightGray);
	h.fillOval(Xc-Ra,Yc-Ra,2*Ra,2*Ra);
	h.setColor(Color.gray);
	h.fillOval(Xc-Rb,Yc-Rb,2*Rb,2*Rb);
	// Points 2 and 3 mirror points 0 and 1 through the centre, so the coil is a thin frame at
	// angle phi, about R*sin(teta) = 3.7 px thick on each side.
	X[0]=Xc+a1;X[1]=Xc+a2;X[2]=Xc-a1;X[3]=Xc-a2;
	Y[0]=Yc-b1;Y[1]=Yc-b2;Y[2]=Yc+b1;Y[3]=Yc+b2;
	h.setColor(Color.blue);	// bobinage
	h.drawPolygon(X,Y,4);
	// aiguille
	a1=(int)(Rg*Math.cos(phi+PI/2.));
	b1=(int)(Rg*Math.sin(phi+PI/2.));
	h.drawLine(Xc,Yc,Xc+a1,Yc-b1);
	h.setColor(Color.black);
	h.drawArc(Xc-Rgr,Yc-Rgr,2*Rgr,2*Rgr,30,121);
	h.setFont(petit);
	i=30;
	// Ticks run every 10 degrees from 30 to 150, and every second one is labelled j = 135 - 1.5*i:
	// 30 gives 90, 90 gives 0, 150 gives -90. The same j places the matching mark of the lower
	// scale at x = Xc+j.
	do {
		alpha=PI*i/180.;
		a1=Xc+(int)(Rgr*Math.cos(alpha));
		b1=Yc-(int)(Rgr*Math.sin(alpha));
		a2=Xc+(int)((Rgr-10.)*Math.cos(alpha));
		b2=Yc-(int)((Rgr-10.)*Math.sin(alpha));
		h.drawLine(a1,b1,a2,b2);
		a1=Xc-3*i/2+135;
		if ((i-30)%20==0) {
			j=-3*i/2+135;
			h.drawString(""+j,a2,b2+10);
			h.drawLine(a1,420,a1,425);
			h.drawString(""+j,a1-7,410); 
			}
		else 
			h.drawLine(a1,425,a1,423);
		i=i+10;
	} while (i<=150);
// courant
	h.setColor(Color.red);
	// The length grows with 40*phi, so the arrow vanishes at zero deflection and turns round when
	// phi changes sign.
	a1=(int)(40*phi*Math.cos(phi)); 		// composantes du vecteur 
	b1=(int)(40*phi*Math.sin(phi));
	h.drawLine(Xc,Yc,Xc-a1,Yc+b1);
	h.fillOval(Xc-a1-2,Yc+b1-2,4,4);
	h.setFont(arial);
	h.drawString("N",90,300);
	h.drawString("S",410,300);
// lignes de champ magnétique
		h.setColor(Color.cyan);
		// The spiral follows rho = 1.3*alpha, with its start angle offset by phi so that it turns
		// with the coil. With phi = -PI/5 it runs from rho about 7.3 to about 31 units, in 0.3 rad
		// segments.
		alpha=2*PI+phi-teta;
		rho=1.3*alpha;
		xi=rho*Math.cos(alpha); yi=rho*Math.sin(alpha);
		while (alpha < 7.5*PI) {
			alpha=alpha+0.3;
			rho=1.3*alpha;
			xf=rho*Math.cos(alpha);
			yf=rho*Math.sin(alpha);
			droite(xi,yi,xf,yf);
			xi=xf;yi=yf;
		}
// point central
		h.fillOval(252,327,8,8);
// vecteur champ B1,B2 dans le plan de la cadre			
	if (vec) {				// composantes selon x et y avec phi
		h.setColor(vert);
		a1=(int)(R*Math.cos(phi));
		b1=(int)(R*Math.sin(phi));
		a2=(int)(110*Math.cos(phi)); 		// composantes du vecteur 
		b2=(int)(110*Math.sin(phi));
		a3=(int)(35*Math.cos(phi));		// composantes du vecteur en bas
		b3=(int)(35*Math.sin(phi));
		h.drawLine(Xc+a1,Yc-b1,Xc+a2,Yc-b2);		// vecteur + en haut
		h.fillOval(Xc+a2-2,Yc-b2-2,4,4);
		h.drawLine(Xc-a1,Yc+b1,Xc-a1+a3,Yc+b1-b3);	// vecteur - en bas
		h.fillOval(Xc-a1+a3-2,Yc+b1-b3-2,4,4);
		h.drawString("B",Xc+a2+4,Yc-b2+4);
// vecteurs force sur les deux côtés du cadre
		h.setColor(Color.magenta);
		// The forces stand at right angles to the coil sides, with length 50*phi and opposite
		// directions on the two sides, so they form a couple that reverses with phi.
		a2=Xc+a1+(int)(50*phi*Math.cos(phi+PI/2.)); 		// composantes du vecteur 
		b2=Yc-b1-(int)(50*phi*Math.sin(phi+PI/2.));
		a3=Xc-a1+(int)(50*phi*Math.cos(phi-PI/2.));		// composantes de la force 
		b3=Yc+b1-(int)(50*phi*Math.sin(phi-PI/2.));
		h.drawLine(Xc+a1,Yc-b1,a2,b2);		// vecteur en haut
		h.fillOval(a2-2,b2-2,4,4);
		h.drawLine(Xc-a1,Yc+b1,a3,b3);		// vecteur en bas
		h.fillOval(a3-2,b3-2,4,4);
		h.drawString("F",a2+4,b2+4);
	}
	
		cadre3D(xd-3,yd,480,yd+420);
		g.drawImage(ima,0,0,Color.white,this);
		h.dispose();

		showStatus("A. B. Martin 06-2005");
	}

	// Saisie des curseurs à la souris
    public boolean mouseUp(Event evt, int x, int y) {
		// x>inf-1 && x<sup+1 accepts inf..sup inclusive. Releasing clears the grab, so later drags
		// are ignored.
		if (actifa && x>curR.inf-1 && x<curR.sup+1) {
			curR.xbou=x;
			repaint();
		}
		actifa=false;
	   return true;                  
    }  
// libérer la mémoire stockée par Applet.createImage()
	public void destroy() {
		h.dispose();
		ima.flush();
	}
	
// Tracé de segments en unités graphiques
	void droite(double xi,double yi, double xf,double yf) {
		// With xmin -230, delx 460 and larg 460 one unit is one pixel, so x maps to 250+x = Xc+x
		// and y to 300-y = Yc-y; the spiral is therefore centred on the pivot.
		xei=xd+(int)(larg*(xi-xmin)/delx);
		yei=70+(int)(haut*(ymax-yi)/dely);
		xef=xd+(int)(larg*(xf-xmin)/delx);
		yef=70+(int)(haut*(ymax-yf)/dely);
		h.drawLine(xei,yei,xef,yef);
	}	

	/**
	 * There is no background clear, since paint covers the whole area with the offscreen image.
	 */
	public void update(Graphics g) {paint(g);}

// gestion des checkbox
	public boolean action(Event event,Object obj) {
		if (event.target==cb1) {
			vec=!vec;
			repaint(); return true;
		}
		else 
			return super.action(event,obj);
	}

// Saisie des curseurs à la souris
    public boolean mouseDown(Event evt, int x, int y) {
	Rectangle rect=new Rectangle(curR.X[4],curR.Y[0],6,15);
	// Only a press on the 6x15 knob area arms dragging.
	if (rect.inside(x,y)) actifa=true;
	Xs=x; Ys=y;
	repaint();
	return true;                  
    }    

	public void init() {
		setBackground(Color.lightGray);
      	ima=createImage(size().width,size().height);  
      	h=ima.getGraphics();		// contexte graphique rapide pour le calcul 
		setLayout(fl);
		setFont(arial);
		add(cb1);
		// The cursor is built on h, so the offscreen image and h must exist first.
		curR=new curseurh(h,427,160,340,-PI/3.,PI/3.,phi,Color.green);
// echelles de sortie
		xmin=-230;xmax=230;
		ymin=-230;ymax=230;
		delx=xmax-xmin;
		dely=ymax-ymin;

	}

    public boolean mouseDrag(Event evt, int x, int y) {
		if (actifa && x>curR.inf-1 && x<curR.sup+1) {
			curR.xbou=x;
			repaint();
		}
	   return true;                  
    }

}	// fin de la classe galvano
