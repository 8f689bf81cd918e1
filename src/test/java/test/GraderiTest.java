package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

public class GraderiTest {

	// The suite and the three graders outside it, as JUnitCore runs them.
	@Test
	public void graderiProlazeCeli() {
		Result r = JUnitCore.runClasses(MainTest.class, StekTest.class, DodavanjeTest.class, SabiranjeTest.class);
		assertTrue(r.getFailures().toString(), r.wasSuccessful());
		// Adding or removing a test in any of these four classes changes this total.
		assertEquals(24 + 9 + 4 + 6, r.getRunCount());
	}
}
