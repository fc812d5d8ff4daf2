/**
 * A 3-D transform: X = x*xx + y*xy + z*xz + xo, and the same for Y and Z.
 * X and Y are screen pixels, Z the depth (larger is farther). Each of xrot, yrot, scale,
 * translate and mult is applied after the transform already held.
 */
class matrot
{
	float xx,xy,xz,xo;
	float yx,yy,yz,yo;
	float zx,zy,zz,zo;

	matrot()
	{unit();
	}

	void unit()
	{xx=1;xy=0;xz=0;xo=0;
	 yx=0;yy=1;yz=0;yo=0;
	 zx=0;zy=0;zz=1;zo=0;
	}

	void scale(float f)
	{xx*=f;xy*=f;xz*=f;xo*=f;
	 yx*=f;yy*=f;yz*=f;yo*=f;
	 zx*=f;zy*=f;zz*=f;zo*=f;
	}

	void translate(float x,float y,float z)
	{xo+=x;yo+=y;zo+=z;
	}

	// y' = y cos t + z sin t, z' = z cos t - y sin t
	void xrot(double deg)
	{double t=deg*Math.PI/180;
	 float c=(float)Math.cos(t),s=(float)Math.sin(t);
	 float nyx=yx*c+zx*s,nyy=yy*c+zy*s,nyz=yz*c+zz*s,nyo=yo*c+zo*s;
	 zx=zx*c-yx*s;zy=zy*c-yy*s;zz=zz*c-yz*s;zo=zo*c-yo*s;
	 yx=nyx;yy=nyy;yz=nyz;yo=nyo;
	}

	// x' = x cos t + z sin t, z' = z cos t - x sin t
	void yrot(double deg)
	{double t=deg*Math.PI/180;
	 float c=(float)Math.cos(t),s=(float)Math.sin(t);
	 float nxx=xx*c+zx*s,nxy=xy*c+zy*s,nxz=xz*c+zz*s,nxo=xo*c+zo*s;
	 zx=zx*c-xx*s;zy=zy*c-xy*s;zz=zz*c-xz*s;zo=zo*c-xo*s;
	 xx=nxx;xy=nxy;xz=nxz;xo=nxo;
	}

	// this becomes r applied after this
	void mult(matrot r)
	{float nxx=r.xx*xx+r.xy*yx+r.xz*zx,
	       nxy=r.xx*xy+r.xy*yy+r.xz*zy,
	       nxz=r.xx*xz+r.xy*yz+r.xz*zz,
	       nxo=r.xx*xo+r.xy*yo+r.xz*zo+r.xo;
	 float nyx=r.yx*xx+r.yy*yx+r.yz*zx,
	       nyy=r.yx*xy+r.yy*yy+r.yz*zy,
	       nyz=r.yx*xz+r.yy*yz+r.yz*zz,
	       nyo=r.yx*xo+r.yy*yo+r.yz*zo+r.yo;
	 float nzx=r.zx*xx+r.zy*yx+r.zz*zx,
	       nzy=r.zx*xy+r.zy*yy+r.zz*zy,
	       nzz=r.zx*xz+r.zy*yz+r.zz*zz,
	       nzo=r.zx*xo+r.zy*yo+r.zz*zo+r.zo;
	 xx=nxx;xy=nxy;xz=nxz;xo=nxo;
	 yx=nyx;yy=nyy;yz=nyz;yo=nyo;
	 zx=nzx;zy=nzy;zz=nzz;zo=nzo;
	}

	void transform(float[] x,float[] y,float[] z,int[] tx,int[] ty,int[] tz,int n)
	{for(int i=0;i<n;i++)
	 {tx[i]=(int)(x[i]*xx+y[i]*xy+z[i]*xz+xo);
	  ty[i]=(int)(x[i]*yx+y[i]*yy+z[i]*yz+yo);
	  tz[i]=(int)(x[i]*zx+y[i]*zy+z[i]*zz+zo);
	 }
	}

	// t[2] (the depth) is written only when t has room for it
	void transform(float[] v,int[] t)
	{t[0]=(int)(v[0]*xx+v[1]*xy+v[2]*xz+xo);
	 t[1]=(int)(v[0]*yx+v[1]*yy+v[2]*yz+yo);
	 if(t.length>2) t[2]=(int)(v[0]*zx+v[1]*zy+v[2]*zz+zo);
	}

	void transform(noeud p,int[] t)
	{transform(new float[]{p.x,p.y,p.z},t);
	}

	// in place, on a[1]..a[n]
	void transform(atome[] a,int n)
	{float x,y,z;
	 for(int i=1;i<=n;i++)
	 {x=a[i].x;y=a[i].y;z=a[i].z;
	  a[i].x=x*xx+y*xy+z*xz+xo;
	  a[i].y=x*yx+y*yy+z*yz+yo;
	  a[i].z=x*zx+y*zy+z*zz+zo;
	 }
	}
}
