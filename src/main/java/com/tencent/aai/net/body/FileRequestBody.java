/*
 * Streams a file as an OkHttp request body whose length comes from the file size and whose media
 * type is parsed from the given string. While writing, it logs progress in percent.
 */
package com.tencent.aai.net.body;

import com.tencent.aai.log.AAILogger;

import java.io.File;
import java.io.IOException;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import okio.Okio;
import okio.BufferedSink;
import okio.Source;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileRequestBody extends RequestBody {

  private final Logger logger = LoggerFactory.getLogger(FileRequestBody.class);

  private final File file;
  private final String contentType;

  public FileRequestBody(File file, String contentType) {
    this.file = file;
    this.contentType = contentType;
  }

  @Override
  public long contentLength() throws IOException {
    return file.length();
  }

  @Override
  public MediaType contentType() {
    return MediaType.parse(contentType);
  }

  @Override
  public void writeTo(BufferedSink bufferedSink) throws IOException {
    Source fileS = Okio.source(file);
    long fileLength = file.length();
    long length = fileLength;
    int lasted = 0;
    int step=0;
    while (length > 0) {
      // Reads at most the bytes still expected, straight into the sink's buffer; a read of -1
      // means the file ended early and stops the loop.
      long len = fileS.read(bufferedSink.getBuffer(),length);
      if(len!=-1){
        length -= len;
        // The loop runs only while length is positive, so fileLength is nonzero here. For a
        // 1000-byte file after 300 bytes: floor(300 * 100.0 / 1000) = 30.
        lasted = (int)Math.floor(((fileLength - length) * 100.0 / fileLength));
        // log progress roughly every 5 percent
        if (lasted >= step) {
          step += 5;
          AAILogger.info(logger,"has write " + lasted + "%");
        }
      } else {
        break;
      }
    }
    AAILogger.info(logger,"file finished.");
    if(fileS != null){
      fileS.close();
    }
  }
}
