   /**
    * Complex numbers are kept as a real part a and an imaginary part b, and each static operation
    * builds a fresh comp without changing its arguments. The quotient multiplies by the conjugate
    * of y and divides by its squared modulus, so a zero divisor gives infinite or NaN parts. prod3
    * expands (x·y)·z term by term, and phase returns atan2 in degrees, from -180 to 180.
    */
   class comp {
// méthode et classe pour calculs dans l'ensemble des complexes
// parties reelle et imaginaire en attributs

     double a,b;
     static final double PI=3.141592653589793;
// constructeur
     comp(double inita,double initb){a=inita;b=initb;}
// methodes 
     static comp somme(comp x, comp y)
	{comp s=new comp(0,0);
	  s.a=x.a+y.a;s.b=x.b+y.b;
	  return s;}

	static comp quotient(comp x, comp y)
	{comp q=new comp(0,0);
	 double n2=y.a*y.a+y.b*y.b;
	 q.a=(x.a*y.a+x.b*y.b)/n2;
	 q.b=(x.b*y.a-y.b*x.a)/n2;
	  return q;}
	
	static comp produit(comp x, comp y)
	{comp p=new comp(0,0);
	 p.a=x.a*y.a-x.b*y.b;
	 p.b=x.b*y.a+y.b*x.a;
	  return p;}


	  static comp prod3(comp x, comp y, comp z)
	{comp p=new comp(0,0);
	 p.a=x.a*y.a*z.a-x.b*y.b*z.a-x.b*y.a*z.b-y.b*x.a*z.b;
	 p.b=x.b*y.a*z.a+y.b*x.a*z.a+x.a*y.a*z.b-x.b*y.b*z.b;
	  return p;}

	  static double norme(comp x)
	    {return Math.sqrt(x.a*x.a+x.b*x.b);}

	  static double phase(comp x)
	      {return Math.atan2(x.b,x.a)*180/PI;}

	  static comp kmult(double k,comp x)
	  {comp p=new comp(0,0);
	   p.a=k*x.a;p.b=k*x.b;
	  return p;}		
   }
