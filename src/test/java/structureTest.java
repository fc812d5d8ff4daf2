import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.event.ItemEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class structureTest {

	/* Picks crystal n in the Choice, as a user does: structure reads data1/<n in lower case>.txt. */
	static structure choose(appletviewer v, String n) throws Exception {
		structure s = (structure) v.applet;
		EventQueue.invokeAndWait(() -> {
			s.chfile.select(n);
			s.itemStateChanged(new ItemEvent(s.chfile, ItemEvent.ITEM_STATE_CHANGED, n, ItemEvent.SELECTED));
		});
		return s;
	}

	/* Every crystal of the Choice has its file, and it reads without a load or a data error. */
	@Test
	void everyCrystalLoads() throws Exception {
		appletviewer v = appletviewer.open("structure", new String[]{"structure"});
		try {
			for (String n : ((structure) v.applet).data) {
				structure s = choose(v, n);
				assertFalse(s.errfile || s.errdata, n);
			}
		} finally {
			v.close();
		}
	}

	/* Atoms shown in the unit cell, and the bond length that Distances gives for two of them. */
	@ParameterizedTest
	@CsvSource({"NaCl,27,22,13,2.820", "Diamant,18,12,13,1.544", "Graphite,10,7,6,1.422"})
	void countAndBond(String n, int count, int i, int j, float d) throws Exception {
		appletviewer v = appletviewer.open("structure", new String[]{"structure"});
		try {
			structure s = choose(v, n);
			assertEquals(count, s.Nf);
			assertEquals(d, s.dis(i, j), 0.001f);
		} finally {
			v.close();
		}
	}
}
