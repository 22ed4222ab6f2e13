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
	  public MediaType a() {
	    return responseBody.a();
	  }

	  @Override 
	  public long b() {
	    return responseBody.b();
	  }

	  @Override 
	  public BufferedSource c() {
	    if (bufferedSource == null) {
	      bufferedSource = Okio.buffer(wrapSource(responseBody.c()));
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
	        progressListener.onProgress(totalBytesRead, responseBody.b(), bytesRead == -1);
	        return bytesRead;
	      }
	    };
	  }
	}
