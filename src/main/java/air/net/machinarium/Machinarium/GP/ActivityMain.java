package air.net.machinarium.Machinarium.GP;

import android.os.Bundle;

/**
 * The game's start: loads the engine and polls its signals while it lives.
 */
public class ActivityMain extends ActivityBase
{
    static
    {
        System.loadLibrary("megjb");
    }

    private Thread signalThread;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        MGJ_Config.MGJ_ActivityMain_Instance = this;
        MGJ_Config.MGJ_Activity_Instance = this;
        MGJ_Config.MGJ_Activity_Context = this;
        MGJ_Config.MGJ_Device_ID_Unique32BitN = MGJ_Utils.MGJ_Device_ID_Unique32Bit();

        signalThread = new Thread(new MGJ_NativeSignalThread());
        signalThread.start();
    }

    @Override
    protected void onDestroy()
    {
        // Interruption is the signal thread's only way out.
        signalThread.interrupt();

        super.onDestroy();
    }
}
