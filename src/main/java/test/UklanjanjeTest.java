/*
 * Grades a removal operation that pops a given number of elements from a stack, using reflection
 * on Uklanjanje and StekTest's shared handles for the stack. The static initializer finds the int
 * constructor and izvrsi(Stek). Before each test, before() builds a capacity-5 stack and three
 * operations with counts 1, 3 and -3. Each test pushes values, applies one or more operations and
 * compares the printed stack.
 */
package test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import masina.Operacija;
import masina.Stek;
import masina.Uklanjanje;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

public class UklanjanjeTest {

		    @Rule
		    public TestName testName = new TestName();

		    private int testPoints;
		    private boolean constructorFailed;

		    public static int NUM = 0;
		    public static int PASSED = 0;
		    public static int PTS = 0;
		    public static int PTS_SUM = 0;
		    /**
		     * 20 is the 5 structural points plus test points 2 + 1 + 3 + 3 + 2 + 2 + 2 = 15.
		     */
		    public static int PTS_MAX = 20;

		    public static Method izvrsi;
		    public static Constructor<?> constructor;

		    /**
		     * Rebuilt for every test; the three operations differ only in the count passed to the
		     * constructor.
		     */
		    private Stek stek;
		    private Operacija uklanjanje_1;
		    private Operacija uklanjanje_2;
		    private Operacija uklanjanje_3;

        	static {
        	    Class<?> c = Uklanjanje.class;
        	    Class<?> ct = UklanjanjeTest.class;

        	    // The 5 enter PTS_SUM whether or not the members exist, while PTS gets 2 for the
        	    // constructor and 3 for izvrsi separately.
        	    PTS_SUM += 5;
        	    constructor = TestHelper.findContructorBySignature(c, int.class);
        	    izvrsi = TestHelper.findMethodByName(c, "izvrsi", Stek.class);

        	    if (constructor != null) PTS += 2;
        	    if (izvrsi != null) PTS += 3;

                TestHelper.checkMethods(c, ct);
        	}
        	   	@Before
        		public void before() throws Throwable {
        			Method test = this.getClass().getMethod(testName.getMethodName());
        			testPoints = test.getAnnotation(Points.class).points();
        			// The points count toward PTS_SUM even if the test later fails.
        			PTS_SUM += testPoints;
        			NUM++;
        			constructorFailed = false;
        			TestHelper.createThread(() -> {
        				try {
        					// Capacity 5 lets the longest test push all five of its values; if
        					// StekTest found no int constructor, StekTest.constructor is null and
        					// this line throws, setting the flag.
        					stek = (Stek)StekTest.constructor.newInstance(5);
        					// A throw from any of the three constructions sets the flag, including
        					// the one with count -3, so an Uklanjanje that rejects negative counts
        					// fails every test, not only the negative-count ones.
        					uklanjanje_1 = (Operacija)constructor.newInstance(1);
        					uklanjanje_2 = (Operacija)constructor.newInstance(3);
        					uklanjanje_3 = (Operacija)constructor.newInstance(-3);
        				} catch (Throwable e) {
        					constructorFailed = true;
        				}
        			});
        			if (constructorFailed) {
        				Assert.fail();
        			}
        		}
        		     @Test(timeout=1500)
        		 	@Points(points = 2)
        		    public void testKreiranje() {
        		        try {
        		            // Only the two positive-count operations are checked here; the -3
        		            // operation has its own 1-point test.
        		            Assert.assertNotNull(uklanjanje_1);
        		            Assert.assertNotNull(uklanjanje_2);
        		        } catch (Throwable e) {
        		            Assert.fail();
        		        }
        		        PASSED++;
        		 		PTS += testPoints;
        		 	 }
        		 	 @Test(timeout=1500)
        		 	@Points(points = 1)
        		    public void testKreiranjeOperacijeSaNegativnimStepenomUklanjanja() {
        		        try {
        		            Assert.assertNotNull(uklanjanje_3);
        		        } catch (Throwable e) {
        		            Assert.fail();
        		        }
        		        PASSED++;
        		 		PTS += testPoints;
        		 	 }
        		 	 @Test(timeout=1500)
        		 	@Points(points = 3)
        		    public void testIspisStekaNakonOperacijeUklanjanjaJednogElementa() {
        		        try {
        		            StekTest.dodaj.invoke(stek, 2);
        		            // Removing one element from [2] must leave an empty stack, printed as
        		            // [].
        		            izvrsi.invoke(uklanjanje_1, stek);
        		            Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(stek).toString(), "\\[\\]"));
        		        } catch (Throwable e) {
        		            Assert.fail();
        		        }
        		        PASSED++;
        		 		PTS += testPoints;
        		 	 }
        		 	 @Test(timeout=1500)
        		 	@Points(points = 3)
        		    public void testIspisStekaNakonOperacijeUklanjanjaNekolikoElemenata() {
        		        try {
        		            StekTest.dodaj.invoke(stek, 2);
        		            StekTest.dodaj.invoke(stek, 5);
        		            StekTest.dodaj.invoke(stek, 3);
        		            StekTest.dodaj.invoke(stek, 1);
        		            // Count 3 pops 1, 3 and 5 from [2,5,3,1], leaving [2].
        		            izvrsi.invoke(uklanjanje_2, stek);
        		            Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(stek).toString(), "\\[2\\]"));
        		        } catch (Throwable e) {
        		            Assert.fail();
        		        }
        		        PASSED++;
        		 		PTS += testPoints;
        		 	 }
        		 	 @Test(timeout=1500)
        		 	@Points(points = 2)
        		    public void testIspisStekaNakonOperacijeUklanjanjaIzPraznogSteka() {
        		        try {
        		            StekTest.dodaj.invoke(stek, 2);
        		            StekTest.dodaj.invoke(stek, 5);
        		            // Count 3 on a two-element stack must empty it without throwing,
        		            // because any exception lands in the catch and fails the test.
        		            izvrsi.invoke(uklanjanje_2, stek);
        		            Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(stek).toString(), "\\[\\]"));
        		        } catch (Throwable e) {
        		            Assert.fail();
        		        }
        		        PASSED++;
        		 		PTS += testPoints;
        		 	 }
        		 	 @Test(timeout=1500)
        		 	@Points(points = 2)
        		    public void testIspisStekaNakonViseOperacijaUklanjanja() {
        		        try {
        		            StekTest.dodaj.invoke(stek, 2);
        		            StekTest.dodaj.invoke(stek, 5);
        		            StekTest.dodaj.invoke(stek, 4);
        		            StekTest.dodaj.invoke(stek, 1);
        		            StekTest.dodaj.invoke(stek, 6);
        		            // Five pushes fill the capacity-5 stack exactly; count 3 leaves [2,5]
        		            // and count 1 then leaves [2].
        		            izvrsi.invoke(uklanjanje_2, stek);
        		            izvrsi.invoke(uklanjanje_1, stek);
        		            Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(stek).toString(), "\\[2\\]"));
        		        } catch (Throwable e) {
        		            Assert.fail();
        		        }
        		        PASSED++;
        		 		PTS += testPoints;
        		 	 }
        		 	 @Test(timeout=1500)
        		 	@Points(points = 2)
        		    public void testIspisStekaNakonOperacijeSaNegativnimStepenomUklanjanja() {
        		        try {
        		            StekTest.dodaj.invoke(stek, 2);
        		            StekTest.dodaj.invoke(stek, 3);
        		            // A count of -3 still removes one element, so [2,3] becomes [2].
        		            izvrsi.invoke(uklanjanje_3, stek);
        		            Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(stek).toString(), "\\[2\\]"));
        		        } catch (Throwable e) {
        		            Assert.fail();
        		        }
        		        PASSED++;
        		 		PTS += testPoints;
        		 	 }


}
