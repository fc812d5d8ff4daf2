/*
 * Animates the composition of light polarisations in an applet: a background thread calls repaint
 * at a rate set by the scrollbar, and each paint advances the time t, draws one frame into the
 * offscreen image through h, then copies it to the screen. The Choice index becomes mode, which
 * initdata turns into the phase phi, the axis angles alpha and beta, the radius, the origin and
 * flag, and flag picks the rectilinear or circular branch of paint. In the rectilinear branch a
 * vibration is split along two perpendicular axes, the second part is delayed by phi, and the tip
 * of the sum is stored in X and Y for a trace. Holding a mouse button suspends the thread.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;

public class ondepola extends Applet implements Runnable {
    Thread runner;
    Scrollbar sc1;
    Choice choix;
    Label lb1=new Label("Phase",Label.RIGHT);
    Label lb2;
    TextField tf=new TextField("60",4);

    FlowLayout fl=new FlowLayout(FlowLayout.LEFT,15,5);
    Dimension plot=new Dimension(500,450);
    Image ima;
    Graphics h;
    Font font=new Font("Courier",Font.PLAIN,11);
    Font bold=new Font("TimesRoman",Font.BOLD,15);
    Color vert=new Color(0,160,0);
     /**
      * ct is the index of the current trace point in X and Y; mode is the Choice index, 0 to 5.
      */
     int ct,mode;
    int xo,yo,r;
    /**
     * anim sets the frame delay in run; flag 0 selects the rectilinear drawing and 1 the circular
     * one; cons counts the frames during which the hint text is shown.
     */
    int anim=5,flag,cons;
    /**
     * Trace storage; ct stays between 1 and 209 and the trace loop reads X[ct], so indices up to
     * 209 are used.
     */
    double X[]=new double[220];
    double Y[]=new double[220];
    double xa,ya,xb,yb,t;
    double x,y,w,dt,xs,ys;
    double xc,yc,xd,yd,xp,yp;
    double alpha,beta,phi;
    final double PI=3.141592653589793;
    /**
     * Angle in radians between an arrow shaft and each of its two barbs.
     */
    final double PIs8=0.3;
    boolean ok=true;

    String s1="Presser un bouton de la souris";
    String s2="pour geler l'animation";
    // Applet Methods
    public void stop() {
        if (runner!=null) { 
            runner.stop(); // JDK 1.1

            // Clearing runner lets start create a fresh thread on its next call.
            runner=null;
        }
    }

    /**
     * Draws a segment in the left panel by shifting model coordinates to the origin (xo,yo) and
     * flipping y, so (10,20) lands on pixel (xo+10, yo-20).
     */
    void droite1(double x1,double y1,double x2,double y2) {
        // Referentiel abscisse positive vers la droite et ordonnee positive vers le haut
        h.drawLine((int)(xo+x1),(int)(yo-y1),(int)(xo+x2),(int)(yo-y2));
    }

     /**
      * Draws a two-pixel bevelled frame: w and f are the right and bottom coordinates, not sizes;
      * top and left are grey, bottom and right light grey.
      */
     public void cadre3D(int x,int y,int w,int f){
    Color blanc=new Color(230,230,230);
    Color gris=new Color(130,130,130);
    h.setColor(gris);
    h.drawLine(x,y,w,y);
    h.drawLine(x,y+1,w-1,y+1);
    h.drawLine(x,y,x,f);
    h.drawLine(x+1,y,x+1,f-1);
    h.setColor(blanc);
    h.drawLine(x,f,w,f);
    h.drawLine(w,y+1,w,f);
    h.drawLine(x+1,f-1,w,f-1);
    h.drawLine(w-1,y+2,w-1,f);
    }

    /**
     * Every call advances t by dt, so any repaint, requested or not, moves the animation one step.
     */
    public void paint(Graphics g) {
        int R=80,i;
        double norme=0.0;
        h.setColor(Color.black);
        h.drawRect(0,0,size().width-1,size().height-1);
        t=t+dt;
        // 209 steps of 0.03 cover about 6.27, close to one period of cos(t), so the trace restarts
        // roughly where the figure closes; X[0] keeps the point set by initdata.
        ct++;if(ct==210)ct=1;
        switch(flag) {
                case 0: // Pola rectilignes
                        h.drawString("Entrée lame",115,350);
                        h.drawString("Sortie lame",315,350);
                        xp=r*Math.cos(t*1);
                        yp=0;
                        droite1(0,0,xp,yp);

                        // Projects the incident vector (xp,0) onto the axis at angle alpha (red)
                        // and onto the perpendicular axis beta=alpha+PI/2 (blue); cos(beta) equals
                        // sin(-alpha), which is the factor in xb and yb.
                        xa=r*Math.cos(alpha)*Math.cos(alpha)*Math.cos(t);
                        ya=r*Math.sin(alpha)*Math.cos(alpha)*Math.cos(t);
                        xb=r*Math.cos(beta)*Math.sin(-alpha)*Math.cos(t);
                        yb=r*Math.sin(beta)*Math.sin(-alpha)*Math.cos(t);
                        h.setColor(Color.red);
                        droite1(0,0,xa,ya);norme=xa*xa+ya*ya;
                        // Arrowheads are 12 pixels long, so they are drawn only when the squared
                        // length exceeds 300, i.e. a length above about 17 pixels.
                        if(norme>300)barbes1(xa,ya);
                        h.setColor(Color.blue);
                        droite1(0,0,xb,yb);norme=xb*xb+yb*yb;
                        if(norme>300)barbes1(xb,yb);
                        h.setColor(Color.gray);
                        droite1(xp,yp,xb,yb);droite1(xp,yp,xa,ya);
                        // The right panel repeats the split around (xs,ys), but the blue component
                        // lags by phi.
                        xc=r*Math.cos(alpha)*Math.cos(alpha)*Math.cos(t);
                        yc=r*Math.sin(alpha)*Math.cos(alpha)*Math.cos(t);
                        xd=r*Math.cos(beta)*Math.sin(-alpha)*Math.cos(t-phi);
                        yd=r*Math.sin(beta)*Math.sin(-alpha)*Math.cos(t-phi);
                        h.setColor(Color.red);
                        droite2(0,0,xc,yc);norme=xc*xc+yc*yc;
                        if(norme>300)barbes2(xc,yc);
                        h.setColor(Color.blue);
                        droite2(0,0,xd,yd);norme=xd*xd+yd*yd;
                        if(norme>300)barbes2(xd,yd);

                        // The resultant is the sum of the delayed components; its tip is stored at
                        // ct for the trace.
                        y=yc+yd;x=xc+xd;
                        Y[ct]=y;X[ct]=x;
                        h.setColor(Color.gray);
                        droite2(x,y,xc,yc);droite2(x,y,xd,yd);
                        // Mode 2 drops the resultant onto the x axis, the other modes onto the y
                        // axis.
                        if(mode==2) droite2(x,y,x,0);
                        else droite2(x,y,0,y);
                        h.setColor(Color.black);
                        if(mode==2) droite2(0,0,x,0);
                        else droite2(0,0,0,y);
                        h.setColor(vert);droite2(0,0,x,y);norme=x*x+y*y;
                        if(norme>300) barbes2(x,y);

                        // Joins every stored point from X[0] up to the current ct.
                        if((mode==1)|(mode==3)) { // Trace de l'extrémité du vecteur résultant
                        h.setColor(Color.yellow);
                        for(i=0;i<ct;i++){
                                droite2(X[i],Y[i],X[i+1],Y[i+1]);
                                }
                        }

                        break;
             case 1:// Composition de circulaires
                        // Two circular vibrations of radius r, the red one turning
                        // counterclockwise at rate 1 and the blue one clockwise at rate w; with
                        // w=1 the y parts cancel and the sum is 2r cos t on the x axis, while with
                        // w=0.9 the direction of the sum slowly turns.
                        xa=r*Math.cos(t);ya=r*Math.sin(t);
                        xb=r*Math.cos(w*t);yb=-r*Math.sin(w*t);
                        h.setColor(Color.red);
                        droite1(0,0,xa,ya); barbes1(xa,ya);
                        h.setColor(Color.blue);
                        droite1(0,0,xb,yb); barbes1(xb,yb);
                        x=xa+xb; y=ya+yb; norme=x*x+y*y;
                        h.setColor(Color.gray);
                        // The grey circle radius R=80 matches the r that initdata sets for modes 4
                        // and 5.
                        h.drawOval(xo-R,yo-R,2*R,2*R);
                        droite1(xa,ya,x,y); droite1(xb,yb,x,y);
                        h.setColor(vert); droite1(0,0,x,y);
                        if(norme>200) barbes1(x,y);
                        break;

                 }
               // Ecriture
                if(cons<70) {
                cons++;
                h.setColor(Color.blue);
                h.drawString(s1,35,90);
                h.drawString(s2,35,108);
                }

            cadre3D(10,45,490,387);
            g.drawImage(ima,0,0,Color.white,this);
            showStatus("A. Durand 07-2000 (Révision 03-2001)");
    }

    /**
     * Resumes the thread suspended in mouseDown, so the animation is frozen only while a button is
     * held.
     */
    public boolean mouseUp(Event evt,int x,int y) {
        runner.resume();
        return true;
    }

    public void destroy() {
        h.dispose();
        ima.flush();
    }

    public void initdata() {
        // Origins, radius, r and flag are restored before the switch because modes 4 and 5 move xo
        // to 250, shrink r to 80 and set flag 1; without this, returning to a rectilinear mode
        // would keep those values.
        t=0;xo=150;yo=220;r=130;xs=340;ys=yo;ct=0;dt=.03;flag=0;
        switch(mode) {
        case 0:phi=0;alpha=-0.47123889803846897;beta=alpha+PI/2;break;
        // The field holds the phase in degrees; 90 gives phi=PI/2. Text that is not a number
        // resets it to 60.
        case 1: String s=tf.getText();
                    try { phi=PI*Double.valueOf(s).doubleValue()/180; }
                    catch(NumberFormatException e) { tf.setText("60"); phi=PI/3; }
                    alpha=-0.47123889803846897;beta=alpha+PI/2;break;
        // phi=PI inverts the blue component; in mode 3 the axes at -PI/4 make both components
        // equal in size, and phi=PI/2 gives them a quarter-period lag.
        case 2:phi=PI;alpha=-0.47123889803846897;beta=alpha+PI/2;break;
        case 3:phi=PI/2;alpha=-PI/4;beta=alpha+PI/2;break;
        case 4:xo=250;r=80;w=1.0;flag=1;break; /* Circulaires isotropes */
        case 5:xo=250;r=80;w=0.9;flag=1;break; /* Circulaires de vitesses différentes */
        }

        // Point initial de la trace
        X[0]=r*Math.cos(alpha)*Math.cos(alpha);
        Y[0]=r*Math.sin(alpha)*Math.cos(alpha);
        // Adds the lagging component at t=0, where cos(t)=1, so X[0],Y[0] is where the resultant
        // tip starts.
        X[0]=X[0]+r*Math.cos(beta)*Math.sin(-alpha)*Math.cos(-phi);
        Y[0]=Y[0]+r*Math.sin(beta)*Math.sin(-alpha)*Math.cos(-phi);
        repaint();
        }
        
        /**
         * Same mapping as droite1, for the right panel around (xs,ys).
         */
        void droite2(double x1,double y1,double x2,double y2) {
        // Referentiel abscisse positive vers la droite et ordonnee positive vers le haut
        h.drawLine((int)(xs+x1),(int)(ys-y1),(int)(xs+x2),(int)(ys-y2));
    }

        /**
         * Draws an arrowhead at the tip (x,y), pointing away from the origin: two 12-pixel strokes
         * running back at the shaft angle plus and minus PIs8; for a vector along +x the barbs end
         * near (x-11.5, y-3.5) and (x-11.5, y+3.5).
         */
        void barbes2(double x,double y) {
        double l=12.0;
        double angle=Math.atan2(y,x);
        double u=l*Math.cos(angle+PIs8);
        double v=l*Math.sin(angle+PIs8);
        droite2(x,y,x-u,y-v);
        u=l*Math.cos(angle-PIs8);
        v=l*Math.sin(angle-PIs8);
        droite2(x,y,x-u,y-v);
        }
        
        void barbes1(double x,double y) {
        double l=12.0;
        double angle=Math.atan2(y,x);
        double u=l*Math.cos(angle+PIs8);
        double v=l*Math.sin(angle+PIs8);
        droite1(x,y,x-u,y-v);
        u=l*Math.cos(angle-PIs8);
        v=l*Math.sin(angle-PIs8);
        droite1(x,y,x-u,y-v);
        }

    /**
     * Clears the offscreen image before paint, which only draws over what is already there.
     */
    public void update(Graphics g) {
            h.setColor(getBackground());
            h.fillRect(0,0,540,400);
        paint(g);
    }

    public void start() {
        if (runner==null)  {
            runner=new Thread(this);
            runner.start();
        }
    }

    public boolean action(Event evt,Object obj) {
        if(evt.target==choix) {
            mode=choix.getSelectedIndex();
            // The phase field is enabled only in mode 1, the only mode in which initdata reads it.
            if(mode==1) {tf.enable();lb1.enable();} // Version JDK 1.0
            else {tf.disable();lb1.disable();}
            initdata();repaint();
            return true;
                }
        else if(evt.target==tf){
            // Enter in the phase field recomputes phi and restarts the animation from t=0.
            initdata();repaint();
            return true;
             }
        else  return super.action(evt,obj);
                }

    public boolean mouseDown(Event evt,int x,int y) {
        runner.suspend();
        return true;
    }

    public void run() {
        for (;;) {
            try {
                repaint();
                // Integer division: anim=5 gives 30 ms and anim=1 gives 110 ms.
                Thread.sleep(10+ 100/anim);
            } catch (InterruptedException e) { 
                stop();
            }
        }
    }

    public void init() {
    setBackground(Color.lightGray);
    resize(500,400);
    setFont(font);
    // The image and h must exist before initdata, whose repaint leads to paint drawing through h.
    ima=createImage(plot.width,plot.height);
    h=ima.getGraphics();
    h.setFont(bold);
    setLayout(fl);
    add(choix=new Choice());
    choix.addItem("Rectilignes (isotrope)");choix.addItem("Rectilignes déphasage");
    choix.addItem("Lame demi-onde");choix.addItem("Lame quart d'onde");choix.addItem("Circulaires (isotrope)");
    choix.addItem("Circulaires (rotatoire)");
   add(lb1);add(tf);
    Panel pan=new Panel();
    pan.setLayout(new BorderLayout(10,0));
    add(pan);
    pan.add("North",lb2=new Label(" - Animation + "));
    // Minimum 1 keeps anim, the divisor in run, from being zero.
    pan.add("South",sc1=new Scrollbar(Scrollbar.HORIZONTAL,anim,3,1,40));
    initdata();
   // Phase modifiable uniquement en mode déphasage
   tf.disable();lb1.disable();

    }

    /**
     * Scrollbar events set anim; every other event has to reach super.handleEvent, which
     * dispatches to action, mouseDown and mouseUp.
     */
    public boolean handleEvent(Event event) {
        if (event.target==sc1) {
            anim=sc1.getValue();
            repaint();
            return true;
        } else
            return super.handleEvent(event);
    }
    
}
