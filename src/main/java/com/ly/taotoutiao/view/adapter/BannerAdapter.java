/*
 * Supplies banner pages to a recycling pager. Each page shows a banner image loaded with Glide
 * and, when tapped, routes by the banner's redirect type and channel id. getView maps the pager
 * position onto a list index with getRealPosition and gives that index to a PositionClickListener.
 * The listener reads the adapter's current list, selected channel and login flag at click time.
 * Some channels need an account, and for a logged-out user they open the login screen with a TYPE
 * extra instead of their target.
 */
package com.ly.taotoutiao.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.BannerEntity;
import com.ly.taotoutiao.utils.FeatureLauncher;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.MainActivity;
import com.ly.taotoutiao.view.activity.WebViewActivity;
import com.ly.taotoutiao.view.activity.active.ActivieActivity;
import com.ly.taotoutiao.view.activity.cashout.CashOutActivity;
import com.ly.taotoutiao.view.activity.login.WChatLoginActivity;
import com.ly.taotoutiao.view.activity.sharetask.ShareTaskActivity;
import com.ly.taotoutiao.view.activity.wallet.InviteFriendsActivity;
import com.ly.taotoutiao.view.activity.wallet.MessageActivity;
import com.ly.taotoutiao.view.activity.wallet.PaiHangActivity;
import com.ly.taotoutiao.widget.RecyclingPagerAdapter;
import com.sdk.searchsdk.SearchActivity;

import java.util.List;

/**
 * Banner pager. In infinite mode with a non-empty list it reports Integer.MAX_VALUE pages and wraps each page onto the
 * list by modulo, so swiping never reaches an end.
 */
public class BannerAdapter extends RecyclingPagerAdapter {
    private Context context;
    private List<BannerEntity> banners;
    private boolean infinite;
    /**
     * The channel id already on screen. A channel banner pointing to this same id does nothing
     * when tapped.
     */
    private int selectedChannel;
    /**
     * Gates channels 4, 5, 6, 9 and 11, which send a logged-out user to the login screen.
     */
    private boolean loggedIn;

    public BannerAdapter(Context context, List<BannerEntity> banners, boolean loggedIn) {
        this.context = context;
        this.banners = banners;
        // Infinite mode is on by default. setInfinite can turn it off and returns this for
        // chaining.
        this.infinite = true;
        this.loggedIn = loggedIn;
    }

    public void setSelectedChannel(int selectedChannel) {
        this.selectedChannel = selectedChannel;
    }

    public void setBanners(List<BannerEntity> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list yields 0 pages even in infinite mode, so the pager has no page to request
        // and never reaches the modulo in getRealPosition.
        return infinite && !banners.isEmpty() ? Integer.MAX_VALUE : banners.size();
    }

    /**
     * Maps a pager position onto the list: for example, with 3 banners, position 7 gives 7 % 3 =
     * 1. The list must be non-empty, since modulo by zero throws ArithmeticException.
     */
    public int getRealPosition(int i) {//获得实际的位置
        return i % banners.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused as is, and only its image and click listener are rebound.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.banner_imge_item, viewGroup, false);
        }
        ImageView imageView = (ImageView) ViewHolderUtil.get(view, R.id.iv_banner);
        Glide.with(context).load(banners.get(getRealPosition(i)).focus_pic).centerCrop().dontAnimate().into(imageView);
        // The listener stores the list index rather than the pager position. A fresh listener
        // replaces the old one on every bind.
        imageView.setOnClickListener(new PositionClickListener(getRealPosition(i)));
        return view;
    }

    public boolean isInfinite() {
        return infinite;
    }

    public BannerAdapter setInfinite(boolean infinite) {
        this.infinite = infinite;
        return this;
    }

    private class PositionClickListener implements View.OnClickListener {
        private int position;

        public PositionClickListener(int position) {
            super();
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The index was captured at bind time, so it is checked against the current list,
            // which setBanners may have replaced or shrunk since then.
            if (!(banners.size() - 1 >= position && position >= 0))
                return;
            BannerEntity banner = banners.get(position);
            if (banner == null)
                return;
            // Any exception while building or starting an intent is printed and swallowed, so the
            // tap has no effect.
            try {
                // redirect_type 1 opens an in-app channel and 2 opens banner.url. Any other value
                // shows the upgrade toast.
                switch (banner.redirect_type) {
                    case 1:
                        // Tapping a banner for the channel that is already selected is a no-op.
                        if (selectedChannel == banner.channel_id) {
                            return;
                        }

                        Intent intent = new Intent();
                        // Channels 1, 2, 3 and 7 all reopen MainActivity with a JUMP_TYPE extra,
                        // and the mapping is out of order: channel 1 sends 0, 2 sends 1, 3 sends 4
                        // and 7 sends 3.
                        switch (banner.channel_id) {
                            case 1:
                                intent.putExtra("JUMP_TYPE", 0);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setClass(context, MainActivity.class);
                                context.startActivity(intent);
                                break;
                            case 2:
                                intent.putExtra("JUMP_TYPE", 1);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setClass(context, MainActivity.class);
                                context.startActivity(intent);
                                break;
                            case 3:
                                intent.putExtra("JUMP_TYPE", 4);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setClass(context, MainActivity.class);
                                context.startActivity(intent);
                                break;
                            case 4://邀请好友
                                // A logged-out user goes to the login screen with a TYPE extra and
                                // returns before the target opens. The TYPE is 1 here, and 4, 9,
                                // 16 and 17 for channels 5, 6, 9 and 11.
                                if (!loggedIn) {
                                    Bundle bundleA = new Bundle();
                                    bundleA.putInt("TYPE", 1);
                                    intent.putExtras(bundleA);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setClass(context, WChatLoginActivity.class);
                                    context.startActivity(intent);
                                    return;
                                }
                                intent.setClass(context, InviteFriendsActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                break;
                            case 5://提现
                                if (!loggedIn) {
                                    Bundle bundleB = new Bundle();
                                    bundleB.putInt("TYPE", 4);
                                    intent.putExtras(bundleB);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setClass(context, WChatLoginActivity.class);
                                    context.startActivity(intent);
                                    return;
                                }
                                intent.setClass(context, CashOutActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                break;
                            case 6://排行
                                if (!loggedIn) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("TYPE", 9);
                                    intent.putExtras(bundle);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setClass(context, WChatLoginActivity.class);
                                    context.startActivity(intent);
                                    return;
                                }
                                intent.setClass(context, PaiHangActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                break;
                            case 7:
                                intent.putExtra("JUMP_TYPE", 3);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setClass(context, MainActivity.class);
                                context.startActivity(intent);
                                break;
                            // Channels 8 and 10 open their screens with no login check.
                            case 8:
                                intent.setClass(context, SearchActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                break;
                            case 9:
                                if (!loggedIn) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("TYPE", 16);
                                    intent.putExtras(bundle);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setClass(context, WChatLoginActivity.class);
                                    context.startActivity(intent);
                                    return;
                                }
                                intent.setClass(context, ShareTaskActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                break;
                            case 10:
                                intent.setClass(context, MessageActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                break;
                            case 11:
                                if (!loggedIn) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("TYPE", 17);
                                    intent.putExtras(bundle);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setClass(context, WChatLoginActivity.class);
                                    context.startActivity(intent);
                                    return;
                                }
                                // Channel 11 hands off to FeatureLauncher instead of starting an
                                // intent here.
                                FeatureLauncher.getInstance(context).launch();
                                break;
                            // Unknown channel ids show the same upgrade toast as an unknown
                            // redirect type.
                            default:
                                ToastUtils.showToast(context, "您当前的版本不支持该功能，请升级到最新版本！");
                                break;
                        }

                        break;
                    case 2:
                        // The intent declared under case 1 is in scope here but unassigned on this
                        // path, so a new one is created.
                        intent = new Intent();
                        // Both branches deliver banner.url under the extra key URL, one through a
                        // copied bundle and one directly. An is_activity of 0 picks
                        // WebViewActivity, and any other value picks ActivieActivity.
                        if (banner.is_activity == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("URL", banner.url);
                            intent.putExtras(bundle);
                            intent.setClass(context, WebViewActivity.class);
                        } else {
                            intent.putExtra("URL", banner.url);
                            intent.setClass(context, ActivieActivity.class);
                        }
                        // FLAG_ACTIVITY_NEW_TASK is added to every launch, as Android requires
                        // when the stored context is not an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    default:
                        ToastUtils.showToast(context, "您当前的版本不支持该功能，请升级到最新版本！");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
