/*
 * Handles a tapped push notification by parsing the message body, reading its custom JSON into a
 * PushMessageEntity, and opening a screen chosen by the entity's type, with MainActivity placed
 * beneath it in the back stack. Exceptions are logged, and finish runs afterwards, except on the
 * early returns for an empty custom payload or a null parse result.
 */
package com.ly.taotoutiao.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ly.taotoutiao.model.PushMessageEntity;
import com.ly.taotoutiao.utils.DeepLinkUtils;
import com.ly.taotoutiao.utils.JsonUtils;
import com.ly.taotoutiao.view.activity.active.ActivieActivity;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class PushActivity extends UmengNotifyClickActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        try {
            // A missing or malformed body makes the JSON parsing throw, and the catch below logs
            // it.
            String body = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(body));
            if (TextUtils.isEmpty(msg.custom)) {
                return;
            }
            PushMessageEntity messageEntity = JsonUtils.fromJson(msg.custom,PushMessageEntity.class);
            if (messageEntity == null) {
                return;
            }
            // Types: 1 opens url in WebViewActivity, 2 opens activity_url in ActivieActivity, 3
            // opens MainActivity again with JUMP_TYPE 4, 4 opens the attached news entity, and 5
            // tries url as a deep link; any other value opens nothing.
            switch (messageEntity.type) {
                case 1:
                    // startActivities stacks the first intent below the second, so back from the
                    // target screen returns to MainActivity.
                    Intent[] intents1 = new Intent[2];
                    intents1[0] = new Intent(this, MainActivity.class);
                    intents1[1] = new Intent(this, WebViewActivity.class);
                    intents1[1].putExtra("URL", messageEntity.url);
                    intents1[1].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivities(intents1);
                    break;
                case 2:
                    Intent[] intents2 = new Intent[2];
                    intents2[0] = new Intent(this, MainActivity.class);
                    intents2[1] = new Intent(this, ActivieActivity.class);
                    intents2[1].putExtra("URL", messageEntity.activity_url);
                    intents2[1].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivities(intents2);
                    break;
                case 3:
                    Intent[] intents3 = new Intent[2];
                    intents3[0] = new Intent(this, MainActivity.class);
                    intents3[1] = new Intent(getApplicationContext(), MainActivity.class);
                    intents3[1].putExtra("JUMP_TYPE", 4);
                    intents3[1].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivities(intents3);
                    break;
                case 4:
                    Intent[] intents4 = new Intent[2];
                    intents4[0] = new Intent(this, MainActivity.class);
                    intents4[1] = new Intent(this, NewsDetialTempActivity.class);
                    Bundle bundle = new Bundle();
                    // The position -1 is passed as a string, together with the parcelable news
                    // entity, inside a bundle stored under the NEWSENTITY extra.
                    bundle.putString("NEWS_ENTITY_POSITION", String.valueOf(-1));
                    bundle.putParcelable("NEWS_URL_KEY", messageEntity.newsEntity);
                    intents4[1].putExtra("NEWSENTITY", bundle);
                    intents4[1].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivities(intents4);
                    break;
                case 5:
                    // When handleDeepLink returns false, the fallback shows activity_url, not url,
                    // in WebViewActivity.
                    if (!DeepLinkUtils.handleDeepLink(messageEntity.url, this)) {
                        Intent[] intents5 = new Intent[2];
                        intents5[0] = new Intent(this, MainActivity.class);
                        intents5[1] = new Intent(this, WebViewActivity.class);
                        intents5[1].putExtra("URL", messageEntity.activity_url);
                        intents5[1].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivities(intents5);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e("PushActivity", "Failed to handle push message", e);
        }
        finish();
    }
}
