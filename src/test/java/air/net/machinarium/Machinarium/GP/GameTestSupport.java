/*
 * Helpers shared by the game tests. A static block copies everything printed to System.out into a
 * buffer, which tests read as the record of engine calls. startGame runs ActivityMain through
 * Robolectric's setup, idleMain and waitFor pump the main looper so posted work runs, and
 * counterServer and closeCounterServer open a loopback UDP socket and set and restore the
 * MGJ_Config counter fields.
 */
package air.net.machinarium.Machinarium.GP;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as its host does and reads what the engine stand-in was told. */
final class GameTestSupport {
    /**
     * A StringBuffer because the poller and other background threads print while the test thread
     * reads and clears it.
     */
    private static final StringBuffer engine = new StringBuffer();

    static {
        PrintStream console = System.out;
        // The original stream is kept so output still shows; each byte is appended as one char,
        // which holds for the ASCII call texts.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                engine.append((char) b);
            }
        }, true));
    }

    static ActivityController<ActivityMain> startGame() {
        // Cleared on each start so text from an earlier test or activity can't satisfy a check.
        engine.setLength(0);
        return Robolectric.buildActivity(ActivityMain.class).setup();
    }

    static String engineOutput() {
        return engine.toString();
    }

    static void clearEngineOutput() {
        engine.setLength(0);
    }

    static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is run before each check because work posted from background threads runs
            // only when the test idles it.
            idleMain();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A socket on this machine where the counter's datagrams arrive. The startup datagram counts as
     * sent, so only the datagrams that a test causes arrive.
     */
    static DatagramSocket counterServer() throws IOException {
        // Marked as sent before anything else, so the startup datagram doesn't arrive on this
        // socket.
        MGJ_Config.MGJ_Counter_Startup_DatagramUDP_SentN = 1;
        // Binds port 9905 on loopback, where the counter's datagrams are expected; a second open
        // socket on this port fails to bind.
        DatagramSocket socket = new DatagramSocket(9905, InetAddress.getLoopbackAddress());
        // A receive that gets nothing fails after five seconds instead of hanging.
        socket.setSoTimeout(5000);
        MGJ_Config.MGJ_Counter_Server_String = "127.0.0.1";
        MGJ_Config.MGJ_Counter_Enabled = 1;
        MGJ_Config.MGJ_Counter_NativeParam_String = "P0abcdQRS";
        MGJ_Config.MGJ_StoreID_String = "GP";
        // A fixed ANDROID_ID makes the device ids, and so the datagram texts, predictable.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "1a2b3c4d5e6f7a8b");
        return socket;
    }

    static String receive(DatagramSocket socket) throws IOException {
        // Datagrams longer than 256 bytes are cut; only the received length is decoded.
        DatagramPacket packet = new DatagramPacket(new byte[256], 256);
        socket.receive(packet);
        return new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
    }

    static void closeCounterServer(DatagramSocket socket) {
        socket.close();
        // Restores the defaults: counter off, no server, "----" strings, and the startup datagram
        // marked unsent again.
        MGJ_Config.MGJ_Counter_Enabled = 0;
        MGJ_Config.MGJ_Counter_Server_String = null;
        MGJ_Config.MGJ_Counter_NativeParam_String = "----";
        MGJ_Config.MGJ_StoreID_String = "----";
        MGJ_Config.MGJ_Counter_Startup_DatagramUDP_SentN = 0;
    }
}
