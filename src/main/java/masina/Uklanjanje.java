package masina;

// Removes stepen elements from the top; a stepen below 1 removes one.
public class Uklanjanje implements Operacija {

	private int stepen;

	public Uklanjanje(int stepen) {
		this.stepen = stepen;
	}

	@Override
	public void izvrsi(Stek stek) {
		int n = Math.max(stepen, 1);
		// Stops at an empty stack: stepen 5 on two elements removes two.
		for (int i = 0; i < n && stek.velicina() > 0; i++) {
			stek.ukloni();
		}
	}
}
