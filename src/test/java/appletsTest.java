import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/* Every applet of applets.txt, started by the host stand-in as java -jar does: init, start, a second
 * of running, a click inside it, stop and destroy, with no exception anywhere (ThreadDeath aside). */
class appletsTest {
	static List<Throwable> thrown = Collections.synchronizedList(new ArrayList<>());

	@BeforeAll
	static void catchAll() {
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			if (!(e instanceof ThreadDeath)) thrown.add(e);
		});
	}

	static Set<String> names() throws Exception {
		return appletviewer.table().keySet();
	}

	@ParameterizedTest(name = "{0}")
	@MethodSource("names")
	void runs(String name) throws Exception {
		appletviewer v = appletviewer.open(name, new String[] {name});
		try {
			Thread.sleep(1000);
			Point p = v.applet.getLocationOnScreen();
			Robot r = new Robot();
			r.mouseMove(p.x + v.applet.getWidth() / 2, p.y + v.applet.getHeight() / 2);
			r.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			r.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			Thread.sleep(300);
		} finally {
			EventQueue.invokeAndWait(v::close);
		}
		List<Throwable> seen = new ArrayList<>(thrown);
		thrown.clear();
		seen.forEach(Throwable::printStackTrace);
		assertEquals(List.of(), seen);
	}
}
