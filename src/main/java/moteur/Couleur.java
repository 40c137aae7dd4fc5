package moteur;

/**
 * Order matters: only the first nbCouleurs values are in play.
 */
public enum Couleur {
	ROUGE, ORANGE, JAUNE, VERT, BLEU_CIEL, BLEU_NUIT, GRIS, BLANC, VIOLET, MARRON, OR, ARGENT, CUIVRE, KAKI, ROSE, PRUNE, NOIR
	

};

/*
 * Classe qui représente une couleur. L'ensemble des couleurs utilisées dans le jeu sont instanciées dans une énumération.
 */
