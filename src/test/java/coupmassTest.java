import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class coupmassTest {

	/* The accelerations solve (M+m)a1 + m a2 = -K x1 and m a1 + (M+m)a2 = -K x2: with the first mass
	 * displaced and the second at rest, the bar pushes the second one. */
	@Test
	void barPushesTheOtherMass() throws Exception {
		appletviewer v = appletviewer.open("coupmass", new String[]{"coupmass"});
		coupmass a = (coupmass) v.applet;
		try {
			double[] dz = new double[4];
			a.derivees(0, new double[]{0.5, 0, 0, 0}, dz);
			assertEquals(-a.K * 0.5, (a.M + a.m) * dz[2] + a.m * dz[3], 1e-9);
			assertEquals(0.0, a.m * dz[2] + (a.M + a.m) * dz[3], 1e-9);
		} finally {
			v.close();
		}
	}
}
