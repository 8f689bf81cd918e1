/*
 * Runs the test classes listed in the suite annotation, then reads each one's static score
 * counters by reflection and prints per-class and total results.
 */
package test;

import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({MaksimumTest.class, UklanjanjeTest.class, ProgramTest.class})
public class MainTest {
	
	public static void main(String[] args) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, SecurityException {
		Suite.SuiteClasses annotation = MainTest.class.getAnnotation(Suite.SuiteClasses.class);
    	Class<?>[] classes = annotation.value();
    	
    	JUnitCore.runClasses(classes);
    	boolean showPoints = true;
    	
    	System.out.println("\n\nREZULTATI IZVRSAVANJA TESTOVA:\n");
    	
    	int pts_sum = 0, pts = 0;
    	for (Class<?> c: classes) {
    		try {
    			int points = c.getField("PTS").getInt(null);
        		int points_max = c.getField("PTS_MAX").getInt(null);
        		int points_sum = c.getField("PTS_SUM").getInt(null);
        		int number_of_questions = c.getField("NUM").getInt(null);
        		int passed_tests = c.getField("PASSED").getInt(null);
        		
        		// Scales raw points to the class's PTS_MAX and truncates: 20 points of a 22 sum
        		// with a maximum of 25 gives 22.7, printed as 22.
        		points = (int)((double)points / points_sum * points_max);
        		
        		pts += points;
        		// The overall maximum grows only for classes whose fields were read without error.
        		pts_sum += points_max;
        		
        		if (showPoints) System.out.print(String.format("(%d/%d) ", points, points_max));
        		System.out.println(String.format("%15s - %d/%d uspesno izvrsenih testova", c.getSimpleName(), passed_tests, number_of_questions));
    		}catch(Throwable t){
    			String cn = c.getSimpleName();
    			// Any failure reading a class's fields lands here; dropping the last four
    			// characters turns MaksimumTest into Maksimum.
    			cn = cn.substring(0, cn.length() - 4);
    			System.out.println("Klasa " + cn + " ne postoji ili se ne prevodi!");
    		}
    	}
    	
    	if (showPoints) System.out.println(String.format("\nUKUPNO OSVOJENO POENA:\t%d / %d ", pts, pts_sum));
	}
}
