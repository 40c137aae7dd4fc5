package moteur;

/**
 * Interface qui représente un coup: Retourner, Prendre, Triplette ou Gala.
 */

public interface Coup {
}
