/*
 * An applet that animates a comparator drawing. Resistor clicks set R1 and R2, a cursor sets Vr,
 * and Ve comes either from a cosine sweep or from a second cursor. Every paint recomputes the
 * switching threshold from the current output Vs and then picks the new Vs. paint draws into the
 * offscreen image tampon through h and then copies it to the screen, so init must create h and fm
 * before the first paint. In animation mode the thread repaints every 100 ms; in manual mode it is
 * stopped, and only mouse events repaint.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;

//======================================================================
//                      Programme comparat
//======================================================================

public class comparat extends Applet implements Runnable {
	
  /**
   * Animation thread; null when stopped, which lets start create a new one.
   */
  public Thread runner;
  public Image ima,tampon;
  public Graphics h;

  /**
   * Click zones over the two resistors in the drawing.
   */
  public Rectangle r=new Rectangle(),
    r1=new Rectangle(122,108,42,16), // support R1
                   r2=new Rectangle(198,108,42,16);// support r2
  public Button b0=new Button("Pause");
  public CheckboxGroup bg1=new CheckboxGroup();
  public java.awt.Checkbox b1,b2;
  public FlowLayout fl=new FlowLayout(FlowLayout.CENTER,30,3);
  Font font = new Font("TimesRoman",Font.PLAIN,12);
  FontMetrics fm;

  String s;
  /**
   * mode is 0 for animation and 1 for manual; Xa/Ya and Xb/Yb hold the five points of each
   * arrow-shaped cursor.
   */
  int mode,Xd=20,Yd=50,Xa[]=new int[5],Ya[]=new int[5],Xb[]=new int[5],Yb[]=new int[5];
  /**
   * yinfa/yinfb are the top pixel of each scale (+15 V) and ysupa/ysupb the bottom (-15 V), so
   * "inf" is the smaller y.
   */
  int ysupa,yinfa,xboua,yboua,larb=10,ysupb,yinfb,xboub,yboub,wf,X,Y,x,y,cons;
  boolean actifa,actifb;
  double t,Vr,Ve,R1=100,R2=300,Usat=14,Seuil,Vs;
  
  /**
   * Turns cursor pixel positions into voltages on a line through (yinf, +15) and (ysup, -15). For
   * scale a, a=30/(78-156) and b=45, so yboua=117 gives 0 V.
   */
  public void curseur(Graphics g,int md)
    {Ya[0]=yboua-3;Ya[1]=Ya[0];Ya[2]=yboua;Ya[3]=yboua+4;Ya[4]=Ya[3];
    Yb[0]=yboub-3;Yb[1]=Yb[0];Yb[2]=yboub;Yb[3]=yboub+4;Yb[4]=Yb[3];
	double a,b;
	// For scale b, y=222 gives about -11.67 V, not the -12 V set in initdata, because initdata
	// truncated the pixel.
	a=30/(double)(yinfa-ysupa);b=15-a*(double)yinfa;
	Vr=a*(double)yboua+b;
    g.setColor(Color.green);g.fillPolygon(Xa,Ya,5);
    g.setColor(Color.black);g.drawPolygon(Xa,Ya,5);
	g.drawLine(93,117,69,yboua);
	// Ve follows cursor b only in manual mode; in animation mode paint overwrites it.
	if (md==1)
	  {a=30/(double)(yinfb-ysupb);b=15-a*(double)yinfb;
	  Ve=a*(double)yboub+b;
      g.setColor(Color.green);g.fillPolygon(Xb,Yb,5);
      g.setColor(Color.black);g.drawPolygon(Xb,Yb,5);
	  g.drawLine(168,197,138,yboub);
	  }//if
	}//curseur

  public void stop()
	{if (runner !=null)
		{runner.stop();
		runner=null;}}//stop

  /**
   * Truncates the decimal text instead of rounding it: -11.666… with n=5 becomes "-11.6".
   */
  public String format(double ra,int n)
	{String s=Double.toString(ra);
 	 if (s.length()>n) s=s.substring(0,n);
 	 return s;}//format

  public void paint(Graphics g)
    {double a,b;
	 // Inverse of the curseur mapping for scale b, turning a voltage into a pixel (slope -2.4, 0 V
	 // at y=194).
	 a=(yinfb-ysupb)/(double)30;b=yinfb-15*a;
	 // Only the clip region is cleared, and the later drawing covers it again.
	 r=g.getClipRect();
     h.setColor(Color.lightGray); 
     h.fillRect(r.x,r.y,r.width,r.height);
     h.drawImage(ima,Xd,Yd,null);
	 separe(h,35);
	 curseur(h,mode);
	 if (mode==0)
	   {Ve=-15*Math.cos(t);y=(int)(a*Ve+b);
	   h.setColor(Color.blue);h.drawLine(136,y,136,196);  h.drawLine(135,y,135,196);
	   } //if
//============================
//      Mesures R1 et R2
//============================
     h.drawString(format(R1,5),130,105);
     h.drawString(format(R2,5),203,105);
//============================
//      Mesure de Vr
//============================
 	  volt(h,1,80,54,Vr);      
	  h.drawLine(107,85,107,117);
 	  volt(h,1,150,230,Ve);
	 h.drawLine(180,197,180,234);	
// si Ve<Seuil alors Vs=Usat sinon Vs=-Usat
	 Seuil=Vr+(Vs-Vr)*R1/(R1+R2);
//Ve       Vs
//<Seuil   Usat
//>Seuil   -Usat
	 if (Ve<Seuil)
	   {h.setColor(Color.red);y=144;Vs=Usat;
	   }//if
	 else 
         {h.setColor(Color.green);y=192;Vs=-Usat;};
	 // Red disc at the top for +Usat, green disc lower for -Usat.
	 h.fillOval(272,y,28,28); h.setColor(Color.black);
	 h.drawOval(272,y,28,28);
	 y=(int)(a*Seuil+b);h.drawLine(115,y,121,y);
 	 volt(h,1,223,230,Vs);
	 // Instructions appear only for the first 50 paints, because consigne counts them in cons.
	 if (cons<50) consigne(h);
     g.drawImage(tampon,0,0,this);  
	 // t advances on every paint, so mouse-triggered repaints also speed up the sweep.
	 t+=.15;
     showStatus("P. Durand  01-2000");}//paint

  public void separe(Graphics g,int y)
    {g.setColor(Color.white);g.drawLine(1,y+1,560,y+1);
    g.setColor(Color.gray);g.drawLine(1,y,560,y);}

  /**
   * Only a release inside the scale moves the cursor; any release drops it.
   */
  public boolean mouseUp(Event evt,int x,int y)
    {if (actifa) 
      if (y>=yinfa && y<=ysupa) {yboua=y;repaint();}
	// Both checks run, but mouseDown sets at most the flags whose grab zones contain the press.
	if (actifb) 
      if (y>=yinfb && y<=ysupb) {yboub=y;repaint();}
    actifa=false;actifb=false;
    return true;}//mouseUp

  /**
   * Draws a 60×30 meter with the value centred; negative values are shown in red.
   */
  public void volt(Graphics h,int type,int X,int Y,double v)
    {s=format(v,5);h.setColor(Color.blue);s=s+" V";
	 h.fillRect(X,Y,60,30);h.setColor(Color.white);
	 h.fillRect(X+5,Y+5,50,20);
     h.setColor(Color.black);
	 h.drawRect(X,Y,60,30);
	 h.drawRect(X+5,Y+5,50,20);
     wf=fm.stringWidth(s);wf=X+(60-wf)/2;
	 if (v<0) h.setColor(Color.red);
	 h.drawString(s,wf,Y+20);	
	  h.setColor(Color.black);}//volt

  public void destroy()
    {h.dispose();
     ima.flush();
     tampon.flush();}//destroy

  public void initdata()
    {ysupa=156;yinfa=78;xboua=58;
	 ysupb=230;yinfb=158;xboub=128;
	double a,b;
	a=(yinfa-ysupa)/(double)30;b=yinfa-15*a;
	Vr=0;yboua=(int)(a*Vr+b);
	a=(yinfb-ysupb)/(double)30;b=yinfb-15*a;
	Ve=-12;yboub=(int)(a*Ve+b);
	 Xa[0]=xboua+larb;Xa[1]=xboua;Xa[2]=Xa[1]-5;
	 Xa[3]=Xa[1];Xa[4]=Xa[0];
	 Xb[0]=xboub+larb;Xb[1]=xboub;Xb[2]=Xb[1]-5;
	 Xb[3]=Xb[1];Xb[4]=Xb[0];
	 // Output starts high, so the first threshold uses +Usat.
	 Vs=Usat;
	 t=0;
	 repaint();}//initdata

  /**
   * Skips the default background clear and goes straight to paint, since paint redraws everything
   * through the buffer.
   */
  public void update(Graphics g){paint(g);}//update
  
  public void start()
    {if (runner==null)
	   {runner=new Thread(this);runner.start();}}//start

  public boolean action(Event evt,Object arg)
    {if (evt.target.equals(b0))
       {// Bouton Pause actif, suspend ou resume
        if (b0.getLabel()=="Pause")
		  {b0.setLabel("Suite");
		   if (runner!=null) runner.suspend();}//if
         else
		  {b0.setLabel("Pause");
		   if (runner!=null) runner.resume();}}//else
       if (evt.target.equals(b1))
         {mode=0;initdata();start();} //if
       else if (evt.target.equals(b2))
         {stop();mode=1;initdata();} 
       else return super.action(evt,arg);
       return true;}//action

  public boolean mouseDown(Event evt,int x,int y)
    {Rectangle test;
     // Grab zone 10 px wide, from 3 px above to 5 px below the cursor line.
     test=new Rectangle(xboua,yboua-3,larb,8);
	 if (test.inside(x,y)) actifa=true;
	 test=new Rectangle(xboub,yboub-3,larb,8);
	 if (test.inside(x,y)) actifb=true;
	 if (r1.inside(x,y)) // si R1
       {if (evt.modifiers!=4) R1+=25; else R1-=25;
        if (R1<50) R1=50;
	   }//if
	 if (r2.inside(x,y)) // si R2
       {if (evt.modifiers!=4) R2+=25; else R2-=25;
	   if (R2<50) R2=50;
	   }//if
                   repaint();
	 return true;}//mouseDown

  public void run()
    {while(true)
       {repaint();                                                            
	   // About ten repaints a second; an interrupt stops the thread.
	   try{Thread.sleep(100);}catch(InterruptedException e){stop();}}}//run

  public void init()
    {resize(380,300);                                                    
     setFont(font);                                                      
     // Buffer sized to the applet after resize, so its area matches the screen.
     tampon=createImage(size().width,size().height);
     h=tampon.getGraphics();
     h.setFont(font);fm=h.getFontMetrics();           
     MediaTracker tracker=new MediaTracker(this);
	 ima=getImage(getDocumentBase(),"compare.gif");	 
     tracker.addImage(ima,0);
     // Waits for the background image so the first paint does not show a partial image.
     try {tracker.waitForAll();}catch (InterruptedException e){};
	 setBackground(Color.lightGray);
     setLayout(fl);		
     add(b1=new Checkbox("Animation",bg1,true));
     add(b0);
     add(b2=new Checkbox("Manuel",bg1,false));
     initdata();}//init

  /**
   * Always draws on the shared buffer h, whatever g is passed.
   */
  public void consigne(Graphics g)
    {h.setColor(Color.cyan);
	 h.fillRect(70,160,240,37);
	 h.setColor(Color.black);
	 h.drawRect(70,160,240,37);
	 s="Pour modifier R1 et R2 cliquer sur les";
	 wf=fm.stringWidth(s);
	 // Centres the text in the 240-pixel box that starts at x=70.
	 wf=70+(240-wf)/2;
     h.drawString(s,wf,175);
	 s="résistances avec les boutons droit ou gauche";
	 wf=fm.stringWidth(s);
	 wf=70+(240-wf)/2;
     h.drawString(s,wf,190);
	 cons++;
	}//consigne

  /**
   * Same range test as mouseUp, so the dragged cursor never leaves its scale.
   */
  public boolean mouseDrag(Event evt,int x,int y)
    {if (actifa) 
      if (y>=yinfa && y<=ysupa)
        {yboua=y;repaint();}//if
	if (actifb) 
      if (y>=yinfb && y<=ysupb)
        {yboub=y;repaint();}//if
    return true;}//mouseDrag
}//classe
