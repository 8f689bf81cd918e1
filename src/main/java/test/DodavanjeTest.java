/*
 * Grades the Dodavanje operation through reflection and keeps its score in public static counters.
 * The static block looks up the int constructor and izvrsi(Stek), charging three structural points
 * to PTS_SUM and crediting them to PTS only for the members it finds. Before each test, that
 * test's @Points value is added to PTS_SUM and fresh fixtures are built: a Stek made with argument
 * 3 and two operations made with 5 and 2. A test adds its points and bumps PASSED only when its
 * body finishes without throwing.
 */
package test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import masina.Dodavanje;
import masina.Operacija;
import masina.Stek;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

public class DodavanjeTest {
	
	@Rule
    public TestName testName = new TestName();

	private int testPoints;
    private boolean constructorFailed;
	
	public static int NUM = 0;
	public static int PASSED = 0;
	public static int PTS = 0;
	public static int PTS_SUM = 0;
	public static int PTS_MAX = 15;
	
	public static Method izvrsi;
	
	public static Constructor<?> constructor;
	
	private Stek stek;
	private Operacija dodavanje_1;
	private Operacija dodavanje_2;
	
	static {
		Class<?> c = Dodavanje.class;
		Class<?> ct = DodavanjeTest.class;
		
		// Matches the 1 + 2 credited below for the constructor and izvrsi, so a class missing both
		// scores 0 of these 3.
		PTS_SUM += 3;
		
		constructor = TestHelper.findContructorBySignature(c, int.class);
		izvrsi = TestHelper.findMethodByName(c, "izvrsi", Stek.class);
		
		if (constructor != null) ++PTS;
		if (izvrsi != null) PTS += 2;
	
		TestHelper.checkMethods(c, ct);
	}
	
	@Before
    public void before() throws Throwable {
		
		Method test = getClass().getMethod(testName.getMethodName());
		
		// Every @Test here must carry @Points; getAnnotation returns null otherwise and this line
		// throws.
		this.testPoints = test.getAnnotation(Points.class).points();
		PTS_SUM += this.testPoints;
		
		++NUM;
		this.constructorFailed = false;
		
		TestHelper.createThread(() -> {
			try{
				stek = (Stek) StekTest.constructor.newInstance(3);
				dodavanje_1 = (Operacija) DodavanjeTest.constructor.newInstance(5);
				dodavanje_2 = (Operacija) DodavanjeTest.constructor.newInstance(2);
			}catch(Throwable e) { this.constructorFailed = true; }
		});
		
		if(this.constructorFailed)
			Assert.fail();
	}
	
    @Test(timeout = 1500L)
    @Points( points = 4 ) 
    public void testKreiranje() {
    	try {
            Assert.assertNotNull(this.dodavanje_1);
            Assert.assertNotNull(this.dodavanje_2);
        } catch (Throwable e) { Assert.fail(); }
    	
    	// Reached only when nothing above threw; the catch turns any failure, including an
    	// assertion error, into Assert.fail, which skips these scoring lines.
    	++PASSED;
        PTS += this.testPoints;
    	return;
    }
    
    @Test(timeout = 1500L)
    @Points( points = 4 ) 
    public void testIspisStekaNakonOperacijeDodavanja() {
    	try {
    		izvrsi.invoke(dodavanje_1, this.stek);
    		Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(this.stek).toString(), "\\[5\\]"));
        } catch (Throwable e) { Assert.fail(); }
    	
    	++PASSED;
        PTS += this.testPoints;
    	return;
    }
    
    @Test(timeout = 1500L)
    @Points( points = 4 ) 
    public void testIspisStekaNakonViseOperacijaDodavanja() {
    	try {
    		izvrsi.invoke(dodavanje_1, this.stek);
    		izvrsi.invoke(dodavanje_2, this.stek);
    		Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(this.stek).toString(), "\\[5,2\\]"));
        } catch (Throwable e) { Assert.fail(); }
    	
    	++PASSED;
        PTS += this.testPoints;
    	return;
    }
    
    @Test(timeout = 1500L)
    @Points( points = 4 ) 
    public void testIspisStekaNakonPrepunjavanjaOperacijamaDodavanja() {
    	try {
    		izvrsi.invoke(dodavanje_1, this.stek);
    		izvrsi.invoke(dodavanje_2, this.stek);
    		izvrsi.invoke(dodavanje_1, this.stek);
    		// Three pushes already produce the expected output; this fourth call must neither
    		// throw nor show up in the printed stack, which stays [5,2,5].
    		izvrsi.invoke(dodavanje_2, this.stek);
    		Assert.assertTrue(TestHelper.checkRegex(StekTest.toString.invoke(this.stek).toString(), "\\[5,2,5\\]"));
        } catch (Throwable e) { Assert.fail(); }
    	
    	++PASSED;
        PTS += this.testPoints;
    	return;
    }

}
