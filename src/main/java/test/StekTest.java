/*
 * Grades a bounded integer stack through reflection and publishes the reflected handles that the
 * other test classes read from here: dodaj, ukloni, toString and constructor. The static
 * initializer finds the int constructor and the three methods, and gives 3 + 4 + 4 + 4 = 15
 * structural points for those that exist. Before each test a capacity-3 stack is built. The tests
 * push with dodaj and check toString output or the values ukloni returns, including after the
 * capacity is exceeded.
 */
package test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import masina.Stek;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

public class StekTest {

	    @Rule
		public TestName testName = new TestName();

		private int testPoints;
		private boolean constructorFailed;

		public static int NUM = 0;
		public static int PASSED = 0;
		public static int PTS = 0;
		public static int PTS_SUM = 0;
		/**
		 * 60 is the 15 structural points plus nine tests worth 5 points each.
		 */
		public static int PTS_MAX = 60;

		public static Method dodaj;
		public static Method ukloni;
		/**
		 * A Method field named toString, so calls such as toString.invoke(stek) use this handle on
		 * Stek, not the test class's own toString.
		 */
		public static Method toString;
		public static Constructor<?> constructor;

	    private Stek stek;

	    static {
	        Class<?> c = Stek.class;
	        Class<?> ct = StekTest.class;

	        // Added unconditionally, so any member not found shows as a gap between PTS and
	        // PTS_SUM.
	        PTS_SUM += 15;
	        constructor = TestHelper.findContructorBySignature(c, int.class);
	        dodaj = TestHelper.findMethodByName(c, "dodaj", int.class);
	        ukloni = TestHelper.findMethodByName(c, "ukloni");
	        toString = TestHelper.findMethodByName(c, "toString");

	        if (constructor != null) PTS += 3;
	        if (dodaj != null) PTS += 4;
	        if (ukloni != null) PTS += 4;
	        if (toString != null) PTS += 4;

	        TestHelper.checkMethods(c, ct);
	    }

	   	@Before
		public void before() throws Throwable {
			Method test = this.getClass().getMethod(testName.getMethodName());
			testPoints = test.getAnnotation(Points.class).points();
			// Counted before the test body runs, so a failed test still raises PTS_SUM and NUM.
			PTS_SUM += testPoints;
			NUM++;
			constructorFailed = false;
			TestHelper.createThread(() -> {
				try {
					// Capacity 3, which the overfill tests rely on when they push a fourth value.
					stek = (Stek)constructor.newInstance(3);
				} catch (Throwable e) {
					constructorFailed = true;
				}
			});
			if (constructorFailed) {
				Assert.fail();
			}
		}
		    @Test(timeout=1500)
		 	@Points(points = 5)
		    public void testKreiranje() {
		        try {
		            Assert.assertNotNull(stek);
		        } catch (Throwable e) {
		            Assert.fail();
		        }
		        PASSED++;
		 		PTS += testPoints;
		 	 }
		 	 @Test(timeout=1500)
		 	@Points(points = 5)
		    public void testIspisPraznogSteka() {
		        try {
		            // An empty stack must print as [] with nothing between the brackets.
		            Assert.assertTrue(TestHelper.checkRegex(toString.invoke(stek).toString(), "\\[\\]"));
		        } catch (Throwable e) {
		            Assert.fail();
		        }
		        PASSED++;
		 		PTS += testPoints;
		 	 }
		 	 @Test(timeout=1500)
		 	@Points(points = 5)
		    public void testIspisStekaSaJednimElementom() {
		        try {
		            dodaj.invoke(stek, 1);
		            Assert.assertTrue(TestHelper.checkRegex(toString.invoke(stek).toString(), "\\[1\\]"));
		        } catch (Throwable e) {
		            Assert.fail();
		        }
		        PASSED++;
		 		PTS += testPoints;
		 	 }
		 	 @Test(timeout=1500)
		 	@Points(points = 5)
		    public void testIspisStekaSaViseElemenata() {
		        try {
		            dodaj.invoke(stek, 1);
		            dodaj.invoke(stek, 2);
		            // Elements must print bottom to top, so pushes of 1, 2 and 3 give [1,2,3].
		            dodaj.invoke(stek ,3);
		            Assert.assertTrue(TestHelper.checkRegex(toString.invoke(stek).toString(), "\\[1,2,3\\]"));
		        } catch (Throwable e) {
		            Assert.fail();
		        }
		        PASSED++;
		 		PTS += testPoints;
		 	 }
		 	 @Test(timeout=1500)
		 	@Points(points = 5)
		    public void testIspisStekaNakonUklanjanja() {
		        try {
		            dodaj.invoke(stek, 1);
		            dodaj.invoke(stek, 2);
		            // ukloni removes the most recent value, 2, leaving [1].
		            ukloni.invoke(stek);
		            Assert.assertTrue(TestHelper.checkRegex(toString.invoke(stek).toString(), "\\[1\\]"));
		        } catch (Throwable e) {
		            Assert.fail();
		        }
		        PASSED++;
		 		PTS += testPoints;
		 	 }
		 	 @Test(timeout=1500)
		 	@Points(points = 5)
		    public void testIspisNakonPrepunjavanjaSteka() {
		        try {
		            dodaj.invoke(stek, 1);
		            dodaj.invoke(stek, 2);
		            dodaj.invoke(stek, 3);
		            // The fourth push exceeds capacity 3; the test expects it to be dropped
		            // without an exception, because any Throwable would fail the test, leaving
		            // [1,2,3].
		            dodaj.invoke(stek, 4);
		            Assert.assertTrue(TestHelper.checkRegex(toString.invoke(stek).toString(), "\\[1,2,3\\]"));
		        } catch (Throwable e) {
		            Assert.fail();
		        }
		        PASSED++;
		 		PTS += testPoints;
		 	 }
		 	 @Test(timeout=1500)
		 	@Points(points = 5)
		    public void testUklanjanjeJednogElementa() {
		        try {
		            dodaj.invoke(stek, 1);
		            Assert.assertEquals(ukloni.invoke(stek), 1);
		        } catch (Throwable e) {
		            Assert.fail();
		        }
		        PASSED++;
		 		PTS += testPoints;
		 	 }
		 	 @Test(timeout=1500)
		 	@Points(points = 5)
		    public void testUklanjanjeViseElemenata() {
		        try {
		            dodaj.invoke(stek,1);
		            dodaj.invoke(stek,2);
		            dodaj.invoke(stek,3);
		            // Values come back in the reverse order of pushing: 3, then 2, then 1.
		            Assert.assertEquals(ukloni.invoke(stek), 3);
		            Assert.assertEquals(ukloni.invoke(stek),2);
		            Assert.assertEquals(ukloni.invoke(stek), 1);
		        } catch (Throwable e) {
		            Assert.fail();
		        }
		        PASSED++;
		 		PTS += testPoints;
		 	 }
		 	 @Test(timeout=1500)
		 	@Points(points = 5)
		    public void testUklanjanjeNakonPrepunjavanjaSteka() {
		        try {
		            dodaj.invoke(stek,1);
		            dodaj.invoke(stek,2);
		            dodaj.invoke(stek, 3);
		            dodaj.invoke(stek, 4);
		            // The rejected 4 never reached the top, so ukloni returns 3.
		            Assert.assertEquals(ukloni.invoke(stek),3);
		        } catch (Throwable e) {
		            Assert.fail();
		        }
		        PASSED++;
		 		PTS += testPoints;
		 	 }



}
