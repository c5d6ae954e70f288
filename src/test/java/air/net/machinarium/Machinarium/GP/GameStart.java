package air.net.machinarium.Machinarium.GP;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game under its host: ActivityMain is created, started and resumed, runs a moment,
 * then is paused and destroyed. What the engine stand-in is told shows on the console.
 * Run it with: mvn -B test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    @Test
    public void run() throws InterruptedException {
        ActivityController<ActivityMain> game = Robolectric.buildActivity(ActivityMain.class).setup();
        for (int tick = 0; tick < 10; tick++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        game.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("game: started and stopped");
    }
}
