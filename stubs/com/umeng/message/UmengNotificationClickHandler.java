// Stand-in for the Umeng push SDK (com.umeng.message, not usable here; see PushAgent).
// Apps override dealWithCustomAction to handle the custom payload of a clicked notification.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
