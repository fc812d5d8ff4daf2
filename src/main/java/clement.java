/*
 * Animates a gas vessel fitted with a hand pump and a U-tube gauge. Pumping shortens L each frame
 * and lowers the gauge offset dh by up to 50 pixels. Expansion then runs calculs once to get the
 * gas left and its cooled temperature from an adiabatic relation using the selected gamma, and
 * each later frame warms temp back toward T and redraws the gauge from the resulting pressure. A
 * thread repaints every 100 ms, and each paint advances the active phase by one frame. The
 * expansion button stays disabled until a pump stroke ends or is stopped.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public class clement extends Applet implements Runnable {
    Thread runner;
    FlowLayout fl=new FlowLayout(FlowLayout.CENTER,50,3);
    Choice ch1=new Choice();
    Button btp=new Button("Pompe");
    Button btd=new Button("Détente");
    metrix time,haut;
    Image ima;
    Graphics h;
    Font big=new Font("Helvetica",Font.BOLD,20);
    Font font=new Font("TimesRoman",Font.PLAIN,12);
    boolean actif;
    int gaz;
    int Xd=20;
    int Yd=40;
    int L=150; //longueur en pixels de la tige du piston
    int dhm, X, Y;  //dhm = déviation maxi
    final double PI=3.14159265358979323846;
    final double R=.082;  //constante des gaz parfaits
    double gamma=1.39;   //Azote
    /**
     * t counts expansion time in tenths per frame; Tf is the temperature just after release, and
     * temp is the current temperature while warming.
     */
    double t, T=300.0, Tf, dH, pf, temp;
    double[] gam={1.39,1.28,1.62};
    double n0,n1,n2,V=25.0;
    double a,b;
    boolean pompe, detente;
    FontMetrics fm;


    public void stop() {
        if (runner != null) {
            runner.stop();
            runner = null;
        }
    }

    public void paint(Graphics g) {
        int H=330; //y en pixels du zéro du manomètre
        int dh=0;
        double Temp=T;

        h.clearRect(0,0,430,480);
        separe(34);

        // Each pump frame shortens L by one. The gauge offset L/3 - 50 goes from 0 at L = 150 to
        // -50 at L = 0, and dhm keeps its lowest value.
        if(pompe & !detente) {L--; dh=(int)(L/3.0)-50;
                              dH=(double)(L/3.0)-50.0;
                              if(dh<dhm) dhm=dh;
                             }
        // A finished stroke ends the run by itself and enables the expansion button.
        if(L==0 & pompe) {stop(); pompe=false; btp.setLabel("Pompe"); btd.enable();}

        if(detente) {
                    if (t==0.0) calculs(dH);
                    t+=.1;
                    // temp rises from Tf as a(t² - 52.5t) + Tf, which reaches T near t = 22.5; the
                    // guard then freezes it there.
                    if(temp<T) temp=a*t*t+b*t+Tf;
                    double p=n2*R*temp/V; //en atm
                    // Overpressure in atm becomes a gauge height, so at exactly 1 atm the level is
                    // 0.
                    double dh2=(p-1.0)*101300.0/1329.255;
                    dh=(int)(-5.0*dh2);
                    dH=-5.0*dh2;

                    Temp=temp;
                    // After 500 frames (t > 50), the expansion ends and stops the thread.
                    if(t>50.0) {detente=false; stop(); t=0.0;}}

        time.draw(Temp-273.0);
        // For 0 < t < 4, the level follows a damped oscillation starting from dhm. For example,
        // dhm = -50 and t = 0.1 give -50·0.951·0.980 ≈ -46.6, which is truncated to -46.
        if(t>0.0 & t<4.0) {dh=(int)(dhm*Math.exp(-.5*t)*Math.cos(2.*t)); dH=dhm*Math.exp(-.5*t)*Math.cos(2.*t);} // oscillation amortie

        h.setColor(Color.white);
        h.fillRoundRect(150,200,250,250,60,60); //rectangle

        h.setColor(Color.black);
        h.drawRoundRect(150,200,250,250,60,60); //rectangle

        h.setColor(Color.white);
        h.fillRect(180,160,20,42);  //cadre du 'manomètre'
        h.setColor(Color.black);
        h.drawLine(180,160,180,200);
        h.drawLine(200,160,200,200);

        haut.draw(-.2*dH);  //liquide dans le 'manomètre'

        h.setColor(Color.black);

        if(t>0.0 & t<0.7) {
                          h.drawLine(175,140,200,160);
                          h.setColor(Color.cyan);
                          h.fillOval(65,160,150,60);
                          h.setFont(big);
                          h.setColor(Color.red);
                          h.drawString("Pchittt !!!",95,195);
                          h.setColor(Color.black);
                          h.drawOval(65,160,150,60);
        } else h.drawLine(170,160,200,160);

        h.drawLine(265,185,265,240);  // clef de 'notre' valve
        h.fillRoundRect(263,240,5,20,2,2);

        h.drawLine(335,200,335,100);
        h.drawLine(338,200,338,97);
        h.drawLine(335,100,320,100);
        h.drawLine(338,97,320,97);

        h.drawRect(160,80,160,40); // cadre du piston

        h.setColor(Color.white);
        if(pompe) h.fillRect(319,98,18,2); else h.fillRect(321,98,17,2);
        h.fillRect(336,98,2,103);
        h.fillRect(320-L,81,L,39); //la tige

        h.setColor(Color.black);
        h.fillRect(315-L,81,5,39); //le piston
        h.fillRect(155-L,98,165,4); // verrou

        // At dh = 0, z = 102 and both columns meet at level H; dh = -50 lifts the left column top
        // to 280 and drops the right surface to 380.
        int z=H-dh-228; //hauteur en pixels de la partie vide de la colonne

        h.setColor(Color.white);
        h.fillRect(100,228,60,10);
        h.fillRect(100,228,10,z);
        h.setColor(Color.red);
        h.fillRect(30,430,80,10);
        h.fillRect(100,228+z,10,202-z);
        h.fillRect(30,H+dh,10,430-H-dh);
        h.setColor(Color.black);
        h.drawLine(70,230,70,420);
        h.drawLine(60,H,80,H);

        h.setFont(font);
        for(int i=-9 ;i < 11; i++) {
            h.drawLine(65,H-10*i,75,H-10*i);
            if (i%2==0) h.drawString(""+i,85,H-10*i+5); }

        h.drawLine(150,228,100,228);
        h.drawLine(150,238,110,238);
        h.drawLine(100,228,100,430);
        h.drawLine(110,238,110,440);
        h.drawLine(100,430,40,430);
        h.drawLine(110,440,30,440);
        h.drawLine(40,430,40,140);
        h.drawLine(30,440,30,140);
        g.drawImage(ima,0,0,Color.white,this);
        showStatus("P. Durand  07-2001");
   }


    void separe(int y) {         //simule le "séparateur" de Windows
        h.setColor(Color.white);
        h.drawLine(1, y + 1, 580, y + 1);	
		h.setColor(Color.gray);
        h.drawLine(1, y, 580, y);
    }


    public void destroy() {
        h.dispose();
        ima.flush();
    }    
	
    public void update(Graphics g) {paint(g);}
    
    public void start() {
        if (runner == null) {
            runner = new Thread(this);
            runner.start();
        }
    }
    
    public boolean action(Event event, Object obj) {
        if (event.target.equals(ch1)) {
           gaz=ch1.getSelectedIndex();
           // gam is indexed in the same order as the list items added in init.
           gamma=gam[gaz];
           btp.setLabel("Pompe");
           btd.disable();
           stop();
       }
       else if (event.target.equals(btp)) {
           if (btp.getLabel()=="Pompe"){
               btp.setLabel("Stop");
               // A new stroke restarts the rod at full length and clears the deepest gauge reading
               // and the clock.
               L=150;
               dhm=0;
               t=0;
               btd.disable();
               detente=false; pompe=true;
               start();
           }
           else  {
               btp.setLabel("Pompe");
               pompe=false;
               btd.enable();
               stop();
           }
       }
       else if (event.target.equals(btd)) {
           // Setting t = 0 makes the next paint call calculs, and T returns to 300 for the warming
           // curve.
           detente=true; t=0.0;
           T=300.0;
           btd.disable();
           start();
       }
       else return super.action(event, obj);
       return true;
    }    	

    public void run() {
        while (true) {
            repaint();
            try { runner.sleep(100); }
             catch (InterruptedException e) {stop();}// sensible au bouton Stop du navigateur
        }	
    }

    public void init() {
        resize(430, 470);
        setFont(font);
    
        ima=createImage(430, 470);
        h=ima.getGraphics();
        setBackground(Color.lightGray);
        setLayout(fl);
        ch1.addItem("Azote"); ch1.addItem("CO2");ch1.addItem("Argon");
        add(ch1); add(btp); add(btd);
        btp.setLabel("Pompe"); btd.disable();
        time=new metrix(h,230,150,5,"°C",Color.yellow,25.0);
        haut=new metrix(h,55,150,4,"cm",Color.green,0.0);
        n0=V*1.0/(R*T);
    }

    void calculs(double dH) {
        double dh=-.2*dH;
        double dp=1329.255*dh/101300.0;  //surpression relative
        // Moles in V at the pumped pressure, from pV = nRT with p in atm.
        n1=(1.0+dp)*V/(R*T);  //quantité de gaz dans V
        double V2=(1.0+dp)*Math.pow(25.0,gamma);
        // Adiabatic release to 1 atm gives (1 + dp)·25^γ = V2^γ, so V2 is the volume those moles
        // would take after expanding.
        V2=Math.exp(Math.log(V2)/gamma); // Vf pour détente "expérimentale" (t=0)
        // n2 is the part of n1 that stays in the vessel of volume V.
        n2=V*n1/V2;
        Tf=V/(n2*R);//température finale
        temp=Tf;
        pf=n2*R*T/V;
        dh=(pf-1.0)*101300.0/1329.255;
        double dh2=-5.0*dh;
        // a and b make temp start at Tf with its vertex at t = 26.25, so it equals T at t = 22.5
        // and t = 30.
        a=(Tf-T)/675.0;
        b=-52.5*a;
   }
}
