/*
 * Compresses and decompresses byte arrays in the zlib format with Deflater and Inflater, and
 * returns the input array unchanged when the work inside the try fails. Each call creates its own
 * Deflater or Inflater and ends it, so calls share no state.
 */
package com.velretix.project.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public final class ZlibUtil {
    /**
     * 数据压缩, 压缩比为Deflater.DEFAULT_COMPRESSION
     * @param data 需要压缩的byte数组
     * @return 返回压缩的byte数组
     */
    public static byte[] compress(byte[] data){
        return compress(data, Deflater.DEFAULT_COMPRESSION);
    }

    /**
     * 数据压缩
     * @param data 待进行压缩的数据
     * @return 返回压缩后的数据, 失败时返回原数据
     */
    public static byte[] compress(byte[] data, int level) {
        byte[] byteReturn = data;
        // A level outside -1 to 9 or null data throws from setLevel or setInput before the try, so
        // that exception is not caught here.
        Deflater impl = new Deflater();
        impl.setLevel(level);
        impl.reset();
        impl.setInput(data);
        // finish marks the input as complete, so deflate runs until all output, including the
        // trailer, is written and finished turns true.
        impl.finish();
        final ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
        try {
            byte[] array = new byte[1024];
            while (!impl.finished()) {
                int number = impl.deflate(array);
                bos.write(array, 0, number);
            }
            byteReturn = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            FileUtils.safeClose(bos);
        }
        impl.end();
        return byteReturn;
    }

    /**
     * 数据解压缩
     * @param data 待进行解压缩的数据
     * @return 返回解压缩后的数据, 失败时返回原数据
     */
    public static byte[] decompress(byte[] data) {
        byte[] byteReturn = data;
        Inflater impl = new Inflater();
        impl.reset();
        impl.setInput(data);
        final ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
        try {
            byte[] buf = new byte[1024];
            while (!impl.finished()) {
                int i = impl.inflate(buf);
                // Without this check, a truncated stream or one that needs a preset dictionary
                // would loop forever, because inflate keeps returning 0.
                if (i == 0 && (impl.needsInput() || impl.needsDictionary())) {
                    throw new DataFormatException("truncated or needs a dictionary");
                }
                bos.write(buf, 0, i);
            }
            // A DataFormatException from corrupt or truncated input is caught, and the original
            // array is returned.
            byteReturn = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            FileUtils.safeClose(bos);
        }
        // end frees the native zlib memory; it runs on both the success path and the failure path,
        // since the catch absorbs the exception.
        impl.end();
        return byteReturn;
    }
}
