package moteur;

/**
 * Classe qui représente le coup Retourner.
 */

public class Retourner implements Coup {
	private Carte maCarte = null;

	/**
	 * Set by SauveQuiPuce once the card is drawn, and null until then.
	 */
	void setCarte(Carte c) {
		this.maCarte = c;
	}

	public Carte getCarte() {
		return maCarte;
	}
}
