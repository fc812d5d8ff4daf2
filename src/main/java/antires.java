/*
 * Models a sine-driven network: a series R1, L1, C1 branch followed by L2 in parallel with R2 and
 * C2 in series, whose values initdata rebuilds from a (R/L) and c (L2/L1). Mode 1 plots the
 * magnitude of the C1 voltage against w from the complex impedance; mode 2 integrates the mesh
 * equations by Runge–Kutta from rest and plots q1 against time. Each control change sets mode, a,
 * c or fr and repaints into the offscreen image, which paint copies below the controls.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.TextField;

public class antires extends Applet 
{ CheckboxGroup bg1= new CheckboxGroup();
  Checkbox b1,b2;
  Scrollbar sc1 = new Scrollbar(Scrollbar.HORIZONTAL,1000,50,100,3050);
  Label lb1= new Label("R/L"), lb2= new Label("L2/L1"),
   lb3= new Label("F = 1000 Hz");
  TextField text1= new TextField("250",3);
  TextField text2= new TextField("0.5",3);
  FlowLayout fl;
  int Xd= 40, Yd= 15, mode= 1, fr= 1000; //1= frequence, 2= temps
  double haut= 440, large= 600;
  final static double PI= 3.141592653589793;
  double [] Z= new double[4]; //q1, q2, dq1/dt, dq2/dt
  double xmax, ymax, xmin, ymin, delx, dely;
  double L1, L2, C1, C2, R1, R2, c= 0.5, a= 250, w= 2*PI*fr,t, E= 1, ech= 1e6;
  boolean actif;
  char chl= '\u03c9';
  Font roman= new Font("TimesRoman",Font.PLAIN,12);
  Image ima;
  Graphics h;
  String s;
  complexe ch;

/**
 * Taking complexe as (real, imaginary), a1 is R1 + jωL1 + 1/(jωC1) and a2 is jωL2 in parallel with
 * R2 + 1/(jωC2); the returned magnitude is the C1 voltage for a source of amplitude 0.01.
 */
public complexe impedance(double w)
{ complexe a, b, a1, a2, n, d;
  a= new complexe(1- L1*C1*w*w, R1*C1*w);
  b= new complexe(0, C1*w);
  a1= complexe.quotient(a,b);
  a= new complexe(-R2*L2*C2*w*w, L2*w);
  b= new complexe(1- L2*C2*w*w, R2*C2*w);
  a2= complexe.quotient(a,b);
  n= new complexe(0.01/(C1*w),0);
  d= complexe.somme(a1,a2);
  return complexe.quotient(n,d);
  }

public void cadre3D(Graphics h, int x, int y, int w, int ha )
{ Color blanc= new Color(230,230,230),
        gris= new Color(130,130,130);
  h.setColor(gris);
  h.drawLine(x,y,w,y); h.drawLine(x,y+1,w-1,y+1);//haut
  h.drawLine(x,y,x,ha); h.drawLine(x+1,y,x+1,ha-1);//gauche
  h.setColor(blanc);
  h.drawLine(x,ha,w,ha); h.drawLine(w,y+1,w,ha);//bas
  h.drawLine(x+1,ha-1,w,ha-1);h.drawLine(w-1,y+2,w-1,ha);//droite
}

public void paint(Graphics g)
{ h.setColor(Color.lightGray);h.fillRect(0,0,640,440); //pinceau
  h.setColor(Color.black);
  switch (mode)
  { case 1: frequence(h); break;
    case 2: temps(h); break;
    }
  cadre3D(h,20,Yd,620,415);
  g.drawImage(ima,0,40,Color.lightGray,this);
  g.drawString("VC1",50,75);
  showStatus("P. L. Durand 05-1999");
  }


/**
 * R2 and C2 carry the difference of the two mesh currents and charges. When L2 is 0 (c = 0), only
 * mesh 1 is solved, q2 stays fixed, and no division by L2 happens.
 */
public void derivees(double t, double [] Z, double [] DZ)
{ if (L2!= 0)
  { DZ[0]= Z[2];
    DZ[1]= Z[3];
    DZ[2]= (E*Math.sin(w*t)-R1*Z[2]-R2*(Z[2]-Z[3])-
             Z[0]/C1-(Z[0]-Z[1])/C2)/L1;
    DZ[3]= -(R2*(Z[3]-Z[2])+(Z[1]-Z[0])/C2)/L2;
    }
   else
   { DZ[0]= Z[2];DZ[1]= 0;
     DZ[2]= (E*Math.sin(w*t)-R1*Z[2]-
             Z[0]/C1)/L1;
     DZ[3]= 0;
     }
}

/**
 * a is R/L and c is L2/L1. The defaults give L1=0.3, L2=0.15, R1=75, R2=37.5. Every control change
 * calls this to rebuild the components.
 */
public void initdata()
{ L1= 0.3;
  L2= c*L1;
  C1= 1e-7;
  R1= a*L1;
  R2= a*L2;
  C2= C1;
}

/**
 * delx and dely are 1.1 times the ranges, so the data spans about 600/1.1 ≈ 545 pixels across; y
 * is flipped to run downward from ymax.
 */
public void droite(Graphics h, double xi, double yi, double xf, double yf)
{int xei= Xd+(int)(large*(xi-xmin)/delx),
     yei= Yd+(int)(haut*(ymax-yi)/dely),
     xef= Xd+(int)(large*(xf-xmin)/delx),
     yef= Yd+(int)(haut*(ymax-yf)/dely);
 h.drawLine(xei,yei,xef,yef);
}

public void update(Graphics g){paint(g);}

/**
 * Takes one fourth-order step of size ch on the first n entries of Z, in place. DZ is the start
 * slope and DZ1 and DZ2 are the two midpoint slopes; DZ2 then holds their sum and DZ1 is reused
 * for the end slope, combined as (k1 + 2(k2 + k3) + k4)/6.
 */
public void Runge_Kutta4(int n,double ch, double X, double [] Z)
{ double [] DZ, DZ1, DZ2, Z1;
  double h1, X1;
  DZ= new double[4];DZ1= new double[4];DZ2= new double[4];
  Z1= new double[4]; 
  h1= 0.5*ch;
  X1= X+h1;
  derivees(X,Z,DZ);
  for (int i=0; i<n; i++) Z1[i]= Z[i]+ h1*DZ[i];
  derivees(X1,Z1,DZ1);
  for (int i=0; i<n; i++) Z1[i]= Z[i]+ h1*DZ1[i];
  derivees(X1,Z1,DZ2);
  for (int i=0; i<n; i++)
  { Z1[i]= Z[i]+ch*DZ2[i];
    DZ2[i]= DZ1[i]+DZ2[i];
    }
  derivees(X+ch,Z1,DZ1);
  for (int i=0; i<n; i++) Z[i]= Z[i]+ch*(DZ[i]+DZ1[i]+2.0*DZ2[i])/6.0;
  }

public boolean action(Event evt, Object arg)
{ if (evt.target.equals(b1))
    { mode= 1; initdata();}
  else if (evt.target.equals(b2))
      { mode= 2; initdata();}
  else if (evt.target.equals(text1))
       { s= text1.getText();
         // An unparsable entry restores the previous value in the field; values under 3 become 10.
         try { a= (Double.valueOf(s)).doubleValue(); }
         catch (NumberFormatException e) { text1.setText(""+a); }
         if(a < 3) {text1.setText("10");a=10;}
         initdata();}
  else if (evt.target.equals(text2))
       { s= text2.getText();
         try { c= (Double.valueOf(s)).doubleValue(); }
         catch (NumberFormatException e) { text2.setText(""+c); }
         if(c < 0) {text2.setText("0.5");c=0.5;}
         initdata();}
         else return super.action(evt,arg);
  repaint();
  return true;
  }

public void frequence(Graphics h)
{ double x,y;
  xmax= 18849.55592153876; xmin=0; //w en radian
  delx= 1.1*(xmax-xmin);
  ymin= -0.02; ymax= 0.25;
  dely= 1.1*(ymax-ymin);
  droite(h,0,0,xmax,0);
  droite(h,0,-0.003,0,ymax*0.95);
  // Ticks fall every 200π rad/s, i.e. every 100 Hz, with a longer tick at each 1000 Hz.
  for (int i=1; i<31; i++)
  { droite(h,i*200*PI,0,i*200*PI,-0.003);
       if(i%10 == 0) droite(h,i*200*PI,0,i*200*PI,-0.006);
       }
  h.drawString("1000",209,412);
  h.drawString("2000",392,412);
  h.setColor(Color.red);
  double xi= 10, yi;
  x= 10;
  yi= complexe.norme(impedance(x)); //Z
  while (x < xmax)
  { x+=20;
    y= complexe.norme(impedance(x));
    droite(h,xi,yi,x,y);
    xi= x; yi= y;
    }
  // The defaults L1 = 0.3 and C1 = 1e-7 put this marker at √(1/3e-8) ≈ 5774 rad/s, and L2 = 0.15
  // puts the next at ≈ 8165 rad/s; the second is skipped when c = 0, where L2 is 0.
  x= Math.sqrt(1/(L1*C1)); // pulsations propres
  h.setColor(Color.blue);
  droite(h,x,0,x,0.01);
  x= Math.sqrt(1/(L2*C1));
  h.setColor(Color.cyan);
  if(c!= 0) droite(h,x,0,x,0.01);
  h.setColor(Color.white);
  droite(h,w,0,w,ymax);
  }

public void init()
{ resize(640,480); setFont(roman);
  setBackground(Color.lightGray);
  setForeground(Color.black);
  // fl is never assigned, so the layout is null and each reshape places its control at fixed
  // coordinates.
  setLayout(fl);
  add(b1= new Checkbox("Vc1 = F("+chl+")",bg1,true));
  b1.reshape(20,15,75,15);
  add(b2= new Checkbox("Vc1 = H(t)",bg1,false));
  b2.reshape(105,15,75,15);
  add(lb1);
  lb1.reshape(190,15,30,15);
  add(text1); text1.reshape(220,12,45,22);
  add(lb2);lb2.reshape(280,15,30,15);
  add(text2); text2.reshape(320,12,45,22);
  add(sc1);sc1.reshape(400,10,180,15);
  add(lb3);
  lb3.reshape(450,30,80,15);
  ima= createImage(640,440);h= ima.getGraphics();
  h.clipRect(20,Yd,601,401);
  initdata();
  }

public boolean handleEvent(Event event)
{ if (event.target == sc1)
  { fr= sc1.getValue();w= 2*PI*fr;
    lb3.setText("F = "+fr+" Hz");
    initdata(); repaint();return true;}
    return super.handleEvent(event);
    }

public void temps(Graphics h)
{ xmax= 30/(double)fr; xmin=0;
 delx= 1.1*(xmax-xmin);
 ymax= 1.0; ymin= -ymax;
 dely= 2.2*ymax; 
 double yi1, yi2, ti, pas;
 droite(h,0,0,xmax*1.1,0);
 droite(h,0,0.95*ymax,0,ymin);
 pas= xmax/6000.0;
 Z[0]= 0; Z[1]=0; Z[2]= 0; Z[3]= 0; t= 0; ti= t; yi2 =0;
 yi1= ech*Z[0]; int i= 0;
 while (t < xmax*1.1)
 { t+= pas;
   Runge_Kutta4(4,pas,t,Z);
   if(i%10 == 0)
   { h.setColor(Color.red);
     droite(h,ti,yi1,t,ech*Z[0]);
     yi1=ech*Z[0]; ti=t;
     }
     i++;
   }
 }
}
