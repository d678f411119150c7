/*
 * Wraps an OkHttp RequestBody so that uploading it reports progress: type and length come from the
 * wrapped body, and writeTo sends the bytes through a counting ForwardingSink. Each write adds to
 * a running byte total, turns it into a whole percentage of contentLength, and calls the
 * ProgressListener only when that percentage goes up. Writes into an in-memory Buffer or the
 * Android Studio profiler's tracking stream go straight to the wrapped body and report nothing.
 */
package net.galletro;

import callback.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    public final RequestBody delegate; // 实际的待包装请求体
    public final ProgressListener listener; // 进度回调接口

    /**
     * 构造函数，赋值
     */
    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    public RequestBody getDelegate() {
        return delegate;
    }

    /**
     * 重写调用实际的请求体的contentType
     *
     * @return MediaType
     */
    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    /**
     * 重写调用实际的请求体的contentLength
     *
     * @return contentLength
     * @throws IOException 异常
     */
    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    /**
     * Static route to notifyProgress, used by the anonymous sink in wrapSink.
     */
    public static void reportProgress(ProgressRequestBody progressRequestBody,int tem, long bytesWritten, long contentLength) {
        progressRequestBody.notifyProgress(tem,bytesWritten,contentLength);
    }

    public final void notifyProgress (int tem, long bytesWritten, long contentLength) {
        // With no listener the progress is dropped and the upload carries on.
        if (listener == null) {
            return;
        }
        listener.onProgress(tem, bytesWritten, contentLength);
    }

    /**
     * 重写进行写入
     *
     * @param sink 目标sink
     * @throws IOException 异常
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Only writes toward a real network sink are counted; a Buffer or profiler sink gets the
        // raw bytes with no progress.
        if(sink instanceof Buffer|| sink.toString().contains("com.android.tools.profiler.support.network.HttpTracker$OutputStreamTracker")){
            delegate.writeTo(sink);
        }else{
            // 调用wrapSink方法将传入的sink接口对象封装成一个ForwardingSink对象
            Sink mSink = wrapSink(sink);
            BufferedSink bufferedSink = Okio.buffer(mSink);
            // 将数据写入到包装后的sink中
            delegate.writeTo(bufferedSink);
            // Flushing pushes the last buffered bytes through the counting sink, so the final
            // percentage is reported. The sink passed in is left open for the caller.
            bufferedSink.flush();
        }
    }

    /**
     * Each call builds a sink with fresh counters, so every writeTo starts counting from zero.
     */
    public final Sink wrapSink(Sink sink) {
        // 定义需要返回的ForwardingSink对象
        Sink mSink = new ForwardingSink(sink) {
            // 记录当前写入的字节数
            long bytesWritten = 0L;
            // 记录需要写入的字节总数
            long contentLength = 0L;
            // 记录当前百分比
            int lastPercent;

            // 调用一次write方法就往Buffer写入一次对应的写入字节数
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // 调用父类的写入方法
                super.write(source, byteCount);
                // 如果总字节数为0，调用contentLength方法给它赋值
                if (contentLength == 0) {
                    // Calls ProgressRequestBody.contentLength(), that is the wrapped body's
                    // length, once on the first write; a length of -1 gives negative percentages
                    // that never pass lastPercent.
                    contentLength = contentLength();
                }
                // 将本次写入的字节数累加到bytesWritten中去
                bytesWritten += byteCount;
                //计算百分比
                int tem = (int) (bytesWritten * 100L / contentLength);
                // lastPercent starts at 0, so 0% is never reported: with length 250000, writes of
                // 8192 bytes give 3, then 6, each reported once.
                if (tem > lastPercent) {
                    lastPercent = tem;
                    reportProgress(ProgressRequestBody.this,tem,bytesWritten,contentLength);
                }
            }
        };
        return mSink;
    }
}
