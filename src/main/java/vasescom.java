/*
 * Animates two cylindrical vessels joined at the bottom by a thin tube as their levels settle
 * toward a common height ze. initdata validates the radii, then initz derives ze and the constants
 * of a closed-form level curve from the two vertical cursors. paint evaluates that curve at time
 * t, draws both vessels into the off-screen image ima and advances t while the thread runs. The
 * thread only calls repaint every 50 ms; grabbing a cursor stops it, and the text fields or the
 * button recompute and restart it.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;

 public class vasescom extends Applet implements Runnable {
			 
  Image ima;                                   
  Graphics h;

  private Thread   runner = null;

  private Font font = new Font("TimesRoman", 0, 12);
  private Font small = new Font("TimesRoman", 0, 10);

  private Label lb1=new Label("R1(5 à 20 cm)",Label.RIGHT);
  private TextField text1=new TextField("10.0",2);
  private Label lb2=new Label("R2 (5 à 10 cm)",Label.RIGHT);
  private TextField text2=new TextField("5.0",2);
  private Label lb3=new Label("Tube (1 à 10 mm)",Label.RIGHT);
  private TextField text3=new TextField("3.0",2);
  private Button bt=new Button(" Départ ");

  private  String s;

  public FlowLayout fl=new FlowLayout(FlowLayout.LEFT,10,5);

  double haut=360.0, large=240.0;

    static final double PI=Math.PI;
    int X1=250,X2=480;
    int xei, yei, xef, yef;;
    /**
     * Pixels per centimetre: a level z in metres is drawn z·100·ec pixels above the base at y =
     * 330.
     */
    int  ec=5;
    int D1, D2, D0;
    int Z1, Z2;
    double r1=0.1, r2=0.05, r0=3.0/1000.0, g=9.81, ze;

    double z01=0.3,z02=0.05,z1,z2;
    double  t, s1, s2, s0, K1, K2, bid, rs;
    boolean actifa, actifb, normal=true;

    metrix time;
    curseurv curZ1,curZ2;

    /**
     * Setting runner to null also freezes t in paint and lets start create a fresh thread.
     */
    public void stop() {
	if (runner != null) {			        // stop thread
        runner.stop();                              
        runner = null;                               
        } 
    }

 String format(double r, int n){
    	if(r<0.01) r=0.0;
	String s=Double.toString(r);
	int l=s.length();
	if(l>n) s=s.substring(0,n);
	return s;
         }

  public void cadre3D(int x,int y,int w,int k){

  Color blanc=new Color(230,230,230);
  Color gris=new Color(130,130,130);

       h.setColor(gris);
       h.drawLine(x,y,w,y);
       h.drawLine(x,y+1,w-1,y+1);
       h.drawLine(x,y,x,k);
       h.drawLine(x+1,y,x+1,k-1);
       h.setColor(blanc);
       h.drawLine(x,k,w,k);
       h.drawLine(w,y+1,w,k);
       h.drawLine(x+1,k-1,w,k-1);
       h.drawLine(w-1,y+2,w-1,k);
                                }

  public void paint(Graphics g){
	int i,l=5;

        h.clearRect(0,0, size().width, size().height);
	cadre3D(20,40,520,350);
	time.draw(t); curZ1.dessine(); curZ2.dessine();

	h.setColor(Color.black);
      	h.drawLine(X1,330-D0,X1,60);
	h.drawLine(X1+1,330-D0,X1+1,60);
	// Each vessel's inner width, 2·D pixels, is its diameter in cm times ec, ending at X1 or X2;
	// the tube runs along the base between them, D0 pixels tall.
	h.drawLine(X1-2*D1,331,X1-2*D1,60);
	h.drawLine(X1-2*D1-1,332,X1-2*D1-1,60);

	h.drawLine(X2,330,X2,60); 
	h.drawLine(X2+1,331,X2+1,60); 
	h.drawLine(X2-2*D2,330-D0,X2-2*D2,60);
	h.drawLine(X2-2*D2-1,330-D0,X2-2*D2-1,60); 

	h.drawLine(X1-2*D1,332,X2+1,332);
	h.drawLine(X1-2*D1,331,X2+1,331);
	h.drawLine(X1,330-D0,X2-2*D2,330-D0);
	h.drawLine(X1,330-D0-1,X2-2*D2,330-D0-1);

	for(i=5; i<55; i+=5){
                if(i%10==0){l=8;}else{l=5;}
		h.drawLine(X1,330-i*ec,X1+l,330-i*ec);
			    }
        for(i=5; i<55; i+=5){
                if(i%10==0){l=8;}else{l=5;}
		h.drawLine(X2,330-i*ec,X2+l,330-i*ec);
			    }
	h.drawString("50 cm",260,72);

	// z1 = ze + (K2 − K1·t)² starts at z01 because K2² = z01 − ze; the other level follows from
	// the conserved volume s1·z1 + s2·z2 = (s1 + s2)·ze, which gives z2 = ze·(1 + rs) − z1·rs with
	// rs = s1/s2. When the second vessel starts higher, the roles swap.
	h.drawString("Ze = "+format(ze*100.0,4)+" cm" ,300,330-(int)(ze*100.0*ec));
	// t>=0
	if(normal){bid=K2-K1*t; z1=ze+bid*bid; z2=ze*(1.0+rs)-z1*rs;}
	   else{bid=K2-K1*t; z2=ze+bid*bid; z1=ze*(1.0+rs)-z2*rs;}

         h.setColor(Color.white);
	 h.fillRect(X1,330-D0+1,200,D0);
	 Z1=(int)(z1*ec*100.0);
         Z2=(int)(z2*ec*100.0);
	 h.fillRect(X1-2*D1+1,331-Z1,2*D1-1,Z1); h.fillRect(X2-2*D2+1,331-Z2,2*D2-1,Z2);

         h.setColor(Color.red);
	// Adds 0.10001 of simulated time per frame, roughly two seconds per real second at the
	// thread's 50 ms pace.
	if(runner != null) t+=0.10001;
	else{h.drawLine(300,320,300,335); h.drawLine(301,320,301,335);}
	if(Math.abs(z1-ze)<0.001) stop();

         g.drawImage(ima,0,0, Color.lightGray, this);
	 g.drawRect(0,0,size().width-1,size().height-1);
         showStatus("A. B. Martin 12-2004");
  }

  public boolean mouseUp(Event evt, int x, int y) {
	// A release inside the cursor's inf..sup range commits the new position and restarts the
	// levels from t = 0; either way the drag ends.
	if(actifa&(y>=curZ1.inf)&(y<=curZ1.sup)){curZ1.ybou=y; initz(); repaint();}
	else if(actifb&(y>=curZ2.inf)&(y<=curZ2.sup)){curZ2.ybou=y; initz(); repaint();}
	actifa=false; actifb=false;
	return true;  
  }

    public void destroy() {                     
        h.dispose();
        ima.flush();
  }

 /**
  * Areas are taken as r², since π cancels in every ratio. With r1 = 0.1, r2 = 0.05 and levels 0.3
  * and 0.05: s1 = 0.01, s2 = 0.0025, ze = 0.003125/0.0125 = 0.25, rs = 4 and K2 = √0.05 ≈ 0.224.
  * K1 scales √(2g·(1 + rs)) by 2·s0 over the area of the higher vessel.
  */
 public void initz(){

	 t=0.0; curZ1.dessine(); curZ2.dessine(); z01=curZ1.val; z02=curZ2.val;
	 s0=r0*r0; s1=r1*r1; s2=r2*r2;
	 ze=(s1*z01+s2*z02)/(s1+s2);
	 if(z01>z02){normal=true; rs=s1/s2;
	 K1=Math.sqrt(2.0*g*(1.0+rs)); K1=K1*2.0*s0/s1; K2=Math.sqrt(z01-ze);}
	 else{normal=false; rs=s2/s1;
	 K1=Math.sqrt(2.0*g*(1.0+rs)); K1=K1*2.0*s0/s2; K2=Math.sqrt(z02-ze);}
                             }

  private double lire(String v){
	try{ return Double.valueOf(v).doubleValue(); }
	catch(NumberFormatException e){ return -1.0; }
  }

  /**
   * Unreadable text becomes −1 through lire and so fails its range check, and an out-of-range
   * entry resets both the value and the field. Entering 12 for R1 gives r1 = 0.12 m and D1 = 60
   * pixels; a 3 mm tube gives r0 = 0.003 and D0 = 2.
   */
  public void initdata(){
	             
      	     s=text1.getText();
	     bid=lire(s);
	     if((bid<5.0)|(bid>20.0)) {bid=10.0; text1.setText("10.0");}
	     r1=bid*0.01; D1=(int)(bid*ec);
             s=text2.getText();
	     bid=lire(s);
	     if((bid<5.0)|(bid>10.0)) {bid=5.0; text2.setText("5.0");}
	     r2=bid*0.01; D2=(int)(bid*ec);
             s=text3.getText();
	     bid=lire(s);
	     if((bid<1.0)|(bid>10.0)) {bid=2.0; text3.setText("2.0");}
             r0=bid*0.001;D0=(int)(bid*0.5)+1;
  	     initz();

    }

    public void update(Graphics g) {            //réduction clignotement          
 	paint(g);
  }

   public void start(){
    	if (runner == null){
                runner = new Thread(this);
                runner.start();
        }

   }

   public boolean action(Event event, Object arg) {

	if (event.target instanceof TextField) {
             initdata(); start();
	    }
        else if (event.target == bt) {
             initdata(); start();
	    }
        else return super.action(event, arg);

	repaint();
        return true;
   }

  public boolean mouseDown(Event evt, int x, int y) {
	// Grabbing a cursor handle, an 18 by 6 pixel box at its X[2], Y[0] corner, stops the animation
	// until the release.
	Rectangle test=new Rectangle(curZ1.X[2],curZ1.Y[0],18,6); 
	if(test.inside(x,y)){ actifa=true; stop();}
	test=new Rectangle(curZ2.X[2],curZ2.Y[0],18,6);
	if(test.inside(x,y)){actifb=true; stop();}
        repaint();
        return true;
    }

     public void run(){
        // The loop has no exit condition of its own; it ends only when stop() stops the thread.
        while(true){                            // run the thread
        try{
	repaint(); Thread.sleep(50);
       }catch(InterruptedException e){
		stop();
       }
      }            
   }

   public void init(){

        setBackground(Color.lightGray);
        setForeground(Color.black);

	setLayout(fl);
        setFont(font);

	add(lb1); add(text1);
	add(lb2); add(text2);
	add(lb3); add(text3);
	add(bt);

        // The buffer and h must exist before the metrix and the cursors, which draw on h, and
        // initdata comes last because initz reads the cursors.
        ima = createImage(size().width, size().height);
        h = ima.getGraphics();
        h.setFont(small);
	time=new metrix(h,300,50,4," s",Color.red,t);
	curZ1=new curseurv(h,X1+20,80,205+100,0.05,0.5,z01,Color.red);
	curZ2=new curseurv(h,X2+20,80,205+100,0.05,0.5,z02,Color.green);
	initdata();
   }

  public boolean mouseDrag(Event evt, int x, int y) {
  	if(actifa&(y>=curZ1.inf)&(y<=curZ1.sup)){curZ1.ybou=y; repaint();}
       else if(actifb&(y>=curZ2.inf)&(y<=curZ2.sup)){curZ2.ybou=y; repaint();}
       return true;
  }
}
