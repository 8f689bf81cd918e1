/*
 * Tests TestHelper against Stek: lookups of missing members, whole-text regex matching, the join
 * timeout of createThread, and what checkMethods prints.
 */
package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

import masina.Stek;

import org.junit.Test;

public class TestHelperTest {

	public static class SveNadjeno {
		public static Method ukloni = TestHelper.findMethodByName(Stek.class, "ukloni");
	}

	/**
	 * Stek has no public obrni, so this field holds null and is the only member reported.
	 */
	public static class NestoFali {
		public static Method ukloni = TestHelper.findMethodByName(Stek.class, "ukloni");
		public static Method obrni = TestHelper.findMethodByName(Stek.class, "obrni");
	}

	@Test
	public void nepostojeciClanDajeNull() {
		assertNull(TestHelper.findMethodByName(Stek.class, "dodaj", String.class));
		// Stek has only a constructor taking an int, so the no-argument lookup gives null.
		assertNull(TestHelper.findContructorBySignature(Stek.class));
	}

	@Test
	public void checkRegexTraziPodudaranjeCelogTeksta() {
		// matches needs the whole text to fit, so the leading x makes this false.
		assertFalse(TestHelper.checkRegex("x[1]", "\\[1\\]"));
	}

	@Test(timeout = 5000)
	public void createThreadSeVracaPoIstekuRoka() {
		long pocetak = System.currentTimeMillis();
		TestHelper.createThread(() -> {
			try {
				// Waits on a latch that is never counted down, so the thread outlives the 1500 ms
				// join.
				new CountDownLatch(1).await();
			} catch (InterruptedException e) {
			}
		});
		assertTrue(System.currentTimeMillis() - pocetak >= 1500);
	}

	@Test
	public void checkMethodsIspisujeSamoNedostajuceClanove() {
		assertEquals("", ispis(SveNadjeno.class));
		String ispis = ispis(NestoFali.class);
		assertTrue(ispis, ispis.contains("Stek") && ispis.contains("obrni") && !ispis.contains("ukloni"));
	}

	/**
	 * Swaps System.out for a buffer while checkMethods runs and returns what it printed.
	 */
	private static String ispis(Class<?> ct) {
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true));
		try {
			TestHelper.checkMethods(Stek.class, ct);
		} finally {
			System.setOut(out);
		}
		return b.toString();
	}
}
