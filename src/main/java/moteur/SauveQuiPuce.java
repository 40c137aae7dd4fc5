package moteur;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

/*
 * Classe qui représente le jeu SauveQuiPuce
 */

public class SauveQuiPuce {
    /**
     * Card values run from 0 to VALEUR_MAX inclusive, so each colour has VALEUR_MAX + 1 cards.
     */
    private int VALEUR_MAX;
    private int NB_COULEURS;
    int POINTS_GALA;
    private static boolean DEBUG = false;

    // Général
    private static final Random RAND = new Random();
    private IHM ihm;
    // Joueurs
    private ArrayList<JoueurAbstrait> joueurs = new ArrayList<JoueurAbstrait>();
    /**
     * -1 means the game has not started, and addJoueur refuses once it is 0 or more.
     */
    private int joueurCourant = -1;
    // Plateau
    private LinkedList<Carte> pioche = new LinkedList<Carte>();
    private ArrayList<Carte> table = new ArrayList<Carte>();
    private Carte defausse = null;

    // Constructeur

    /*
     * Constructeur: il permet de créer une instance de la classe SauveQuiPuce en
     * donnant en argument l'IHM , la valeur maximum d’une carte et le nombre de
     * couleurs de cartes en jeu.
     */

    public SauveQuiPuce(IHM i, int valeurMax, int nbCouleurs) {
        // Invalid settings end the whole program rather than throwing.
        if (valeurMax <= 0) {
            System.err.println("La valeur maximum doit être strictement positive");
            System.exit(1);
        } else
            VALEUR_MAX = valeurMax;

        Couleur couls[] = Couleur.values();
        if (nbCouleurs < 1 || nbCouleurs > couls.length) {
            System.err.println("Le nombre de couleurs doit être compris entre 1 et " + couls.length);
            System.exit(1);
        } else
            NB_COULEURS = nbCouleurs;

        // For example, valeurMax 7 gives (int) 10.5 = 10 points.
        POINTS_GALA = (int) (1.5 * VALEUR_MAX);

        ihm = i;

        // Création de la pioche
        for (int c = 0; c < NB_COULEURS; c++) {
            for (int v = 0; v <= VALEUR_MAX; v++)
                pioche.add(new Carte(v, couls[c]));
        }

        // Mélange de la pioche
        int taille = NB_COULEURS * (VALEUR_MAX + 1);
        // Each step removes a random card and reinserts it at an index from 0 to taille - 2.
        // Because valeurMax >= 1, taille is at least 2, so nextInt(taille - 1) always gets a
        // positive bound. For example, 5 colours and valeurMax 10 give 55 cards.
        for (int n = 0; n < 100000; n++) {
            pioche.add(RAND.nextInt(taille - 1), pioche.remove(RAND.nextInt(taille)));
        }
    }

    // Principales méthodes

    /**
     * @return Le nombre de joueurs dans ce jeu
     */

    public int nbJoueurs() {
        return joueurs.size();
    }

    /**
     * @return La valeur maximum des cartes dans ce jeu
     */

    public int getValeurMax() {
        return VALEUR_MAX;
    }

    /**
     * @return Le nombre de couleurs de cartes dans ce jeu *
     */
    public int getNbCouleurs() {
        return NB_COULEURS;
    }

    /** @return Le dernier coups joué par le joueur indiqué en argument */
    public Coup getDernierCoup(int joueur) {
        return joueurs.get(joueur).getDernierCoup();
    }

    /**
     * @return Les triplettes associées au joueur indiqué * *
     */
    public Triplette[] getTriplettes(int joueur) {
        return joueurs.get(joueur).getTriplettes();
    }

    /**
     * @return La dernière carte défaussée, ou null s'il n'y en a pas
     */
    public Carte getDerniereDefausse() {
        return defausse;
    }

    /**
     * @return Les cartes actuellement retournées
     */
    public Carte[] getCartesRetournees() {
        // A new array on each call, so callers cannot change the table through it.
        return table.toArray(new Carte[table.size()]);
    }

    /**
     * Ajoute un joueur à ce SauveQuiPuce *
     */
    public void addJoueur(Joueur j) {
        if (joueurCourant > -1) {
            System.err.println("Impossible d'ajouter un joueur en cours de partie !");
            System.exit(1);
        }
        joueurs.add(new JoueurAbstrait(j, this));
    }

    /**
     * Commence la partie *
     */
    public void commencerPartie() {
        demarrer();
    }

    /**
     * @return Le nombre de cartes restant à retourner dans la pioche
     */
    public int taillePioche() {
        return pioche.size();
    }

    /**
     * Fonction qui gère le déroulement de la partie où les joueurs jouent
     * successivement des Coups et leur affectent des informations.
     */
    private void demarrer() {
        joueurCourant = 0;
        Coup c = null;
        // The game ends when the pile is empty or a Gala is chosen. The current player changes
        // only when jouerCoup ends the turn.
        while (!pioche.isEmpty()) {
            ihm.afficherJeu(this); // Mise à jour de l'affichage
            JoueurAbstrait joueur = joueurs.get(joueurCourant);
            // The returned move is applied as is. Only Prendre and Triplette are checked against
            // the table and the hand.
            c = joueur.getJoueur().prochainCoup(joueur.getCoupsPossibles());
            if (c instanceof Gala) // Le gala termine la partie
                break;
            jouerCoup(c, joueur);
            if (DEBUG)
                System.out.println();
        }

        // fin de la partie !

        System.out.println();
        System.out.println("** FIN DE LA PARTIE **");
        ScoreJoueur[] scores = new ScoreJoueur[joueurs.size()];
        for (int i = 0; i < joueurs.size(); i++) {
            // Gala points go only to the current player, and only if the loop ended on a Gala.
            scores[i] = new ScoreJoueur(i, joueurs.get(i), (i == joueurCourant) && (c instanceof Gala), this);
        }
        ihm.afficherScoreFinal(scores);
    }

    /**
     * Méthode objet qui joue un coup pour joueur donné, et lui applique les
     * conséquences du coup.
     *
     * @param c      Le coup à jouer
     * @param joueur Le joueur qui l'a jouée
     */
    private void jouerCoup(Coup c, JoueurAbstrait joueur) {
        // Reset on every move, so it shows only a card discarded by this move.
        defausse = null;
        joueur.setDernierCoup(c);
        if (DEBUG)
            System.out.print("Joueur n°" + joueurCourant + " ");
        boolean finTour = false;
        if (c instanceof Retourner) {
            // The pile is never empty here, because demarrer loops only while it has cards.
            Carte carte = pioche.pop();
            ((Retourner) c).setCarte(carte);
            if (DEBUG)
                System.out.println("retourne une nouvelle carte : " + carte);

            // s'il existe une carte de même couleur sur la table alors joueurCourant passe
            // son tour
            for (Carte d : table) {
                // A card whose colour is already on the table is discarded and ends the turn.
                // Otherwise the same player plays again.
                if (d.getCouleur() == carte.getCouleur()) {
                    finTour = true;
                }
            }
            // sinon on ajoute la carte à la table
            if (!finTour)
                table.add(carte);
            else {
                defausse = carte;
                if (DEBUG)
                    System.out.println("... et perd son tour!");
            }
        }

        if (c instanceof Prendre) {
            Carte carte = ((Prendre) c).getCarte();
            if (DEBUG)
                System.out.println("prend le " + carte);
            if (!table.contains(carte)) // Triche !
                System.out.println("** TRICHEUR ! La carte " + carte
                        + " n'est pas visible dans la rangée. Vous perdez votre tour !");
            else {
                joueur.getMain().add(carte);
                table.remove(carte);
            }
            // Prendre always ends the turn, even when the card is not on the table.
            finTour = true;
        }

        if (c instanceof Triplette) {
            Carte[] t = ((Triplette) c).getCartes();
            if (DEBUG) {
                System.out.print("annonce la triplette : ");
                for (Carte carte : t)
                    System.out.print(carte + " ");
                System.out.println();
            }

            // On vérifie que le joueur a la triplette en main

            ArrayList<Carte> main = joueur.getMain();
            for (Carte carte : t) {
                if (!main.contains(carte)) {
                    System.out.println("** TRICHEUR ! La carte " + carte
                            + " n'est pas visible dans la rangée. Vous perdez votre tour !");
                    finTour = true;
                    break;
                }
            }

            // A valid triplette does not end the turn, so the same player plays again.
            if (!finTour) {
                // ça roule !
                joueur.addTriplette((Triplette) c);
                for (Carte carte : t)
                    main.remove(carte);
            }
        }

        // Passe au joueur suivant
        if (finTour) {
            // Wraps back to the first player after the last one.
            joueurCourant++;
            if (joueurCourant == joueurs.size())
                joueurCourant = 0;
        }
    }



    /**
     * Charge un joueur dans la classe ClassName, appelle son constructeur et
     * l'enregistre.
     **/
    public void addJoueurFromClassName(String className) {
        if (className != null) {
            try {
                Class params[] = new Class[2];
                // The class needs a public constructor (SauveQuiPuce, Integer). Its second
                // argument is the new player's index, which is the player count before adding.
                params[0] = Class.forName("moteur.SauveQuiPuce");
                params[1] = Class.forName("java.lang.Integer");
                Constructor con = Class.forName(className).getConstructor(params);
                Object[] args = new Object[2];
                args[0] = this;
                args[1] = new Integer(nbJoueurs());
                Object j = con.newInstance(args);
                if (j != null && j instanceof Joueur)
                    joueurs.add(new JoueurAbstrait((Joueur) j, this));
                else
                    System.err.println("La classe " + className + " n'est pas de type Joueur.");
            } catch (NoSuchMethodException ex) {
                // Failures are only printed, and the player is not added.
                System.err.println("La classe " + className + " n'a pas de constructeur (Moteur,Integer)");
            } catch (Exception ex) {
                System.err.println("Erreur de chargement de la classe");
                ex.printStackTrace();
            }
        }
    }
}
