/*
 * Applet simulating one-dimensional heat conduction over 201 points with an explicit
 * finite-difference step. In mode 1 a bar is held at T1 and T2 at its ends; in mode 2 two blocks
 * at T1 and T2 touch, and each end copies its neighbour, so no heat crosses the ends. action only
 * validates the inputs into fields and repaints. paint rebuilds the start profile with initvar,
 * runs 9000 steps and draws every 600th profile in ever brighter red. It then draws the axes, a
 * sketch of the setup and the final temperatures as a colour strip.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;

public class loifourrier extends Applet { 
	FlowLayout fl = new FlowLayout(FlowLayout.LEFT,5,5);
	Choice choix = new Choice();  // Menu popup
	Label lb1 = new Label("T1",Label.RIGHT);
	TextField tf1 = new TextField("100.0",4);
	Label lb2 = new Label("T2    ",Label.RIGHT);
	TextField tf2 = new TextField("0.",4);
	Label lb3 = new Label("T0",Label.RIGHT);
	TextField tf3 = new TextField("20.",4);
	CheckboxGroup bg1 = new CheckboxGroup();
	Checkbox cb1 = new Checkbox();
	Checkbox cb2 = new Checkbox();
	Font font = new Font("TimesRoman",Font.PLAIN,12);
	String s;
	int mode=1,N=200,lim=100;
	double c,tau=0.1;
	double T1=100,T2,a2=11352,T0=20;
	/**
	 * One coefficient per material, in the order of the choice items added in init; initvar sets c
	 * = 10000/a2.
	 */
	double[] diff = {11352,79733,8223,37777,5777,42456};
	/**
	 * tab1 holds the current profile and tab2 the next one, over indices 0..N.
	 */
	double[] tab1 = new double[N+2];
	double[] tab2 = new double[N+2];
	
	void cadre3D(Graphics g, int x,int y, int w,int h) {
    	Color blanc = new Color(230,230,230);
    	Color gris = new Color(130,130,130);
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
  
	public void paint(Graphics g) {
	  int i,k;
	  int xi,Xd = 75;
	  int Yd = 360;
	  int j=0;
	  int col = 50;
	  initvar();

	  do { 
	  	   	// Draws 15 profiles (j = 0, 600, ..., 8400) with red rising from 62 to 230. Each cell
	  	   	// is 2 px wide, and each degree is 3 px high above Yd.
	  	   	if ((j % 600) == 0) {
		  	   col = col + 12;
 		  	   Color rouge = new Color(col,0,0);	  		
			   g.setColor(rouge);		  				  		
	 		   for (i=0;i<N;i++) {
		 		xi = Xd + 2 * i;
		 		int yi = Yd - (int)(3 * tab1[i]);
		 		int yf = Yd - (int)(3 * tab1[i+1]);
		 		g.drawLine(xi,yi,xi+2,yf);			 			
	 		   }	
	 		}		
		  for (i=1;i<N;i++) {
			  // Explicit step: each value plus tau*c times the discrete second difference. For
			  // aluminium c = 10000/11352 ≈ 0.88, so the factor is about 0.088. The largest
			  // factor, 0.1*10000/5777 ≈ 0.17, stays below the 0.5 bound this explicit scheme
			  // needs to be stable.
			  tab2[i] = tab1[i] + tau * c * (tab1[i+1]+ tab1[i-1] - 2 * tab1[i]);
		  }
		  // Mode 1 pins both ends to T1 and T2. Mode 2 copies the neighbouring value, giving a
		  // zero gradient at each end.
		  if (mode == 1) {
			  tab2[0] = T1;
			  tab2[N] = T2;		  
		  } else {
			  tab2[0] = tab2[1];
			  tab2[N] = tab2[N-1];
		  }
		  // The copy back comes after the whole row is computed, so each step reads only the
		  // previous profile.
		  for (i=0;i<=N;i++) tab1[i] = tab2[i];
	  }  while (++j < 9000);
 	
	  g.setColor(Color.black); 
	  g.drawLine(Xd,Yd+20,Xd+420,Yd+20);
	  i=0;
	  do {
		g.drawLine(Xd+20*i,Yd+20,Xd+20*i,Yd+25);
	  } while (++i < 21);
	  g.drawLine(Xd,Yd+20,Xd,Yd-300);
	  i=0;
	  // Y ticks from 0 to 100 degrees, every 10 degrees, at 3 px per degree.
	  do {
		g.drawLine(Xd,Yd-3*i,Xd-5,Yd-3*i);
	    g.drawString("" + i + " °",Xd-33,Yd-3*i+7);
	  } while ((i+=10) < 110); 

	  if (mode == 1) {
	  	g.setColor(Color.yellow);
	  	g.fillRect(Xd-30,Yd+45,30,35);
	  	g.setColor(Color.blue);
	  	g.fillRect(Xd+400,Yd+45,30,35);
	  	g.setColor(Color.black);
	  	g.drawRect(Xd+1,Yd+50,399,20);
	  	g.drawString("T1",Xd-20,Yd+70);
	  	g.setColor(Color.white); 
	  	g.drawString("T2",Xd+410,Yd+70);
	  } else {
	   	g.setColor(Color.yellow);
	  	// The T1 block spans lim cells at 2 px each, and the T2 block fills the rest of the 400 px
	  	// bar.
	  	g.fillRect(Xd+2,Yd+50,2*lim,40);
	  	g.setColor(Color.blue);
	  	g.fillRect(Xd+2*lim,Yd+50,400-2*lim,40);
	  	g.setColor(Color.black);
	  	g.drawRect(Xd+1,Yd+50,398,40);
	  	g.drawRect(Xd+2,Yd+50,2*lim-2,40);
	  	g.drawRect(Xd+2*lim,Yd+50,400-2*lim,40);
	  	g.drawString("T1",Xd+10,Yd+82);
	  	g.setColor(Color.white); 
	  	g.drawString("T2",Xd+380,Yd+82);
	  }
	  for (k=1;k<N;k++) { 
	  	// Colour strip of the final profile at 2 red levels per degree: 0° gives 50 and 100° gives
	  	// 250.
	  	col = 50 + (int) (2 * tab1[k]);
 		Color rouge = new Color(col,0,0);	  		
		g.setColor(rouge);		  				  		
	  	xi = Xd + 2 * k;
	 	g.drawLine(xi,Yd+51,xi,Yd+69);			 			
	 	g.drawLine(xi+1,Yd+51,xi+1,Yd+69);			 			
	  }	
	cadre3D(g,20,40,520,460);   	
	showStatus("P. Durand 09-2001");
	
	}
		
	public boolean action(Event evt, Object arg) {	    		 
	  if (evt.target.equals(cb1)) {
	  	mode = 1;
	  	lb2.setText("T2");
	  	T2 = 0;
	    tf2.setText("0");
	  	tf3.enable(); 
		lb3.enable();
	  } else
	  if (evt.target.equals(cb2)) {
	  	mode = 2;
	  	lb2.setText("Limite");
	  	lim = 100;
		tf2.setText("10.0");
		T2 = 0;
		tf3.disable(); 
		lb3.disable();
	  } else
      if (evt.target.equals(choix))	{
      	a2 = diff[choix.getSelectedIndex()];
      } else
      
      if (evt.target.equals(tf1)) {          	
		s = tf1.getText(); 
	  	// A parse failure becomes -1 so it falls into the range reset; only 0..100 is kept.
	  	try { T1 = Double.valueOf(s).doubleValue(); } catch (NumberFormatException e) { T1 = -1; }
	  	if ((T1 > 100) | (T1 < 0)) {
	  		T1 = 100;
	    	tf1.setText("100");
	  	} 
      } else
 
      if (evt.target.equals(tf2)) {  
      	if (mode == 1) {
			s = tf2.getText(); 
		  	try { T2 = Double.valueOf(s).doubleValue(); } catch (NumberFormatException e) { T2 = -1; }
		  	if ((T2 > 100) | (T2 < 0)) {
		  		T2 = 0;
		    	tf2.setText("0");
		  	} 
		} else {
			s = tf2.getText(); 
		  	// In mode 2 this field gives the contact position in units of 10 cells: "10.0" becomes
		  	// lim 100, the middle of the bar. Only 30..170 is kept.
		  	try { lim = (int) (10 * Double.valueOf(s).doubleValue()); } catch (NumberFormatException e) { lim = 0; }
		  	if ((lim > 170) | (lim < 30)) {
		  		lim = 100;
		    	tf2.setText("10.0");
		  	} 
		}
      } else
           			  			
       if (evt.target.equals(tf3)) {          	
		s = tf3.getText(); 
	  	try { T0 = Double.valueOf(s).doubleValue(); } catch (NumberFormatException e) { T0 = -1; }
	  	if ((T0 > 100) | (T0 < 0)) {
	  		T0 = 30;
	    	tf3.setText("30");
	  	} 
      } else return super.action(evt,arg);
	  repaint();
	  return true;
	}
	
	void initvar() {
	  int i;	
	  // Recomputed on every paint, so a newly chosen material takes effect at the next repaint.
	  c = 10000 / (a2);
	  if (mode == 1) {
		  for (i=0;i<=N;i++) {
		  tab1[i] = T0;
		  tab2[i] = T0; }
	  }  else {
  	 	   	// Cells below lim start at T1 and the rest at T2; T0 is not used in this mode, which
  	 	   	// is why action disables its field.
  	 	   	for (i=0;i<lim;i++) {
		 		tab1[i] = T1;
		 		tab2[i] = T1;	
	 		}
		  	for (i=lim;i<=N;i++) {
			 		tab1[i] = T2;
			 		tab2[i] = T2;	
	 		}
	  }
	}
		
	public void init() {
		resize(540,480);
		setFont(font);
   		setLayout(fl);
    	setBackground(Color.lightGray);
    	// The fields cb1 and cb2 are reassigned here to these grouped boxes, which action compares
    	// against.
    	add(cb1 = new Checkbox("Barre",bg1,true));
 		add(cb2 = new Checkbox("Blocs",bg1,false));
      	choix.addItem("Aluminium");
      	choix.addItem("Acier");
       	choix.addItem("Cuivre");
       	choix.addItem("Laiton");
       	choix.addItem("Argent");
       	choix.addItem("Plomb");
   		add(choix);
    	add(lb1);
  		add(tf1);
   		add(lb2);
    	add(tf2);
    	add(lb3);
  		add(tf3);
  	}


}
