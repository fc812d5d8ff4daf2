/*
 * Renders a filled Julia set of z → z² + c in grey levels, on a 500×500 pixel grid covering
 * [-1.75, 1.75] on both axes. init adds three text fields for the depth and for the real and
 * imaginary parts of c, and computes the per-pixel step. actionPerformed reads the fields and
 * repaints. paint iterates only the rows with a non-negative imaginary part and draws each result
 * a second time, mirrored through the centre.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class julia extends Applet implements ActionListener 
{

  FlowLayout fl = new FlowLayout(FlowLayout.CENTER,10,5);
  Font font = new Font("Courier",Font.PLAIN,11);
  double xMin,xMax,yMin,yMax,xPas,yPas;
  /**
   * prof is the maximum iteration count per pixel.
   */
  int xDim=500,yDim=500,prof=200;
  /**
   * Default c = -1.25 + 0i, which is restored when any field fails to parse.
   */
  double rC = -1.25,iC = 0.0;
  Label lbp = new Label("Profondeur",Label.RIGHT);  
  TextField tfp = new TextField(""+prof,4);
  Label lbr = new Label("C réel",Label.RIGHT);
  TextField tfr = new TextField(""+rC,6);
  Label lbi = new Label("C imag",Label.RIGHT);
  TextField tfi = new TextField(""+iC,6);  
  Cursor  wait	  = new Cursor(Cursor.WAIT_CURSOR);
  Cursor  norm	  = new Cursor(Cursor.DEFAULT_CURSOR);      

  void cadre3D(Graphics g, int x,int y,int f,int h){
	Color blanc = new Color(230,230,230);
	Color gris  = new Color(130,130,130);
	g.setColor(gris);        
	g.drawLine(x,y,f,y);
	g.drawLine(x,y+1,f-1,y+1);                      
	g.drawLine(x,y,x,h);
	g.drawLine(x+1,y,x+1,h-1);
	g.setColor(blanc);
	g.drawLine(x,h,f,h);
	g.drawLine(f,y+1,f,h);
	g.drawLine(x+1,h-1,f,h-1);
	g.drawLine(f-1,y+2,f-1,h);
  }

  public void paint(Graphics g)
  {
	cadre3D(g,18,38,xDim+21,yDim+41);
	g.clearRect(0,0,540,560);
  	setCursor(wait);
	double rZ,iZ,rZ2,iZ2,pri,iT=0.0,rT;
  	int i,j,iter;      
    // the set is symmetric: each computed point is drawn twice
    for(j=0;j<yDim/2;j++,iT+=yPas) {  		
		for(rT=xMin,i=0;i<xDim;i++,rT+=xPas) {    	
		  	rZ=rT;
		  	iZ=iT;
		  	iter=0;
		  	do {
		  		rZ2=rZ*rZ;
		  		iZ2=iZ*iZ;
		  		pri=rZ*iZ;
		  		rZ=rZ2-iZ2+rC;
		  		iZ=2.0*pri+iC;
		  		iter++;
		  	} while(iter<prof&&rZ2+iZ2<=4.0);
		  	// With prof=200: iter=200 gives 0 (black), iter=100 gives 255-127=128, and iter=1
		  	// gives 254.
		  	int col=255-iter*255/prof;
			g.setColor(new Color(col,col,col));
	      	// A line with equal endpoints plots one pixel. Pixel i=0 maps to xMin, and the
	      	// mirrored copy lands at (519-i, 290+j).
	      	g.drawLine(20+i,290-j,20+i,290-j);      	
	      	g.drawLine(519-i,290+j,519-i,290+j);      	
	  	}  	
  	}
  	setCursor(norm);
  	cadre3D(g,18,38,xDim+21,yDim+41);
    showStatus("P. M. Durand  02-2002");    
  }

  public void actionPerformed(ActionEvent evt) {
  	// An event from any of the three fields re-reads all three.
  	if(evt.getSource()==tfp|evt.getSource()==tfr|evt.getSource()==tfi){
	  try { 
		prof = Integer.parseInt(tfp.getText());
		// prof is a divisor in the grey-level formula, so zero or negative depths are routed to
		// the defaults.
		if (prof < 1) throw new NumberFormatException();
		rC   = Double.valueOf(tfr.getText());
		iC   = Double.valueOf(tfi.getText());
	  } catch (NumberFormatException nfe) {
		  prof = 200;
		  tfp.setText(prof+"");
		  rC   = -1.25;
		  tfr.setText(rC+"");
		  iC   = 0.0;
		  tfi.setText(iC+"");
	  }
    }             
  	repaint();	
  }
  
  public void init() 
  {
  	setFont(font);
    setBackground(Color.lightGray);
    setLayout(fl);
	add(lbp);
  	add(tfp);
  	tfp.addActionListener(this);
  	add(lbr);
  	add(tfr);
  	tfr.addActionListener(this);
  	add(lbi);
  	add(tfi);  
  	tfi.addActionListener(this);
    xMin = -1.75;
    xMax = 1.75;
    yMin = xMin;  
	yMax = xMax;  
    // 3.5/500 gives 0.007 per pixel on each axis.
    xPas = (xMax	- xMin	)/xDim;
    yPas = (yMax	- yMin	)/yDim;
  }

}
