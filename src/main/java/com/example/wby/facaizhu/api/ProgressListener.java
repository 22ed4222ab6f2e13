/*
 * Receives running byte count, total length and end-of-stream flag.
 */
package com.example.wby.facaizhu.api;

interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
  }
