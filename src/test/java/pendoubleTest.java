import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class pendoubleTest {

	/* The accelerations given to a step, on fresh arrays as Runge_Kutta4 passes them, satisfy both
	 * coupled equations: θ1'' = -K1·θ1 - H·θ2'' - f·θ1' and θ2'' = -K2·θ2 - A·θ1'' - f·θ2'. */
	@Test
	void accelerationsSatisfyBothCoupledEquations() throws Exception {
		appletviewer v = appletviewer.open("pendouble", new String[]{"pendouble"});
		pendouble a = (pendouble) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				double[] Z = {0.15, 0.05, 0.1, -0.2}, DZ = new double[4];
				a.derivees(0, Z, DZ);
				assertEquals(-a.K1*Z[0]-a.H*DZ[3]-a.f*Z[2], DZ[2], 1e-12);
				assertEquals(-a.K2*Z[1]-a.A*DZ[2]-a.f*Z[3], DZ[3], 1e-12);
			});
		} finally {
			v.close();
		}
	}
}
