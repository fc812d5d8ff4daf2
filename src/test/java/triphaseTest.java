import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Event;
import java.awt.EventQueue;
import java.lang.reflect.Field;
import org.junit.jupiter.api.Test;

class triphaseTest {

	/* Pause, then "Lent": the animation stays paused while the button says "Suite". */
	@Test
	void speedChangeWhilePausedKeepsThePause() throws Exception {
		appletviewer v = appletviewer.open("triphase", new String[]{"triphase"});
		triphase a = (triphase) v.applet;
		try {
			Component[] c = a.getComponents(); // choix, Lent, Normal, Rapide, Pause, Sens
			EventQueue.invokeAndWait(() -> {
				a.action(new Event(c[4], Event.ACTION_EVENT, null), null);
				a.action(new Event(c[1], Event.ACTION_EVENT, null), null);
			});
			Field runner = triphase.class.getDeclaredField("runner");
			runner.setAccessible(true);
			assertNull(runner.get(a));
		} finally {
			v.close();
		}
	}
}
