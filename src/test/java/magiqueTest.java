import static org.junit.jupiter.api.Assertions.*;

import java.awt.Event;
import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class magiqueTest {

	/* On the 11 grid a step H of 23 lands where H = 1 does, and a start row of 0 is taken as 1. */
	@Test
	void largeStepsAndLowStartsStayOnTheGrid() throws Exception {
		appletviewer v = appletviewer.open("magique", new String[]{"magique"});
		magique a = (magique) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.generation();
				int l = a.Sligne, c = a.Scol;
				a.tfH.setText("23");
				a.action(new Event(a.tfH, Event.ACTION_EVENT, "23"), "23");
				a.generation();
				assertEquals(l, a.Sligne);
				assertEquals(c, a.Scol);
				a.tfI.setText("0");
				a.action(new Event(a.tfI, Event.ACTION_EVENT, "0"), "0");
				assertEquals(1, a.Io);
			});
		} finally {
			v.close();
		}
	}
}
