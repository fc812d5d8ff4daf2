/*
 * Draws concentric disks in alternating black and white, and two radio checkboxes choose the
 * colour of the centre. init fills the radii, action sets centre from the chosen box, and paint
 * redraws the disks from the outside in.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;

public class sorret extends Applet
{
    FlowLayout fl = new FlowLayout(FlowLayout.CENTER,25,10);
    CheckboxGroup bg1=new CheckboxGroup();    
    Checkbox b1;Checkbox b2;    
    Font font=new Font("TimesRoman",Font.BOLD,12);
    int R[]=new int[25];
    int centre;

	public void cadre3D(Graphics g,int x,int y,int w,int h)
    // Coup de 3D deà  effet = dessin d'un double rect. (ombres blanches & grises)
    {
       Color blanc=new Color(230,230,230);
       Color gris=new Color(130,130,130);
       g.setColor(gris);
       g.drawLine(x,y,w,y);g.drawLine(x,y+1,w-1,y+1);g.drawLine(x,y,x,h);g.drawLine(x+1,y,x+1,h-1);
       g.setColor(blanc);
       g.drawLine(x,h,w,h);g.drawLine(w,y+1,w,h);g.drawLine(x+1,h-1,w,h-1);g.drawLine(w-1,y+2,w-1,h);		   						
    }

	public void paint (Graphics g)
	{
        int Xc=250,Yc=270;        

        g.setColor(Color.black);g.fillRect(20,40,460,460);
        cadre3D(g,18,38,480,500);        
		g.setColor(Color.white);        
        // Drawing the largest disk first lets each smaller one cover the middle of the last. A
        // disk is white when its index parity equals centre, so centre=1 makes disk 1, radius 50,
        // white.
        for(int i=20;i>-1;i--)
        {if(i%2==centre)g.setColor(Color.white);else g.setColor(Color.black);
        g.fillOval(Xc-R[i],Yc-R[i],2*R[i],2*R[i]);}		           
	}
		
	public boolean action(Event event, Object obj)
	{
		if (event.target.equals(b1)){centre=0;}
		else if (event.target.equals(b2)){centre=1;}
		else return super.action(event,obj);
		repaint();
    	return true;
	}      	
	
	public void init ()
	{	
		setFont(font);								
		setBackground (Color.lightGray);
		setLayout (fl); 
		add (b1=new Checkbox("Centre noir", bg1, true));
		add (b2=new Checkbox("Centre blanc", bg1, false));
        // A radius of 50*sqrt(i) makes every ring the same area: R[1]=50, R[4]=100, R[20]=223,
        // which fits inside the black square.
        for(int i=0;i<22;i++)R[i]=(int)(50*Math.sqrt(1.*i));				
	}			
}
