/*
 * Opens the audio applet in its host and checks, on the event thread, that action with the first
 * panel's first checkbox and argument true returns true.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Checkbox;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Panel;
import org.junit.jupiter.api.Test;

class audioTest {

	/* "On" before any frequency was entered plays the first tone. */
	@Test
	void onBeforeAnyFrequency() throws Exception {
		appletviewer v = appletviewer.open("audio", new String[]{"audio"});
		audio a = (audio) v.applet;
		try {
			// The checkbox is found by position, so a change in the layout's order breaks this
			// cast.
			Checkbox on = (Checkbox) ((Panel) a.getComponent(0)).getComponent(0);
			EventQueue.invokeAndWait(() -> assertTrue(a.action(new Event(on, Event.ACTION_EVENT, true), true)));
		} finally {
			v.close();
		}
	}
}
