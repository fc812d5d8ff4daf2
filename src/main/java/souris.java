/*
 * Shows the mouse position, whether the pointer is over the applet, and a sine wave in a framed
 * box. Pressing or dragging inside the box draws crosshair lines through the pointer. Each mouse
 * handler updates the shared fields and repaints, and paint draws into the image ima through h
 * before copying it to the screen.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

// affichage image évite le "flickering" 

public class souris extends Applet
{
    Font font;
    Rectangle r=new Rectangle(20,40,200,80);       
    Image ima;
    Graphics h;
    /**
     * z = 80 is the vertical middle of the box, which spans y from 40 to 120.
     */
    int la,ha,X,Y,z=r.y+40;
    boolean actif,droit,dedans,ctrl;

	public boolean mouseEnter(Event evt,int x,int y){dedans=true;repaint();return true;}            
    public boolean mouseExit(Event evt,int x,int y){dedans=false;repaint();return true;}    

    
    public void paint(Graphics g)
	{
      double t=0;

   	  int yi,yf;	
      h.clearRect(0,0,la,ha);
	  h.setColor(Color.black);	
	  h.drawString("Dedans : "+dedans,20,140);
	  h.drawString("X = "+X+";  Y = "+Y,10,20);
	  h.drawRect(r.x,r.y,r.width,r.height);
      h.setColor(Color.red);            
	  yi=(int)(30*Math.sin(t));
	  // 200 steps of .05 take t to 10 radians, about 1.6 periods at an amplitude of 30 pixels.
	  for (int i=r.x;i<r.x+r.width;i++)
      {t+=.05;yf=(int)(30*Math.sin(t));h.drawLine(i,z-yi,i+1,z-yf);yi=yf;}            
      // Lignes entrime actif
      if (actif){h.setColor(Color.black);
      // Yellow only when the modifiers equal META_MASK exactly, as the right button reports in
      // this event model. Cyan, for exactly CTRL_MASK, is set last and so wins.
      if(droit) h.setColor(Color.yellow);
      if (ctrl)h.setColor(Color.cyan);
	  h.drawLine(X,r.y,X,r.y+r.height);	  
	  h.drawLine(r.x,Y,r.x+r.width,Y);}	  	  	  	  
	  g.drawImage(ima,0,0,Color.white,this);    	
	}    
    
	public boolean mouseUp(Event evt,int x,int y){actif=false;repaint();return true;}        
    public void update(Graphics g){paint(g);}    
    
	public boolean mouseDown(Event evt,int x,int y)
	{droit=evt.modifiers==Event.META_MASK;ctrl=evt.modifiers==Event.CTRL_MASK;
	actif=r.inside(x,y);X=x;Y=y;repaint();return true;}		

	public void init()
	{
	  setBackground (Color.lightGray);
	  font=new Font("Helvetica",Font.PLAIN,11);
	  // The buffer size is read once here.
	  la=size().width;ha=size().height;
	  ima=createImage(la,ha);
	  h=ima.getGraphics();
	}

	public boolean mouseDrag(Event evt,int x,int y)
	{actif=r.inside(x,y);X=x;Y=y;repaint();return true;} // A cause de 'actif'   
    public boolean mouseMove(Event evt,int x,int y){X=x;Y=y;repaint();return true;}        	
        

}
