import static org.junit.jupiter.api.Assertions.*;

import java.awt.Event;
import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class symetrieTest {

	/* "Produit rotations" locks the Objets list during its entry; choosing an element unlocks it. */
	@Test
	void objetsIsEnabledAgainAfterLeavingTheRotationProduct() throws Exception {
		appletviewer v = appletviewer.open("symetrie", new String[]{"symetrie"});
		symetrie a = (symetrie) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.ch3.select("Produit rotations");
				a.action(new Event(a.ch3, Event.ACTION_EVENT, null), null);
				a.ch2.select("Centre");
				a.action(new Event(a.ch2, Event.ACTION_EVENT, null), null);
			});
			assertTrue(a.ch1.isEnabled());
		} finally {
			v.close();
		}
	}
}
