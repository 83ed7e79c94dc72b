/*
 * Reports connection type, mobile generation, carrier and IP address by querying
 * ConnectivityManager, TelephonyManager, WifiManager and NetworkInterface on each call. The class
 * keeps no state besides its constants. getConnectionState underlies the three boolean checks and
 * encodes wifi as "2" and mobile as "1". getApnCarrier weighs the active APN, then the list of all
 * APNs, then the SIM operator, and maps the resulting code through toCarrierName. Many methods
 * fall back to "Unknown", "unknow", "other", 0, an empty string or null instead of throwing.
 */
package com.ly.taotoutiao.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class NetworkUtils {
	/**没有信号*/
	public static final int NONE = 0;
	/**wifi信号*/
	public static final int FULL_SIGNAL = 100;
	/**2g信号*/
	public static final int LEVEL_2G = 2;
	/**3g以上信号*/
	public static final int LEVEL_3G = 3;
	/**4g信号*/
	public static final int LEVEL_4G = 4;
	/***其他信号*/
	public static final int LEVEL_OTHER = 5;
	
	/**
	 * 是否WiFi网络
	 * @param context
	 * @return
	 */
	public static boolean isWifiConnected(Context context) {
		// True only when getConnectionState saw wifi CONNECTED; a network still connecting, a
		// missing permission or an error all give false.
		return "2".equals(getConnectionState(context)[0]);
	}
	
	/**
	 * 是否是移动网络
	 * @param context
	 * @return
	 */
	public static boolean isMobileConnected(Context context) {
		// True only when wifi was not connected and mobile was, because wifi is checked first.
		return "1".equals(getConnectionState(context)[0]);
	}
	
	/**
	 * 是否已连接到网络
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
		// Each call to getConnectionState is a fresh query; any "Unknown" result, including one
		// caused by a missing permission, counts as not connected.
		return "1".equals(getConnectionState(context)[0]) || "2".equals(getConnectionState(context)[0]);
	}
	
	/**
	 * 返回网络类型和接入点
	 * @param context
	 * @return
	 */
	public static String[] getConnectionState(Context context) {
		// Slot 0 holds the type code ("2" wifi, "1" mobile, else "Unknown"); slot 1 holds the
		// mobile subtype name and is set only for mobile.
		String[] state = new String[] { "Unknown", "Unknown" };
		// Any exception from the system services is caught below and leaves the slots as already
		// set.
		try {
			// Without ACCESS_NETWORK_STATE granted, no ConnectivityManager query is made and the
			// defaults are returned.
			if (context.getPackageManager().checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
				state[0] = "Unknown";
			} else {
				ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (connectivity == null) {
					state[0] = "Unknown";
				} else {
					// Wifi is checked first, so when wifi and mobile are both connected the result
					// is wifi, with slot 1 left "Unknown".
					NetworkInfo networkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					if (null != networkInfo && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
						state[0] = "2";// wifi
						return state;
					}
					networkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					if (null != networkInfo && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
						state[0] = "1";// mobile
						state[1] = networkInfo.getSubtypeName();
						return state;
					}
				}
			}
		} catch (Exception e) {
		}
		return state;
	}
	
	/** 
	 * 获取本地IP函数  
	 * @return
	 */
	public static String getLocalIpAddress() {  
	  try {  
	   // Walks interfaces in enumeration order and returns the first non-loopback IPv4 address;
	   // IPv6 addresses are skipped, and "" comes back when none exists or enumeration fails.
	   Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();  
	   while (en.hasMoreElements()) {  
	    NetworkInterface nif = en.nextElement();  
	    Enumeration<InetAddress> inet = nif.getInetAddresses();  
	    while (inet.hasMoreElements()) {  
	     InetAddress ip = inet.nextElement();  
	     if (!ip.isLoopbackAddress() && (ip instanceof Inet4Address)) {  
	      return ip.getHostAddress();  
	     }  	     	     
	    }  
	   }  
	  } catch (SocketException e) {  
	   e.printStackTrace();  
	  }  
	  return "";  
	 }  
	
	
	/**
	 * 获取网络类型
	 * @param context
	 * @return
	 */
	public static String getNetworkTypeName(Context context) {  
        // Looks only at the active network: "unknow" when there is none or when it is neither wifi
        // nor mobile.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();  
        if (networkInfo == null) {  
            return "unknow";  
        }  
        int networkType = networkInfo.getType();  
        String typeName = "unknow";  
        if (networkType == ConnectivityManager.TYPE_WIFI) {  
            typeName = "wifi";  
        } else if (networkType == ConnectivityManager.TYPE_MOBILE) {  
            int networkCode = networkInfo.getSubtype();  
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
            // Subtypes are compared as raw numbers: 13 is LTE, and 3, 5, 6, 8, 9, 10, 12, 14 and 15
            // are the UMTS, EVDO, HSPA and eHRPD kinds of 3G. Everything else gives "2G".
            if (networkCode == 13) {  
                // NETWORK_TYPE_4G  
                typeName = "4G";  
            } else if ((networkCode == 3 || networkCode == 5 || networkCode == 6 || networkCode == 8 || networkCode == 9 || networkCode == 10 || networkCode == 12 || networkCode == 14 || networkCode == 15)) {  
                // NETWORK_TYPE_3G  
                typeName = "3G";  
            } else if ((networkCode == 1 || networkCode == 2 || (networkCode == 4 && !telephonyManager.isNetworkRoaming()))) {  
                // NETWORK_TYPE_2G  
                typeName = "2G";  
            } else {  
                // NETWORK_TYPE_2G  
                typeName = "2G";  
            }  
        } 
        return typeName;  
    }  
	
	/**
	 * 获取接入点运营商
	 * @param mContext
	 * @return
	 */
    public static String getApnCarrier(Context mContext) {  
        // The active network's APN decides first; the other listed networks or the SIM decide only
        // when there is no active network or it is wifi.
        String activeApn = getActiveApnExtraInfo(mContext);  
        List<String> extraInfos = getAllApnExtraInfos(mContext);  
        String carrierCode = null;  
        if (null == activeApn || activeApn.equals("WIFI")) {  
            // More than one entry means something besides "WIFI" is listed. With one or none, the
            // SIM operator code is used instead. An unrecognized first entry leaves carrierCode
            // null, which becomes "other".
            if (extraInfos.size() > 1) {  
                // Example: the active network is wifi and the list is ["WIFI", "cmnet"]; size 2
                // passes, removing "WIFI" leaves "cmnet", which gives "1" and finally "cmcc".
                extraInfos.remove("WIFI");  
                String apn = extraInfos.get(0);  
                if (apn.equals("3gwap") || apn.equals("uniwap") || apn.equals("3gnet") || apn.equals("uninet")) {  
                    carrierCode = "2";  
                } else if (apn.equals("cmnet") || apn.equals("cmwap")) {  
                    carrierCode = "1";  
                } else if (apn.equals("ctnet") || apn.equals("ctwap") || apn.equals("ctlte")) {  
                    carrierCode = "3";  
                }  
            } else {  
                // getSimOperatorType returns 0 to 3, which become the same string codes
                // toCarrierName reads; 0 ends as "other".
                carrierCode = String.valueOf(getSimOperatorType(mContext));  
            }  
        } else if (activeApn.equals("3gwap") || activeApn.equals("uniwap") || activeApn.equals("3gnet") || activeApn.equals("uninet")) {  
            carrierCode = "2";  
        } else if (activeApn.equals("cmnet") || activeApn.equals("cmwap")) {  
            carrierCode = "1";  
        } else if (activeApn.equals("ctnet") || activeApn.equals("ctwap") || activeApn.equals("ctlte")) {  
            carrierCode = "3";  
        } else {  
            // "4" has no case in toCarrierName, so it reaches the default "other".
            carrierCode = "4";  
        }  
        return toCarrierName(carrierCode);  
    }  
	   
	/**
	 * 获取接入点运营商名称
	 * @param json
	 * @return
	 */
    public static String toCarrierName(String carrierCode) {  
        // A switch on a null String throws NullPointerException, so null is first mapped to "4"
        // and ends as "other".
        if (null == carrierCode) {  
            carrierCode = "4";  
        }  
        String carrierName;  
        switch (carrierCode) {  
        case "1":  
            carrierName = "cmcc";  
            break;  
        case "2":  
            carrierName = "cu";  
            break;  
        case "3":  
            carrierName = "ct";  
            break;  
        default:  
            carrierName = "other";  
        }  
        return carrierName;  
    }  
	
    /**
     * 运营商
     * @param context
     * @return 0 未知 1移动 2电信 3联通
     */
	public static int getSimSubscriberCarrierType(Context context) {
		// Unlike getSimOperatorType, nothing here catches exceptions thrown by TelephonyManager.
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String simSubscriberId = telephonyManager.getSubscriberId();
		// Codes differ from getSimOperatorType: here a "46003" prefix gives 2 and "46001" gives 3,
		// the reverse of that method, so these values must not be passed to toCarrierName.
		int rej = 0;
		if (simSubscriberId != null) {
			if (simSubscriberId.startsWith("46000") || simSubscriberId.startsWith("46002") || simSubscriberId.startsWith("46007")) {
				rej = 1;// 中国移动
			} else if (simSubscriberId.startsWith("46001") || simSubscriberId.startsWith("46006")) {
				rej = 3;// 中国联通
			} else if (simSubscriberId.startsWith("46003")) {
				rej = 2;// 中国电信
			}
		}
		return rej;
	}
	
	/**
	 * 获取当前活动网络的接入点名称
	 * @param context
	 * @return
	 */
	public static String getActiveApnExtraInfo(Context context) { 
		// Returns null when there is no active network or it is unavailable. Wifi gives its type
		// name "WIFI"; any other type gives its extra info (the APN name for mobile), which can
		// itself be null.
		String rej = null; 
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); 
		NetworkInfo info = manager.getActiveNetworkInfo(); 
		if (info == null || !info.isAvailable()) { 
			return rej; 
		} else { 
			if (info.getTypeName().equals("WIFI")) { 
				rej = info.getTypeName(); 
			} else { 
				rej = info.getExtraInfo(); 
			} 
		} 
		return rej; 
	} 
	 
	/**
	 * 获取所有网络的接入点名称
	 * @param context
	 * @return
	 */
	public static List<String> getAllApnExtraInfos(Context context) {
		List<String> rej = null; 
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); 
		NetworkInfo[] infos = manager.getAllNetworkInfo(); 
		 // The list is created up front, so callers always get a list, which is empty when the
		 // system returns no networks.
		 rej = new ArrayList<String>();  
		 if (null != infos) {  
            for (int i = 0; i < infos.length; i++) {  
                String extra;  
                NetworkInfo info = infos[i];  
                // Uses the same naming as getActiveApnExtraInfo, so entries compare directly with
                // the active APN; null names are skipped and duplicates dropped, keeping
                // first-seen order.
                if (info.getTypeName().equals("WIFI")) {
					extra = info.getTypeName();  
				} else {
					extra = info.getExtraInfo();  
				}  
                if (null != extra && !rej.contains(extra)) {  
                    rej.add(extra);  
                }
            }  
        }  
		return rej; 
	}
	
	/**
	 * 获取sim卡运营商
	 * @param context
	 * @return
	 */
	public static int getSimOperatorType(Context context) {
		int rej = 0;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// The SIM operator code is tried first and the subscriber ID second; both start with
			// the prefixes tested below.
			String operateName = tm.getSimOperator();
			if (null == operateName || operateName.equals("")) {
				operateName = tm.getSubscriberId();
			}
			if (null == operateName || operateName.equals("")) {
				// Only logs; with no SIM info the prefix checks are skipped and 0 is returned.
				LogUtils2.log("llll", "未检测到sim卡信息!");
			}
			if (null != operateName) {
				if (operateName.startsWith("46000") || operateName.startsWith("46002")) {
					rej = 1;// 中国移动
				} else if (operateName.startsWith("46001")) {
					rej = 2;// 中国联通
				} else if (operateName.startsWith("46003")) {
					rej = 3;// 中国电信
				} 
			}
		} catch (Exception e) {
			// Any exception, including a missing permission, is printed and leaves the result at
			// 0.
			e.printStackTrace();
		}
		return rej;
	}
		
	/**
	 * 获取 wifi 或 本地ip
	 * @param context
	 * @return
	 */
    public static String getWifiOrLocalIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // A wifi address of 0 means none is assigned, so the code falls back to scanning
        // interfaces; the same scan is used when wifi is off.
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            if (ipAddress != 0) {
                return intToIpString(ipAddress);
            }
            return getNonLoopbackIpAddress();
        } else {
            return getNonLoopbackIpAddress();
        }
    }
    
    private static String intToIpString(int ipAddress) {
        // WifiInfo stores the first octet in the low byte, and masking after each shift also
        // strips sign extension. Example: 0x0100A8C0 gives 192.168.0.1.
        return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF)
                + "." + (ipAddress >> 24 & 0xFF);
    }
    
    private static String getNonLoopbackIpAddress() {
        // Unlike getLocalIpAddress, this accepts IPv6 but skips link-local addresses, and returns
        // null rather than "" when nothing qualifies or enumeration fails.
        try {
            Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();
            while (nets.hasMoreElements()) {
                NetworkInterface netInterface = nets.nextElement();
                Enumeration<InetAddress> addresses = netInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress inetAddress = addresses.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
	 * 获取网络信号等级
	 * @param context
	 * @return
	 */
	public static int getSignalLevel(Context context) {
		// A missing ConnectivityManager, or no available active network, gives NONE.
		ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMan == null)
			return 0;

		NetworkInfo info = conMan.getActiveNetworkInfo();
		if (!(info == null || !info.isAvailable())) {
			// A wifi network that is connecting counts as FULL_SIGNAL just as a connected one
			// does, and wifi wins over any mobile connection.
			NetworkInfo wifi = conMan.getNetworkInfo(conMan.TYPE_WIFI);
			if (wifi != null) {
				NetworkInfo.State wifiState = wifi.getState();
				if (wifiState != null) {
					if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {
						return FULL_SIGNAL;
					}
				}
			}
			NetworkInfo gprs = conMan.getNetworkInfo(conMan.TYPE_MOBILE);
			if (gprs != null) {
				NetworkInfo.State gprsState = gprs.getState();
				String nameMobile = gprs.getSubtypeName();
				if (gprsState != null) {
					if (gprsState == NetworkInfo.State.CONNECTED || gprsState == NetworkInfo.State.CONNECTING) {
						// The subtype comes from the active network, while the name used in the
						// default branch comes from the mobile NetworkInfo.
						switch (info.getSubtype()) {
						// 2G网络
						case TelephonyManager.NETWORK_TYPE_GPRS:
						case TelephonyManager.NETWORK_TYPE_EDGE:
						case TelephonyManager.NETWORK_TYPE_1xRTT:
						case TelephonyManager.NETWORK_TYPE_IDEN:
						case TelephonyManager.NETWORK_TYPE_CDMA:
							return LEVEL_2G;

						// 3G网络
						case TelephonyManager.NETWORK_TYPE_EVDO_0:
						case TelephonyManager.NETWORK_TYPE_EVDO_A:
						case TelephonyManager.NETWORK_TYPE_UMTS:
						case TelephonyManager.NETWORK_TYPE_HSDPA:
						case TelephonyManager.NETWORK_TYPE_HSPA:
						case TelephonyManager.NETWORK_TYPE_HSUPA:
						case TelephonyManager.NETWORK_TYPE_EVDO_B:
						case TelephonyManager.NETWORK_TYPE_EHRPD:
						case TelephonyManager.NETWORK_TYPE_HSPAP:
							return LEVEL_3G;
						case TelephonyManager.NETWORK_TYPE_LTE:
							// 4G网络
							return LEVEL_4G;
						default:
							// 按子类型名称识别TD-SCDMA、WCDMA、CDMA2000等3G网络
							if (nameMobile.equalsIgnoreCase("TD-SCDMA") || nameMobile.equalsIgnoreCase("WCDMA")
									|| nameMobile.equalsIgnoreCase("CDMA2000")) {
								return LEVEL_3G;
							} else {
								return LEVEL_OTHER;
							}
						}
					}
				}
				// A mobile network that is neither connected nor connecting, or whose state is
				// null, gives NONE; so does a missing mobile NetworkInfo.
				return NONE;
			}
		}
		return NONE;

	}

}
