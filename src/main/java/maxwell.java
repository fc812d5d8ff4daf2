/*
 * Simulates a bridge measurement in an applet: a slider sets the adjustable resistor R (DC mode)
 * or capacitor C (AC mode), and the bridge output voltage is recomputed and drawn after each move.
 * paint draws the fixed circuit, then calls curseur, which maps the slider position xbou to R or
 * C, computes V and draws the readout and marker. Mouse handlers move xbou only after a press
 * lands on the marker. action switches mode, draws a new random Lx and Rx, or flags the answer for
 * the next redraw.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class maxwell extends Applet                       
{

    private Button bt=new Button("Nouveau")
		    ,bsol=new Button("R\u00E9ponse");
    private CheckboxGroup bg1= new CheckboxGroup();
    private Checkbox cb[]= new Checkbox [2];
    private FlowLayout fl=new FlowLayout(FlowLayout.LEFT,25,5);
    
Font font = new Font("Helvetica", Font.PLAIN, 12);
 	    
// Curseur
int X[]=new int[5],Y[]=new int[5],xbou ;
/**
 * Vertices of a 41-point outline drawn by paint; init shifts every point by (228, 49) once.
 */
int Xl[]={0,1,4,7,12,15,19,20,19,16,12,12,13,15,19,24,28,31,33,32,29,25,25,26,28,
        33,37,41,44,45,44,41,38,37,38,41,45,49,53,56,58};
int Yl[]={16,10,4,0,0,4,10,16,22,29,22,16,10,4,0,0,4,10,16,22,29,22,16,10,4,0,
	0,4,10,16,22,29,22,16,10,4,0,0,4,8,16};

int xsup=300,xinf=100;
int Yb=310;
final int ybou=Yb+1;
/**
 * Half-width and height of the marker, also used for its hit-test rectangle in mouseDown.
 */
final int larb=3,haub=15;
boolean actif,affsol,sinus;
String s;
char ohm=0x03A9;
double V,R=3000,Rx=250,S=100,P=1000,Lx=0.15,C;
/**
 * Pixel-to-ohm map R = a*x + b: a = 50 and b = -5000, so x = 100 gives 0 and x = 300 gives 10000.
 */
double a=10000./(double)(xsup-xinf),b=-a*(double)xinf,E=10;
				

public void curseur()
{
  Graphics h = getGraphics(); 
  String lxText=" ", unite=" V";
    // Dessin Curseur
  FontMetrics fm= h.getFontMetrics();
  X[0]=xbou;
  X[1]=xbou+larb;
  X[2]=X[1];
  X[3]=xbou-larb;
  X[4]=X[3];
  h.setColor(Color.gray);
  h.drawLine(xinf,Yb,xsup,Yb);
  h.setColor(Color.white);
  h.drawLine(xinf,Yb+1,xsup,Yb+1);
  h.setColor(Color.black);
  if(!sinus)
     {a=10000./(double)(xsup-xinf); 
      b=-a*(double)xinf;
      R=a*(double)xbou+b;
      s=Integer.toString((int)R);
      h.drawString("R = "+s+" "+ohm,175,Yb-5);
      h.setColor(Color.blue);
      h.fillRect(154,105,92,33);
      // Zero when R = P*S/Rx; with Rx = 250 that is R = 400, at x = 108.
      V=E*((Rx/(P+Rx))-(S/(R+S)));
      if(Math.abs(V)<0.1)
         {V=V*1000;
	  unite=" mV";
         }
      else
          {unite=" V";}
     }
  else
    { a=0.00001/(double)(xsup-xinf); 
      b=-a*(double)xinf;
      C=a*(double)xbou+b;
      s=Double.toString(C*1.E6);
      if(s.length()>4) s=s.substring(0,4);
      h.drawString("C = "+s+" \u00B5F",180,Yb-5);
      h.setColor(Color.green);
      h.fillRect(154,105,92,33);
      V=E*Vsinus(1000);
      if(V<0.1)
         {V=V*1000;
	  unite=" mV";
         }
      else
          {unite=" V";}
     }  		  	   
  h.setColor(Color.white);
  h.fillRect(160,110,80,22);
  h.setColor(Color.black);
  h.drawRect(160,110,80,22);
  h.drawRect(154,105,92,33);

  s=Double.toString(V);
  // Truncated to five characters, not rounded.
  if(s.length()>5) s=s.substring(0,5);
  s+=unite;
  h.setColor(Color.blue);
  if (!sinus&&V>=0) h.setColor(Color.red); 
  if (sinus&&(unite==" mV")) h.setColor(Color.red); 
  
  int wf=fm.stringWidth(s);
  // Centres the text in the 80-pixel box that starts at x = 160.
  wf=160+(80-wf)/2;
      
  h.drawString(s,wf,125);
// Dessin Curseur 
  h.setColor(Color.red);
  // Tip at (xbou, ybou), shoulders 3 pixels either side at ybou+5, base at ybou+15.
  h.fillPolygon(X,Y,5);
  h.setColor(Color.black);
  h.drawPolygon(X,Y,5);
// Message
 if (affsol){
   // Cleared at once, so the answer appears on this redraw only.
   affsol=false;
   lxText=Double.toString(Lx);
   s=Double.toString(Rx);
   if(lxText.length()>5) lxText=lxText.substring(0,5);
   h.drawString("L = "+lxText + " H * R = "+s+" "+ohm,20,340);}         
  h.dispose();
}


// calcul tension sinusoidale
public double Vsinus(double w)
{ complexe r1,r2,n1,r,d1,n2,d2;

// branche Rx, Lx
  n1=new complexe(Rx,Lx*w); 
  // Each branch ratio is a complexe whose second part grows with w; with C = 0, n2 and d2 reduce
  // to -S and S+R, the DC term's parts.
  d1=new complexe(P+Rx,Lx*w);
  r1=complexe.quotient(n1,d1);
  
// branche R, S, C
  n2=new complexe(-S,-R*S*C*w);
  d2=new complexe(S+R,R*S*C*w);
  r2=complexe.quotient(n2,d2); 
    
  r=complexe.somme(r1,r2);
// retour norme
  return complexe.norme(r);
}

public void paint(Graphics g)
{   
  g.setColor(Color.black);
  g.drawRect(0,0,399,349);
  g.setColor(Color.red);
  g.drawPolygon(Xl,Yl,41);
  g.drawRect(75,65,250,130);
  g.drawRect(50,130,300,120);
  g.drawRect(90,195,95,30);
  g.drawLine(200,65,200,195);
  g.setColor(getBackground()); 
  g.drawLine(76,130,324,130);
  g.drawLine(130,195,140,195); 
  g.drawLine(228,65,284,65);
  g.setColor(Color.yellow); 
  g.fillRect(100,55,75,20); 
  g.fillRect(100,215,75,20);
  g.fillRect(225,185,75,20);
  g.setColor(Color.cyan);
  g.fillOval(180,230,40,40);
  g.setColor(Color.black);
  g.drawString("C",150,190);
  g.drawLine(130,180,130,210);
  g.drawLine(129,180,129,210);
  g.drawLine(140,180,140,210);
  g.drawLine(141,180,141,210);
  g.drawRect(100,55,75,20);
  g.drawString("P = 1000 "+ohm,108,70);
  g.drawRect(100,215,75,20);
  g.drawString("R",135,230);
  g.drawRect(225,185,75,20);
  g.drawString("S = 100 "+ohm,235,200);
  g.drawOval(180,230,40,40);
  g.drawString("10 V",190,255);
  separe(33);
  separe(280);   
  curseur();
  showStatus("A. B. Martin 05-1999");
}

/**
 * Draws a gray line with a white line below it across the width at row y.
 */
public void separe(int y)
{
  Graphics g = getGraphics();  
  g.setColor(Color.white);
  g.drawLine(1,y+1,398,y+1);
  g.setColor(Color.gray);
  g.drawLine(1,y,398,y);
  g.dispose();
 }
 
public boolean mouseUp(Event evt, int x, int y)
// Fin drag
{ 
  if (actif&&(x>xinf-1)&&(x<xsup+1)) 
     {xbou=x;update();}
  // The drag ends on every release, even outside the track.
  actif=false;
  return true;
}

public void update()
{
   Graphics h = getGraphics();
   // Erases the old marker and label before curseur redraws them.
   h.clearRect(90,Yb-20,220,40); 
   h.dispose();
   curseur();
}

public boolean action(Event event,Object obj)
{
  if (event.target.equals(cb[0]))
   {sinus=false;}
  else if (event.target.equals(cb[1]))
      {sinus=true;}
  else if (event.target.equals(bt))
    {  do
       { Lx=Math.pow(10.,(int)(Math.random()*3.));
         Lx=(Math.random())/Lx;
       }
       while((Lx<0.05)|(Lx>2));
       // Rx runs from 125*Lx to 375*Lx, truncated; Lx = 0.4 gives 50 to 149.
       Rx=(int)(Lx*250.*(0.5+Math.random())); 
       sinus=false;
       cb[0].setState(true);}
  else if (event.target.equals(bsol)) affsol=true;
  else return super.action(event,obj);
  repaint();
  return true;
}

public boolean mouseDown(Event evt,int x, int y)
// Drag Souris
{ Rectangle test=new Rectangle(xbou-larb,ybou,2*larb,haub);
  // A drag starts only inside the 6 by 15 rectangle under the marker.
  if(test.inside(x,y)) 
	actif=true;   
  return true;
}		

public void init()
{
  resize(400,350); 
  setFont(font);
  setLayout(fl);          
  setBackground(Color.lightGray);  

  add(cb[0]=new Checkbox("Continu",bg1,true));
  add(cb[1]=new Checkbox("Sinus",bg1,false));
  add(bt);                            
  add(bsol);                          
  Y[0]=ybou;Y[1]=ybou+5;Y[2]=ybou+15;Y[3]=Y[2];Y[4]=Y[1];
  // Initial R = 3000 gives (3000 + 5000)/50 = 160.
  xbou=(int)((R-b)/a);
  for(int i=0;i<41;i++) 
       {Xl[i]+=228;Yl[i]+=49;
        }
}

public boolean mouseDrag(Event evt, int x, int y)
// Deplacement
{
  // Each drag step inside the track moves the marker and redraws it live.
  if (actif&&(x>xinf-1)&&(x<xsup+1)) 
	{xbou=x;update();}
  return true;
}

}
