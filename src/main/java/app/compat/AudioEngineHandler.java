/*
 * Routes messages to one of two behaviours fixed at construction by mode. Mode 0 runs on the given
 * looper and drives a native audio engine from a shared AudioEngineConfig: it starts the engine,
 * stops it, or changes one setting and restarts it. Mode 1 binds to the constructing thread's
 * looper and relays dialog button clicks and dismissals, reading target as a WeakReference to the
 * dialog. The mode 1 constructor leaves target null, so target must be assigned before a button
 * message arrives.
 */
package app.compat;

import air.net.machinarium.Machinarium.GP.AAudioNativeIterface;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class AudioEngineHandler extends Handler {
    /**
     * 0 selects the audio-engine branch of handleMessage; any other value selects the dialog
     * branch.
     */
    public final int mode;
    public Object target;

    /**
     * The config is kept as target and changed in place by messages 102 to 104, so every later
     * start sees the latest values.
     */
    public AudioEngineHandler(AudioEngineConfig config, Looper mainLooper) {
        super(mainLooper);
        this.mode = 0;
        this.target = config;
    }

    /**
     * Handler's no-argument constructor uses the calling thread's Looper, so this must be built on
     * a thread that has one.
     */
    public AudioEngineHandler() {
        this.mode = 1;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        switch (this.mode) {
            case 0:
                super.handleMessage(msg);
                AudioEngineConfig config = (AudioEngineConfig) this.target;
                int arg = msg.arg1;
                switch (msg.what) {
                    case 100:
                        AAudioNativeIterface.native_startEngine(config.sampleRate, config.framesPerBuffer, config.deviceId);
                        return;
                    case 101:
                        AAudioNativeIterface.native_stopEngine();
                        // clearCommunicationDevice exists only from API level 31, so older devices
                        // just stop the engine.
                        if (Build.VERSION.SDK_INT >= 31) {
                            ((AudioManager) config.context.getSystemService(Context.AUDIO_SERVICE)).clearCommunicationDevice();
                            return;
                        }
                        return;
                    case 102:
                        // Messages 102 to 104 each replace one engine setting from arg1. The same
                        // value is ignored, so the engine is restarted only on a real change.
                        if (config.framesPerBuffer != arg) {
                            config.framesPerBuffer = arg;
                            break;
                        } else {
                            return;
                        }
                    case 103:
                        if (config.sampleRate != arg) {
                            config.sampleRate = arg;
                            break;
                        } else {
                            return;
                        }
                    case 104:
                        if (config.deviceId != arg) {
                            config.deviceId = arg;
                            break;
                        } else {
                            return;
                        }
                    default:
                        return;
                }
                // A setting changed: restart the engine with the new values.
                AAudioNativeIterface.native_stopEngine();
                AAudioNativeIterface.native_startEngine(config.sampleRate, config.framesPerBuffer, config.deviceId);
                return;
            default:
                switch (msg.what) {
                    case DialogInterface.BUTTON_NEUTRAL:
                    case DialogInterface.BUTTON_NEGATIVE:
                    case DialogInterface.BUTTON_POSITIVE:
                        ((DialogInterface.OnClickListener) msg.obj).onClick((DialogInterface) ((WeakReference) this.target).get(), msg.what);
                        return;
                    case 1:
                        ((DialogInterface) msg.obj).dismiss();
                        return;
                    default:
                        return;
                }
        }
    }
}
