import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class filtrelcTest {

	/* C // R is R/(1 + jωRC): 1 kΩ // 1 µF at ω = 1000 gives 500 - 500j.
	 * C + L is j(ωL - 1/(ωC)): 1 H + 1 µF at ω = 2000 gives 1500j. */
	@Test
	void capacitorImpedances() throws Exception {
		appletviewer v = appletviewer.open("filtrelc", new String[]{"filtrelc"});
		filtrelc a = (filtrelc) v.applet;
		try {
			a.type[0] = 3;
			a.impedances(1000);
			assertEquals(-500, a.z[0].b, 1e-9);
			a.type[0] = 4;
			a.impedances(2000);
			assertEquals(1500, a.z[0].b, 1e-9);
		} finally {
			v.close();
		}
	}
}
