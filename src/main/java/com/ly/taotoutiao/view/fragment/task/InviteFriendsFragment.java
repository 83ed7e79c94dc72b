/*
 * Shows the user's invite code and a QR image of the invite link, and shares that link to WeChat,
 * QQ or WeChat Moments. initData runs again on every onResume, so the code and image follow the
 * current login state when the user comes back to this screen. onClick maps the pressed button to
 * a share type. A signed-out user is sent to the login activity with that type; otherwise the link
 * is shared and app.recordShare is called. While the invite link is empty, nothing is shared or
 * recorded.
 */
package com.ly.taotoutiao.view.fragment.task;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.utils.ClipboardUtils;
import com.ly.taotoutiao.utils.ImageUtils;
import com.ly.taotoutiao.utils.ShareUtils;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.view.activity.login.WChatLoginActivity;
import com.ly.taotoutiao.view.fragment.BaseFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 收徒赚钱：我的邀请码、邀请链接二维码，分享到微信好友、朋友圈、QQ；未登录时先去登录（TYPE 21/22/23）
 */
public class InviteFriendsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These values serve both as the cases of the switch in onClick and as the TYPE extra handed
     * to the login activity.
     */
    public static final int TYPE_SHARE_WX = 21;
    public static final int TYPE_SHARE_QQ = 22;
    public static final int TYPE_SHARE_PYQ = 23;

    @BindView(R.id.tv_my_invite_code)
    TextView tvMyInviteCode;
    @BindView(R.id.img_invite_code)
    ImageView imgInviteCode;
    @BindView(R.id.btn_invite_wx)
    TextView btnInviteWx;
    @BindView(R.id.btn_invite_pyq)
    TextView btnInvitePyq;
    @BindView(R.id.btn_invite_qq)
    TextView btnInviteQq;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_friends;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void initData() {
        if (app.isLogin()) {
            // For example, user id 123 shows as 我的邀请码：TTT123.
            tvMyInviteCode.setText("我的邀请码：TTT" + app.getUserInfo().getUser_id());
        } else {
            tvMyInviteCode.setText("登录后获取邀请码");
        }
        String link = app.getInviteAddress();
        // With an empty link, the ImageView keeps whatever image it already had.
        if (!TextUtils.isEmpty(link)) {
            imgInviteCode.setImageBitmap(ImageUtils.createCodeBitmap(getContext(), link));
        }
    }

    @Override
    public void initListeners() {
        btnInviteWx.setOnClickListener(this);
        btnInvitePyq.setOnClickListener(this);
        btnInviteQq.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any id other than the WeChat and QQ buttons, the Moments button included, maps to
        // TYPE_SHARE_PYQ.
        int type = v.getId() == R.id.btn_invite_wx ? TYPE_SHARE_WX
                : v.getId() == R.id.btn_invite_qq ? TYPE_SHARE_QQ : TYPE_SHARE_PYQ;
        if (!app.isLogin()) {
            Intent intent = new Intent(activity, WChatLoginActivity.class);
            intent.putExtra("TYPE", type);
            startActivity(intent);
            return;
        }
        String link = app.getInviteAddress();
        if (TextUtils.isEmpty(link)) {
            return;
        }
        // The stored value is cast to String, and the given default is used when nothing is
        // stored.
        String title = (String) SpUtils.get(activity, "SHARE_TITLE", "闲暇时间赚点外快！");
        String describe = (String) SpUtils.get(activity, "SHARE_DESCRIBE", "看新闻还能赚零钱，赶快试试~");
        switch (type) {
            case TYPE_SHARE_WX:
                ShareUtils.shareWeb(activity, SHARE_MEDIA.WEIXIN, null, title, describe, link);
                break;
            case TYPE_SHARE_QQ:
                ShareUtils.shareWeb(activity, SHARE_MEDIA.QQ, null, title, describe, link);
                break;
            // The Moments branch shares an image made from the link instead of a web card. It also
            // copies the description and link, joined by a newline, to the clipboard, and it does
            // not use the title.
            default:
                Bitmap bitmap = ImageUtils.createShareImage(activity, link);
                ClipboardUtils.copy(activity, describe + "\n" + link);
                ShareUtils.shareImage(activity, SHARE_MEDIA.WEIXIN_CIRCLE, describe + "\n" + link, bitmap, null);
                break;
        }
        // Reached only after one of the share calls, never on the login or empty-link returns
        // above.
        app.recordShare();
    }
}
