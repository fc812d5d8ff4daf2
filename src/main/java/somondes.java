/*
 * Shows two sine waves and their sum. The user sets each frequency in a text field, and sets both
 * amplitudes and the phase of the second wave with three vertical sliders. Each repaint first runs
 * curseurs, which draws the sliders into the offscreen image through g and copies their values
 * into A1, A2 and phir. paint then plots the curves and copies the image to the screen. mouseDown
 * picks the active slider, mouseDrag and mouseUp move its ybou, and action checks the frequencies.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;

public class somondes extends Applet
{
    FlowLayout fl = new FlowLayout(FlowLayout.CENTER,10,3);
    Label lb1 = new Label ("1< F1 <51");
    TextField tf1 = new TextField("10.0",4);
    Label lb2 = new Label ("1< F2 <51");
    TextField tf2 = new TextField("10.0",4);
    curseurv curA1,curA2,curphi;      
    Color vert=new Color(0,128,0);
    Image imag;
    Graphics g;
    Rectangle r=new Rectangle();
    Font fontp=new Font("TimesRoman",Font.PLAIN,11);
    Font font=new Font("Courier",Font.PLAIN,11);
    String s;
    /**
     * At most one of actifa, actifb and actifc is true: mouseDown sets the one whose handle was
     * hit and clears the others, and mouseUp clears all three.
     */
    boolean actifa,actifb,actifc,att;
    final double PI=Math.PI;
    double k=1.,w1=10.,w2=10.,A1=.5,A2=.5;
    double phi,phir;
    int Xo[]=new int[5],Yo[]=new int[5];
    int xei,yei,xef,yef;

	/**
	 * x and y are the top-left corner, but w and h are the right and bottom coordinates, not
	 * sizes, so cadre3D(120,45,601,372) frames x from 120 to 601.
	 */
	public void cadre3D(int x,int y,int w,int h)
    // Coup de 3D deà  effet = dessin d'un double rect. (ombres blanches & grises)
    {
       Color blanc=new Color(230,230,230);
       Color gris=new Color(130,130,130);
       g.setColor(gris);
       g.drawLine(x,y,w,y);g.drawLine(x,y+1,w-1,y+1);g.drawLine(x,y,x,h);g.drawLine(x+1,y,x+1,h-1);
       g.setColor(blanc);
       g.drawLine(x,h,w,h);g.drawLine(w,y+1,w,h);g.drawLine(x+1,h-1,w,h-1);g.drawLine(w-1,y+2,w-1,h);		   						
    }

	public void paint (Graphics h)
	{
        int Xi=130,Y1=90,Y2=170,Ys=290;
        double y1,y2,ys,y10=0,y20=0,ys0,t=0;

        // Clears the offscreen image; update skips the usual screen clear, so the final copy
        // replaces the whole area at once.
        g.clearRect(0,0,620,380);
        // Zone
        g.setColor(vert);
        g.fillRect(Xi-10,45,480,326);
        // Curseur   
        curseurs();
        // Starts the second and sum traces at their t=0 value so the first segment joins smoothly;
        // the first wave starts at 0 since sin(0)=0. The minus sign plots upward on a screen whose
        // y grows downward.
        y20=-A2*35.*Math.sin(phir);ys0=y20;
        g.setColor(Color.black);
        g.drawLine(Xi,Y1,600,Y1); g.drawLine(Xi,Y2,600,Y2); g.drawLine(Xi,Ys,600,Ys);
        // 470 steps of .01 cover t up to 4.70, one pixel each, about 7.5 periods at w1=10. An
        // amplitude of 1 maps to 35 pixels, so A1=A2=.5 with phi=0 gives a sum peaking at 35
        // pixels.
        for (int i=0;i<470;i++)
        {        
          t+=.01;                                                                                       
		// 1ere sinusoide
		y1=-A1*35.*Math.sin(w1*t); y2=-A2*35.*Math.sin(w2*t+phir);
		ys=y1+y2;
        // Trace courbes
        g.setColor(Color.green);g.drawLine(Xi+i,Y1+(int)y10,Xi+i+1,Y1+(int)y1);
        g.setColor(Color.yellow);g.drawLine(Xi+i,Y2+(int)y20,Xi+i+1,Y2+(int)y2);
        g.setColor(Color.white);g.drawLine(Xi+i,Ys+(int)ys0,Xi+i+1,Ys+(int)ys);y10=y1;y20=y2;ys0=ys;
        }                                                       

        cadre3D(120,45,601,372);
	    // Ici,  curseurs() est appelé par paint()
        h.drawImage (imag,0,0, Color.white,this);    	
	    showStatus("P. Durand  10-2001");
	}
    
	public boolean mouseUp (Event evt, int x, int y)
	{
        // The position is taken only when the release lies within the slider's inf..sup range.
        if (actifa && y >= curA1.inf && y <= curA1.sup)
 		{curA1.ybou=y;repaint();}		
        if (actifb && y >= curA2.inf && y <= curA2.sup)
 		{curA2.ybou=y;repaint();}		
        if (actifc && y >= curphi.inf && y <= curphi.sup)
 		{curphi.ybou=y;repaint();}
        // Clearing the flags ends the drag, so later drags move nothing until a new press on a
        // handle.
        actifa=false;actifb=false;actifc=false;
        return true;
    }    	
    
    public void update (Graphics h)
	{ paint(h); }     
				
	public boolean action(Event event, Object obj)
	{
		if (event.target.equals(tf1))
    	{
      		s = tf1.getText();
            // Unparsable text gives 0, which the range test below rejects, so "abc" resets to 10.
            try {w1=Double.valueOf(s).doubleValue();}
            catch (NumberFormatException e) {w1=0;}
            // Keeps 1 to 50 inclusive; 60 or 0.5 resets both the value and the field to 10.
            if (w1>50 | w1<1)
            {w1=10;tf1.setText("10.0");}  	    			    			
    	}
    	else if (event.target.equals(tf2))
    	{
      		s = tf2.getText();
            try {w2=Double.valueOf(s).doubleValue();}
            catch (NumberFormatException e) {w2=0;}
            if (w2>50 | w2<1)
            {w2=10;tf2.setText("10.0");}  	    			    			
    	}
		else return super.action(event,obj);
		repaint();
    	return true;
	}      	
		
	public boolean  mouseDown (Event evt, int x, int y)
	{
        // Each handle is hit-tested as an 18 by 6 rectangle at the slider's X[2], Y[0].
        Rectangle test=new Rectangle(curA1.X[2],curA1.Y[0],18,6);
        if (test.inside(x,y))		
		{actifa=true;actifb=false;actifc=false;}	
        test=new Rectangle(curA2.X[2],curA2.Y[0],18,6);
        if (test.inside(x,y))		
		{actifb=true;actifa=false;actifc=false;}	
        test=new Rectangle(curphi.X[2],curphi.Y[0],18,6);
        if (test.inside(x,y))		
		{actifc=true;actifa=false;actifb=false;}				                		
		repaint();
      	return true;
	}
	
	public void init ()
	{	
		// imag and g are made before the sliders, which receive g, and before any paint draws
		// through it.
		resize (620,380);
		setFont(font);
		imag=createImage(620,380);
		g=imag.getGraphics();								
		setBackground (Color.lightGray);
		setLayout (fl);
		add (lb1);add (tf1);
		add (lb2);add (tf2);
	    curA1=new curseurv(g,30,60,140,0.,1.,.5,Color.green);	    		
	    curA2=new curseurv(g,30,170,250,0.,1.,.5,Color.yellow);	    		
	    curphi=new curseurv(g,30,270,360,-180.,180.,0,Color.red);	    
		Xo[0]=150;Xo[1]=210;Xo[2]=Xo[0];
		Yo[0]=125;Yo[1]=155;Yo[2]=185;														
	}	 
	
    public void curseurs()
    {             	     	     	     	                    	
        curA1.dessine();A1=curA1.val;            
        curA2.dessine();A2=curA2.val;    
        curphi.dessine();phi=curphi.val;         
        phir=phi*PI/180.;         
        // Texte curseurs  		
		g.drawString("A1",65,105);
		g.drawString("A2",65,217);
		g.drawString("Phi :",55,310);                
		g.drawString(""+(int)phi+"°",55,322);
        cadre3D(10,45,100,372);                    	             
	}
	
	public boolean mouseDrag(Event evt,int x,int y)
	{											
        // A drag beyond inf..sup leaves ybou at its last accepted position.
        if (actifa && y >= curA1.inf && y <= curA1.sup)
		{curA1.ybou=y;repaint();}               
        if (actifb && y >= curA2.inf && y <= curA2.sup)
		{curA2.ybou=y;repaint();}               
        if (actifc && y >= curphi.inf && y <= curphi.sup)
		{curphi.ybou=y;repaint();}               
		return true;
	}	
}
