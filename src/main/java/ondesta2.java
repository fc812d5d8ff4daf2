/*
 * Draws the steady standing wave on a 600-pixel string fixed at both ends and driven at x0 by an
 * exciter. initdata turns frequency, speed and amplitude into angular frequency w, wave number q
 * and the amplitudes A1 and A2 of the parts left and right of x0; paint draws both parts scaled by
 * sin(w t) and advances t. Each text field is checked, then initdata runs and the thread restarts;
 * mouse presses stop the thread and right-button releases step one frame.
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

public class ondesta2 extends Applet implements Runnable {
    Thread runner;
    FlowLayout fl=new FlowLayout(FlowLayout.CENTER,10,3);
    TextField tf1=new TextField("2.0",4); // freq
    TextField tf2=new TextField("80.0",4); // vitesse
    TextField tf3=new TextField("8.0",4); // amplitude
    TextField tf4=new TextField("15.0",4); // position exciter

    Label lb1=new Label("Fréquence",Label.RIGHT),lb2=new Label("Vitesse",Label.RIGHT);
    Label lb3=new Label("Amplitude",Label.RIGHT),lb4=new Label("X Excit",Label.RIGHT);    
    String s;Image ima;
    Graphics h;
    Font font=new Font("Courier",Font.PLAIN,11);
    Font bold=new Font("TimesRoman",Font.BOLD,14);
    /**
     * x0 is the exciter position in pixels, 10 per displayed unit, so 150 shows as "15.0"; yei and
     * yef are the previous and current heights while a curve is drawn.
     */
    int Xd=20;int Yd=40,x0=150,yei,xef,yef;
    int compte;
    /**
     * W and v1 are the entered frequency and speed; w, q, A1 and A2 are derived from them by
     * initdata.
     */
    double t,v1=80,ampli=8,W=2.,w,A1,A2,q;
    String s1="Bouton gauche de la souris : gel de l'animation.";
    String s2="Bouton droit : mode pas à pas.";
    // Applet 's Methods
    public void stop() {
    if (runner!=null) { 
        runner.stop(); // JDK 1.1
        runner=null;
        }
    }
    
    public  void cadre3D(int x,int y,int w,int ha){
    Color blanc=new Color(230,230,230);
    Color gris=new Color(130,130,130);
    h.setColor(gris);
    h.drawLine(x,y,w,y);
    h.drawLine(x,y+1,w-1,y+1);
    h.drawLine(x,y,x,ha);
    h.drawLine(x+1,y,x+1,ha-1);
    h.setColor(blanc);
    h.drawLine(x,ha,w,ha);
    h.drawLine(w,y+1,w,ha);
    h.drawLine(x+1,ha-1,w,ha-1);
    h.drawLine(w-1,y+2,w-1,ha);
    }

    public void paint(Graphics g) {
    int x,pas=2;
    h.clearRect(0,0,640,280);
    h.setColor(Color.gray);
    h.drawLine(Xd,150,620,150);x=0;
    do {
    // Major tick every 100 pixels, labelled x/10, so labels run 0 to 5.
    if(x%100==0){
            h.drawLine(Xd+x,145,Xd+x,155);
            h.drawString(""+x/10,20+x,170);
                }
            else  h.drawLine(Xd+x,148,Xd+x,152);
    x=x+20;
    } while(x<600);

    if(compte<50) { // Ecriture
                h.setColor(Color.yellow);
                compte++;
                h.setFont(bold);
                h.drawString(s1,35,60);
                h.drawString(s2,35,78);
                h.setFont(font);
                }
    h.setColor(Color.red);
    yei=0;
    // Left part: A1·sin(q·i) is zero at i=0 and equals ampli at i=x0, so it meets the exciter.
    for(int i=pas;i<=x0; i=i+pas) {
      yef=(int)(A1*Math.sin(q*i)*Math.sin(w*t));
      h.drawLine(20+i-pas,yei+150,20+i,yef+150);
      yei=yef;
     }

    // Onde retrograde
    yei=0;
    // Right part uses the distance 600-i from the right end: zero there and ampli at x0.
    for(int i=600-pas; i>=x0; i=i-pas) {
       yef=(int)(A2*Math.sin(q*(600-i))*Math.sin(w*t));
       h.drawLine(20+i+pas,yei+150,20+i,yef+150);
       yei=yef;
      }
    h.setColor(Color.blue);

    // Ecriture de l'excitation
    int tempo=(int)(ampli*Math.sin(w*t));
    h.drawLine(x0+20,tempo+150,x0+20,tempo+230);

    cadre3D(Xd-1,Yd,620,260);
    t=t+0.033;
    g.drawImage(ima,0,0,Color.white,this);
    // Message sur barre de status
    showStatus("A. Durand  09-2001");
    }

    public boolean mouseUp(Event evt,int x,int y) {
        // modifiers 4 is META_MASK, which AWT sets for the right button.
        if(evt.modifiers==4) { // mode pas à pas (bouton droit)
            start();
            t=t+0.003;
            repaint();
            stop();
        } else
          start();
        return true;
    }

    public void destroy() {
        h.dispose();
        ima.flush();
    }
    
    void initdata() {
        double old=ampli;
        // Defaults W=2, v1=80, x0=150 give w≈12.57, q≈0.0157 per pixel and a wavelength of
        // 10·v1/W=400 pixels; sin(q·150)≈0.707, so A1≈11.3, and sin(q·450)≈0.707 gives A2≈11.3.
        w=2*W*Math.PI; //freq
       	q=w/(10*v1); // nombre d'onde
        A1=ampli/Math.sin(q*x0); // onde avant
        // Contrôle d'amplitude
        while(Math.abs(A1)>30) { ampli=ampli/2;A1=A1/2;}
        A2=ampli/Math.sin(q*(600-x0)); // Onde en retour
        // Contrôle d'amplitude de l'onde inverse
        while(Math.abs(A2)>30){ ampli=ampli/2; A2=A2/2;A1=ampli/Math.sin(q*x0);}
        // The field is rewritten only when the amplitude was cut, showing at most 5 characters and
        // at least "0.01".
        if (ampli!=old) {
             s=Double.toString(ampli);
             // Affichage limité à 5 caractères
             if(s.length()>5) { s=s.substring(0,5); }
             if(ampli<0.01) s="0.01";
             tf3.setText(s);
             }
        }
   
   /**
    * No clearing here, because paint already clears the offscreen image.
    */
   public void update(Graphics g) {
       paint(g);
      }
   
    public void start() {
      if (runner==null) {
         runner=new Thread(this);
         runner.start();
      }
    }
      
    public boolean action(Event evt,Object obj) {
        if(evt.target.equals(tf1)) {
          s=tf1.getText();
          // Unparseable text gives an out-of-range value, so the range check swaps in the default;
          // the same pattern holds for the other fields.
          try { W=Double.valueOf(s).doubleValue(); } catch (NumberFormatException e) { W=0; }
          if((W<0.5)|(W>10)) {W=2.5;tf1.setText("2.5");}
         }
         else if(evt.target.equals(tf2)) {
            s=tf2.getText();
            try { v1=Double.valueOf(s).doubleValue(); } catch (NumberFormatException e) { v1=0; }
            if((v1<20)|(v1>300)){v1=100;tf2.setText("100.0");}
            }
          else if(evt.target.equals(tf3)) {
            s=tf3.getText();
            try { ampli=Double.valueOf(s).doubleValue(); } catch (NumberFormatException e) { ampli=-1; }
            if((ampli<0)|(ampli>15)) {ampli=4;tf3.setText("4.0");}
            }
         else if(evt.target.equals(tf4)) {
             s=tf4.getText();
             // The position is entered in displayed units and multiplied by 10; 50 to 300 pixels
             // are accepted.
             try { x0=(int)(10*Double.valueOf(s).doubleValue()); } catch (NumberFormatException e) { x0=0; }
             if((x0<50)|(x0>300)){ x0=150;tf4.setText("15.0");}
             }
        else  return super.action(evt,obj);
        // Other targets returned above, so only edited fields reach initdata; start resumes a
        // thread stopped by a mouse press.
        initdata();
        start();
        return true;
    }
    
    public boolean mouseDown(Event evt,int x,int y) {
       // Any press stops the thread, freezing the animation; a right press also repaints one
       // frame.
       if(evt.modifiers==4) {
          stop();
          repaint();
          }
      else stop();
      return true;
    }
        
    public void run() {
      for (;;) {
         repaint();
         try { Thread.sleep(70L); }
         catch (InterruptedException e) { stop(); }
      }
    }
    
    public void init() {
        resize(640,280);
        setFont(font);
        ima=createImage(640,280);
        h=ima.getGraphics();
        setBackground(Color.lightGray);
        setLayout(fl);
        add(lb1);add(tf1);
        add(lb2);add(tf2);
        add(lb3);add(tf3);
        add(lb4);add(tf4);
        // Runs before the first paint so that q, A1 and A2 are set.
        initdata();
    }
}
