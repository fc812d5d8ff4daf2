/**
 * The same complex arithmetic as comp, with a and b as real and imaginary parts and each operation
 * returning a new object. Here phase uses atan(b/a), so its result stays between -90 and 90
 * degrees. A zero real part is handled apart: 90 degrees when b is zero or positive, -90
 * otherwise.
 */
class complexe {
// méthode et classe pour calculs dans l'ensemble des complexes
// parties reelle et imaginaire en attributs

     double a,b;
     static final double PI=3.141592653589793;
// constructeur
     complexe(double inita,double initb){a=inita;b=initb;}
// methodes 

	static complexe quotient(complexe x, complexe y)
	{complexe q=new complexe(0,0);
	 double n2=y.a*y.a+y.b*y.b;
	 q.a=(x.a*y.a+x.b*y.b)/n2;
	 q.b=(x.b*y.a-y.b*x.a)/n2;
	  return q;}
	
	static complexe produit(complexe x, complexe y)
	{complexe p=new complexe(0,0);
	 p.a=x.a*y.a-x.b*y.b;
	 p.b=x.b*y.a+y.b*x.a;
	  return p;}

      static double norme(complexe x)
	    {return Math.sqrt(x.a*x.a+x.b*x.b);}
	  
	  static double phase(complexe x)
	    {
			double phi;
			if (x.a==0)
			  {// a=0
				if (x.b>=0) phi=PI/2;
				else phi=-PI/2;}
			else
			  {phi=Math.atan(x.b/x.a);}
			return phi*180/PI;}
	  
	static complexe somme(complexe x, complexe y)
	{complexe s=new complexe(0,0);
	 s.a=x.a+y.a;s.b=x.b+y.b;
 	 return s;}
}
