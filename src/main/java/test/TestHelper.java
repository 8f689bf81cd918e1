package test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Reflection and timing helpers shared by the graders.
 */
public class TestHelper {

	// The graders' own test timeout, in milliseconds.
	private static final long TIMEOUT = 1500;

	/**
	 * Public constructors only; returns null rather than throwing when none matches.
	 */
	public static Constructor<?> findContructorBySignature(Class<?> c, Class<?>... types) {
		try {
			return c.getConstructor(types);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	/**
	 * Public methods, inherited ones included; callers must check for null.
	 */
	public static Method findMethodByName(Class<?> c, String name, Class<?>... types) {
		try {
			return c.getMethod(name, types);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	// Prints a line for each Method or Constructor that the test class ct looked up and did not
	// find in c.
	public static void checkMethods(Class<?> c, Class<?> ct) {
		// getFields sees only public fields, so lookups must be stored as public static.
		for (Field f: ct.getFields()) {
			if (!Modifier.isStatic(f.getModifiers())) continue;
			if (f.getType() != Method.class && f.getType() != Constructor.class) continue;
			try {
				// A null field means its lookup found nothing in c.
				if (f.get(null) == null) {
					System.out.println("Klasa " + c.getSimpleName() + " nema clan " + f.getName() + "!");
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	// Runs r and waits for it at most TIMEOUT. The thread is a daemon, so a runnable that never
	// ends cannot keep the JVM alive.
	public static void createThread(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
		try {
			// After TIMEOUT the caller goes on while the thread may still be running.
			t.join(TIMEOUT);
		} catch (InterruptedException e) {
			// Restores the interrupt flag for the caller.
			Thread.currentThread().interrupt();
		}
	}

	public static boolean checkRegex(String text, String regex) {
		// String.matches needs the whole text to match.
		return text.matches(regex);
	}
}
