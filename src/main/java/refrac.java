/*
 * Draws the path of a light ray dragged along the bottom edge to the centre of a horizontal
 * interface. It shows the reflected ray and, unless n·sin i reaches 0.9999, a refracted ray into
 * the upper half, with the angles i and r. The text field sets n. Mouse down on the source point
 * sets test, drag moves xi, and mouse up releases it. Every change repaints into the off-screen
 * image through g1 and then copies it to the screen.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.TextField;

public class refrac extends Applet{
    /**
     * X0,Y0 is the point of incidence at the centre and xi,yi the source; yi stays at Haut, so
     * only xi moves. xr is the mirrored x of the source, and xf is where the refracted ray reaches
     * y=0.
     */
    int Larg,Haut,X0,Y0,xi,yi,xr,xf;
    double i,r,n;
    /**
     * test is true only while the source point is grabbed, and it turns the point blue.
     */
    boolean test;
    TextField textf1=new TextField("1.333");
    String s,s1;
    FlowLayout fl;
    Font font=new Font("Helvetica",Font.BOLD,11);
    Image ima;
    Dimension plot1,zone;
    Graphics g1;
    Color gris=new Color(220,220,220); // couleur du milieu 1 d'incidence..................................
    int X[]=new int[4],Y[]=new int[4]; // coordonnées du trapèze.........................................

    public void message(){
        String sm="Glisser le point source avec la souris";
        FontMetrics metric=g1.getFontMetrics();
        int w=metric.stringWidth(sm);
        int u=(size().width-w)/2; // message centré
        g1.setColor(Color.red);
        g1.drawString(sm,u,20);
    }
    

    public void paint(Graphics g){
        int la=30,R=80; // demi-largeur du trapèze; rayon de l'arc des angles.......................
/* tracé du milieu 1 d'incidence____________________*/
        g1.setColor(gris);  
	    g1.fillRect(0,Y0,Larg,Haut/2);
// trapèze vert.......................................*/
        g1.setColor(Color.green);
	    // Each trapezoid is a 60-pixel-wide beam from the source's y down to the interface; it is
	    // drawn as a polygon and outlined below.
	    X[0]=xi-la; X[1]=X0-la; X[2]=X0+la; X[3]=xi+la;
	    Y[0]=yi; Y[1]=Y0; Y[2]=Y0; Y[3]=yi;
	    g1.fillPolygon(X,Y,4);
// trapèze vert symétrique............................*/
        xr=X0+(X0-xi); g1.setColor(Color.green);
	    X[0]=xr-la; X[1]=X0-la; X[2]=X0+la; X[3]=xr+la;
	    Y[0]=yi; Y[1]=Y0; Y[2]=Y0; Y[3]=yi;
	    g1.fillPolygon(X,Y,4);
// contours des trapèzes...................*/
        g1.setColor(Color.black);
        g1.drawLine(xi-la,yi,X0-la,Y0);g1.drawLine(X0+la,Y0,xi+la,yi);
        g1.drawLine(X[0],Y[0],X[1],Y[1]);g1.drawLine(X[2],Y[2],X[3],Y[3]);
// tracé du point source.............................................
        if(test) g1.setColor(Color.blue); else g1.setColor(Color.red); 
        g1.fillOval(xi-2,yi-4,4,4); // point source
// tracé du rayon incident..........................................
        g1.setColor(Color.red);
	    // yi-Y0 is always 200, so there is no division by zero. With xi=120 and X0=240, i =
	    // atan(0.6) ≈ 30.96°.
	    i=Math.atan(((double)(X0-xi))/(yi-Y0));
	    g1.drawLine(xi,yi,X0,Y0);	// rayon incident
	    fleche(xi,yi,X0,Y0,i); 
// rayon réfléchi................	
        g1.drawLine(xr,yi,X0,Y0); // rayon réfléchi
	    // The reflected ray points away from the interface, so its arrow heading is π−i.
	    fleche(xr,yi,X0,Y0,-i+Math.PI);
	    double temp=n*Math.sin(i);
	    // Continuing the example with n=1.333, temp ≈ 0.686, r ≈ 43.3° and xf = 240 + 188 = 428.
	    // Near 1 the tangent grows without bound, hence the threshold.
	    if(Math.abs(temp)< .9999){
	        r=Math.asin(temp);
	        xf=X0+(int)(200*Math.tan(r)); // points sur le rayon refracté.......................
	        // The clamp keeps the polygon and the integer products below bounded when r nears 90°.
	        if(xf>3000) xf=3000; if(xf<-3000) xf=-3000;
	        g1.setColor(Color.yellow);
	   
// milieu 2..........................................................................
        	X[0]=xf-la; X[1]=X0-la; X[2]=X0+la; X[3]=xf+la;
		Y[0]=0; Y[1]=Y0; Y[2]=Y0; Y[3]=0;
			g1.fillPolygon(X,Y,4);
// tracé du rayon réfracté...........................................................
	        g1.setColor(Color.black);
	        g1.drawLine(X0-la,Y0,xf-la,0); g1.drawLine(X0+la,Y0,xf+la,0);
	        g1.setColor(Color.red);
	        int y;
	        if(xf>Larg){ // extrémité du rayon à limiter..............................
                y=Y0*(Larg-xf)/(X0-xf);//points sur le rayon
                g1.drawLine(X0,Y0,Larg,y);
                fleche(X0,Y0,Larg,y,r);
	        }
	 
	        else if(xf<0){
	        	y=(-xf)*Y0/(X0-xf);
	            g1.drawLine(X0,Y0,0,y);
	            fleche(X0,Y0,0,y,r);
	        }
	        else{
	            g1.drawLine(X0,Y0,xf,0);
	            fleche(X0,Y0,xf,0,r);
	        }
        }
// réflexion totale...............	
        else r=-100; 
        g1.setColor(Color.black);
	    g1.drawLine(0,Y0,Larg,Y0);	
	    g1.drawLine(X0,Y0-100,X0,Y0+100);
	    g1.drawRect(0,0,Larg,Haut);
	    g1.drawString("n = 1,0",15,100);
	
// tracé des angles i et r................................................
        g1.setColor(Color.blue);
	    // AWT arc angles start at 3 o'clock and run counterclockwise, so this sweeps from straight
	    // down by i degrees.
	    g1.drawArc(X0-R,Y0-R,2*R,2*R,-90,-(int)(i*180/Math.PI));
	    s=Double.toString(i*180/Math.PI);
	    // The angle string is truncated, not rounded, to 5 characters, for example 30.96375…
	    // becomes "30.96".
	    if(s.length()>5) s=s.substring(0,5); // 5 chiffres maxi de l'angle.................
	   
	    if(r!=-100){ 
	        s1=Double.toString(r*180/Math.PI);
	        if(s1.length()>5) s1="r = "+s1.substring(0,5)+"°";
	        else s1="r = "+s1+"°";
	        g1.setColor(Color.gray);
	        g1.drawArc(X0-R,Y0-R,2*R,2*R,90,-(int)(r*180/Math.PI)); 
	    }
	    else s1="+ Réfraction totale +";
	    g1.setColor(Color.blue);
	    g1.drawString("i = "+s+"°",15,130);
	    g1.setColor(Color.gray);
	    g1.drawString(s1,15,160);		
	    message();
        g.drawImage(ima,0,0,Color.white,this);
	    showStatus("A. Dupont   06/1999");
    }

    public boolean mouseUp(Event evt, int x, int y){
	  if(test){
	    xi=x;
	    if(x<=2) xi=2; if(x>=Larg-2) xi=Larg-2;
	    test=false;
	    repaint();
	  }
	  return true;
    }


    public void update(Graphics g){
	  // Only the upper half is cleared, because paint refills the lower half gray on every call.
	  g1.clearRect(0,0,Larg,Haut/2);
	  paint(g); // ne pas modifier...........................
    }


    public boolean action(Event event, Object what){

	if(event.target.equals(textf1)){
	    s=textf1.getText();
	    try{ n=Double.valueOf(s).doubleValue(); }
	    catch(NumberFormatException e){ n=0; }
	    // Values outside 1.0 to 1.8 and unparsable text, which is mapped to 0, reset n to 1.333.
	    if(n>1.8|n<1.0){n=1.333; textf1.setText("1.333");}
	    repaint();
	}
	else return super.action(event,what);
	return true;
    }
    
// ----------------------------------------------
   public void fleche(int xi, int yi, int xf, int yf, double a){
        double af=Math.PI/10;
        int x1,y1,x0=xf-(xf-xi)/2,y0=yf+(yi-yf)/2;
        x1=x0-(int)(20.0*Math.sin(a+af));
        y1=y0+(int)(20.0*Math.cos(a+af));
        g1.drawLine(x0,y0,x1,y1);
        x1=x0-(int)(20.0*Math.sin(a-af));
        y1=y0+(int)(20.0*Math.cos(a-af));
        g1.drawLine(x0,y0,x1,y1);
    }     


 public boolean mouseDown(Event evt, int x, int y){
    // Since yi equals Haut, a press hits only inside a small box just above the bottom edge around
    // xi.
    if(x<xi+2 && x >xi-2 && y>yi-4 && y<Haut){
    	// The blue dot is painted straight to the screen so the grab shows before the next
    	// repaint.
    	Graphics g=getGraphics();
    	g.setColor(Color.blue);
    	g.fillOval(xi-2,yi-4,4,4);
    	g.dispose();
    	test=true;
    	}
    else test=false;
	return true;
  }

 public boolean mouseDrag(Event evt, int x, int y){
    if(test){
    	xi=x;
	    // xi is kept between 2 and Larg-2 so the source stays inside the frame.
	    if(x<=2) xi=2; 
	    if(x>=Larg-2) xi=Larg-2;
    	repaint();
    }
 	return true;
 }

 public void init(){
    resize(481,401);
    setFont(font);
    zone=size();
    setBackground(Color.lightGray);
    plot1=new Dimension(zone.width,440);
    ima=createImage(plot1.width,plot1.height);
    g1=ima.getGraphics();
    Larg=480;Haut=400; X0=Larg/2; Y0=Haut/2;
    n=1.333;
    // fl is never assigned, so this sets a null layout, which lets reshape place the field
    // absolutely.
    setLayout(fl);
    add(textf1); textf1.reshape(15,220,42,22);
    xi=X0/2; test=false; yi=Haut;
  }


}
