import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class besselTest {

	/* demobess's f, mode by mode (J0..J5, then Y0..Y3): series below 12, asymptotic from 12 on,
	   recurrence upward when x > n and series otherwise. */
	@ParameterizedTest
	@CsvSource({"0,3,-0.2600519549", "0,2.404825558,0", "0,15,-0.01422447282", "1,1,0.4400505857",
		"1,15,0.2051040386", "2,1,0.1149034849", "3,10,0.05837937931", "4,2,0.03399571980",
		"5,7.5,0.2834739052", "6,1,0.0882569642", "6,15,0.2054642960", "7,10,0.2490154242",
		"8,1,-1.650682607", "9,0.25,-328.5161957"})
	void demobessValues(int mode, double x, double v) {
		demobess d = new demobess();
		d.mode = mode;
		assertEquals(v, d.f(x), 1e-8 * Math.max(1, Math.abs(v)));
	}

	/* At 0: J0 = 1 and Jn = 0 exactly, every Y -Infinity. */
	@ParameterizedTest
	@CsvSource({"0,1", "1,0", "2,0", "5,0", "6,-Infinity", "7,-Infinity", "8,-Infinity", "9,-Infinity"})
	void atZero(int mode, double v) {
		demobess d = new demobess();
		d.mode = mode;
		assertEquals(v, d.f(0));
	}
}
