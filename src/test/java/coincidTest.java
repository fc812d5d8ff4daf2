/*
 * Sends coincid's action handler two "-" button events on the event thread and checks the label's
 * text afterward.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Event;
import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class coincidTest {

	/* Two clicks on "-" from 0.95 show 0.93. */
	@Test
	void twoStepsDownShowTheRightRatio() throws Exception {
		appletviewer v = appletviewer.open("coincid", new String[]{"coincid"});
		coincid a = (coincid) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.action(new Event(a.bt2, Event.ACTION_EVENT, "-"), "-");
				a.action(new Event(a.bt2, Event.ACTION_EVENT, "-"), "-");
				// The text is compared whole, so 0.93 must come out with two decimals and nothing
				// more.
				assertEquals("Tx/T = 0.93", a.lb0.getText());
			});
		} finally {
			v.close();
		}
	}
}
