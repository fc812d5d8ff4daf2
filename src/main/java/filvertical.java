/*
 * Plots the magnetic field of Nf parallel wires crossing the drawing plane, placed evenly on a
 * circle or as one wire at the origin. It draws either contour lines of the field strength, field
 * arrows, or both. The +/- buttons and the checkboxes change Nf or mode, call initTrace to place
 * the wires, then repaint. paint redraws everything into the off-screen image tampon through h,
 * and droite turns world coordinates into pixels, leaving the pixel ends in xei..yef. Both
 * niveaux/Cniveau and vecteurs compute only the first quadrant and draw mirrored copies, which
 * matches the symmetry of the wire layouts the buttons can reach; f supplies the field and leaves
 * its components in Bx and By.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class filvertical extends Applet implements ItemListener,ActionListener {

final double PI=3.141592653589793;
Image tampon;
Graphics h;

Font font=new Font("TimesRoman",Font.BOLD,12);
Font bold=new Font("Courier",Font.BOLD,18);
FlowLayout fl=new FlowLayout(FlowLayout.LEFT,25,5);
Label lb=new Label("Nombre de fils :");
TextField tf=new TextField();
Button btplus=new Button("+");
Button btmoins=new Button("-");
CheckboxGroup cbg=new CheckboxGroup();
Checkbox cbv=new Checkbox("Vecteurs",cbg,false);
Checkbox cbn=new Checkbox("Niveaux",cbg,true);
Checkbox cbd=new Checkbox("Ensemble",cbg,false);

Cursor norm=new Cursor(Cursor.DEFAULT_CURSOR);
Cursor wait=new Cursor(Cursor.WAIT_CURSOR);

Color bleu=new Color(0,0,128);
Color vert=new Color(0,128,0);
Color cyan=new Color(0,128,128);
Color rouge=new Color(128,0,0);
Color magenta=new Color(128,0,128);
Color jaune=new Color(240,240,0);
/**
 * Eleven colours; niveaux uses the first ten, one per contour level.
 */
Color[] coul={bleu,vert,cyan,rouge,magenta,jaune,Color.blue,
              Color.green,Color.magenta,Color.red,Color.cyan};

double xmin=-10,ymin=-10,ymax=10,xmax=10;	// xmax=-xmin donne un centre du dessin en Xd+Large/2
/**
 * pas is the grid cell size read by Cniveau and by every Dr method; delx and dely are the world
 * width and height used by droite.
 */
double Xi,Yi,pas,delx,dely;
/**
 * large and haut start as the applet size and lose 80 in init to become the plot size in pixels;
 * Xd and Yd offset the plot from the top-left corner.
 */
int large,haut,Xd=40,Yd=50;
/**
 * Pixel end points of the last droite call; paint and vecteurs read them to place dots.
 */
int xei,yei,xef,yef;
/**
 * Nf is the wire count, kept between 1 and 16 to fit X and Y; mode 1 draws contours, 2 arrows, 3
 * both.
 */
int Nf=1,mode=1;
/**
 * Bx and By are overwritten by every call to f and hold the field components at the last point
 * evaluated.
 */
double X[]=new double[16],Y[]=new double[16],a=3,Bx,By;
	
/**
 * Each Dr method draws one contour segment in the cell of size pas whose lower-left corner is
 * (x,y), placing each end where the value changes sign by linear interpolation along an edge, then
 * repeats it in the other three quadrants. Here the curve crosses the bottom edge and the left
 * edge, and the values at corners A, C and B arrive as A, B and C. Example with pas=0.2, A=-0.1
 * and B=0.3: d=0.2*(-0.1)/0.4=-0.05, so R=x+0.05, a quarter of the way along the edge.
 */
void DrAB_AC(double x, double y, double A, double B, double C)
	{	double R,r,d;
		d=pas*A/(B-A); R=x-d;		// AB separe
		d=pas*A/(C-A); r=y-d;		// AC separe
		droite(x,r,R,y);			// DrAB
		// Copies through the origin, across the y axis and across the x axis, in that order.
		droite(-x,-r,-R,-y);		
		droite(-x,r,-R,y);			// DrAC
		droite(x,-r,R,-y);
	}

/**
 * Segment from the bottom edge to the right edge; B and C hold the values at corners C and D, so r
 * lies on the right side at x+pas.
 */
void DrAB_BD(double x, double y, double A, double B, double C)
	{	double R,r,d;
		d=pas*A/(B-A); R=x-d;		// AB separe
		d=pas*B/(C-B); r=y-d;		// BD separe
		droite(R,y,x+pas,r);			// DrAB
		droite(-R,-y,-(x+pas),-r);		
		droite(-R,y,-(x+pas),r);		// DrBD
		droite(R,-y,x+pas,-r);
	}

/**
 * Segment from the bottom edge to the top edge; C and D hold the values at corners B and D, so r
 * is where the top side y+pas changes sign.
 */
void DrAB_CD(double x, double y, double A, double B, double C, double D)
	{	double R,r,d;
		d=pas*A/(B-A); R=x-d;		// AB separe
		d=pas*C/(D-C); r=x-d;		// CD separe
		droite(R,y,r,y+pas);			// DrAB
		droite(-R,-y,-r,-(y+pas));
		droite(-R,y,-r,y+pas);
		droite(R,-y,r,-(y+pas));
	}


/**
 * Segment from the left side at x to the right side at x+pas; Y interpolates between the values
 * passed as A and C, and y2 between those passed as B and D.
 */
void DrAC_BD(double x, double y, double A, double B, double C, double D)
	{	double Y,y2,d;
		d=pas*A/(C-A); Y=y-d;		// AC separe
		d=pas*B/(D-B); y2=y-d;		// BD separe
		droite(x,Y,x+pas,y2);		// DrAC
		droite(-x,-Y,-(x+pas),-y2);		
		droite(-x,Y,-(x+pas),y2);		// DrBD
		droite(x,-Y,x+pas,-y2);
	}

/**
 * Segment from the left edge to the top edge; called with the values at A, B and D, so R lies on
 * the left side and r on the top side.
 */
void DrAC_CD(double x, double y, double A, double B, double C)
	{	double R,r,d;
		d=pas*A/(B-A); R=y-d;		// AB separe
		d=pas*B/(C-B); r=x-d;		// BC separe	
		droite(x,R,r,y+pas);			// DrAC
		droite(-x,-R,-r,-(y+pas));
		droite(-x,R,-r,y+pas);
		droite(x,-R,r,-(y+pas));
	}

/**
 * Segment from the top edge to the right edge; called with the values at C, B and D, so R lies on
 * the top side and r on the right side.
 */
void DrBD_CD(double x, double y, double A, double B, double C)
	{	double R,r,d;
		d=pas*B/(C-B); R=x-d;		// CD separe
		d=pas*A/(C-A); r=y-d;		// BC separe
		droite(R,y+pas,x+pas,r);		// DrBD
		droite(-R,-(y+pas),-(x+pas),-r);
		droite(-R,y+pas,-(x+pas),r);
		droite(R,-(y+pas),x+pas,-r);
	}

/**
 * Cuts the decimal text of val to nf characters without rounding; for example, 0.303 with nf=3
 * gives "0.3".
 */
public String format(double val,int nf)
	{	String s=Double.toString(val); 
		if (s.length()>nf) s=s.substring(0,nf);
		return s;
	}

/**
 * Returns -1, 0 or 1; a value of exactly zero therefore counts as different from both signs in
 * Cniveau's corner tests.
 */
int Sgn(double z)
	{	int signe;
		if (z>=0) signe=1; else signe=-1;
		if (z==0) signe=0;	return signe;
	}

/**
 * Adds (-dy, dx)/r2 for each wire, a vector at right angles to the line from that wire with length
 * 1/r, and returns the length of the sum. Example: one wire at the origin and point (2,0) give
 * Bx=0, By=0.5 and a result of 0.5. A point closer than about 0.03 to a wire returns 0 at once,
 * leaving Bx and By partly summed.
 */
double f(double x, double y)
	{	double r2,dx,dy; Bx=0; By=0;
        	for (int i=0;i< Nf;i++) {
                	dx=x-X[i]; dy=y-Y[i];   r2=dx*dx+dy*dy;
                	if (Math.abs(r2)<0.001) return 0;
                	Bx=Bx-dy/r2; By=By+dx/r2;
        	}
        	return Math.sqrt(Bx*Bx+By*By);
	}

/**
 * Places the wires evenly on a circle of radius a, starting at angle 0; Nf=4 gives (3,0), (0,3),
 * (-3,0) and (0,-3), up to rounding.
 */
public void initTrace()
	{	double Phi,dphi;
		dphi=2*PI/Nf; Phi=0;
                for (int i=0;i< Nf;i++) {
                        X[i]=a*Math.cos(Phi); Y[i]=a*Math.sin(Phi);
                        Phi+=dphi;
                }
		if (Nf==1) { X[0]=0; Y[0]=0; } 	// 1 fil centre			
	}

/**
 * Maps world coordinates to pixels, with y flipped so that ymax is at the top. Example with a
 * 640-pixel applet (large=560, delx=20): x=0 gives 40+560*10/20=320.
 */
public void droite(double x1,double y1,double x2,double y2)
	{	xei=Xd+(int)(large*(x1-xmin)/delx);
 		yei=Yd+(int)(haut*(ymax-y1)/dely);
        	xef=Xd+(int)(large*(x2-xmin)/delx);
        	yef=Yd+(int)(haut*(ymax-y2)/dely);
        	h.drawLine(xei,yei,xef,yef);
	}

/**
 * Two dark lines on the top and left and two light lines on the bottom and right give a sunken
 * border.
 */
public void cadre3D(int x1,int y1,int x2,int y2) 
	{    	Color blanc=new Color(230,230,230);
		Color gris=new Color(130,130,130);
        	h.setColor(gris);
        	h.drawLine(x1,y1,x2,y1);
        	h.drawLine(x1,y1+1,x2-1,y1+1);
        	h.drawLine(x1,y1,x1,y2);
        	h.drawLine(x1+1,y1,x1+1,y2-1);
        	h.setColor(blanc);
        	h.drawLine(x1,y2,x2,y2);
        	h.drawLine(x2,y1+1,x2,y2);
        	h.drawLine(x1+1,y2-1,x2,y2-1);
        	h.drawLine(x2-1,y1+2,x2-1,y2);
	}

public void init()
{	setBackground(Color.lightGray);
 	setFont(font);
	setLayout(fl);
	large=getSize().width; haut=getSize().height;
	// The buffer is created at the full applet size before large and haut shrink, and h must exist
	// before any paint.
	tampon=createImage(large,haut);
	h=tampon.getGraphics();
	h.clipRect(Xd-2,Yd-2,565,565);

        delx=xmax-xmin; dely=ymax-ymin;
      	// From here on, large and haut are the plot width and height used by droite.
      	large-=80; haut-=80;
	add(lb);
	tf=new TextField("1"); add(tf); tf.setEditable(false);
	add(btplus); btplus.setFont(bold); btplus.addActionListener(this);
	add(btmoins); btmoins.setFont(bold); btmoins.addActionListener(this);
	// Nf starts at 1, so halving stays disabled until the first doubling.
	btmoins.setEnabled(false);
	add(cbn); cbn.addItemListener(this);
	add(cbv); cbv.addItemListener(this);
	add(cbd); cbd.addItemListener(this);
	initTrace();
}

public void paint(Graphics g)
{	h.setColor(Color.lightGray);
	// Clears the whole buffer, including the level labels written by niveaux.
	h.fillRect(0,0,640,640);
	h.setColor(Color.black);
	droite(xmin,0,xmax,0);			// Axe x
	droite(0,ymin,0,ymax);			// Axe y	
	// Tick marks 0.2 long at each unit from -10 to 10 on both axes.
	for (int i=-10;i<11;i++) {		// Graduations axe x et y
		droite(1*i,0.1,1*i,-0.1);
		droite(-0.1,1*i,0.1,1*i);
	}
	switch (mode) {
		case 1 : niveaux(); break;
		case 2 : vecteurs(); break;
		// Arrows are drawn first so the contour lines lie over them.
		case 3 : vecteurs(); niveaux();	break;
	}
	h.setColor(Color.red);			// position du fil(s)
	for (int i=0;i<Nf;i++) {
		// The zero-length line only fills xei and yei with the wire's pixel position for the red
		// dot.
		droite(X[i],Y[i],X[i],Y[i]); 
		h.fillOval(xei-3,yei-3,6,6);
	}	
	cadre3D(Xd-2,Yd-2,Xd+562,Yd+562);
	g.drawImage(tampon,0,0,this);	
	showStatus("A. B. Martin  04-2004, Révision 11-2005");
}

/**
 * Skips the default background clear, because the buffer covers the area and this avoids flicker.
 */
public void update(Graphics g)
	{	paint(g); }

public void itemStateChanged(ItemEvent e)
	{	if (e.getSource()==cbn) mode=1;
		else if (e.getSource()==cbv)  mode=2;
			else if (e.getSource()==cbd) mode=3;
		// Only mode has changed here, so initTrace places the wires where they already were.
		initTrace();
		repaint();
	}

public void destroy()
{      	h.dispose(); tampon.flush();
}

public void actionPerformed(ActionEvent event)
	{	if (event.getSource()==btplus) {	
			// Nf steps through 1, 2, 4, 8, 16; the button states keep it in that range, and the
			// clamp protects the 16-element arrays.
			Nf*=2;		
			if (Nf==16) btplus.setEnabled(false);
			if (Nf==2) btmoins.setEnabled(true);
			if (Nf>16) Nf=16;
		}
		else if (event.getSource()==btmoins) {
			// Halving mirrors the doubling branch: 16, 8, 4, 2, 1.
			Nf/=2;
			if (Nf==1) btmoins.setEnabled(false);
			if (Nf<16) btplus.setEnabled(true);
			if (Nf<1) Nf=1;
		}
		tf.setText(""+Nf);
		initTrace();
		repaint();
	}

/**
 * Ten levels: steps of 0.101 (0.101 to 1.01) when Nf is below 4, otherwise steps of 0.5 (0.5 to
 * 5.0). Each level gets its own colour, and its value is written at the left, 25 pixels apart.
 */
void niveaux()
	{	double zz=0,z=0;			
		// Must be set before Cniveau runs, since every Dr method reads pas.
		pas=0.2;
		for (int i=0;i<10;i++) {
			if (Nf<4) z+=0.101; else z+=0.5;	// Valeur du niveau z=B
            		h.setColor(coul[i]);
			setCursor(wait);
            		Cniveau(z);
			h.drawString(format(z,3),55,70+25*i); // coord. écran
			setCursor(norm);
        	}
	}

/**
 * Draws an arrow at each integer grid point of the first quadrant, with a dot at its tip, and
 * copies it by symmetry.
 */
void vecteurs()
	{	double x,y,p=1; 
            	h.setColor(Color.gray);
            	for (y=0;y<=ymax;y+=p) for (x=0;x<=xmax;x+=p) {
                	f(x,y);
			// Shrinks the arrows as more wires add up: Nf=4 divides by 2, Nf=16 by 8.
			if (Nf>1) {Bx/=0.5*Nf; By/=0.5*Nf;}
                    	if (Math.abs(Bx)>0.01|Math.abs(By)>0.01) {
				droite(x,y,x+Bx,y+By); h.fillOval(xef-2,yef-2,4,4); 
                         	// The copy through the origin is drawn for every layout.
                         	droite(-x,-y,-(x+Bx),-(y+By)); h.fillOval(xef-2,yef-2,4,4);				
				// Layouts other than two wires look the same after a quarter turn, so the arrow is
				// also turned 90 degrees both ways: (Bx,By) becomes (By,-Bx) and (-By,Bx).
				if (Nf!=2) {
                              		droite(y,-x,y+By,-(x+Bx)); h.fillOval(xef-2,yef-2,4,4); 
                              		droite(-y,x,-(y+By),x+Bx); h.fillOval(xef-2,yef-2,4,4); 
				} else if (y!=0 & x!=0) {
                              		droite(x,-(y),x+Bx,-(y+By)); h.fillOval(xei-2,yei-2,4,4); 
                            		droite(-x,y,-(x+Bx),y+By); h.fillOval(xei-2,yei-2,4,4); 
				}                                                 
                    	}
            	}
	}

/**
 * Marching squares over the first quadrant: each cell has corners A (x-pas,y), B (x-pas,y+pas), C
 * (x,y) and D (x,y+pas). The signs of f-z at the corners pick the two edges the level curve
 * crosses, and so the Dr method that draws it. Starting at 0.01 keeps the samples off the axes,
 * where wires can sit.
 */
void Cniveau(double z)
	{	int A,B,C,D;	double fA,fB,fC,fD,x;
		for (double y=0.01;y<ymax;y+=pas) {		
			x=0.01; fA=f(x,y)-z; A=Sgn(fA); fB=f(x,y+pas)-z; B=Sgn(fB);
			do {
                		x+=pas; fC=f(x,y)-z; C=Sgn(fC); fD=f(x,y+pas)-z; D=Sgn(fD);
                		if (A!=C) {
                    			// A and C differ, so the curve crosses the bottom edge; the first
                    			// other sign change found picks the second edge.
                    			if (A!=B) DrAB_AC(x-pas,y,fA,fC,fB); 
					else if (A!=D) DrAB_CD(x-pas,y,fA,fC,fB,fD); 
					else DrAB_BD(x-pas,y,fA,fC,fD);
				} else if (A!=B) {
					if (B!=D) DrAC_CD(x-pas,y,fA,fB,fD);
					else DrAC_BD(x-pas,y,fA,fC,fB,fD);
				} else if (A!=D) DrBD_CD(x-pas,y,fC,fB,fD);	
                		// The right corners become the left corners of the next cell, so each
                		// point is evaluated once per row.
                		A=C; fA=fC; B=D; fB=fD;
            		} while (x<xmax);		
        	}		
	}

}        


/* 		Documentation

Xd,Yd	distances des axes au bord de page
delx=xmax-xmin, dely=ymax-ymin
x est horizontal, y est vertical
xe=Xd+large*(x-xmin)/delx; ye=Yd+haut*(ymax-y)/dely

	A: pt (x-pas,y)
	B: pt (x-pas,y+pas)
	C: pt (x,y)
	D: pt (x,y+pas)
*/
