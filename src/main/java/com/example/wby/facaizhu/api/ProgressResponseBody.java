/*
 * Wraps an OkHttp response body so every read from its source reports cumulative progress to a
 * ProgressListener. Content type and length pass through unchanged. source() builds one buffered
 * counting source on its first call and then returns that same one, so all reads share one running
 * total.
 */
package com.example.wby.facaizhu.api;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

class ProgressResponseBody extends ResponseBody {
	  private final ResponseBody responseBody;
	  private final ProgressListener progressListener;
	  private BufferedSource bufferedSource;

	  public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
	    this.responseBody = responseBody;
	    this.progressListener = progressListener;
	  }

	  @Override 
	  public MediaType contentType() {
	    return responseBody.contentType();
	  }

	  @Override 
	  public long contentLength() {
	    return responseBody.contentLength();
	  }

	  @Override 
	  public BufferedSource source() {
	    if (bufferedSource == null) {
	      bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
	    }
	    return bufferedSource;
	  }

	  private Source wrapSource(Source source) {
	    return new ForwardingSource(source) {
	      long totalBytesRead = 0L;

	      @Override 
	      public long read(Buffer sink, long byteCount) throws IOException {
	        long bytesRead = super.read(sink, byteCount);
	        //如果有值，说明下载未结束；如果为-1，说明下载结束
	        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
	        // The length is asked of the wrapped body each time. A read of -1 leaves the total
	        // unchanged and sets done; for example, reads of 2048, 1000 and -1 report 2048, 3048
	        // and 3048 done.
	        progressListener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
	        return bytesRead;
	      }
	    };
	  }
	}
