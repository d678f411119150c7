/*
 * Asks an ordered list of ImageHeaderParser instances for an image's type or orientation, reading
 * from a ByteBuffer, an InputStream or a rewindable file descriptor. Each source is wrapped in a
 * callback that runs one parser and then puts the source back at its starting point (rewinding the
 * buffer, resetting the stream to its mark, or rewinding the descriptor), so the next parser reads
 * the same bytes. runTypeParsers and runOrientationParsers walk the list in order and return the
 * first result that is not the unknown value.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ImageHeaderParserRunner {
    /**
     * 5242880 is 5 × 1024 × 1024 bytes, used as the mark read-ahead limit; a parser that reads
     * past it may make the later reset fail with an IOException.
     */
    public static final int STREAM_MARK_LIMIT = 5242880;

    @NonNull
    public static ImageHeaderParser.ImageType getTypeFromBuffer(@NonNull List<ImageHeaderParser> parsers, @Nullable ByteBuffer byteBuffer) throws IOException {
        // A null buffer yields UNKNOWN without consulting any parser.
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return runTypeParsers(parsers, new TypeCallback() {
            @Override
            public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(byteBuffer);
                } finally {
                    // Rewound in finally so the position returns to 0 even when the parser throws.
                    byteBuffer.rewind();
                }
            }
        });
    }

    @NonNull
    public static ImageHeaderParser.ImageType getTypeFromStream(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream is, @NonNull final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // Running several parsers from the same start needs mark/reset, so a stream without it is
        // wrapped in a pooled buffered stream.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Marks the current position; every reset in the callback returns here.
        is.mark(STREAM_MARK_LIMIT);
        final InputStream finalIs = is;
        return runTypeParsers(parsers, new TypeCallback() {
            @Override
            public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(finalIs);
                } finally {
                    finalIs.reset();
                }
            }
        });
    }

    @NonNull
    @RequiresApi(21)
    public static ImageHeaderParser.ImageType getTypeFromDescriptor(@NonNull List<ImageHeaderParser> parsers, @NonNull final ParcelFileDescriptorRewinder descriptorRewinder, @NonNull final ArrayPool byteArrayPool) throws IOException {
        return runTypeParsers(parsers, new TypeCallback() {
            @Override
            public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                InputStream stream = null;
                ImageHeaderParser.ImageType type;
                try {
                    // Each parser gets a fresh stream over the descriptor, which is rewound to the
                    // start before the stream is opened.
                    stream = new RecyclableBufferedInputStream(new FileInputStream(descriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    type = parser.getType(stream);
                } catch (Throwable th) {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException unused2) {
                        }
                    }
                    descriptorRewinder.rewindAndGet();
                    throw th;
                }
                try {
                    stream.close();
                } catch (IOException unused) {
                }
                // Rewinds again after a successful parse, leaving the descriptor at the start for
                // the next parser or the caller.
                descriptorRewinder.rewindAndGet();
                return type;
            }
        });
    }

    @NonNull
    public static ImageHeaderParser.ImageType runTypeParsers(@NonNull List<ImageHeaderParser> parsers, TypeCallback callback) throws IOException {
        // The first parser with a known answer wins, and an empty list gives UNKNOWN. Example:
        // with [A, B], A returns UNKNOWN and B returns JPEG, so JPEG is returned, and B read from
        // the same start as A.
        for (int i = 0; i < parsers.size(); i++) {
            ImageHeaderParser.ImageType type = callback.parse(parsers.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Lets one loop serve all three sources; an implementation must restore its source after
     * reading so later parsers see the same bytes.
     */
    public interface TypeCallback {
        ImageHeaderParser.ImageType parse(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    public static int getOrientationFromStream(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream is, @NonNull final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            // -1 is the "unknown orientation" value, matching the stop condition in
            // runOrientationParsers.
            return -1;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(STREAM_MARK_LIMIT);
        final InputStream finalIs = is;
        return runOrientationParsers(parsers, new OrientationCallback() {
            @Override
            public int parse(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(finalIs, byteArrayPool);
                } finally {
                    finalIs.reset();
                }
            }
        });
    }

    @RequiresApi(21)
    public static int getOrientationFromDescriptor(@NonNull List<ImageHeaderParser> parsers, @NonNull final ParcelFileDescriptorRewinder descriptorRewinder, @NonNull final ArrayPool byteArrayPool) throws IOException {
        return runOrientationParsers(parsers, new OrientationCallback() {
            @Override
            public int parse(ImageHeaderParser parser) throws IOException {
                InputStream stream = null;
                int orientation;
                try {
                    // Same handling as the type path: a fresh stream per parser and a rewind on
                    // both success and failure.
                    stream = new RecyclableBufferedInputStream(new FileInputStream(descriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    orientation = parser.getOrientation(stream, byteArrayPool);
                } catch (Throwable th) {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException unused2) {
                        }
                    }
                    descriptorRewinder.rewindAndGet();
                    throw th;
                }
                try {
                    stream.close();
                } catch (IOException unused) {
                }
                descriptorRewinder.rewindAndGet();
                return orientation;
            }
        });
    }

    public static int runOrientationParsers(@NonNull List<ImageHeaderParser> parsers, OrientationCallback callback) throws IOException {
        for (int i = 0; i < parsers.size(); i++) {
            int orientation = callback.parse(parsers.get(i));
            // -1 means this parser could not tell, so the next one is tried; if none knows, -1 is
            // returned.
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public interface OrientationCallback {
        int parse(ImageHeaderParser imageHeaderParser) throws IOException;
    }
}
