/*
 * Draws reduced van der Waals isotherms P = 8z/(3V − 1) − 3/V² on an off-screen image and copies
 * it to the screen in one step. init must run first: it creates the buffer tampon with its
 * Graphics h and fixes the world bounds that droite and the mouse handlers share. Two fixed
 * isotherms, z = 2 and 0.6, frame the one set from the text field. Pressing or dragging the mouse
 * shows a crosshair with the reduced volume and pressure under it.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;

 public class vanderwalls extends Applet {

  Label lb1=new Label("Température réduite",Label.RIGHT);
  TextField txt1=new TextField("0.9",3);
  String s;
  Image tampon;
  Graphics h;

  Font font = new Font("Courier", 0, 12);
  Font bold = new Font("Helvetica", 1, 12);

  FlowLayout fl=new FlowLayout(FlowLayout.CENTER,15,5);

  double haut=440.0, large=440.0;
  double xmax, ymax, xmin, ymin, delx, dely;
  double xc,yc;
  int Xd=20, Yd=40, xei, yei, xef, yef;

  double x, y, z=0.9;
  int X,Y;
  boolean souris;

  /**
   * Truncates or zero-pads the decimal text to n characters: 1.2345678 with n = 5 gives 1.234, and
   * 2.0 gives 2.000.
   */
  public String format(double v, int n){
	String s=Double.toString(v);
	int l=s.length();
	if(l>n) s=s.substring(0,n);
	while(s.length()<n) s += "0";
	return s;
         }

  public void cadre3D(int x,int y,int w,int ha){

  Color blanc=new Color(230,230,230);
  Color gris=new Color(130,130,130);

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
	int  i;
        h.setColor(Color.lightGray);
        h.fillRect(0,0,size().width,size().height);
  	h.clipRect(0,Yd,460,430);

	h.setColor(Color.black);
	droite(0.0,0.0,5.1,0.0);
	droite(0.0,ymin,0.0,5.2);

	h.drawString("Volume",400,350);
	h.drawString("Pression",50,65);

	h.drawString("Pc= a/27b.b",270,380);
	h.drawString("Vc= 3b",270,400);
	h.drawString("Tc= 8a/27b.r",270,420);

	// Each drawString reuses xei and yei, which the preceding droite call leaves in fields, to
	// place its tick label.
	for(i=-3; i<6; i+=1)if(i!=0){
      	 droite(i,-0.05,i,0.05); 
	h.drawString(""+i,xei,yei+15);
	 droite(-0.05,i,0.05,i);
	h.drawString(""+i,xei-15,yei);}


	// Température réduite
	isotherme(2.0);
	h.drawString("z = "+2.0,150,120);
	isotherme(0.6);
	h.drawString("z = "+0.6,100,420);

	h.setColor(Color.red);
	// Température réduite
	isotherme(z);

	if(souris){
	h.drawString("V = "+format(xc,5),360,60);
	h.drawString("P = "+format(yc,5),360,80);
	h.setColor(Color.white);
	h.drawLine(X,Yd,X,470);
	h.drawLine(10,Y,460,Y);}

	cadre3D(10,Yd,459,469);
	g.drawImage(tampon,0,0,this);
        showStatus("A. B. Martin (05-2002)");
  }

  public boolean mouseUp(Event evt, int x, int y) {
	souris=false;
        repaint();  
        return true;
  }

    public void destroy() {
        h.dispose();
        tampon.flush();
  }

  public void droite(double x_i,double y_i,double x_f,double y_f){
	xei=Xd+(int)(large*(x_i-xmin)/delx);    // x écran
        yei=Yd+(int)(haut*(ymax-y_i)/dely);    // y écran
        xef=Xd+(int)(large*(x_f-xmin)/delx);
        yef=Yd+(int)(haut*(ymax-y_f)/dely);
	h.drawLine(xei,yei,xef,yef);
  }

    /**
     * Algebraically 8z/(3x − 1) − 3/x²; at x = 1 and z = 1 it gives (1 − 0.75)·4 = 1, the critical
     * point in reduced units.
     */
    double F(double x,double z){
        return (z-3.0*(3.0*x-1.0)/(8.0*x*x))*8.0/(3.0*x-1.0); 
  }

    /**
     * Skips the default background clear: paint refills the whole buffer itself, so the screen
     * changes in a single drawImage.
     */
    public void update(Graphics hh) {           //réduction clignotement          
        paint(hh);
  }

   public boolean action(Event event, Object arg) {

	if (event.target.equals(txt1)){
             s=txt1.getText();
	     try{z=Double.valueOf(s).doubleValue();}catch(NumberFormatException e){z=1.0; txt1.setText("1.0");}
 	     if((z<0.56)|(z>4.2)){z=1.0; txt1.setText("1.0");}
		}

        else return super.action(event, arg);
    repaint();
    return true;
   }


  public boolean mouseDown(Event evt, int x, int y) {
	souris=true;
        // Inverse of droite: delx = 1.05·5.2 = 5.46 over 440 pixels, so each pixel is about 0.0124
        // in V, and x = Xd gives V = xmin = −0.2.
        X=x; Y=y; xc=xmin+(x-Xd)*delx/large; yc=ymax-(y-Yd)*dely/haut;
	if((x>68)&(x<440)) repaint();                      
        return true;
    }

   public void init(){

        tampon = createImage(size().width,size().height);
        h = tampon.getGraphics();

        setFont(bold);
        h.setFont(font);

        setBackground(Color.lightGray);
        setLayout(fl);
	add(lb1); add(txt1);
	xmin=-0.2; xmax=5.0; 
	// The 1.05 factors leave a margin, so the plot reaches V ≈ 5.26 and P down to about −3.4.
	delx=1.05*(xmax-xmin); ymin=-3.0; ymax=5.5;
	dely=1.05*(ymax-ymin);
   }


  public boolean mouseDrag(Event evt, int x, int y) {
  
	X=x; Y=y; xc=xmin+(x-Xd)*delx/large; yc=ymax-(y-Yd)*dely/haut;

	if(souris&(x>68)&(x<440)) repaint();
        return true;
   }

   public void isotherme(double z){
	double xi, yi, xf, yf;

	xi=0.35; yi=F(xi,z);
	while(xi<5.2){
	// Starts at 0.35, just above the pole at V = 1/3, with steps of 0.02 below V = 1, where the
	// curve is steep, and 0.2 beyond.
	if(xi<1.0){xf=xi+0.02;}else{xf=xi+0.2;}
	yf=F(xf,z);
	droite(xi,yi,xf,yf); xi=xf; yi=yf;}
  }
}
