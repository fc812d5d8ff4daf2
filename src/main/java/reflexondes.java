/*
 * Animates a wave meeting a boundary: the incident wave (red), its reflection (blue) and their sum
 * (gray) on the left half, and the transmitted wave (green) on the right half. A background thread
 * calls repaint every 70 ms, and each paint advances the time t. Every frame is drawn into the
 * off-screen image ima through h and then copied to the screen. The three text fields set the
 * pulsation w and the speeds v1 and v2. After a field is accepted, initdata recomputes the
 * amplitudes, wave numbers and wavelength bars that paint reads.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;

public class reflexondes extends Applet  implements Runnable {
    Thread runner;
    FlowLayout fl=new FlowLayout(FlowLayout.CENTER,10,3);
    TextField tf1=new TextField("5.0",4);
    TextField tf2=new TextField("6.0",4);
    TextField tf3=new TextField("3.0",4);
    Label lb1=new Label("Fréquence",Label.RIGHT);
    Label lb2=new Label("Vitesse 1",Label.RIGHT);
    Label lb3=new Label("Vitesse 2",Label.RIGHT);
    String s;
    char lbd='\u03bb';
    Color vertp=new Color(200,255,200),vertf=new Color(0,128,0),rose=new Color(255,200,200);
    Image ima;
    Graphics h;
    Font fontp=new Font("TimesRoman",Font.PLAIN,11),font=new Font("Courier",Font.PLAIN,11);
    /**
     * Xd and Yd are the top-left corner of the framed drawing area. l1 and l2 are the lengths in
     * pixels of the two wavelength bars. yei and yef hold the previous and next y sample of the
     * curve being traced.
     */
    int Xd=20,Yd=40,l1,l2,yei,xef,yef;
    /**
     * Oi is the incident amplitude in pixels; Or and Ot are derived from it by initdata, and t
     * grows on every paint.
     */
    double yi,yr,yt,k1,k2,Oi=50,Or,Ot,t,v1=6,v2=3,w=5; // w=pulsation
    FontMetrics fm;
    
    public void stop(){if(runner!=null){ runner.stop();  runner=null;}}

   
   public void cadre3D(int x, int y, int w, int ha){
      Color blanc=new Color(230,230,230), gris=new Color(130,130,130);
      h.setColor(gris);
      h.drawLine(x,y,w,y); h.drawLine(x,y+1,w-1,y+1);
      h.drawLine(x,y,x,ha); h.drawLine(x+1,y,x+1,ha-1);
      h.setColor(blanc);
      h.drawLine(x,ha,w,ha);    h.drawLine(w,y+1,w,ha); 
      h.drawLine(x+1,ha-1,w,ha-1);    h.drawLine(w-1,y+2,w-1,ha);
   }
	

    public void paint(Graphics g){
        int i,j,k,m,p,wi,pas=2;
        h.clearRect(0,0,640,280);
        h.setColor(rose); h.fillRect(Xd,40,299,220);
        h.setColor(vertp); h.fillRect(320,40,300,220);
 // tracé des figures d'ondes.......................   
        h.setColor(Color.blue); yei=(int)(Or*Math.sin(w*t));
        
        // The reflected wave is traced leftward from x=320 in 2-pixel steps around the baseline
        // y=150. yei was seeded with the i=0 sample so the first segment starts on the curve.
        for(i=0;i>-300;i-=pas){
	        yef=(int)(Or*Math.sin(k1*i+w*t));
	        h.drawLine(320+i,yei+150,320+i-pas,yef+150);
	        yei=yef; 
        }
        h.setColor(Color.gray); 
        yei=(int)(Oi*Math.sin(-w*t)+Or*Math.sin(w*t));
        for(j=0;j>-300;j-=pas){
	        // The gray curve is the point-by-point sum of the incident and reflected samples, so
	        // it shows their interference.
	        yef=(int)( Oi*Math.sin(k1*j-w*t)+Or*Math.sin(k1*j+w*t) );
	        h.drawLine(320+j,yei+150,320+j-pas,yef+150);
	        yei=yef;
        }
        
        h.setColor(Color.red); yei=(int)(Oi*Math.sin(-w*t));
        for(k=0;k>-300;k-=pas){
	        yef=(int)(Oi*Math.sin(k1*k-w*t));
	        h.drawLine(320+k,yei+150,320+k-pas,yef+150);
	        yei=yef;
        }
        h.setColor(vertf); yei=(int)(Ot*Math.sin(-w*t));
        // The transmitted wave starts at x=316 and runs rightward with wave number k2, so its
        // wavelength differs from the left side whenever v2 differs from v1.
        for(m=0;m<300;m+=pas){
	        yef=(int)(Ot*Math.sin(k2*m-w*t));
	        h.drawLine(316+m,yei+150,316+m+pas,yef+150);
	        yei=yef; 
        }
        h.setColor(Color.black);
        h.drawLine(Xd,150,620,150);
        // Ticks fall every 20 pixels, and multiples of 100 get a longer tick and the label p/20,
        // so p = -200, -100, 0, 100, 200 are labelled -10, -5, 0, 5, 10.
        for(p=-280;p<300;p+=20){
	        if((p%100)==0){
                h.drawLine(319+p,145,319+p,155);
	            h.drawString(""+p/20,310+p,170);
	        } 
	        else h.drawLine(319+p,148,319+p,152);
        }
        cadre3D(Xd,Yd,620,260);
        // With the 70 ms sleep in run, t grows by 0.033 per frame.
        t+=0.033;
        h.setColor(Color.black);
        s=lbd+" 1";
        // wi is measured on "λ 1" only and is also used to center the "λ 2" label; the two strings
        // have the same width in this font.
        wi=(int)fm.stringWidth(s);
        h.drawLine(60,230,60+l1,230);
        h.drawLine(60,228,60,232); h.drawLine(60+l1,228,60+l1,232);
        h.drawString(s,60+(l1-wi)/2,220);
        h.drawLine(600,250,600-l2,250);
        h.drawLine(600,248,600,252); h.drawLine(600-l2,248,600-l2,252);
        h.drawString(lbd+" 2",600-(int)(l2+wi)/2,240);
        g.drawImage(ima,0,0,Color.white,this);
        showStatus("A. Dupont  09-2001");
    }

    /**
     * A release with modifiers equal to 4 (Event.META_MASK) starts the thread, nudges t, repaints
     * once and stops again, which steps the paused animation; any other release resumes it.
     */
    public boolean mouseUp(Event evt, int x, int y){
      if(evt.modifiers==4){start(); t+=0.003; repaint(); stop(); }
         else start(); 
      return true;
    }
    
    public void destroy(){h.dispose(); ima.flush();}
    
    /**
     * With the defaults Oi=50, v1=6, v2=3 and w=5, this gives Ot = 100*3/9 ≈ 33.3, Or = 50*3/9 ≈
     * 16.7, k1 ≈ 0.0417 and k2 ≈ 0.0833.
     */
    void initdata(){ // variables utiles
        Ot=2*Oi*v2/(v1+v2);  // Amplitude de l'onde 2....................................
        Or=Oi*(v1-v2)/(v1+v2); // Amplitude de l'onde réfléchie.................................
        k1=0.05*w/v1; k2=0.05*w/v2; // Vecteur d'onde=w/v
        yei=0;  // 125.66*v/w = longueur d'onde en pixels
        // 125.66 is 2π/0.05, so each bar is 2π/k pixels; the defaults give l1 = 150 and l2 = 75.
        l1=(int)(125.66*v1/w); l2=(int)(125.66*v2/w); 
    }
    
    /**
     * Skipping the default clear avoids flicker, since paint redraws the whole image anyway.
     */
    public void update(Graphics g){paint(g);}
    
    public void start(){
        if(runner==null){ runner=new Thread(this); runner.start();}
    }
    
    /**
     * Each field accepts a range: w from 2 to 25, v1 from 1 to 15 and v2 from 0 to 15. Text that
     * cannot be parsed is set to -1 so it fails the range test and is reset.
     */
    public boolean action(Event event,Object what){
        if(event.target.equals(tf1)){
           s=tf1.getText();
           try{w=Double.valueOf(s).doubleValue();}catch(NumberFormatException e){w=-1;}
           if(w < 2 |w>25){w=5; tf1.setText("5.0");}
        }
        else if(event.target.equals(tf2)){
           s=tf2.getText();
           try{v1=Double.valueOf(s).doubleValue();}catch(NumberFormatException e){v1=-1;}
           if(v1<1 | v1>15){v1=6; tf2.setText("6.0");}
        }
        else if(event.target.equals(tf3)){
           s=tf3.getText();
           try{v2=Double.valueOf(s).doubleValue();}catch(NumberFormatException e){v2=-1;}
           if(v2<0 | v2>15){v2=6; tf3.setText("6.0");}
        }
        else return super.action(event,what);
        // Amplitudes and wave numbers depend on all three inputs, so they are recomputed after any
        // accepted field.
        initdata();
        start();
        return true;
    }
   
   

public boolean mouseDown(Event evt, int x, int y){
   // Pressing the mouse always stops the thread, so the animation holds until the button is
   // released.
   if(evt.modifiers==4){stop(); repaint();}  else stop(); 
      return true;
}

// PROGRAMME PRINCIPAL -----------------------------------
    public void run(){  //l'arrêt du thread s'effectue avec stop()
       // The loop only ends when stop() kills the thread.
       for(;;){
           repaint();
           try{Thread.sleep(70);} //vitesse de la simulation...........................
           catch(InterruptedException e){stop();}
       }
    } 

//-------------------------------------------------------

    public void init(){
        resize(640,280);
        setFont(font);
        // The off-screen image must exist before initdata and paint run, because h and fm come
        // from it.
        ima=createImage(640,280);
        h=ima.getGraphics();
        h.setFont(font);
        fm=h.getFontMetrics();
        setBackground(Color.lightGray);
        setLayout(fl);
        add(lb1); add(tf1);
        add(lb2); add(tf2);
        add(lb3); add(tf3);
        initdata();
    }
}
