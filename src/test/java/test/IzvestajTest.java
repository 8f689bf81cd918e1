/*
 * Captures what MainTest.main prints and checks that the report shows full points for three
 * graders and a 100 / 100 total.
 */
package test;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class IzvestajTest {

	@Test
	public void izvestajDajeSvePoene() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true));
		try {
			MainTest.main(new String[0]);
		} finally {
			// Restored in finally, even if main throws.
			System.setOut(out);
		}
		String izvestaj = b.toString();
		// The match is exact, spacing included: each name ends 16 characters after the score, for
		// example the 12 letters of MaksimumTest plus 4 spaces.
		assertTrue(izvestaj, izvestaj.contains("(25/25)    MaksimumTest - 6/6 uspesno izvrsenih testova"));
		assertTrue(izvestaj, izvestaj.contains("(20/20)  UklanjanjeTest - 7/7 uspesno izvrsenih testova"));
		assertTrue(izvestaj, izvestaj.contains("(55/55)     ProgramTest - 11/11 uspesno izvrsenih testova"));
		assertTrue(izvestaj, izvestaj.contains("UKUPNO OSVOJENO POENA:\t100 / 100"));
	}
}
