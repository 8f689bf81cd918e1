/*
 * Grades an addition operation on a stack through reflection. The static initializer looks up
 * Sabiranje's izvrsi(Stek) method and its no-argument constructor, and awards 2 structural points
 * if izvrsi exists. Before each test, before() adds the test's @Points value to the running totals
 * and builds a fresh capacity-3 Stek and a Sabiranje inside TestHelper.createThread, setting
 * constructorFailed if either construction throws. Each test pushes values with StekTest's
 * reflected dodaj, applies izvrsi, and checks the result through StekTest's reflected toString or
 * ukloni. A test adds its points to PTS and bumps PASSED only when it reaches its last lines
 * without any Throwable.
 */
package test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import masina.Operacija;
import masina.Sabiranje;
import masina.Stek;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

public class SabiranjeTest {

    @Rule
	public TestName testName = new TestName();

	private int testPoints;
	/**
	 * Set inside the lambda passed to TestHelper.createThread when building the stack or the
	 * operation throws; before() resets it to false ahead of each construction.
	 */
	private boolean constructorFailed;

	/**
	 * These counters are static, so they accumulate over the whole run even though JUnit 4 creates
	 * a new instance for each test method: NUM counts tests started, PASSED counts tests that
	 * reached their end, PTS counts points earned and PTS_SUM counts points that could have been
	 * earned so far.
	 */
	public static int NUM = 0;
	public static int PASSED = 0;
	public static int PTS = 0;
	public static int PTS_SUM = 0;
	/**
	 * This is the fixed maximum for the class. PTS_SUM grows as tests run: 2 structural points
	 * here plus 3+4+4+4+4+4 from the tests gives 25, which matches this value.
	 */
	public static int PTS_MAX = 25;

	/**
	 * Reflected handles shared by every test; izvrsi stays null when no izvrsi(Stek) method is
	 * found, and a null constructor makes newInstance in before() throw a NullPointerException,
	 * which sets constructorFailed.
	 */
	public static Method izvrsi;
	public static Constructor<?> constructor;

    /**
     * Rebuilt by before() for each test instance.
     */
    private Stek stek;
    private Operacija sabiranje_1;

                                                static {

                                                	    // Runs once when the class loads, before any test;
                                                	    // the 2 points go into PTS_SUM unconditionally but
                                                	    // into PTS only if izvrsi was found, so a missing
                                                	    // method shows up as a 2-point gap.
                                                	    Class<?> c = Sabiranje.class;
                                                	    Class<?> ct = SabiranjeTest.class;

                                                	    PTS_SUM += 2;
                                                	    izvrsi = TestHelper.findMethodByName(c, "izvrsi", Stek.class);
                                                	    constructor = TestHelper.findContructorBySignature(c);

                                                	    if (izvrsi != null) PTS += 2;

                                                        TestHelper.checkMethods(c, ct);
                                                	}
                                                    @Before
                                                    public void before() throws Throwable {
                                                    	// The test is found by name so its @Points value can
                                                    	// be read; a test without @Points would make
                                                    	// getAnnotation return null and throw here.
                                                    	Method test = this.getClass().getMethod(testName.getMethodName());
                                                		testPoints = test.getAnnotation(Points.class).points();
                                                		// Counted before the body runs, so a failing test
                                                		// still adds to PTS_SUM and NUM but not to PTS.
                                                		PTS_SUM += testPoints;
                                                		NUM++;
                                                		constructorFailed = false;
                                                		// Both objects are handed back through instance
                                                		// fields, and the flag is read right after
                                                		// createThread returns, so a failure is caught here
                                                		// only if the lambda has already run by then.
                                                		TestHelper.createThread(() -> {
                                                			try {
                                                				// Reading StekTest.constructor runs StekTest's
                                                				// static initializer if it has not run yet, which
                                                				// also adds to StekTest's own counters; 3 is the
                                                				// stack capacity.
                                                				stek = (Stek)StekTest.constructor.newInstance(3);
                                                				// No arguments, matching the empty signature used in
                                                				// the static block.
                                                				sabiranje_1 = (Operacija)constructor.newInstance();
                                                			} catch (Throwable e) {
                                                				constructorFailed = true;
                                                			}
                                                		});
                                                		if (constructorFailed) {
                                                			Assert.fail();
                                                		}
                                                        	}
                                                        	/**
                                                        	 * The timeout is in milliseconds. Catching Throwable
                                                        	 * turns any failure, including the AssertionError
                                                        	 * from assertNotNull, into Assert.fail, so PASSED
                                                        	 * and PTS below are reached only on success.
                                                        	 */
                                                        	@Test(timeout=1500)
                                                         	@Points(points = 3)
                                                            public void testKreiranje() {
                                                                try {
                                                                    Assert.assertNotNull(sabiranje_1);
                                                                } catch (Throwable e) {
                                                                    Assert.fail();
                                                                }
                                                                PASSED++;
                                                        		PTS += testPoints;
                                                        	 }
                                                        	 @Test(timeout=1500)
                                                         	@Points(points = 4)
                                                            public void testIspisStekaNakonOperacijeSabiranja() {
                                                                try {
                                                                    // Pushes 15 and then -2; izvrsi must replace the top
                                                                    // two values with their sum, 15 + (-2) = 13, leaving
                                                                    // [13]. The pattern escapes the brackets so they
                                                                    // match literally.
                                                                    StekTest.dodaj.invoke(stek, 15);
                                                                    StekTest.dodaj.invoke(stek, -2);
                                                                    izvrsi.invoke(sabiranje_1, stek);
                                                                    Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(stek).toString(),
                                                                            "\\[13\\]"));
                                                                } catch (Throwable e) {
                                                                    Assert.fail();
                                                                }
                                                                PASSED++;
                                                        		PTS += testPoints;
                                                        	 }
                                                        	 @Test(timeout=1500)
                                                         	@Points(points = 4)
                                                            public void testIspisStekaNakonViseOperacijaSabiranja() {
                                                                try {
                                                                    // Trace: [16,-2,-10]; the first izvrsi gives -2 +
                                                                    // (-10) = -12, so [16,-12], and the second gives 16
                                                                    // + (-12) = 4, so [4].
                                                                    StekTest.dodaj.invoke(stek, 16);
                                                                    StekTest.dodaj.invoke(stek, -2);
                                                                    StekTest.dodaj.invoke(stek, -10);
                                                                    izvrsi.invoke(sabiranje_1, stek);
                                                                    izvrsi.invoke(sabiranje_1, stek);
                                                                    Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(stek).toString(),
                                                                            "\\[4\\]"));
                                                                } catch (Throwable e) {
                                                                    Assert.fail();
                                                                }
                                                                PASSED++;
                                                        		PTS += testPoints;
                                                        	 }
                                                        	 @Test(timeout=1500)
                                                         	@Points(points = 4)
                                                            public void testIspisStekaNakonSabiranjaIDodavanja() {
                                                                try {
                                                                    // 16 + (-2) = 14 replaces both values, then 5 is
                                                                    // pushed on top; the expected [14,5] shows toString
                                                                    // listing bottom to top, comma separated with no
                                                                    // spaces.
                                                                    StekTest.dodaj.invoke(stek, 16);
                                                                    StekTest.dodaj.invoke(stek, -2);
                                                                    izvrsi.invoke(sabiranje_1, stek);
                                                                    StekTest.dodaj.invoke(stek, 5);
                                                                    Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(stek).toString(),
                                                                            "\\[14,5\\]"));
                                                                } catch (Throwable e) {
                                                                    Assert.fail();
                                                                }
                                                                PASSED++;
                                                        		PTS += testPoints;
                                                        	 }
                                                        	 @Test(timeout=1500)
                                                         	@Points(points = 4)
                                                            public void testUklanjanjeJednogElementaNakonOperacijeSabiranja() {
                                                                try {
                                                                    // 15 + (-22) = -7 is left as the only element;
                                                                    // ukloni returns it boxed, and assertEquals compares
                                                                    // it with the boxed -7 through equals.
                                                                    StekTest.dodaj.invoke(stek, 15);
                                                                    StekTest.dodaj.invoke(stek, -22);
                                                                    izvrsi.invoke(sabiranje_1, stek);
                                                                    Assert.assertEquals(StekTest.ukloni.invoke(stek), -7);
                                                                } catch (Throwable e) {
                                                                    Assert.fail();
                                                                }
                                                                PASSED++;
                                                                PTS += testPoints;
                                                        	 }
                                                        	 @Test(timeout=1500)
                                                         	@Points(points = 4)
                                                            public void testUklanjanjeViseElemenataNakonOperacijeSabiranja() {
                                                                try {
                                                                    // Only the top two values take part: -22 + 10 = -12
                                                                    // replaces them, so ukloni yields -12 first and then
                                                                    // the untouched 15.
                                                                    StekTest.dodaj.invoke(stek, 15);
                                                                    StekTest.dodaj.invoke(stek, -22);
                                                                    StekTest.dodaj.invoke(stek, 10);
                                                                    izvrsi.invoke(sabiranje_1, stek);
                                                                    Assert.assertEquals(StekTest.ukloni.invoke(stek), -12);
                                                                    Assert.assertEquals(StekTest.ukloni.invoke(stek), 15);
                                                                } catch (Throwable e) {
                                                                    Assert.fail();
                                                                }
                                                                PASSED++;
                                                                PTS += testPoints;
                                                        	 }



}
