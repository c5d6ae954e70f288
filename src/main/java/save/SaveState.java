package save;

/**
 * The game state that the engine hands over for the cloud: its bytes, when it was last saved, and
 * how many saves wait for the next cloud commit.
 */
public final class SaveState {
    public static byte[] data;
    public static long lastSaveTime;
    public static int pendingSaves;
}
