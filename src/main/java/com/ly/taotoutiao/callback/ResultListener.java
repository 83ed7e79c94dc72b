/*
 * Declares a callback receiving a boolean result, an integer code and a message.
 */
package com.ly.taotoutiao.callback;

public interface ResultListener {
	public void onResult2(boolean result, int code, String msg);
}
