/*
 * Pushes the number given at construction; a full stack ignores it.
 */
package masina;

public class Dodavanje implements Operacija {

	private int broj;

	public Dodavanje(int broj) {
		this.broj = broj;
	}

	@Override
	public void izvrsi(Stek stek) {
		stek.dodaj(broj);
	}
}
