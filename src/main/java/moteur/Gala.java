package moteur;

/**
 * Classe qui représente le coup Gala, qui termine la partie.
 */

public class Gala implements Coup {
	public static final Gala GALA = new Gala();

	private Gala() {
	}
}
