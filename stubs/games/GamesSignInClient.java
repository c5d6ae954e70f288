package games;

import com.google.android.gms.games.Player;

/**
 * Stand-in for the Play Games sign-in client: one local player, signed in until signed out.
 * Only a test's own call signs a player in again or changes the local player.
 */
public final class GamesSignInClient {
    private static Player player = new Player("local-player", "Player");
    private static boolean signedIn = true;

    public static void signInForTest(Player localPlayer) {
        player = localPlayer;
        signedIn = true;
    }

    public void signOut() {
        signedIn = false;
    }
}
