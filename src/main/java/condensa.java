import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;

public class condensa extends Applet implements Runnable {

		Thread runner;
		
		FlowLayout fl = new FlowLayout(FlowLayout.LEFT,5,5);
		Choice chRc = new Choice();
		Choice chRd = new Choice();
		Label lb1 = new Label("Rc =",Label.RIGHT);
		Label lb2 = new Label("Rd =",Label.RIGHT);
		CheckboxGroup bg1 = new CheckboxGroup();
		Checkbox cb1 = new Checkbox("Tension",bg1,true);
		Checkbox cb2 = new Checkbox("Courant",bg1,false);
		char ohm = '\u03a9';
        Button b1 = new Button("Départ");
		Image tampon;
		Graphics g;
		metrix amp,volt,chrono;
		inverseur inv;
		FontMetrics fm;
        Font roman = new Font("TimesRoman",Font.PLAIN,12);
        String s;
		
        /**
         * Thread.stop ends the animation, and setting runner to null lets start create a new
         * thread later.
         */
        public void stop() {
                if(runner != null) {
                        runner.stop();
                        runner = null;
                }
        }

		/**
		 * Draws a sunken frame: two-pixel dark top and left edges, then light bottom and right
		 * edges; it draws through g, so g must already be set.
		 */
		public void cadre3D(int xa,int ya,int xb,int yb){
			  Color blanc = new Color(230,230,230);
			  Color gris = new Color(130,130,130);

			   g.setColor(gris);
			   // dessin de gauche et haut foncé
			   g.drawLine(xa, ya, xb, ya);
			   g.drawLine(xa, ya+1, xb-1, ya+1);
			   g.drawLine(xa, ya, xa, yb);
			   g.drawLine(xa+1, ya, xa+1, yb-1);
			   // dessin de droite et bas clair
			   g.setColor(blanc);
			   g.drawLine(xa, yb, xb, yb );
			   g.drawLine(xb, ya+1, xb, yb);  
			   g.drawLine(xa+1, yb-1, xb, yb-1);  
			   g.drawLine(xb-1, ya+2, xb-1, yb);
		}

		/**
		 * large and haut are the plot's pixel width and height, used by droite to scale physical
		 * values.
		 */
		int large = 440;
		// large = longueur utile de la courbe
		int haut = 220;
		// haut = hauteur utile
		int Xd = 20;
		int Yd = 40;
		int ct;
        int flag = 1;
        int X,Y;
        double xmin,xmax,ymin,ymax,delx,dely;//  x et y min/max mais à redéfinir
        /**
         * Both choices list these three values in the same order, so getSelectedIndex maps
         * directly to an rc index.
         */
        double rc[] = {700.,1400.,2800.};
        double Rc = rc[1];
        double C = 1.e-6;
        double Rd = rc[1];
        //  valeurs par défaut
        double tau,exp,E = 10.,U,I,t,iaf,taf,Uf,tf,td;
        /**
         * One simulated step of 50 µs is taken per frame, so 600 steps span 30 ms of circuit time.
         */
        double dt = 0.00005;
        boolean charge = true;
		String s0 = ""+rc[0]+" "+ohm;
		String s1 = ""+rc[1]+" "+ohm;
		String s2 = ""+rc[2]+" "+ohm;
        Color vert = new Color(0,160,0);
        /**
         * Samples are stored from index 1 upward because calculs increments ct before storing;
         * paint stops the thread once ct passes 599, which keeps the index inside 610.
         */
        double [] tU = new double[610];
        double [] tI = new double[610];

		public void paint(Graphics gr) {
			 g = tampon.getGraphics();
             g.setColor(Color.lightGray);
             g.fillRect(0,0,size().width,size().height);
             //effacement
             if (runner != null) calculs(inv.etat);
             circuit();
             courbes();
             gr.drawImage(tampon,0,0,this);
             g.dispose();
             if(ct>599) stop();
			 showStatus("P. Durand  04-2002 et 04-2004");
		}

		/**
		 * A meta click releases the thread that mouseDown suspended.
		 */
		public boolean mouseUp(Event evt,int x,int y){
      	  	  if(evt.modifiers == Event.META_MASK) {
			  if(runner != null) runner.resume();
      	  			
       	             }
       	  	  return true;
		}

		public void destroy(){
                g.dispose();
                tampon.flush();
                stop();
		}

       	/**
       	 * A charge restarts at t = -10*dt = -0.5 ms, so for ten frames calculs skips the physics
       	 * and circuit draws the source switch open. Setting ct to 0 clears the traces. A discharge
       	 * keeps t, ct and U, so its curve continues the same trace.
       	 */
       	public void initdata() {
       		if (inv.etat == 0) {
              	  U = 0.0;
              	  I = 0.0;
              	  iaf  = 0.0;
              	  ct = 0;
              	  tau = Rc*C;
              	  taf = 0.0;
              	  t = -10*dt;
	   		}
	   		else {
              	  I = 0.0;
              	  iaf  = 0.0;
              	  Uf = U;
              	  tau = Rd*C;
              	  taf = 0.0;
              	  tf = t;
	   		}
	   		start();
       }
		
	   	/**
	   	 * Maps physical coordinates to pixels with the origin offset at (30, 250). Example: xmin =
	   	 * -20dt and delx = 682dt, so x = 0 gives 30 + 440*20/682 = 42; ymax = 15.5 and dely = 16,
	   	 * so y = 10 gives 250 + 220*5.5/16 = 325.
	   	 */
	   	public void droite(double xi,double yi,double xf,double yf){
			 int xei = 30 + (int)(large*(xi-xmin)/delx);
			 int yei = 250 + (int) (haut*(ymax-yi)/dely);
			 int xef = 30 + (int)(large*(xf-xmin)/delx);
			 int yef = 250 + (int) (haut*(ymax-yf)/dely);
			 g.drawLine(xei,yei,xef,yef);
		}

       	/**
       	 * Calling paint directly skips the default background clear, so the double-buffered frame
       	 * does not flicker.
       	 */
       	public void update(Graphics gr) {
               paint(gr);
       	}

       	
       	public void start() {
               if (runner == null) {
				 runner = new Thread(this);
                 runner.start();
               }
        }

        /**
         * Stopping first and then calling initdata restarts the run. The button and both resistor
         * choices force a new charge, while the checkboxes change only the source type and keep
         * the switch position.
         */
        public boolean action(Event event, Object arg) {
                 stop();
                 if (event.target == b1) {
				 	inv.etat = 0;
									}
                 else if (event.target == chRc){
				    Rc = rc[chRc.getSelectedIndex()];
				    inv.etat = 0;
									}
                 else if (event.target == chRd){
				    Rd = rc[chRd.getSelectedIndex()];
				    inv.etat = 0;
				    }
				 else if (event.target.equals(cb1)) flag = 1;
				 else if (event.target.equals(cb2)) flag = 2;
                 else {
                    return super.action(event, arg);
                 }
                 initdata();
				 start();
                 return true;
        }
		
		public boolean mouseDown(Event evt,int x,int y) {
  	        // A click inside the switch's rectangle toggles it and reinitializes the run; a meta
  	        // click suspends the thread.
  	        Rectangle  test = new Rectangle(inv.orx,inv.ory,inv.large,inv.haut);
  	        if(test.inside(x,y)) {
  	          	inv.changeEtat();
  	            initdata();
  	        }
            if(evt.modifiers == Event.META_MASK) {
				 if(runner != null) runner.suspend();
            }
            return true;
       }

       	/**
       	 * A fresh Graphics is taken so that clipRect confines only the curves and leaves the
       	 * circuit already drawn unaffected; paint later disposes this new g.
       	 */
       	public void courbes(){
       		   double xi = 0.,yi = 0.;
       		   g.dispose();
       		   g = tampon.getGraphics();
       		   // cadre des courbes
               cadre3D(Xd,245,460,470);
               //le cadre des courbes restera affiché
               g.clipRect(Xd+2,247,437,222);
               g.setColor(vert);
               g.fillRect(Xd+2,247,437,222);
               /* présentation des unités */
               g.setColor(Color.white);
               g.drawString("10 V / 10 mA",50,316);
               // grille
               g.setColor(Color.lightGray);
               // Horizontal grid lines are drawn at 2 through 14 units, and vertical lines at
               // steps 200, 400 and 600, which is every 10 ms.
               int i= 2;
               do {      
			       droite(0.,i,xmax,i);
			       i = i +2;
	           }
	           while(i<16);
	           int k = 200;
               do {
			       droite(k*dt,0.,k*dt,14.5);
			       k = k +200;
	           }
	           while(k<605);
	           // courbe E en réference
	           g.setColor(Color.red);
               droite(0.,10.,xmax,10.);
               // axes
               g.setColor(Color.black);
               droite(0.,0.,1.05*xmax,0.);
               droite(0.,0.,0.,ymax);
               // tension U
               g.setColor(Color.green);
               // The voltage trace starts from (0,0) and joins samples 1 to ct.
               for(int j=1;j<ct+1;j++) {
					   droite(xi,yi,j*dt,tU[j]);
					   xi = j*dt;
					   yi = tU[j];
				}
				// courant I
				xi = 0.;
				// The current trace starts level with its first sample, so the jump to E/Rc at t =
				// 0 is not drawn.
				yi = tI[1];
               g.setColor(Color.yellow);
               for(int j=1;j<ct+1;j++) {
					   droite(xi,yi,j*dt,tI[j]);
					   xi = j*dt;
					   yi = tI[j];
				}
			
		}

        public void run() {
		      // The loop has no exit of its own; it ends only through stop.
		      for(;;){
			  	   try {            		
                        repaint();
                        Thread.sleep(60);
					}
                   catch(InterruptedException e){
                        stop();
                   }
			}
        }

        public void init(){

                setBackground(Color.lightGray);
                setFont(roman);

				// The offscreen buffer matches the applet's size and is reused for every frame.
				tampon = createImage(size().width,size().height);
                g = tampon.getGraphics();
                fm = g.getFontMetrics();
				
				this.setLayout(fl);
                add(b1);
                chRc.addItem(s0);
                chRc.addItem(s1);
                chRc.addItem(s2);
                chRc.select(1);
				add(lb1);
				add(chRc);
				chRd.addItem(s0);
                chRd.addItem(s1);
                chRd.addItem(s2);
                chRd.select(1);
				add(lb2);
				add(chRd);
				add(cb1);
				add(cb2);
				amp = new metrix(g,165,110,5,"A",Color.red,0.);
                volt = new metrix(g,265,170,5,"V",Color.blue,10.,0.);
                chrono = new metrix(g,300,100,5,"ms",Color.green,0.);
                inv = new inverseur(g,"K",250,85,20,40,0,false);
                // définition des axes
				xmin = -20.*dt;
				xmax = 600.*dt;
				delx = 1.1*(xmax-xmin);
				ymin = -0.5;
				ymax = 1.55*E;
				dely = ymax-ymin;
				
				initdata();
		}

        public void circuit() {
		   int x1,x2;
		   // x1 places the blade end on the Rc side (181) or the Rd side (217); x2 closes the
		   // source switch once t reaches 0.
		   x1 = (inv.etat == 0) ? 181 : 217;
		   if (flag == 1) x2 = (t >= 0. ) ? 60 : 50;
		     else x2 = (t >= 0. ) ? 40 : 30;
		// un peu de couleur
		 g.setColor(Color.black);
		 g.drawRect(60,70,360,150);
		 g.setColor(Color.yellow);
		 g.fillRect(85,60,50,20);
		 g.fillRect(410,120,20,50);
		 g.setColor(Color.black);
		 g.drawString("Rc",105,75);
		 //branche de R
         g.drawLine(200,95,200,220);
		// branche C
		 g.drawRect(200,160,100,60);            
		 // bobine et générateur idéal
         if (flag == 1) {
				 g.drawString("E=10 V",80,150);
				 g.drawLine(30,155,90,155);
				 g.fillRect(40,162,40,6);
		 }
		 else {
				 g.drawString("I=1 mA",80,150);
				 g.drawOval(45,110,30,30);
				 g.drawOval(45,130,30,30);
				 g.drawRect(30,90,30,100);
		 }
		 // capacité
		 g.fillRect(170,174,60,6);
		 g.fillRect(170,187,60,6);
		 // résistances et pivot de l'interrupteur
		 g.drawRect(85,60,50,20);
		 g.drawRect(410,120,20,50);
		 g.fillOval(198,93,5,5);
		 g.drawString("Rd",390,150);
		 g.drawString("C=1 \u00b5F",125,190);             
		 // les instruments        
         amp.draw(iaf);
       	 volt.draw(U);
       	 chrono.draw(taf);
              
		 inv.dessine();
		 g.setColor(Color.lightGray);
		 if (flag ==1) {
				// g fil bobine - générateur idéal
				g.drawLine(60,156,60,161);
			    g.drawLine(60,125,60,100);
		 }
		 else  g.drawLine(30,105,30,125);
		 // fil rectangularise le capacité
		 g.drawLine(200,180,200,186);
		 // rails interrupteur non réalisés par les drawRect
		 g.drawLine(185,70,215,70);
		 
		 // interrupteur
		 g.setColor(Color.red);
		 g.drawLine(200,95,x1,65);
         if (flag == 1) g.drawLine(60,125,x2,100);
           else g.drawLine(30,125,x2,100);
         
         // cadre du circuit
         cadre3D(Xd,Yd,460,235);
		}
		
		/**
		 * Example for a charge with Rc = 1400 Ω: tau = 1.4 ms, and at t = tau U = 10*(1 - e^-1) =
		 * 6.32 V and I = 0.368*10/1400 = 2.63 mA.
		 */
		public void calculs(int n){
		// circuit de charge
		 if (n == 0) {
			//si interrupteur sur Rc
			 if(t >= 0.) {
				ct++;
				if (flag == 1) {
                exp = Math.exp(-t/tau);
 				U = E*(1.-exp);
   				I = exp*E/Rc;	
				}
				else {
				 	I = 1.e-3; // cas du générateur de courant
					// la tension croît linéairement avec la charge
                 	U = I*t/C;
                 	if(U > 10.) stop();
				}
   				// remplissage des tableaux
   				tI[ct] = I*1000;
   				tU[ct] = U;
   				// affichage = arrondi à 3 chiffres significatifs après virgule
   				taf = Math.round(t*1.e6)/1000.;
   				if (I < 1.e-8) I = 0.;   
                } 
            }
            else {
			 // circuit de décharge
			 ct++;
 			 // The discharge follows U = Uf*e^(-td/tau), where tau = Rd*C.
 			 td = t-tf;
 			 taf = Math.round(td*1.e6)/1000.; 
 			 exp = Math.exp(-td/tau);
 			 U = Uf*exp;
 			 tU[ct] = U;
 			 I = exp*Uf/Rd;
 			 tI[ct] = I*1000.;
 			 if (I < 1.e-8) I = 0.; 
 			 if (U < 1.e-3) U = 0.; 
 			 
            }
       	   // définitions d'amperemetre qui deviennent des milliampèremètre.
 	       amp.lab = "A";
 	       iaf = I;
 	       if (I < 1.e-2){amp.lab ="mA";amp.gamme = E*1.e3/Rc;iaf = I*1.e3;}
 	       if (I<1.e-4) {amp.lab ="\u00b5A";amp.gamme = E*1.e5/Rc;iaf = I*1.e6;}
       	    // temps  
      	   t = t + dt;
        }
}
