/*
 * Plots, over tmax seconds, a 50 Hz sine source (black), its absolute value in double mode (blue),
 * and a capacitor voltage (red) on one graph. paint steps time by h = 0.0001 s, about 524 steps,
 * integrating the voltage with fourth-order Runge-Kutta. While charge is set it uses f, which also
 * updates the source values Ef and Eg; otherwise it uses plain decay through RC. The checkboxes
 * pick the mode and the two choices pick C and R. Each change is followed by initdata, which
 * recomputes the time constants, and a repaint.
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

public class redfilt2 extends Applet
{
private CheckboxGroup bg=new CheckboxGroup();
private Checkbox cb1=new Checkbox("Simple alternance",bg,true),
								 cb2=new Checkbox("Double alternance",bg,false);
private Choice choix1=new Choice();
private Choice choix2=new Choice();
public FlowLayout fl=new FlowLayout(FlowLayout.LEFT,25,5);
Font arial = new Font("Helvetica", Font.PLAIN, 11);
int X0=500,Y0=340,Xc=X0/2,Yd=40,Yc=Y0/2+Yd,Xd=20;
// E est l'amplitude du signal alternatif (10V), f=50 hz d'où w=2.pi.f=314.159265
double Ef,Eg,DC,RT,RC,RTC,C,D=10,R=1000,E=10,Es=0.6,
			 tmax=0.0524,Cx[]=new double[4],Rx[]=new double[4];
// Deux cas (alternance simple ou non) et état des diodes (bloquées).
boolean simple=true,charge;

/** Tracé d'un rectangle en relief. */
 public void cadre3D(Graphics g,int x,int y,int w,int h)
 {Color blanc=new Color(230,230,230),gris=new Color(130,130,130);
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

/** Tracé des courbes. */
public void paint( Graphics g)
 {double h0=0.0001,h=h0;
	cadre3D(g,Xd-2,Yd-2,Xd+X0+2,Yd+Y0+2);
  g.setColor(Color.black);
  g.drawLine(Xd,Yc,Xd+X0,Yc);
  double Ei=0,Ej=0,U0=0,U1,U,t0=0,k1,k2,k3,k4,ts=0;
  while(ts<tmax)
	 {ts=t0;U=U0;f(t0+h,U);
	  g.setColor(Color.black);droite(g,t0,Ei,t0+h,Ef);
	  if (simple==false){g.setColor(Color.blue);droite(g,t0,Ej,t0+h,Eg);}
	  if (charge==true)
	  	{//Runge-Kutta d'ordre 4.
	     k1 = h*f(ts,U);ts=t0+0.5*h;U=U0+0.5*k1;
	     k2 = h*f(ts,U);U=U0+0.5*k2;
	     k3 = h*f(ts,U);ts=t0+h;U=U0+k3;
	     k4 = h*f(ts,U);U1 = U0+(k1+2*k2+2*k3+k4)/6;
	 	   // A step that would overshoot Eg-Es is rejected: U1 stays at U0, the mode switches to
	 	   // decay, and time still advances by h.
	 	   if (U1>Eg-Es){charge=false;U1=U0;} // non chargé
	    }
	    else {k1 = -h*U/RC;ts=t0+0.5*h;U=U0+0.5*k1;
	          k2 = -h*U/RC;U=U0+0.5*k2;
	          k3 = -h*U/RC;ts=t0+h;U=U0+k3;
	          k4 = -h*U/RC;
			 	    U1 = U0+(k1+2*k2+2*k3+k4)/6;
			      // Likewise, decay ends once the voltage would fall below Eg-Es, keeping U0 for
			      // that step.
			      if (U1<Eg-Es){charge=true;U1=U0;}// chargé
			     }
		g.setColor(Color.red);droite(g,t0,U0,ts,U1);t0=ts;U0=U1;
		Ei=Ef;Ej=Eg;
		}
showStatus("P. L. Durand 02/1999");
}

/**  Définit les variables internes.*/
void initdata()
 {charge=false;
	// RT is R and D in parallel: with R=1000 and D=10, RT is about 9.90; with C=47 µF, RC is 0.047
	// s.
	RT=R*D/(R+D);RC=R*C;DC=D*C;RTC=RT*C;
 }

/**  Tracé d'un segment à l'échelle du graphe.*/
public void droite(Graphics g,double xi,double yi,double xf,double yf)
 {int Xi=(int)(xi*500/tmax)+Xd,Yi=Yc-(int)(yi*15),
      Xf=(int)(xf*500/tmax)+Xd,Yf=Yc-(int)(yf*15);
  g.drawLine(Xi,Yi,Xf,Yf);
 }

/**  Fonction à deux variables.*/
double f(double t,double x)
{Ef=E*Math.sin(314.1592653589793*t);Eg=(simple==true?Ef:Math.abs(Ef));
 // Charging slope in volts per second.
 return (Eg-Es)/DC -x/RTC;
}

/** Traitement des différents objets de l'applet. */
public boolean action( Event evt, Object arg )
{if ( evt.target.equals(cb1) )
		{simple=true;initdata();repaint();
	  }
	else if ( evt.target.equals(cb2) )
		     {simple=false;initdata();repaint();
	        }
			 else if (evt.target instanceof Choice)
			       {int i=choix1.getSelectedIndex();C=Cx[i];i=choix2.getSelectedIndex();R=Rx[i];
					    initdata();repaint();
					   }
					else return super.action(evt,arg);
repaint();return true;
}

/** Initialisation de l'applet. */
 public void init()
  {resize(X0+40,Y0+60);
   setFont(arial);
	 setBackground(Color.lightGray);
	 setLayout(fl);
	 add(cb1);
	 add(cb2);
	 choix1.addItem("47 µF");
	 choix1.addItem("6,8 µF");
	 choix1.addItem("22 µF");
	 choix1.addItem("220 µF");
	 add(choix1);
	 Cx[0]=0.000047;Cx[1]=0.0000068;Cx[2]=0.000022;Cx[3]=0.00022;C=Cx[0];
	 choix2.addItem("1000 ohms");
	 choix2.addItem("220 ohms");
	 choix2.addItem("10000 ohms");
	 choix2.addItem("47000 ohms");
	 add(choix2);
	 Rx[0]=1000;Rx[1]=220;Rx[2]=10000;Rx[3]=47000;R=Rx[0];
	 initdata();
  }
}
