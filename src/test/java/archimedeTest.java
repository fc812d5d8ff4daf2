import static org.junit.jupiter.api.Assertions.*;

import java.awt.Event;
import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class archimedeTest {

	/* "Nouveau" in setup b balances the beam at the new draw's m2. */
	@Test
	void nouveauTakesTheBalancingMassOfTheSetup() throws Exception {
		appletviewer v = appletviewer.open("archimede", new String[]{"archimede"});
		archimede a = (archimede) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.action(new Event(a.b2, Event.ACTION_EVENT, null), null);
				a.action(new Event(a.bt1, Event.ACTION_EVENT, null), null);
			});
			assertEquals(a.m2, a.m0);
		} finally {
			v.close();
		}
	}
}
