/*
 * Illustrates one coating of index n and thickness e in ångströms over a medium of index 1.8.
 * paint draws the layer, the incident and reflected rays with amplitudes a1 and a2, the phase
 * difference for wavelength lambda, and the two reflected waves with their sum. The scrollbars set
 * n (value/100) and e and then repaint; update clears the offscreen image h before paint redraws
 * it.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;

public class antirefl extends Applet 
{ public Panel pan0= new Panel();
  public Panel pan1= new Panel();
  public FlowLayout fl= new FlowLayout(FlowLayout.CENTER,30,3);

  int X0= 400, Y0= 350, Xc= 220, Yc= 370, Xd= (440-X0)/2, Yd= 50;
  char ams= 'Å';
  Color gris= new Color(160,160,210), vert= new Color(160,250,160);
  Label lb0= new Label("Indice : 1.50");
  Label lb1= new Label("Epaisseur 1500 "+ams);
  Scrollbar sc0= new Scrollbar(Scrollbar.HORIZONTAL,150,10,105,185);
  Scrollbar sc1= new Scrollbar(Scrollbar.HORIZONTAL,1500,200,500,3700);
  int val;

  double n= 1.5, N= 1.8, e= 1500, lambda= 5600;
  final double PI= 3.141592653589793;
  Image ima;
  Graphics h;
  Font font= new Font("Courier", Font.PLAIN, 11);
  String s;

/**
 * Truncates the decimal text to n characters rather than rounding, so format(289.28, 3) gives 289;
 * the result also stays in the field s.
 */
public String format(double r, int n)
{ s= Double.toString(r);
  if(s.length()> n) s= s.substring(0,n);
  return s;
}

/**
 * w and f are right and bottom coordinates, not sizes; grey top and left edges with light bottom
 * and right edges give a sunken two-pixel bevel.
 */
public void cadre3D(int x, int y, int w, int f)
{ Color blanc= new Color(230,230,230),
   gris= new Color(130,130,130);
 h.setColor(gris);
 h.drawLine(x,y,w,y); h.drawLine(x,y+1,w-1,y+1);//haut
 h.drawLine(x,y,x,f); h.drawLine(x+1,y,x+1,f-1);//gauche
 h.setColor(blanc);
 h.drawLine(x,f,w,f); h.drawLine(w,y+1,w,f);//bas
 h.drawLine(x+1,f-1,w,f-1);h.drawLine(w-1,y+2,w-1,f);//droite
}


public void paint(Graphics g)
{ int W, X1, Y1, X2, Y2, Z1, Z2, S1, S2, X, Y;
  double a, b, a1, a2, t, phi;
  X1= 25; Y1=100;
  X2= 420;
  // The layer width in pixels is e/40: the default 1500 gives rint(37.5) = 38.
  W= (int)Math.rint(e/40.0);
  // These are the amplitude ratios at the two faces: n = 1.5 gives a1 = 0.2 and a2 = 0.3/3.3 ≈
  // 0.0909, shown as 0.090.
  a1= (n-1)/(n+1);
  a2= (N-n)/(N+n);
  // In degrees this is 720·n·e/λ: the defaults give 720·1.5·1500/5600 ≈ 289.3, shown as 289.
  phi= 720*n*e/lambda; char del='\u0394', ph='\u03c6';
  h.clipRect(Xd-3,Yd,440,380);
  h.setColor(Color.lightGray);h.fillRect(Xd-1,Yd,280,330); //pinceau
  h.setColor(gris); h.fillRect(280,Yd,140,330);
  h.setColor(Color.black);h.drawLine(280,50,280,380);
  h.drawString("N = 1.80", 350,70);
  X= 280-W;
  Y= 80;
  h.setColor(vert);h.fillRect(X,Y,W,260); //Epaisseur
  h.setColor(Color.black);h.drawRect(X,Y,W,260);
  h.setColor(Color.red);

  a= (double)(160-Y1)/(280-X1); b= Y1 - a*X1;
  Y2= (int)(a*X2+b);
  h.setColor(Color.yellow);h.drawLine(X1,Y1,X2,Y2); //incident
  h.setColor(Color.red);
  h.drawLine(X1,220,280,160); //vers MED2
  h.drawString("a= "+format(a2,5)+" A0" ,X1,235);
  Y= (int)(a*X+b);
  // Mirrors the incident ray about the horizontal line through the hit point (X, Y).
  Y2= 2*Y-Y1;
  h.setColor(Color.blue);h.drawLine(X,Y,X1,Y2); //reflechi
  h.drawString("a= "+format(a1,5)+" A0" ,X1,Y2-18);
  s= del+""+ph+" = "+format(phi,3)+"\u00b0";
  h.drawString(s,40,70);

  // The wave plot uses the same phase in radians: blue is a1·sin t, red is a2·sin(t+φ) and black
  // is their sum, at 200 pixels per unit about baseline 305, with x = 10·t + 40.
  phi= 4*PI*n*e/lambda; t=0;
  X1= 40; Y1= 305; //0 ondes
  Z1= 305-(int)(200*a2*Math.sin(phi)); S1= Z1;
  while (t < 13.823007675795091)
  { t+= PI/20; X2= (int)(t*10)+40;
    Y2= 305-(int)(200*a1*Math.sin(t));
    h.setColor(Color.blue);h.drawLine(X1,Y1,X2,Y2);
    Z2= 305-(int)(200*a2*Math.sin(t + phi));
    h.setColor(Color.red);h.drawLine(X1,Z1,X2,Z2);
    S2= 305-(int)(200*(a1*Math.sin(t)+a2*Math.sin(t+phi)));
    h.setColor(Color.black); h.drawLine(X1,S1,X2,S2);
    X1= X2; Y1= Y2; Z1= Z2; S1=S2;
    }
    cadre3D(Xd-1,Yd,Xd+400,380);
    g.drawImage(ima,0,0,this);
    showStatus("P. L. Durand  08-2000");
 }

public void destroy ()
{ h.dispose();
  ima.flush();
   }

public void update(Graphics g)
{ h.setColor(Color.lightGray);
  h.fillRect(0,0,640,470);
  paint(g);
 }

public void init()
{ resize(440,400); setFont(font); setBackground(Color.lightGray);
  ima= createImage(size().width,size().height);h= ima.getGraphics();
  setLayout(fl);
  add(pan0);
  add(pan1);
  pan0.setLayout(new BorderLayout(5,0));
  pan0.add("North",lb0);
  pan0.add("South",sc0);
  pan1.setLayout(new BorderLayout(5,0));
  pan1.add("North",lb1);
  pan1.add("South",sc1);
  }

public boolean handleEvent(Event evt)
{ if (evt.target == sc0)
  { val= sc0.getValue(); n= val/100.0;
    lb0.setText("Indice : "+format(n,4));
    repaint();return true;}
    if (evt.target == sc1) //Scrollbar 2
    { val= sc1.getValue();e= val;
      lb1.setText("Epaisseur "+val+" "+ams);
      repaint();return true;}
    return super.handleEvent(evt);
    }
  }
