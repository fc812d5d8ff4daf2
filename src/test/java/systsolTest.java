import static org.junit.jupiter.api.Assertions.*;

import java.awt.Event;
import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class systsolTest {

	/* A click pauses: later repaints (the click's own, a window expose) leave time and planets where they are. */
	@Test
	void pausedRepaintsDoNotMoveThePlanets() throws Exception {
		appletviewer v = appletviewer.open("systsol", new String[]{"systsol"});
		systsol a = (systsol) v.applet;
		try {
			Thread.sleep(500);
			EventQueue.invokeAndWait(() -> {
				a.mouseDown(new Event(a, Event.MOUSE_DOWN, null), 100, 100);
				a.mouseUp(new Event(a, Event.MOUSE_UP, null), 100, 100);
				a.paint(a.getGraphics());
				double t = a.t, phi = a.Phi[2];
				a.paint(a.getGraphics());
				a.paint(a.getGraphics());
				assertEquals(t, a.t);
				assertEquals(phi, a.Phi[2]);
			});
		} finally {
			v.close();
		}
	}
}
