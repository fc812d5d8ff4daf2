/*
 * Simulates an RS latch and a D latch drawn as gate objects, chosen by two radio checkboxes, with
 * inputs toggled by mouse clicks. action stores the mode in porte and presets inputs and outputs,
 * and mouseDown toggles an input. paint then derives out1 and out2 from the input states, feeds
 * inputs and outputs into the gates, and draws the gates, wires and two lamps. Input combinations
 * that match none of paint's rules leave out1 and out2 at their previous values.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

public class bascule extends Applet 
{
 FlowLayout fl=new FlowLayout(FlowLayout.LEFT,100,5);	
 Font roman=new Font("TimesRoman",Font.PLAIN,11), 
      bold=new Font("Courier",Font.BOLD,12);
 CheckboxGroup bg=new CheckboxGroup(); 
 Checkbox b1,b2,cb1=new Checkbox("Affichage des niveaux"); 
 String s;
 inverseur inv1,inv2,inv3,inv4;
 pnand p1,p2,p3,p4,p5;
 /**
  * indic mirrors the level-display checkbox and is copied to the show flag of each gate.
  */
 boolean actif,indic=true;
 /**
  * porte is 0 for the RS layout and 1 for the D layout; out1 and out2 persist between paints and
  * act as the latch's memory.
  */
 int porte,ina,inb,out1,out2,X,Y;

 public void paint(Graphics g)
 {
  separe(g,35);
 switch(porte)
  {
    case 0:
    {
    inv1.dessine();
    inv2.dessine();
    // Inputs 0,1 give 1,0; inputs 1,0 give 0,1; both at 0 force both outputs to 1; both at 1 match
    // no rule, so the outputs keep their last values.
    if ((inv1.etat==0)&(inv2.etat==1)) {out1=1;out2=0;}
    if ((inv1.etat==1)&(inv2.etat==0)) {out1=0;out2=1;}
    if ((inv1.etat==0)&(inv2.etat==0)) {out1=1;out2=1;}
    }
    break;
    
    case 1:
    inv3.dessine();
    inv4.dessine();
    // Only inv4 at 1 lets the outputs follow inv3: inv3=1 gives out1=1, out2=0, and inv3=0 gives
    // the reverse. With inv4 at 0 the previous outputs are held.
    if ((inv4.etat==1)&(inv3.etat==1))  {out1=1;out2=0;}
    if ((inv4.etat==1)&(inv3.etat==0))  {out1=0;out2=1;}
    break;
  }
 trace_portes(g,porte);
 g.setColor(Color.black);
 showStatus("P. Dupont  02-2001");
 }
 
 /**
  * Draws a gray line with a white line just under it across the applet width, used here below the
  * controls at y=35.
  */
 public void separe(Graphics g,int y)
 {
  g.setColor(Color.white);
  g.drawLine(1,y+1,size().width,y+1);
  g.setColor(Color.gray);
  g.drawLine(1,y,size().width,y);
 }
 
 void trace_portes(Graphics g,int k)
 {
   
   switch(k)
    { 
     case 0:
      {p3.in1=inv1.etat; p3.in2=out2; 
       p4.in2=inv2.etat; p4.in1=out1;
       p3.dessine(220,70); p4.dessine(220,170);}
     break;
    
    case 1:
    {p1.in1=inv3.etat; p1.in2=inv4.etat;
     // p5 has both inputs tied to inv3; p1 and p5 are drawn before p2 and p3 read their out
     // fields.
     p5.in1=inv3.etat; p5.in2=inv3.etat;
     p1.dessine(150,60);p5.dessine(70,125);
     p2.in1=p5.out;  p2.in2=inv4.etat;
     p2.dessine(150,190);
     p3.in1=p1.out;  p3.in2=out2; 
     p4.in2=p2.out;  p4.in1=out1;
     p3.dessine(220,70); p4.dessine(220,170);
     }
     break;
     
    default:
    }
   g.setColor(Color.blue);
   switch(k)
    { 
    case 0:
     // Wire coordinates are fixed to the gate positions used above, (220,70) and (220,170); moving
     // a gate means editing these lines too.
     g.drawLine(42,85,220,85); g.drawLine(42,215,220,215);
     g.drawLine(220,115,210,115); g.drawLine(210,115,210,140);
     g.drawLine(310,200,310,170); g.drawLine(310,170,210,140);
     g.drawLine(220,185,210,185); g.drawLine(210,185,210,160);
     g.drawLine(310,100,310,130); 
     g.drawLine(210,160,236,153); g.drawLine(310,130,253,147);    
    break;
    
    case 1:
     g.drawLine(205,85,220,85); g.drawLine(205,215,220,215);
     g.drawLine(41,70,150,70); g.drawLine(41,230,150,230);
     g.drawLine(60,70,60,165); g.drawLine(60,165,70,165);
     g.drawLine(60,135,70,135);
     g.drawLine(126,150,140,150); g.drawLine(140,150,140,200);
     g.drawLine(140,200,150,200);
     g.drawLine(150,100,132,100);g.drawLine(132,100,132,145);
     g.drawLine(132,155,132,230);
     g.drawLine(220,115,210,115); g.drawLine(210,115,210,140);
     g.drawLine(310,200,310,170); g.drawLine(310,170,210,140);
     g.drawLine(220,185,210,185); g.drawLine(210,185,210,160);
     g.drawLine(310,100,310,130); 
     g.drawLine(210,160,236,153); g.drawLine(310,130,253,147);
    break;
    
    default:
    }
   
  g.drawLine(300,100,400,100); g.drawLine(300,200,400,200);
  
  g.drawLine(400,100,400,260); g.fillRect(380,260,40,8);
  
  // Each lamp is red for 1 and black for 0, with its value printed beside it.
  if(out1==0) g.setColor(Color.black); else g.setColor(Color.red);
  g.fillOval(330,80,40,40);
  g.drawString(""+out1,375,120);
  if(out2==0) g.setColor(Color.black); else g.setColor(Color.red);
  g.fillOval(330,180,40,40);
  g.drawString(""+out2,375,220); 
  g.setColor(Color.black);
  g.drawOval(330,80,40,40);
  g.drawOval(330,180,40,40);
  
   
   
 }
 
 public boolean action(Event event,Object obj) 
 { 
  if( event.target.equals(b1) )
       { porte=0;    
       inv1.imposeEtat(1);inv2.imposeEtat(1);
       out1=0;out2=1;
       }
  else if( event.target.equals(b2) ) 
        {porte=1;      
        inv3.imposeEtat(1);inv4.imposeEtat(1);
        out1=1;out2=0;
        }
  else if( event.target.equals(cb1) ) {indic=!indic;
     // Every gate gets the same flag, so the five show fields stay in step with the checkbox.
     p1.show=indic; p2.show=indic; p3.show=indic;p4.show=indic;
     p5.show=indic;}                              
  else return super.action(event,obj); 
   repaint();
  return true;		
}

    
 public boolean mouseDown(Event evt, int x, int y)
  {Rectangle test;
  // All four input rectangles are tested whatever the mode, each test independent of the others,
  // and the click is always reported as handled.
  test=new Rectangle(inv1.orx,inv1.ory,inv1.large,inv1.haut);
  
  if(test.inside(x, y)) {inv1.changeEtat();repaint();};
  test=new Rectangle(inv2.orx,inv2.ory,inv2.large,inv2.haut);
  
  if(test.inside(x, y)) {inv2.changeEtat();repaint();};
  test=new Rectangle(inv3.orx,inv3.ory,inv3.large,inv3.haut);
  
  if(test.inside(x, y)) {inv3.changeEtat();repaint();};
  test=new Rectangle(inv4.orx,inv4.ory,inv4.large,inv4.haut);
  
  if(test.inside(x, y)) {inv4.changeEtat();repaint();};
  return true;
 }
  
  public void init()
  {
   resize(440,300);
   setFont(bold);
   setBackground(Color.lightGray);
   add(b1=new Checkbox("Bascule RS",bg,true));
   add(b2=new Checkbox("Bascule D",bg,false));
   cb1.setFont(roman);
   add(cb1);cb1.setState(true);
   b1.setFont(bold);b2.setFont(bold);
  
   // Each input gets a Graphics obtained once here, its label, its position and its size; these
   // position and size fields are the ones mouseDown hit-tests.
   inv1=new inverseur(getGraphics(),"R",20,65,20,40,1,true);
   inv2=new inverseur(getGraphics(),"S",20,195,20,40,1,true);
   inv3=new inverseur(getGraphics(),"D",20,50,20,40,1,true);
   inv4=new inverseur(getGraphics(),"T",20,210,20,40,1,true);
   // Matches the RS preset in action, since porte starts at 0.
   out1=0;out2=1;
   // p1, p2 and p5 take extra size arguments and are placed only in the D layout; p3 and p4 serve
   // both layouts.
   p1=new pnand(getGraphics(),50,20);
   p2=new pnand(getGraphics(),50,20);
   p5=new pnand(getGraphics(),50,20);
  
   p3=new pnand(getGraphics());
   p4=new pnand(getGraphics());
   p1.show=indic; p2.show=indic; p3.show=indic;p4.show=indic;
    p5.show=indic;
  }
}
