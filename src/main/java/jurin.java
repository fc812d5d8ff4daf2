/*
 * Simulates capillary rise in a thin tube. The user picks a liquid, which sets its surface tension
 * and density, and a tube radius from two Choice lists. paint then computes the rise, and draws
 * the reservoir, the tube with its liquid column and meniscus, a millimetre ruler and a red marker
 * line. All drawing goes to an off-screen image whose Graphics g is created in init; the image is
 * then copied to the screen. mouseDown arms a drag when the press lands on the marker's handle,
 * and mouseDrag and mouseUp move the marker within inf..sup.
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
import java.awt.Label;

public class jurin extends Applet
{
    FlowLayout fl = new FlowLayout(FlowLayout.CENTER,5,5);
    Image imag;
    Graphics g;
    Font font = new Font("Helvetica",Font.PLAIN,11);
    Choice chliq= new Choice();
    Choice chdia= new Choice();
    Label lb1 = new Label("Liquide");
    Label lb2 = new Label("Rayon :");
    String s;
    int sup    =  360;
    int inf    =  60;
    /**
     * Y is the marker's height, R is the tube bore in pixels (10 per mm of radius), and Z is the
     * column height in pixels.
     */
    int Xs,Ys,Y=212,R=10,Z,liquide,diametre;
    /**
     * rayon follows the chdia items; tA and tr follow the chliq items in the same order.
     */
    double rayon[]  = {0.5,1.,1.5,2.,3.};
    double tA[]     = {0.0728,0.029,0.0228,0.0594};
    double tr[]     = {1000.,900.,790.,1260.};   
    /**
     * These initial values match water and the preselected 1.0 mm radius.
     */
    double r = 1.0,h,A = tA[0],rho=1000.,z;		
    boolean test;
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
  	  int i;
   	  // Clears the off-screen image, not the screen.
   	  g.clearRect(0,0,size().width,size().height);      
  	  // capillary rise (Jurin's law), drawn at 10 pixels per unit
  	  z = 2.e6*A/(r*9.81*rho);
  	  // With water and r=1: 2e6*0.0728/(1*9.81*1000) ≈ 14.84 mm, so Z = 148 pixels.
  	  Z = (int)(z*10);  	  
  	  g.setColor(Color.white);
      g.fillRect(60,360,230,70);
      // The column stands on the reservoir surface at y=360. The light-grey rectangle and circle
      // drawn over its top carve a concave meniscus.
      g.fillRect(170,360-(Z+R),R,Z+R);
      g.setColor(Color.lightGray);
      g.fillOval(170,360-(Z+R),R,R);           
      g.fillRect(170,360-(Z+2*R),R,(int)(1.5*R));           
  	  g.setColor(Color.black);
      g.drawLine(60,340,60,430);
      g.drawLine(290,340,290,430);
  	  g.drawLine(60,430,290,430);
      // The gap between the two tube walls is exactly R pixels.
      g.drawRect(149,40,20,350);
      g.drawRect(170+R,40,20,350);
  	  g.setColor(Color.black);
  	  g.drawRect(85,40,45,320);
  	  g.setColor(Color.blue);
      // Both tick loops start at y=360, the reservoir surface: 5-pixel minor ticks, then 10-pixel
      // (1 mm) ticks with labels at 10, 20 and 30 mm.
      for(i=1;i<63;i++){
        g.drawLine(105,360-5*i,110,360-5*i);
      } 
  	  for(i=1;i<32;i++){
          g.drawLine(105,360-10*i,115,360-10*i);
          if(i%10==0) {
            g.drawLine(105,360-10*i,125,360-10*i);
          	g.drawString(""+i,90,365-10*i);
          }
      }
      g.drawString("PMD-09-2004",270,470);        
      cadre3D(20,35,320,450);
  	  g.setColor(Color.red);
      // The 7×7 handle spans x 250–256 and Y±3, matching the hit test in mouseDown.
      g.drawLine(100,Y,250,Y);
      g.fillRect(250,Y-3,7,7);
      h.drawImage(imag,0,0,Color.white,this);
      showStatus("P. M. Durand  09-2004");    	  
    }
 	        
    public boolean mouseUp(Event evt, int x, int y)
    {
	  if(test){
	  	Y =y;
		// The marker is clamped to 60..360, so it cannot drop below the reservoir surface.
		if(y>=sup)Y=sup;
		if(y<=inf)Y=inf;
		repaint();
		test = false;
	  }
      return true;
    }


    /**
     * Skipping the default background clear avoids flicker, since paint redraws the whole image.
     */
    public void update(Graphics h)
    {
      paint(h);
    }


    public boolean action(Event event, Object obj)
    {
      if (event.target.equals(chliq)) {
		liquide=chliq.getSelectedIndex();
		A=tA[liquide];
		rho=tr[liquide];
	  }
	  else if (event.target.equals(chdia)) {
		r=rayon[chdia.getSelectedIndex()];
		// For example, a 1.5 mm radius gives R=15 pixels.
		R = (int)(10*r);
	  }
	 	  
      else
      {
        // Other events are passed to Applet and cause no repaint.
        return super.action(event, obj);
      }
      repaint();
      return true;
    }

    
    public boolean mouseDown(Event evt, int x, int y)
    {
  	  boolean test1,test2,test3;
	  // A drag starts only when the press is within 3 pixels of Y vertically and at x 251–256.
	  test1 = (y<Y-3)?false:true; 
	  test2 = (y>Y+3)?false:true; 
	  test3 = (x<=250)?false:true; 
	  if(test1&test2&test3&(x<257))
		test = true;  	
	  else
		test = false;		        
      return true;
    }


    public void init()
    {      
        setFont(font);
        // The image needs the applet size, and paint draws through the g created here.
        imag = createImage(size().width, size().height);
        g = imag.getGraphics();
        setBackground(Color.lightGray);
        setLayout(fl);
        chliq.addItem("Eau");      
        chliq.addItem("Benzène");             
        chliq.addItem("Alcool");             
        chliq.addItem("Glycérine");             
        add(lb1);
        add(chliq);
        chdia.addItem("O,5 mm");             
        chdia.addItem("1,0 mm");             
        chdia.addItem("1,5 mm");             
        chdia.addItem("2.0 mm");             
        chdia.addItem("3.0 mm");
        chdia.select(1);             
        add(lb2);
        add(chdia);
    }


    public boolean mouseDrag(Event evt, int x, int y)
    {
	  // Unlike mouseUp, this leaves test set, so the drag continues.
	  if(test){
	  	Y=y;
		if(y>=sup)Y=sup;
		if(y<=inf)Y=inf;
		repaint();
	  }
      return true;
    }
}
