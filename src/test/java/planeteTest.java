import static org.junit.jupiter.api.Assertions.*;

import java.awt.Event;
import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class planeteTest {

	/* While paused, pressing Aires or dropping the blue point redraws the start but does not move on. */
	@Test
	void staysPaused() throws Exception {
		appletviewer v = appletviewer.open("planete", new String[]{"planete"});
		planete a = (planete) v.applet;
		try {
			EventQueue.invokeAndWait(() -> a.action(new Event(a.getComponent(0), Event.ACTION_EVENT, null), null));
			Thread.sleep(300);
			EventQueue.invokeAndWait(() -> a.action(new Event(a.getComponent(1), Event.ACTION_EVENT, null), null));
			Thread.sleep(500);
			EventQueue.invokeAndWait(() -> assertEquals(0, a.ct));
			EventQueue.invokeAndWait(() -> {
				a.mouseDown(new Event(a, Event.MOUSE_DOWN, null), a.xs, a.ys);
				a.mouseUp(new Event(a, Event.MOUSE_UP, null), a.xs + 10, a.ys);
			});
			// Without this wait the check would pass even if the drag had restarted the animation.
			Thread.sleep(500);
			EventQueue.invokeAndWait(() -> assertEquals(0, a.ct));
		} finally {
			v.close();
		}
	}
}
