/*
 * Simulates two projectiles moving in straight lines at constant speed. The red one leaves A at
 * the origin with speed v1 at 60 degrees, and the blue one leaves B at x = 550 with speed v2 and
 * angle alpha, both read from the cursors curV and curA. A thread adds 0.1 to t and repaints every
 * 75 ms. paint redraws the scene into the offscreen image ima through h, computes both positions
 * at time t, and stops the thread on a hit or once t exceeds 12.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class chasseur extends Applet 
	implements Runnable {

    Thread runner;
    FlowLayout fl = new FlowLayout(FlowLayout.CENTER,10,5);
    Image ima;
    Graphics h;
    Font font = new Font("TimesRoman", Font.BOLD, 14);
    Button bt=new Button("Départ");
    final double PI=3.141592653589793;
    metrix vites,angle;
    curseurh curA,curV;       
    /**
     * large and haut are the plot size in pixels. init sets the world range to 590 by 350 units,
     * so one unit maps to one pixel.
     */
    double large=590,haut=350,xmax,xmin,ymax,ymin,delx,dely;
    int xei,yei,xef,yef,xd=30,yd=35,pause,X,Y;
    boolean actifV,actifA;
    double t;
    double v1=30,v2=60,alpha=10,phi=PI/3,x1,x2,y1,y2,X1,X2=550,Y1,Y2,sinphi,cosphi,sinalp,cosalp;
        
    @Override
    public void stop() {
	if (runner != null) {
	    runner.stop();
	    runner = null;
	}
    }
 
  /* Cadre en relief */
 
  void cadre3D(Graphics g,int x,int y,int v2,int h)
    {	Color blanc = new Color(230,230,230);
        Color gris = new Color(130,130,130);
	g.setColor(gris);
	g.drawLine(x,y,v2,y);
	g.drawLine(x,y+1,v2-1,y+1);
	g.drawLine(x,y,x,h);
	g.drawLine(x+1,y,x+1,h-1);
	g.setColor(blanc);
	g.drawLine(x,h,v2,h);
	g.drawLine(v2,y+1,v2,h);
	g.drawLine(x+1,h-1,v2,h-1);
	g.drawLine(v2-1,y+2,v2-1,h);
    }   
   
   @Override
   public void paint(Graphics g)
   {  h.setColor(Color.lightGray);
      h.fillRect(0,0,size().width,size().height);
      // clipRect intersects with the current clip, and h is kept between frames. After the first
      // frame, all drawing, including the clearing above, stays inside this region.
      h.clipRect(20,yd,620,380);
      curA.dessine();
      curV.dessine();
     v2=curV.val;
     vites.draw(v2);
     alpha=curA.val;
     angle.draw(alpha+1e-5);
    /* Direction du projectile 2 */
    sinalp=Math.sin(alpha*PI/180);
    cosalp=Math.cos(alpha*PI/180);
    /* Points de départ A et B */
    h.setColor(Color.white);
    droite(X1,Y1,X2,Y2);
    h.setColor(Color.red);
    droite(0,0,0,0);
    h.drawOval(xei-4,yei-4,8,8);
    h.drawString("A",xei-5,yei-10);
    h.setColor(Color.blue);
    droite(X2,Y2,X2,Y2);
    h.drawOval(xei-4,yei-4,8,8);
    h.drawString("B",xei-5,yei-10);
    /* Tracé des directions */
    h.setColor(Color.black);
    droite(X1,Y1,(int)(356*cosphi),(int)(360*sinphi));
    droite(X2,Y2,X2-(int)(700*cosalp),(int)(700*sinalp));
    /* Projectile 1 */
     x1=X1+v1*cosphi*t;
     y1=Y1+v1*sinphi*t;
    h.setColor(Color.red);
    droite(x1,y1,x1,y1);
    h.fillOval(xei-4,yei-4,8,8);
    /* Projectile 2 */
     x2=X2-v2*cosalp*t;
     y2=Y2+v2*sinalp*t;
    h.setColor(Color.blue);
    droite(x2,y2,x2,y2);
    h.fillOval(xei-4,yei-4,8,8);
    // A hit needs both coordinates within 3 units. The banner is drawn and the thread stops, which
    // freezes this frame.
    if((Math.abs(x1-x2)<3)&(Math.abs(y1-y2)<3))
    {h.setFont(font);h.setColor(Color.red);h.fillOval(380,120,80,40);
     h.setColor(Color.yellow);h.drawString("TOC",405,145);
     stop();}      
    // Without a hit, the run ends once t passes 12, after about 120 steps of 0.1.
    if(t>12)stop();
    h.drawString(""+cosalp,420,20);
    cadre3D(h,20,yd,620,380); 
   /* Transfert de l'image tampon vers l'écran */
   g.drawImage(ima,0,0,Color.white,this);
   showStatus("P. Durand 06-2006");}
   
   @Override
   public boolean mouseUp(Event evt,int x,int y)
  {
      // Releasing within the cursor range, with a 1-pixel margin, places the cursor there and
      // reads its value. Either way, both selections are cleared.
      if(actifV && x>curV.inf-1 && x<curV.sup+1)
        { curV.xbou=x;v2=curV.val;repaint();}  
      else if(actifA && x>curA.inf-1 && x<curA.sup+1)
        { curA.xbou=x;alpha=curA.val;repaint();}  
      actifV=false;actifA=false;
    return true;}

  public void destroy(){h.dispose();ima.flush();}
   
    /**
     * Maps world coordinates to pixels linearly: x counts from xmin at the left margin xd, and y
     * is flipped from ymax at the top margin yd. For example, (0, 0) goes to (50, 325) and B at
     * (550, 0) goes to (600, 325). The pixel ends stay in xei to yef so callers can mark points.
     */
    void droite(double xi, double yi, double xf, double yf){
    xei = xd+(int)(large*(xi-xmin)/delx);
    yei = yd+(int)(haut*(ymax-yi)/dely);
    xef = xd+(int)(large*(xf-xmin)/delx);
    yef = yd+(int)(haut*(ymax-yf)/dely);
    h.drawLine( xei, yei, xef,yef);}
    
    @Override
    public void update(Graphics g){paint(g);}
    
    @Override
    public void start() {if (runner == null){runner = new Thread(this);runner.start();}}
   
    @Override
   public boolean action(Event evt, Object arg){
    // The button restarts the flight from t = 0. start creates a thread only if none is running.
    if(evt.target.equals(bt)) {t=0;start();repaint();}
    return true;}
    
    @Override
   public boolean mouseDown(Event evt,int x,int y)
   {Rectangle test=new Rectangle(curA.X[4],curA.Y[0],6,15);
    if(test.inside(x,y)){actifA=true;actifV=false;t=0;stop();}
    test=new Rectangle(curV.X[4],curV.Y[0],6,15);
    if(test.inside(x,y)){actifV=true;actifA=false;t=0;stop();}
    X=x;Y=y;
    repaint(); 
 return true;}
   
    public void run() {
	while (true) {
	    try {repaint();t+=0.1;Thread.sleep(pause);
            }catch (InterruptedException e) {stop();}}}
    
    @Override
    public void init(){
       setFont(font);setBackground(Color.lightGray);
       ima =createImage(size().width,size().height);
       h=ima.getGraphics();setLayout(fl);
       add(bt);
       h.setFont(font);
       // The gauges and cursors are given h, which draws into the buffer that paint copies to the
       // screen.
       vites=new metrix(h,30,340,5,"m/s",Color.red,100,v2);
       angle=new metrix(h,540,340,5,"°",Color.green,alpha);
       curV=new curseurh(h,360,110,350,150,30,v2,Color.red);
       curA=new curseurh(h,360,390,530,37.5,2.5,alpha,Color.green);
       // phi never changes, so its sine and cosine are computed once here, while those of alpha
       // are recomputed in each paint.
       sinphi=Math.sin(phi);cosphi=Math.cos(phi);
       pause=75;
       xmin=-20;xmax=570;delx=xmax-xmin;
       ymin=-60;ymax=290;dely=ymax-ymin;
       t=0;start();
           }
    
   public boolean mouseDrag(Event evt,int x,int y){
     if(actifV && x>curV.inf-1 && x<curV.sup+1)
        { curV.xbou=x; repaint();}  
      else if(actifA && x>curA.inf-1 && x<curA.sup+1)
        {curA.xbou=x; repaint();}  
   
   return true;}
}
