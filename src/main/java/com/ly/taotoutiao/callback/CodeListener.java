/*
 * Declares a single callback that receives an integer status code.
 */
package com.ly.taotoutiao.callback;

/**
 * 返回状态code回调接口.
 * 
 */
public interface CodeListener {
	public void onCode(int code);
}
