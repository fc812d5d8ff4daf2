/*
 * Animates a block sliding down an inclined rail, with a vertical slider for the angle in degrees
 * and two draggable detectors that gate a stopwatch. A thread calls repaint every 75 ms. Each
 * paint runs animation on the offscreen graphics h, which advances time by 0.02 and redraws
 * everything, and then copies the image to the screen. initdata recomputes all geometry from the
 * slider angle and detector distances and resets the clocks. It must run after any change to cur,
 * d1 or d2, because animation and the hit tests read the polygons it builds.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class incline extends Applet implements Runnable {

    private Thread runner;
    Button bt=new Button(" Départ ");
    Font font = new Font("TimesRoman",Font.PLAIN, 12);
    Font bold = new Font("TimesRoman",Font.BOLD, 12);
    Image ima;
    Graphics h;
    FontMetrics fm;
    FlowLayout fl=new FlowLayout(FlowLayout.LEFT,30,5);

    int flag=1;
    int xd1, xd2;
    /**
     * X0 by Y0 is the size of the clipped drawing area whose top-left corner is (Xd, 40). The same
     * values size the 3D frame.
     */
    int X0=600, Y0=310, Xd=20;
    /**
     * xm is the block's horizontal pixel offset from the rail's upper corner Xr[2]. t is simulated
     * time, and tc is the stopwatch reading.
     */
    double xm, t, tc;
    double theta, sin, cos;
    /**
     * d1 and d2 are the detector positions measured along the slope, and d is the block's distance
     * along the slope. The paired xd1 and xd2 are their horizontal projections.
     */
    double d1, d2, dm, d, d0;
    int Xs, Ys, ct, lim;
    int Xr[]=new int[4];
    int Yr[]=new int[4];
    int Xm[]=new int[4];
    int Ym[]=new int[4];
    int Xd1[]=new int[4];
    int Yd1[]=new int[4];
    int Xd2[]=new int[4];
    int Yd2[]=new int[4];
    int Xb[]=new int[4];
    int Yb[]=new int[4];

    Color gris = new Color(230,230,230);
    /**
     * Only one of these flags is set at a time, by mouseDown. mouseUp clears all of them.
     */
    boolean actcur, actd1, actd2;
    curseurv cur;
    String s, mes="Glisser les détecteurs de passage avec la souris";

 public void stop(){
      if (runner!=null){
         runner.stop();
         runner=null;
      }
 }

void animation(Graphics g) {
    /********** Corps ***********/
    double L=60, H=15, y;
    y=xm*Math.tan(theta);
    // t starts at -0.2, so the block stays at rest for 10 frames while the stop bar is drawn, and
    // moves only once t reaches 0.
    t+=.02;
    if (t>=0){
      // The distance grows with t squared times sin. For example, t=0.5 at 30° gives
      // 80+880*0.25*0.5=190.
      d=d0+880*t*t*sin;
      // The distance along the slope is projected onto the horizontal and rounded to whole pixels.
      xm=(int)Math.round(d*cos);
    }
    cur.dessine();
    g.drawString(format(cur.val, 3)+"\u00b0", 30, 330);
    g.drawArc(280,10,600,600,180,-(int)(cur.val+2));
    g.drawArc(250,-20,660,660,180,-(int)(cur.val+2));
    g.setColor(gris);
    g.fillPolygon(Xr, Yr, 4);
    g.setColor(Color.black);
    g.drawPolygon(Xr, Yr, 4);

    int dx=(int)(H*sin);
    int dy=(int)(H*cos);

    // The block is a rectangle of length L and thickness 2H, tilted by theta. It is anchored at
    // the rail corner shifted by xm and y.
    Xm[0]=Xr[2]+(int)xm-dx;
    Xm[1]=Xm[0]-(int)(L*cos);
    Xm[2]=Xm[1]+(int)(2*H*sin);
    Xm[3]=Xm[0]+(int)(2*H*sin);
    Ym[0]=Yr[2]+dy+(int)y;
    Ym[1]=Ym[0]-(int)(L*sin);
    Ym[2]=Ym[1]-(int)(2*H*cos);
    Ym[3]=Ym[0]-(int)(2*H*cos);
    g.setColor(Color.yellow);
    g.fillPolygon(Xm, Ym, 4);
    g.setColor(Color.black);
    g.drawPolygon(Xm, Ym, 4);
    g.drawLine(Xr[2]+(int)xm,Yr[2]+(int)y,Xm[1]+dx,Ym[1]-dy);

    /************ Détecteur et mise à zéro ***********/
    g.setColor(Color.blue);
    g.fillPolygon(Xd1, Yd1, 4);
    g.setColor(Color.black);
    g.drawPolygon(Xd1, Yd1, 4);
    g.setColor(Color.red);
    g.fillPolygon(Xd2, Yd2, 4);
    g.setColor(Color.black);
    g.drawPolygon(Xd2, Yd2, 4);
    g.drawLine(580,310,70,310);
    g.drawArc(280,10,600,600,180,-(int)cur.val);
    // The stop bar is filled only before release, while t is negative.
    if (t<0) g.fillPolygon(Xb, Yb, 4);

    /***************** Ruban *****************/
    int xo, yo, xf, yf, xi, yi;
    // The tape runs along the middle of the rail's thickness. Each tick sits at its detector's
    // horizontal offset, and its label is half the along-slope distance.
    xo=(Xr[2]+Xr[1])/2;
    yo=(Yr[2]+Yr[1])/2;
    xf=(Xr[0]+Xr[3])/2;
    yf=(Yr[0]+Yr[3])/2;
    g.drawLine(xo,yo,xf,yf);
    xi=xo+xd1;
    yi=yo+(int)(d1*sin);
    xf=xi-(int)(12*sin);
    yf=yi+(int)(12*cos);
    g.drawLine(xi,yi,xf,yf);
    g.drawString(""+(int)(.5*d1),xi+3,yf+6);
    xi=xo+xd2;
    yi=yo+(int)(d2*sin);
    xf=xi-(int)(12*sin);
    yf=yi+(int)(12*cos);
    g.drawLine(xi,yi,xf,yf);
    g.drawString(""+(int)(.5*d2),xi+3,yf+6);
    g.setColor(Color.white);
    g.fillOval(Xd1[1]+2, Yd1[1]-6, 6, 6);
    g.fillOval(Xd2[1]+2, Yd2[1]-6, 6, 6);

    /*****************  Chronomètre ****************/
    if( xm>xd1 && xm<=xd2 ) tc+=.02001;
    chrono(450, 80,tc);

    ct++;
    if(ct<100) g.drawString(mes, 280, 335);
    // The thread stops once the block's corner passes x=575, just before the rail's lower end at
    // 580.
    if( Xm[0]>575 ) stop();

    // cadre 3D autour de la zone clipée
    cadre3D(g, Xd, 40, Xd+X0-1, 39+Y0);

  }

/**
 * The text width comes from fm, which measures the bold font set on h. The text is centred in the
 * 60-pixel box by adding half of the spare width to X.
 */
void chrono(int X, int Y, double v){
  // Chronomètre: cadre 60*30 avec le temps centré
  if(v<10) s=format(v, 4);
  else s=format(v, 5);
  s=s+" s";
  h.setColor(Color.green);
  h.fillRect(X, Y, 60, 30);
  h.setColor(Color.white);
  h.fillRect(X+5, Y+5, 50, 20);
  h.setColor(Color.black);
  h.drawRect(X, Y, 60, 30);
  h.drawRect(X+5, Y+5, 50, 20);
  int wf=fm.stringWidth(s);
  wf=X+(60-wf)/2;
  h.drawString(s, wf, Y+20);
}

/**
 * Truncates Double.toString to n characters, allowing one more for a minus sign or a value above
 * 10. For example, 12.345 with n=3 gives "12.3".
 */
String format(double r, int n){
  String s = Double.toString(r);
  if(r<0) n++;
  if(r>10) n++;
  if(s.length() > n) s = s.substring(0, n);
  return s;
}

void cadre3D(Graphics g, int x, int y, int w, int h){
  Color blanc = new Color(230,230,230), gris = new Color(130,130,130);
  // traits gris (haut-gauche)
  g.setColor(gris);
  g.drawLine(x, y, w, y);
  g.drawLine(x, y+1, w-1, y+1);
  g.drawLine(x, y, x, h);
  g.drawLine(x+1, y, x+1, h-1);
  // traits blancs (bas-droite)
  g.setColor(blanc);
  g.drawLine(x, h, w ,h);
  g.drawLine(w, y+1, w, h);
  g.drawLine(x+1, h-1, w, h-1);
  g.drawLine(w-1, y+2, w-1, h);
}

 public void paint(Graphics g) {
   animation(h);
   g.drawImage(ima, 0, 0, Color.white, this);
   showStatus("A. B. Martin 04-2001");
 }

 public boolean mouseUp(Event evt, int x, int y) {
   // Moves the slider knob only if y lies strictly inside the slider range, then rebuilds the
   // geometry.
   if(actcur && y<cur.sup && y>cur.inf){
     cur.ybou=y;
     initdata();
     repaint();
   }
  if(actd1 && x<Xr[2]+xd2-20 && x>Xr[2]+(int)dm){
    // Dividing the horizontal offset by cos converts it back to a distance along the slope. At
    // 30°, an offset of 173 pixels gives about 200.
    d1=(x-Xr[2])/cos;
    initdata();
    repaint();
  }
  // Detector 2 stays at least 20 pixels after detector 1 and before lim.
  if(actd2 && x<Xr[2]+lim && x>(Xr[2]+xd1+20)){
    d2=(x-Xr[2])/cos;
    initdata();
    repaint();
  }
  actcur=false; actd1=false; actd2=false;
  return true;
 }

 public void destroy() {
   h.dispose();
   ima.flush();
 }

 /**
  * Derives every polygon from the current angle, d1 and d2. It also resets t, tc and the frame
  * count, so any call restarts the run.
  */
 public void initdata(){
   double L=520, H=40, y;
   tc=0; t=-.2; ct=0;
   d0=80; d=0;
   theta=Math.PI*cur.val/180.;
   sin=Math.sin(theta);
   cos=Math.cos(theta);
   // lim is the horizontal projection of 490 along the slope, the farthest point allowed for
   // detector 2.
   lim=(int)(490*cos);
   xm=d0*cos;
   xd1=(int)(d1*cos);
   xd2=(int)(d2*cos);
   // If detector 1 lies above the default start, the block starts at detector 1, and dm records
   // that offset as the lower bound for dragging it.
   if(xd1<xm){
      xm=xd1; dm=xm;
   }

   // The rail's lower-right corner is fixed at (580, 310). The rail is L long and H thick along
   // the slope, so Xr[2] and Yr[2] are the upper corner.
   Xr[0]=580;
   Xr[1]=Xr[0]-(int)(L*cos);
   Xr[2]=Xr[1]+(int)(H*sin);
   Xr[3]=Xr[0]+(int)(H*sin);
   Yr[0]=310;
   Yr[1]=Yr[0]-(int)(L*sin);
   Yr[2]=Yr[1]-(int)(H*cos);
   Yr[3]=Yr[0]-(int)(H*cos);
   // Mise à zéro
   Xb[0]=Xr[2]+(int)(30*cos);
   Xb[1]=Xb[0]-(int)(50*cos);
   Xb[2]=Xb[1]+(int)(10*sin);
   Xb[3]=Xb[0]+(int)(10*sin);
   Yb[0]=Yr[2]-(int)(5*cos-30*sin);
   Yb[1]=Yb[0]-(int)(50*sin);
   Yb[2]=Yb[1]-(int)(10*cos);
   Yb[3]=Yb[0]-(int)(10*cos);
   // Détecteur 1
   y=Yr[2]+(xd1-6*sin)*Math.tan(theta)-6*cos;
   int dx=(int)(6*cos);
   int dy=(int)(H*cos);
   Xd1[0]=Xr[2]+xd1+dx;
   Xd1[1]=Xd1[0]-2*dx;
   Xd1[2]=Xd1[1]+(int)(50*sin);
   Xd1[3]=Xd1[0]+(int)(50*sin);
   Yd1[0]=(int)y;
   Yd1[1]=Yd1[0]-(int)(12*sin);
   Yd1[2]=Yd1[1]-(int)(50*cos);
   Yd1[3]=Yd1[0]-(int)(50*cos);
   // Détecteur 2
   y=Yr[2]+(xd2-6*sin)*Math.tan(theta)-6*cos;
   Xd2[0]=Xr[2]+xd2+dx;
   Xd2[1]=Xd2[0]-2*dx;
   Xd2[2]=Xd2[1]+(int)(50*sin);
   Xd2[3]=Xd2[0]+(int)(50*sin);
   Yd2[0]=(int)y;
   Yd2[1]=Yd2[0]-(int)(12*sin);
   Yd2[2]=Yd2[1]-(int)(50*cos);
   Yd2[3]=Yd2[0]-(int)(50*cos);
 }

 // update redéfinie : n'efface pas l'écran avant paint,
 // seule l'image hors écran est effacée (évite le scintillement)

 public void update(Graphics g) {
  // Only the offscreen image is cleared here. paint then redraws it and copies it to the screen in
  // one step.
  h.setColor(getBackground());
  h.fillRect(0, 0, size().width-1, size().height-1);
  paint(g);
 }

 public void start(){
    if (runner==null){
       runner=new Thread(this);
       runner.start();
    }
 }

 public boolean action(Event evt, Object arg) {
    // The button starts the thread if none is running and restarts the run from the current
    // settings.
    if(evt.target.equals(bt)){
       start();
       initdata();
       repaint();
       return true;
    }
    return super.action(evt,arg);
 }

 public boolean mouseDown(Event evt, int x, int y) {
  // Hit boxes for the slider knob and the two detector handles. Grabbing one resets the run and
  // stops the thread so the dragging is not animated.
  Rectangle test=new Rectangle(cur.X[2],cur.Y[0],18,6);
  if(test.inside(x,y)){
     actcur=true;
     actd1=false; actd2=false;
     initdata();
     stop();
  }
  test=new Rectangle(Xd1[1],Yd1[1]-10,10,10);
  if(test.inside(x,y)){
     actcur=false;
     actd1=true;
     actd2=false;
     initdata();
     stop();
  }
  test=new Rectangle(Xd2[1],Yd2[1]-10,10,10);
  if(test.inside(x,y)){
     actcur=false;
     actd1=false;
     actd2=true;
     initdata();
     stop();
  }
  return true;
 }

 public void run(){
   while(true){
     try{
      repaint();
      Thread.sleep(75);
     }
     catch(InterruptedException e){ stop(); }
   }
 }

 public void init() {
   resize(640,380);
   setFont(font);
   setLayout(fl);
   setBackground(Color.lightGray);
   ima=createImage(size().width, size().height);
   h=ima.getGraphics();
   h.setFont(bold);
   fm=h.getFontMetrics();
   // The clip limits animation drawing to the framed area. The stopwatch and the labels outside it
   // are cut off.
   h.clipRect(Xd, 40, X0, Y0);
   // curseur vertical de l'angle d'inclinaison (en degrés)
   cur=new curseurv(h, 30, 100, 300, 2.9, 25.2, 10., Color.green);
   add(bt);
   // The detectors start at 200 and 400 along the slope.
   d1=200; d2=400;
   initdata();
   stop();
 }

 public boolean mouseDrag(Event evt, int x, int y){
   if(actcur && y<cur.sup && y>cur.inf){
     cur.ybou=y;
     initdata();
     repaint();
   }
  // Same limits as in mouseUp, so the detector follows the mouse only inside its allowed range.
  if((actd1 && x<Xr[2]+xd2-20) && x>(Xr[2]+(int)dm)){
    d1=(x-Xr[2])/cos;
    initdata();
    repaint();
  }
  if((actd2 && x<Xr[2]+lim) && x>(Xr[2]+xd1+20)){
    d2=(x-Xr[2])/cos;
    initdata();
    repaint();
  }
  return true;  
 }

}
