/*
 * Starts the app under each of four launcher application classes chosen by @Config and checks it
 * starts. The first test also checks the launcher's class loader setup and that native calls reach
 * the engine; the two pay-listener tests only check that a result is taken without throwing.
 */
package air.net.machinarium.Machinarium.GP;

import static air.net.machinarium.Machinarium.GP.GameTestSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LaunchersTest {
    @Test
    @Config(application = ChinaMobileLauncher.class)
    public void mobileLauncherSetsTheLoaderAndLoadsTheEngine() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ChinaMobileLauncher);
        // The launcher makes the current thread's context class loader its own.
        assertSame(ChinaMobileLauncher.class.getClassLoader(), Thread.currentThread().getContextClassLoader());
        clearEngineOutput();
        MGJ_Native.native_CommandJVM(1, 2, 3, 4);
        // A native call after the launcher started leaves its text, so the engine library was
        // loaded.
        assertTrue(engineOutput().contains("native_CommandJVM(1, 2, 3, 4)"));
    }

    @Test
    @Config(application = ChinaTelecomLauncher.class)
    public void telecomLauncherStarts() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ChinaTelecomLauncher);
    }

    @Test
    @Config(application = ChinaUnicomLauncher.class)
    public void unicomLauncherStartsAndItsPayListenerIgnoresResults() {
        ChinaUnicomLauncher launcher = (ChinaUnicomLauncher) RuntimeEnvironment.getApplication();
        // Passes only if PayResult returns normally for an arbitrary paid result.
        new ChinaUnicomLauncherPayListener(launcher).PayResult("order", 1, 2, "paid");
    }

    @Test
    @Config(application = ChinaMultipleLauncher.class)
    public void multipleLauncherStartsAndItsPayListenerIgnoresResults() {
        ChinaMultipleLauncher launcher = (ChinaMultipleLauncher) RuntimeEnvironment.getApplication();
        new ChinaMultipleLauncherPayListener(launcher).PayResult("order", 1, 2, "paid");
    }
}
