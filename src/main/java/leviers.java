/*
 * Simulates a lever balance: a 250 g load M1 and a load M2, set by the cursor, tilt a drawn beam
 * by an angle proportional to their torque difference, capped at 0.08 rad. The checkboxes choose a
 * two-sided lever (mode 1, type1) or a lever pulled up by a rope over a pulley (mode 0, type2),
 * and each choice reruns initdata to reset the geometry. paint clears the offscreen image, draws a
 * bevelled frame and the chosen layout through h, then copies it to the screen. The button draws a
 * new arm length from a table.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class leviers extends Applet {
  final double PI=Math.PI;
  FlowLayout fl=new FlowLayout(FlowLayout.CENTER,50,5);
  CheckboxGroup bg1=new CheckboxGroup();
  Checkbox b1,b2;
  Button bt=new Button("Nouveau");
  curseurh cur;
  metrix masse;
  Image imag;
  Graphics h;
  Font font = new Font("Courier",Font.PLAIN,12); 
  Font small = new Font("Courier",Font.PLAIN,12);
  Font gras = new Font("Helvetica",Font.BOLD,12); 
  
  boolean actif;
  int mode=1;
  int Xc,Yc;
  int[] X=new int[4];
  int[] Y=new int[4];
  double phi,psi;
  int a,b,c,d,n,m,M1=250,M2=750;
  double x1,y1,x2,y2,r,s,u,v;
  /**
   * Arm lengths in mm chosen by the button: T1 sets d in mode 0, T2 sets c in mode 1.
   */
  int[] T1={50,100,125,200,250,333};
  int[] T2={50,70,100,125,175,250};
  int Xp,Yp,Rp,Xs,Ys;

public void paint(Graphics g) { 
    h.clearRect(0, 0, size().width,size().height);      //efface
	cadre3D(20,34,620,460);
	switch (mode) {
		case 1: type1(); break;
		case 0: type2();
	}
	g.drawImage(imag, 0, 0,Color.white, this);
	showStatus("P. Durand  12-2005");
}//paint

/**
 * w and ha are the right and bottom coordinates, not sizes. Gray top and left edges against light
 * bottom and right edges, each two pixels wide, give a sunken look.
 */
public void cadre3D(int x,int y,int w,int ha) {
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
}//cadre

public boolean mouseUp(Event evt, int x, int y) {
    // The tests accept x from cur.inf to cur.sup inclusive, and only while a drag started on the
    // knob.
    if (actif & (x>cur.inf-1 & x<cur.sup+1)) {
		cur.xbou=x;
		repaint();
	}
    actif=false;
    return true;
}

public void destroy() {
	h.dispose();
	imag.flush();
}

public void initdata() {
	// Sets pivot position, arm lengths and half-thickness b. x1 and x2 start equal to the arms so
	// the first tilt uses the full lengths.
	if (mode==0) {
		Xc=80;Yc=200;
		Xp=505;Yp=100;Rp=25;
		phi=-0.08;psi=phi+PI/2;
		x1=400;
		x2=200;a=400;c=20;b=10;d=200;
    } else {
    Xc=320;Yc=160;
    a=250;c=250;b=10;x1=a;x2=c;
    }
}

public void update(Graphics g) { 
	paint(g);
}//update

public void type2() {
 int P=0,Q=0,R=0,S=0;
 cur.dessine();M2=(int) cur.val;
 h.setFont(gras);
 h.drawString("OB = "+a+" mm", 50,120);
 h.drawString("OA = "+d+" mm", 50,140);
 // Torque difference scaled by 1e-5 rad. x1 and x2 here are the projections stored by the previous
 // frame.
 phi=(M1*x1-M2*x2)*0.00001;
	if (phi>0.08) phi=0.08;
	if (phi<-0.08) phi=-0.08;
	psi=phi+PI/2;
	// Overwrites x1 and x2 with horizontal projections, which the next frame's tilt reads.
	x1=a*Math.cos(phi);y1=a*Math.sin(phi);
	x2=d*Math.cos(phi);y2=d*Math.sin(phi);
  P=(int)x1;Q=(int)y1;R=(int)x2;S=(int)y2;
  // (r,s) is the half-thickness b rotated perpendicular to the beam. The four corners offset each
  // end by ±(r,s), giving a beam 2b wide.
  r=b*Math.cos(psi);s=b*Math.sin(psi);
  u=c*Math.cos(phi);v=c*Math.sin(phi);
  X[0]=(int) (Xc+x1-r);Y[0]=(int) (Yc-y1+s);
  X[1]=(int) (Xc+x1+r);Y[1]=(int) (Yc-y1-s);
  X[2]=(int) (Xc-u+r);Y[2]=(int) (Yc+v-s);
  X[3]=(int) (Xc-u-r);Y[3]=(int) (Yc+v+s);
  h.setColor(Color.white);
  h.fillPolygon(X, Y, 4);//fond levier
  h.setColor(Color.black);
  h.drawPolygon(X, Y, 4);//contour levier
  h.fillOval(440,239,8,8);//axe fixe
  h.fillOval(440,154,8,8);//axe mobile
  h.drawOval(Xp-Rp,Yp-Rp,2*Rp,2*Rp);//poulie
  h.fillOval(Xp-2,Yp-2,4,4);//centre fixe poulie
  //corde du haut
  h.drawLine(Xc+P,Yc-Q, Xp-Rp,Yp);
  h.drawString("B",Xc+P+5,Yc-Q);
  h.fillOval(Xc+P-3,Yc-Q-3,6,6);//B
  //info M1 :
  h.drawLine(Xp+Rp,Yp,Xp+Rp,Yp+220+(int)y1);
  h.fillRect(Xp+Rp-25,Yp+220+Q,50,30);
  h.drawLine(Xc+R,Yc-S, Xc+R,Yc-S+100);
  h.drawString("A",Xc+R+5,Yc-S+3);
  h.fillOval(Xc+R-3,Yc-S-3,6,6);//A
  h.setColor(Color.white);
  h.drawString("250 g",Xp+Rp-15,Yp+240+Q);
  //masse M2
  h.setColor(Color.red);
  h.fillOval(Xc-3,Yc-3,6,6);
  h.drawString("0",Xc+5,Yc+2); 
  // Block height is M2/20 px, so 750 g draws 37 px.
  h.fillRect(Xc+R-35,Yc+100-S,70,M2/20);
  h.setColor(Color.black);
  h.drawRect(Xc+R-35,Yc+100-S,70,M2/20);
  masse.draw(M2);
}//type2

public void type1() {
 int P=0,Q=0,R=0,S=0;
 cur.dessine();M2=(int) cur.val;
 h.setFont(gras);
 h.drawString("OA = "+a+" mm", 480,60);
 h.drawString("OB = "+c+" mm", 480,80);
 // With a=c=250, M2=250 balances at phi=0. M2=750 gives (187500-62500)e-5=1.25, capped to 0.08.
 phi=(M2*x2-M1*x1)*0.00001;
	if (phi>0.08) phi=0.08;
	if (phi<-0.08) phi=-0.08;
	psi=phi+PI/2;
	x1=a*Math.cos(phi);y1=a*Math.sin(phi);
	x2=c*Math.cos(phi);y2=c*Math.sin(phi);
  P=(int)x1;Q=(int)y1;R=(int)x2;S=(int)y2;
  r=b*Math.cos(psi);s=b*Math.sin(psi);
  u=c*Math.cos(phi);v=c*Math.sin(phi);
  X[0]=(int) (Xc+x1-r);Y[0]=(int) (Yc-y1+s);
  X[1]=(int) (Xc+x1+r);Y[1]=(int) (Yc-y1-s);
  X[2]=(int) (Xc-u+r);Y[2]=(int) (Yc+v-s);
  X[3]=(int) (Xc-u-r);Y[3]=(int) (Yc+v+s);
  h.setColor(Color.white);
  h.fillPolygon(X, Y, 4);//fond levier
  h.setColor(Color.black);
  h.drawPolygon(X, Y, 4);//contour levier
  h.fillOval(Xc+120,Yc+19,8,8);//axe 1
  h.fillOval(Xc+120,Yc-27,8,8);//axe 2
  //info M1 :
  h.drawLine(Xc+P,Yc-Q, Xc+P,Yc-Q+100);
  h.fillOval(Xc+P-3,Yc-Q-3,6,6);//A
  h.drawString("A",Xc+P+5,Yc-Q+2);
  h.fillRect(Xc+P-25,Yc-Q+100,50,30);//masse 250g
  //info M2 :
  h.drawLine(70,Yc+S, 70,Yc+S+100);
  h.fillOval(67,Yc+S-3,6,6);//B
  h.drawString("B",57,Yc+S+2);
  //masse M2
  h.setColor(Color.red);
  h.fillOval(Xc-3,Yc-3,6,6);
  h.fillRect(Xc-R-35,Yc+100+S,70,M2/20);
  h.drawString("0",Xc+5,Yc+2); 
  h.setColor(Color.black);
  h.drawRect(Xc-R-35,Yc+100+S,70,M2/20);
  h.setColor(Color.white);
  h.drawString("250 g",Xc+P-15,Yc-Q+120);
  masse.draw(M2);
}//type1

public boolean action(Event evt, Object obj) {
	if (evt.target.equals(b1)) {
        mode=0;initdata();
    } else if (evt.target.equals(b2)) {
		mode=1;initdata();
	}else if (evt.target.equals(bt)) {
		// tire une nouvelle valeur differente de la precedente
		while (m==n) m=(int) (6* Math.random());
		n=m;
		if (mode==0) {d=T1[n];
			cur.xbou=200;
		}else {
			// The arms always sum to 500: c=100 gives a=400 and Xc=170.
			c=T2[n];a=500-c;x1=a;x2=c;
			Xc=70+c;
			cur.xbou=420;
		}
	} else return super.action(evt,obj);
	repaint();
	return true;
}//action

public boolean mouseDrag(Event evt, int x, int y) {
    if (actif & (x>cur.inf-1 & x<cur.sup+1)) {
		cur.xbou=x;
		repaint();
	}
    return true;
}

public boolean mouseDown(Event evt, int x, int y) {
     // Hit box 6 by 15 px anchored at the cursor's fifth X point and first Y point; only a press
     // inside it enables dragging.
     Rectangle test=new Rectangle(cur.X[4],cur.Y[0],6,15);
	 if  (test.inside(x,y)) {
		actif=true;
     }
	 Xs=x;Ys=y;
	 repaint();
     return true;
}

public void init() {
	setLayout(fl);setFont(gras);
	add(b2=new Checkbox("Type 1",bg1,true));add(bt);
    add(b1=new Checkbox("Types 2 et 3",bg1,false));
	imag=createImage(size().width, size().height);
	h=imag.getGraphics();h.setFont(small);
    setBackground(Color.lightGray);
	cur=new curseurh(h,80,200,420,2400,200,M2,Color.red);
    masse=new metrix(h,50,50,4," g",Color.red,2250,M1);
    initdata();
}//init

}
