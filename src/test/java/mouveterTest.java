import static org.junit.jupiter.api.Assertions.*;

import java.awt.Event;
import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class mouveterTest {

	/* Enter on a latitude that is not a number resets it to 45 and the animation runs on. */
	@Test
	void latitudeThatIsNotANumberKeepsTheAnimation() throws Exception {
		appletviewer v = appletviewer.open("mouveter", new String[]{"mouveter"});
		mouveter a = (mouveter) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.tf.setText("4,5");
				a.action(new Event(a.tf, Event.ACTION_EVENT, "4,5"), "4,5");
				assertEquals("45", a.tf.getText());
				assertNotNull(a.runner);
			});
		} finally {
			v.close();
		}
	}
}
