/*
 * Simulates an RC circuit driven by a periodic voltage, plotting the input above and the response
 * below. The chosen waveform routine steps time by pas, sets the input v, advances u by one
 * Runge-Kutta step and draws either v - u or u through droite. The controls set forme, RC, K and
 * deri; action then calls initdata and repaint.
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
import java.awt.Label;

public class derive extends Applet  
{
boolean deri; 
private CheckboxGroup bg; 
private Checkbox cb1, cb2, cb3; 
private Label lb; 
private Choice chrc, chforme; 
public FlowLayout fl;
Color vert;

int forme, large, haut, Yd, Xd;
double xmax, ymax, xmin, ymin, delx, dely; 
double E, RC, Y0, per, lim, pas, v, u, K;
double[ ] rc;
Font font;
String s;

public derive()
{
bg = new CheckboxGroup();
lb = new Label("    RC :", Label.RIGHT);
chrc = new Choice();
chforme = new Choice();
fl = new FlowLayout(FlowLayout.CENTER, 10, 10);
font = new Font("TimesRoman", Font.PLAIN, 12);
vert = new Color(0, 128, 0);

large = 560; 
haut  = 360;
Yd = 50; 
Xd = (640-large)/2; 
E = 4; 
RC = 0.0005; 
Y0 = E + 0.5;
K = 1;
rc = new double[5];
deri = true;
}


public void paint(Graphics g)
{   
g.setColor(vert);
g.fillRect(20, Yd, 600, haut);
g.setColor(Color.black); 
droite(g, 0, -E, 0, E); 
droite(g, 0, 0, xmax, 0); 
droite(g, 0, Y0, xmax, Y0); 
droite(g, 0, Y0, 0, Y0+1.05*E);
g.setColor(Color.green);
switch(forme)
   {
   case 0: rectangle(g); break;
   case 1: triangle(g); break;
   case 2: rampe(g); break;
   }
g.drawString("T = 0.001 s", 560, 220);
cadre3D(g, 20, 50, 640-20, 440-30);
showStatus("P. L. Durand 03-1999");
}


public void cadre3D(Graphics g, int x1, int y1, int x2, int y2)
{
Color blanc = new Color(230, 230, 230);
Color gris  = new Color(130, 130, 130);
g.setColor(gris);
g.drawLine(x1, y1, x2, y1);
g.drawLine(x1, y1+1, x2-1, y1+1);
g.drawLine(x1, y1, x1, y2);
g.drawLine(x1+1, y1, x1+1, y2-1);
g.setColor(blanc);
g.drawLine(x1, y2, x2, y2);
g.drawLine(x2, y1+1, x2, y2);
g.drawLine(x1+1, y2-1, x2, y2-1);
g.drawLine(x2-1, y1+2, x2-1, y2);
}


// un pas de Runge-Kutta d'ordre 4 sur du/dt = f(u)
double Runge_Kutta4(double y) 
{        
// dy, dy1 and dy2 hold k1, k2 and k3. After dy2 += dy1, dy2 holds k2 + k3 and dy1 is reused for
// k4, so the result is y + pas(k1 + 2k2 + 2k3 + k4)/6, with v fixed over the step.
double h1, dy, y1, dy1, dy2; 
h1 = 0.5*pas; 
dy = f(y); 
y1 = y+h1*dy; 
dy1 = f(y1); 
y1 = y+h1*dy1; 
dy2 = f(y1); 
y1 = y+pas*dy2; 
dy2 += dy1;
dy1 = f(y1); 
return (y + pas*(dy + dy1 + 2*(dy2))/6);
}


double f(double u)
{
// With K = 1, u relaxes toward v with time constant RC; K = 0.5 makes it tend to half the input.
return (K*v - u)/RC;  
}


void triangle(Graphics g)
{
double ti, t, tint, vi, wi, w, ui;
int k;
// k starts at -1, so the first period rises from 0 to E. Each time tint reaches per, k flips,
// giving a triangle with a 2 ms period.
k = -1; 
per = 0.001; 
t = ti = tint = v = vi = w = wi = ui = 0;
while(t<lim) 
   {
   t += pas; 
   tint  += pas;
   if(tint>=per) 
     { 
     tint = 0; 
     k = -k; 
     }
   v = (k==1)? (E-E*tint/per) : (E*tint/per) ;  
   droite(g, ti, Y0+vi, t, Y0+v);
   vi = v; 
   // u must advance after v is updated, because f reads the field v.
   u = Runge_Kutta4(ui); 
   w = v - u;
   if(deri) droite(g, ti, wi, t, w); 
   else  droite(g, ti, ui, t, u); 
   wi = w; 
   ti = t; 
   ui = u;
   }
}


void rampe(Graphics g)
{
double ti, t, tint, vi, wi, w, ui;
per = 0.002; 
t = ti = tint = v = vi = w = wi = ui = 0;
while(t<lim) 
   {
   t += pas; 
   tint  += pas;
   if(tint>=per) tint = 0; 
   v = E*tint/per;  
   droite(g, ti, Y0+vi, t, Y0+v);
   vi = v; 
   u = Runge_Kutta4(ui); 
   w = v - u;
   if(deri) droite(g, ti, wi, t, w); 
   else  droite(g, ti, ui, t, u);
   wi = w; 
   ti = t; 
   ui = u;
   }
}


void rectangle(Graphics g)
{
double ti, t, tint, vi, wi, w, ui;
double d;
per = 0.001; 
t = ti = tint = vi = w = wi = ui = 0; 
// Starting high, v toggles between E and 0 every per. The exact test v==E holds because v only
// ever takes E or 0.
v = E;
while(t<lim) 
   {
   t += pas; 
   tint  += pas;
   if(tint>=per) 
     { 
     tint = 0; 
     d = (v==E)? 0 : E ;
     v = d; 
     }
   droite(g, ti, Y0+vi, t, Y0+v);
   vi = v; 
   u = Runge_Kutta4(ui); 
   w = v - u;
   if(deri) droite(g, ti, wi, t, w); 
   else  droite(g, ti, ui, t, u);
   wi = w; 
   ti = t; 
   ui = u;
   }
}


void initdata() 
{
per = 0.001;
// pas = 3 µs and lim = 9.2 ms give about 3067 steps per drawing.
pas = 3*per/1000 ; 
lim = 9.2*per; 
ymin = -E; 
ymax = 2.4*E; 
dely = ymax - ymin; 
xmin = 0; 
xmax = lim;
delx = xmax-xmin;
}


public void droite(Graphics g, double xi, double yi, double xf, double yf)
{
int xei, yei, xef, yef;
// x maps 0..lim onto pixels 40..600, and y is flipped so that larger values go up. For example, y
// = 0 lands at 50 + 360·9.6/13.6 ≈ 304 and y = Y0 lands near 185.
xei = Xd + (int)(large*(xi - xmin)/delx);
yei = Yd + (int)(haut*(ymax - yi)/dely);
xef = Xd + (int)(large*(xf - xmin)/delx);
yef = Yd + (int)(haut*(ymax - yf)/dely);
g.drawLine(xei, yei, xef, yef);
}	

	

public boolean action(Event evt, Object arg)
{
if(evt.target.equals(chforme))
   {
   forme = chforme.getSelectedIndex();
   }
else if(evt.target.equals(chrc))
    RC = rc[chrc.getSelectedIndex()]; 
else if(evt.target.equals(cb1))
   {
   deri = true;
   K = 1;
   }
else if(evt.target.equals(cb2)) 
   {
   deri = false;
   K = 1;
   }
else if(evt.target.equals(cb3)) 
   {
   deri = false;
   K = 0.5;
   }
else return super.action(evt, arg);
initdata();
repaint();
return true;
}


public void init()
{
resize(640, 440);
setLayout(fl);
setFont(font);
setBackground(Color.lightGray);
add(cb1 = new Checkbox("Dérivateur", bg, true));
add(cb2 = new Checkbox("Intégrateur", bg, false));
add(cb3 = new Checkbox("Intégr + Ru", bg, false));
chrc.addItem("0,00005 s");
chrc.addItem("0,0001 s");
chrc.addItem("0,0003 s");
chrc.addItem("0,001 s");
chrc.addItem("0,003 s");
chforme.addItem("Rectangle");
chforme.addItem("Triangle");
chforme.addItem("Rampe");
add(chforme); 
add(lb); add(chrc);
rc[0] = 0.00005;
rc[1] = 0.0001;
rc[2] = 0.0003;
rc[3] = 0.001;
rc[4] = 0.003;
RC = rc[0];
initdata();
}

}
