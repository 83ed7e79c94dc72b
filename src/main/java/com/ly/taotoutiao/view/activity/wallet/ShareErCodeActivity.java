/*
 * Shows an invite screen with an image loaded from the app's download URL and the user's invite
 * code, which is the user id prefixed with TTT. A tap on the image does nothing without an invite
 * link. With a link, it captures the layout holding the code as a bitmap and copies the link to
 * the clipboard. It then shares the bitmap with the link to WeChat moments and records the share
 * with the app.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.utils.ClipboardUtils;
import com.ly.taotoutiao.utils.ImageUtils;
import com.ly.taotoutiao.utils.ScreenShotUtils;
import com.ly.taotoutiao.utils.ShareUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享邀请二维码：显示邀请链接的二维码和邀请码，点击二维码分享到朋友圈并复制邀请链接
 */
public class ShareErCodeActivity extends BaseActivity {

    @BindView(R.id.rl_ercode)
    RelativeLayout rlCode;
    @BindView(R.id.img_er_code)
    ImageView imgErCode;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_ercode;
    }

    @Override
    public String getActivityTitle() {
        return "分享邀请码";
    }

    @Override
    public void initViews() {
        // The link is read once here, and the click handler always uses this copy.
        final String inviteLink = app.getInviteAddress();
        // With no download URL, the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(app.getDownloadUrl())) {
            ImageUtils.load(app.getDownloadUrl(), imgErCode);
        }
        if (app.getUserInfo() != null) {
            // For example, a user id of 123 shows the label and then TTT123 on the next line in
            // larger text. Without user info, the text view keeps its layout text.
            tvInviteCode.setText(Html.fromHtml(String.format("我的邀请码<br/><big>TTT%s</big>", app.getUserInfo().getUser_id())));
        }
        imgErCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a link the tap does nothing: no capture, no copy, no share and no
                // record.
                if (TextUtils.isEmpty(inviteLink)) return;
                // The capture covers rlCode as a whole and is taken before the link is copied or
                // shared.
                Bitmap bitmap = ScreenShotUtils.capture(ShareErCodeActivity.this, rlCode);
                ClipboardUtils.copy(ShareErCodeActivity.this, inviteLink);
                ShareUtils.shareImage(ShareErCodeActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, inviteLink, bitmap, null);
                app.recordShare();
            }
        });
    }
}
