/*
 * Integrates x'' = 2·lambda·(1 − x²/u²)·x' − w0²·x by fixed-step fourth-order Runge-Kutta and
 * plots either amplitude against time or velocity against amplitude, chosen by flag. The text
 * fields set lambda, the starting amplitude xi and u, the button toggles flag, and each change
 * calls repaint. paint resets the step state, calls RK4 repeatedly and hands each segment to
 * droite, which scales it with the bounds paint has just set.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;

 public class vanderpol extends Applet {

  Label lb1=new Label("Amortissement",Label.RIGHT);
  TextField txt1=new TextField("0.1",3);
  Label lb2=new Label("Ampli. Init.",Label.RIGHT);
  TextField txt2=new TextField("-0.2",3);
  Label lb3=new Label("Consigne",Label.RIGHT);
  TextField txt3=new TextField("0.75",3);
  Button b1=new Button("Diag. Phase");

  String s;

  Font font = new Font("TimesRoman", 0, 12);

  FlowLayout fl=new FlowLayout(FlowLayout.CENTER,15,5);

  double haut=320.0, large=600.0;
  double xmax, ymax, xmin, ymin, delx, dely;
  int Xd=20, Yd=40;

  int flag=1;
  /**
   * Step state shared with paint: RK4 reads t0, x0, dx0 and h and writes x1, dx1 and t = t0 + h,
   * and that t is what advances paint's loops, since F never uses it.
   */
  double u, w0, lambda, h, xi, x0, x1, dx0, dx1, t, t0;

  // pas d'intégration Runge-Kutta d'ordre 4
  public void RK4(){
  double k1, k2, k3, k4, l1, l2, l3, l4, x, dx;

    t=t0; x=x0; dx=dx0;
    k1=h*dx; l1=h*F(dx,x);
    t=t0+h/2.0; x=x0+k1/2.0; dx=dx0+l1/2.0;
    k2=h*dx; l2=h*F(dx,x);
    x=x0+k2/2.0; dx=dx0+l2/2.0;
    k3=h*dx; l3=h*F(dx,x);
    t=t0+h; x=x0+k3; dx=dx0+l3;
    k4=h*dx; l4=h*F(dx,x);
    x1=x0+(k1+2.0*k2+2.0*k3+k4)/6.0;
    dx1=dx0+(l1+2.0*l2+2.0*l3+l4)/6.0;
  }

  /**
   * w and h are right and bottom coordinates, not sizes; dark top-left and light bottom-right
   * lines give a sunken frame.
   */
  public void cadre3D(Graphics g,int x,int y,int w,int h){

  Color blanc=new Color(230,230,230);
  Color gris=new Color(130,130,130);

       g.setColor(gris);
       g.drawLine(x,y,w,y);
       g.drawLine(x,y+1,w-1,y+1);
       g.drawLine(x,y,x,h);
       g.drawLine(x+1,y,x+1,h-1);

       g.setColor(blanc);

       g.drawLine(x,h,w,h);
       g.drawLine(w,y+1,w,h);
       g.drawLine(x+1,h-1,w,h-1);
       g.drawLine(w-1,y+2,w-1,h);
  }


  public void paint(Graphics g){
	int i;
  	g.clipRect(10,Yd,615,320);
	if(flag==1) {
	// Chronogramme
	 xmax=20.0*Math.PI;
	 xmin=0.0;
	 delx=xmax-xmin;
	 // With no ymin set in this view, dely = 2·ymax spans −π/2 to π/2, so y = 0 maps to Yd +
	 // 320·(π/2)/π = 200.
	 ymax=Math.PI/2.0;
         dely=2.0*ymax;
	 g.setColor(Color.black);
	 droite(g,0.0,0.0,xmax,0.0);
	 droite(g,0.0,2.0,0.0,-2.0);
         for(i=-5; i<7; i+=1){
	 droite(g,-0.7,(double)(0.25*i),0.7,(double)(0.25*i));}
         g.drawString("1",29,105);
         g.setColor(Color.red);
	 h=0.1;
         dx0=0.0; t0=0.0; t=0.0; x0=xi;
	while(t < xmax){
	   RK4();
	   // A velocity beyond 8 counts as divergence and ends the curve with a message.
	   if(Math.abs(dx1)>8.0){g.drawString("Modifier les données",150,120);break;}
	   droite(g,t0,x0,t,x1);
	   t0=t; x0=x1; dx0=dx1;
         }
	 g.setColor(Color.gray);
	 // Guides at ±2u: with y = x/u the equation takes the standard van der Pol form, whose limit
	 // cycle for small damping has an amplitude near 2.
	 droite(g,0.0,2.0*u,xmax,2.0*u);
	 droite(g,0.0,-2.0*u,xmax,-2.0*u);
	      }

	else{
	 xmax=6.4*0.5;
	 xmin=-6.4*0.5;
	 delx=xmax-xmin;
	 ymax=6.0*0.5;
	 ymin=-6.0*0.5;
         dely=ymax-ymin;
	 g.setColor(Color.black);
	 droite(g,-3.0,0.0,3.0,0.0);
	 droite(g,0.0,2.8,0.0,-2.8);
         for(i=-6; i<7; i+=1){
	 if(i%2==0){
	 droite(g,(double)0.5*i,0.1,(double)0.5*i,-0.1);}
	 else{droite(g,(double)0.5*i,0.05,(double)0.5*i,-0.05);}
                                }
         for(i=-5; i<6; i+=1){
	 if(i%2==0){
	 droite(g,-0.05,(double)0.5*i,0.05,(double)0.5*i);}
	 else{droite(g,-0.025,(double)0.5*i,0.025,(double)0.5*i);}
                             }
	 g.drawString("Vitesse",330,70);
         g.drawString("Amplitude",560,190);
	// diagramme de phase
         g.setColor(Color.red);
	 h=0.1;
         dx0=0.0; t0=0.0; t=0.0; x0=xi;
	while(t < 40.0*Math.PI){
	   RK4();
	   if(Math.abs(dx1)>8.0){g.drawString("Modifier les données",150,120);break;}
	   droite(g,x0,dx0,x1,dx1);
	   t0=t; x0=x1; dx0=dx1;
         }
	 }

	cadre3D(g,10,Yd,624,359);
        showStatus("A. B. Martin (10-2000)");
  }

  /**
   * y is flipped so that ymax sits at Yd; in the phase view x = 0 maps to 20 + 600·3.2/6.4 = 320.
   */
  public void droite(Graphics g,double x_i,double y_i,double x_f,double y_f){
       int xei, yei, xef, yef;
	xei=Xd+(int)(large*(x_i-xmin)/delx);    // x écran
        yei=Yd+(int)(haut*(ymax-y_i)/dely);    // y écran
        xef=Xd+(int)(large*(x_f-xmin)/delx);
        yef=Yd+(int)(haut*(ymax-y_f)/dely);
	g.drawLine(xei,yei,xef,yef);
  }

     double F(double dz,double z){
        return 2.0*lambda*(1.0-z*z/(u*u))*dz-w0*w0*z; 
  }

  // Reads a number from a field; unreadable text gives the value passed as defaut.
  private double lire(String texte, double defaut){
       try { return Double.valueOf(texte).doubleValue(); }
       catch(NumberFormatException e){ return defaut; }
  }

   public boolean action(Event event, Object arg) {

	if (event.target.equals(txt1)){
             s=txt1.getText();
	     lambda=lire(s,0.0);
 	     if((lambda<=0.0)|(lambda>4.0)){lambda=0.1; txt1.setText("0.1");}
		}

	else if (event.target.equals(txt2)){
                  s=txt2.getText();
                  xi=lire(s,0.0);
                  if(xi==0.0){xi=0.1; txt2.setText("0.1");}
		}

	else if (event.target.equals(txt3)){
             s=txt3.getText();
	     // The field holds 2u: entering 1.2 gives u = 0.6, while unreadable text gives u = 1.0,
	     // which fails |u| ≤ 0.75 and resets to 0.5, shown as 1.0. Zero is rejected because F
	     // divides by u².
	     u=0.5*lire(s,2.0);
 	     if((u==0.0)|(Math.abs(u)>0.75)){u=0.5; txt3.setText("1.0");}
		}

	else if (event.target.equals(b1)){
	     if(flag==1){flag=2; b1.setLabel(" Amplitudes");}
	     else {flag=1; b1.setLabel("Diag. Phase");}
             }

        else return super.action(event, arg);
 	
	repaint();

    return true;
   }

   public void init(){

        resize(640,380);

        setFont(font);

        setBackground(Color.lightGray);
        setLayout(fl);
	add(lb1); add(txt1);
	add(lb2); add(txt2);
	add(lb3); add(txt3);
        add(b1);

	u=0.5*0.75; xi=-0.2; w0=1.5; lambda=0.10;
   }
}
