package moteur;

/**
 * Classe qui représente une carte: une valeur et une couleur.
 */

public class Carte {
	private final int valeur;
	private final Couleur couleur;

	Carte(int valeur, Couleur couleur) {
		this.valeur = valeur;
		this.couleur = couleur;
	}

	public int getValeur() {
		return valeur;
	}

	public Couleur getCouleur() {
		return couleur;
	}

	public String toString() {
		return valeur + " " + couleur;
	}
}
