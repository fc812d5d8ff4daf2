import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class mutuelleTest {

	/* In free oscillation the second derivatives, on fresh arrays as Runge_Kutta4 passes them,
	 * satisfy both coupled circuit equations: i1'' = -(i1/(L·C1) + R·i1'/L) - m·i2'' and the same
	 * for i2 with C2. */
	@Test
	void secondDerivativesSatisfyBothCoupledEquations() throws Exception {
		appletviewer v = appletviewer.open("mutuelle", new String[]{"mutuelle"});
		mutuelle a = (mutuelle) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.initdata();
				double[] Z = {2.5, 0.5, 100, -50}, DZ = new double[4];
				a.derivees(0, Z, DZ);
				double e1 = -(Z[0]/(a.L*a.C1)+Z[2]*a.R/a.L)-a.m*DZ[3];
				double e2 = -(Z[1]/(a.L*a.C2)+Z[3]*a.R/a.L)-a.m*DZ[2];
				assertEquals(e1, DZ[2], 1e-9*Math.abs(e1));
				assertEquals(e2, DZ[3], 1e-9*Math.abs(e2));
			});
		} finally {
			v.close();
		}
	}
}
