/*
 * Caches strings in files under the app's cache directory, and each save or load runs on its own
 * new thread. Both threads lock the CacheFile instance, so a save and a load made through the same
 * instance never overlap, but separate instances do not block each other. load uses the key given
 * to the constructor, while save takes its key as an argument.
 */
package com.example.wby.facaizhu.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CacheFile {

    private String              key   = "";
    private CacheFile.Callback callback;

    public CacheFile(String key) {
        callback = null;
        this.key = key;
    }

    /**
     * The callback runs on the background read thread, not on the caller's thread. The thread
     * reads the field only when reading ends, so a later load that replaces it also receives the
     * earlier read's result.
     */
    public  void load(CacheFile.Callback callback) {
        this.callback = callback;
        this.readInBackground();
    }

    public  void save(final String data,final String key) {
        (new Thread(new Runnable() {
            public void run() {
                synchronized(CacheFile.this) {
                    try {
                        File cache = new File(AppUtils.getAppContext().getCacheDir(),"\\Facaizhu");
                        if(!cache.exists()){
                            cache.mkdir();
                        }
                        File file = new File(cache, key);
                        file.setWritable(true);
                        if(!file.exists()) {
                            file.createNewFile();
                        }
                        // Opening the stream truncates the file, so each save replaces the earlier
                        // contents completely.
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            fos.write(data.getBytes());
                        }
                    } catch (Exception e) {
                        Logger.d("qfz", "CacheUtil写：" + e);
                    }

                }
            }
        })).start();
    }

    private void readInBackground() {
        (new Thread(new Runnable() {
            public void run() {
                synchronized(CacheFile.this) {
                    String data = "";
                    try {
                        File cache = new File(AppUtils.getAppContext().getCacheDir(),"\\Facaizhu");
                        cache.mkdir();
                        File file = new File(cache, key);
                        file.setReadable(true);
                        if(!file.exists()) {
                            data ="";
                        }else {
                            try (FileInputStream fis = new FileInputStream(file)) {
                                byte[] bytes = new byte[fis.available()];
                                fis.read(bytes);
                                data = new String(bytes, "UTF-8");
                            }
                        }
                    } catch (Exception e) {
                        Logger.d("qfz", "CacheUtil读:" + e);
                    } finally {
                        // Placed in finally so the callback always fires: with the file text, or
                        // with an empty string when the file is missing or the read failed.
                        if(callback != null) {
                            callback.onLoaded(data);
                        }

                    }
                }
            }
        })).start();
    }

    public interface Callback {
        void onLoaded(String res);
    }
}
