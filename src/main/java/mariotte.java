/*
 * Plots tabulated pressures measured at ten volumes for three gases, revealing one volume at a
 * time with the + and - buttons, to show that pressure times volume stays nearly constant. The
 * chosen gas is copied into P, and trace draws P and P.V/10 for every index up to n, a syringe
 * whose gas column follows n, and passes P[n] to the metrix gauge. Everything goes into the
 * offscreen image through h; paint clears it, calls trace and copies it to the screen.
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
import java.awt.Label;

public class mariotte extends Applet
{ 
    Image  ima; 
    Graphics h;

    Font small = new Font("TimesRoman", Font.PLAIN,10);
    Font font = new Font("Courier", Font.BOLD,14);
 
    CheckboxGroup bg1 = new CheckboxGroup();

    Checkbox b1, b2, b3;
    Label lb0 = new Label("    ");  
    Label lb1 = new Label("Volume");  
    Label lb3 = new Label("10.0 cm3");  
    Button btp = new Button(" + ");       
    Button btm = new Button(" - ");       

    metrix pression;
    String s;

    public FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 8, 5);

    double haut = 400;
    double large = 250;

    double xmin,xmax,ymin,ymax,delx,dely;
    int Xd = 60, Yd = 50, mode;
    int xei,yei,xef,yef;      // Coordonnees point 
    int n, max = 10, Xs, Ys;

// Donnees experimentales : volumes V et pressions P
//   PA20 : air a 20 C, PA00 : air a 0 C, PB20 : butane a 20 C

    double[] TV = {10.0, 12.5, 15, 17.5, 20, 22.5, 25, 27.5, 30, 32.5};
    /**
     * n is still 0 here, being declared above, so V starts at 10.0 to match lb3.
     */
    double V = TV[n], PV;
    /**
     * Each table matches TV index by index: air at 20 C gives 10*2080/10 = 2080 and 12.5*1665/10 ≈
     * 2081, so the blue points lie almost flat.
     */
    int[] PA20 = {2080, 1665, 1390, 1190, 1040, 925, 830, 755, 690, 640};
    int[] PA00 = {1910, 1520, 1270, 1090, 950, 850, 760, 695, 635, 585};
    int[] PB20 = {1385, 1150, 970, 850, 750, 665, 600, 545, 500, 460};
    int[] P = new int[max];

  //-----------------------------------------------------------------
  String format(double r,int n)
  {
    String s;
    // Values below 0.01 show as 0; longer texts are cut, not rounded.
    if (r <0.01) r=0;

    s = Double.toString(r);
    if (s.length() > n)
    { s = s.substring(0,n);}
    return s;
  }
  //----------------------------------------------------------------- 
  public void cadre3D(int x,int y,int w,int k)
  {
    Color blanc = new Color(230,230,230);
    Color gris  = new Color(130,130,130);

    h.setColor(gris);
    h.drawLine(x,y,w,y); h.drawLine(x,y+1,w-1,y+1);
    h.drawLine(x,y,x,k); h.drawLine(x+1,y,x+1,k-1);

    h.setColor(blanc);
    h.drawLine(x,k,w,k); h.drawLine(w,y+1,w,k);
    h.drawLine(x+1,k-1,w,k-1); h.drawLine(w-1,y+2,w-1,k);
  }
  //----------------------------------------------------------------- 
  public void paint(Graphics g )
  {
      // The whole buffer is cleared here, so update can call paint directly.
      h.clearRect(0,0,this.size().width,this.size().height);
      trace();
      g.drawImage(ima,0,0,Color.lightGray, this);
      g.drawRect(0,0,this.size().width-1,this.size().height-1);
      showStatus("A. B. Dupont 04-2006");
  }
  //----------------------------------------------------------------- 
  public void destroy() 
  {
      h.dispose();
      ima.flush();
  }
  //----------------------------------------------------------------- 
  public void droite(double xi,double yi,double xf,double yf)
  {
      // Volumes 5 to 35 span 250 pixels from x 60 and pressures 350 to 2150 span 400 from y 50, so
      // V 10, P 2080 lands near (101, 65); ends stay in xei..yef for labels.
      xei = Xd + (int)( large*(xi-xmin)/delx );      
      yei = Yd + (int)( haut*(ymax-yi)/dely );    
      xef = Xd + (int)( large*(xf-xmin)/delx );      
      yef = Yd + (int)( haut*(ymax-yf)/dely );    
      h.drawLine(xei,yei,xef,yef);
  }
  //----------------------------------------------------------------- 
  public void update(Graphics g) 
  {
      paint(g); 
  }
  //-----------------------------------------------------------------
  public boolean action(Event evt,Object arg)   // Choix du gaz et du volume
  {
    // Changing gas keeps n, so the same volumes are shown for the new table.
    if(evt.target==b1){mode = 1; 
                       for(int i=0;i<max;i++)P[i] = PA20[i];}
    else if(evt.target==b2){mode = 2; 
                            for(int i=0;i<max;i++)P[i] = PA00[i];}
    else if(evt.target==b3){mode = 3; 
                            for(int i=0;i<max;i++)P[i] = PB20[i];}
    else if(evt.target==btp)
    {
        // Each button re-enables the other; + stops at index 9 and - at 0, keeping n inside the
        // tables.
        btm.enable(); n += 1; if(n==max-1)btp.disable();
        V = TV[n];
    }
    else if(evt.target==btm)
    {
        btp.enable(); n -= 1; if(n==0)btm.disable();
        V = TV[n];
    }
    else {return super.action(evt,arg);}

    lb3.setText(format(V,4)+" cm3");
    repaint();
    return true;
  }
  //----------------------------------------------------------------- 
  public void init()
  {
      setBackground(Color.lightGray);
      setForeground(Color.black);
      setLayout(fl);
      setFont(font);
      add(b1 = new Checkbox("Air 20°C", bg1, true));
      add(b2 = new Checkbox("Air 0°C", bg1, false));
      add(b3 = new Checkbox("Butane 20°C", bg1, false));
      add(lb0);
      add(btp);
      add(lb1); 
      add(btm);
      add(lb3);
      // Volume minimal au depart : pas de diminution possible
      btm.disable();
      // Sized to the applet, the same size paint clears and frames.
      ima = createImage(size().width,size().height);
      h = ima.getGraphics();
      h.setFont(small);
      for(int i=0;i<max;i++)P[i]=PA20[i];
      // Built on h, so it draws into the same buffer; trace passes it the current pressure.
      pression = new metrix(h,440,60,5,"hP",Color.yellow,P[n]); 
      // Window covers every table value: pressures 350 to 2150, volumes 5 to 35.
      ymax = 2150; ymin = 350; dely = ymax - ymin;
      xmax = 35;
      xmin = 5; delx = xmax - xmin;
  }
  //-----------------------------------------------------------------
  public void trace()
  {
      int i;

      cadre3D(20,40,340,460);
      pression.draw(P[n]);

      h.setColor(Color.black);
      h.setFont(small);
      droite(xmin,400,xmin,ymax);
      for(i=500; i<=2100; i+=100)
      {
          droite(4.7,i,xmin,i); 
          h.drawString(""+i,xei-25,yei+5);
      }
      droite(xmin,400,37,400);
      for(i=5; i<=35; i+=5)
      {
          droite(i,400,i,395); 
          h.drawString(""+i,xei-5,yei+15);
      }
      h.drawString("V",310,425);

      h.setColor(Color.red);
      h.drawString("P",75,60);
      // Only indices up to n appear, so points are added one by one as + is pressed.
      for(i=0; i<=n; i++)
      {
          droite(TV[i],P[i],TV[i],P[i]); 
          h.fillOval(xei-2,yei-2,4,4);      
      }

      h.setColor(Color.blue);
      h.drawString("P.V/10",75,50);
      for(i=0; i<=n; i++)
      {
          // Dividing by 10 keeps the product on the pressure axis.
          droite(TV[i],P[i]*TV[i]/10,TV[i],P[i]*TV[i]/10); 
          h.drawOval(xei-3,yei-3,6,6);   
      }

      h.setColor(Color.white);
      h.fillRect(400,120,150,330);
      h.setColor(Color.black);
      h.drawRect(400,120,150,330); 
      h.fillRect(425,145,100,305);
      h.setColor(Color.white);
      h.fillRect(360,130,41,10); 
      h.fillRect(550,410,40,10);
      h.setColor(Color.black);
      h.drawLine(360,130,400,130);
      h.drawLine(360,140,400,140);
      h.drawLine(550,410,590,410);
      h.drawLine(550,420,590,420);
      h.setColor(Color.lightGray);
      h.fillRect(435,155,80,305);
      h.setColor(Color.cyan);
      // The gas column grows 20 pixels per volume step, with the piston just below it at 195+20n
      // and its rod 200 pixels further down.
      h.fillRect(435,155,80,40+20*n);
      h.setColor(Color.blue);
      h.fillRect(435,195+20*n,80,60);
      h.fillRect(470,255+20*n,10,200);
      h.setColor(Color.black);
      h.fillRect(474,95,2,70);
  }
}
