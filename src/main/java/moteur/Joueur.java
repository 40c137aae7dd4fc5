package moteur;

/**
 * Interface qui représente un joueur: il choisit son prochain coup parmi les
 * coups légaux qui lui sont proposés.
 */

public interface Joueur {
	public Coup prochainCoup(Coup[] coups);
}
