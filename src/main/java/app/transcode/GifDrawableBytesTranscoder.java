package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import buffer.ByteArrayResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import util.ByteBufferUtil;

import java.nio.ByteBuffer;

import load.LoadOptions;

import engine.DataFetcher;

/**
 * An {@link ResourceTranscoder} that converts {@link
 * GifDrawable}s into bytes by obtaining the original bytes of the GIF from the {@link
 * GifDrawable}.
 */
public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
  @Nullable
  @Override
  public DataFetcher<byte[]> transcode(@NonNull DataFetcher<GifDrawable> toTranscode, @NonNull LoadOptions options) {
    GifDrawable gifData = toTranscode.get();
    ByteBuffer byteBuffer = gifData.c();
    // Returns the bytes held by the drawable through gifData.c(), without re-encoding any frames.
    // toTranscode is not recycled here.
    return new ByteArrayResource(ByteBufferUtil.toBytes(byteBuffer));
  }
}
