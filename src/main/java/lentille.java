/*
 * Simulates image formation by a thin lens, converging or diverging as chosen with two grouped
 * checkboxes, while the mouse drags the object bar along the axis. Positions are in units drawn at
 * 10 pixels each about the pixel origin (Xc, Yc), with y pointing up, and the image lies at xim =
 * X*f/(X+f). paint draws each frame into the off-screen image through h and then copies it, and
 * update skips clearing. droite leaves its last pixel endpoints in xei, yei, xef and yef, which
 * the lens routines read to place labels.
 */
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


public class lentille extends Applet{
	Image tamp;
	Graphics h;
	public FlowLayout fl = new FlowLayout(FlowLayout.CENTER,70,5);
	private CheckboxGroup bg   = new CheckboxGroup();
	private Checkbox cb1,cb2;
	Font cour  = new Font("Courier",Font.PLAIN,11);
	/**
	 * 1 selects the converging lens and 2 the diverging one; set by action.
	 */
	int flag = 1;
	int X0 = 600;
	int Y0 = 360;
	int Xc = 320;
	int Yd = 30;
	int Yc = 210;
	int Xd = (640-X0)/2;
	double f,X,Y,xim;
	int xei,yei,xef,yef;
	boolean test;
	String s;
	Color rd = Color.red;
/**
 * Draws a dashed line pixel by pixel with integer Bresenham stepping, swapping c1 and black every
 * n pixels, so n = 4 gives four red pixels, then four black. The end pixel is not plotted.
 */
public void tiret(Graphics g, double xd, double yd, double xf, double yf,Color c1, int n){
	double ec = 10.0;
	Color aux, c2 = Color.black;
	g.setColor(c1);
	int xa = (int)(Xc + xd*ec);
	int ya = (int)(Yc - yd*ec);
	int xb = (int)(Xc + xf*ec);
	int yb = (int)(Yc - yf*ec);
	int x = xa;
	int y = ya;
	int ct =0;
	g.drawLine(x,y,x,y);
	int xi = xa<xb? 1:-1;
	int yi = ya<yb? 1:-1;
	int dx=Math.abs(xa-xb);
	int dy=Math.abs(ya-yb);
   // Steps one pixel per iteration along the longer axis, with cu carrying the error and starting
   // at half. For dx = 10 and dy = 4, cu goes 5, 9, then 13 back to 3, so y moves on the second
   // step.
   if (dx>dy){
	int cu =  dx/2;
	for (int i = 1; i<dx; i++){
		x += xi;
		cu += dy;
		ct += 1;
		if (cu>=dx) {
			cu -= dx;
			y += yi;
			}
		if (ct==n) {
			ct = 0;
			aux = c1;
			c1  = c2;
			c2  = aux;
			g.setColor(c1);
		}
			g.drawLine(x,y,x,y);
		}
		return;
	}
	else {
	int cu =  dy/2;
  	for (int i = 1; i<dy; i++){
	   y += yi;
	   cu += dx;
	   ct += 1;
	   if (cu>=dy){
		   cu -= dy;
		   x  += xi;
		   }
	   if (ct==n) {
       	  ct = 0;
		  aux = c1;
		  c1  = c2;
	      c2  = aux;
	      g.setColor(c1);
      }
		g.drawLine(x,y,x,y);
		}
		return;
	}
}
/**
 * Truncates the decimal text of r to d digits after the point, without rounding; with d = 1,
 * -7.142857... becomes -7.1. Text with no point, such as -Infinity when X+f is zero, is cut to n
 * characters, giving -Infi.
 */
public String format(double r,int n, int d){
	d++;
	String s = Double.toString(r);
		if(s.indexOf(".")!=-1) s = s.substring(0,s.indexOf(".")+d);
		else
		if(s.length()>n) s = s.substring(0,n);
	return s;
}
public void objet(Graphics g, double x, double y){
	int xe = (int)(Xc + x*10);
	int ye = (int)(Yc - y*10);
	g.setColor(Color.yellow);
	g.drawLine(xe-1,Yc,xe-1,ye);
	g.drawLine(xe,Yc,xe,ye);
	g.drawLine(xe+1,Yc,xe+1,ye);
	g.drawString("A",xe,228);
}


/**
 * Draws the diverging lens (f = -10) with focal ticks at each multiple of 10 from -30 to 30, then
 * the object, the rays for the case X falls in, and the cyan image bar. For X from -0.3 to 0.3,
 * only the bar is drawn.
 */
public void divergente(Graphics g){
int i;
	f  = -10.0;
	droite(g, 0.0,-10.0, 0.0,10.0);
	g.drawString("S",xei+5,228);
	droite(g,-0.5, 10.5, 0.0,10.0);
	droite(g,+0.5, 10.5, 0.0,10.0);
	droite(g,-0.5,-10.5, 0.0,-10.0);
	droite(g,+0.5,-10.5, 0.0,-10.0);
	i = -3;
	do{
		droite(g,i*f,-0.3,i*f,+0.3);
	}
	while(++i<4);
	g.drawString("F",420,228);
	g.drawString("F'",220,228);
	objet(g,X,Y);
	// The object is in the focal plane and the image is at infinity, so the rays are drawn
	// parallel and the method returns before the image bar is drawn.
	if(X+f==0) {
	   	  xim = X*f/(X+f);
	   	  g.setColor(Color.red);
		  droite(g,-30,Y,0.0,Y);
		  droite(g,0.0,Y,30,4*Y);
		  droite(g,-30,-3*Y,30,3*Y);
		  tiret(g,0.0,Y, X,Y,rd,4);
		  tiret(g,0.0,Y, -30,-2*Y,rd,4);
  	 droite(g, 0,Y,-30,-2*Y);
	 return;
	}
	xim = X*f/(X+f);
	double yim = (X != 0)? Y*xim/X:Y;
	if(X<-0.3) {
    	g.setColor(Color.red);
		droite(g,X,Y,0,Y);
		droite(g,0.0,Y,30,4*Y);
		droite(g,X,Y,30,30*Y/X);
     	tiret(g,0.0,Y, -30,-2*Y,rd,4);
	}
	// Virtual object between the lens and the point at -f = 10: the image is real and lies on the
	// right.
	if(X>0.3 && X<-f) {
    	g.setColor(Color.red);
	    droite(g,-30,Y,0,Y);
	    droite(g,0.0,Y,30,4*Y);
	   	if(xim<30)droite(g,-30,-30*Y/X,xim,yim);
		else  droite(g,-30,-30*Y/X,30,30*Y/X);
		tiret(g,0.0,Y, X,Y,rd,4);
		tiret(g,0.0,Y, -30,-2*Y,rd,4);
	}
	// A virtual object beyond that point gives a virtual image on the left, so the ray traced back
	// through the lens is dashed and stops at -30.
	if(X>-f) {
		g.setColor(Color.red);
		droite(g,-30,Y,0,Y);
		droite(g,30,30*yim/xim,-30,-30*yim/xim);
	    droite(g,0.0,Y,30,4*Y);
		tiret(g,0.0,Y, X,Y,rd,4);
	    if(xim>-30) tiret(g,0.0,Y, xim,yim,rd,4);
	    else        tiret(g,0.0,Y, -30,-2*Y,rd,4);
	}
	g.setColor(Color.cyan);
	droite(g,xim,0.0,xim,yim);
	g.drawString("A'",xei,228);
}


/**
 * Same construction for the converging lens (f = 10). With the initial X = -25 and Y = 4.5, xim =
 * -250/-15 ≈ 16.7 and yim ≈ -3.0, a real inverted image.
 */
public void convergente(Graphics g){
int i;
	f  = 10.0;
	droite(g, 0.0,-10.0, 0.0, 10.0);
	g.drawString("S",xei+5,228);
	droite(g, -0.5, 9.0, 0.0, 10.0);
	droite(g,  0.5, 9.0, 0.0, 10.0);
	droite(g, -0.5,-9.0, 0.0,-10.0);
	droite(g,  0.5,-9.0, 0.0,-10.0);
    i = -3;
    do{
    	droite(g, i*f,-0.3,i*f,0.3);
    }
    while(++i<4);
    g.drawString("F'",420,228);
    g.drawString("F", 220,228);
    objet(g, X, Y);
    if(X+f==0) {
	    xim = X*f/(X+f);
	    g.setColor(Color.red);
	    droite(g,X,Y, 0,Y);
	    droite(g,X,Y, 30,-3*Y);
	    droite(g,0.0,Y, 30,-2*Y);
	    return;
	}
    xim = X*f/(X+f);
    double yim = (X != 0)? Y*xim/X:Y;
    // Real object beyond F: the rays meet at the image unless it lies past the right edge at 30,
    // in which case they are drawn to the edge instead.
    if(X+f<0) {
    	g.setColor(Color.red);
	    droite(g,X,Y,0,Y);
	    if(xim<30) {
	    	droite(g, 0,Y,xim,yim);
	    	droite(g, X,Y,xim,yim);
		}
	    else {
	    	droite(g,0.0,Y, 30,-2*Y);
	    	droite(g,X,Y, 30,30*Y/X);
		}
	}

    // Object between F and the lens: the image is virtual and on the left, so the rays' backward
    // extensions are dashed.
    if(X>-f && X<-0.3) {
    	g.setColor(Color.red);
	    droite(g,X,Y,0,Y);
	    droite(g,X,Y, 30,30*Y/X);
	    droite(g,0.0,Y, 30,-2*Y);
	    if(xim>-30) {
	    	tiret(g,X,Y,   xim,yim,rd,4);
	    	tiret(g,xim,yim, 0.0,Y,rd,4);
		}
		else {
	    	tiret(g,-30,4*Y,0.0,Y,rd,4);
	    	tiret(g,X,Y, -30, -30*Y/X,rd,4);
		}
  	}

    if(X>0.3) {
	    g.setColor(Color.red);
        droite(g,-30,Y, 0,Y);
	    droite(g,xim,yim, -30,-30*yim/xim);
	    droite(g,0,Y, xim,yim);
	    tiret(g,0,Y,  X,Y,rd,4);
	    tiret(g,xim,yim,   X,Y,rd,4);
	}
	g.setColor(Color.cyan);
	droite(g,xim,0,xim,yim);
	g.drawString("A'",xei+3,228);
}


/**
 * Sunken frame, dark above and left and light below and right; w and h are right and bottom
 * coordinates, and h shadows the buffer field.
 */
public void cadre3D(Graphics g, int x, int y, int w, int h){
	Color blanc  = new Color(230, 230, 230);
	Color gris   = new Color(130, 130, 130);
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


	public void droite(Graphics g,double xi, double yi, double x,double y){
		double ec = 10;
		xei = (int)(Xc + xi*ec);
		yei = (int)(Yc - yi*ec);
		xef = (int)(Xc + x*ec);
		yef = (int)(Yc - y*ec);
		g.drawLine(xei,yei,xef,yef);
	}
  	public void paint(Graphics g){
		h.setColor(Color.lightGray);
		h.fillRect(0,0,640,400);
		h.clipRect(Xd-1, Yd-1,X0+2, Y0+2);
		h.setColor(Color.black);
		h.fillRect(Xd-1,Yd-1,X0+2,Y0+2);
		h.setColor(Color.white);
		droite(h,-30.0, 0, 30, 0);

	    FontMetrics fm =  h.getFontMetrics();
		s = "Glisser l'objet avec la souris";
		int w = fm.stringWidth(s);
		w = (640-w)/2;
		h.drawString(s,w,370);

   		switch(flag) {
   		case 1: convergente(h);break;
   		case 2: divergente(h);break;
		}
		if(X<=0)s = "Objet réel";
		else    s = "Objet virtuel";
		s = s+"  SA = "+format(X,5,1)+" cm";
		h.setColor(Color.yellow);
		h.drawString(s,30,50);

		if(xim>=0)s = "Image réelle";
		else      s = "Image virtuelle";
		s = s+"  SA' = "+format(xim,5,1)+" cm";
		h.setColor(Color.cyan);
		h.drawString(s,340,50);

		cadre3D(h,Xd-1,Yd-1,X0+Xd,Y0+Yd);
		g.drawImage(tamp,0,0,Color.lightGray,this);
		showStatus("P. Martin     09/1999");
	}
    public void destroy(){
    	h.dispose();
	    tamp.flush();
	}
  	public void update(Graphics g){
		paint(g);
	}
	public boolean action(Event evt, Object arg){
		if (evt.target.equals(cb1)) 	flag = 1;
		else
		if (evt.target.equals(cb2)) flag = 2;
		else
		return super.action(evt, arg);
		repaint();
		return true;
	}

	public boolean mouseDown(Event evt, int x, int y){
  		// The press must fall within one pixel of the bar's column, between its top and the axis,
  		// so only a bar above the axis can be grabbed.
  		int refx = (int)(Xc + X*10);
		int refy = Yc - (int)(Y*10);
		if(x<=refx+1 && x>=refx-1 && y<Yc && y>refy) test = true;
		else test = false;
		return true;
	}
	public boolean mouseDrag(Event evt, int x, int y){
	   if(test) {
			// Pixel to units: x = 100 gives X = -22.0, and x below 25 or above 610 clamps X to
			// -29.5 or 29.5.
			X =(x - Xc)/10.0;
    		if(x<25) X=-29.5;
    		if(x>610) X=29.5;
			repaint();
		}
		return true;
	}
	public boolean mouseUp(Event evt, int x, int y){
		if(test) {
			X =(x-Xc) /10.0;
    		if(x<25) X=-29.5;
			if(x>610) X=29.5;
			repaint();
			test = false;
		}
		return true;
	}
	public void init(){
		resize(640,400);
		setFont(cour);
		setLayout(fl);
		setBackground(Color.lightGray);
   		tamp = createImage(640,400);
   		h = tamp.getGraphics();
		add(cb1=new Checkbox("Convergente",bg,true));
		add(cb2=new Checkbox("Divergente", bg,false));
		X=-25;Y=4.5;

	}
}
