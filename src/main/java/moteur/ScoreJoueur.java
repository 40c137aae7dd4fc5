package moteur;

import java.util.ArrayList;

/**
 * Classe qui représente le score d'un joueur
 *
 * @invariants main != null
 */

public class ScoreJoueur {
    private int numero;
    private int nbTriplettes;
    private boolean gala;
    private SauveQuiPuce jeu;
    private ArrayList<Carte> main;

    /*
     * Constructeur: il permet de créer une instance de la classe ScoreJoueur en
     * donnant en argument le numero du joueur, le joueur, une valeur booléenne
     * qui indique si le joueur a déclenché un Gala, et enfin le jeu
     */
    ScoreJoueur(int n, JoueurAbstrait j, boolean gala, SauveQuiPuce jeu) {
        this.numero = n;
        this.jeu = jeu;
        this.gala = gala;
        this.nbTriplettes = j.getNbTriplette();
        // Holds the player's own list, so later changes to the hand show up here.
        this.main = j.getMain();
    }

    // Accessseurs

    /**
     * @return le numéro du joueur
     */

    public int getNumero() {
        return numero;
    }

    /**
     * @return le nombre de triplettes du joueur
     */

    public int getNbTriplette() {
        return nbTriplettes;
    }

    /**
     * @return vrai si le joueur a déclenché un Gala, faux sinon
     */

    public boolean getGala() {
        return gala;
    }

    /**
     * @return les cartes dans la main du joueur
     */

    public Carte[] getMain() {
        return main.toArray(new Carte[main.size()]);
    }

    /**
     * @param coul Une couleur
     * @return La plus grande valeur trouvée dans la couleur donnée dans la main du
     *         joueur, ou -1 si le joueur n'a aucune carte de cette couleur
     */

    public int getScoreCouleur(Couleur coul) {
        // Stays -1 when no card has this colour.
        int max = -1;
        for (Carte c : main) {
            if (c.getCouleur() == coul) {
                if (c.getValeur() > max)
                    max = c.getValeur();
            }
        }
        return max;
    }

    /*
     * Affiche ce score sur la sortie standard
     */
    public void afficherScoreEtMain() {
        System.out.println("Score du joueur n°" + numero + ": " + getScoreFinal());
        for (Carte carte : main)
            System.out.print(carte + " - ");
        System.out.println("et " + getNbTriplette() + " triplettes");
    }

    /**
     * Détermine et renvoie le score du joueur à ce moment du jeu
     */
    public int getScoreFinal() {
        // For example, with valeurMax 10 the bonus is 15. A Gala plus 2 triplettes gives 15 + 30 =
        // 45, plus the highest value held in each colour.
        int score = 0;

        // Points du gala
        if (gala)
            score = jeu.POINTS_GALA;

        // Points des triplettes
        score += nbTriplettes * jeu.POINTS_GALA;

        // Points des couleurs
        for (Couleur coul : Couleur.values()) {
            int scoreCouleur = getScoreCouleur(coul);
            // Skips colours with no card (-1) as well as a best card of value 0.
            if (scoreCouleur > 0)
                score += scoreCouleur;
        }
        return score;
    }
}
