import static org.junit.jupiter.api.Assertions.*;

import java.awt.Event;
import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class rayonzTest {

	/* An illegal shot, then Nouveau: the new board has no error. A click in the message bar is ignored. */
	@Test
	void newBoardAndMessageBar() throws Exception {
		appletviewer v = appletviewer.open("rayonz", new String[]{"rayonz"});
		rayonz a = (rayonz) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.mouseDown(new Event(a, Event.MOUSE_DOWN, null), 185, 205);
				assertTrue(a.erreur);
				a.action(new Event(a.btn, Event.ACTION_EVENT, null), null);
				assertFalse(a.erreur);
				a.mouseDown(new Event(a, Event.MOUSE_DOWN, null), 200, 440);
				assertEquals(1, a.nt);
			});
		} finally {
			v.close();
		}
	}
}
