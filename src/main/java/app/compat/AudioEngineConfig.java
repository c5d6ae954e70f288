package app.compat;

import android.content.Context;
import android.media.AudioManager;

/**
 * What the audio engine starts with: the output's sample rate, its frames per buffer and the
 * output device id (0 for the default), as the platform reports them.
 */
public final class AudioEngineConfig {
    public final Context context;
    public int sampleRate;
    public int framesPerBuffer;
    public int deviceId;

    public AudioEngineConfig(Context context) {
        this.context = context;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.sampleRate = property(audioManager, AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE, 48000);
        this.framesPerBuffer = property(audioManager, AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER, 256);
    }

    private static int property(AudioManager audioManager, String name, int fallback) {
        String value = audioManager.getProperty(name);
        return value == null ? fallback : Integer.parseInt(value);
    }
}
