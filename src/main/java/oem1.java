/*
 * Animates a travelling plane wave in a rotatable 3D view. Each frame, paint advances the phase t
 * and fills E samples (red, along z) and H samples (blue, along y) along the x axis. It projects
 * those samples and the axes through the shared matrix fmat into the offscreen image tampon, then
 * copies that image to the screen. The run thread repaints every pause milliseconds, and the +/-
 * buttons change that delay. A mouse drag composes a rotation into amat and rebuilds fmat from it.
 * init must run before painting because it creates tampon and its Graphics h, which initdata and
 * paint both use.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public class oem1 extends Applet implements Runnable {
    Image            tampon;
    private Thread   runner;
    Graphics         h;
    FontMetrics      fm;
    Font            font=new Font("Courier",Font.BOLD,12);
    FlowLayout      fl;
    Button          bp=new Button("+"),
                    bm=new Button("-");
    /**
     * amat accumulates the viewing rotation and tmat holds one drag step. fmat is amat scaled by
     * ech and shifted to (xori, yori), and every projection goes through it.
     */
    matrot          amat=new matrot(),
                    tmat=new matrot(),
                    fmat=new matrot();
    /**
     * Axis end points plus the negative x tail Ov, each projected singly into ligne.
     */
    float           Ox[]=new float[3],
                    Oy[]=new float[3],
                    Oz[]=new float[3],
                    Ov[]=new float[3];
    float           Fx[]=new float[6],
                    Fy[]=new float[6],
                    Fz[]=new float[6];
    int             ligne[]=new int[3];
    int             dim=50;
    int             pause=150;
    int             ct, w1, w2;

    /**
     * (Ex,Ey,Ei) is a sample's base on the x axis, (Ex,Ey,Ez) the tip of E and (Hx,Hy,Hz) the tip
     * of H; t0, t1 and t2 receive their projections.
     */
    float       Ex[]=new float[dim],
                Ey[]=new float[dim],
                Ez[]=new float[dim],
                Ei[]=new float[dim],
                Hx[]=new float[dim],
                Hy[]=new float[dim],
                Hz[]=new float[dim];

    int         t0x[]=new int[dim],
                t0y[]=new int[dim],
                t0z[]=new int[dim],
                t1x[]=new int[dim],
                t1y[]=new int[dim],
                t1z[]=new int[dim],
                t2x[]=new int[dim],
                t2y[]=new int[dim],
                t2z[]=new int[dim];

    float        xtheta,ytheta,
                 xmax,ymax,zmax,
                 ech;
    double      t,PI=3.141592653589793;
    int         prevx,prevy,xori=220,yori=160;
    boolean     actif;
    String      s1="Pour modifier l'angle d'observation",
                s2="glisser la souris dans le cadre de l'applet.";

public void stop() {
	if (runner !=null) {
		runner.stop();
		runner=null;
		}
	}



public void paint(Graphics g) {
int             i,lim1=48,lim2=35;
double          theta;

// t grows by 0.5 per frame, which moves the wave along x; ct counts frames so the hint text shows
// only for the first 40.
t+=.5;ct++;
h.setColor(Color.lightGray);
h.fillRect(0,0,440,480);
traceAxes(h);
h.setColor(Color.red);
// Forward half: 48 samples at x = 0, 2, ..., 94, each delayed by PI/10, so one period spans 20
// samples (40 units). E has amplitude 12 along -z and H has amplitude 8 along y, in phase.
for(i=0;i<lim1;i++){
    theta=t-(i*PI/10);
    Ex[i]=(float)(2*i);
    Hx[i]=Ex[i];
    Ez[i]=(float)(-12*Math.sin(theta));
    Hy[i]=(float)(8*Math.sin(theta));
    Ey[i]=0;
    Ei[i]=0;
    Hz[i]=0;
    }
    fmat.transform(Ex,Ey,Ez,t1x,t1y,t1z,lim1);
    fmat.transform(Ex,Ey,Ei,t0x,t0y,t0z,lim1);
    fmat.transform(Hx,Hy,Hz,t2x,t2y,t2z,lim1);
    for(i=0;i<lim1;i++){
        h.setColor(Color.red);
        // Each sample is a stick from its base point on the axis to the tip of the field vector.
        h.drawLine(t0x[i],t0y[i],t1x[i],t1y[i]);
        if(i==0) h.drawString("E",t1x[i],t1y[i]);
        h.setColor(Color.blue);
        h.drawLine(t0x[i],t0y[i],t2x[i],t2y[i]);
        if(i==0) h.drawString("H",t2x[i],t2y[i]);
        }
// Backward half reuses the arrays with x = 0, -2, ..., -68 and the same phase per index, so the
// pattern is mirrored about x = 0.
for(i=0;i<lim2;i++){
    theta=t-(i*PI/10);
    Ex[i]=(float)-2*i;
    Hx[i]=Ex[i];
    Ez[i]=(float)(-12*Math.sin(theta));
    Hy[i]=(float)(8*Math.sin(theta));
    Ey[i]=0;
    Ei[i]=0;
    Hz[i]=0;
    }
    Ox[0]=xmax;Oy[1]=ymax;Oz[2]=-zmax;
    fmat.transform(Ex,Ey,Ez,t1x,t1y,t1z,lim2);
    fmat.transform(Ex,Ey,Ei,t0x,t0y,t0z,lim2);
    fmat.transform(Hx,Hy,Hz,t2x,t2y,t2z,lim2);
    for(i=0;i<lim2;i++){
        h.setColor(Color.red);
        h.drawLine(t0x[i],t0y[i],t1x[i],t1y[i]);
        h.setColor(Color.blue);
        h.drawLine(t0x[i],t0y[i],t2x[i],t2y[i]);
        }
    if(ct<40)
        {
        h.setColor(Color.black);
        // Centred with the widths measured in initdata.
        h.drawString(s1,(440-w1)/2,300);
        h.drawString(s2,(440-w2)/2,320);
        }
    separe(h,40);
   
	// The finished buffer is copied in one call; the frame rectangle is then drawn directly on
	// screen.
	g.drawImage(tampon,0,0,this);
	g.setColor(Color.black);
	g.drawRect(0,0,439,359);
    showStatus("P. L. Durand  01-2001");
  	}


public void separe(Graphics g, int y)
    {
    g.setColor(Color.white);
    g.drawLine(1,y+1,440,y+1);
    g.setColor(Color.gray);
    g.drawLine(1,y,440,y);
    }


/**
 * A meta release resumes the thread that was suspended in mouseDown; any release ends dragging.
 */
public boolean mouseUp(Event evt, int x, int y) {
	if(evt.modifiers== Event.META_MASK)
    			runner.resume();
	actif=false;

return true;
}



public void destroy()
    {
    h.dispose();
    tampon.flush();
    }


/**
 * All six arrowhead points are projected into t1x/t1y first. Each axis end is then projected into
 * ligne and joined to the origin and to its two arrowhead points. Z points toward -z because Oz[2]
 * is -zmax.
 */
public void traceAxes(Graphics h){
    fmat.transform(Fx,Fy,Fz,t1x,t1y,t1z,6);
    h.setColor(Color.black);

    fmat.transform(Ox,ligne);
    h.drawLine(xori,yori,ligne[0],ligne[1]);
    h.drawLine(ligne[0],ligne[1],t1x[0],t1y[0]);
    h.drawLine(ligne[0],ligne[1],t1x[1],t1y[1]);
    h.drawString("X",ligne[0]+5,ligne[1]+5);

    fmat.transform(Ov,ligne);
    h.drawLine(xori,yori,ligne[0],ligne[1]);

    fmat.transform(Oy,ligne);
    h.drawLine(xori,yori,ligne[0],ligne[1]);
    h.drawLine(ligne[0],ligne[1],t1x[2],t1y[2]);
    h.drawLine(ligne[0],ligne[1],t1x[3],t1y[3]);
    h.drawString("Y",ligne[0]+5,ligne[1]+5);

    fmat.transform(Oz,ligne);
    h.drawLine(ligne[0],ligne[1],t1x[4],t1y[4]);
    h.drawLine(ligne[0],ligne[1],t1x[5],t1y[5]);
    h.drawLine(xori,yori,ligne[0],ligne[1]);
    h.drawString("Z",ligne[0]+5,ligne[1]+5);
}


/**
 * Starts from xrot(70) then yrot(-120), scales by 6.4 and shifts to (220,160); mouseDrag rebuilds
 * fmat in the same order. Arrowheads sit ha back from each end (2*ha on x) and l to each side,
 * e.g. Fx[0]=94 with Fy=±0.8. This method reads h, so init must create h before calling it.
 */
public void initdata()
{
float       ha=3,l=.8f;

ech=6.4f;
amat.unit();
amat.xrot(70);
amat.yrot(-120);
fmat.unit();
fmat.mult(amat);
fmat.scale(ech);
fmat.translate(xori,yori,0);

xmax=100;ymax=15;zmax=15;
Ox[0]=xmax;Oy[1]=ymax;Oz[2]=-zmax;

Fx[0]=xmax-2*ha;Fy[0]=-l;
Fx[1]=Fx[0];Fy[1]=l;

Fy[2]=ymax-ha;Fx[2]=-l;
Fy[3]=Fy[2];Fx[3]=l;

Fz[4]=-zmax+ha;Fx[4]=-l;
Fz[5]=Fz[4];Fx[5]=l;



Ov[0]=-80;
fm=h.getFontMetrics();
w1=fm.stringWidth(s1);
w2=fm.stringWidth(s2);

            } //fin initdata


public void update(Graphics g) {
	paint(g);
	}


public void start() {
	if (runner ==null) {
			runner =new Thread(this);
			runner.start();
		}
	}


/**
 * Each + press lowers pause by 10 and re-enables -. Below 30, pause is clamped to 30 and + is
 * disabled: starting from 150, that happens on the thirteenth press. - mirrors this with a cap of
 * 500.
 */
public boolean action(Event evt, Object arg) {
    
    if (evt.target.equals(bp))
        {
        pause-=10;
        bm.enable();
        if(pause<30)
            {
            bp.disable();
            pause=30;
            }
        }
    else
        if (evt.target.equals(bm))
            {
            pause+=10;
            bp.enable();
            if(pause>500)
               {
               pause=500;
               bm.disable();
               }
            }
			else  return super.action(evt,arg);

return true;
		}




/**
 * A meta press suspends the thread; every press stores the start point and arms dragging.
 */
public boolean mouseDown(Event evt, int x, int y) {
    
	if(evt.modifiers==Event.META_MASK)
    			runner.suspend();
	prevx=x;prevy=y;
    actif=true;



return true;
		}

public void run() {
    
	for (;;) {
		try {
			repaint();
			Thread.sleep(pause);
		} catch (InterruptedException e) {
			stop();
		}
	}
}


/**
 * fl is never assigned, so the layout is null and reshape sets the buttons' pixel bounds. The clip
 * limits buffer drawing to y 40..360, below the buttons.
 */
public void init() {

    setLayout(fl);
    setFont(font);
    setBackground(Color.lightGray);
    add(bp);

    bp.reshape(30,10,20,20);
    add(bm);
    bm.reshape(60,10,20,20);
    tampon=createImage(440,480);
   	h=tampon.getGraphics();
   	h.setFont(font);
   	h.clipRect(0,40,440,320);
   
	initdata();

}

/**
 * Dragging 11 px up on a 440-wide applet gives xtheta = 11*360/440 = 9; horizontal motion is
 * scaled by the height instead. The step is multiplied into amat, then fmat is rebuilt from
 * scratch.
 */
public boolean mouseDrag(Event e,int x,int y){

if(actif)
    {
    tmat.unit();
    xtheta=(prevy-y)*(360.f/ (float)size().width);
    ytheta=(x-prevx)*(360.f/ (float)size().height);
    tmat.xrot(xtheta);
    tmat.yrot(ytheta);
	amat.mult(tmat);
	prevx=x;prevy=y;
	fmat.unit();
	fmat.mult(amat);
	fmat.scale(ech);
	fmat.translate(xori,yori,0);
	repaint();
    }
return true;
}

}
