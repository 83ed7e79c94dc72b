/*
 * Logs the test-ad flag, then starts the TorchAd SDK with the debug and test-ad flags; always
 * returns true, whatever initSdk does.
 */
package com.dalvavex.video.sdk;

import android.content.Context;

import com.ak.torch.shell.TorchAd;
import com.dalvavex.utils.LogUtil;

public class VideoAkAD {
    public static boolean Init(Context context, boolean isAppDebug, boolean sdkTestAD) {
        LogUtil.d("AD_test", "AD_test isAdTest: " + sdkTestAD);
        TorchAd.initSdk(context,isAppDebug, sdkTestAD);		    //sdk初始化
        return true;
    }
}
