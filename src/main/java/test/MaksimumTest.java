/*
 * Grades the Maksimum operation with the same scheme as the other test classes: a static block
 * checks for the no-argument constructor and izvrsi(Stek), each test's @Points value joins PTS_SUM
 * before it runs, and passing tests add to PTS and PASSED. Each test gets a fresh Stek made with
 * argument 3 and a fresh Maksimum, fills the stack through StekTest's reflected dodaj, runs izvrsi
 * and checks the printed stack or a removed value. The counters are static, so they sum over the
 * whole run.
 */
package test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import masina.Maksimum;
import masina.Operacija;
import masina.Stek;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

public class MaksimumTest {
	
	@Rule
    public TestName testName = new TestName();

	private int testPoints;
    private boolean constructorFailed;
	
	public static int NUM = 0;
	public static int PASSED = 0;
	public static int PTS = 0;
	public static int PTS_SUM = 0;
	public static int PTS_MAX = 25;
	
	public static Method izvrsi;
	
	public static Constructor<?> constructor;
	
	private Stek stek;
	private Operacija maksimum_1;
	
	static {
		Class<?> c = Maksimum.class;
		Class<?> ct = MaksimumTest.class;
		
		// All three structural points go to izvrsi; finding the constructor earns nothing, though
		// the fixtures still need it.
		PTS_SUM += 3;
		
		izvrsi = TestHelper.findMethodByName(c, "izvrsi", Stek.class);
		constructor = TestHelper.findContructorBySignature(c);
		
		if (izvrsi != null) PTS += 3;
		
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
				// Fixtures are rebuilt for every test, so no stack contents carry over from one
				// test to the next.
				stek = (Stek) StekTest.constructor.newInstance(3);
				maksimum_1 = (Operacija) MaksimumTest.constructor.newInstance();
			}catch(Throwable e) { this.constructorFailed = true; }
		});
		
		if(this.constructorFailed)
			Assert.fail();
	}
	
    @Test(timeout = 1500L)
    @Points( points = 2 ) 
    public void testKreiranje() {
    	try {
            Assert.assertNotNull(this.maksimum_1);
        } catch (Throwable e) { Assert.fail(); }
    	
    	++PASSED;
        PTS += this.testPoints;
    	return;
    }
    
    @Test(timeout = 1500L)
    @Points( points = 3 ) 
    public void testIspisStekaNakonJedneOperacijeMaksimuma() {
    	try {
    		int x = 15;
    		StekTest.dodaj.invoke(this.stek, x);
    		StekTest.dodaj.invoke(this.stek, -32);
    		
    		izvrsi.invoke(this.maksimum_1, this.stek);
    		
    		// With 15 and -32 on the stack, the printed stack must be just [15].
    		Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(this.stek).toString(), "\\[" + x + "\\]"));
        } catch (Throwable e) { Assert.fail(); }
    	
    	++PASSED;
        PTS += this.testPoints;
    	return;
    }
    
    @Test(timeout = 1500L)
    @Points( points = 3 ) 
    public void testIspisStekaNakonViseOperacijaMaksimuma() {
    	try {
    		
    		StekTest.dodaj.invoke(this.stek, 8);
    		StekTest.dodaj.invoke(this.stek, 10);
    		StekTest.dodaj.invoke(this.stek, 2);
    		
    		izvrsi.invoke(this.maksimum_1, this.stek);
    		// The second call runs on whatever the first left; starting from 8, 10, 2 the stack
    		// must end as [10].
    		izvrsi.invoke(this.maksimum_1, this.stek);
    		
    		Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(this.stek).toString(), "\\[10\\]"));
        } catch (Throwable e) { Assert.fail(); }
    	
    	++PASSED;
        PTS += this.testPoints;
    	return;
    }
    
    @Test(timeout = 1500L)
    @Points( points = 3 ) 
    public void testIspisStekaNakonMaksimumaIDodavanja() {
    	try {
    		
    		StekTest.dodaj.invoke(this.stek, 11);
    		StekTest.dodaj.invoke(this.stek, 14);
    		
    		izvrsi.invoke(this.maksimum_1, this.stek);
    		
    		// Pushing 15 after the operation checks that the stack still takes values: 11, 14 must
    		// reduce to [14] and then grow to [14,15].
    		StekTest.dodaj.invoke(this.stek, 15);
    		
    		Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(this.stek).toString(), "\\[14,15\\]"));
        } catch (Throwable e) { Assert.fail(); }
    	
    	++PASSED;
        PTS += this.testPoints;
    	return;
    }
    
    @Test(timeout = 1500L)
    @Points( points = 3 ) 
    public void testUklanjanjeJednogElementaNakonOperacijeMaksimuma() {
    	try {
    		int x = 15;
    		StekTest.dodaj.invoke(this.stek, x);
    		StekTest.dodaj.invoke(this.stek, -22);
    		
    		izvrsi.invoke(this.maksimum_1, this.stek);
    		// The cast unboxes the reflected result, so ukloni must return an int; any other type
    		// throws and fails the test.
    		int removed = (int) StekTest.ukloni.invoke(this.stek);
    		
    		Assert.assertEquals(removed, x);
        } catch (Throwable e) { Assert.fail(); }
    	
    	++PASSED;
        PTS += this.testPoints;
    	return;
    }
    
    @Test(timeout = 1500L)
    @Points( points = 5 ) 
    public void testMaksimumPraznogSteka() {
    	try {
    		// Worth the most here: on an empty stack izvrsi must not throw, since the wrapped
    		// exception is caught and fails the test, and the stack must still print as [].
    		izvrsi.invoke(this.maksimum_1, this.stek);
    		Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(this.stek).toString(), "\\[\\]"));
        } catch (Throwable e) { Assert.fail(); }
    	
    	++PASSED;
        PTS += this.testPoints;
    	return;
    }
}
