/*
 * Fits a least-squares polynomial of degree n to m+1 entered points. The Choice selects one of
 * four views: entry table, edit table, coefficients or plot. Each value typed into tf3 is parsed
 * into t with data set, and the next paint passes it to saisie (X then Y in order) or edition (the
 * cell picked by mouseDown). The coefficients view refills the normal equations with SetMatrice,
 * solves them with PivGaus and sets ready on success. The plot draws only while ready holds, and
 * editing, resetting or changing n or m clears it, so the coefficients must be shown again before
 * plotting.
 */
import java.applet.Applet;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;

// Interpolation polynomiale
public class interpol extends Applet 
{ private FlowLayout fl = new FlowLayout(FlowLayout.CENTER, 5, 3);
  private Choice choix = new Choice();
  public TextField tf1 = new TextField("3",3);// Degré
  public TextField tf2 = new TextField("",3);// Nbre de données
  public TextField tf3 = new TextField("",7);// Valeur
  public Label lb1=new Label("Degré",Label.RIGHT);
  public Label lb2=new Label("Nbre de données",Label.RIGHT);
  public Label lb3=new Label("X1 =",Label.RIGHT);
  Font font = new Font("Courier",Font.PLAIN, 12);
  boolean data,singul,mouse,ready;
  double eps=1.e-10,t;
  int nm=11,mmax=20,index,l,k,m=4,n=3,ie,je;
  double[][] A=new double[nm][nm];
  double[] B=new double[nm];
  double[] Z=new double[nm];
  double[] X=new double[mmax];
  double[] Y=new double[mmax];
  double xmax,ymax,xmin,ymin,delx,dely;
  int Xd=40,Yd=80;
  double haut=440,large=600;
  
  /**
   * Evaluates with T[0] as the x^n coefficient down to T[n] as the constant, the order PivGaus
   * leaves in Z. For T = {2, 3, 1}, n = 2 and x = 2 the steps are 2, then 3 + 4 = 7, then 1 + 14 =
   * 15.
   */
  double horner(int n, double[] T, double x)
  { double h = T[0];
    for (int i=1;i<n+1;i++) 
	{h = T[i] + h*x;
	}
    return h;
   }
  /**
   * Solves A·Z = B of size n (degree plus one) by elimination with full pivoting. It overwrites A
   * and B, so both must be refilled before every call. singul reports failure, and ready is set
   * only on success.
   */
  public void PivGaus(int n,double[][] A, double[] B,double[] Z) 
     {
      double p,t;
      int i,j,k,k0;
      int[] PK=new int[nm];
      int[] PL=new int[nm];
      singul=false;int i0;
      // Etape de triangularisation ----------------------------------------
       for (k=0;(!singul)&(k<n-1);k++)
   	   {p=A[k][k];i0=k;int j0;
        j0=k;
 	    // The pivot is the largest entry in the remaining lower-right block; its row and column
 	    // are stored in PL and PK.
 	    for (i=k;i<n;i++)
		{ for(j=k;j<n;j++)
	     	{if(Math.abs(A[i][j])>Math.abs(p))
              {p=A[i][j];
   		       i0=i;j0=j;
	          }
	    	}
		}        
		PL[k]=i0;PK[k]=j0;  
        if (Math.abs(p)<eps) singul=true;
        else
        {
         if (i0!=k)
          { for(j=k;j<n;j++)
		    { t=A[k][j];
	          A[k][j]=A[i0][j];A[i0][j]=t;
		    }
		  }
        if (j0!=k)
          { for(i=0;i<n;i++)
		    { t=A[i][k];
	         A[i][k]=A[i][j0];A[i][j0]=t;
		    }   
		  }
         for (i=k+1;i<n;i++)
 	      { A[i][k]=A[i][k]/p;
            for (j=k+1;j<n;j++) A[i][j]=A[i][j]-A[i][k]*A[k][j];
		  }
       }
     }     
    // Etape de substitution ------------------------------------------
      if (!(singul|(Math.abs(A[n-1][n-1])<eps)))
       { for (k=0; k<n-1; k++)
          {i0=PL[k];
	             if (i0!=k) {t=B[k];B[k]=B[i0];B[i0]=t;}
             for (i=k+1;i<n;i++) B[i]=B[i]-A[i][k]*B[k];
	      }
          Z[n-1]=B[n-1]/A[n-1][n-1];
          for (i=n-2;i>-1;i--)
            {double s=0.;
            for (j=i+1;j<n;j++) s=s+A[i][j]*Z[j];
	          Z[i]=(B[i]-s)/A[i][i];
		      }
         // Column swaps reorder the unknowns, so they are undone in reverse order to return each Z
         // entry to its own power of x.
         for (k=n-2;k>-1;k--)
           {k0=PK[k];
		        if  (k0!=k) {t=Z[k];Z[k]=Z[k0];Z[k0]=t;}
           }
          ready=true;
       }
      else singul=true;
   }
  // ---------------------------  Edition -------------------
    public void edition(Graphics g)
   { tf3.enable();lb3.show();
     if (data)
	 { if (je==0) X[ie]=t;
	   if (je==1) Y[ie]=t;
	   tf3.setText("");data=false;
	  }
      for (int i=0;i<m+1;i++)
      {   g.drawString("X"+(i+1)+" = "+format(X[i],10),100,60+20*i);
          g.drawString("Y"+(i+1)+" = "+format(Y[i],10),260,60+20*i);
	  }
     if (mouse)
	 { if (je==0)
	    {  lb3.setText("X"+(ie+1)+" =");tf3.setText(""+X[ie]);}
       if (je==1)
	    {  lb3.setText("Y"+(ie+1)+" =");tf3.setText(""+Y[ie]);}
	  }
      // Editing invalidates the previous solve, so the plot waits for the coefficients view to run
      // again.
      mouse=false;ready=false;
   }
   // ---------------------  Format (n caractères) de l'affichage d'une valeur réelle   
 public String format(double r,int n) 
  {  if (Math.abs(r)<0.001) r=0.;
     String s= Double.toString(r);
     if (s.length() > n) s=s.substring(0,n);
     return s;   
  }
  // --------------------------- Saisie -----------------------------
  public void saisie(Graphics g)
   { if (data)
	  { if (k==0) { X[l]=t;k++;lb3.setText("Y"+(l+1)+" =");}
     else
	    if (l<m+1){Y[l]=t;l++;k=0;lb3.setText("X"+(l+1)+" =");}
      // k tells whether the next value is an X (0) or a Y (1), and l is the current point. Once
      // the Y of the last point is stored, l equals m+1 and entry is closed.
      if (l==m+1){tf3.disable();lb3.hide();}
      tf3.setText("");data=false;
      }
    for (int i=0;i<m+1;i++)
      {   g.drawString("X"+(i+1)+" = "+format(X[i],10),100,60+20*i);
          g.drawString("Y"+(i+1)+" = "+format(Y[i],10),260,60+20*i);
	  }
   }
   // ---------------------------  Paint ----------------------------
  public void paint(Graphics g)
  { int y=35;
    g.setColor(Color.white);
    g.drawLine(1,y+1,640,y+1);
    g.setColor(Color.gray);
    g.drawLine(1,y,640,y);
    g.setColor(Color.black);
    switch(index)
     {  case 0:saisie(g);break;
        case 1:edition(g);break;
        case 2:
		g.drawString("Coefficients du polynome",150,50);
 	    SetMatrice(m,n,A,B);PivGaus(n+1,A,B,Z);// Resolution des equations
        if (singul) {ready=false;g.drawString("Système singulier",180,80);}
        else
        for (int i=0; i< n+1; i++)
	      g.drawString("a"+(n-i)+" = "+format(Z[i],8),180,80+20*i);
        break; 	
         	
		case 3:trace(g);break;
	 }
   showStatus("P. Durand 11-1999");
  }
 //---------------------------- Données par défaut----- 
 public void raz()
 { lb3.setText("X1 =");l=0;k=0;data=false;tf3.enable();lb3.show();
   for (int i=0;i<m+1;i++){X[i]=0;Y[i]=0;}
   ready=false;
 }
 // -----------------------------Droite ---------------------------
 public void droite(Graphics g,double xi,double yi,double xf,double yf)
  {  int xei,yei,xef,yef;
     xei=Xd+(int)(large*(xi-xmin)/delx);
     yei=Yd+(int)(haut*(ymax-yi)/dely);
     xef= Xd+(int)(large*(xf-xmin)/delx);
     yef=Yd+(int)(haut*(ymax-yf)/dely);
     g.drawLine(xei,yei,xef,yef);
  }     
 // ---------------------------Action ----------------------------
  public boolean action(Event evt, Object obj)
  {  if (evt.target==choix)
      { index=choix.getSelectedIndex();
        if (index==0) raz();
        repaint();
        return true;
      }
     if (evt.target.equals(tf1))
     { n=Integer.parseInt(tf1.getText());
       // The degree is kept within 2..10, because the arrays hold at most 11 unknowns, and never
       // above m.
       if (n<2){tf1.setText("2");n=2;}
       if (n>10){tf1.setText("10");n=10;}
       if (n>m){n=m;tf1.setText(Integer.toString(n));}
       ready=false;
       repaint();
       return true;
     }
     if (evt.target.equals(tf2))
     { m=Integer.parseInt(tf2.getText());
        if (m<2){tf2.setText("2");m=2;}
        if (m>mmax){tf2.setText("20");m=mmax;}
        // m holds the point count minus one. Entering 5 points gives m = 4, while entering 3 gives
        // m = 2 and lowers a degree of 3 to 2.
        m--;
	    if (m<n) {n=m;tf1.setText(Integer.toString(n));}
		raz(); repaint();
        return true;
      }
     if (evt.target.equals(tf3))
     { t=(Double.valueOf(tf3.getText())).doubleValue();
       data=true;repaint();
       return true;
     }
    return super.action(evt,obj);
  }
  // ---------------------------Mouse down  ----------------------------
  public boolean mouseDown(Event evt, int x, int y)
  { int i=(y-50)/20,j=-1;
    if ((x>=100)&(x<241)) j=0;
    if ((x>=260)&(x<411)) j=1;
    if ((j!=-1)&(i>=0)&(i<=m)) {ie=i;je=j;mouse=true;}
    repaint();
    return true;
   }
 // -------------------------------- Set Matrice ------------------------------

 public void SetMatrice(int m,int n,double[][]A,double[]B)
  {int mp=m+1;
   int i,k;
   double s;
   double[] T=new double[mp];
   A[n][n]=mp;s=0.;
   for (i=0;i<mp;i++) s=s+Y[i];B[n]=s;
   for (i=0;i<mp;i++) T[i]=1.;
   for (k=n-1;k>-1;k--)
    {for (i=0;i<mp;i++) T[i]=T[i]*X[i];
     s=0.;for (i=0;i<mp;i++) s=s+T[i];
     for (i=k;i<n+1;i++) A[i][n+k-i]=s;   
     s=0.;for (i=0;i<mp;i++) s=s+T[i]*Y[i];B[k]=s;
	}
   for (k=n-1;k>-1;k--)
    {for (i=0;i<mp;i++) T[i]=T[i]*X[i];
     s=0.;for (i=0;i<mp;i++) s=s+T[i];
     for (i=0;i<k+1;i++) A[i][k-i]=s;   
	}
 }
 // ---------------------------  Init ------------------------
  public void init()
  { resize(640,500);
    setFont(font);
    setBackground(Color.lightGray);
    setBackground(Color.lightGray);
    setLayout(fl);
    choix.addItem("Saisie");choix.addItem("Edition");
    choix.addItem("Coefficients");choix.addItem("Tracé");
    add(choix);
    add(lb1);add(tf1);add(lb2);add(tf2);
    add(lb3);add(tf3);
 }

 // ------------------------------------ Trace ------------------------------
  
  public void trace(Graphics g)
   { double x, y, pas,xi,yi,dx,dy;
     if (ready)
     { xmin=1.e10;ymin=1.e10;xmax=-1.e10;ymax=-1.e10;
	   for (int i=0;i<m+1;i++)
        { if (X[i]<xmin) xmin=X[i];
          if (X[i]>xmax) xmax=X[i];
        }
      // The ranges are widened by 10% and 20%. For X from 0 to 10, delx = 11 and the last point
      // lands about 545 pixels right of Xd.
      delx=1.1*(xmax-xmin);x=xmin;pas=(xmax-xmin)/100;
      ymin=horner(n,Z,x);ymax=ymin;
	  while (x<xmax-pas)
	   { x+=pas;y=horner(n,Z,x);
         if (y<ymin) ymin=y;
         if (y>ymax) ymax=y;
        }
       dely=1.2*(ymax-ymin);
	   dx=delx/150;dy=dely/150;
	   for (int i=0;i<m+1;i++)
	   {droite(g,X[i]-dx,Y[i],X[i]+dx,Y[i]);
        droite(g,X[i],Y[i]-dy,X[i],Y[i]+dy);
       }
      g.setColor(Color.red);
      x=xmin;pas=(xmax-xmin)/100;
      xi=x;yi=horner(n,Z,xi);
	  while (x<xmax-pas)
	  {x+=pas;y=horner(n,Z,x);
       droite(g,xi,yi,x,y);xi=x;yi=y;
      }
    } 
    else
	 { g.drawString("Données insuffisantes",50,50);}
   }
 }
