/*
 * Models flow through a pipe that narrows from an adjustable radius to a fixed 5 cm and rises by
 * an adjustable height. It draws the pipe, the two velocity arrows and the resulting pressure
 * difference. Three text fields give radius, height and inlet velocity in cm. Enter in any of them
 * runs initdata, which converts them to metres and pixels and reshapes the outline, then repaints.
 * paint computes the outlet velocity and pressure difference, draws into the off-screen image tamp
 * through h, and copies it to the screen.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;

public class venturi extends Applet   {
Image tamp;
Graphics h;
FlowLayout fl = new FlowLayout(FlowLayout.CENTER,5,5);
Font font  = new Font("TimesRoman", Font.PLAIN, 12);
Font bold  = new Font("Courier", Font.BOLD, 14);
private Label lb1=new Label("Rayon (5 à 20 cm)",Label.RIGHT);
private TextField text1= new TextField("10.0",2);
private Label lb2=new Label("Hauteur (-50 à 50 cm)",Label.RIGHT);
private TextField text2= new TextField("30.0",2);
private Label lb3=new Label("V1 (5 à 20 cm/s)",Label.RIGHT);
private TextField text3= new TextField("5.0",2);
int xei,yei,xef,yef;
int Xs,Ys;
int Y0=200;
String s;
/**
 * ec is pixels per centimetre, so R2=10 pixels matches r2=0.05 m.
 */
int ec=2;
int R1=20,R2=10,Z=30*ec;
double r1=0.1,r2=0.05,z=0.3;
double v1,v2,dp;
double G=9.81;
double mu=1000.0;
/**
 * Eight-point outline: the wide section of half-height R1 centred on Y0, then the narrow section
 * of half-height R2 raised by Z. initdata changes only the Y values.
 */
int X[]={20,150,300,480,480,300,150,20};
int Y[]={Y0-R1,Y0-R1,Y0-R2-Z,Y0-R2-Z,Y0+R2-Z,Y0+R2-Z, Y0+R1,Y0+R1}; 

metrix pres;
public String format(double r,int n)
{
String s=Double.toString(r);
if(s.length()>n) s=s.substring(0,n);
return s;
}

public void cadre3D(int x,int y,int w,int ha)
{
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
}

public void paint(Graphics g)
{
int K=50;
h.setColor(Color.lightGray); 
h.fillRect(0,0,size().width,size().height);
 
h.setColor(Color.white);
h.fillPolygon(X,Y,8);
h.setColor(Color.black);
h.drawPolygon(X,Y,8);
 
// Draws two parallel paths from the top of the wide section up to y 73 and 78, then across and
// down to the top of the narrow section.
h.drawLine(80,Y0-R1,80,73);
h.drawLine(80,73,380,73);
h.drawLine(380,73,380,Y0-R2-Z);

h.drawLine(85,Y0-R1,85,78);
h.drawLine(85,78,375,78);
h.drawLine(375,78,375,Y0-R2-Z); 
// Uses continuity for circular sections, v2 = v1*(r1/r2)^2. With the defaults r1=0.1, r2=0.05 and
// v1=0.05, v2 is 0.2 m/s.
v2=(r1/r2);
v2=v1*v2*r1/r2;
K=50;
// The arrow scale in pixels per m/s grows as v2 shrinks. The defaults give K=200, so the arrows
// are 10 and 40 pixels long.
if (v2<1)K=100;
if (v2<0.85)K=200;
int V1=(int)(v1*K);
int V2=(int)(v2*K);
int L2=Y0-Z;

// Applies Bernoulli with mu as density. The defaults give 1000*(9.81*0.3 + 0.5*(0.04-0.0025)),
// about 2961.75 Pa.
dp=(G*z)+0.5*(v2*v2-v1*v1);dp*=mu;

h.setColor(Color.blue);
h.drawString("V1",60,Y0+R1+20);
h.drawLine(50,Y0,50+V1,Y0);
h.drawLine(50+V1,Y0,50+V1-3,Y0-2);
h.drawLine(50+V1,Y0,50+V1-3,Y0+2);

h.setColor(Color.red);
h.drawString("V2",330,Y0-Z+R2+20);
h.drawLine(300,L2,300+V2,L2);
h.drawLine(300+V2,L2,300+V2-3,L2-2);
h.drawLine(300+V2,L2,300+V2-3,L2+2);

pres.draw(dp); 

cadre3D(20,40,480,340);
h.setColor(Color.blue);
h.drawString("PD-2004",425,330);  
g.drawImage(tamp,0,0,Color.lightGray,this);
showStatus("P. Durand  12-2004");
}

public void destroy()
{
h.dispose();
tamp.flush();
}

/**
 * Fields are in cm and converted to metres and pixels. An out-of-range value is reset to its
 * default and written back; text that is not a number is treated the same way.
 */
public void initdata()
{
double bid=0.0;
s=text1.getText();
bid=lire(text1,10.0);
if((bid<5)|(bid>20))
   {bid=10.0;
    text1.setText("10.0");
    }
r1=bid*0.01;
R1=(int)(bid*ec); 
s=text2.getText();
bid=lire(text2,30.0);
if((bid<-50)|(bid>50))
   {bid=30.0;
    text2.setText("30.0");
    }
z=bid*0.01;
Z=(int)(bid*ec); 
s=text3.getText();
bid=lire(text3,5.0);
if((bid<5)|(bid>20))
   {bid=5.0;
    text3.setText("5.0");
    }
v1=bid*0.01; 
Y[0]=Y0-R1; Y[1]=Y[0];
Y[6]=Y0+R1;Y[7]=Y0+R1; 
Y[2]=Y0-R2-Z;Y[3]=Y[2];
Y[4]=Y0+R2-Z;Y[5]=Y[4];
}

/**
 * On a parse failure the default is written back into the field as well as returned.
 */
private double lire(TextField t,double def)
{
try {return Double.valueOf(t.getText()).doubleValue();}
catch(NumberFormatException e){t.setText(Double.toString(def));return def;}
}

 public void update(Graphics g)
    {
    paint(g);
    }

public boolean action(Event event,Object obj)
{
// Enter in any of the three fields re-reads all of them.
if(event.target instanceof TextField)
   {
   initdata();
   repaint();
   return true;
   }
return super.action(event,obj);
}

public boolean mouseDown(Event evt,int x,int y)
{
Xs=x;Ys=y; 
repaint();
return true;
}

public void init()
{
setBackground(Color.lightGray);
setForeground(Color.black);
setLayout(fl);
setFont(font);
add(lb1);
add(text1);
add(lb2);
add(text2);
add(lb3);
add(text3);
tamp=createImage(size().width, size().height);
h=tamp.getGraphics();
// pres receives h, so it draws into tamp. dp is still 0 here because initdata runs afterwards.
pres=new metrix(h,195,60,5," Pa",Color.red,dp);
initdata(); 
}
}
