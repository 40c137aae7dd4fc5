package moteur;

import java.util.ArrayList;

/*
 Classe qui représente les joueurs abstraits. 
 */

class JoueurAbstrait {

	private Joueur monJoueur;
	private SauveQuiPuce jeu;
	private Coup dernierCoup = null;
	private ArrayList<Carte> main = new ArrayList<Carte>();
	private ArrayList<Triplette> triplettes = new ArrayList<Triplette>();


    JoueurAbstrait(Joueur j, SauveQuiPuce m) {
		monJoueur = j;
		jeu = m;
	}


    Joueur getJoueur() {
		return monJoueur;
	}


    Coup getDernierCoup() {
		return dernierCoup;
	}


    void setDernierCoup(Coup c) {
		this.dernierCoup = c;
	}


    void addTriplette(Triplette t) {
		triplettes.add(t);
	}


    int getNbTriplette() {
		return triplettes.size();
	}

 
    /**
     * Returns the live list, so SauveQuiPuce adds and removes cards through it directly.
     */
    ArrayList<Carte> getMain() {
		return main;
	}

	/*
	 * Fonction qui a pour arguments rien et renvoie l'ensemble des coups
	 * légaux que le joueur abstrait peut jouer.
	 */

    Coup[] getCoupsPossibles() {
		ArrayList<Coup> possibles = new ArrayList<Coup>();

		// Le Coup à retourner de nouvelles cartes est toujours un coup valide
		possibles.add(new Retourner());

		// Le Coup à prendre une des cartes retournées est toujours valide sur chaque
		// carte
		for (Carte c : jeu.getCartesRetournees()) {
			possibles.add(new Prendre(c));
		}

		// Les triplettes
		for (int v = 0; v <= jeu.getValeurMax(); v++) {
			// Every 3-card combination of hand cards with value v is offered. For example, four
			// cards of value 5 give 4 triplettes.
			ArrayList<Carte> eligible = new ArrayList<Carte>();
			for (Carte c : main)
				if (c.getValeur() == v)
					eligible.add(c);

			// On s'assure d'avoir assez de cartes
			int l = eligible.size();
			if (l >= 3) {
				for (int i = 0; i < l; i++)
					for (int j = i + 1; j < l; j++)
						for (int k = j + 1; k < l; k++)
							possibles.add(new Triplette(eligible.get(i), eligible.get(j), eligible.get(k)));
			}
		}

		// Le Gala
		boolean gala = true;
		// The Gala is offered only when the hand holds at least one card of each colour in play,
		// meaning the first getNbCouleurs() values.
		Couleur couls[] = Couleur.values();
		for (int i = 0; i < jeu.getNbCouleurs(); i++) {
			boolean possede_couleur = false;
			for (Carte c : main)
				if (c.getCouleur() == couls[i]) {
					possede_couleur = true;
					break;
				}
			if (!possede_couleur) {
				gala = false;
				break;
			}
		}

		if (gala) {
			possibles.add(Gala.GALA);
		}

		return possibles.toArray(new Coup[possibles.size()]);
	}

	/*
	 * Fonction publique qui a pour arguments rien et renvoie l'ensemble des
	 * triplettes
	 */

	public Triplette[] getTriplettes() {
		return this.triplettes.toArray(new Triplette[this.getNbTriplette()]);
	}

}
