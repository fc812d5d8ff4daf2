/*
 * Simulates logic gates built only from NAND blocks: the Choice picks a gate, clickable switches
 * give inputs A and B (or A alone for NOT), and a lamp shows the result. paint draws the switches,
 * computes the output bit straight from the switch states, then trace_portes wires the pnand
 * blocks and draws the lamp. The indices 0 to 5 held in porte follow the order of the Choice items
 * added in init. Each switch and block draws through a Graphics obtained in init. Mouse clicks
 * toggle switches, while menu and checkbox events reset or update shared state; each of these then
 * calls repaint.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

public class nands extends Applet {

  FlowLayout fl =new FlowLayout(FlowLayout.LEFT,40,5);
  Font roman =new Font("TimesRoman",Font.PLAIN,11);
  Font bold =new Font("Courier",Font.BOLD,12);
  Choice choix=new Choice();
  Checkbox cb1=new Checkbox("Affichage des niveaux");
  String s;
  inverseur inv1,inv2,inv3;
  pnand p1,p2,p3,p4;
  /**
   * indic mirrors the checkbox, which starts checked, and is copied to each block's show flag.
   */
  boolean actif,indic=true;

  /**
   * porte is the selected gate index; out is the lamp bit, reset to 0 on every paint before being
   * recomputed.
   */
  int porte,ina,inb,out,X,Y;

  public void paint(Graphics g) {
    // An etched rule at y=35 separates the controls row from the drawing.
    separe(g,35);
    // Gates 0 to 4 read two inputs from inv1 and inv2; gate 5, NOT, reads inv3 alone, which sits
    // between them at y=130.
    if(porte<5) {inv1.dessine();inv2.dessine();}
    else inv3.dessine();
    // out comes from the switch states directly, not from the blocks' outputs; for XOR with A=1
    // and B=0 the exclusive-or test sets out to 1.
    out=0;

    switch(porte) {
      case 0: if(!((inv1.etat==1)&(inv2.etat==1))) out=1;
              break;
      case 1: if((inv1.etat==1)&(inv2.etat==1)) out=1;
              break;
      case 2: if((inv1.etat==1)|(inv2.etat==1)) out=1;
              break;
      case 3: if(!((inv1.etat==1)|(inv2.etat==1))) out=1;
              break;
      case 4: if((inv1.etat==1)^(inv2.etat==1)) out=1;
              break;
      case 5: if(inv3.etat==0) out=1; break;
    }
    trace_portes(g,porte);
    g.setColor(Color.black);
    showStatus("P. Durand  02-2001");
  }

  public void separe(Graphics g, int y) {
    // Gray line at y with a white line one pixel below, across the full applet width.
    g.setColor(Color.white);
    g.drawLine(1,y+1,size().width,y+1);
    g.setColor(Color.gray);
    g.drawLine(1,y,size().width,y);
  }

  /**
   * Tying both inputs of one NAND block to the same signal makes it an inverter. So AND is a NAND
   * followed by an inverter, and OR inverts each input into a final NAND. NOR adds an inverter
   * after OR, and XOR uses the four-NAND layout.
   */
  void trace_portes(Graphics g, int k) {
    // xfin is where the last block's output wire starts: its left x plus 80, giving 170, 290 or
    // 410.
    int xfin=170;
    switch (k) {
      case 0: // nand
        p1.in1=inv1.etat;
        p1.in2=inv2.etat;
        p1.dessine(90,120);
        break;
      case 1: // et
        p1.in1=inv1.etat;
        p1.in2=inv2.etat;
        p1.dessine(90,120);
        // A block's out is read only after its dessine call, so blocks are handled from the inputs
        // toward the output.
        p2.in1=p1.out;
        p2.in2=p2.in1;
        p2.dessine(210,120);
        xfin=290;
        break;
      case 2: //or
        p1.in1=inv1.etat;
        p1.in2=p1.in1;
        p1.dessine(90,70);
        p2.in1=inv2.etat;
        p2.in2=p2.in1;
        p2.dessine(90,170);
        p3.in1=p1.out;
        p3.in2=p2.out;
        p3.dessine(210,120);
        xfin=290;
        break;
      case 3: //nor
        p1.in1=inv1.etat;
        p1.in2=p1.in1;
        p1.dessine(90,70);
        p2.in1=inv2.etat;
        p2.in2=p2.in1;
        p2.dessine(90,170);
        p3.in1=p1.out;
        p3.in2=p2.out;
        p3.dessine(210,120);
        p4.in1=p3.out;
        p4.in2=p3.out;
        p4.dessine(330,120);
        xfin=410;
        break;
      case 4: //xor
        p1.in1=inv1.etat;
        p1.in2=inv2.etat;
        p1.dessine(90,120);
        p2.in1=inv1.etat;
        p2.in2=p1.out;
        p2.dessine(210,85);
        p3.in2=inv2.etat;
        p3.in1=p1.out;
        p3.dessine(210,155);
        p4.in1=p2.out;
        p4.in2=p3.out;
        p4.dessine(330,120);
        xfin=410;
        break;
      case 5: // not
        p1.in1=inv3.etat;
        p1.in2=p1.in1;
        p1.dessine(90,120);
        break;
    }
    // Blue wiring from the switch outputs at x=40 to the block inputs at y offsets 15 and 45, then
    // between blocks, using fixed pixels per gate.
    g.setColor(Color.blue);
    switch (k) {
      case 0:
        g.drawLine(40,100,70,100);
        g.drawLine(40,200,70,200);
        g.drawLine(70,135,90,135);
        g.drawLine(70,165,90,165);
        g.drawLine(70,100,70,135);
        g.drawLine(70,165,70,200);
        break;
      case 1:
        g.drawLine(40,100,70,100);
        g.drawLine(40,200,70,200);
        g.drawLine(70,135,90,135);
        g.drawLine(70,165,90,165);
        g.drawLine(70,100,70,135);
        g.drawLine(70,165,70,200);
        g.drawLine(170,150,200,150);
        g.drawLine(200,135,210,135);
        g.drawLine(200,165,210,165);
        g.drawLine(200,135,200,165);
        break;
      case 2:
        g.drawLine(40,100,80,100);
        g.drawLine(80,85,90,85);
        g.drawLine(80,85,80,115);
        g.drawLine(80,115,90,115);
        g.drawLine(40,200,80,200);
        g.drawLine(80,185,90,185);
        g.drawLine(80,185,80,215);
        g.drawLine(80,215,90,215);
        g.drawLine(170,100,190,100);
        g.drawLine(190,100,190,135);
        g.drawLine(190,135,210,135);
        g.drawLine(170,200,190,200);
        g.drawLine(190,200,190,165);
        g.drawLine(190,165,210,165);
        break;
      case 3:
        g.drawLine(40,100,80,100);
        g.drawLine(80,85,90,85);
        g.drawLine(80,85,80,115);
        g.drawLine(80,115,90,115);
        g.drawLine(40,200,80,200);
        g.drawLine(80,185,90,185);
        g.drawLine(80,185,80,215);
        g.drawLine(80,215,90,215);
        g.drawLine(170,100,190,100);
        g.drawLine(190,100,190,135);
        g.drawLine(190,135,210,135);
        g.drawLine(170,200,190,200);
        g.drawLine(190,200,190,165);
        g.drawLine(190,165,210,165);
        g.drawLine(290,150,320,150);
        g.drawLine(320,135,330,135);
        g.drawLine(320,165,330,165);
        g.drawLine(320,135,320,165);
        break;
      case 4:
        g.drawLine(40,100,210,100);
        g.drawLine(40,200,210,200);
        g.drawLine(190,130,210,130);
        g.drawLine(190,170,210,170);
        g.drawLine(190,130,190,170);
        g.drawLine(170,150,190,150);
        g.drawLine(70,100,70,135);
        g.drawLine(70,135,90,135);
        g.drawLine(70,200,70,165);
        g.drawLine(70,165,90,165);
        g.drawLine(290,115,310,115);
        g.drawLine(310,115,310,135);
        g.drawLine(310,135,330,135);
        g.drawLine(290,185,310,185);
        g.drawLine(310,165,310,185);
        g.drawLine(310,165,330,165);
        break;
      case 5:
        g.drawLine(40,150,80,150);
        g.drawLine(80,135,90,135);
        g.drawLine(80,135,80,165);
        g.drawLine(80,165,90,165);
        break;
    }

    // The output wire runs right to x=430 and down to the lamp base at y=260.
    g.drawLine(xfin,150,430,150);
    g.drawLine(430,150,430,260);
    g.fillRect(410,260,40,8);
      // The lamp is red when out is 1 and black when 0, with the digit drawn beside it.
      if(out==0) g.setColor(Color.black);
      else g.setColor(Color.red);
    g.fillOval(410,180,40,40);
    g.drawString(""+out,460,210);
    g.setColor(Color.black);
    g.drawOval(410,180,40,40);
  }

  public boolean action(Event event, Object obj) {
    if (event.target.equals(choix)) {
      // Changing gate resets inputs A and B to 0; inv3 keeps its state.
      porte= choix.getSelectedIndex();
      inv1.imposeEtat(0);
      inv2.imposeEtat(0);
    }
    else if(event.target.equals(cb1)) {
      // Flips indic and copies it to all four blocks so their display stays in step with the
      // checkbox.
      indic=!indic;
      p1.show=indic;
      p2.show=indic;
      p3.show=indic;
      p4.show=indic;
    }
    else return super.action(event, obj);
    repaint();
    return true;
  }

  public boolean mouseDown(Event evt, int x, int y) {
    // Each switch's rectangle is hit-tested in turn, whatever gate is shown, and a hit toggles
    // that switch and repaints.
    Rectangle test = new Rectangle(inv1.orx,inv1.ory,inv1.large,inv1.haut);
    if(test.inside(x,y)) {
      inv1.changeEtat();
      repaint();
    }
    test = new Rectangle(inv2.orx,inv2.ory,inv2.large,inv2.haut);
    if(test.inside(x,y)) {
      inv2.changeEtat();
      repaint();
    }
    test = new Rectangle(inv3.orx,inv3.ory,inv3.large,inv3.haut);
    if(test.inside(x,y)) {
      inv3.changeEtat();
      repaint();
    }
    return true;
  }

  public void init() {
    resize(480,300);
    setFont(bold);
    setBackground(Color.lightGray);

    choix.setFont(roman);
    cb1.setFont(roman);
    // Item order sets porte: 0 NAND, 1 AND, 2 OR, 3 NOR, 4 XOR, 5 NOT, matching the cases in paint
    // and trace_portes.
    choix.addItem("NON-ET (NAND)");
    choix.addItem("ET (AND)");
    choix.addItem("OU (OR)");
    choix.addItem("NON-OU (NOR)");
    choix.addItem("OU exclusif (XOR)");
    choix.addItem("NON (NOT)");
    setLayout(fl);

    add(choix);
    add(cb1);
    cb1.setState(true);
    // Each switch and block receives its own getGraphics() result to draw with.
    inv1 =new inverseur(getGraphics(),"A",20 ,80 ,20,40,0,true);
    inv2 =new inverseur(getGraphics(),"B",20,180,20,40,0,true);
    inv3 =new inverseur(getGraphics(),"A",20,130,20,40,0,true);
    p1 =new pnand(getGraphics());
    p2 =new pnand(getGraphics());
    p3 =new pnand(getGraphics());
    p4 =new pnand(getGraphics());
    // The blocks start with show equal to indic, which matches the checkbox set checked above.
    p1.show=indic;
    p2.show=indic;
    p3.show=indic;
    p4.show=indic;
  }
}
