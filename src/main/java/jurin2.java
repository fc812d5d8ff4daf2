/*
 * Simulates a beam balance whose right end carries a piece dipping into a liquid, with a mass on
 * the left pan set by a vertical slider. m0 is the balancing mass for the chosen liquid: 2γ(L+l)/G
 * plus 0.15ρ, with a small random offset added when a liquid is chosen. Each paint reads the
 * slider value into m and tilts the beam by 30 degrees per gram of m−m0, limited to −3..1 degrees.
 * The beam, pointer, pan, mass and beaker are then drawn into an off-screen image and copied to
 * the screen. Mouse handlers move the slider's ybou while actifa is set.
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
import java.awt.Rectangle;

public class jurin2 extends Applet
{
    FlowLayout fl = new FlowLayout(FlowLayout.CENTER,50,5);
    Choice chliq= new Choice();
    Choice chdia= new Choice();
    curseurv curMas; 
    metrix masse;             
    Image imag;
    Graphics g;  
    Font bold = new Font("TimesRoman",Font.BOLD,14);
    Font font = new Font("Courier",Font.PLAIN,11);
    String s;
    /**
     * Set when mouseDown hits the slider handle, and cleared on every mouseUp.
     */
    boolean actifa;                
    boolean rep;
    final double PI=3.141592653589793;
    int  X0=350,Y0=75,liquide;
	double theta,thetar,G=981;
	/**
	 * tA (surface tension) and tr (density) follow the chliq items in order.
	 */
	double tA[]     = {72.8,29.0,22.8,59.4};
	double tr[]     = {1.,.9,.79,1.26};      
	/**
	 * For water: 2*72.8*5.1/981 ≈ 0.757, plus 0.15 gives m0 ≈ 0.907.
	 */
	double gamma = 72.8,L=5.,l=0.1,rho=1.,m0 = (2*gamma*(L+l)/G  + 0.15*rho),m,dm;          
    int X[]=new int[4],Y[]=new int[4];
	FontMetrics fm;      

    public void cadre3D(int x,int y,int w,int h){
	  Color blanc = new Color(230,230,230);
	  Color gris  = new Color(130,130,130);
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

    public void paint(Graphics h)
    {
  	  int H0 = 152,R=50;
   	  g.clearRect(0,0,size().width,size().height);
  	  // Must run first, because it updates m, theta and thetar, which the beam drawing below uses.
  	  curseurs();
  	  
  	  g.setFont(bold);
  	  double lm=180,ln = 20;
  	  double costh,sinth;
  	  int xi,yi,xf,yf;
  	  costh = Math.cos(thetar);
  	  sinth = Math.sin(thetar);
  	  
  	  g.setColor(Color.blue);
  	  g.fillOval(190,80,4,4);              
  	  g.fillOval(190,62,4,4);              
	  
      // These give the ends of a 40-pixel segment across the beam; with the beam ends they form a
      // thin diamond. At theta=0 the corners are (350,55), (530,75), (350,95), (170,75).
      xf = X0 - (int)(ln*sinth);             
  	  yf = Y0 + (int)(ln*costh);
  	  xi = X0 + (int)(ln*sinth);	 
  	  yi = Y0 - (int)(ln*costh);
  	  X[0]=xi;
  	  X[2]=xf;      
  	  Y[0]=yi;
  	  Y[2]=yf;      

  	  // Positive theta lowers the left (pan) end and raises the right end. At 1°, 180*sin ≈ 3.14,
  	  // so the ends sit at y=78 and y=72.
  	  xf = X0 - (int)(lm*costh);             
  	  yf = Y0 + (int)(lm*sinth);
  	  xi = X0 + (int)(lm*costh);	 
	  yi = Y0 - (int)(lm*sinth);    
  	  X[1]=xi;
  	  X[3]=xf;            
  	  Y[1]=yi;
  	  Y[3]=yf;           	  
  	  
  	  X[1]=xi;
  	  X[3]=xf;      
  	  Y[1]=yi;
  	  Y[3]=yf;      
  	  

  	  g.setColor(Color.red);          
	  g.drawLine(X0,240,X0,250);      	  
  	  g.setColor(Color.white);
	  g.fillPolygon(X,Y,4);
  	  g.setColor(Color.black);
  	  g.drawPolygon(X,Y,4);
  	  R=151;
	  // The arc's lowest point is near y=236, just above the red zero tick. At theta=0 the needle
	  // drawn below ends at y=235, on that tick.
	  g.drawArc(X0-R,Y0+10-R,2*R,2*R,260,20);      
      g.fillOval(X0-2,Y0-2,4,4);
      g.fillOval(xi-2,yi-2,4,4);
      g.fillOval(xf-2,yf-2,4,4);
  	  g.drawLine(X0,Y0,X0 + (int)(160.*sinth),Y0 + (int)(160.*costh));
  	  // xi and yi are reused as the pan's bottom-left corner, 60 pixels below the beam's left end.
  	  xi = xf - 20;
  	  yi = yf + 60;
  	  g.drawLine(xf,yf,xi,yi);
  	  g.drawLine(xf,yf,xi + 40,yi);
  	  g.drawLine(xi,yi,xi+40,yi);
  	  // R is reused as the mass block height, at 10 pixels per gram; for example, m=0.9 gives 9.
  	  R = (int) (10.0*m);
  	  g.setColor(Color.yellow);
  	  g.fillRect(xi + 10,yi-R,20,R);
  	  g.setColor(Color.black);
  	  g.drawRect(xi + 10,yi-R,20,R);
	  g.fillRect(470,230,120,10);             
  	  // The rod, grey block and cyan strip hang from the right beam end and move with it. At
  	  // theta=0 the strip spans y 150–160, across the liquid surface at H0=152.
  	  g.drawLine(X[1],Y[1],X[1],Y[1]+50);
  	  g.setColor(Color.gray);
  	  g.fillRect(X[1]-30,Y[1]+50,60,25);  	 
  	  g.setColor(Color.cyan);
	  g.fillRect(470,H0,120,50);             
  	  g.fillRect(X[1]-30,Y[1]+75,60,10);  	 
  	  g.setColor(Color.black);  	 
	  g.drawLine(470,H0+50,+590,H0+50);             
	  g.drawLine(470,H0-20,470,H0+50);             
	  g.drawLine(590,H0-20,590,H0+50);             
  	  g.fillRect(520,H0+50,20,30);
      cadre3D(120,35,601,272);
  	  g.setColor(Color.black);  	  
      g.drawString("Masse volumique "+rho+" g/cm3",380,20);      
      h.drawImage(imag,0,0,Color.white,this);
      showStatus("P. M. Durand  02-2005");    	  
    }
 	        
    public boolean mouseUp(Event evt, int x, int y)
    {
	  if(actifa){
	  	// Moves outside curMas.inf..sup are ignored rather than clamped; any release ends the
	  	// drag.
	  	if(y>=curMas.inf&y<=curMas.sup){
	  		curMas.ybou=y;
	  		repaint();
	  	}
	  }
	  // Cleared even when the press missed the handle.
	  actifa = false;
      return true;
    }


    public void update(Graphics h)
    {
      paint(h);
    }


    public boolean action(Event event, Object obj)
    {
      if (event.target.equals(chliq)) {
		liquide=chliq.getSelectedIndex();
		gamma=tA[liquide];
		rho=tr[liquide];
		m0 = 2*gamma*(L+l)/G  + 0.15*rho;
	    // small random offset on the equilibrium mass
	    dm = (Math.random()>0.5)?1:-1;	 	  
	    // The magnitude is uniform in [0, 0.01), and the sign was chosen on the previous line.
	    dm*=(Math.random()*0.01);
	    m0+=dm;		
		repaint();
		return true;
	  }
      return super.action(event, obj);
    }

    
    public boolean mouseDown(Event evt, int x, int y)
    {
  	  // The hit area is taken from the slider's coordinate arrays, so the slider must have been
  	  // drawn at least once.
  	  Rectangle test = new Rectangle(curMas.X[2],curMas.Y[0],18,6);
  	  if(test.inside(x,y)) actifa = true;  	
  	  repaint();  	
      return true;
    }

    public void init()
    {      
        setFont(font);
        imag = createImage(size().width, size().height);
        g = imag.getGraphics();
        setBackground(Color.lightGray);
        setLayout(fl);
        chliq.addItem("Eau");      
        chliq.addItem("Benzène");             
        chliq.addItem("Alcool");             
        chliq.addItem("Glycérine");             
        add(chliq);
        // m is still 0.0 here, so both widgets start from zero.
        curMas = new curseurv(g,30,50,200,0,1,m,Color.green);
        masse = new metrix(g,20,230,5,"g",Color.yellow,2,m);  
    }

    public void curseurs() {      
      curMas.dessine();
      m=curMas.val;
      masse.draw(m);
      g.drawString("Masse",50,110);
      // For example, m−m0 = −0.05 gives −1.5°, while −0.2 would give −6° and is clamped to −3°.
      theta =(m-m0) *30;
      if(theta < -3.0) theta = -3.0;
      if(theta > 1.0) theta = 1.0;
      thetar = theta*PI/180;
      cadre3D(10,35,100,272);
    }

    public boolean mouseDrag(Event evt, int x, int y)
    {
	  if(actifa){
	  	// Unlike mouseUp, this keeps actifa set, so the drag continues across moves.
	  	if(y>=curMas.inf&y<=curMas.sup){
	  		curMas.ybou=y;
	  		repaint();
	  	}
	  }
      return true;
    }
}
