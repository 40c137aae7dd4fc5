/*
 * Prints the game state and final scores on standard output; its main method builds a SauveQuiPuce
 * game from the command line, adds one player per class name after the first two arguments, then
 * starts the game with this console as display.
 */
package moteur;

import java.util.Arrays;

/**
 * Classe qui représente l'IHM sur la sortie standard, et qui lance une partie.
 */

public class IHMConsole implements IHM {

	public void afficherJeu(SauveQuiPuce j) {
		System.out.println("Pioche : " + j.taillePioche() + " cartes");
		System.out.println("Cartes retournées : " + Arrays.toString(j.getCartesRetournees()));
		// The last discard line is printed only when the game returns one; a null skips it.
		if (j.getDerniereDefausse() != null)
			System.out.println("Dernière défausse : " + j.getDerniereDefausse());
	}

	public void afficherScoreFinal(ScoreJoueur[] scores) {
		for (ScoreJoueur s : scores)
			s.afficherScoreEtMain();
	}

	/**
	 * Arguments: valeurMax nbCouleurs Classe1 Classe2 ...
	 */
	public static void main(String[] args) {
		// Value limit, colour count and at least one player class are required; fewer arguments
		// exit with status 1 before any parsing.
		if (args.length < 3) {
			System.err.println("Usage : valeurMax nbCouleurs Classe1 Classe2 ...");
			System.exit(1);
		}
		SauveQuiPuce jeu = new SauveQuiPuce(new IHMConsole(), Integer.parseInt(args[0]), Integer.parseInt(args[1]));
		for (int i = 2; i < args.length; i++)
			jeu.addJoueurFromClassName(args[i]);
		jeu.commencerPartie();
	}
}
