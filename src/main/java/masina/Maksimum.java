package masina;

// Replaces the top two elements with the larger of them.
public class Maksimum implements Operacija {

	@Override
	public void izvrsi(Stek stek) {
		// Without this guard, a lone -7 would become max(-7, 0) = 0.
		if (stek.velicina() < 2) return;
		stek.dodaj(Math.max(stek.ukloni(), stek.ukloni()));
	}
}
