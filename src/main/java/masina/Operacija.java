/*
 * One step that Program runs in turn on the single Stek it holds.
 */
package masina;

public interface Operacija {
	void izvrsi(Stek stek);
}
