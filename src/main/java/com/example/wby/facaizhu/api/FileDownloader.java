/*
 * Downloads one URL into a named file under the external storage root, showing a percentage on a
 * ProgressBar and a TextView. download creates the target file, then builds a fresh OkHttp client.
 * That client's network interceptor swaps each response body for a ProgressResponseBody, so
 * reading the body drives the progress listener. writeResponse copies the stream into the file and
 * then posts the callback through mainHandler. targetFile is instance state: download sets it and
 * writeResponse reads it later on OkHttp's thread.
 */
package com.example.wby.facaizhu.api;

import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.wby.facaizhu.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
	private static final MediaType octetStreamMediaType = MediaType.parse("application/octet-stream");
	private Handler mainHandler;
	File externalStorageDir;
	File targetFile = null;
	
	public FileDownloader(){
		mainHandler = AppUtils.getAppHandler();
		externalStorageDir = Environment.getExternalStorageDirectory();
		
	}
	
	public static interface DownloadCallback {
		public void onDownloaded(File file, Call call);
	}
	
	public void download(final ProgressBar progressBar, final TextView textView, String url, final String filename, final DownloadCallback callback){
		try {
			// createNewFile leaves an existing file in place. Any exception here is only logged,
			// and the request is still sent.
			targetFile = new File(externalStorageDir, filename);
			targetFile.createNewFile();
			targetFile.setWritable(true);
			if (targetFile.exists() && targetFile != null) {
				Log.e("", "");
			}else{
				Log.e("", "");
				targetFile.createNewFile();
			}
		} catch (Exception e) {
			Log.e("", e + "");
		}
	     
	    // Called on whichever thread reads the body, here OkHttp's callback thread inside
	    // writeResponse. The percentage uses integer division, so 512 of 2048 bytes gives 25.
	    final ProgressListener progressListener = new ProgressListener() {
	    	@Override 
	        public void onProgress(final long bytesRead, final long contentLength, boolean done) {
	            // An unknown (-1) or empty length gives no percentage.
	            if (contentLength <= 0) {
	                return;
	            }
	            System.out.println(bytesRead);
	            System.out.println(contentLength);
	            System.out.println(done);
	            System.out.format("%d%% done\n", (100 * bytesRead) / contentLength);
	            progressBar.setProgress((int) ((100 * bytesRead) / contentLength));
	            AppUtils.getAppHandler().post(new Runnable() {
					@Override
					public void run() {
						textView.setText(((100 * bytesRead) / contentLength) + "%");
					}
	            });
	    	}
	    };
	    						
	    // The interceptor wraps each network response body, so every byte writeResponse reads is
	    // counted.
	    OkHttpClient client = new OkHttpClient.Builder()
	             .addNetworkInterceptor(new Interceptor() {
	                 @Override public Response intercept(Interceptor.Chain chain) throws IOException {
	                     Response originalResponse = chain.proceed(chain.request());
	                     return originalResponse.newBuilder()
	                         .body(new ProgressResponseBody(originalResponse.body(), progressListener))
	                         .build();
	                 }
	         }).build();

		Request request = new Request.Builder().url(url).build();
		Call call = client.newCall(request);

		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(AppUtils.getAppContext(), "", Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) {
				if (response != null && response.isSuccessful()) {
					InputStream inputStream  = response.body().byteStream();
			        writeResponse(inputStream, call, callback);
				} else if (response != null) {
					// An error status ends as a failed call does.
					response.close();
					onFailure(call, new IOException("HTTP " + response.code()));
				}
			}
		});
	}

	/**
	 * The progress listener is driven by the in.read calls of this copy, because the stream comes
	 * from the counting body.
	 */
	private void writeResponse(InputStream inputStream, final Call call, final DownloadCallback callback) {
		if (callback != null) {
			// Both streams are closed however the copy ends, and a failed copy is not reported as
			// downloaded.
			try (InputStream in = inputStream; FileOutputStream fileOutputStream = new FileOutputStream(targetFile)) {
				byte[] buffer = new byte[2048];
				int length = 0;
				while ((length = in.read(buffer)) != -1) {
					fileOutputStream.write(buffer, 0, length);
				}
			} catch (Exception e) {
				Log.i("", e + "");
				return;
			}
		}
		// onDownloaded receives the same targetFile that download created, together with the call
		// that fetched it.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onDownloaded(targetFile, call);
				}
			}
		});	
	}
	
}
