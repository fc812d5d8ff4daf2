import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.lang.reflect.Field;
import org.junit.jupiter.api.Test;

class conwayTest {

	/* A repaint from the window system between two generations does not stop the run. The thread is
	 * ended first and the last generation drawn, so that no new generation comes between the repaints;
	 * an unstarted thread then stands in the runner field for a run in progress. */
	@Test
	void repaintBetweenGenerationsKeepsRunning() throws Exception {
		appletviewer v = appletviewer.open("conway", new String[]{"conway"});
		conway a = (conway) v.applet;
		Field runner = conway.class.getDeclaredField("runner");
		runner.setAccessible(true);
		try {
			Thread t = (Thread) runner.get(a);
			EventQueue.invokeAndWait(() -> a.stop());
			t.join(2000);
			EventQueue.invokeAndWait(() -> {
				a.paint(a.getGraphics());
				try { runner.set(a, new Thread()); } catch (IllegalAccessException e) { fail(e); }
				a.paint(a.getGraphics());
				a.paint(a.getGraphics());
			});
			assertNotNull(runner.get(a));
		} finally {
			v.close();
		}
	}
}
