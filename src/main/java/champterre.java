/*
 * Animates a needle, a red and a blue triangle, swinging about its centre with angle phi = phi0
 * sin(w t), along with a stopwatch value tc. A thread repaints every 75 ms. update clears the
 * offscreen image ima through h, then paint calls animation to advance time and draw into that
 * image before copying it to the screen. The radio boxes pick the angular speed and restart the
 * thread with time reset, while the buttons start or freeze the stopwatch.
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

public class champterre extends Applet 
	implements Runnable {

    private Thread runner;
    Button bt1 = new Button("Départ");
    Button bt2 = new Button(" Arrêt");
    CheckboxGroup bg1= new CheckboxGroup();
    Checkbox b1,b2;
    Font font = new Font("Courier", Font.BOLD, 12);
    Image ima;
    Graphics h;
    FontMetrics fm;
    FlowLayout fl=new FlowLayout(FlowLayout.LEFT,30,5);
    final double PI=3.141592653589793;
    int Xd=20,Xc=240,Yc=260,Xs,Ys;
    metrix time;
    int[] AxN=new int[3],AyN=new int[3],AxS=new int[3],AyS=new int[3];
    final int a=150, b=20;
    /**
     * Since the period is 2π/w, w1 gives a period of 1.55 s and w2 a period of 2 s. phi0 is an
     * amplitude of 20 degrees.
     */
    final double w1=2*PI/1.55,w2=PI,phi0=PI/9.0;
    double w,phi,psi,t,tc;
    Color gris;
    String s;
    boolean normal;
    boolean chrono;
        
    @Override
    public void stop() {
	if (runner != null) {
	    runner.stop();
	    runner = null;
	}
    }
   
   /* Animation */
  void animation(){
    // Each frame advances simulated time by 0.02 while the thread sleeps 75 ms between frames. tc
    // grows only while the stopwatch runs.
    t+=0.02;
    if(chrono)tc+=0.02;    
    time.draw(tc);
    // psi measures the needle axis from the horizontal, so phi = 0 stands the needle upright. Then
    // u = 0 and v = 150 put the red tip at (240, 110) and the blue tip at (240, 410).
    phi=phi0*Math.sin(w*t); psi=phi+PI/2.0;
    int u = (int)(a*Math.cos(psi));
    int v = (int)(a*Math.sin(psi));
    AxN[0]=Xc+u; AxS[0]=Xc-u;
    AyN[0]=Yc-v; AyS[0]=Yc+v;
    // The two base corners lie 20 pixels either side of the centre, perpendicular to the axis, and
    // both triangles share them.
    u = (int)(b*Math.cos(phi));
    v = (int)(b*Math.sin(phi));
    AxN[1]=Xc+u; AxS[1]=Xc+u;
    AyN[1]=Yc-v; AyS[1]=Yc-v;
    AxN[2]=Xc-u; AxS[2]=Xc-u;
    AyN[2]=Yc+v; AyS[2]=Yc+v;
    h.setColor(Color.red);
    h.fillPolygon(AxN,AyN,3);
    h.setColor(Color.blue);
    h.fillPolygon(AxS,AyS,3);
    h.setColor(Color.white);
    h.fillOval(Xc-4,Yc-4,8,8);
    h.setColor(Color.gray);
    h.fillRect(60,100,360,10);
    h.fillRect(60,420,360,10);
    h.setColor(Color.black);
    h.drawLine(50,160,50,360);
    h.drawLine(50,160,55,180);
    h.drawLine(50,160,45,180);
    h.drawLine(AxN[0],AyN[0],AxN[1],AyN[1]); h.drawLine(AxS[0],AyS[0],AxN[1],AyN[1]);
    h.drawLine(AxN[0],AyN[0],AxN[2],AyN[2]); h.drawLine(AxS[0],AyS[0],AxN[2],AyN[2]);
    h.setColor(Color.gray);
    h.drawLine(190,220,190,300);
    // The gray arrow points up in the parallel case and down otherwise.
    if(normal){h.drawLine(190,220,195,235); h.drawLine(190,220,185,235);}
    else{h.drawLine(190,300,195,285);h.drawLine(190,300,185,285);}
 }
   
   /* Cadre en relief */
    void cadre3D(Graphics g, int x, int y, int w, int h){
        // w and h are the right and bottom coordinates. Gray top and left edges with light bottom
        // and right edges draw a sunken border.
        Color blanc = new Color(230,230,230);
        Color gris = new Color(130,130,130);
	g.setColor(gris);
        g.drawLine(x,y,w,y); g.drawLine(x,y+1,w-1,y+1);
        g.drawLine(x,y,x,h); g.drawLine(x+1,y,x+1,h-1);
	g.setColor(blanc);
	g.drawLine(x,h,w,h);  g.drawLine(w,y+1,w,h);
        g.drawLine(x+1,h-1,w,h-1); g.drawLine(w-1,y+2,w-1,h);  
    }
     
    @Override
   public void paint(Graphics g){
    animation();
    cadre3D(h,Xd,40,460,460);
   /* Transfert de l'image tampon vers l'écran */
   g.drawImage(ima,0,0,Color.white,this);
   showStatus("P. Durand 11-2005");}
    
   /* Initialisation des données par défaut */
    public champterre(){
     // Sets defaults before init runs. initdata later sets w again from normal.
     w=w1;gris = new Color(230,230,230);
     normal=true;
    } 
    
   public void destroy(){h.dispose();ima.flush();}
   
   /* Initialisation des données */
   public void initdata(){
     t=tc=0;
     if(normal)w=w1; else w=w2;}
   
   /* Redéf de update pour ne pas re-effacer */  
    @Override
    public void update(Graphics g){
        // Clearing the buffer here is needed because paint only draws over it. Without this clear,
        // every earlier needle position would stay visible.
        h.setColor(getBackground());
        h.fillRect(0, 0, size().width-1, size().height-1);
        paint(g);}   
      
    @Override
    public void start() {
	if (runner == null) {runner = new Thread(this);runner.start();}}
     
    @Override    
    public boolean action(Event evt, Object arg){
     // Choosing a radio box stops the thread, resets t and tc through initdata, and starts a new
     // thread. The swing then restarts from phi = 0 with the new speed.
     if(evt.target.equals(bt1)){chrono=true;tc=0;}
     else if(evt.target.equals(bt2)) chrono=false;
     else if(evt.target.equals(b1)){stop();normal=true;initdata();start();}  
     else if(evt.target.equals(b2)) {stop();normal=false;initdata();start();}
  else return super.action(evt, arg);
    repaint();
    return true;}
   
     @Override
   public boolean mouseDown(Event evt,int x,int y)
   { Xs=x;Ys=y;
     repaint();
     return true;}
   
    public void run() {
	while (true) {
	    // The loop never ends by itself. stop ends the thread and clears runner, so start can
	    // create a fresh one.
	    try {repaint();Thread.sleep(75);}
	    catch (InterruptedException e) {stop();}}}
    
   /* Initialisation de l'interface */
   @Override
    public void init(){
       setFont(font);setLayout(fl);setBackground(Color.lightGray);
       // The buffer needs the applet size, so it is created in init. time is given h, which draws
       // into this buffer.
       ima =createImage(size().width,size().height);
       h=ima.getGraphics();
       time=new metrix(h,340,50,5,"s",Color.red,0);
       add(b1=new Checkbox("Parallèle", bg1, true));
       add(b2=new Checkbox("Antiparallèle", bg1, false));
       add(bt1);add(bt2);
       initdata();
      }
}
