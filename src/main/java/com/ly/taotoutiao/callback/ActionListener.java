/*
 * Declares callbacks for the start, finish, error and retry of an operation.
 */
package com.ly.taotoutiao.callback;

/**
 * 操作监听接口.
 * 
 */
public interface ActionListener {

	public void onStart();

	public void onFinish();

	public void onError(String errMsg);
	
	public void onRetry();
}
