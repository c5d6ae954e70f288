package games;

import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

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

    /** Answers a SignInCheck that passes while the player is signed in. */
    public Task<SignInCheck> isAuthenticated() {
        return Tasks.forResult(new SignInCheck(signedIn));
    }

    public Task<Player> getCurrentPlayer() {
        return signedIn ? Tasks.forResult(player) : Tasks.forException(new IllegalStateException("Not signed in"));
    }

    public void signOut() {
        signedIn = false;
    }
}
