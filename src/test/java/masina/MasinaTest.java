/*
 * Checks Stek and the two-operand operations when too few elements are present.
 */
package masina;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MasinaTest {

	@Test
	public void uklanjanjeSaPraznogStekaDajeNulu() {
		Stek stek = new Stek(2);
		assertEquals(0, stek.ukloni());
		stek.dodaj(4);
		assertEquals("[4]", stek.toString());
	}

	@Test
	public void sabiranjeIMaksimumNaJednomElementu() {
		Stek stek = new Stek(3);
		stek.dodaj(-7);
		// With one element, Sabiranje and Maksimum both return early, so -7 is left untouched.
		new Sabiranje().izvrsi(stek);
		new Maksimum().izvrsi(stek);
		assertEquals("[-7]", stek.toString());
	}
}
