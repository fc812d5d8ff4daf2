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

	/* "An + centre" with axis 2: the operation is a mirror, so there are two distinct images, not four. */
	@Test
	void axisTwoWithCentreGivesTwoImages() throws Exception {
		appletviewer v = appletviewer.open("symetrie", new String[]{"symetrie"});
		symetrie a = (symetrie) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.ch3.select("An + centre");
				a.action(new Event(a.ch3, Event.ACTION_EVENT, null), null);
				a.tf[0].setText("2");
				a.action(new Event(a.tf[0], Event.ACTION_EVENT, "2"), "2");
			});
			assertEquals(2, a.Nimage);
		} finally {
			v.close();
		}
	}
}
