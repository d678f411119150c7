/*
 * Compresses and decompresses byte arrays in memory using the GZIP format; decompress reverses
 * compress.
 */
package app.util2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip压缩解压工具类
 */
public class GzipUtils {

    public static byte[] compress(byte[] data) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gos = new GZIPOutputStream(bos);
        gos.write(data);
        // finish writes the GZIP trailer, so it must come before toByteArray or the bytes would be
        // incomplete.
        gos.finish();
        gos.close();
        byte[] ret = bos.toByteArray();
        bos.close();
        return ret;
    }

    public static byte[] decompress(byte[] data) throws Exception {
        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        // Input without a valid GZIP header throws here, before any reading.
        GZIPInputStream gis = new GZIPInputStream(bis);
        byte[] buf = new byte[1024];
        int num = -1;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Reads in 1024-byte chunks until read returns -1 at end of stream.
        while ((num = gis.read(buf, 0, buf.length)) != -1) {
            baos.write(buf, 0, num);
        }
        gis.close();
        bis.close();
        byte[] ret = baos.toByteArray();
        baos.flush();
        baos.close();
        return ret;
    }
}
