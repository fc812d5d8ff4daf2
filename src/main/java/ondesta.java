/*
 * Simulates a vibrating string with a finite-difference wave equation and animates the resulting
 * standing wave. y0, y1 and y2 hold the string at the previous, current and next time step over
 * points 0 to n plus one extra point past the end; each paint computes y2 from the other two,
 * draws it and shifts the arrays back one step. initdata builds the starting shape from the number
 * of antinodes and the end type, and every control calls it again to restart. A background thread
 * calls repaint at a rate set by the scrollbar.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;

public class ondesta extends Applet implements Runnable {
    private Thread runner;
    public Image tampon;
    public Graphics h;
    private CheckboxGroup bg1=new CheckboxGroup();
    private Checkbox b1,b2;
    private Label lb,lb2;
    private TextField text1;
    private Scrollbar sc1;
    public FlowLayout fl=new FlowLayout(FlowLayout.LEFT,20,2);
    int index;
    int anim=5;
    /**
     * Index n1 is the extra point beyond the end, used by the free-end condition.
     */
    int n=100,n1=n+1,i0=n/2;
    /**
     * true holds the right end fixed, false leaves it free.
     */
    boolean flag;
    String s;
    /**
     * With v=1 the update in paint reduces to y2[i]=y1[i+1]+y1[i-1]-y0[i].
     */
    double v=1.0;
    double y0[]=new double[n1+1]; // un point de plus pour l'extrémité libre
    double y1[]=new double[n1+1];
    double y2[]=new double[n1+1];

    // Methodes de l'Applet
    public void stop() {
        if (runner != null) {
            runner.stop(); // Version JDK 1.1
            runner = null;
        }
    }

    public void paint(Graphics g) {
        h.setColor(Color.black);   h.drawRect(1,1,638,248);
        // Point 0 is held at zero, so the left end stays fixed for both end types.
        y0[0]=0;y1[0]=0;y2[0]=0;
        // point yn+1: nul si extrémité fixe, sinon égal à yn
        if(flag) y1[n1]=0;
        else y1[n1]=y1[n];
        for(int i=1;i<n1;i++) {
            // Central-difference step for i=1..n; at the free end it reads the extra point y1[n1].
            y2[i]=2*(1-v*v)*y1[i]+v*v*(y1[i+1]+y1[i-1])-y0[i];
        }
        if(flag) y2[n]=0; // Extrémité fixe
        // Index i maps to x=20+6i, spanning 20 to 620 for i from 0 to 100.
        for(int i=0;i<n;i++) droite(h,i,y2[i],i+1,y2[i+1]);
        // Shifting must include n1 and comes after drawing, so the next call sees this step as
        // current.
        for(int i=0;i<=n1;i++) {y0[i]=y1[i];y1[i]=y2[i];}
        separe(h,45);
        g.drawImage(tampon,0,0,this);
        showStatus("A. Durand 01/1999");
    }

    /**
     * Draws an engraved line, grey at y and white just below, under the control row.
     */
    public void separe(Graphics g,int y) {
      g.setColor(Color.white);
      g.drawLine(2,y+1,638,y+1);
      g.setColor(Color.gray);
      g.drawLine(2,y,638,y);
     }

    /**
     * Fixed end: sin(index·π·i/n) is zero at i=0 and i=n with index antinodes between. Free end:
     * index+0.5 keeps the zero at i=0 but puts an antinode at i=n, since sin((k+0.5)π)=±1.
     */
    public void initdata() {
    for(int i=0;i<=n1;i++) {
    y1[i]=0; y2[i]=0;
    if(flag) y0[i]=30.*Math.sin(index*Math.PI*i/n); // Extrémité fixe
        else y0[i]=30.*Math.sin((index+0.5)*Math.PI*i/n);} // Extrémité libre
    // First step from rest: y1 is y0 plus v²/2 times its second difference, which a zero initial
    // velocity gives.
    for(int i=1;i<n1;i++) y1[i]=y0[i]+v*v*(y0[i+1]+y0[i-1]-2*y0[i])/2.;
    }

    /**
     * Displacement is drawn upward from y=125, so the amplitude of 30 fits inside the frame.
     */
    public void droite(Graphics g,int x1,double y1,int x2,double y2) {
        g.drawLine(20+6*x1,(int)(125-y1),20+6*x2,(int)(125-y2));
 }

  public void update(Graphics g) {
    h.setColor(Color.lightGray);
    h.fillRect(0,0,size().width,size().height);
    paint(g);
    }

    public void start() {  //(Executer)
        if (runner==null)  {
            runner=new Thread(this);
            runner.start();
        }
    }

    public boolean action(Event evt,Object obj) {
     if(evt.target.equals(b1))
    { flag=true;initdata();repaint();return true;}
    else if(evt.target.equals(b2))
    {flag=false;initdata();repaint();return true;}
    else if(evt.target.equals(text1)) {
       s=text1.getText();
       // Text after a decimal point is dropped, so "4.7" gives 4; non-numbers and values outside
       // 1..7 become 3, and the cleaned number is written back.
       if(s.indexOf(".")!=-1)s=s.substring(0,s.indexOf("."));
       try { index=Integer.parseInt(s); } catch (NumberFormatException e) { index=3; }
       if((index<1)|(index>7)) index=3;
       s=Integer.toString(index);
       text1.setText(s);
    initdata();repaint();
    return true;}
    else return super.action(evt,obj);
    }

    public void run() {
      for(;;) { 
         try {
            repaint();
            // anim=5 gives 15 ms; the scrollbar minimum of 1 keeps the divisor above zero.
            Thread.sleep(5+ 50/anim);
        } catch (InterruptedException e) { stop(); }
      }
    }

    public void init() {
        setBackground(Color.lightGray);
        resize(640,250);
    tampon=createImage(size().width,size().height);
    h=tampon.getGraphics();
    flag=true;
    index=3;
    setLayout(fl);
    Panel pan1= new Panel();
    add(pan1);
    pan1.add(b1=new Checkbox("Extrémité fixe",bg1,true));
    pan1.add(b2=new Checkbox("Extrémité libre",bg1,false));
    Panel pan2= new Panel();
    add(pan2);
    pan2.add(lb=new Label("Ventres 1..7",Label.RIGHT));
    pan2.add(text1=new TextField("3",2));
    Panel pan3=new Panel();
        pan3.setLayout(new BorderLayout(10,0));
        add(pan3);
        pan3.add("North",lb2=new Label("Vitesse animation",Label.CENTER));
        pan3.add("South",sc1=new Scrollbar(Scrollbar.HORIZONTAL,anim,3,1,15));
    initdata();
    }

     public boolean handleEvent(Event event){
          if(event.target==sc1) {
          anim=sc1.getValue();
          // Moving the scrollbar also restarts the string from its initial shape.
          initdata();
          repaint();
          return true;
          } else return super.handleEvent(event);
          }
}
