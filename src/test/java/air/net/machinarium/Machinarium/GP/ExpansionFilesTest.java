/*
 * Checks the expansion-file path: a present main file starts no downloader, a missing one starts
 * the downloader service both from ActivityMain's onCreate and from the alarm receiver, and the
 * downloader, refused by the licence server, stops itself without writing the file.
 */
package air.net.machinarium.Machinarium.GP;

import static air.net.machinarium.Machinarium.GP.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ExpansionFilesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private File mainExpansionFile() {
        // The platform's obb layout: Android/obb/<package>/main.<version>.<package>.obb, here with
        // version 1.
        File obbFolder = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + app.getPackageName());
        return new File(obbFolder, "main.1." + app.getPackageName() + ".obb");
    }

    @Test
    public void presentFileStartsNoDownloader() throws Exception {
        // The folder doesn't exist yet in the test's storage, so it is made before the file.
        mainExpansionFile().getParentFile().mkdirs();
        assertTrue(mainExpansionFile().createNewFile());
        ActivityController<ActivityMain> game = startGame();
        assertNull(shadowOf(game.get()).getNextStartedService());
        game.pause().stop().destroy();
    }

    @Test
    public void missingFileStartsTheDownloaderFromTheStartAndFromTheAlarm() {
        ActivityController<ActivityMain> game = startGame();
        Intent started = shadowOf(game.get()).getNextStartedService();
        assertEquals(MG_DownloaderService.class.getName(), started.getComponent().getClassName());
        game.pause().stop().destroy();

        // The receiver is called directly with an empty intent; its started service shows on the
        // application's shadow, not the activity's.
        new MG_AlarmReceiver().onReceive(app, new Intent());
        started = shadowOf(app).getNextStartedService();
        assertEquals(MG_DownloaderService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void downloaderIsRefusedByTheLicenceServerAndDownloadsNothing() {
        MG_DownloaderService service = Robolectric.buildService(MG_DownloaderService.class).create().startCommand(0, 1).get();
        // The service stopped itself and no main expansion file appeared.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(mainExpansionFile().exists());
    }
}
