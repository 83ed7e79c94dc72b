package com.qihoo.videocloud.p2p;

import android.content.Context;

import com.qihoo.videocloud.p2p.core.P2PLogger;
import com.qihoo.videocloud.p2p.core.P2PMagager;

import java.util.Map;

/*
 对外提供的P2PServer类， 提供控制p2p的一些接口
 */
public class P2PServer {

	/**
	 * These mirror P2PLogger's levels so callers need not import the core package. They are public
	 * and not final, so reassigning TRACE or NONE shifts the range that setLogLevel accepts.
	 */
	public static int LOG_LEVEL_TRACE = P2PLogger.LOG_LEVEL_TRACE;
	public static int LOG_LEVEL_DEBUG = P2PLogger.LOG_LEVEL_DEBUG;
	public static int LOG_LEVEL_INFO = P2PLogger.LOG_LEVEL_INFO;
	public static int LOG_LEVEL_WARN = P2PLogger.LOG_LEVEL_WARN;
	public static int LOG_LEVEL_ERROR = P2PLogger.LOG_LEVEL_ERROR;
	public static int LOG_LEVEL_NONE = P2PLogger.LOG_LEVEL_NONE;


	private static int sLogLevel = LOG_LEVEL_NONE;


	/**
	 * 初始化P2PServer
	 * @param context app context
	 * @param appID 分配给每个app的ID
	 * @param appKey appID 对应的密码
	 * @param cacheDir 缓存目录
	 * @param opts 保留接口
	 * @return 返回错误码
	 */

	public static synchronized int initialize(Context context, String appID, String appKey, String cacheDir, Map<String, Object> opts) {
		// initialize and destroy share the class lock, so one cannot run while the other is
		// midway. The other calls here are not synchronized and go straight to the manager.
		return P2PMagager.getInstance().initialize(context, appID, appKey, cacheDir, opts);
	}

	/**
	 * 销毁P2PServer实例
	 */

	public static synchronized void destroy() {
		P2PMagager.getInstance().destroy();
	}

	/**
	 * 设置P2P SDK的日志级别, 超出范围的级别被忽略
	 * @param level 日志级别
	 */
	public static void setLogLevel(int level) {
		// This assumes TRACE is the lowest level value and NONE the highest. A level outside that
		// range is dropped silently, leaving P2PLogger's current level unchanged.
		if (level < LOG_LEVEL_TRACE || level > LOG_LEVEL_NONE) {
			return;
		}
		P2PLogger.setLogLevel(level);
	}


	/**
	 * 设置缓存大小
	 * @param cacheSize 指定缓存大小
	 * @return 调用结果
	 */

	public static int setCacheSize(int cacheSize) {
		return P2PMagager.getInstance().setCacheSize(cacheSize);
	}


	/**
	 * 清除cache目录下的缓存文件
	 * @return 调用结果
	 */

	public static int clearCache() {
		return P2PMagager.getInstance().clearCache();
	}

	/**
	 * 创建任务, 创建前不清除缓存
	 * @param url
	 * @param callback
	 */
	public static void createTask(String url, CreateTaskCallback callback) {
		// clearCache defaults to false, so any cached data for the url is kept.
		createTask(url, false, callback);
	}

	/**
	 *  创建任务
	 * @param url
	 * @param clearCache true 在创建之前清掉缓存数据
	 *                   		 false 创建时不清cache
	 * @param callback
	 */

	public static void createTask(String url, boolean clearCache, CreateTaskCallback callback) {
		P2PMagager.getInstance().createTask(url, clearCache, callback);
	}


	/**
	 * 销毁task
	 * @param url
	 * @param callback
	 */

	public static void cancelTask(String url, CancelTaskCallback callback) {
		P2PMagager.getInstance().cancelTask(url, callback);
	}

	/**
	 * 根据设置的时长, 重置当前任务的时长
	 * @param key 任务对应的key
	 * @param duration 视频时长
	 * @return 调用结果
	 */
	public static int setVideoDuration(String key, int duration) {
		return P2PMagager.getInstance().setVideoDuration(key, duration);
	}

	/**
	 * 获取任务信息
	 * @param key 任务对应的key
	 * @param taskInfo 相应的任务信息结构
	 * @return 调用结果
	 */
	public static int getTaskInfo(String key, TaskInfo taskInfo) {
		return P2PMagager.getInstance().getTaskInfo(key, taskInfo);
	}


	/**
	 * 获取 key 对应的 task 自pos 起所连续缓存的长度
	 * @param key key (url)
	 * @param pos 偏移位置
	 * @return 连续缓存的长度
	 */
	public static long getContinuousCacheSizeFromPos(String key, long pos) {
		return P2PMagager.getInstance().getContinuousCacheSizeFromPos(key, pos);
	}

	/**
	 *	返回model version
	 * @return
	 */

	public static String getVersion() {
		return P2PMagager.getInstance().getVersion();
	}


	/** 获取native version
	 *
	 * @return
	 */
	public static String getNativeVersion() {
		return P2PMagager.getInstance().getNativeVersion();
	}


	/**
	 * 返回网络类型
	 */

	public static String getNetworkType() {
		return P2PMagager.getInstance().getNetworkType();
	}


	/** 获取key
	 *
	 * @return
	 */
	public static String getKey() {
		return  P2PMagager.getInstance().getKey();
	}



	/**
	 * 获取错误信息
	 * @param code 错误码
	 * @return 错误码对应的描述, 未知错误码返回空串
	 */

	public static String getErrorMsg(int code) {
		// An unknown code yields the empty string, never null, so callers should test for empty.
		// Some codes share the same text: 1000 and 2000, 1002 and 2006, 1003 and 2005.
		String errMsg = "";
		switch (code) {
		case -1:
			errMsg = "\u672a\u77e5\u9519\u8bef";
			break;
		case 1000:
			errMsg = "\u65e0\u6548\u7684\u53c2\u6570";
			break;
		case 1002:
			errMsg = "\u6a21\u5757\u6ca1\u6709\u521d\u59cb\u5316";
			break;
		case 1003:
			errMsg = "\u6743\u9650\u4e0d\u8db3\uff0c\u8bbf\u95ee\u88ab\u62d2\u7edd";
			break;
		case 2000:
			errMsg = "\u65e0\u6548\u7684\u53c2\u6570";
			break;
		case 2001:
			errMsg = "\u78c1\u76d8\u7a7a\u95f4\u4e0d\u8db3";
			break;
		case 2003:
			errMsg = "\u521b\u5efa\u4efb\u52a1\u5931\u8d25";
			break;
		case 2004:
			errMsg = "\u627e\u4e0d\u5230\u4efb\u52a1";
			break;
		case 2005:
			errMsg = "\u6743\u9650\u4e0d\u8db3\uff0c\u8bbf\u95ee\u88ab\u62d2\u7edd";
			break;
		case 2006:
			errMsg = "\u6a21\u5757\u6ca1\u6709\u521d\u59cb\u5316";
			break;
		case 2007:
			errMsg = "\u7ed1\u5b9a\u672c\u5730\u7aef\u53e3\u5931\u8d25";
			break;
		case 2008:
			errMsg = "\u6b63\u5728\u6388\u6743\u4e2d";
			break;
		case 2009:
			errMsg = "\u6388\u6743\u5931\u8d25";
			break;
		default:
			errMsg = "";
			break;
		}

		return errMsg;
	}


}
