/*
 * Gives the same display as souris, but paint draws straight onto the screen Graphics, so the
 * default update clears the background before each repaint. Handlers store the pointer in X and Y
 * and set dedans on enter and exit. They set actif when a press or drag lies inside r, which shows
 * the crosshair.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

public class souris0 extends Applet
{
    Font font;
    Rectangle r=new Rectangle(20,40,200,80);       
    int X,Y,z=r.y+40;
    boolean actif,droit,dedans,ctrl;

	public boolean mouseEnter(Event evt,int x,int y){dedans=true;repaint();return true;}            
    public boolean mouseExit(Event evt,int x,int y){dedans=false;repaint();return true;}    

    public void paint(Graphics g)
	{
      double t=0;

   	  int yi,yf;
	  g.setColor(Color.black);
	  g.drawString("Dedans : "+dedans,20,140);
	  g.drawString("X = "+X+";  Y = "+Y,10,20);
	  g.drawRect(r.x,r.y,r.width,r.height);
      g.setColor(Color.red);            
	  yi=(int)(30*Math.sin(t));
	  for (int i=r.x;i<r.x+r.width;i++)
      {t+=.05;yf=(int)(30*Math.sin(t));g.drawLine(i,z-yi,i+1,z-yf);yi=yf;}            
      // Lignes entrime actif
      if (actif){g.setColor(Color.black);
      if(droit) g.setColor(Color.yellow);
      if (ctrl)g.setColor(Color.cyan);
	  g.drawLine(X,r.y,X,r.y+r.height);	  
	  g.drawLine(r.x,Y,r.x+r.width,Y);}}	  
    
	public boolean mouseUp(Event evt,int x,int y){actif=false;repaint();return true;}        
    
	public boolean mouseDown(Event evt,int x,int y)
	{droit=evt.modifiers==Event.META_MASK;ctrl=evt.modifiers==Event.CTRL_MASK;
	actif=r.inside(x,y);X=x;Y=y;repaint();return true;}		

	public void init ()
	{setBackground (Color.lightGray);
	 font=new Font("Helvetica",Font.PLAIN,11);}

	/**
	 * mouseMove leaves actif unchanged, so only a drag out of the box hides the crosshair.
	 */
	public boolean mouseDrag(Event evt,int x,int y)
	{actif=r.inside(x,y);X=x;Y=y;repaint();return true;} // A cause de 'actif'   

    public boolean mouseMove(Event evt,int x,int y){X=x;Y=y;repaint();return true;}        	
        

}
