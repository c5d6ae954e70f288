package air.net.machinarium.Machinarium.GP;

/**
 * Calls into the native engine's audio output (libmegjb, loaded by ActivityMain).
 */
public final class AAudioNativeIterface
{
    public static native void native_startEngine(int nSampleRate, int nFramesPerBuffer, int nDeviceId);

    public static native void native_stopEngine();
}
