package air.net.machinarium.Machinarium.GP;

/**
 * Calls into the native engine (libmegjb, loaded by ActivityMain).
 */
public final class MGJ_Native
{
    /**
     * Commands the engine: 8 unlock result, 10 sign-in state, 13 return to main menu.
     */
    public static native void native_CommandJVM(int nCommand, int nParam1, int nParam2, int nParam3);

    /**
     * Tells the engine the Play Games sign-in state and, on failure, its code.
     */
    public static native void native_REoSIoINoST(boolean bSignedIn, boolean bSigningIn, int nCode);
}
