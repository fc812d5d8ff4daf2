/*
 * Simulates optical benches for measuring a lens focal length by autocollimation, the Bessel and
 * Silbermann methods, and the Badal method with a converging or diverging lens. The Choice sets
 * mode, and inittrace places the object, lenses and screen and draws a random focal length fx.
 * paint draws into the offscreen image tamp through h and hands off to autocol, bessel, silber or
 * badal for the current mode. These all go through droite, tiret and source, which turn bench
 * units into pixels as Xo+x*ecx and Yc-y*ecy and leave the last pixels in shared fields. A mouse
 * press near X starts a drag of X within Xinf..Xsup, the arrow keys move the screen xe in mode 2,
 * and the button shows F = K*fx in cm.
 */
import java.applet.Applet;
import java.awt.Button;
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

public class focobess extends Applet
{
/**
 * Offscreen buffer of 640 by 400 pixels; h draws into it and paint copies it to the screen in one
 * drawImage, so partial drawing is never shown.
 */
Image tamp;
Graphics h;
Button bt = new Button("Solution");
CheckboxGroup bg1 = new CheckboxGroup(); 
Checkbox b1, b2;
FlowLayout fl = new FlowLayout(FlowLayout.CENTER, 40, 3);
Choice choix = new Choice(); //methode, dvg, cvg
int La = 600; //largeur courbe
int Ha = 360; //hauteur courbe
int mode;
/**
 * Yc is the pixel row of the optical axis and Xo the pixel column of bench position 0; with La =
 * 600, Xd = (640-600)/2 = 20.
 */
int Yd=30, Yc=210, Xd = (640-La)/2, Xo = Xd; // Y=> haut fenetre; X=> gauche
/**
 * Pixel results of the last unit-to-pixel conversion, plus the drag limits xinf and xsup in
 * pixels; autocol reads xei and yef as droite left them.
 */
int xei,yei,xef,yef,xinf,xsup,yinf,ysup; //reel => int
/**
 * Pixels per bench unit, 20 across and 10 up, so the 30-unit axis spans the 600-pixel width.
 */
final double ecx=20.0,ecy=10.0;
/**
 * K converts bench units to cm at 5 cm per unit, so X = 20 is shown as 100 cm.
 */
double Xinf,Xsup,Yinf,Ysup,xe,f1,f2,fx,xo,yo,X,Y,xmax,sl1,sl2,slx,K=5.0;
/**
 * test holds from a press on the dragged element until release; sans selects the Badal drawing
 * without lens Lx.
 */
boolean test, sans = true;
Font cour = new Font("Courier",Font.PLAIN, 11);
String s,sol;
Color rd = Color.red;

				/***** Interactivite clavier *****/
public boolean keyDown(Event evt, int idTouche)
{
   // Arrows act only in mode 2; in other modes every key is consumed by returning true without a
   // repaint.
   if (mode == 2)
   {
      switch(idTouche)
      {
         // A step of 0.05 unit is one pixel or 0.25 cm; Xsup follows the screen so the lens cannot
         // be dragged past it.
         case Event.LEFT: xe -= 0.05;
         			 Xsup = xe; xsup=(int)(20+ecx*Xsup);
         			 break;
         case Event.RIGHT: xe += 0.05;
         			 Xsup = xe; xsup=(int)(20+ecx*Xsup);
         			 break;
         
         default: return super.keyDown(evt, idTouche);
      }
      repaint();
   }
   return true; 
}

/**
 * Draws a thin lens at bench x with focal ticks at x+f and x-f; converging lenses get outward
 * arrowheads (yf = 1.5) and diverging ones inward; c == 2 draws cyan with half-height ticks.
 */
public void lentille(double x, double f, boolean conv, String name, int c)
{
   double xf=0.4, yf=0.0, z=12.0, dy = 1.0;
   int xm = (int)(Xo+x*ecx);
   Color col = Color.white;
   if (c == 2) {col = Color.cyan; dy = 0.5;}
   if (conv) {yf = 1.5; z=13.5;} else yf = -1.5;
   h.setColor(col);
   droite(x,-z,x,z); // corps lentille
   droite(x,-z,x+xf,-z+yf); // empennages
   droite(x,-z,x-xf,-z+yf);
   droite(x,z,x+xf,z-yf);
   droite(x,z,x-xf,z-yf);
   droite(x+f,-dy,x+f,dy); //foyers
   droite(x-f,-dy,x-f,dy);
   //Nom lentille
   h.drawString(name,xm-20,Yd+40);
}

/**
 * Truncates, without rounding, the decimal text of r to n characters: format(26.25,5) gives 26.25
 * and format(119.99,5) gives 119.9.
 */
public String format(double r, int n)
{
   String s = Double.toString(r);
   if (s.length() > n) s = s.substring(0,n);
   return s;
}
/***** trace pointille color1, color2 *************/
public void tiret(double xd,double yd,double xf,double yf,Color c1,int n)
{
   Color c2 = Color.black;
   h.setColor(c1);
   int xa=(int)(Xo+xd*ecx), ya=(int)(Yc-yd*ecy);
   int xb=(int)(Xo+xf*ecx), yb=(int)(Yc-yf*ecy);
   int x=xa, y=ya, i, xi, yi, dx, dy, cu, ct=0;
   Color aux;
   
   h.drawLine(x,y,x,y);
	if(xa < xb) xi=1; else xi=-1;
  	if(ya < yb) yi=1; else yi=-1;
   dx = Math.abs(xa-xb);
  	dy = Math.abs(ya-yb);
  	// When the line is wider than tall it steps one column per pixel and cu adds a row step each
  	// time it passes dx; otherwise x and y swap roles.
  	if(dx > dy)
  	{
     	cu = dx / 2;
     	for(i=1; i < dx; i++)
     	{
       	x += xi;
       	cu += dy;
       	ct++;
       	if(cu >= dx)
       	{
       	  cu -= dx;
       	  y += yi;
       	}
       	if(ct == n)
       	{
       	  ct = 0;
       	  aux = c1;
       	  c1 = c2;
       	  c2 = aux;
       	  h.setColor(c1);
       	}
       	h.drawLine(x,y,x,y);
     	}
  	}
  	else
  	{
     	cu = dy / 2;
     	for(i=1; i < dy; i++)
     	{
       	y += yi;
       	cu += dx;
       	ct++;
       	if(cu >= dy)
       	{
          cu -= dy;
          x += xi;
       	}
       	if(ct == n)
       	{
       	  ct = 0;
       	  aux = c1;
       	  c1 = c2;
       	  c2 = aux;
       	  h.setColor(c1);
       	}
       	h.drawLine(x,y,x,y);
     	}
  	}
}
			/**** Bord 3D ********/

public void cadre3D(int x,int y,int w,int z)
{
   Color blanc = new Color(230,230,230);
   Color gris = new Color(130,130,130);
   h.setColor(gris);
   h.drawLine(x,y,w,y);
   h.drawLine(x,y+1,w-1,y+1);
   h.drawLine(x,y,x,z);
   h.drawLine(x+1,y,x+1,z-1);
   h.setColor(blanc);
   h.drawLine(x,z,w,z);
   h.drawLine(w,y+1,w,z);
   h.drawLine(x+1,z-1,w,z-1);
   h.drawLine(w-1,y+2,w-1,z);
}

				/*********** paint ************/
public void paint(Graphics g)
{
   // The clip from clipRect stays on h and is intersected on each call, so after the first paint
   // this fill only covers the plot area; the outer gray comes from the first pass.
   h.setColor(Color.lightGray);
   h.fillRect(0,0,640,400);
   h.clipRect(Xd-1,Yd-1,La+2,Ha+2);
   h.setColor(Color.black);
   h.fillRect(Xd-1,Yd-1,La+2,Ha+2);
   h.setColor(Color.white);
   droite(0,0,30,0);
   s = "Glisser la lentille avec la souris";
   switch(mode)
   {
      case 0: autocol(h);
        	      break;
      case 1: bessel(h);
        	      break;
      case 2: silber(h);
        	      break;
      case 3: badal(h,true);
              s = "Glisser l'écran avec la souris";
        	      break;
      case 4: badal(h,false);
              s = "Glisser l'écran avec la souris";
        	      break;       
   }    	     
   cadre3D(Xd-1,Yd-1,La+Xd,Ha+Yd);
   FontMetrics fm=h.getFontMetrics();
   int w = fm.stringWidth(s);
   w=(640-w)/2;
   h.setColor(Color.green);
   h.drawString(s,w,380);
   if (mode == 2)
   {
      s = "Glisser l'écran avec les flèches du clavier";
      w = fm.stringWidth(s);
      w = (640-w)/2;
      h.setColor(Color.yellow);
      h.drawString(s,w,365);
   }
   // Copies the whole buffer; update calls paint directly, so the screen is not cleared first.
   g.drawImage(tamp,0,0,Color.lightGray,this);
   showStatus("P. Martin 10-1999 et 03-2005");
}
				/********** Souris ************/
public boolean mouseUp(Event evt, int x, int y)
{
   if (test)
   {
      // Pixel column back to bench units, e.g. x = 220 gives X = 10; the pixel limits clamp X to
      // Xinf or Xsup.
      X = (x-Xo)/ecx;
      if (x<=xinf) X = Xinf;
      if (x>=xsup) X = Xsup;
      repaint();
      test= false;
   }
   return true;
}

public void destroy()
{
   h.dispose();
   tamp.flush();
}

public void source(double x, double y)
{
  		xei=(int)(Xo+x*ecx);
    	yei=Yc-(int)(y*ecy);
    	h.setColor(Color.magenta);
    	h.fillRect(xei-1,yei,3,Yc-yei);
}
						/**********  Trace de droite ************/
public void droite(double xi,double yi, double x,double y)
{		
  		// Leaves both converted points in the shared fields xei, yei, xef and yef.
  		xei=(int)(Xo+xi*ecx);
    	yei=(int)(Yc-yi*ecy);
    	xef=(int)(Xo+x*ecx);
	 		yef=(int)(Yc-y*ecy);
	 		h.drawLine(xei,yei,xef,yef);
}

			/***** Supprimer le scintillement***********/
public void update(Graphics g)
{
        paint(g);
}

/**
 * Object at xo = 1 and screen at xe = 25 are 24 units, or 120 cm, apart, which is why the distance
 * text is fixed.
 */
public void bessel(Graphics g)
{
   double x1 = 0.0,y1=0.0,x2 = 0.0,y2 = 0.0, y3=0.0;
   source(xo, yo);
   lentille(X, fx, true, "Lx", 1);
   g.setColor(Color.yellow);
   droite(xe,-15,xe,15); // écran
   g.setColor(rd);
   droite(xo,yo,X,yo);
   // y2 is where the ray through the lens centre reaches xmax; y3 is where the ray parallel to the
   // axis, bent through the focus X+fx, reaches xmax.
   y2 = -yo*(xmax-X)/(X-xo);
   droite(xo,yo,xmax,y2);
   // Image where the two rays cross: with t = x1-X, yo - yo*t/fx = t*y2/(xmax-X), so t =
   // yo/(y2/(xmax-X)+yo/fx); y1 is its height on the focal ray.
   x1 = yo/(y2/(xmax-X)+yo/fx); x1 += X;
   y1 = -yo*(x1-X-fx)/fx;
   y3 = -yo*(xmax-X-fx)/fx;
   droite(X,yo,xmax,y3);
   g.setColor(Color.green);
   if (x1 > xo) droite(x1,0,x1,y1);
   g.setColor(Color.yellow);
   g.drawString ("XL = "+format(K*X,5)+" cm",30,Yd+20);
   g.drawString ("D objet-écran = 120 cm",220,Yd+20);
   g.drawString(""+sol,400,Yd+20);
}

public void silber(Graphics g)
{
   // Keeps keyboard focus so the arrow keys reach keyDown.
   requestFocus();
   double x1 = 0.0,y1=0.0,x2 = 0.0,y2 = 0.0, y3=0.0;
   source(xo, yo);
   lentille(X, fx, true, "Lx", 1);
   g.setColor(Color.yellow);
   droite(xe,-14,xe,15); // écran
   g.setColor(rd);
   droite(xo,yo,X,yo);
   y2 = -yo*(xmax-X)/(X-xo);
   droite(xo,yo,xmax,y2);
   x1 = yo/(y2/(xmax-X)+yo/fx); x1 += X;
   y1 = -yo*(x1-X-fx)/fx;
   y3 = -yo*(xmax-X-fx)/fx;
   droite(X,yo,xmax,y3);
   g.setColor(Color.green);
   if (x1 > xo) droite(x1,0,x1,y1);
   g.setColor(Color.yellow);
   // The tiny offset keeps a sum of 0.05 steps such as 23.99999999 units from truncating to 119.9
   // instead of 120.0.
   g.drawString("D objet-écran = "+format((xe-xo)*K+0.00001,5)+" cm",220,Yd+20);
   g.drawString(""+sol,400,Yd+20);
}

public boolean action(Event evt, Object arg)
{   		
    if (evt.target instanceof Choice)
    {
       // Modes 3 and 4 enable the Lx checkboxes; inittrace then resets the positions and draws a
       // new fx.
       mode = choix.getSelectedIndex();
       if (mode>2) {b2.enable();b1.enable();}
       else {b2.disable();b1.disable();}
       inittrace(mode);
    }
    else if (evt.target.equals(bt))
         sol = "F = "+format(K*fx,6)+" cm";
    else if (evt.target.equals(b2)) sans = false; 
    else if (evt.target.equals(b1)) sans = true;
    else return super.action(evt, arg);
   	repaint();
   	return true;
}

public boolean mouseDown(Event evt, int x, int y)
{
  	// A press must fall within 1 pixel of the column of X and strictly within Y units of the axis;
  	// with Y = 12 that is rows 91 to 329.
  	int refx=(int)(Xo+X*ecx),refyb=Yc-(int)(Y*ecy),refyh=Yc+(int)(Y*ecy);
  	if((x<=refx+1 && x>=refx-1) && (y<refyh) && (y>refyb)) test=true; else test=false;
   return true;
}

public void autocol(Graphics g)
{

   double d=2.0, x,x1,x2,y1,y2,y3,ya,yb,yc,yh,x3;
   // The plane mirror sits d = 2 units behind the lens and moves with it.
   xe = X + d;
   source(xo, yo);
   lentille(X, fx, true, "Lx", 1);
   g.setColor(Color.cyan);
   droite(xe,-12,xe,12); // écran
   g.setColor(Color.gray);
   // Gray backing behind the mirror, placed with xei and yef as the droite call above left them.
   g.fillRect(xei+1,yef,8,241);
   x =  xo-X;
   // Thin-lens conjugate, with x = xo-X negative: image at x1 = x*fx/(fx+x) from the lens with
   // height yo*x1/x. Example xo = 6, X = 10, fx = 3 gives x = -4, x1 = 12, y1 = -9.
   x1 = x*fx/(fx+x);
   y1 = yo*x1/x;
   x1 += X;
   yc = yo*(xe-X)/x;
   yh = yo*(X+fx-xe)/fx;
   g.setColor(rd);
   droite(xo,yo,X,yo); 
   droite(X,yo,xe,yh);
   droite(xo,yo,xe,yc);  
   // Mirror at xe: the image reflects to x2 = 2*xe-x1 at the same height, and reflected rays come
   // back to the lens at ya = 2*yh-yo and yb = 2*yc.
   x2 = 2*xe-x1;
   y2 =y1;
   ya=yo-2*(yo-yh);
   yb=2*yc;
   g.setColor(Color.green);
   droite(x1,0,x1,y1);
   g.setColor(Color.yellow);
   droite(x2,0,x2,y2);
   // x == -fx puts the object in the focal plane, where fx+x is zero and the image is at infinity;
   // a drag reaches it exactly, e.g. fx = 4 at X = 10 (pixel 220), and the rays are then dashed
   // out to xmax.
   if (x != -fx)
   {
      //(x2,y2) reel => (x1,y1) virtuelle
      tiret(xe,yc,x1,y1,rd,4);
      tiret(xe,yh,x1,y1,rd,4);
      tiret(X,yb,x2,y2,rd,4);
      tiret(X,ya,x2,y2,rd,4);
   }
   else
   {
      y3 = -yh*(xmax-X-fx)/(fx-d);
      y2 = yc*(xmax-X)/d;
      tiret(xe,yh,xmax,y3,rd,4);
      tiret(xe,yc,xmax,y2,rd,4);
      tiret(X,ya,2*xe-xmax,y3,rd,4);
      tiret(X,yb,2*xe-xmax,y2,rd,4);
   }
   g.setColor(rd);
   droite(xe,yh,X,ya); 
   droite(xe,yc,X,yb);   
   if (x != -fx)
   {
      //(x2,y2) reel ==> (x1,y1) virtuelle
      x = x2-X;
      // Return pass from right to left: the mirrored image x2 is the object, so the conjugate
      // formula is applied with the direction reversed to get x3.
      x3 = -x*fx/(-fx+x);
      y3 = x3*y2/x;
      x3 +=X;
   }
   else
   {
      // At autocollimation the returned image forms in the object plane, inverted.
      x3=xo;
      y3=-yo;
   }
   droite(x3,y3,X,ya); 
   droite(x3,y3,X,yb); 
   g.setColor(Color.orange);
   droite(x3,y3,x3,0.0);
   g.setColor(Color.yellow);
   g.drawString("Xobjet = "+format(K*xo,5)+" cm",30,Yd+20);
   g.drawString("XL = "+format(K*X,5)+" cm",220,Yd+20);
   g.drawString(""+sol,400,Yd+20);
}

public void init()
{
	 setFont(cour);
   setLayout(fl);
   setBackground(Color.lightGray);
	 tamp = createImage(640,400);
	 h = tamp.getGraphics();
	 choix.addItem("Cvg Autocollimation");
	 choix.addItem("Cvg Méthode de Bessel");
	 choix.addItem("Cvg Méthode de Silbermann");
	 choix.addItem("Cvg Méthode de Badal");
	 choix.addItem("Dvg Méthode de Badal");
	 add(b1 = new Checkbox("Sans Lx",bg1,true));
   add(b2 = new Checkbox("Avec Lx",bg1,false));
	 add(choix);
	 add(b1);
   add(b2);
	 add(bt);
	 b1.disable();
   b2.disable();
   inittrace(0);
}

public boolean mouseDrag(Event evt, int x, int y)
{
    if (test)
   {
      X = (x-Xo)/ecx;
      if (x<=xinf) X = Xinf;
      if (x>=xsup) X = Xsup;
	    repaint();
   }
   return true;
}

public void badal(Graphics g, boolean conv)
{
   double x1,y1,y2,y3,y5,x2,y4,x3;
   source(xo, yo);
   lentille(sl1, f1, true, "L1", 1);
   lentille(sl2, f2, true, "L0", 1);
   g.setColor(Color.cyan);
   droite(X,-Y,X,Y); // écran
   // The object lies in L1's focal plane, so rays from its top leave L1 parallel with slope
   // -yo/f1. This one is aimed at L0's front focus sl2-f2, so L0 sends it out parallel at y2; in
   // mode 3, y1 = 10 and y2 = -4.
   x1 = sl2-f2-sl1;
   y1 = yo*x1/f1;
   y2 = -y1*f2/x1;
   g.setColor(rd);
   droite(xo,yo,sl1,y1);
   droite(sl1,y1,sl2,y2);
   droite(sl2,y2,xmax,y2);
   if (sans)
   {
      // Without Lx the axis-parallel ray crosses L1's focus and meets L0 at y3; the image forms at
      // L0's back focus, x2 = 22 units (110 cm).
      x1 = sl2-sl1-f1;
      y3 = -yo*x1/f1;
      x2 = sl2+f2;
      y4 = y2-(y3-y2)*(xmax-x2)/f2;
      droite(xo,yo,sl1,yo);
      droite(sl1,yo,sl2,y3);
      droite(sl2,y3,xmax,y4);
      g.setColor(Color.orange);
      droite(x2,0,x2,y2);
   }
   else
   {
      // Lx sits at slx = sl2-f2, L0's front focal plane; in both branches the ray meets Lx at y3 =
      // -y1*fx/x1 and then runs parallel to the axis.
      x1 = slx-sl1;
      y4 = y1*(x1-fx)/x1;
      g.setColor(rd);
      droite(xo,yo,sl1,y4);
      if (conv)
      { // convergeante
        lentille(slx,fx,conv,"Lx",2);
        g.setColor(rd);
        y3 = -y1*fx/x1;
        droite(slx,y3,sl1,y4);
        droite(slx,y3,sl2,y3);
        y5 = -y3*(xmax-sl2-f2)/f2;
        droite(sl2,y3,xmax,y5);
        x2 = slx+fx;
        tiret(sl2,y3,x2,y3,rd,4);
        tiret(sl2,y2,x2,y3,rd,4);
      }
      else
      { // divergeante
        lentille(slx,fx,conv,"Lx",2);
        g.setColor(rd);
        y3 = -y4*fx/(x1-fx);
        droite(slx,y3,sl1,y4);
        droite(slx,y3,sl2,y3);
        y5 = -y3*(xmax-sl2-f2)/f2;
        droite(sl2,y3,xmax,y5);
        x2 = slx+fx;
        tiret(slx,y3,slx-fx,0,rd,4);
        tiret(slx,y3,x2,y3,rd,4);
      }      
      g.setColor(Color.green);
      droite(x2,0,x2,y3);
      g.setColor(Color.yellow);
      // Since y2/y3 = f2/fx, x3 = sl2+f2 - f2*f2/fx; e.g. fx = 5 gives x3 = 22-3.2 = 18.8, shown
      // as 94 cm, and (K*f2)^2 over the 16 cm shift gives 400/16 = 25 cm.
      x3 = sl2+f2-f2*y2/y3;
      droite(x3,0,x3,y2);
   }
   g.setColor(Color.yellow);
   g.drawString("Xe = "+format(K*X,6)+" cm",30,Yd+20);
   g.drawString("f0 = "+format(K*f2,5)+" cm",200,Yd+20);
   g.drawString(""+sol,400,Yd+20);
}

/**
 * Branches on the mode field, not on m, so mode must be set before the call; in modes 0 to 2, rnd
 * in 0..9 gives fx from 3.0 to 5.25 units (15 to 26.25 cm).
 */
public void inittrace(int m)
{

   int rnd =(int)(10*Math.random());
   switch(mode)
   {
      case 0: xo = 6.0;
        	      yo = 3.0;
        	      fx = 3.0+rnd*0.25;
        	      Xinf = xo+1;
        	      Xsup = 20.0;
        	      sol = "";
        	      xinf=(int)(20+ecx*Xinf);
    	   	      xsup=(int)(20+ecx*Xsup);
        	      X = 20.0;
        	      Y = 12.0;
        	      xmax = 30.0;
        	      break;
      case 1: xo = 1.0;
        	      yo = 3.0;
        	      fx = 3.0+rnd*0.25;
        	      // f1 is set only in modes 3 and 4, so this bound is 2 units until a Badal mode
        	      // has run and 5 after that.
        	      Xinf = xo+f1+1;
        	      // 24 units between object and screen exceeds 4*fx for every fx here (at most
        	      // 21), so two sharp lens positions exist.
        	      xe = 25;
        	      Xsup=xe;
        	      sol = "";
        	      xinf=(int)(20+ecx*Xinf);
    	   	      xsup=(int)(20+ecx*Xsup);
    	   	      X = 10.0;
        	      Y = 12.0;
        	      xmax = 30.0;
        	      break;
      case 2: xo = 1.0;
        	      yo = 3.0;
        	      fx = 3.0+rnd*0.25;
        	      Xinf = xo+f1+1;
        	      xe = 25;
        	      Xsup=xe;
        	      sol = "";
        	      xinf=(int)(20+ecx*Xinf);
    	   	      xsup=(int)(20+ecx*Xsup);
    	   	      X = 10.0;
        	      Y = 12.0;
        	      xmax = 30.0;
        	      break;
    	   case 3: xo = 1.0;
            		yo =3.0;
            		f1 = 3.0;
            		f2 = 4.0;
            		fx = 5.0+rnd*0.25;
            		sl1 = 4.0;
            		sl2 = 18.0;
            		slx = sl2-f2;
            		Xinf = sl2+0.1; 
            		xe = 25.0; 
    	       	    Xsup=xe+4.5; 
            		sol = "";
            		xinf=(int)(20+ecx*Xinf);
            		xsup=(int)(20+ecx*Xsup);
            		// Screen starts at 24, two units past L0's back focus, and drags between 18.1
            		// and 29.5.
            		X = sl2+f2+2;
            		Y = 12.0;
            		xmax = 30.0;
                  break;
          case 4: xo = 1.0;
                  yo =2.0;   
                  f1 = 3.0;
            		f2 = 4.0;
            		fx = -(5.0+rnd*0.25);
            		sl1 = 4.0;
            		sl2 = 18.0;
            		slx = sl2-f2;
            		Xinf = sl2+0.1; 
            		xe = 25.0; 
    	       	    Xsup=xe+4.5; 
            		sol = "";
            		xinf=(int)(20+ecx*Xinf);
            		xsup=(int)(20+ecx*Xsup);
            		X = sl2+f2+2;
            		Y = 12.0;
            		xmax = 30.0;
    	   	         break;
   }
}
}
