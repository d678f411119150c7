package audio;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import de.sciss.jump3r.lowlevel.LameEncoder;

/**
 * Records the microphone (16 kHz mono) on a worker thread and writes it as MP3 with the jump3r
 * encoder. The listener hears start, stop, and each read's sample rate and volume.
 */
public class AudioRecorder {
    public static final int SAMPLE_RATE = 16000;
    public static final int BIT_RATE = 32;

    public interface RecorderListener {
        void onStart();

        void onStop();

        void onSampleRate(int sampleRate, double volume);
    }

    private RecorderListener listener;
    private volatile boolean recording = false;
    private Thread worker;

    public void setListener(RecorderListener listener) {
        this.listener = listener;
    }

    public boolean isRecording() {
        return recording;
    }

    @SuppressLint("MissingPermission")
    public void start(String dir, String fileName) throws IOException {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        final OutputStream out = new FileOutputStream(new File(folder, fileName));
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, SAMPLE_RATE));
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            out.close();
            throw new IOException("microphone not available");
        }
        final LameEncoder encoder = new LameEncoder(
                new javax.sound.sampled.AudioFormat(SAMPLE_RATE, 16, 1, true, false),
                BIT_RATE, LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
        audioRecord.startRecording();
        recording = true;
        if (listener != null) {
            listener.onStart();
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] pcm = new byte[encoder.getPCMBufferSize()];
                byte[] mp3 = new byte[encoder.getMP3BufferSize()];
                try {
                    while (recording) {
                        int read = audioRecord.read(pcm, 0, pcm.length);
                        if (read <= 0) {
                            continue;
                        }
                        if (listener != null) {
                            listener.onSampleRate(SAMPLE_RATE, volume(pcm, read));
                        }
                        int n = encoder.encodeBuffer(pcm, 0, read, mp3);
                        out.write(mp3, 0, n);
                    }
                    int n = encoder.encodeFinish(mp3);
                    out.write(mp3, 0, n);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    audioRecord.stop();
                    audioRecord.release();
                    encoder.close();
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }, "audio-recorder");
        worker.start();
    }

    /**
     * Waits for the last samples to be written, so the file is complete when this returns.
     */
    public void stop() {
        recording = false;
        if (worker != null) {
            try {
                worker.join();
            } catch (InterruptedException ignored) {
            }
            worker = null;
        }
        if (listener != null) {
            listener.onStop();
        }
    }

    /**
     * Loudness of 16-bit little-endian samples in decibels.
     */
    private static double volume(byte[] pcm, int length) {
        double sum = 0;
        int count = length / 2;
        for (int i = 0; i + 1 < length; i += 2) {
            short sample = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            sum += sample * sample;
        }
        return count == 0 ? 0 : 10 * Math.log10(Math.max(1, sum / count));
    }
}
