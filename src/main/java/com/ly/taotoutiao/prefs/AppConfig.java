/*
 * Keeps string settings in a Java properties file named config inside the app-private directory of
 * the same name, shared through one static instance. withContext must be called before any
 * instance method, since each method uses the context it last received. Every read loads the whole
 * file; every write loads it, changes keys and rewrites it entirely.
 */
package com.ly.taotoutiao.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class AppConfig {

	private static final String CONFIG_NAME = "config";

	public static final String UNIQUE_ID_KEY = "APP_UNIQUEID";

	private static AppConfig INSTANCE = new AppConfig();

	private Context context;

	/**
	 * Replaces the shared instance's context and returns that same instance to every caller.
	 */
	public static AppConfig withContext(Context context) {
		INSTANCE.context = context;
		return INSTANCE;
	}

	/**
	 * Returns the platform's default SharedPreferences, which is separate from the config file.
	 */
	public static SharedPreferences getDefaultPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * loadProperties never returns null, so this yields the stored value, or null when the key is
	 * absent.
	 */
	public String getString(String key) {
		Properties props = loadProperties();
		if (props != null) {
			return props.getProperty(key);
		}
		return null;
	}

	/**
	 * 读取配置文件数据
	 */
	public Properties loadProperties() {
		// Any failure, including a missing file on first use, is swallowed and leaves an empty
		// Properties, so callers can always read from the result.
		Properties properties = new Properties();
		FileInputStream fis = null;
		try {
			File dirConf = context.getDir(CONFIG_NAME, Context.MODE_PRIVATE);
			fis = new FileInputStream(dirConf.getPath() + File.separator
					+ CONFIG_NAME);
			properties.load(fis);
		} catch (Exception e) {
		} finally {
			try {
				if (fis != null)
					fis.close();
			} catch (Exception e) {
			}
		}
		return properties;
	}

	/**
	 * 保存配置文件数据
	 */
	private void saveProperties(Properties properties) {
		FileOutputStream fos = null;
		try {
			File dirConf = context.getDir(CONFIG_NAME, Context.MODE_PRIVATE);
			File conf = new File(dirConf, CONFIG_NAME);
			fos = new FileOutputStream(conf);
			properties.store(fos, null);
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Incoming keys overwrite stored keys of the same name; all other stored keys are kept.
	 */
	public void mergeProperties(Properties properties) {
		Properties p = loadProperties();
		p.putAll(properties);
		saveProperties(p);
	}

	public void putString(String key, String value) {
		Properties properties = loadProperties();
		properties.setProperty(key, value);
		saveProperties(properties);
	}

	public void putBoolean(String key, boolean value) {
		Properties properties = loadProperties();
		properties.setProperty(key, value + "");
		saveProperties(properties);
	}

	/**
	 * A missing key gives defaultValue; a stored value other than true, in any letter case, gives
	 * false.
	 */
	public boolean getBoolean(String key, boolean defaultValue) {
		return Boolean.parseBoolean(loadProperties().getProperty(key,
				defaultValue + ""));
	}

	public void removeKeys(String... keys) {
		Properties properties = loadProperties();
		for (String key : keys) {
			properties.remove(key);
		}
		saveProperties(properties);
	}
}
