import static org.junit.jupiter.api.Assertions.*;

import java.awt.Event;
import java.time.Duration;
import org.junit.jupiter.api.Test;

class cinegazTest {

	/* One particle cannot be given a speed once the drift is removed: the count falls back to 30
	 * instead of hanging the applet. The entry is made off the event thread, so that a hang fails
	 * the test and leaves the window free to close. */
	@Test
	void oneParticleDoesNotHang() throws Exception {
		appletviewer v = appletviewer.open("cinegaz", new String[]{"cinegaz"});
		cinegaz a = (cinegaz) v.applet;
		try {
			assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
				a.txN.setText("1");
				a.action(new Event(a.txN, Event.ACTION_EVENT, "1"), "1");
			});
			assertEquals(30, a.n);
		} finally {
			v.close();
		}
	}
}
