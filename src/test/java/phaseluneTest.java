import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class phaseluneTest {

	/* Two and a half orbits on, the moon is full again: thetaL is π. */
	@Test
	void angleStaysWithinOneTurn() throws Exception {
		appletviewer v = appletviewer.open("phaselune", new String[]{"phaselune"});
		phaselune a = (phaselune) v.applet;
		try {
			double[] theta = new double[1];
			a.stop();
			EventQueue.invokeAndWait(() -> {
				a.t = 2.5 * a.ML - 0.05;
				a.paint(a.getGraphics());
				theta[0] = a.thetaL;
			});
			assertEquals(Math.PI, theta[0], 1e-9);
		} finally {
			v.close();
		}
	}
}
