/**
 * Bessel functions of the first (J) and second (Y) kind. Below x = 12 they are summed from their
 * power series; from 12 on, from the asymptotic expansion in 1/x, which is then good to 1e-10.
 * Order n comes from the recurrence f(n+1) = 2n/x f(n) - f(n-1): upward for Y, and for J only
 * when x > n, J being summed from its series otherwise.
 */
class bessel {

	private static final double EULER = 0.5772156649015329;

	/**
	 * Series of J(n,x): sum of (-1)^k (x/2)^(2k+n) / (k! (k+n)!).
	 */
	private static double serie(int n, double x) {
		double t = 1, s, q = -x*x/4;
		for (int i = 1; i <= n; i++) t *= x/2/i;
		s = t;
		for (int k = 1; k < 100 && Math.abs(t) > 1e-17*Math.abs(s); k++) {
			t *= q/(k*(k+n));
			s += t;
		}
		return s;
	}

	/**
	 * Asymptotic expansion for order n (0 or 1): sqrt(2/(pi x)) (P cos c - Q sin c) for J, and
	 * (P sin c + Q cos c) for Y, with c = x - (n/2 + 1/4) pi.
	 */
	private static double asymp(int n, double x, boolean y) {
		double mu = 4*n*n, a = 1, p = 1, q = 0, c = x - (n/2. + 0.25)*Math.PI;
		for (int k = 1; k < 60; k++) {
			double b = a*(mu - (2*k - 1)*(2*k - 1))/(k*8*x);
			if (Math.abs(b) > Math.abs(a)) break;
			a = b;
			// a_k enters P for even k and Q for odd k, with signs alternating by pairs.
			if (k % 2 == 0) p += (k % 4 == 0) ? a : -a;
			else q += (k % 4 == 1) ? a : -a;
			if (Math.abs(a) < 1e-17) break;
		}
		double f = Math.sqrt(2/(Math.PI*x));
		if (y) return f*(p*Math.sin(c) + q*Math.cos(c));
		return f*(p*Math.cos(c) - q*Math.sin(c));
	}

	public static double j0(double x) {
		if (x < 12) return serie(0, x);
		return asymp(0, x, false);
	}

	public static double j1(double x) {
		if (x < 12) return serie(1, x);
		return asymp(1, x, false);
	}

	public static double jn(int n, double x) {
		if (x <= n) return serie(n, x);
		return monte(n, x, j0(x), j1(x));
	}

	/* Order n from orders 0 (a) and 1 (b) by the recurrence C(k+1) = 2k/x C(k) - C(k-1). */
	private static double monte(int n, double x, double a, double b) {
		if (n == 0) return a;
		for (int k = 1; k < n; k++) {
			double c = 2*k/x*b - a;
			a = b;
			b = c;
		}
		return b;
	}

	/**
	 * Y0 = 2/pi (ln(x/2) + EULER) J0 + 2/pi sum of (-1)^(k+1) H(k) (x/2)^2k / (k!)^2, with H(k) the
	 * harmonic number 1 + 1/2 + ... + 1/k. At x = 0 the log gives -Infinity.
	 */
	public static double y0(double x) {
		if (x >= 12) return asymp(0, x, true);
		double t = 1, s = 0, hk = 0, q = -x*x/4;
		for (int k = 1; k < 100; k++) {
			t *= q/(k*k);
			hk += 1./k;
			s -= hk*t;
			if (Math.abs(t) < 1e-17) break;
		}
		return 2/Math.PI*((Math.log(x/2) + EULER)*serie(0, x) + s);
	}

	/**
	 * Y1 = 2/pi (ln(x/2) + EULER) J1 - 2/(pi x) - 1/pi sum of (-1)^k (H(k) + H(k+1)) (x/2)^(2k+1)
	 * / (k! (k+1)!).
	 */
	public static double y1(double x) {
		if (x == 0) return Double.NEGATIVE_INFINITY;
		if (x >= 12) return asymp(1, x, true);
		double t = x/2, hk = 0, s = t, q = -x*x/4;
		for (int k = 1; k < 100; k++) {
			t *= q/(k*(k+1));
			hk += 1./k;
			s += (2*hk + 1./(k+1))*t;
			if (Math.abs(t) < 1e-17) break;
		}
		return 2/Math.PI*(Math.log(x/2) + EULER)*serie(1, x) - 2/(Math.PI*x) - s/Math.PI;
	}

	public static double yn(int n, double x) {
		if (x == 0) return Double.NEGATIVE_INFINITY;
		return monte(n, x, y0(x), y1(x));
	}
}
