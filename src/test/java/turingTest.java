import static org.junit.jupiter.api.Assertions.*;

import java.awt.Event;
import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class turingTest {

	/* Text that is not a number in Origine, then Enter: the default 6 is taken and the animation starts again. */
	@Test
	void textThatIsNotANumberRestartsWithTheDefault() throws Exception {
		appletviewer v = appletviewer.open("turing", new String[]{"turing"});
		turing a = (turing) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.tfor.setText("x");
				a.action(new Event(a.tfor, Event.ACTION_EVENT, "x"), "x");
				assertEquals(6, a.orig);
				assertEquals("6", a.tfor.getText());
				assertNotNull(a.runner);
			});
		} finally {
			v.close();
		}
	}
}
