/*
 * Exercises the engine through a test IHM that only records the final scores, a helper that
 * captures console output, and a helper that runs the console main in a separate JVM. Most players
 * are lambdas that check the offered moves against the visible game state and choose by turn
 * index.
 */
package moteur;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SauveQuiPuceTest {
	/**
	 * Set by the test IHM when the game ends; read by tests after commencerPartie returns.
	 */
	private ScoreJoueur[] scores;
	private final IHM ihm = new IHM() {
		public void afficherJeu(SauveQuiPuce j) {
		}

		public void afficherScoreFinal(ScoreJoueur[] s) {
			scores = s;
		}
	};

	/** Joue r en renvoyant ce qu'il écrit sur les sorties standard et d'erreur. */
	private static String sortie(Runnable r) {
		// Both streams go into the same buffer; they are restored in finally, so a failing run
		// does not leave later tests writing into it.
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true));
		System.setErr(new PrintStream(b, true));
		try {
			r.run();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return b.toString();
	}

	/** Lance IHMConsole dans une autre JVM, car le moteur appelle System.exit. */
	private static Process lancer(String... args) throws Exception {
		// Uses the running JVM with the compiled main and test classes on the classpath, relative
		// to the working directory, so test classes such as Ajouteur load by name.
		List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp",
				"target/classes" + File.pathSeparator + "target/test-classes", "moteur.IHMConsole"));
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).start();
		p.waitFor();
		return p;
	}

	/** Joueur qui s'ajoute à la partie en cours: refusé. */
	public static class Ajouteur implements Joueur {
		private SauveQuiPuce jeu;

		public Ajouteur(SauveQuiPuce jeu, Integer n) {
			this.jeu = jeu;
		}

		/**
		 * Tries to add itself during its own turn; the test expects an error message and exit
		 * status 1.
		 */
		public Coup prochainCoup(Coup[] coups) {
			jeu.addJoueur(this);
			return coups[0];
		}
	}

	/** Classe avec le bon constructeur, mais qui n'est pas un Joueur. */
	public static class PasJoueur {
		/**
		 * Has the constructor shape the loader looks for, so loading fails on the type check
		 * rather than on the constructor lookup.
		 */
		public PasJoueur(SauveQuiPuce jeu, Integer n) {
		}
	}

	@Test
	public void partieDepuisMain() {
		// The unknown class is reported and skipped, so two players join, numbered from 0, and no
		// score for player 2 appears.
		String s = sortie(() -> IHMConsole.main(new String[] { "10", "5", "joueurs.JoueurAleatoire", "pas.Connue",
				"joueurs.JoueurAleatoire" }));
		assertTrue(s.contains("Pioche : 54 cartes"));
		assertTrue(s.contains("Erreur de chargement de la classe"));
		assertTrue(s.contains("** FIN DE LA PARTIE **"));
		assertTrue(s.contains("Score du joueur n°1: "));
		assertFalse(s.contains("Score du joueur n°2"));
	}

	@Test
	public void erreursDeChargement() {
		SauveQuiPuce jeu = new SauveQuiPuce(ihm, 3, 1);
		String s = sortie(() -> {
			// String lacks the expected constructor and PasJoueur is not a Joueur; only the third
			// class loads, giving one player.
			jeu.addJoueurFromClassName("java.lang.String");
			jeu.addJoueurFromClassName("moteur.SauveQuiPuceTest$PasJoueur");
			jeu.addJoueurFromClassName("joueurs.JoueurAleatoire");
		});
		assertTrue(s.contains("La classe java.lang.String n'a pas de constructeur (Moteur,Integer)"));
		assertTrue(s.contains("La classe moteur.SauveQuiPuceTest$PasJoueur n'est pas de type Joueur."));
		assertEquals(1, jeu.nbJoueurs());
	}

	@Test
	public void reglagesRefusesEtAjoutEnCoursDePartie() throws Exception {
		// Zero values, zero colours, 18 colours and no arguments must each end with status 1 and
		// something on standard error.
		for (String[] args : new String[][] { { "0", "1" }, { "3", "0" }, { "3", "18" }, {} }) {
			List<String> a = new ArrayList<>(Arrays.asList(args));
			if (args.length > 0)
				a.add("joueurs.JoueurAleatoire");
			Process p = lancer(a.toArray(new String[0]));
			assertEquals(1, p.exitValue());
			assertFalse(new String(p.getErrorStream().readAllBytes()).isEmpty());
		}
		Process p = lancer("3", "1", "moteur.SauveQuiPuceTest$Ajouteur");
		assertEquals(1, p.exitValue());
		assertTrue(new String(p.getErrorStream().readAllBytes()).contains("Impossible d'ajouter un joueur"));
	}

	@Test
	public void coupsPossibles() {
		JoueurAbstrait j = new JoueurAbstrait(null, new SauveQuiPuce(ihm, 3, 2));
		for (int i = 0; i < 4; i++)
			j.getMain().add(new Carte(1, Couleur.ROUGE));
		// Retourner et les 4 triplettes parmi 4 cartes de valeur 1, pas de Gala sans ORANGE
		assertEquals(5, j.getCoupsPossibles().length);
		// An orange card makes Gala available; moves come as Retourner, then the four triplets,
		// then Gala at index 5.
		j.getMain().add(new Carte(0, Couleur.ORANGE));
		Coup[] coups = j.getCoupsPossibles();
		assertEquals(6, coups.length);
		assertTrue(coups[0] instanceof Retourner);
		assertTrue(coups[1] instanceof Triplette);
		assertSame(Gala.GALA, coups[5]);
	}

	/*
	 * Une seule couleur: toute carte retournée sur une table non vide est défaussée.
	 */
	@Test
	public void retournerEtPrendre() {
		SauveQuiPuce jeu = new SauveQuiPuce(ihm, 3, 1);
		StringBuilder tours = new StringBuilder();
		// Holds the card player 0 turned first, then the card found discarded on turn 2.
		Carte[] vues = new Carte[2];
		for (int i = 0; i < 2; i++) {
			int n = i;
			jeu.addJoueur(coups -> {
				// Each turn appends one digit, so k is the global turn index; the expected count
				// is Retourner plus one Prendre per face-up card, plus Gala from turn 4.
				int k = tours.length();
				tours.append(n);
				Carte[] table = jeu.getCartesRetournees();
				assertEquals(table.length + 1 + (k >= 4 ? 1 : 0), coups.length);
				switch (k) {
				// Player 1 sees player 0's turned card as its first Prendre option and answers
				// with Retourner.
				case 1:
					vues[0] = ((Retourner) jeu.getDernierCoup(0)).getCarte();
					assertSame(vues[0], ((Prendre) coups[1]).getCarte());
					return coups[0];
				// A discard must exist and the first card is still on the table; the player takes
				// coups[1], a Prendre.
				case 2:
					vues[1] = jeu.getDerniereDefausse();
					assertNotNull(vues[1]);
					assertSame(vues[0], table[0]);
					return coups[1];
				// Asks for the discarded card, which is not offered; the cheat message naming it
				// is checked after the game.
				case 3:
					assertNull(jeu.getDerniereDefausse());
					return new Prendre(vues[1]);
				case 4:
					assertSame(Gala.GALA, coups[1]);
				}
				return coups[0];
			});
		}
		String s = sortie(jeu::commencerPartie);
		// Records who acted on each turn; the repeated 1s show player 1 playing several turns in a
		// row.
		assertEquals("001011", tours.toString());
		assertTrue(s.contains("** TRICHEUR ! La carte " + vues[1]));
		assertEquals(0, jeu.taillePioche());
		assertEquals(0, scores[0].getMain().length);
		assertEquals(Arrays.asList(vues[0]), Arrays.asList(scores[1].getMain()));
	}

	/*
	 * Un joueur seul qui annonce toute triplette et prend toute carte: sur 6
	 * cartes, il en prend 5 dont 3 de même valeur.
	 */
	@Test
	public void triplette() {
		SauveQuiPuce jeu = new SauveQuiPuce(ihm, 1, 3);
		Carte triche = new Carte(0, Couleur.ROUGE);
		jeu.addJoueur(coups -> {
			// On the first turn, with no previous move, claims a triplet of a card built by the
			// test, which the engine reports as cheating.
			if (jeu.getDernierCoup(0) == null)
				return new Triplette(triche, triche, triche);
			// Otherwise picks the last offered move that is not Gala; the loop never reaches index
			// 0, which is the fallback.
			for (int i = coups.length - 1; i > 0; i--)
				if (!(coups[i] instanceof Gala))
					return coups[i];
			return coups[0];
		});
		String s = sortie(jeu::commencerPartie);
		assertTrue(s.contains("** TRICHEUR ! La carte " + triche));
		Triplette[] t = jeu.getTriplettes(0);
		assertEquals(1, t.length);
		assertEquals(t[0].getCartes()[0].getValeur(), t[0].getCartes()[2].getValeur());
		assertEquals(2, scores[0].getMain().length);
		assertEquals(1, scores[0].getNbTriplette());
	}

	@Test
	public void galaEtScores() {
		SauveQuiPuce jeu = new SauveQuiPuce(ihm, 7, 1);
		for (int i = 0; i < 2; i++)
			jeu.addJoueur(coups -> coups.length == 1 ? coups[0] : coups[coups.length - 1]);
		jeu.commencerPartie();
		// J0 retourne et prend A, J1 retourne et prend B, J0 annonce le Gala.
		assertEquals(8 - 2, jeu.taillePioche());
		assertTrue(scores[0].getGala());
		assertFalse(scores[1].getGala());
		// The Gala caller scores 10 plus its card's value; the other player scores its card's
		// value alone.
		assertEquals(10 + scores[0].getMain()[0].getValeur(), scores[0].getScoreFinal());
		assertEquals(scores[1].getMain()[0].getValeur(), scores[1].getScoreFinal());
	}
}
