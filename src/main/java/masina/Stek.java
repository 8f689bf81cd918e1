package masina;

import java.util.StringJoiner;

/**
 * A stack of int with a fixed capacity.
 */
public class Stek {

	private int[] elementi;
	/**
	 * Count of used slots, from 0 to kapacitet; elementi[velicina - 1] is the top.
	 */
	private int velicina;

	public Stek(int kapacitet) {
		elementi = new int[kapacitet];
	}

	// On a full stack nothing changes.
	public void dodaj(int broj) {
		if (velicina < elementi.length) {
			elementi[velicina++] = broj;
		}
	}

	// On an empty stack this returns 0 and nothing changes.
	public int ukloni() {
		// A 0 returned here looks the same as a popped 0.
		if (velicina == 0) return 0;
		return elementi[--velicina];
	}

	public int velicina() {
		return velicina;
	}

	// Bottom to top, for example [1,2,3].
	@Override
	public String toString() {
		StringJoiner s = new StringJoiner(",", "[", "]");
		for (int i = 0; i < velicina; i++) {
			s.add(String.valueOf(elementi[i]));
		}
		return s.toString();
	}
}
