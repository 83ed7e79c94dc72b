/*
 * Shows an image loaded from a download address and the user's invite code, and saves a capture of
 * the code area on a long press. initData picks the address: a stored type flag of 1 selects a
 * stored address, and any other value uses the application's own. initView wires the long press
 * and writes the invite line. onDestroy recycles the last captured bitmap.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.utils.ImageUtils;
import com.ly.taotoutiao.utils.ScreenShotUtils;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;

import java.io.File;

public class ErCodeActivity extends BaseActivity {

    @BindView(R.id.img_er_code)
    ImageView imgErCode;
    @BindView(R.id.rl_ercode)
    RelativeLayout rlCode;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @BindView(R.id.tv_invite_code)
    TextView tv_invite_code;

    private static final String DOWNLOAD_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.ly.taotoutiao";

    Bitmap qrBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_ercode;
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.ercode_one);
    }

    @Override
    public void initData() {
        // The stored value is read as an object and parsed from its string form. With nothing
        // stored it defaults to 0, so the application's address is used.
        int time = Integer.parseInt(SpUtils.get(this, "DOWNLOAD_TYPE", 0).toString());
        String DOWNLOAD_URLS = app.getDownloadUrl();
        if (time == 1) {
            // With flag 1 the stored address is used, falling back to DOWNLOAD_URL when none is
            // stored.
            DOWNLOAD_URLS = SpUtils.get(this, "DOWNLOAD_URL_TYPE", DOWNLOAD_URL).toString();
        }
        // A null or empty address skips loading and leaves the image as it is in the layout.
        if (!TextUtils.isEmpty(DOWNLOAD_URLS)) {
            ImageUtils.load(DOWNLOAD_URLS, imgErCode);
        }


    }

    @Override
    public void initView() {
        initSaveOnLongClick();
        // For user id 123 this renders "我的邀请码" (my invite code) and, on the next line, "TTT123" in
        // larger text.
        tv_invite_code.setText(Html.fromHtml(String.format("我的邀请码<br/><big>TTT%s</big>", app.getUserInfo().getUser_id())));
    }


    /** On long click, captures the code layout, saves it and asks the media scanner to index the file. */
    public void initSaveOnLongClick() {


        imgErCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The whole rlCode layout is captured, not just the image. The saved file is then
                // announced to the media scanner so it is indexed.
                qrBitmap = ScreenShotUtils.capture(ErCodeActivity.this, rlCode);
                File saveFile1 = ImageUtils.saveBitmap((qrBitmap));
                Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent1.setData(Uri.fromFile(saveFile1));
                sendBroadcast(intent1);
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null and isRecycled checks cover a destroy with no capture taken and a bitmap that
        // was already recycled.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }

}
