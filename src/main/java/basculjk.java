/*
 * Simulates a JK flip-flop (manual or clocked) and two three-stage counters built from it, drawing
 * every frame into an off-screen image. A background thread sets tick and repaints every t0 ms.
 * paint consumes tick once, advances the clock or the counter for the current mode, computes the
 * outputs, then draws them through circuit and copies the image to the screen. Mouse clicks call
 * changeEtat on the inverseur whose rectangle holds the click. Choosing a mode resets the state
 * for it and starts the thread, and the scrollbar sets t0.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;

public class basculjk extends Applet implements Runnable
{
/**
 * run loops only while runner refers to the running thread, so setting it to null ends that loop.
 */
public Thread runner;
FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 40,3);
Image imag;
/**
 * Graphics of imag; all drawing goes here and paint copies imag to the screen with one drawImage.
 */
Graphics buffer;
Font roman = new Font("Courier", Font.PLAIN, 12);
Font bold = new Font("Courier", Font.BOLD, 12);
Label lb1;
Choice choix = new Choice();
Scrollbar sc1;
Panel pan0 = new Panel();
Panel pan1 = new Panel();

String texte;

inverseur invj, iclk, invk, iraz;
bjk jk1,jk2,jk3;
pnand p1;

boolean actif;
/**
 * clkold keeps the previous clock state for edge detection, ct counts ticks in the counter modes,
 * and out1 to out3 are the displayed outputs.
 */
int mode, clkold, clk, ct, out1, out2, out3;
int t0 = 500;
/**
 * run sets tick and paint reads and clears it, so repaints caused by clicks or the scrollbar do
 * not advance the clock.
 */
boolean transi, tick;
int X, Y;

public void stop()
 {
 if(runner != null)
 {
  runner.stop();
  runner = null;
 }
}

/**
 * Besides returning the digit, this sets the buffer colour, so the caller's next drawString uses
 * black for 0 and red for 1.
 */
String test(int v)
{ String s;
 if (v==0){buffer.setColor(Color.black);s="0";}
 else {buffer.setColor(Color.red); s ="1";}
 return(s);
}



public void paint(Graphics g)
{ int ct1=0,ct2=0,ct3=0;
 // Reading and clearing tick together makes each timer tick count once, however many paints follow
 // it.
 boolean avance = tick; tick = false;

 buffer.setColor(Color.lightGray);
 buffer.fillRect(0,0,440,300);
 separe(buffer,50);

 switch (mode)
 {
  case 0:
  case 1:
   transi = false;
   // In clock mode every timer tick flips the clock, so one full clock period takes two sleeps of t0
   // ms.
   if (mode==1 && avance) {clk = clk == 0 ? 1 : 0; iclk.changeEtat(); }
   // falling edge of the clock
   if ((clkold==1) & (iclk.etat==0)) transi = true;
   // Stored for the next paint, so a falling edge is seen only once.
   if (clkold != iclk.etat) clkold = iclk.etat;
   // When iraz is 0, out1=0 and out2=1 are forced whatever J, K and the clock are.
   if (iraz.etat == 0)
   {
    out1 = 0; out2 = 1;
   }
   else
   {
    // J=1,K=0 sets and J=0,K=1 resets without waiting for an edge; J=K=1 toggles only when transi
    // is true; J=K=0 leaves the outputs as they are.
    if ((invj.etat==1) & (invk.etat==0)){out1=1;out2=0;}
    if ((invj.etat==0)&(invk.etat==1)){out1=0;out2=1;}
    if (transi & invj.etat==1 & invk.etat==1)
    {
     if (out1 == 0){out1=1;out2=0;}
     else {out1=0;out2=1;}
    }
   }
   break;
  case 2: // compteur ascendant asynchrone
   if (avance) ct++;
   // The outputs are bits 1 to 3 of ct. For example ct=6 gives ct1=3, ct2=1, ct3=0, so clk=0,
   // out1=1, out2=1, out3=0.
   ct1 = ct/2; ct2 = ct1/2; ct3 = ct2/2;
   clk = ct % 2 == 0 ? 0 : 1;
   // clkold=1 is used here as a flag: on the first paint after iraz returns to 1 with invj at 1,
   // the branch below sets ct to 0, so counting restarts from zero.
   if (iraz.etat == 0){out1=0;out2=0;out3=0;clkold=1;}
   else
    if(invj.etat == 0){} // compteur bloqué
    else
    {
     if ((iraz.etat==1)&(clkold==1)){ct = 0;clkold=0;}
     else
     {
      // With invj at 0 the outputs freeze, but ct keeps rising, so they jump to the current count
      // when invj returns to 1.
      out1 = ct1 % 2 == 0 ? 0 : 1;
      out2 = ct2 % 2 == 0 ? 0 : 1;
      out3 = ct3 % 2 == 0 ? 0 : 1;
     }
    }
   break;
  // No input is checked in this mode; the outputs follow ct directly.
  case 3:
   if (avance) ct++;
   ct1 = ct/2; ct2 = ct1/2; ct3 = ct2/2;
   clk = ct % 2 == 0 ? 0 : 1;
   out1 = ct1 % 2 == 0 ? 0 : 1;
   out2 = ct2 % 2 == 0 ? 0 : 1;
   out3 = ct3 % 2 == 0 ? 0 : 1;
   break;
 }

 circuit(buffer,mode);
 buffer.setColor(Color.black);
 // The whole frame reaches the screen in one copy, and update skips clearing the background first.
 g.drawImage(imag,0,0,Color.white,this);

 showStatus("P. L. Martin  02-2001");
}

/**
 * A gray line at y with a white line just below it.
 */
public void separe(Graphics g, int y)
{g.setColor(Color.white);
 g.drawLine(1,y+1,size().width,y+1);
 g.setColor(Color.gray);
 g.drawLine(1,y,size().width,y);
}

public void destroy()
{buffer.dispose();
 imag.flush();
}

public void update(Graphics g)
{paint(g);}

public void start()
{if(runner == null)
  { runner = new Thread(this);
   runner.start();
  }
}

/**
 * The thread is stopped first so each mode begins from the state set below; mode 0 does not
 * restart it and only repaints once.
 */
public boolean action(Event event, Object obj)
{if (event.target.equals(choix))
 {stop();
  mode = choix.getSelectedIndex();
  switch(mode)
  {
   case 0: invj.imposeEtat(0);invk.imposeEtat(0);
           clkold=0;iclk.imposeEtat(0);iraz.imposeEtat(1);
           clk = 0; out1 = 0; out2 = 1; repaint(); break;
   case 1: clkold=0;invj.imposeEtat(1);invk.imposeEtat(1);
			  clk = 0; iraz.imposeEtat(1); start(); break;
   case 2: invj.imposeEtat(1);clk=0;ct=0;
           clkold=0;iraz.imposeEtat(1);
           out1 = 0; out2 = 0; out3 = 0; start(); break;
   case 3: out1 = 0; out2 = 0; out3 = 0; ct=0;start();
  }
  return true;
 }
 return super.action(event, obj);
}

/**
 * Each test rectangle is built from the object's orx, ory, large and haut, and every one whose
 * rectangle holds the point is toggled.
 */
public boolean mouseDown(Event evt, int x, int y)
{
 Rectangle test = new Rectangle(invj.orx, invj.ory,
                                invj.large, invj.haut);

 if (test.inside(x,y)){invj.changeEtat(); repaint();}

 test = new Rectangle(iclk.orx, iclk.ory,
                                iclk.large, iclk.haut);

 if (test.inside(x,y)){iclk.changeEtat(); repaint();}

 test = new Rectangle(invk.orx, invk.ory,
                                invk.large, invk.haut);

 if (test.inside(x,y)){invk.changeEtat(); repaint();}

 test = new Rectangle(iraz.orx, iraz.ory,
                                iraz.large, iraz.haut);

 if (test.inside(x,y)){iraz.changeEtat(); repaint();}

 return(true);
} 

public void run()
{Thread thisThread = Thread.currentThread();
 while (runner == thisThread)
 {
  tick = true;
  repaint();
  // Because the sleep is taken each pass, a t0 change from the scrollbar applies from the next
  // tick.
  try{Thread.sleep(t0);}
  catch (InterruptedException e){stop();}
 }
}

public void init()
{resize(440,300);
 setFont(roman);
 // 440 by 300 matches the area paint fills each frame.
 imag = createImage(440,300);
 buffer = imag.getGraphics();
 setBackground(Color.lightGray);

 setLayout(fl);
 add(pan0);
 pan0.setLayout(new FlowLayout(FlowLayout.LEFT, 20,3));
 choix.addItem("Mode manuel");
 choix.addItem("Avec horloge ");
 choix.addItem("Compteur asynchrone");
 choix.addItem("Compteur synchrone");
 pan0.add(choix);
 pan1.setLayout(new BorderLayout(0,0));
 add(pan1);
 pan1.add("North",lb1 = new Label("+ Horloge -  "));
 // The value starts at t0 and is bounded by the minimum 100 and maximum 2500 given here.
 pan1.add("South",sc1=new Scrollbar(Scrollbar.HORIZONTAL,t0,100,100,2500));
 invj = new inverseur(buffer,"",19,70,20,30,0,true);
 iclk = new inverseur(buffer,"",19,115,20,30,0,true);
 clkold = 0;
 invk = new inverseur(buffer,"",19,160,20,30,1,true);
 // iraz starts at 1, so paint does not take its iraz==0 branch until the user clicks it.
 iraz = new inverseur(buffer,"",19,230,20,30,1,true);
 // The same output pair that the iraz==0 branch forces.
 out1 = 0;out2=1;
 jk1 = new bjk(buffer);
 jk2 = new bjk(buffer);
 jk3 = new bjk(buffer);
 p1 = new pnand(buffer,30,20);
 p1.show=false;
}

public boolean handleEvent(Event evt)
{ if (evt.target == sc1)
  {t0 = sc1.getValue(); repaint(); return true;}
  else
  return super.handleEvent(evt);
}




/**
 * Draws the wiring for the current mode; the inverseur and bjk objects are drawn first, then the
 * lines over them.
 */
void circuit(Graphics g, int k)
{
 switch (mode)
 {
  case 0:
  case 1:
		invj.dessine();
		invk.dessine();
		iraz.dessine();
		iclk.dessine();
		jk1.dessine(190,70);
		g.setColor(Color.blue);
		g.drawLine(40,85,190,85);
		g.drawLine(40,130,184,130);
		g.drawLine(40,175,190,175);
		g.drawLine(40,245,220,245);
		g.drawLine(220,245,220,196);
		g.drawLine(250,85,400,85);
		g.drawLine(250,175,400,175);
		g.drawLine(400,85,400,225);
		g.fillRect(380,225,40,8);
		// Each output lamp is filled black for 0 or red for 1, then outlined in black below.
		if (out1 == 0) g.setColor(Color.black); else g.setColor(Color.red);
		g.fillOval(340,65,40,40);
		g.drawString(out1+"",390,75);
		if (out2 == 0) g.setColor(Color.black); else g.setColor(Color.red);
		g.fillOval(340,155,40,40);
		g.drawString(out2+"",390,165);
		g.setColor(Color.black);
		g.drawOval(340,65,40,40);
		g.drawOval(340,155,40,40);
		break;
  case 2: // compteur ascendant asynchrone
       iraz.dessine();
		 invj.dessine();
		 jk1.dessine(70,100);
		 jk2.dessine(190,100);
		 jk3.dessine(310,100);
		 g.setColor(Color.blue);
		 g.drawLine(40,85,295,85);
       g.drawLine(40,245,340,245);
       g.drawLine(100,226,100,245);
       g.drawLine(220,226,220,245);
       g.drawLine(340,226,340,245);
       g.drawLine(55,85,55,205);
       g.drawLine(175,85,175,205);
       g.drawLine(295,85,295,205);
       g.drawLine(55,115,70,115);
       g.drawLine(55,205,70,205);
       g.drawLine(175,115,190,115);
       g.drawLine(175,205,190,205);
       g.drawLine(295,115,310,115);
       g.drawLine(295,205,310,205);
       g.setColor(Color.red);
       g.drawLine(25,160,64,160);
       g.drawLine(130,115,150,115);
       g.drawLine(150,60,150,160);
       g.drawLine(150,160,184,160);
       g.drawLine(250,115,270,115);
       g.drawLine(270,60,270,160);
       g.drawLine(270,160,304,160);
       g.drawLine(370,115,390,115);
       g.drawLine(390,115,390,60);
       // test sets the colour before each value is drawn.
       texte = test(clk);
       g.drawString(texte,20,150);
       texte = test(out1);
       g.drawString(texte,160,65);
       texte = test(out2);
       g.drawString(texte,280,65);
       texte = test(out3);
       g.drawString(texte,400,65);

		 break;
  case 3:
		 jk1.dessine(60,130);
		 p1.dessine(270,90);
		 jk2.dessine(190,130);
		 jk3.dessine(340,130);
		 g.setColor(Color.blue);
		 g.drawLine(10,270,310,270);
       g.drawLine(310,190,310,270);
       g.drawLine(310,190,334,190);
       g.drawLine(160,190,160,270);
       g.drawLine(160,190,184,190);
       g.drawLine(30,190,30,270);
       g.drawLine(30,190,54,190);
       g.drawLine(250,145,260,145);
       g.drawLine(260,65,260,145);
       g.drawLine(260,115,270,115);
       g.drawLine(400,145,410,145);
       g.drawLine(410,145,410,65);
       g.setColor(Color.red);
		 g.drawLine(45,235,45,90);
       g.drawLine(45,145,60,145);
       g.drawLine(45,235,60,235);
       g.drawLine(175,235,175,65);
       g.drawLine(175,95,270,95);
       g.drawLine(120,145,190,145);
       g.drawLine(175,235,190,235);
       g.drawLine(325,105,325,235);
       g.drawLine(315,105,325,105);
       g.drawLine(325,145,340,145);
       g.drawLine(325,235,340,235);
       g.drawString("1",60,90);
       texte = test(clk);
       g.drawString(texte,10,260);
       texte = test(out1);
       g.drawString(texte,185,65);
       texte = test(out2);
       g.drawString(texte,275,65);
       texte = test(out3);
       g.drawString(texte,420,65);
       break;
 }
}


}
