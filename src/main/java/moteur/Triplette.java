package moteur;

/**
 * Classe qui représente le coup Triplette: trois cartes de même valeur.
 */

public class Triplette implements Coup {
	private Carte[] mesCartes;

	public Triplette(Carte c1, Carte c2, Carte c3) {
		this.mesCartes = new Carte[] { c1, c2, c3 };
	}

	public Carte[] getCartes() {
		return mesCartes;
	}
}
