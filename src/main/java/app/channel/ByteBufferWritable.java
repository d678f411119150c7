package app.channel;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * ByteBuffer写入接口。
 */
public interface ByteBufferWritable extends Channel {
    /**
     * 写入数据。
     *
     * @param buffer 数据缓冲区。
     * @throws IOException 输入输出异常。
     */
    void write(ByteBuffer buffer) throws IOException;
}
