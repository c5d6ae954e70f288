/*
 * Exercises ActivityBase's Play Games sign-in and cloud-save flow through a running ActivityMain.
 * Test hooks on GamesSignInClient and SnapshotsClient sign in a player, commit snapshots and make
 * conflicts. A pause then resume runs the sign-in check again, which reloads the cloud save, and a
 * pause with pending saves commits SaveState.data. The statics that carry the state are reset
 * before each test.
 */
package air.net.machinarium.Machinarium.GP;

import static air.net.machinarium.Machinarium.GP.GameTestSupport.*;
import static org.junit.Assert.*;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.tasks.Tasks;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.compat.SnapshotResultCallback;
import games.GamesSignInClient;
import games.SnapshotsClient;
import save.SaveState;
import session.PlayerSession;

@RunWith(RobolectricTestRunner.class)
public class CloudSaveTest {
    private static final byte[] SAVED = {1, 2, 3, 4, 5};
    private ActivityController<ActivityMain> game;

    @Before
    public void setUp() {
        // Player hash, pending saves and cloud bytes are static, so each test starts them from
        // zero and null; player p1 is signed in by the test hook.
        PlayerSession.playerIdHash = 0;
        GamesSignInClient.signInForTest(new Player("p1", "One"));
        SaveState.pendingSaves = 0;
        MGJ_Config.MGJ_CloudSave_CloudBytes = null;
    }

    @After
    public void tearDown() {
        game.pause().stop().destroy();
    }

    @Test
    public void firstPlayerIsAdoptedSignedInAndTheCloudSaveLoaded() {
        // Committed before the game starts, under the name "0" that the game opens, so the load
        // during startup finds it.
        new SnapshotsClient(RuntimeEnvironment.getApplication()).commit(new SnapshotEntity("0", 0, SAVED));
        game = startGame();
        assertTrue(game.get().signedIn);
        assertEquals("p1".hashCode(), PlayerSession.playerIdHash);
        // Adopting p1 tells the engine command 10 with 1, the hash of "p1" and 0, then reports a
        // successful sign-in with code 0.
        assertTrue(engineOutput().contains("native_CommandJVM(10, 1, " + "p1".hashCode() + ", 0)"));
        assertTrue(engineOutput().contains("native_REoSIoINoST(true, false, 0)"));
        assertArrayEquals(SAVED, MGJ_Config.MGJ_CloudSave_CloudBytes);
    }

    @Test
    public void signOutThenResumeFailsTheCheckWithCodeTwo() {
        game = startGame();
        ActivityMain activity = game.get();
        // Signal C set to 3 signs out; the wait lets the poller and the main thread finish it.
        MGJ_Config.MGJ_NativeSignalC = 3;
        waitFor(() -> !activity.signedIn);
        clearEngineOutput();
        game.pause().resume();
        idleMain();
        assertFalse(activity.signedIn);
        // After a sign-out, the check on resume fails with code 2 and the flag stays false.
        assertTrue(engineOutput().contains("native_REoSIoINoST(false, false, 2)"));

        clearEngineOutput();
        // Callback kind 5 given an unexpected result still reports failure code 2, while kind 0
        // casts the result and throws.
        new SnapshotResultCallback(activity, 5).onComplete(Tasks.forResult("no check"));
        assertTrue(engineOutput().contains("native_REoSIoINoST(false, false, 2)"));
        assertThrows(ClassCastException.class,
                () -> new SnapshotResultCallback(activity, 0).onComplete(Tasks.forResult("no check")));
    }

    @Test
    public void anotherPlayerIsDroppedFirstThenSignedInOnTheNextCheck() {
        game = startGame();
        ActivityMain activity = game.get();
        MGJ_Config.MGJ_CloudSave_CloudBytes = SAVED;
        // A different player is now signed in through the hook, so the next check sees a change.
        GamesSignInClient.signInForTest(new Player("p2", "Two"));
        clearEngineOutput();
        game.pause().resume();
        idleMain();
        assertFalse(activity.signedIn);
        assertNull(MGJ_Config.MGJ_CloudSave_CloudBytes);
        assertEquals(0, PlayerSession.playerIdHash);
        String told = engineOutput();
        // Command 13 must come before command 10 with 1, 0, 0; the next assert is needed because a
        // missing 13 gives index -1, which would also pass this one.
        assertTrue(told, told.indexOf("native_CommandJVM(13, 0, 0, 0)") < told.indexOf("native_CommandJVM(10, 1, 0, 0)"));
        assertTrue(told.indexOf("native_CommandJVM(13, 0, 0, 0)") >= 0);

        // A second check signs p2 in, since the previous player was dropped on the first one.
        game.pause().resume();

        idleMain();
        assertTrue(activity.signedIn);
        assertEquals("p2".hashCode(), PlayerSession.playerIdHash);
    }

    /**
     * Makes the snapshot "0" conflict between two versions carrying the given values, reloads
     * through a pause and resume, and returns the bytes that were kept.
     */
    private byte[] loadWithConflict(long value, long conflictingValue) {
        byte[] first = {1};
        byte[] second = {2};
        game.get().snapshots.makeConflictForTest("0", new SnapshotEntity("0", value, first),
                new SnapshotEntity("0", conflictingValue, second));
        game.pause().resume();
        idleMain();
        return MGJ_Config.MGJ_CloudSave_CloudBytes;
    }

    @Test
    public void conflictKeepsTheLargerValueAndATieKeepsTheFirst() {
        game = startGame();
        // Trace: 5 against 7 keeps the second bytes {2}, 7 against 5 keeps the first {1}, and a
        // tie at 5 keeps the first {1}.
        assertArrayEquals(new byte[] {2}, loadWithConflict(5, 7));
        assertArrayEquals(new byte[] {1}, loadWithConflict(7, 5));
        assertArrayEquals(new byte[] {1}, loadWithConflict(5, 5));
    }

    @Test
    public void pausedGameSavesToTheCloudAndLoadsItBack() {
        game = startGame();
        SaveState.data = SAVED;
        // Two pending saves; a pause commits once, and the counter drops to 0 rather than by one.
        SaveState.pendingSaves = 2;
        game.pause();
        idleMain();
        assertEquals(0, SaveState.pendingSaves);
        assertTrue(SaveState.lastSaveTime > 0);
        game.resume();
        idleMain();
        assertArrayEquals(SAVED, MGJ_Config.MGJ_CloudSave_CloudBytes);
    }

    @Test
    public void pendingSavesAreClearedWhenTheCommitFails() throws Exception {
        game = startGame();
        // A plain file where the snapshot store goes makes the commit fail.
        assertTrue(new File(game.get().getFilesDir(), "snapshots").createNewFile());
        SaveState.data = SAVED;
        SaveState.pendingSaves = 1;
        SaveState.lastSaveTime = 0;
        game.pause();
        idleMain();
        // A failed commit still clears the pending count and stamps the save time, so the next
        // pause commits nothing unless the engine adds saves.
        assertEquals(0, SaveState.pendingSaves);
        assertTrue(SaveState.lastSaveTime > 0);
    }
}
