package masina;

import java.util.ArrayList;
import java.util.List;

// Operations run in the order they were added, on the stack given at construction.
public class Program {

	private Stek stek;
	private List<Operacija> operacije = new ArrayList<>();

	public Program(Stek stek) {
		this.stek = stek;
	}

	public void dodaj(Operacija operacija) {
		operacije.add(operacija);
	}

	public void izvrsi() {
		for (Operacija o: operacije) {
			// All operations share one stack, so each one sees the results left by the one before.
			o.izvrsi(stek);
		}
	}
}
