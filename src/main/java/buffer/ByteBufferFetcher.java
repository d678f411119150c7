/*
 * Gives Glide a rewinder for ByteBuffer data: the Factory wraps each buffer it receives, and
 * rewindAndGet hands back that same buffer.
 */
package buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferFetcher implements DataRewinder<ByteBuffer> {
  public final ByteBuffer buffer;

  public ByteBufferFetcher(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @Override
  public void cleanup() {
    // Do nothing.
  }

  /**
   * Only the position is reset to zero and the limit is kept, so readers see the bytes from the
   * start up to the existing limit.
   */
  @NonNull
  @Override
  public ByteBuffer rewindAndGet() {
    ((Buffer) buffer).position(0);
    return buffer;
  }

  public static class Factory implements DataRewinder.Factory<ByteBuffer> {
    @NonNull
    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }

    @NonNull
    @Override
    public DataRewinder<ByteBuffer> build(ByteBuffer data) {
      return new ByteBufferFetcher(data);
    }
  }
}
