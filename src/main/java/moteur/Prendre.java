package moteur;

/**
 * Classe qui représente le coup Prendre une carte retournée.
 */

public class Prendre implements Coup {
	private Carte maCarte;

	public Prendre(Carte c) {
		this.maCarte = c;
	}

	public Carte getCarte() {
		return maCarte;
	}
}
