package masina;

// Replaces the top two elements with their sum.
public class Sabiranje implements Operacija {

	@Override
	public void izvrsi(Stek stek) {
		// Without this guard, a lone element would be added to the 0 from an empty ukloni.
		if (stek.velicina() < 2) return;
		stek.dodaj(stek.ukloni() + stek.ukloni());
	}
}
