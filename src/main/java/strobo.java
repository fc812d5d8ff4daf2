/*
 * Simulates a stroboscope: a thread alternates a brief bright frame and a dark frame of a radius
 * line turning inside a circle, so only the bright frames show. The scrollbar sets n, both the
 * dark interval in ms and the angle step, and paint draws angle t into an offscreen image.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Scrollbar;

public class strobo extends Applet implements Runnable{
private Thread runner;
Image ima;
Graphics h;
int la,ha,n=122;
double t,sint,cost;
int xi,yi,xf,yf,Xc=140,Yc=175,R=120,R1=80,R2=110;
Scrollbar sc=new Scrollbar(Scrollbar.HORIZONTAL,n,10,50,270);
Label lb=new Label("To = "+(n+10));
FlowLayout fl;
boolean clair;
Color gris=new Color(10,10,10);

public void stop(){
  if(runner!=null){
    runner.stop();
    runner=null;
  }
}

public void cadre3D(int x,int y,int w,int z){
  Color blanc=new Color(230,230,230);
  Color gris=new Color(130,130,130);
  h.setColor(gris);
  h.drawLine(x,y,w,y);
  h.drawLine(x,y+1,w-1,y+1);
  h.drawLine(x,y,x,z);
  h.drawLine(x+1,y,x+1,z-1);
  h.setColor(blanc);
  h.drawLine(x,z,w,z);
  h.drawLine(w,y+1,w,z);
  h.drawLine(x+1,z-1,w,z-1);
  h.drawLine(w-1,y+2,w-1,z);
}

public void paint(Graphics g) {
  h.setColor(Color.black);
  h.fillRect(10,35,la-20,ha-45);

  // Black on the black background hides the line in the dark frame.
  if (clair)h.setColor(Color.white);
  else h.setColor(Color.black);
  sint=Math.sin(t);
  cost=Math.cos(t);
  // Screen y grows downward, so sin is subtracted to turn counterclockwise.
  xi=Xc+(int)(R1*cost);
  yi=Yc-(int)(R1*sint);
  xf=Xc+(int)(R2*cost);
  yf=Yc-(int)(R2*sint);
  h.drawLine(xi,yi,xf,yf);
  h.fillOval(Xc-2,Yc-2,4,4);
  h.drawOval(Xc-R,Yc-R,2*R,2*R);

  cadre3D(10,35,270,310);

  g.drawImage(ima,0,0,Color.white,this);

  showStatus("A. B. Martin 02-2002");
}

public void destroy(){
  h.dispose();
  ima.flush();
}

public void update(Graphics g){paint(g);}

public void start(){
  if(runner==null){
    runner=new Thread(this);
    runner.start();
  }
}

public void run(){
  while(true){
    try{
      clair=true;
      // Each cycle advances 0.5+0.05n rad; with n=122 that is 6.6 rad, about 0.32 rad past a full
      // turn, so the line seems to creep slowly forward.
      t+=0.5;
      repaint();
      Thread.sleep(10);
      clair=false;
      t+=n*0.05;
      repaint();
      Thread.sleep(n);
    }
    catch(InterruptedException e){stop();}
  }
}

public void init(){
  setBackground(Color.lightGray);
  setLayout(fl);
  add(sc);
  sc.reshape(10,5,160,20);
  add(lb);
  lb.reshape(200,5,100,20);

  la=size().width;
  ha=size().height;
  ima=createImage(la,ha);
  h=ima.getGraphics();
}

public boolean handleEvent(Event evt){
  if (evt.target==sc){
    n=sc.getValue();
    // Shows n+10, the cycle time in ms counting the 10 ms flash.
    lb.setText("To = "+(n+10));
    repaint();
    return true;
  }
  return super.handleEvent(evt);
}

}
