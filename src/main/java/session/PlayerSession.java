package session;

/**
 * The player that Play Games last signed in: the hash of its id (0 for none) and its state.
 */
public final class PlayerSession {
    public static int playerIdHash;
    public static int playerState;
}
