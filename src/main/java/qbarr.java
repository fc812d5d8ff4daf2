/*
 * Animates a wave meeting a rectangular barrier of height V and width a, for an energy E0 the user
 * types in. A background thread advances the time t and calls repaint. paint draws the axes and
 * the barrier into the offscreen image tamp through h. It then runs calculs1 or calculs2, picked
 * by mode, which fill the shared amplitude fields that animation reads to draw the transmitted,
 * in-barrier, incident, reflected and summed curves. All drawing goes through droite, whose scale
 * is set in init, so init must run before paint.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;

public class qbarr extends Applet implements Runnable {
   Thread runner;
   /**
    * a is the barrier width, V its height and E0 the energy; paint, the calculs methods and the
    * text fields all read these.
    */
   double a=1.0,V=5.0,E0=3.5;;
   Image tamp;
   Graphics h;
   FlowLayout fl=new FlowLayout(FlowLayout.CENTER, 15 , 5);
   Font roman=new Font("Courier",Font.PLAIN,12);
   TextField txt1=new TextField(""+a,4);
   Label lb1=new Label("a =(0.3-2.5)",Label.RIGHT);
   TextField txt2=new TextField(""+E0,4);
   Label lb2=new Label("E =(1-10)",Label.RIGHT);
   /**
    * large and haut are the plot size in pixels; Yd is its top offset, while droite uses a fixed
    * 30 for the left offset.
    */
   int large=440,haut=440,Xd=20,Yd=40;
   /**
    * mode 1 means E0<V, mode 2 E0>V and mode 0 E0==V, which draws no waves; xei..yef hold the
    * pixel ends of the last segment droite drew.
    */
   int mode=1,Nmax ,xei,yei,xef,yef;
   double xmin,xmax,ymin,ymax,delx,dely;
   /**
    * Filled by calculs1 or calculs2 and read by animation; t is the animation time and T the
    * transmission coefficient.
    */
   double A,B,C,D,E,Bp,Cp,Dp,Ep,p,q,t,T,X0,x,y,xi,yi;
   String s;
   boolean actif;
	
  public void stop(){
   if(runner!= null){
     runner.stop();
    runner=null;
     }
   }
	
  public void animation(){
    // T is shown in percent, cut to five characters by format.
    h.drawString("T = "+format(T*100.0,5)+" %",30,70);
    h.setColor(Color.yellow);
    // The transmitted wave runs from the barrier's right edge x=a to 6.3, centred on the energy
    // line E0, with time frequency E0 and wavenumber p.
    xi=a;x=xi;
//  dessin de l'onde transmise, à droite de la barrière
//-----------------------------------------------------
   yi=E0+A*Math.sin(E0*t-p*x); 
      while(x<6.3){ x+=0.1;
         y=E0+A*Math.sin(E0*t-p*x);
         droite(xi,yi,x,y);
         yi=y;
         xi=x;
       }
//  dessin de la vibration dans la barrière
//--------------------------------------
     h.setColor(Color.cyan);
    xi=0.0;x=xi;
    // Below the barrier top, the inside is a mix of growing and decaying exponentials; the 0.05
    // step can stop up to 0.05 short of a.
    if(mode==1){
    yi=E0+(B*Math.exp(q*x)+C*Math.exp(-q*x))*Math.sin(E0*t);
    yi-=(Bp*Math.exp(q*x)+Cp*Math.exp(-q*x))*Math.cos(E0*t);
    while(x<a-0.05){
        x+=0.05;
        y=E0+(B*Math.exp(q*x)+C*Math.exp(-q*x))*Math.sin(E0*t);
        y-=(Bp*Math.exp(q*x)+Cp*Math.exp(-q*x))*Math.cos(E0*t);
        droite(xi,yi,x,y);
        yi=y;xi=x;
      }  }
   // Above the barrier, the inside is a right-moving plus a left-moving wave; Math.min makes the
   // last point land exactly on x=a.
   if(mode==2){
    yi=E0+0.5*( (B-Cp)*Math.cos(E0*t-q*x)+(Bp+C)*Math.sin(E0*t-q*x));
    yi-=0.5*( (B+Cp)*Math.cos(E0*t+q*x)-(C-Bp)*Math.sin(E0*t+q*x) );
    while(x<a){
        x=Math.min(x+0.1,a);
        y=E0+0.5*( (B-Cp)*Math.cos(E0*t-q*x)+(Bp+C)*Math.sin(E0*t-q*x));
        y-=0.5*( (B+Cp)*Math.cos(E0*t+q*x)-(C-Bp)*Math.sin(E0*t+q*x) );
        droite(xi,yi,x,y);
        yi=y;xi=x;
      }  }
//  dessin de l'onde incidente, à gauche de la barrière
//-----------------------------------------------------
   h.setColor(Color.red);
   // Phase E0*t-p*x moves right; the do-while steps from -6.3 by 0.1 and stops near x=0.
   xi=-6.3;x=xi;
   yi=E0+0.5*( (D-Ep)*Math.cos(E0*t-p*x)+(Dp+E)*Math.sin(E0*t-p*x));
  do{ x+=0.1;
         y=E0+0.5*( (D-Ep)*Math.cos(E0*t-p*x)+(Dp+E)*Math.sin(E0*t-p*x));
         droite(xi,yi,x,y);
         yi=y;
         xi=x;  } while(x<-0.1 );
//  dessin de l'onde réfléchie, à gauche de la barrière
//-----------------------------------------------------
    h.setColor(Color.blue);
    // Phase E0*t+p*x moves left, so this is the reflected part.
    xi=-6.3;x=xi;
    yi=E0-0.5*( (D+Ep)*Math.cos(E0*t+p*x)-(E-Dp)*Math.sin(E0*t+p*x));
   do{ x+=0.1;
         y=E0-0.5*( (D+Ep)*Math.cos(E0*t+p*x)-(E-Dp)*Math.sin(E0*t+p*x));
         droite(xi,yi,x,y);
         yi=y;
         xi=x;  } while(x<-0.1 );
//  somme des ondes incidente et réfléchie
//----------------------------------------
   h.setColor(Color.white);
   // The white curve is the actual wave left of the barrier; at x=0 it reduces to E*sin(E0
   // t)-Ep*cos(E0 t), the same value the barrier curve starts from.
   xi=-6.3;x=xi;
   yi=E0+0.5*( (D-Ep)*Math.cos(E0*t-p*x)+(Dp+E)*Math.sin(E0*t-p*x));
   yi-=0.5*( (D+Ep)*Math.cos(E0*t+p*x)-(E-Dp)*Math.sin(E0*t+p*x));
   do{ x+=0.1;
         y=E0-0.5*( (D+Ep)*Math.cos(E0*t+p*x)-(E-Dp)*Math.sin(E0*t+p*x));
         y+=0.5*( (D-Ep)*Math.cos(E0*t-p*x)+(Dp+E)*Math.sin(E0*t-p*x));
         droite(xi,yi,x,y);
         yi=y;
         xi=x;  } while(x<-0.1 );
  }

   /**
    * Truncates rather than rounds, e.g. format(12.3456,5) gives "12.34".
    */
   public String format(double r,int n) {
     String s=Double.toString(r);
 	if(s.length()>n)s=s.substring(0,n);
 	return s;
   }
   /**
    * Two-pixel bevel with grey top and left edges and light bottom and right edges; w and z are
    * the right and bottom coordinates, not sizes.
    */
   public void cadre3D(int x,int y,int w,int z){
    Color blanc=new Color(230,230,230);
    Color gris=new Color(130,130,130);
    h.setColor(gris);
    h.drawLine(x,y,w,y);h.drawLine(x,y+1,w-1,y+1);
    h.drawLine(x,y,x,z);h.drawLine(x+1,y,x+1,z-1);
    h.setColor(blanc);
    h.drawLine(x,z,w,z);h.drawLine(w,y+1,w,z);
    h.drawLine(x+1,z-1,w,z-1);h.drawLine(w-1,y+2,w-1,z);
    }
   public void paint(Graphics g){
    int i, ha;
       h.clipRect(Xd,Yd,large,haut);
       h.setColor(Color.lightGray);
       h.fillRect(0,0,size().width,size().height);
       h.setColor(Color.gray);
       // droite leaves yei at the pixel of y=0 and yef at that of V, so ha is the barrier height
       // in pixels (175 with the init scale).
       droite(0.0,0.0,0.0,V);ha=yei-yef;
       droite(0.0,V,a,V);
       // After droite(0,V,a,V), xei and yei are the top-left corner and xef the right edge of the
       // barrier.
       h.fillRect(xei,yei,xef-xei +1,ha);     // la barrière
       h.setColor(Color.black);
       droite(xmin,0.0,xmax,0.0);
       i=(int)xmin;
        do{ droite(i,0.0,i,-0.2);
     	   // Labels sit under each tick at the pixel ends that droite just computed.
     	   h.drawString(""+i,xei,yef+10);i++; }
          while(i<=(int)xmax);
       droite(0.0,0.0,0.0,11.0);
       i=1;
     do{ droite(-0.1,i,0.1,i);
         h.drawString(""+i,xei-15,yef);i++;   }
      while(i<12);
     // Horizontal line at the energy E0, which every wave curve oscillates around.
     droite(-6.3,E0,6.3,E0);
     if(mode==1) calculs1();
     if(mode==2) calculs2();
     if(mode!=0)animation();
    cadre3D(Xd,Yd,459,460);
    // The whole frame is built off screen and copied in one call, so the screen never shows a
    // partly drawn frame.
    g.drawImage(tamp,0,0, Color.white,this);
    showStatus("A. B. Martin   02-2003");
   }
   /**
    * Modifier value 4 is Event.META_MASK, set by the right button in this event model; releasing
    * it resumes the thread that mouseDown suspended.
    */
   public boolean mouseUp(Event e,int x,int y){
    actif=false;
    if(e.modifiers==4 && runner != null)runner.resume();
    return true;
   	}
	
  public void destroy(){
   h.dispose(); tamp.flush();
   }
    // coefficient de transmission et amplitudes pour E > V
    public void calculs2(){
     p=Math.sqrt(E0);
     q=Math.sqrt(E0-V);
     double co, si;
     double c1=q/p+p/q;
     double qa=q*a, pa=p*a;
     co=Math.cos(qa);co*=co;
     si=Math.sin(qa);si*=si;
     T=co+0.25*c1*c1*si;
     T=1.0/T;
     A=Math.sqrt(T);
     // B, C, Bp and Cp make the barrier wave equal the transmitted A*sin(E0 t-p a) at x=a.
     B=A*(Math.cos(pa)*Math.sin(qa)-p*Math.sin(pa)*Math.cos(qa)/q);
     C=A*(Math.cos(pa)*Math.cos(qa)+p*Math.sin(pa)*Math.sin(qa)/q );
     Bp=A*(Math.sin(pa)*Math.sin(qa)+p*Math.cos(pa)*Math.cos(qa)/q);
     Cp=A*(Math.sin(pa)*Math.cos(qa)-p*Math.cos(pa)*Math.sin(qa)/q) ;
     // E and Ep match the wave's value at x=0, and D and Dp, scaled by q/p, match its slope there.
     E=C;Ep=Cp;
     D=q*B/p;Dp=q*Bp/p;
    }
    // tracé d'un segment donné en coordonnées physiques
    public void droite(double xi,double yi,double xf,double yf){
         // Maps physical to pixel coordinates; with the init scale, x=0 maps to
         // 30+(int)(440*6/12.6)=239 and y=0 to 40+384=424.
         xei=30+(int)(large*(xi-xmin)/delx);
         yei=Yd+(int)(haut*(ymax-yi)/dely);
         xef=30+(int)(large*(xf-xmin)/delx);
         yef=Yd+(int)(haut*(ymax-yf)/dely);
        h.drawLine(xei,yei,xef,yef);
       }
   public void update(Graphics g){
       // Clears only the offscreen image before paint, so the screen itself is never blanked
       // between frames.
       h.clearRect(0,0,480,480); 
       paint(g); 
   }
    // coefficient de transmission et amplitudes pour E < V (effet tunnel)
    public void calculs1(){
	  // With E0=3.5, V=5 and a=1: p≈1.871 and q≈1.225, cosh² gives 3.417 and sinh² gives 2.417, so
	  // T≈1/(3.417+0.190*2.417)≈0.26.
	  p=Math.sqrt(E0);
        q=Math.sqrt(V-E0);
        double epx,emx,pa=p*a, qa=q*a;
        epx=Math.exp(qa);emx=Math.exp(-qa);
        double ch2qa=0.5*(epx+emx);ch2qa*=ch2qa;
        double sh2qa=0.5*(epx-emx);sh2qa*=sh2qa;
        double c1=q/p-p/q;
        T=ch2qa+0.25*c1*c1*sh2qa;
        T=1.0/T;
        A=Math.sqrt(T);
        // The exponential factors make B*e^(qa)+C*e^(-qa) equal A*cos(pa), so the curves join at
        // x=a.
        B=0.5*A*emx*(Math.cos(pa)-p*Math.sin(pa)/q);
        C=0.5*A*epx*(Math.cos(pa)+p*Math.sin(pa)/q);
        Bp=0.5*A*emx*(Math.sin(pa)+p*Math.cos(pa)/q);
        Cp=0.5*A*epx*(Math.sin(pa)-p*Math.cos(pa)/q);
        E=B+C;Ep=Bp+Cp;
        D=q*(B-C)/p;Dp=q*(Bp-Cp)/p;
    }
	
 /**
  * A new thread is made only when none exists, so repeated start calls never run two animation
  * loops.
  */
 public void start(){
     if(runner == null) {
       runner=new Thread(this);
       runner.start();
       }
    }
  public boolean action(Event event,Object arg){
    if(event.target.equals(txt1) ){
      // Resetting t restarts the animation phase for the new parameters.
      t=0.0;
      // Text that cannot be parsed becomes 0.0, which fails the range test below and is reset to
      // 1.0.
      try{ a=Double.valueOf(txt1.getText()).doubleValue(); }catch(NumberFormatException ex){ a=0.0; }
      if(a<0.3 | a>2.5){ a=1.0;
          txt1.setText("1.0");
      }
      }
      else if(event.target.equals(txt2) ){
      t=0.0;
      try{ E0=Double.valueOf(txt2.getText()).doubleValue(); }catch(NumberFormatException ex){ E0=0.0; }
      if(E0<1.0 | E0>10.0){ E0=3.0;
          txt2.setText("3.0");
      }
    // mode is recomputed only here, since only E0 can change which side of V the energy is on; E0
    // typed as exactly 5 gives mode 0.
    mode=0;     
    if(E0<V)mode=1;
    if(E0>V)mode=2;
    }
    else return super.action(event,arg);
    repaint();
    return true;
  }
   public boolean mouseDown(Event e,int x,int y){
     actif=true;
     // Pressing the right button pauses the animation until the button is released.
     if(e.modifiers==4 && runner != null)runner.suspend();
     return true;
   }
    public void run(){
       while(true){
       try{
         // Each 60 ms step advances t by 0.025.
         t+=0.025;
         repaint();
         Thread.sleep(60);   
         
       }catch(InterruptedException e){stop();}}
     }
	
  public void init(){
	setBackground(Color.lightGray);
      setFont(roman);
      tamp = createImage(480,480);
       h=tamp.getGraphics();
     setLayout(fl);
     add(lb1);add(txt1);
     add(lb2);add(txt2);
     // The ranges are widened by 5% so the curves keep a margin inside the plot.
     xmin=-6.0;xmax=6.0;delx=1.05*(xmax-xmin);
     ymin=-1;ymax=11.0;dely=1.05*(ymax-ymin);
  }
}
