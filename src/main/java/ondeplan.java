/*
 * Animates plane wave fronts crossing a green frame in one of three cases chosen by flag. Case 1
 * is a uniform medium, case 2 a vertical boundary at x=256 where fronts slow from vit1=4 to
 * vit2=2, and case 3 a slanted boundary where fronts also bend. Each frame, paint advances every
 * front position in x[] and draws into the offscreen image. When huyg is set, it adds circles that
 * grow frame by frame. The checkboxes set flag or huyg and call initdata to reset positions and
 * circle data; the button stops or restarts the repaint thread.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

public class ondeplan extends Applet implements Runnable
	{
	private Thread runner;
	private Button bt1=new Button("Pause");
	private CheckboxGroup bg1=new CheckboxGroup();
	private Checkbox b1,b2,b3;
	private CheckboxGroup bg2=new CheckboxGroup();
	private Checkbox h1,h2;


	private int X[]=new int[4],Y[]= new int[4];
	/**
	 * xd, yd, yf and large bound the drawing area. ct is the highest live front index, ctc the
	 * ring step 0..6, and ct2 the number of source rows shown in case 3.
	 */
	int flag=2,max=25,large=480,xd=10,ct,ctc,y,
		yd=60,yf=290,vit1=4,vit2=2,ct2;
	int x[]= new int[max];



	FlowLayout  fl=new FlowLayout(FlowLayout.CENTER,10,3);
	Font   font = new Font("Helvetica", Font.PLAIN, 11);
	Image  offscreen;
	Graphics g;
	Color Col[]={Color.black,Color.darkGray,Color.darkGray,Color.gray,Color.gray,Color.lightGray,Color.lightGray};
	int Rc[]= new int[7];
	int RC[]= new int[7];
	int Xc[][]= new int[6][7];
	int Yc[][]= new int[6][7];
	int XC[][]= new int[6][7];
	int YC[][]= new int[6][7];

	boolean ok=true,huyg=true;
	


public void stop() {
	if (runner !=null) {
		runner.stop();
		runner=null;}
		}
	

public void paint(Graphics screen) {

int i,j,vit=4,vit0=4;

g.setColor(Color.lightGray);
g.fillRect(0,0,500,300);
g.clipRect(xd,yd,large+1,231); 
g.setColor(Color.green);
g.fillRect(xd,yd,large,230);
// Left-column sources appear once ct exceeds 4. Ring j has radius Rc[j], so as ctc cycles 0..6 the
// rings expand and restart every 7 frames.
if(huyg & ct>4)
	for(i=0;i<6;i++)
		for(j=0;j<=ctc;j++)
			{	g.setColor(Col[j]);	             	
				g.drawOval(Xc[i][j]-Rc[j],Yc[i][j]-Rc[j],2*Rc[j],2*Rc[j]);				
             }

switch (flag) {
	case 1:
		g.setColor(Color.black); 
	    g.drawRect(xd,yd,large,230);
		ctc++;if(ctc==7) ctc=0;

		for(i=0;i<=ct;i++)
			{
	 		x[i]+=vit1;
	 		if (x[i]<large) g.drawLine(x[i]+xd,yd,x[i]+xd,yf); else x[i]=0;
			}
		// A new front starts each time front 0 reaches a multiple of 32, so fronts are 32 px
		// apart; ct stops at 16, so at most 17 are drawn.
		if(x[0]%(8*vit1)==0 && ct<16)      ct=ct+1;
		screen.drawImage(offscreen,0,0,this);
	 	break; 
	case 2:
		g.setColor(Color.yellow); 
	   g.fillRect(257,yd,234,230);
		g.setColor(Color.black); 
	    g.drawRect(xd,yd,large,230);
		ctc++;if(ctc==7) ctc=0;
		// Fronts move 4 px up to x=256 and 2 px beyond it, so spacing halves in the yellow part.
		// vit0 keeps front 0's step so the new-front test matches it.
		for(i=0;i<=ct;i++){	if(x[i]<=256) {vit=vit1;}	                  	   	            else vit=vit2;
			x[i]+=vit;   
			if(i==0) vit0=vit;
	 		if (x[i]<large) g.drawLine(x[i]+xd,yd,x[i]+xd,yf); else x[i]=0;
			}
		if(x[0]%(8*vit0)==0 && ct<22)      ct=ct+1;
		if(huyg & ct>8)
			for(i=0;i<6;i++)
				for(j=0;j<=ctc;j++)
					{	g.setColor(Col[j]);	             	
						// Boundary sources use RC = 2*j, half the left radii, matching the slower
						// side.
						g.drawOval(XC[i][j]-RC[j],YC[i][j]-RC[j],2*RC[j],2*RC[j]);		
	             }	
	 	break; 
 	case 3:  	 	
		g.setColor(Color.yellow); 
		g.fillPolygon(X,Y,4);
		g.setColor(Color.red); 
	    g.drawLine(156+xd,yd,252+xd,290);
		g.setColor(Color.black); 
	    g.drawRect(xd,yd,large,230);
		ctc++;if(ctc==7) ctc=0;	
		i=0;
		// All 25 fronts start staggered at -32*i. Between 156 and 252, a front splits where it
		// meets the edge from (156,yd) to (252,yf). For example, at x=204, ydeb = 60+230*48/96 =
		// 175 and xdeb = 24, so the upper part runs from (214,175) to (190,60).
		do{	if(x[i]<156)
			{		
	 		x[i]+=vit1; 
	 		g.drawLine(x[i]+xd,yd,x[i]+xd,yf); 
			} 
			else if(x[i]>=156 & x[i]<252)
			{
	 		x[i]+=vit1; 
	 		int ydeb=yd+230*(x[i]-156)/96;
	 		int xdeb=(x[i]-156)/2;
	 		g.drawLine(x[i]+xd,ydeb,x[i]+xd,yf);
	 		g.drawLine(x[i]+xd,ydeb,x[i]+xd-xdeb,yd);
			}
			else if(x[i]>=252)
			{		
	 		x[i]+=vit2; 
	 		g.drawLine(x[i]+xd-48,yd,x[i]+xd,yf);
			} 
			// Wrapping waits until large+48 so the 48 px slant fully leaves the frame.
			if(x[i]>large+48) x[i]=0;}	while(++i<=24);
		if(x[0]%(8*vit0)==0) ct++;
		
		if(huyg & ct>5)	
			{			for(i=0;i<ct2;i++)
							for(j=0;j<=ctc;j++)
							{	g.setColor(Col[j]);	             	
								g.drawOval(XC[i][j]-RC[j],YC[i][j]-RC[j],2*RC[j],2*RC[j]);		
			    	      }
			      // Another row of boundary sources appears every 24 px of front 0's travel, up to
			      // all 6.
			      if (x[0]%24==0) ct2=ct2+1;
			      if (ct2>6) ct2=6;
	     	 } 
	    break; 
	    } 
screen.drawImage(offscreen,0,0,this);
	
} 

public void destroy() {
	g.dispose();

	}

public void initdata() {
int i,j;
// Resets counters so the chosen case restarts. The left sources sit at x=134 in rows at y 75..275.
Rc[0]=1;ctc=0;ct=1;ct2=1;
switch(flag) {
		case 1:  
			for(i=0;i<max;i++) x[i]=0;
			i=1;  do { Rc[i]=vit1*i;        } while(++i<7);
			i=0;
			do{j=0;do{Xc[i][j]=235-101;		Yc[i][j]=75+40*i;
				          } 	while(++j<7);
				} 	while(++i<6);				
			break;
		case 2:   
			for(i=0;i<max;i++) x[i]=0;
			i=0; 
			do { RC[i]=vit2*i;  Rc[i]=vit1*i;   } while(++i<7);
			i=0;
			do{j=0;do{	XC[i][j]=256;		YC[i][j]=75+40*i;
						Xc[i][j]=235-101;	Yc[i][j]=75+40*i;
									  } 	while(++j<7);
				} 	while(++i<6);
			break;
		case 3:   
			for(i=0;i<max;i++) x[i]=-32*i;
			i=0;  		do { Rc[i]=vit1*i;  } while(++i<7);
			i=0;
			// Sources follow the slant, with x stepping from 172 to 256.
			do{j=0;do{	XC[i][j]=172+(int)(16.9*i);	YC[i][j]=75+40*i;
						Xc[i][j]=235-101;	Yc[i][j]=75+40*i;
									  } 	while(++j<7);
				} 	while(++i<6);
			// The slower region lies right of the edge from (166,60) to (262,290) and extends to
			// x=490.
			X[0]=156+xd;X[1]=486+4;X[2]=486+4;X[3]=252+xd;
			Y[0]=yd;Y[1]=yd;Y[2]=290;Y[3]=290;
			break;
		} 
}

public void update(Graphics screen) {
	paint(screen);
	}


public void start() {
	if (runner ==null) {
			runner =new Thread(this);
			runner.start();
		}
	}


/**
 * The button stops or restarts the thread and swaps its label; each checkbox resets the animation
 * through initdata.
 */
public boolean action(Event evt, Object arg) {
	if (evt.target == bt1)
		 {
			if(ok)
				{
				ok=false;bt1.setLabel("Départ");
		  		stop();
				}
			else
				{
					ok=true;bt1.setLabel("Pause");
					start();
				} 
		}
	else if (evt.target.equals(h1))
			 		{			huyg=true; initdata();	}

	else if (evt.target.equals(h2))
			 		{		huyg=false; initdata();			}

	else if (evt.target.equals(b1))
			 		{	flag=1;  initdata();				}
	else if (evt.target.equals(b2))
			 		{ 		flag=2; initdata();          }
	else if (evt.target.equals(b3))
			 		{		flag=3; initdata();			}
	 else 
		 return super.action(evt,arg);
return true;
		}


public void run() {
    
	for (;;) {
		try {
			repaint();
			Thread.sleep(100);
		        } 
		catch (InterruptedException e) {
			stop();
			}
		}
	}

public void init() {
setBackground(Color.lightGray);
resize(500,300);
setFont(font);
offscreen = createImage(size().width,size().height);
g = offscreen.getGraphics();


setLayout(fl);
	add(b1=new Checkbox ("Homogène",bg1,false));
	add(b2=new Checkbox ("Dioptre i = 0",bg1,true));
	add(b3=new Checkbox ("Dioptre i <> 0",bg1,false));
	add(h1=new Checkbox ("Avec sources",bg2,true));
	add(h2=new Checkbox ("Sans",bg2,false));
	add(bt1);

    initdata();

	}
}
