/*
 * Animates a circuit drawing: a green bar at the left rises and falls with a sine, a bar at the
 * right follows or decays, a red arc turns, and red dashes move round a rectangular loop while
 * passage holds. Every line is stored as an "x1,y1,x2,y2" string in s and drawn by droite. The
 * thread only calls repaint every anim ms. update redraws the fixed parts when maj is set, then
 * paint erases the last frame's moving parts in the background colour and draws the new ones.
 * Passage is decided by comparing the left value Ya with the right value Yc.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Scrollbar;
import java.util.StringTokenizer;

public class redfilt1 extends Applet implements Runnable
{
Thread runner;
FlowLayout fl;
Label lb1=new Label("+ Vitesse -");;
Button bt1=new Button("Début"),bt2=new Button("Pause");
Scrollbar sc1=new Scrollbar(Scrollbar.HORIZONTAL,100,50,50,500);;
/**
 * run follows the Pause/Suite button, maj asks update for a full redraw, passant says the left bar
 * is above the right one, and prem marks that passing happened since the last full redraw.
 */
boolean run=true,maj,passant,prem;
String s[] = new String[45];
Font font = new Font("Courier", Font.PLAIN, 11);
Color vert=new Color(0,128,0);
/**
 * ct is the dash phase (0 to 2) and lim the last dash index drawn; tot keeps the reset value of
 * lim.
 */
int ct,lim,tot,Ya,Yc,Yci,Yf,Y0=180,angle,arc=30,anim=100;
double t,tc;

/** Arret du thread. */
public void stop()
{if (runner != null)
	{runner.stop();
	runner = null;
	}
}

/** Animation. */
public void paint( Graphics g)
{g.setColor(getBackground());
 g.fillRect(25,Yf,5,Math.abs(Ya));
 g.fillRect(420,200-Yc,5,Yc);
 g.drawArc(400,90,50,180,angle,-arc);
 t+=0.1;angle-=arc;
 if (angle< -360) angle=0;
 if (passant)
	{for (int i=ct;i<lim+1;i+=3)droite(g,i);droite(g,40);droite(g,41);
   // Dashes step along the loop by one segment per frame: from ct=0, lim=27 the drawn indices go
   // 0,3..27, then 1,4..28, then 2,5..29, then back to 0,3..27.
   if (ct>=2){ct=0;lim=tot;}
   else{ct++;lim++;}
	 g.setColor(Color.red);for (int i=ct;i<lim+1;i+=3)droite(g,i);
	 g.setColor(Color.blue);droite(g,39);droite(g,42);
	 // While passing, the right bar copies the left one.
	 Yc=Ya;prem=true;
	}
  else{droite(g,39);droite(g,42);tc+=0.1;Yc=(int)(105*Math.exp(-tc/5));g.setColor(Color.blue);droite(g,40);droite(g,41);}
 g.setColor(vert);
 // Ya is 100*sin(t) truncated; the bar always touches y=180, extending down for negative Ya. E.g.
 // t=0.5 gives Ya=47 and a bar from y=133 to 180.
 Ya=(int)(100*Math.sin(t));Yf=(Ya<0?Y0:Y0-Ya);
 g.fillRect(25,Yf,5,Math.abs(Ya));
 g.fillRect(420,200-Yc,5,Yc);
 g.setColor(Color.red);
 g.drawArc(400,90,50,180,angle,-arc);
 if (Ya>Yc){passant=true;tc=0;}
 else {passant=false;if (prem) maj=true;prem=false;}
 showStatus("P. L. Durand 12-1998");
}

/** Barre de séparation. */
public void separe(int y)
{Graphics g=getGraphics();
 g.setColor(Color.white);g.drawLine(0,y+1,519,y+1);
 g.setColor(Color.gray);g.drawLine(0,y,519,y);
}

/**  Définit les variables internes.*/
public void initdata()
{ct=0;lim=27;tot=lim;t=0;angle=-210;maj=true;passant=true;prem=true;Ya=0;
}

/**  Récupère les coord. d'une droite.*/
public void droite(Graphics g,int i)
{int a[]= new int[4];
 StringTokenizer st=new StringTokenizer(s[i],",");
 int j=0;
 // Each string must hold exactly four integers; only s[0] to s[42] are filled.
 do a[j]=Integer.parseInt(st.nextToken());while( ++j<4 );
 g.drawLine(a[0],a[1],a[2],a[3]);
}

/** Tracé des éléments fixes. */
public void update(Graphics g)
{if (maj==true)
		 {g.setColor(getBackground());g.fillRect(0,0,size().width-1,size().height-1);
			g.setColor(Color.black);
			int i=30;do droite(g,i);while(++i<39);
			g.setColor(Color.green);g.fillRect(470,150,20,60);
			g.setColor(Color.black);g.drawRect(470,150,20,60);g.drawOval(40,150,40,40);
			separe(50);
			maj=false;
			}
 paint(g);
}

/** Démarrage du thread. */
public void start()
{if (runner == null)
	{runner = new Thread(this);
	runner.start();
	}
}

/** Traitement des différents objets de l'applet. */
public boolean action(Event evt, Object arg)
{if (evt.target.equals(bt1))
	 {initdata();repaint();}
 if (evt.target.equals(bt2))
	 {if (run) 
		 {run=false;bt2.setLabel("Suite");stop();}
   else {run=true;bt2.setLabel("Pause");start();}
	  return true;
	 }
 return super.action(evt,arg);	
}

/** Boucle principale du thread. */
public void run()
{while(true)
   {try{repaint();Thread.sleep(anim);}catch (InterruptedException e) {stop();}
    }
}

/** Initialisation de l'applet. */
 public void init()
  {setFont(font);
	 setBackground(Color.lightGray);
	 setLayout(fl);
	 add(bt1);bt1.reshape(40,10,60,20);
	 add(bt2);bt2.reshape(120,10,60,20);
	 add(sc1);sc1.reshape(280,10,100,15);
	 add(lb1);lb1.reshape(295,30,100,15);
	 add(bt1);
	 // Segments 0 to 29 run round the loop in order: top line at y=100 to the right, down at
	 // x=330, bottom at y=260 to the left, then up at x=90. Segments 30 to 38 form the fixed
	 // frame, and 39 to 42 are the two pairs swapped when passage changes.
	 s[0]="100,100,125,100";
	 s[1]="125,100,150,100";
	 s[2]="150,100,175,100";
	 s[3]="175,100,200,100";
	 s[4]="200,100,225,100";
	 s[5]="225,100,250,100";
	 s[6]="250,100,275,100";
	 s[7]="275,100,300,100";
	 s[8]="300,100,325,100";
	 s[9]="330,100,330,125";
	 s[10]="330,125,330,150";
	 s[11]="330,150,330,175";
	 s[12]="330,175,330,200";
	 s[13]="330,200,330,225";
	 s[14]="330,225,330,250";
	 s[15]="325,260,300,260";
	 s[16]="300,260,275,260";
	 s[17]="275,260,250,260";
	 s[18]="250,260,225,260";
	 s[19]="225,260,200,260";
	 s[20]="200,260,175,260";
	 s[21]="175,260,150,260";
	 s[22]="150,260,125,260";
	 s[23]="125,260,100,260";
	 s[24]="90,250,90,225";
	 s[25]="90,225,90,200";
	 s[26]="90,200,90,175";
	 s[27]="90,175,90,150";
	 s[28]="90,150,90,125";
	 s[29]="90,125,90,100";
	 s[30]="60,75,150,75";
	 s[31]="170,75,480,75";
	 s[32]="480,75,480,280";
	 s[33]="480,280,60,280";
	 s[34]="60,280,60,75";
	 s[35]="370,75,370,170";
	 s[36]="370,185,370,280";
	 s[37]="350,170,390,170";
	 s[38]="350,185,390,185";
	 s[39]="150,74,170,74";
	 s[40]="153,60,170,74";
	 s[41]="153,59,170,73";
	 s[42]="150,73,170,73";
	 initdata();
  }

   /** Traitement de la barre de défilement. */
   public boolean handleEvent(Event event)
     {if (event.target == this.sc1){anim=sc1.getValue();return true;}
      return super.handleEvent(event);	
      }
}
