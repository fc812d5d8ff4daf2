import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class torsionTest {

	/* 30°, damping 0.3, C/I = 10, reset after 10 steps: 20 steps of 0.05 s later the angle is that of the damped oscillator at t = 1 s. */
	@Test
	void swingAfterAResetFollowsTheDampedOscillator() throws Exception {
		appletviewer v = appletviewer.open("torsion", new String[]{"torsion"});
		torsion a = (torsion) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				Graphics g = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB).getGraphics();
				a.stop();
				for (int i = 0; i < 10; i++) a.paint(g);
				a.initpendule();
				a.stop();
				for (int i = 0; i < 20; i++) a.paint(g);
				double wd = Math.sqrt(10 - 0.15 * 0.15);
				double exact = Math.PI / 6 * Math.exp(-0.15) * (Math.cos(wd) + 0.15 / wd * Math.sin(wd));
				assertEquals(1.0, a.t, 1e-9);
				assertEquals(exact, a.thet0, 1e-4);
			});
		} finally {
			v.close();
		}
	}
}
