/*
 * Gives the same box, sine wave and crosshair display through listener callbacks instead of the
 * older event methods, and also counts clicks. init registers the applet as its own mouse and
 * motion listener. Each callback updates the shared fields and repaints, and paint draws into ima
 * before copying it out. The hand cursor shows from press to release.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class souris11 extends Applet
   implements MouseMotionListener,MouseListener
{
    Font font;
    Rectangle r=new Rectangle(20,40,200,80);       
    Image ima;
    Graphics h;
    int la,ha,X,Y,z=r.y+40,nb;
    boolean actif,droit,dedans,ctrl;
    Cursor main=new Cursor(Cursor.HAND_CURSOR);
    Cursor normal=new Cursor(Cursor.DEFAULT_CURSOR);

    public void mouseDragged(MouseEvent evt)
    {X=evt.getX();Y=evt.getY();actif=r.contains(X,Y);repaint();}
  
    /**
     * nb grows by one for each click the listener reports and is never reset.
     */
    public void mouseClicked(MouseEvent evt) {nb++;repaint();}
    public void mouseEntered(MouseEvent evt) {dedans=true;repaint();}
    public void mouseExited(MouseEvent evt) {dedans=false;repaint();}
    
    
    public void mousePressed(MouseEvent evt)
    {int m=evt.getModifiers();setCursor(main);
    // droit still needs the modifiers to equal META_MASK exactly, but ctrl tests only the control
    // bit, so shift with control still gives cyan.
    droit=m==Event.META_MASK;ctrl=(m & Event.CTRL_MASK)!=0;
    X=evt.getX();Y=evt.getY();actif=r.contains(X,Y);repaint();}
        
    public void mouseReleased(MouseEvent evt) {actif=false;setCursor(normal);repaint();}    
    public void mouseMoved(MouseEvent evt){X=evt.getX();Y=evt.getY();repaint();}
    
    /**
     * Skips the default clear; paint replaces the whole area from ima.
     */
    public void update(Graphics g){paint(g);}    

    public void paint(Graphics g)
	{
      double t=0;
   	  int yi,yf;	
      h.clearRect(0,0,la,ha);
	  h.setColor(Color.black);	
	  h.drawString("Dedans : "+dedans,20,140);
	  h.drawString("X = "+X+";  Y = "+Y,10,20);
	  h.drawString("nb click = "+nb,150,20);	  
	  h.drawRect(r.x,r.y,r.width,r.height);
      h.setColor(Color.red);            
	  yi=(int)(30*Math.sin(t));
	  for (int i=r.x;i<r.x+r.width;i++)
      {t+=.05;yf=(int)(30*Math.sin(t));h.drawLine(i,z-yi,i+1,z-yf);yi=yf;}            
      // Lignes entrime actif
      if (actif){h.setColor(Color.black);
      if(droit) h.setColor(Color.yellow);
      if (ctrl)h.setColor(Color.cyan);
	  h.drawLine(X,r.y,X,r.y+r.height);	  
	  h.drawLine(r.x,Y,r.x+r.width,Y);}	  	  	  	  
	  g.drawImage(ima,0,0,Color.white,this);    	
	}    
    
	public void init()
	{
	  setBackground (Color.lightGray);
	  font=new Font("Helvetica",Font.PLAIN,11);
	  // The size is read once, so the buffer matches the applet size at init.
	  la=getSize().width;ha=getSize().height;
	  ima=createImage(la,ha);
	  h=ima.getGraphics();
	  addMouseMotionListener(this);addMouseListener(this);	  
	}
}
