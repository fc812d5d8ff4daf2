import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class roulementTest {

	/* The stopwatch runs until the cylinder has rolled d2-2R along the slope, d = 640 t² sin θ. */
	@Test
	void stopwatchStopsWhenTheRunAlongTheSlopeReachesD2Less2R() throws Exception {
		appletviewer v = appletviewer.open("roulement", new String[]{"roulement"});
		roulement a = (roulement) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.stop();
				a.initdata();
				while (a.t < 2) a.animation(a.h);
			});
			assertEquals(Math.sqrt((a.d2 - 2 * a.R) / (640 * a.sin)), a.tc, 0.01);
		} finally {
			v.close();
		}
	}
}
