package moteur;

/**
 * 
 * 
 * 
 * Classe qui représente l'IHM. L'IHM est composée de 2 méthodes: afficherJeu
 * qui permet d'afficher le jeu pour les personnes suivant le jeu et
 * afficherScoreFinal pour afficher les scores de chaque Joueur à la fin du jeu.
 * 
 */

public interface IHM {
	/**
	 * Called before every move while cards remain in the draw pile.
	 */
	public void afficherJeu(SauveQuiPuce j);

	public void afficherScoreFinal(ScoreJoueur[] scores);
}
