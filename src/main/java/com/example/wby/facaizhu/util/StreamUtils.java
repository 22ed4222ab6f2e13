/*
 * Reads a stream or an asset into one string. Errors are swallowed, so the result is whatever was
 * read before the error, or an empty string.
 */
package com.example.wby.facaizhu.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamUtils {

    public static String readAsset(Context context, String assetName) {
        String data = "";
        try {
            data = readStream(context.getAssets().open(assetName));
        } catch (Exception e) {

        }
        return data;
    }
    public static String readStream(InputStream input) {
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));
            String line = null;
            // readLine drops line breaks, so a stream holding a, a newline, then b comes back as
            // ab.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            input.close();
        } catch (IOException e) {

        }
        return builder.toString();
    }

}
