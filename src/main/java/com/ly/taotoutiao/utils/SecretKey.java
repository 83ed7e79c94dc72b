/*
 * Loads the native SecretKey library when the class initializes and exposes its key lookup.
 */
package com.ly.taotoutiao.utils;

public class SecretKey {
    static{
        System.loadLibrary("SecretKey");
    }
    public native static String getSecretKey(Object context);

}
