/*
 * Stores values in SharedPreferences files, and puts the username saved under the bare key
 * "username" in the "Facai" file in front of most keys, so each account keeps its own entries.
 * "username" and "isfrist" always use their bare names, and the Raw methods skip the prefix, so
 * their values are shared by all accounts. With no username stored the prefix is empty. String
 * values for a fixed list of keys are Base64-encoded on write and decoded on read, and every write
 * is committed synchronously.
 */
package com.example.wby.facaizhu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;

import java.security.MessageDigest;

public class PrefsUtils {
    /**
     * Captured once at class load, so the application context must already be set when this class
     * is first used.
     */
    private static Context context = AppUtils.getAppContext();


    // SharedPreferences 按用户名区分的存储
    public static void putInt(String prefsName,String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        // The stored key is the username followed by key: with username u1, key balance is stored
        // as u1balance. Changing the stored username hides the previous account's values without
        // deleting them.
        editor.putInt(getString("Facai", "username")+key, value);
        editor.commit();
    }

    public static int getInt(String prefsName,String key) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Missing entries read as 0; getBoolean likewise reads false.
        return prefs.getInt(getString("Facai", "username")+key, 0);
    }
    public static void putBoolean(String prefsName,String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putBoolean(getString("Facai", "username")+key, value);
        editor.commit();
    }

    public static boolean getBoolean(String prefsName,String key) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getBoolean(getString("Facai", "username")+key, false);
    }

    public static boolean getBooleanOrDefault(String prefsName,String key,boolean defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getBoolean(getString("Facai", "username")+key, defaultValue);
    }


    public static void putString(String prefsName,String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        if("username".equals(key)||"isfrist".equals(key)||value==null||value==""){
            // null and "" are stored unencoded, but under the user's key like any other value.
            editor.putString("username".equals(key)||"isfrist".equals(key) ? key : getString("Facai", "username")+key, value);
            editor.commit();
        }else {
            String    userKey =getString("Facai", "username")+key;
            // This list must match the lists in getString and getStringOrDefault exactly, or a
            // value is stored Base64-encoded and read back raw, or the reverse.
            if("paypwd".equals(userKey)||"totalinvest".equals(userKey)||"totalinvestwant".equals(userKey)
                    ||"leftmoney".equals(userKey)||"totalmoney".equals(userKey)||"totalprofit".equals(userKey)
                    ||"totalprofitwant".equals(userKey)||"freezemoney".equals(userKey)||"freezemoneywant".equals(userKey)){
                byte[] encode = Base64.encode(value.getBytes(), Base64.DEFAULT);
                value = new String(encode);
                editor.putString(userKey, value);
                editor.commit();
            }else {
                editor.putString(userKey, value);
                editor.commit();
            }
        }

    }

    public static String getString(String prefsName,String key) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // These two keys are read without a prefix, which also lets the nested getString call find
        // the prefix without recursing further.
        if("username".equals(key)||"isfrist".equals(key)){
            return prefs.getString(key, "");
        }else {
            String    userKey =getString("Facai", "username")+key;
            if("paypwd".equals(userKey)||"totalinvest".equals(userKey)||"totalinvestwant".equals(userKey)
                    ||"leftmoney".equals(userKey)||"totalmoney".equals(userKey)||"totalprofit".equals(userKey)
                    ||"totalprofitwant".equals(userKey)||"freezemoney".equals(userKey)||"freezemoneywant".equals(userKey)){
                // An absent value decodes from the empty string to an empty result.
                byte[] decode = Base64.decode(prefs.getString(userKey, "").getBytes(),Base64.DEFAULT);
                return new String(decode);
            }else {
                return prefs.getString(userKey, "");
            }
        }
    }
    public static String getStringOrDefault(String prefsName,String key,String defaultString) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        if("username".equals(key)||"isfrist".equals(key)){
            return prefs.getString(key, defaultString);
        }else {
            String    userKey =getString("Facai", "username")+key;
            if("paypwd".equals(userKey)||"totalinvest".equals(userKey)||"totalinvestwant".equals(userKey)
                    ||"leftmoney".equals(userKey)||"totalmoney".equals(userKey)||"totalprofit".equals(userKey)
                    ||"totalprofitwant".equals(userKey)||"freezemoney".equals(userKey)||"freezemoneywant".equals(userKey)){
                // For encoded keys the default also goes through the Base64 decoder, so it must
                // itself be Base64 text.
                byte[] decode = Base64.decode(prefs.getString(userKey, defaultString).getBytes(),Base64.DEFAULT);
                return new String(decode);
            }else {
                return prefs.getString(userKey, defaultString);
            }
        }
    }


    /**
     * The trade password is kept only as this SHA-256 digest (hex), and a typed one is compared by
     * its digest; null and "" (no password set) stay "".
     */
    public static String payPwdDigest(String pwd) {
        if (pwd == null || "".equals(pwd)) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            // Each of the 32 digest bytes becomes two lowercase hex digits, 64 characters in all;
            // "%02x" keeps leading zeros, so byte 0x0a is written as 0a.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(pwd.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Java platforms always provide SHA-256 and UTF-8, so this is not expected to run. The
            // exception is wrapped rather than turned into an empty digest.
            throw new IllegalStateException(e);
        }
    }

//    所有用户都有数据
    public static void putRawString(String prefsName,String key, String value) {
        // Writes under the bare key. A raw write of username to the Facai file changes the prefix
        // for every per-user method.
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getRawString(String prefsName,String key) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }
    public static String getRawStringOrDefault(String prefsName,String key,String defaultString) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getString(key, defaultString);
    }

    //    删除指定值
    public static void removeValue(String prefsName,String key) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        // Removal uses the same prefix rule as the writers, so it deletes exactly what putString
        // or putInt stored for the current user.
        if(!"username".equals(key)&&!"isfrist".equals(key)){
            key=getString("Facai", "username")+key;
        }
        editor.remove(key);
        editor.commit();
    }

    public static void putRawBoolean(String prefsName,String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getRawBoolean(String prefsName,String key) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    public static boolean getRawBooleanOrDefault(String prefsName,String key,boolean defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultValue);
    }

}
