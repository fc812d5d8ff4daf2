/*
 * Simulates a resistance bridge built on a slide wire. The user drags a cursor along the wire, and
 * the applet computes the voltage between the wire tap and the R–Rx junction, then shows it on a
 * meter along with the lengths L1 and L2. All drawing goes into the off-screen image imag through
 * g and is copied to the screen at the end of paint, so init must run before any paint. The mouse
 * handlers move curR.xbou, the buttons either pick a new random Rx or reveal it, and the choice
 * sets R.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;

public class pontafil extends Applet
{
String s,s1=" "+Character.toString((char)937);
Button bt=new Button(" Nouvelle Rx ");
Button bsol=new Button(" Réponse ");
Label lb1=new Label("R ("+s1+")",Label.RIGHT);
Choice ch=new Choice();
FlowLayout fl=new FlowLayout(FlowLayout.CENTER,20,5);
Font font=new Font("TimesRoman",Font.PLAIN,12);
Font small=new Font("TimesRoman",Font.BOLD,12);
FontMetrics fm;
metrix volt;
curseurh curR;
Image imag;
Graphics g;
boolean actifa,affsol;
int X,Y;
double V,x1=35,Rx=750,R=1000,E=10,Ra,Rb;

/**
 * Truncates the decimal string to nb characters instead of rounding it, and pads short strings
 * with zeros; with nb 4, 35.0 gives "35.0" and 64.987 gives "64.9".
 */
public String format(double a,int nb)
{
String s=Double.toString(a);
if(s.length()>nb) s=s.substring(0,nb);
while(s.length()<nb) s+="0";
return s;
}

public void paint(Graphics h)
{
g.clearRect(0,0,400,350);
g.setFont(small);
g.setColor(Color.black);
g.drawRect(0,0,399,319);
for(int i=0;i<210;i+=100) g.drawLine(100+i,60,100+i,50);
for(int i=0;i<200;i+=20) g.drawLine(120+i,60,120+i,55);
for(int i=0;i<200;i+=10) g.drawLine(110+i,60,110+i,58);
g.setColor(Color.red);
g.drawRect(75,65,250,130);
g.drawRect(50,130,300,120);
g.drawLine(200,100,200,195);
g.drawLine(curR.xbou,100,200,100);
g.drawLine(curR.xbou,100,curR.xbou,75);
g.setColor(getBackground());
g.drawLine(76,130,324,130);
g.setColor(Color.yellow);
g.fillRect(100,185,75,20);
g.setColor(Color.green);
g.fillRect(225,185,75,20);
g.setColor(Color.cyan);
g.fillOval(180,230,40,40);
g.setColor(Color.black);
g.drawString("R",130,200);
g.drawRect(100,185,75,20);
g.drawRect(225,185,75,20);
g.drawString("Rx",250,200);
g.drawOval(180,230,40,40);
g.drawString("10 V",190,255);
separe(33);
separe(280);
g.setColor(Color.white);
g.drawLine(100,65,110,65);
g.drawLine(290,65,300,65);
g.setColor(Color.gray);
g.drawLine(100,64,110,64);
g.drawLine(290,64,300,64);
curR.dessine();
x1=curR.val;
// Ra grows by 10 per unit of x1 and Rb is the rest of 1000. With x1=35, Rx=750 and R=1000, the
// meter shows 10*(0.65-0.4286), about 2.21 V.
Ra=x1*10;Rb=1000-Ra;
V=E*((Rb/(Ra+Rb))-(Rx/(Rx+R)));
volt.lab="V";
// The rescale to mV and the label change both happen before draw is given the value.
if(Math.abs(V)<0.1){V=V*1000.0;volt.lab="mV";}
volt.draw(V);
g.setFont(small);
g.setColor(Color.black);
g.drawString("L1 = "+format(x1,4),145,115);
g.drawString("L2 = "+format(100-x1,4),210,115);
// affsol is cleared as soon as the answer is drawn, so the Rx value shows for one repaint only.
if(affsol){affsol=false;g.drawString("Valeur de Rx : "+Rx+s1,150,300);}
h.drawImage(imag,0,0,Color.white,this);
showStatus("A. B. Martin 01-2003");
}

public void separe(int Y)
{
g.setColor(Color.white);
g.drawLine(1,Y+1,398,Y+1);
g.setColor(Color.gray);
g.drawLine(1,Y,398,Y);
}

public boolean mouseUp(Event evt,int x,int y)
{
// The cursor moves only on a drag that began on its knob (actifa), and only to an x between
// curR.inf and curR.sup inclusive.
if(actifa&&x>curR.inf-1&&x<curR.sup+1){curR.xbou=x;repaint();}
actifa=false;
return true;
}

public void destroy() {g.dispose();imag.flush();}

public void update(Graphics h){paint(h);}

public boolean action(Event evt, Object arg)
{
if (evt.target.equals(bt)) 
    {do   {      
        // Picks a power of ten from 1 to 100000, then a random integer below it. Zero is rejected
        // and redrawn, so Rx ends between 1 and 99999.
        Rx=Math.pow(10.0,(int)(Math.random()*6));
        Rx=(int)(Math.random()*Rx);                        
        }while((Rx < 1)|(Rx > 100000));
    }
 else if(evt.target.equals(bsol)){affsol=true;} 
       else if(evt.target.equals(ch))
                { s=ch.getSelectedItem();
                    R=Double.valueOf(s).doubleValue();
                }
            else  return super.action(evt, arg);                                                   
repaint();  
return true;
}

public boolean mouseDown(Event evt,int x,int y)
{
Rectangle test=new Rectangle(curR.X[4],curR.Y[0],6,15);
if(test.inside(x,y)) actifa=true;
X=x;Y=y;
repaint();
return true;
}

public void init() {
resize(400,350);
setFont(font);
setBackground(Color.lightGray);
ch.addItem("1000.");ch.addItem("100.");ch.addItem("10.");ch.addItem("10000.");
setLayout(fl);
add(bt);
add(lb1);
add(ch);
add(bsol);
imag=createImage(400,350);
g=imag.getGraphics();
volt=new metrix(g,165,125,5,"V",Color.blue,0);
curR=new curseurh(g,65,110,290,95,5,x1,Color.blue);
}

public boolean mouseDrag(Event evt,int x,int y)
{
if(actifa&&x>curR.inf-1&&x<curR.sup+1){curR.xbou=x;repaint();}
return true;
}
}
