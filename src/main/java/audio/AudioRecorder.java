/*
 * Captures 16-bit mono PCM from the microphone and streams it through the LAME encoder into a
 * file. start opens the file and the AudioRecord, builds the encoder, then hands all three to one
 * worker thread that reads 100 ms chunks, reports their loudness, encodes them and writes the
 * bytes until the recording flag clears. stop clears that flag and joins the worker, which flushes
 * the encoder and releases recorder, encoder and file in its finally block. The volatile flag is
 * the only control state shared between the caller's thread and the worker.
 */
package audio;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.MPEGMode;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

/**
 * Records the microphone (16 kHz mono) on a worker thread and writes it as MP3 with jump3r's LAME
 * core (its LameEncoder front end needs javax.sound, which Android lacks). The listener hears start, stop, and each read's sample rate and volume.
 */
public class AudioRecorder {
    /**
     * Also sizes the worker's read buffer: SAMPLE_RATE / 10 is 1600 samples, which is 100 ms of
     * audio.
     */
    public static final int SAMPLE_RATE = 16000;
    /**
     * Constant bit rate in kbit/s, handed to LAME as flags.brate.
     */
    public static final int BIT_RATE = 32;

    public interface RecorderListener {
        void onStart();

        void onStop();

        /**
         * Called on the worker thread once per successful read, not on the thread that called
         * start.
         */
        void onSampleRate(int sampleRate, double volume);
    }

    private RecorderListener listener;
    /**
     * Volatile so the worker's loop sees the write made by stop on another thread.
     */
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
        // Opened before the microphone check so that a failure there can close it; after that the
        // worker owns it and closes it.
        final OutputStream out = new FileOutputStream(new File(folder, fileName));
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // Buffer is at least SAMPLE_RATE bytes, which is 8000 16-bit samples or half a second,
        // even when the platform minimum is smaller.
        final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, SAMPLE_RATE));
        // Bail out before any thread exists, releasing what was already opened, so nothing keeps
        // running after the exception.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            out.close();
            throw new IOException("microphone not available");
        }
        final Lame lame = new Lame();
        final LameGlobalFlags flags = initLame(lame);
        // Recording begins and the flag is set before the worker starts, so its first loop check
        // already sees true.
        audioRecord.startRecording();
        recording = true;
        if (listener != null) {
            listener.onStart();
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                short[] pcm = new short[SAMPLE_RATE / 10];
                int[] left = new int[pcm.length];
                int[] right = new int[pcm.length];
                // LAME's worst-case output bound of 1.25 × samples + 7200 bytes: 1600 samples give
                // 9200 bytes.
                byte[] mp3 = new byte[pcm.length * 5 / 4 + 7200];
                try {
                    while (recording) {
                        int read = audioRecord.read(pcm, 0, pcm.length);
                        // Zero or negative results (error codes) produce no output; the loop keeps
                        // polling until stop clears the flag.
                        if (read <= 0) {
                            continue;
                        }
                        if (listener != null) {
                            listener.onSampleRate(SAMPLE_RATE, volume(pcm, read));
                        }
                        for (int i = 0; i < read; i++) {
                            // Shifts each 16-bit sample into the high half of an int, the
                            // full-scale range lame_encode_buffer_int works in; only left is
                            // filled because the stream is mono.
                            left[i] = pcm[i] << 16;
                        }
                        // n is the number of MP3 bytes produced for this chunk, which can be 0
                        // while LAME holds samples for a later frame.
                        int n = lame.lame_encode_buffer_int(flags, left, right, read, mp3, 0, mp3.length);
                        out.write(mp3, 0, n);
                    }
                    // After the loop, flushing drains the samples LAME still holds so the file
                    // ends with complete frames.
                    int n = lame.lame_encode_flush(flags, mp3, 0, mp3.length);
                    out.write(mp3, 0, n);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after both a normal exit and a write failure, so the worker always
                    // releases the microphone, the encoder and the file.
                    audioRecord.stop();
                    audioRecord.release();
                    lame.lame_close(flags);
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
        // Clearing the flag lets the worker finish its current read, flush and close before join
        // returns.
        recording = false;
        if (worker != null) {
            try {
                worker.join();
            } catch (InterruptedException ignored) {
            }
            worker = null;
        }
        if (listener != null) {
            // Fires only after the worker has ended, and on the thread that called stop.
            listener.onStop();
        }
    }

    /**
     * Wires jump3r's modules the way its LameEncoder does, for constant bit rate mono MP3.
     */
    private static LameGlobalFlags initLame(Lame lame) {
        GainAnalysis ga = new GainAnalysis();
        BitStream bs = new BitStream();
        Presets presets = new Presets();
        QuantizePVT qupvt = new QuantizePVT();
        Quantize qu = new Quantize();
        VBRTag vbr = new VBRTag();
        Version ver = new Version();
        ID3Tag id3 = new ID3Tag();
        Reservoir rv = new Reservoir();
        Takehiro tak = new Takehiro();
        MPGLib mpg = new MPGLib();
        Interface intf = new Interface();
        Common common = new Common();
        lame.setModules(ga, bs, presets, qupvt, qu, vbr, ver, id3, mpg);
        bs.setModules(ga, mpg, ver, vbr);
        id3.setModules(bs, ver);
        presets.setModules(lame);
        qu.setModules(bs, rv, qupvt, tak);
        qupvt.setModules(tak, rv, lame.enc.psy);
        rv.setModules(bs);
        tak.setModules(qupvt);
        vbr.setModules(lame, bs, ver);
        mpg.setModules(intf, common);
        intf.setModules(vbr, common);
        // lame_init returns defaults; the fields below override them and must be set before
        // lame_init_params applies them.
        LameGlobalFlags flags = lame.lame_init();
        flags.num_channels = 1;
        flags.in_samplerate = SAMPLE_RATE;
        flags.mode = MPEGMode.MONO;
        flags.brate = BIT_RATE;
        // LAME quality runs from 0 (best, slowest) to 9 (fastest); 5 lies between them.
        flags.quality = 5;
        id3.id3tag_init(flags);
        // Set after id3tag_init so that no ID3 tag is written into the stream automatically.
        flags.write_id3tag_automatic = false;
        lame.lame_init_params(flags);
        return flags;
    }

    /**
     * Loudness of 16-bit samples in decibels.
     */
    private static double volume(short[] pcm, int length) {
        double sum = 0;
        for (int i = 0; i < length; i++) {
            // The int product cannot overflow: the largest square, 32768², is 1,073,741,824, below
            // Integer.MAX_VALUE.
            sum += pcm[i] * pcm[i];
        }
        // Mean square expressed in decibels; the floor of 1 turns silence into 0 dB rather than
        // negative infinity. Example: every sample equal to 100 gives a mean of 10000, so 40 dB.
        return length == 0 ? 0 : 10 * Math.log10(Math.max(1, sum / length));
    }
}
