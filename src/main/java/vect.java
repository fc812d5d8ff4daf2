/**
 * Static helpers for 3D vectors: length, cross product, dot product, mixed product (dot of v1 with
 * v2×v3), sum and angle in radians. Each result is a new vect or a double, and no argument is
 * modified.
 */
class vect
{static double NORME(vect v)
{double norme;
 norme=Math.sqrt(v.x*v.x+v.y*v.y+v.z*v.z);
 return(norme);
}
static vect PV(vect v1,vect v2)
{vect pv=new vect(0.,0.,0.);
 pv.x=v1.y*v2.z-v1.z*v2.y;
 pv.y=v1.z*v2.x-v1.x*v2.z;
 pv.z=v1.x*v2.y-v1.y*v2.x;
 return(pv);
}
 static double PS(vect v1,vect v2)
 {double pr;
  pr=v1.x*v2.x+v1.y*v2.y+v1.z*v2.z;
  return(pr);
 }
  static double PM(vect v1,vect v2,vect v3)
 {double pm;
  pm=PS(v1,PV(v2,v3));
  return(pm);
 }
 static vect SOMME(vect v1,vect v2)
 {vect vs=new vect(0.,0.,0.);
  vs.x=v1.x+v2.x;
  vs.y=v1.y+v2.y;
  vs.z=v1.z+v2.z;
  return(vs);
 }
  static double ANGLE(vect v1,vect v2)
{double theta,cos;
 // A zero-length argument makes this 0/0, so the angle comes out NaN.
 cos=PS(v1,v2)/(NORME(v1)*NORME(v2));
 theta=Math.acos(cos);
 return(theta);
}
 double x,y,z;
 vect(double initx,double inity,double initz)
 {x=initx;
  y=inity;
  z=initz;
 }
}
