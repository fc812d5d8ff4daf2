/*
 * Draws an animated Lissajous curve x=sin(a t), y=sin(b t - phi) on a black offscreen image. A
 * thread repaints every 50 ms. Each paint shifts phi by 0.05 and retraces the full curve. Once phi
 * passes 3, the paint picks new frequencies and a new colour.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

public class index extends Applet implements Runnable {

   private Thread runner;
   Image ima;
   Graphics h;
   final double PI=Math.PI;
   final double ech=75.0;
   double phi, x, y, t;
   int a=1, b=2;
   int Xc=90, Yc=100;
   Color[] col={Color.white, Color.red, Color.magenta, Color.green, Color.yellow,
                Color.cyan};
   int coul=1;

   public void stop(){
      if (runner!=null){
         runner.stop();
         runner=null;
      }
   }

   public void paint(Graphics g){
      double xi=0, yi=0;
      h.setColor(Color.black);
      h.fillRect(0,0,size().width,size().height);
      h.setColor(col[coul]);
      t=0.;
      phi+=.05;
      yi=Math.sin(2*t-phi);
      // The curve is sampled in steps of 0.075 over one period of t, drawing a segment from the
      // previous point each time.
      while(t<2*PI){
        t+=.075;
        x=Math.sin(a*t);
        y=Math.sin(b*t-phi);
        droite(x, y, xi, yi);
        xi=x;
        yi=y;
      }
      if(phi>3.){
         phi=0.;
         // (int)(8*random) gives 0 to 7, and halving it and adding 1 gives 1 to 4. For example,
         // 0.7 gives 5, then 2, then 3.
         a=(int)(8*Math.random())/2+1;
         b=(int)(8*Math.random())/2+1;
         coul=(int)(6*Math.random());
         // Both frequencies even would trace the same curve twice, so b is made odd.
         if(a%2 == 0 && b%2 == 0) b--;
      }
      g.drawImage(ima, 0, 0, Color.white, this);
      showStatus(("A. B. Martin  02-2004"));
   }

   public void destroy() {
     h.dispose();
     ima.flush();
   }

   public void droite(double xi, double yi, double x, double y){
      // Maps unit coordinates to pixels with scale ech around (Xc, Yc), flipping y so that up is
      // positive.
      int xei = Xc + (int)(ech*xi);
      int yei = Yc - (int)(ech*yi);
      int xef=Xc + (int)(ech*x);
      int yef=Yc - (int)(ech*y);
      h.drawLine(xei,yei,xef,yef);
   }

   /**
    * No clear here: paint fills the whole offscreen image before drawing.
    */
   public void update(Graphics g) { paint(g); } 

   public void start(){
      if (runner==null){
         runner=new Thread(this);
         repaint();
         runner.start();
      }
   }

   public void run(){
      while(true){
         try{
            repaint();
            Thread.sleep(50);
         }
         catch(InterruptedException e){ stop(); }
      }
   }

   public void init(){
      setBackground(Color.black);
      ima=createImage(size().width, size().height);
      h=ima.getGraphics();
   }
}
