/*
 * Abstract template for stream codecs. process wraps the input in a PushbackInputStream, calls
 * onStart, then repeatedly asks nextBlockSize for a group length and splits that group into
 * writeBlock calls of at most blockSize bytes, calling onBlockEnd after each group. The loop ends
 * only when a subclass throws EndOfStreamException, after which onEnd runs. Subclasses supply
 * blockSize, padding and writeBlock. The other hooks do nothing by default, and nextBlockSize
 * defaults to padding().
 */
package com.cmic.sso.sdk.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public abstract class BaseCodec {

    public abstract int blockSize();

    /**
     * Fills buffer from offset i, stopping early at end of stream. It returns -1 only if no byte
     * was read, otherwise the count read; for example, length 4 with 2 bytes left returns 2.
     */
    public int readBlock(InputStream inputStream, byte[] buffer, int i, int length) throws IOException {
        int value = -1;
        for (int i2 = 0; i2 < length; i2++) {
            value = inputStream.read();
            if (value == -1) {
                return i2 == 0 ? -1 : i2;
            }
            buffer[i2 + i] = (byte) value;
        }
        return length;
    }

    public void process(InputStream inputStream, OutputStream outputStream) throws IOException {
        PushbackInputStream pushbackInputStream = new PushbackInputStream(inputStream);
        onStart(pushbackInputStream, outputStream);
        try {
            int nextBlockSize;
            int i;
            // Runs until nextBlockSize or writeBlock signals the end of the input
            while (true) {
                nextBlockSize = nextBlockSize(pushbackInputStream, outputStream);
                i = 0;
                // Writes full blocks while more than one block remains. With blockSize 3 and
                // nextBlockSize 7, it writes 3 and 3, leaving i at 6.
                while (blockSize() + i < nextBlockSize) {
                    writeBlock(pushbackInputStream, outputStream, blockSize());
                    i += blockSize();
                }
                // The last write gets the remainder: 7 - 6 = 1 in that example, or a full block
                // when the group divides evenly (nextBlockSize 6 writes 3 and 3).
                writeBlock(pushbackInputStream, outputStream, blockSize() + i == nextBlockSize ? blockSize() : nextBlockSize - i);
                onBlockEnd(pushbackInputStream, outputStream);
            }
        } catch (EndOfStreamException e) {
            this.onEnd(pushbackInputStream, outputStream);
        }
    }

    public void onStart(PushbackInputStream pushbackInputStream, OutputStream outputStream) throws IOException {
    }

    public abstract void writeBlock(PushbackInputStream pushbackInputStream, OutputStream outputStream, int i) throws IOException;

    public byte[] encodeString(String string) throws IOException {
        ByteArrayInputStream arrayInputStream;
        ByteArrayOutputStream outputStream;
        // The buffer holds one byte per char, because the deprecated getBytes overload keeps only
        // the low eight bits of each char.
        byte[] buffer = new byte[string.length()];
        string.getBytes(0, string.length(), buffer, 0);
        arrayInputStream = new ByteArrayInputStream(buffer);
        outputStream = new ByteArrayOutputStream();
        this.process(arrayInputStream, outputStream);
        return outputStream.toByteArray();
    }

    public abstract int padding();

    public void onEnd(PushbackInputStream pushbackInputStream, OutputStream outputStream) throws IOException {
    }

    public int nextBlockSize(PushbackInputStream pushbackInputStream, OutputStream outputStream) throws IOException {
        return padding();
    }

    public void onBlockEnd(PushbackInputStream pushbackInputStream, OutputStream outputStream) throws IOException {
    }
}
