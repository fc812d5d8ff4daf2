import static org.junit.jupiter.api.Assertions.*;

import java.awt.Event;
import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class antiresTest {

	/* The first curve is the one for the 0.5 that the L2/L1 field shows: Enter on it changes nothing. */
	@Test
	void startsWithTheRatioTheFieldShows() throws Exception {
		appletviewer v = appletviewer.open("antires", new String[]{"antires"});
		antires a = (antires) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				double l2 = a.L2, r2 = a.R2;
				a.action(new Event(a.text2, Event.ACTION_EVENT, "0.5"), "0.5");
				assertEquals(a.L2, l2);
				assertEquals(a.R2, r2);
			});
		} finally {
			v.close();
		}
	}
}
