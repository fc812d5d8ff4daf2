import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class puissanceTest {

	/* R = 12 on the DC wattmeter dissipates 48.0 W, a power text shorter than five characters. */
	@Test
	void shortPowerIsAnswered() throws Exception {
		appletviewer v = appletviewer.open("puissance", new String[]{"puissance"});
		puissance a = (puissance) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.mode = 2;
				a.R = 12;
				a.affsol = true;
				a.paint(a.getGraphics());
			});
			assertTrue(a.s.endsWith("Pr = 48.0 W"), a.s);
		} finally {
			v.close();
		}
	}

	/* On the AC wattmeter with a coil, the answer is the power R·I² that the resistance dissipates. */
	@Test
	void acPowerIsDissipatedInR() throws Exception {
		appletviewer v = appletviewer.open("puissance", new String[]{"puissance"});
		puissance a = (puissance) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.mode = 3;
				a.R = 5;
				a.L = 0.1;
				a.affsol = true;
				a.paint(a.getGraphics());
			});
			double lw = 0.1 * 100 * Math.PI, i = 25 / Math.sqrt(5.5 * 5.5 + lw * lw);
			assertEquals(5 * i * i, a.P, 1e-9);
		} finally {
			v.close();
		}
	}
}
