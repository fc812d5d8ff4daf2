/*
 * Solves a linear system A x = b of dimension 2 to 8, with A and b entered in an applet and held
 * in the shared arrays a and b. The Choice picks what paint does: sequential entry (saisie),
 * click-to-edit (edition), Gaussian elimination with complete pivoting (pivot through PivGaus), or
 * Gauss-Jordan inversion that also prints the inverse. Text-field events store the parsed value in
 * t and set data, and the next paint writes it into the matrix. So action and paint communicate
 * only through these fields. Selecting entry mode or changing the dimension clears the matrix
 * through raz.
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

public class syslin extends Applet {
private FlowLayout fl = new FlowLayout(FlowLayout.CENTER, 5,3);
private Choice	choix = new Choice();
public TextField tf1 = new TextField("3", 3);
public TextField tf2 = new TextField("", 7);
public Label    lb1 = new Label("Dimension", Label.RIGHT);
public Label    lb2 = new Label("a11 =", Label.RIGHT);
Font   font=new Font("Courier", Font.PLAIN, 12);

boolean data, singul, mouse;
String s;
double eps=1.0e-10,t;
/**
 * n is the fixed array capacity; N is the active dimension, which action keeps within 2..8. l and
 * k are the entry cursor, and ie and je the clicked cell.
 */
int n=8,N=3,index,l,k,ie,je;
double a[][]=new double[n][n], x[]=new double[n],b[]=new double[n];

// méthode du pivot de Gauss /////////

void PivGaus(int n,double a[][],double[]b,double x[], double eps){

// Works on the copies c and bb, so a and b are left unchanged. At step k the largest absolute
// entry of the remaining submatrix becomes the pivot, and its row and column are recorded in lp[k]
// and kp[k].
int k,i,j,kp[]=new int[n],lp[]=new int[n],k0,l0;
double p0,c[][]=new double[n][n],t0,bb[]=new double[n];

singul=false;
for(i=0;i<n;i++){	  // matrices de travail
bb[i]=b[i];
for(j=0;j<n;j++){ c[i][j]=a[i][j]; }}

for(k=0;(singul!=true)&(k<n-1);k++){
p0=c[k][k]; l0=k; k0=k;	// recherche de pivot de colone k
for(i=k;i<n;i++){for(j=k;j<n;j++){
   if (Math.abs(c[i][j])>Math.abs(p0)){p0=c[i][j];l0=i;k0=j;}}}
lp[k]=l0; kp[k]=k0;	// mémo des permutations
if (Math.abs(p0)<eps){singul=true;}else{
// For example, with a={{1,2},{3,4}} the pivot is 4 at (1,1); both swaps give {{4,3},{2,1}}, the
// multiplier 0.5 goes into c[1][0], and c[1][1] becomes 1-0.5*3=-0.5.
if (l0!=k){for(j=k;j<n;j++){t0=c[k][j];c[k][j]=c[l0][j];c[l0][j]=t0;}}
if (k0!=k){for(i=0;i<n;i++){t0=c[i][k];c[i][k]=c[i][k0];c[i][k0]=t0;}}

// Multipliers are kept in place below the diagonal, and the upper part becomes the triangular
// factor.
for(i=k+1;i<n;i++){c[i][k]=c[i][k]/p0;
for(j=k+1;j<n;j++){c[i][j]=c[i][j]-c[i][k]*c[k][j];}}}}

// The loop ends before the last diagonal entry, so that entry is tested here.
if ((singul!=true)&(Math.abs(c[n-1][n-1])<eps)){singul=true;return;} 

//	calcul des solutions
for(k=0;k<n-1;k++){l0=lp[k];if (l0!=k){t0=bb[k];bb[k]=bb[l0];bb[l0]=t0;}
                   for(i=k+1;i<n;i++){bb[i]=bb[i]-c[i][k]*bb[k];}}
x[n-1]=bb[n-1]/c[n-1][n-1];
for(i=n-2;i>-1;i--){t0=0.0;for(j=i+1;j<n;j++){t0=t0+c[i][j]*x[j];}
                    x[i]=(bb[i]-t0)/c[i][i];}
// The column swaps permuted the unknowns, so they are undone in reverse order.
for(k=n-2;k>-1;k--){k0=kp[k]; if (k0!=k){t0=x[k];x[k]=x[k0];x[k0]=t0;}} 
}

// Méthode d'inversion de Gauss ////////////////////

public void inversion(Graphics g,int n,double a[][],double b[]){

// Gauss-Jordan inversion in place on y with row pivoting: each pivot row is scaled, then its
// column is eliminated from every other row.
double t0,y[][]=new double[n][n],bb[]=new double[n],x[]=new double[n];
int pv[]=new int[n];

singul=false;
for(int i=0;i<n;i++){	  // matrices de travail
bb[i]=b[i];
for(int j=0;j<n;j++){ y[i][j]=a[i][j];}}

for(int i=0;i<n;i++){
int p=i; for(int k=i+1;k<n;k++){if (Math.abs(y[k][i])>Math.abs(y[p][i])){p=k;}}
pv[i]=p; if (p!=i){for(int j=0;j<n;j++){t0=y[i][j];y[i][j]=y[p][j];y[p][j]=t0;}}
// Setting 1 before dividing leaves 1/pivot on the diagonal, which is the inverse's entry there.
t0=y[i][i]; y[i][i]=1.0;
for(int j=0;j<n;j++){y[i][j]=y[i][j]/t0;}

for(int k=0;k<n;k++){if (k!=i){t0=y[k][i]; y[k][i]=0.0;
                               for(int j=0;j<n;j++){y[k][j]=y[k][j]-y[i][j]*t0;}}
}}
// Row swaps made during elimination become column swaps of the inverse, undone from the last step
// back.
for(int i=n-1;i>=0;i--){if (pv[i]!=i){for(int k=0;k<n;k++){t0=y[k][i];y[k][i]=y[k][pv[i]];y[k][pv[i]]=t0;}}}
for(int i=0;i<n;i++){x[i]=0.0; for(int j=0;j<n;j++){x[i]=x[i]+y[i][j]*bb[j];}}

g.drawString("Solution et matrice inverse",200,50);

// A zero pivot produces infinite or NaN values; only x[0] is tested to choose the singular
// message.
if (Double.isNaN(x[0])==false)
{for(int i=0;i<n;i++){
g.drawString("X" + i +" = " + format(x[i],10),10,80+20*i);
  for(int j=0;j<n;j++){g.drawString(format(y[i][j],10),120+90*j,80+20*i);}}}
else {g.drawString("Matrice singulière",50,100);}
}

public void edition(Graphics g){

  tf2.enable(); lb2.show();
  if (data){
  // Grid column N stands for b.
  if (je==N){b[ie]=t;}else{a[ie][je]=t;}

  tf2.setText("");
  data=false;}

  for(int i=0;i<N;i++){
  // Column j is drawn at x=20+90j and row i at baseline 60+20i, the layout that mouseDown inverts.
  for(int j=0;j<N;j++){g.drawString(format(a[i][j],10),20+90*j,60+20*i);}
  g.drawString(format(b[i],10),20+90*N,60+20*i);}

  if (mouse){if (je==N){lb2.setText("b"+(ie+1)+" ="); tf2.setText(""+b[ie]);}
             else{lb2.setText("a"+(ie+1)+(je+1)+ " ="); tf2.setText(""+a[ie][je]);}}
  mouse =false;
}

public String format(double r, int n){
String s;

s = Double.toString(r);
   // Keeps the exponent when cutting to n characters: 1.2345678901234E-5 (18 chars, E at index 15)
   // with n=10 becomes 1.23456E-5.
   if (s.length()>n){int e=s.indexOf('E');
      if (e>0){s=s.substring(0,Math.max(1,n-(s.length()-e)))+s.substring(e);}else{s=s.substring(0,n);}}
   return s;
}

public void saisie(Graphics g){

if(data){
// Values arrive row by row, for N=2 in the order a11, a12, b1, a21, a22, b2; after the last b the
// field is disabled.
if (k<N) {a[l][k]=t; k++;
          if(k!=N){lb2.setText("a"+(l+1)+(k+1)+" =");}else{lb2.setText("b"+(l+1)+" =");}
         }else{b[l]=t;l++; k=0;
              if(l<N){lb2.setText("a"+(l+1)+"1 =");}else{tf2.disable(); lb2.hide();}}

tf2.setText("");
data=false;}

for(int i=0;i<N;i++){
for(int j=0;j<N;j++){g.drawString(format(a[i][j],10),20+90*j,60+20*i);}
g.drawString(format(b[i],10),20+90*N,60+20*i);}
}

public void paint(Graphics g){

int y=35;

g.setColor(Color.white); g.drawLine(1 , y+1, 640, y+1);
g.setColor(Color.gray);  g.drawLine(1 , y, 640, y);
g.setColor(Color.black);

switch (index){
  case 0:{// saisie
 saisie(g); break;}

 case 1:{//Edition

  edition(g); break;}

 case 2:{// pivot de Gauss
 pivot(g); break;}

 case 3:{// inversion de Gauss
 inversion(g,N,a,b); break;}
}
showStatus("P. M. Durand 11-1999");
}

public void raz(){

     lb2.setText("a11 =");
     l=0;k=0; data=false;
     tf2.enable(); lb2.show();
     // Only the first N rows and columns are zeroed.
     for(int i=0;i<N;i++){       // remise à 0
     b[i]=0.0;
     for(int j=0;j<N;j++){a[i][j]=0.0;}}
}

public void pivot(Graphics g){

PivGaus(N,a,b,x,eps);
if (singul==false){
  g.drawString("Solution du système",200,50);
  for(int i=0;i<N;i++){
  g.drawString("X"+i+" =",50,80+20*i);
  g.drawString(format(x[i],8),80,80+20*i);}
    }else{g.drawString("Matrice singulière",50,100);}
}


public boolean action(Event evt,Object obj){

            if (evt.target == choix){
            index=choix.getSelectedIndex();
            if (index==0){raz();}
            repaint();
            return true;}

            if (evt.target.equals(tf1)){
            // parseInt throws on non-numeric text; the clamp matches the capacity of 8.
            N=Integer.parseInt(tf1.getText());
            if (N<2){tf1.setText("2");N=2;}
            if (N>8){tf1.setText("8");N=8;}
            raz();
            repaint();
            return true;}

            if (evt.target.equals(tf2)){
             t=(Double.valueOf(tf2.getText())).doubleValue();
            data= true;
            repaint();
            return true;}

            return super.action(evt,obj);
}

public boolean mouseDown(Event evt, int x, int y){

        // Click (200,95) gives column 2, row 2, that is a[2][2]; jj==N selects b[ii].
        int jj=(x-20)/90, ii=(y-50)/20;

        if ((jj>=0)&(jj<=N)&(ii>=0)&(ii<N)){je=jj; ie=ii; mouse=true;}
        repaint();
        return true;
}

public void init(){   
        resize(640,250);
        setFont(font);
        setBackground(Color.lightGray);
        setBackground(Color.lightGray);
        setLayout(fl);
        choix.addItem("Saisie");
        choix.addItem("Edition");
	    choix.addItem("Pivot de Gauss"); 
        choix.addItem("Inversion");
	    add(choix);
        add(lb1);
        add(tf1);
        add(lb2);
        add(tf2);
}
}
