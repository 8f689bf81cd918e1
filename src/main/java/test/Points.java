package test;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The points a graded test method is worth. Each grader's before() reads it by reflection.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Points {
	/**
	 * RUNTIME retention keeps this value visible to reflection while tests run.
	 */
	int points();
}
