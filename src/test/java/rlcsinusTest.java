import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.TextField;
import org.junit.jupiter.api.Test;

class rlcsinusTest {

	/* Enter on an R field holding text that is no number keeps R and the phasor animation running. */
	@Test
	void textThatIsNoNumberKeepsTheAnimationRunning() throws Exception {
		appletviewer v = appletviewer.open("rlcsinus", new String[]{"rlcsinus"});
		rlcsinus a = (rlcsinus) v.applet;
		try {
			TextField r = (TextField) ((Container) a.getComponent(0)).getComponent(2);   // the R field
			EventQueue.invokeAndWait(() -> {
				r.setText("abc");
				a.action(new Event(r, Event.ACTION_EVENT, "abc"), "abc");
				assertEquals(250.0, a.R);
			});
			double t = a.t;
			Thread.sleep(500);
			assertNotEquals(t, a.t);
		} finally {
			v.close();
		}
	}
}
