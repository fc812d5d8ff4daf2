/*
 * Simulates how a spherical mirror forms an image. The user drags a vertical object along the
 * optical axis, and the code computes the image abscissa with the conjugation formula, then draws
 * the incident rays, the reflected rays and their dashed extensions. Each frame is drawn into the
 * off-screen image tamp through its Graphics h, then copied to the screen with one drawImage call;
 * update skips clearing to avoid flicker. Positions are in centimetres, with the mirror vertex S
 * at pixel (Xc, Yc), 10 pixels per centimetre and y pointing up. The checkboxes pick the concave
 * or convex drawing, and the mouse handlers move the object only while a press that started on it
 * lasts.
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

public class mirspher extends Applet{
	Image tamp;
    Graphics h;
	public FlowLayout fl=new FlowLayout(FlowLayout.CENTER,70,5);
	
	private CheckboxGroup bg=new CheckboxGroup();
	private Checkbox cb1,cb2;
	Font cour=new Font("Courier",Font.PLAIN,11);
	
	/**
	 * The plot area is X0 by Y0 pixels, offset by Xd and Yd from the applet corner, so Xd comes to
	 * 20. flag 1 selects the concave mirror and 2 the convex one. xei to yef hold the pixel
	 * endpoints of the last droite call, and the A' label reads them.
	 */
	int flag=1,X0=600,Y0=360,Xc=320,Yd=30,Yc=210,Xd=(640-X0)/2,
		xei,yei,xef,yef;
	/**
	 * X and Y are the object's abscissa and height in cm; xim is the image abscissa, set on each
	 * frame by concave or convex.
	 */
	double X,Y,xim;
	Color rd=Color.red;
	/**
	 * True only while a drag that began on the object is in progress.
	 */
	boolean test;
	String s;

	// Dessine ligne en tirets
	public void tiret(Graphics g,double xd,double yd,double xf,double yf,
		Color c1,int n){
		// Bresenham walk, one pixel at a time, along the longer axis, with cu as the error term.
		// Every n pixels the colour swaps between c1 and black, so n = 4 gives 4 coloured pixels,
		// then 4 black ones that read as gaps on the black plot area. The loop stops before the
		// end pixel.
		double ec=10.;
		Color c2=Color.black;
        g.setColor(c1);
        int xa=(int)(Xc+xd*ec), ya=(int)(Yc-yd*ec),
        	xb=(int)(Xc+xf*ec), yb=(int)(Yc-yf*ec),
        	x=xa,y=ya,
        	xi,yi,ct=0,dx,dy,cu;
        Color aux;
        g.drawLine(x,y,x,y);
        xi=xa<xb?1:-1;
        yi=ya<yb?1:-1;
        dx =Math.abs(xa-xb);
        dy =Math.abs(ya-yb);
        if(dx>dy){
            cu = dx/2;
            for(int i=1;i<dx;i++){
                x += xi;
                cu += dy;
                ct++;
                if( cu >= dx){
                    cu -= dx;
                    y += yi;
                }
                if(ct==n){
                	ct=0;
                	aux=c1;
                	c1=c2;
                	c2=aux;
                	g.setColor(c1);
                }
                g.drawLine(x,y,x,y);
            }
        }
        else{
            cu = dy/2;
            for(int i=1;i<dy;i++){
                y += yi;
                cu += dx;
                ct++;
                if( cu >= dy){
                    cu -= dy;
                    x += xi;
                }
                if(ct==n){
                    ct=0;
                    aux=c1;
                    c1=c2;
                    c2=aux;
                    g.setColor(c1);
                }
                g.drawLine(x,y,x,y);
            }
        }
    }
	
	
	/**
	 * Truncates without rounding to d digits after the point. d is first incremented so the point
	 * itself is kept, so format(-16.666,5,1) returns "-16.6". The width n is used only when the
	 * text has no point.
	 */
	public String format(double r,int n,int d){
		d++;
		String s=Double.toString(r);
		if(s.indexOf(".")!=-1)s=s.substring(0,s.indexOf(".")+d);
		else if(s.length()>n)s=s.substring(0,n);
		return s;
	}
	
	/**
	 * The object is a 3-pixel-wide yellow bar from the axis up to height y, labelled A under the
	 * axis; mouseDown's hit test uses the same 3 columns.
	 */
	public void objet(Graphics g,double x,double y){
		int xe=(int)(Xc+x*10.), ye=(int)(Yc-y*10.);
		g.setColor(Color.yellow);
		g.drawLine(xe-1,Yc,xe-1,ye);
		g.drawLine(xe,Yc,xe,ye);
		g.drawLine(xe+1,Yc,xe+1,ye);		
		g.drawString("A",xe,Yc+15);
	}

	/**
	 * w and h are the right and bottom coordinates, not sizes. Two-pixel grey top and left edges
	 * with light bottom and right edges give a sunken frame.
	 */
	public void cadre3D(Graphics g,int x,int y,int w,int h){
		Color blanc=new Color(230,230,230);
		Color gris =new Color(130,130,130);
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

	public void paint(Graphics g){
		// dessin dans h
 		h.setColor(Color.lightGray);
		h.fillRect(0,0,640,400);
        // The clip stays on h and intersects the same rectangle each frame, so rays and text
        // outside the plot area are cut off.
        h.clipRect(Xd-1,Yd-1,X0+2,Y0+2);
		h.setColor(Color.black);
		h.fillRect(Xd-1,Yd-1,X0+2,Y0+2);
        h.setColor(Color.white);
		droite(h,-30.,0.,30.,0.);
        FontMetrics fm=h.getFontMetrics();
        s="Glisser l'objet avec la souris";
        int w=fm.stringWidth(s);
		w=(640-w)/2;
		h.drawString(s,w,370);
		switch(flag){
			case 1: concave(h); break;
			case 2: convexe(h); break;
		}
		// Abscissas are measured from S, positive to the right: an object at X ≤ 0 is real, and an
		// image with negative abscissa is real.
		if(X<=0)s="Objet réel";
		else s="Objet virtuel";
		s+="  SA = "+format(X,5,1)+" cm";
		h.setColor(Color.yellow);
        h.drawString(s,30,50);
		if(xim<0)s="Image réelle";
		else s="Image virtuelle";
		s+="  SA' = "+format(xim,5,1)+" cm";
		h.setColor(Color.cyan);
        h.drawString(s,340,50);
		// Drawn after the rays so the frame stays on top at the clip border.
		cadre3D(h,Xd-1,Yd-1,X0+Xd,Y0+Yd);
		// transfert tampon h -> g
		g.drawImage(tamp,0,0,Color.white,this);
		showStatus("P. Durand 01/1999");
	}
	
	public boolean mouseUp(Event evt,int x,int y){
	    if(test){
	        // Converts the pixel column back to cm; columns below 25 or above 615 are pinned to
	        // ±29.5 so the object stays on the ±30 cm axis.
	        X=(x-Xc)/10.;
            if(x<25)X=-29.5;
            if(x>615)X=29.5;
	        repaint();
	        test=false;
		}
	    return true;
	}
	
	public void concave(Graphics g){
		// F lies 10 cm left of S, on the reflecting side. The tick marks fall every 10 cm from -30
		// to 30.
		double f=-10.;
		g.drawArc(-80,-90,400,600,-15,30);
		g.drawArc(-79,-90,400,600,-15,30);
		g.drawString("S",330,Yc+15);
		g.drawString("F",220,Yc+15);
		int i=-3;
		do{droite(g,i*f,-0.3,i*f,0.3);}while(++i<4);
		objet(g,X,Y);
		// Within 0.2 cm of F the reflected rays are parallel. xim gets ±10000 only for the text
		// line, and the early return skips the image bar and the A' label.
		if(Math.abs(X-f)<0.2){ // objet au foyer : image à l'infini
			g.setColor(Color.red);
			droite(g,X,Y,0.,Y);
			droite(g,0.,0.,X,Y);    // rayons incidents
			droite(g,0.,Y,-30.,-2.*Y);
			droite(g,0.,0.,-30.,-3.*Y);
			if(X-f<0.)xim=-10000.;  // formule de conjugaison non valable
			else{xim=10000.;		// formule de conjugaison non valable
				tiret(g,0.,Y,30.,4.*Y,rd,4);
				tiret(g,0.,0.,30.,3.*Y,rd,4);
			}
			return;
		}
		// Worked case: X = -25 gives xim = (-25)(-10)/(-15) ≈ -16.67, a real image, and yim =
		// -4.5·(-16.67)/(-25) = -3.0, inverted and reduced. When X is 0, xim is 0 and yim takes Y.
		xim=X*f/(X-f);		// ABscisse
		double yim;
		if(X!=0)yim=-Y*xim/X;// ordonnée
		else    yim=Y;
		if(X<f){            // Objet réel au-delà de F
            g.setColor(Color.red);
            droite(g,X,Y,0.,Y);     // rayon incident
            droite(g,0.,0.,X,Y);    // rayon incident
            droite(g,0.,0.,xim,yim);
			droite(g,0.,Y,xim,yim);
		}
		if(X<0. && X>f){    // Objet réel entre F et S
            g.setColor(Color.red);
            droite(g,X,Y,0.,Y);     // rayon incident
            droite(g,0.,0.,X,Y);    // rayon incident
			droite(g,0.,Y,-30.,-2.*Y);
			droite(g,0.,0.,-30.,30.*Y/X);
			tiret(g,0.,Y,xim,yim,rd,4);
			tiret(g,0.,0.,xim,yim,rd,4);
		}
		if(X>0){            // Objet virtuel
            g.setColor(Color.red);
            droite(g,-30.,Y,0.,Y);
            droite(g,0.,0.,xim,yim);
            droite(g,0.,Y,xim,yim);
			droite(g,0.,0.,-30.,-30.*Y/X);
			tiret(g,0.,Y,X,Y,rd,4);
			tiret(g,0.,0.,X,Y,rd,4);
		}
        g.setColor(Color.cyan);
		droite(g,xim,0.,xim,yim);
        // xei was just set by the droite call above to the image's pixel column, so this label
        // must stay after that call.
        g.drawString("A'",xei+5,Yc+25);			
	}

	public void destroy(){h.dispose();tamp.flush();}

	public void droite(Graphics g,double xi,double yi,double x,double y){
		double ec=10.;
		xei=(int)(Xc+xi*ec);
		yei=(int)(Yc-yi*ec);
		xef=(int)(Xc+x*ec);
		yef=(int)(Yc-y*ec);
        g.drawLine(xei,yei,xef,yef);
	}

	public void update(Graphics g){paint(g);}
	
	public boolean action(Event evt,Object arg){
		if(evt.target.equals(cb1))flag=1;
		else if(evt.target.equals(cb2))flag=2;
		else return super.action(evt,arg);
		repaint();
		return true;
	}
	
	public boolean mouseDown(Event evt,int x,int y){
	    // The press must land in the object's 3 columns and strictly between its top and the axis.
	    // With X = -25 and Y = 4.5 that is columns 69 to 71 and rows 166 to 209. Only an object
	    // above the axis can be grabbed.
	    int refx=(int)(Xc+X*10.),refy=Yc-(int)(Y*10.);
	    if(x<=refx+1 && x>=refx-1 && y<Yc && y>refy)test=true;
	    else test=false;
	    return true;
	}
	
	public void init(){
		// tamp and h must exist before the first paint, which draws only through h.
		resize(640,400);
		setFont(cour);
		tamp=createImage(640,400);
		h=tamp.getGraphics();
		setLayout(fl);
		setBackground(Color.lightGray);
		add(cb1=new Checkbox("Concave",bg,true));
		add(cb2=new Checkbox("Convexe",bg,false));
		X=-25.;Y=4.5;
	}
	
	public boolean mouseDrag(Event evt,int x,int y){
	    if(test){
	        X=(x-Xc)/10.;
            if(x<25)X=-29.5;
            if(x>615)X=29.5;
	        repaint();
	    }
	    return true;
	}

	public void convexe(Graphics g){
		// For the convex mirror F is virtual, 10 cm right of S.
		double f=10.;
		g.drawArc(320,-90,400,600,155+10,30);
		g.drawArc(320-1,-90,400,600,155+10,30);
		g.drawString("S",330,Yc+15);
		g.drawString("F",425,Yc+15);
		int i=-3;
		do{droite(g,i*f,-0.3,i*f,0.3);}while(++i<4);
		objet(g,X,Y);
		g.setColor(Color.red);
		if(Math.abs(X-f)<0.2){ // objet au foyer : image à l'infini
			g.setColor(Color.red);
			droite(g,0.,Y,-30.,Y);
			droite(g,0.,Y,-30.,4.*Y);
			droite(g,0.,0.,-30.,-3.*Y);
			droite(g,0.,0.,-30.,3.*Y);
			tiret(g,0.,Y,X,Y,rd,4);
			tiret(g,0.,0.,X,Y,rd,4);
			tiret(g,0.,Y,30.,-2.*Y,rd,4);
			tiret(g,0.,0.,30.,-3.*Y,rd,4);
			// Set only so the text line has a value when the object sits at F.
			xim=300.;
			return;
		}
		// Worked case: X = -25 gives xim = (-25)(10)/(-35) ≈ 7.14, a virtual image behind the
		// mirror, and yim ≈ 1.29, upright and reduced.
		xim=X*f/(X-f);		// ABscisse image
		double yim;
		if(X!=0)yim=-Y*xim/X;// ordonnée image
		else    yim=Y;
		if(X<0){            // Objet réel
			g.setColor(Color.red);
			droite(g,X,Y,0.,Y);			    // rayon incident
			droite(g,0.,0.,X,Y);    		// rayon incident
			droite(g,0.,0.,-30.,30.*Y/X);	// rayon réfléchi
			droite(g,0.,Y,-30.,4.*Y);		// rayon réfléchi
			tiret(g,0.,0.,xim,yim,rd,4);	// prolongement du rayon réfléchi
			tiret(g,0.,Y,xim,yim,rd,4);		// prolongement du rayon réfléchi
		}
		if(X>0. && X<f){    // Objet virtuel entre S et F
			g.setColor(Color.red);
			droite(g,-30.,Y,0.,Y);		//rayon incident
			droite(g,0.,Y,xim,yim);		//rayon réfléchi
 			droite(g,-30.,-30.*Y/X,0.,0.);
			droite(g,0.,0.,xim,yim);
			tiret(g,0.,Y,X,Y,rd,4);
			tiret(g,0.,0.,X,Y,rd,4);
		}
		if(X>f){            // Objet virtuel au-delà de F
            g.setColor(Color.red);
			droite(g,-30.,Y,0.,Y);
			droite(g,0.,Y,-30.,4.*Y);
			droite(g,0.,0.,-30,-30.*Y/X);
			droite(g,0.,0.,-30,30.*Y/X);
			tiret(g,0.,Y,X,Y,rd,4);
			tiret(g,0.,0.,X,Y,rd,4);
			tiret(g,0.,Y,xim,yim,rd,4);
			tiret(g,0.,0.,xim,yim,rd,4);
		}
        g.setColor(Color.cyan);
		droite(g,xim,0.,xim,yim);
        g.drawString("A'",xei+5,Yc+25);			
	}

}
