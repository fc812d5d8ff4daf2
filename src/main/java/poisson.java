/*
 * Simulates events scattered at random over a square grid of cells and plots how often each count
 * per cell occurs, against a red Poisson curve with mean P. init builds the choice boxes and the
 * off-screen image, then calls calculs. action updates the duration or cell count, reruns calculs
 * and repaints. update clears and clips the image before paint draws into it and copies it to the
 * screen. calculs fills tab, ct, ctn, mini, maxi, N and moyenne, which paint then reads.
 */
import java.applet.Applet;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.util.Random;

public class poisson extends Applet
{
  public FlowLayout fl = new FlowLayout(FlowLayout.CENTER,5,5); 
  int Xd=20, Yd=40,Y0=270;
  Label lb0=new Label("Durée comptage (s)");
  Choice ch0=new Choice();
  Choice ch1=new Choice();
  Label lb1=new Label("Nombre de comptages");

  Image ima;
  Graphics h;
  Font font=new Font("Courier",Font.PLAIN,12);
  Font pfont=new Font("Helvetica",Font.PLAIN,9);
  double t=1.15,nm,Mm,u,moyenne,fac;
  int C=400,D,N,mini,maxi,P=2;
  int[][] tab=new int[30][30];
  int[] ct=new int[30];
  int [] Moy = {2,4,5,8};
  double[] ctn=new double[30];
  Random rnd=new Random();
  
  String s;
  /**
   * Cuts the decimal string to n characters without rounding, so 1.23456 with n=3 gives "1.2".
   */
  public String format(double r, int n) {   
    s = Double.toString(r);
    if (s.length() > n) {s = s.substring(0,n);}
    return s;
    }  
  
  public void cadre3D(int x,int y,int w,int f) {
    Color   blanc = new Color( 230, 230, 230 );
    Color   gris = new Color( 130, 130, 130 );
    h.setColor(gris);
    h.drawLine(x,y,w,y);
    h.drawLine(x,y+1,w-1,y+1);
    h.drawLine(x,y,x,f);
    h.drawLine(x+1,y,x+1,f-1);
    h.setColor(blanc);
    h.drawLine(x,f,w,f);
    h.drawLine(w,y+1,w,f);
    h.drawLine(x+1,f-1,w,f-1);
    h.drawLine(w-1,y+2,w-1,f);
  }  
  
  public void paint(Graphics g)
  {
    int haut=0,k=0,yi=0,yf=0;
    int i;
    double po;
    // e^-P is the Poisson probability of zero events and is the starting term of the recurrence
    // below.
    double exp=Math.exp(-P);
    h.setFont(pfont);     
    h.setColor(Color.lightGray);   
    h.setColor(Color.black);
    h.drawLine(60,Y0+1,440,Y0+1);  
    i=0;
	do {
		h.drawString(""+i,67+20*i,Y0+15);i++;
		} while (i<19); 
   	h.drawLine(59,Y0+1,59,60);  
    i=1;
	do {
	    k=Y0-60*i;h.drawLine(60,k,55,k); 
      	h.drawString(format(i/10.0,3),35,k); i++;} while (i<4);
   	h.drawString("fréquence",65,65);   
   	h.setFont(font);  
   	h.drawString("Moyenne : "+format(moyenne,5),325,70);        
    h.drawString("Evénements : "+N,325,90);     
    h.setColor(Color.blue);       
    for (i =mini;i<maxi+1;i++) {
       // Uses 600 pixels per unit of frequency, so 0.1 gives 60 pixels, which matches the ticks
       // drawn every 60 pixels and labelled i/10.
       haut=(int)(600*ctn[i]);
       h.drawRect(60+20*i,270-haut,20,haut);}
    h.setColor(Color.red);
    po=exp;yi=Y0-(int)(600*exp); 
    fac=1.0;h.fillOval(68,yi-2,4,4); 
    for (i =1;i<19;i++) {
      // fac builds up i!, so po = P^i e^-P / i!. For example, P=2 and i=2 give about 0.27, which
      // is 162 pixels.
      fac*=(double)i;po=(Math.pow(P,i)*exp)/fac;
        yf=Y0-(int)(600*po); 
        h.drawLine(50+20*i,yi,70+20*i,yf);
        h.fillOval(68+20*i,yf-2,4,4);yi=yf;
       }
   	cadre3D(Xd-1,Yd,Xd+450,300);
   	g.drawImage(ima,0, 0,this);
   	showStatus("M. Dupont  11-2003");     
   }

  public void destroy()
  { h.dispose(); ima.flush();
  }
  
  public void update(Graphics g)
  {
   h.setColor(Color.lightGray);
   h.fillRect(0, 0, size().width, size().height);
   h.clipRect(Xd-1,Yd,452,320);
   paint(g);  
  }   
  
  public boolean action(Event e, Object arg)
  {
   if (e.target.equals(ch0))
    { s=ch0.getSelectedItem();
      t =Double.valueOf(s).doubleValue();
      // P comes from Moy at the same index as the chosen duration, so 1.15 gives 2 and 4.7 gives
      // 8.
      P=Moy[ch0.getSelectedIndex()];
    } else if (e.target.equals(ch1))
    { s=ch1.getSelectedItem();
      C=Integer.parseInt(s); } else
      return super.action(e,arg);
    calculs();
    repaint(); 
    return true;
  }    
  
  public void init() {
    setFont(font);
    setBackground(Color.lightGray);   
    setLayout(fl);
    add(lb0);
    ch0.addItem("1.15"); 
    ch0.addItem("2.3");
    ch0.addItem("3.0");  
    ch0.addItem("4.7"); 
    add(ch0);
    add(lb1);
    ch1.addItem("100");  
    ch1.addItem("225");  
    ch1.addItem("400");  
    ch1.addItem("625");   
    add(ch1);ch1.select(2);
    ima=createImage(size().width,size().height);
    h=ima.getGraphics();
    calculs();
  }

  public void calculs()
  {
   int i=0;int j=0;
   do
   {  ct[i]=0;ctn[i]=0;
   } while (++i<30);
   mini=100;maxi=0;      
   // Every cell count offered is a perfect square (100, 225, 400, 625), so D*D equals C and D
   // stays within tab's 30 by 30 size.
   D=(int)Math.sqrt(C);
   for(i=0;i<D;i++)
    for(j=0;j<D;j++)
      {tab[i][j]=0;} 
   Mm=1.7*t;
   u=rnd.nextGaussian();
   // The total count is drawn as a Gaussian around Mm*C. For example, t=1.15 and C=400 give
   // Mm=1.955 and N close to 782.
   nm=Mm+u*Math.sqrt(Mm/C);
   N=(int)(nm*C); 
   for (int k=0;k<N;k++)
     { i=(int)(D*rnd.nextDouble());
       j=(int)(D*Math.random());
       tab[i][j]=tab[i][j]+1;} 
   for(i=0;i<D;i++)
     for(j=0;j<D;j++)
      { if (tab[i][j]<mini) mini=tab[i][j];
        if (tab[i][j]>maxi) maxi=tab[i][j]; }      
   for(i=0;i<D;i++)
     for(j=0;j<D;j++)
      { ct[tab[i][j]]=ct[tab[i][j]]+1; }       
   moyenne=(double)N/C;
   for(i=mini;i<maxi+1;i++)    
     ctn[i]=(double)ct[i]/C;
   }
}
