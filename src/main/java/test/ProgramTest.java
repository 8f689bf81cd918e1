/*
 * Checks that a Program built over a Stek takes Operacija objects through dodaj and that running
 * izvrsi leaves the expected contents on that stack. The static block finds dodaj(Operacija), the
 * no-argument izvrsi and the Stek constructor, crediting structural points for each one found.
 * Before each test, one fresh stack made with argument 3 is shared by two programs, and the
 * operations are built with constructors held by the other test classes. Each test queues
 * operations, runs one or both programs and matches the printed stack against a pattern. Scoring
 * uses the same static counters as the other test classes.
 */
package test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import masina.Operacija;
import masina.Program;
import masina.Stek;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

public class ProgramTest {
	
	@Rule
    public TestName testName = new TestName();

	private int testPoints;
    private boolean constructorFailed;
	
	public static int NUM = 0;
	public static int PASSED = 0;
	public static int PTS = 0;
	public static int PTS_SUM = 0;
	public static int PTS_MAX = 55;
	
	public static Method izvrsi;
	public static Method dodaj;
	
	public static Constructor<?> constructor;
	
	private Program program_1;
	private Program program_2;
	private Stek stek;
	private Operacija maksimum_1;
	private Operacija sabiranje_1;
	private Operacija dodavanje_1;
	private Operacija dodavanje_2;
	private Operacija uklanjanje_1;
	private Operacija uklanjanje_2;
	
	static {
		Class<?> c = Program.class;
		Class<?> ct = ProgramTest.class;
		
		// Five structural points enter the denominator: two for izvrsi, two for dodaj and one for
		// the constructor that takes a Stek.
		PTS_SUM += 5;
		
		dodaj = TestHelper.findMethodByName(c, "dodaj", Operacija.class);
		izvrsi = TestHelper.findMethodByName(c, "izvrsi");
		constructor = TestHelper.findContructorBySignature(c, Stek.class);
		
		if (izvrsi != null) PTS += 2;
		if (dodaj != null) PTS += 2;
		if (constructor != null) ++PTS;
		
		TestHelper.checkMethods(c, ct);
	}
	
	@Before
    public void before() throws Throwable {
		
		Method test = getClass().getMethod(testName.getMethodName());
		
		this.testPoints = test.getAnnotation(Points.class).points();
		PTS_SUM += this.testPoints;
		
		++NUM;
		this.constructorFailed = false;
		
		TestHelper.createThread(() -> {
			try{
				stek = (Stek) StekTest.constructor.newInstance(3);
				// Both programs wrap the same stek object, so in the two-program tests each one
				// sees the other's changes.
				program_1 = (Program) ProgramTest.constructor.newInstance(stek);
				program_2 = (Program) ProgramTest.constructor.newInstance(stek);
				// This relies on the constructor fields of the other test classes being set; a
				// null one throws here and marks the setup as failed.
				maksimum_1 = (Operacija) MaksimumTest.constructor.newInstance();
				sabiranje_1 = (Operacija) SabiranjeTest.constructor.newInstance();
				// The arguments 3, 5, 1 and 3 feed every expected pattern below, so changing one
				// means recomputing those patterns.
				dodavanje_1 = (Operacija) DodavanjeTest.constructor.newInstance(3);
				dodavanje_2 = (Operacija) DodavanjeTest.constructor.newInstance(5);
				uklanjanje_1 = (Operacija) UklanjanjeTest.constructor.newInstance(1);
				uklanjanje_2 = (Operacija) UklanjanjeTest.constructor.newInstance(3);
			}catch(Throwable e) { this.constructorFailed = true; }
		});
		
		// A failed setup fails the test before its body runs, so its points have already entered
		// PTS_SUM but never reach PTS.
		if(this.constructorFailed)
			Assert.fail();
	}
	
	@Test(timeout = 1500L)
    @Points( points = 2 ) 
    public void testKreiranje() {
    	try {
            // Only program_1 is checked; program_2 is built the same way.
            Assert.assertNotNull(this.program_1);
        } catch (Throwable e) { Assert.fail(); }
    	
    	++PASSED;
        PTS += this.testPoints;
    	return;
    }
    
    @Test(timeout = 1500L)
    @Points( points = 4 ) 
    public void testDvaProgramaIstiStekDodavanjeDodavanjeUklanjanje() {
    	try {
    		dodaj.invoke(this.program_1, this.dodavanje_1);
    		dodaj.invoke(this.program_1, this.dodavanje_2);
    		dodaj.invoke(this.program_2, this.uklanjanje_1);
    		
    		// program_1 pushes 3 and 5, then program_2 removes with argument 1, leaving [3];
    		// swapping the two runs would remove from an empty stack first and end as [3,5].
    		izvrsi.invoke(this.program_1);
    		izvrsi.invoke(this.program_2);
    		
    		Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(this.stek).toString(), "\\[3\\]"));
        } catch (Throwable e) { Assert.fail(); }
    	
    	++PASSED;
        PTS += this.testPoints;
    	return;
    }
    
    @Test(timeout = 1500L)
    @Points( points = 4 ) 
    public void testDvaProgramaIstiStekDodavanjeDodavanjeSabiranje() {
    	try {
    		dodaj.invoke(this.program_1, this.dodavanje_1);
    		dodaj.invoke(this.program_2, this.dodavanje_2);
    		dodaj.invoke(this.program_1, this.sabiranje_1);
    		
    		// Order matters: program_2 first pushes 5, then program_1 pushes 3 and sums, giving
    		// [8]; running program_1 first would sum before 5 is on the stack.
    		izvrsi.invoke(this.program_2);
    		izvrsi.invoke(this.program_1);
    		
    		Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(this.stek).toString(), "\\[8\\]"));
        } catch (Throwable e) { Assert.fail(); }
    	
    	++PASSED;
        PTS += this.testPoints;
    	return;
    }
    
    @Test(timeout = 1500L)
    @Points( points = 5 ) 
    public void testDodavanjeUklanjanjeSabiranjeMaksimum() {
    	try {
    		dodaj.invoke(this.program_1, this.dodavanje_1); // 3
    		dodaj.invoke(this.program_1, this.uklanjanje_2); // -
    		dodaj.invoke(this.program_1, this.sabiranje_1); // -
    		dodaj.invoke(this.program_1, this.maksimum_1); // -
    		
    		// The pattern requires the stack to end empty, so after a single 3 is pushed, the
    		// removal built with 3 and the summation and maximum that follow must all cope with
    		// too few values without throwing.
    		izvrsi.invoke(this.program_1);
    		
    		Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(this.stek).toString(), "\\[\\]"));
        } catch (Throwable e) { Assert.fail(); }
    	
    	++PASSED;
        PTS += this.testPoints;
    	return;
    }
    
    @Test(timeout = 1500L)
    @Points( points = 5 ) 
    public void testDodavanjeDodavanjeDodavanjeMaksimumSabiranje() {
    	try {
    		dodaj.invoke(this.program_1, this.dodavanje_1);
    		dodaj.invoke(this.program_1, this.dodavanje_2);
    		dodaj.invoke(this.program_1, this.dodavanje_1);
    		dodaj.invoke(this.program_1, this.sabiranje_1);
    		dodaj.invoke(this.program_1, this.maksimum_1);
    		
    		// Pushes 3, 5 and 3 onto a stack made with argument 3, then sums and takes the
    		// maximum; the pattern requires a single 8 to remain.
    		izvrsi.invoke(this.program_1);
    		
    		Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(this.stek).toString(), "\\[8\\]"));
        } catch (Throwable e) { Assert.fail(); }
    	
    	++PASSED;
        PTS += this.testPoints;
    	return;
    }
    
    @Test(timeout = 1500L)
    @Points( points = 5 ) 
    public void testDodavanjeUklanjanjeDodavanjeDodavanje() {
    	try {
    		dodaj.invoke(this.program_1, this.dodavanje_1);
    		dodaj.invoke(this.program_1, this.uklanjanje_1);
    		dodaj.invoke(this.program_1, this.dodavanje_2);
    		dodaj.invoke(this.program_1, this.dodavanje_1);
    		
    		// Queue order is execution order: 3 is pushed and removed before 5 and 3 go in, giving
    		// [5,3].
    		izvrsi.invoke(this.program_1);
    		
    		Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(this.stek).toString(), "\\[5,3\\]"));
        } catch (Throwable e) { Assert.fail(); }
    	
    	++PASSED;
        PTS += this.testPoints;
    	return;
    }
    
    @Test(timeout = 1500L)
    @Points( points = 5 ) 
    public void testDodavanjeDodavanjeSabiranje() {
    	try {
    		dodaj.invoke(this.program_1, this.dodavanje_1);
    		dodaj.invoke(this.program_1, this.dodavanje_2);
    		dodaj.invoke(this.program_1, this.sabiranje_1);
    		
    		izvrsi.invoke(this.program_1);
    		
    		// Same pushes as the maximum test below, but here summation must replace them with
    		// [8].
    		Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(this.stek).toString(), "\\[8\\]"));
        } catch (Throwable e) { Assert.fail(); }
    	
    	++PASSED;
        PTS += this.testPoints;
    	return;
    }
    
    @Test(timeout = 1500L)
    @Points( points = 5 ) 
    public void testDodavanjeDodavanjeMaksimum() {
    	try {
    		dodaj.invoke(this.program_1, this.dodavanje_1);
    		dodaj.invoke(this.program_1, this.dodavanje_2);
    		dodaj.invoke(this.program_1, this.maksimum_1);
    		
    		izvrsi.invoke(this.program_1);
    		
    		// With 3 and 5 pushed, the maximum must leave only [5].
    		Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(this.stek).toString(), "\\[5\\]"));
        } catch (Throwable e) { Assert.fail(); }
    	
    	++PASSED;
        PTS += this.testPoints;
    	return;
    }
    
    @Test(timeout = 1500L)
    @Points( points = 5 ) 
    public void testDodavanjeDodavanjeUklanjanje() {
    	try {
    		dodaj.invoke(this.program_1, this.dodavanje_1);
    		dodaj.invoke(this.program_1, this.dodavanje_2);
    		dodaj.invoke(this.program_1, this.uklanjanje_1);
    		
    		izvrsi.invoke(this.program_1);
    		
    		// Removal built with 1 must take only the top value 5 off [3,5], leaving [3].
    		Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(this.stek).toString(), "\\[3\\]"));
        } catch (Throwable e) { Assert.fail(); }
    	
    	++PASSED;
        PTS += this.testPoints;
    	return;
    }
    
    @Test(timeout = 1500L)
    @Points( points = 5 ) 
    public void testDodavanjeUklanjanje() {
    	try {
    		dodaj.invoke(this.program_1, this.dodavanje_1);
    		dodaj.invoke(this.program_1, this.uklanjanje_1);
    		
    		izvrsi.invoke(this.program_1);
    		
    		// The single pushed 3 must be gone after removal with argument 1, so the stack prints
    		// [].
    		Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(this.stek).toString(), "\\[\\]"));
        } catch (Throwable e) { Assert.fail(); }
    	
    	++PASSED;
        PTS += this.testPoints;
    	return;
    }
    
    @Test(timeout = 1500L)
    @Points( points = 5 ) 
    public void testDodavanje() {
    	try {
    		dodaj.invoke(this.program_1, this.dodavanje_1);
    		
    		izvrsi.invoke(this.program_1);
    		
    		// The simplest case: one queued push of 3 must print [3].
    		Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(this.stek).toString(), "\\[3\\]"));
        } catch (Throwable e) { Assert.fail(); }
    	
    	++PASSED;
        PTS += this.testPoints;
    	return;
    }
}
