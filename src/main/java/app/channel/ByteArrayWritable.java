/*
 * Channel that writes length bytes of buffer, beginning at index start.
 */
package app.channel;

import java.io.IOException;

/**
 * 字节数组写入接口。
 */
public interface ByteArrayWritable extends Channel {

    void write(byte[] buffer, int start, int length) throws IOException;
}
