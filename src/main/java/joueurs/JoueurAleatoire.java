package joueurs;

import java.util.Random;

import moteur.Coup;
import moteur.Joueur;
import moteur.SauveQuiPuce;

/**
 * Joueur qui choisit au hasard un des coups proposés.
 */

public class JoueurAleatoire implements Joueur {
	private static final Random RAND = new Random();

	public JoueurAleatoire(SauveQuiPuce jeu, Integer numero) {
	}

	public Coup prochainCoup(Coup[] coups) {
		return coups[RAND.nextInt(coups.length)];
	}
}
