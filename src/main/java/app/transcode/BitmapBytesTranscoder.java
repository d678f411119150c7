package app.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

import buffer.ByteArrayResource;

import load.LoadOptions;

import engine.DataFetcher;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s into byte arrays using
 * {@link Bitmap#compress(Bitmap.CompressFormat, int,
 * java.io.OutputStream)}.
 */
public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
  public final Bitmap.CompressFormat compressFormat;
  public final int quality;

  public BitmapBytesTranscoder() {
    // Defaults to JPEG at quality 100, the top of the 0–100 range that Bitmap.compress accepts.
    this(Bitmap.CompressFormat.JPEG, 100);
  }

  public BitmapBytesTranscoder(@NonNull Bitmap.CompressFormat compressFormat, int quality) {
    this.compressFormat = compressFormat;
    this.quality = quality;
  }

  @Nullable
  @Override
  public DataFetcher<byte[]> transcode(@NonNull DataFetcher<Bitmap> toTranscode, @NonNull LoadOptions options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    // Compression has to finish before recycle() runs on the source, because the bytes are read
    // from its bitmap.
    toTranscode.get().compress(compressFormat, quality, os);
    toTranscode.recycle();
    return new ByteArrayResource(os.toByteArray());
  }
}
