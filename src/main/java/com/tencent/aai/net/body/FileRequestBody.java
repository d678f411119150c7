package com.tencent.aai.net.body;

import com.tencent.aai.log.AAILogger;

import java.io.File;
import java.io.IOException;

import m.f0;
import m.y;

import n.d0;
import n.n_2;
import n.r0;

import o.h.c_2;
import o.h.d_2;

/**
 * Streams the file as a request body and logs progress in steps of about five percent.
 */
public class FileRequestBody extends f0 {

  private final c_2 logger = d_2.f(FileRequestBody.class);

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
  public y contentType() {
    return y.j(contentType);
  }

  @Override
  public void writeTo(n_2 bufferedSink) throws IOException {
    r0 fileS = d0.r(file);
    // An empty file skips the loop, so no progress is logged and the percentage never divides by
    // zero.
    long fileLength = file.length();
    long length = fileLength;
    int lasted = 0;
    int step=0;
    while (length > 0) {
      long len = fileS.G1(bufferedSink.g(),length);
      if(len!=-1){
        length -= len;
        // Percent written, rounded down: with 370 of 1000 bytes left, 630 are written and this
        // gives 63.
        lasted = (int)Math.floor(((fileLength - length) * 100.0 / fileLength));
        // log progress roughly every 5 percent
        if (lasted >= step) {
          // step grows by only 5 per log line, so after a jump from 0 to 63 every following write
          // logs until step passes the percentage.
          step += 5;
          AAILogger.info(logger,"has write " + lasted + "%");
        }
      }
    }
    AAILogger.info(logger,"file finished.");
    if(fileS != null){
      fileS.close();
    }
  }
}
