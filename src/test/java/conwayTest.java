import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.lang.reflect.Field;
import org.junit.jupiter.api.Test;

class conwayTest {

	/* A repaint from the window system between two generations does not stop the run. */
	@Test
	void repaintBetweenGenerationsKeepsRunning() throws Exception {
		appletviewer v = appletviewer.open("conway", new String[]{"conway"});
		conway a = (conway) v.applet;
		Field runner = conway.class.getDeclaredField("runner");
		runner.setAccessible(true);
		try {
			EventQueue.invokeAndWait(() -> a.start());
			Thread.sleep(150);
			EventQueue.invokeAndWait(() -> {
				a.paint(a.getGraphics());
				a.paint(a.getGraphics());
			});
			assertNotNull(runner.get(a));
		} finally {
			v.close();
		}
	}
}
