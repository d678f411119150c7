package buffer;

import androidx.annotation.NonNull;

import j2.k_2;

import o1.v_2;

/**
 * A resource that provides data from a {@code byte[]}.
 */
public class ByteArrayResource implements v_2<byte[]> {
  public final byte[] data;

  public ByteArrayResource(byte[] data) {
    this.data = k_2.d(data);
  }

  @NonNull
  @Override
  public Class<byte[]> b() {
    return byte[].class;
  }

  @NonNull
  @Override
  public byte[] get() {
    // Returns the stored array itself, so changes a caller makes show up in later get calls.
    return data;
  }

  @Override
  public int getSize() {
    // Size counts one unit per byte.
    return data.length;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
