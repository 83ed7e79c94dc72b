/*
 * Runs a red-packet dialog built from three lazily inflated ViewStubs: an unopened panel, an
 * opened panel that shows the reward, and a failure panel. showEntity picks the panel. A null
 * entity means the packet is not yet opened, an entity with a message means failure, and any other
 * entity shows the reward. Tapping the open icon creates a frame animator. All clicks go to one
 * ActionListener, using view fields that exist only after showEntity has inflated the panel that
 * holds them.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.callback.ActionListener;
import com.ly.taotoutiao.model.RedPacketEntity;
import com.ly.taotoutiao.widget.FrameAnimator;

import java.util.Locale;

public class RedPacketViewHolder implements View.OnClickListener {
    @BindView(R.id.viewstub_un_open)
    android.view.ViewStub vsUnOpen;
    @BindView(R.id.viewstub_open)
    android.view.ViewStub vsOpen;
    @BindView(R.id.viewstub_fail)
    android.view.ViewStub vsFail;
    /**
     * This view is looked up by hand in the constructor rather than bound, and its clicks go to
     * this class's own onClick.
     */
    ImageView ivClose;

    ImageView ivOpen;
    RelativeLayout rlUnOpen;

    RelativeLayout rlOpen;
    TextView tvReward;
    TextView btnMore;
    TextView btnLookDetail;

    RelativeLayout rlFail;

    /**
     * Each flag is set to true by its stub's inflate listener, which runs inside inflate(). A
     * ViewStub can be inflated only once, so these flags stop showEntity from inflating the same
     * stub again.
     */
    boolean unOpenInflated = false;
    boolean openInflated = false;
    boolean failInflated = false;

    private ActionListener listener;

    private Context context;
    private FrameAnimator animator;

    /**
     * Twelve frame resource ids are handed to FrameAnimator in this order, and some resources are
     * repeated.
     */
    private int[] frames = {R.mipmap.icon_open_red_packet1,
            R.mipmap.icon_open_red_packet2,
            R.mipmap.icon_open_red_packet3,
            R.mipmap.icon_open_red_packet4,
            R.mipmap.icon_open_red_packet5,
            R.mipmap.icon_open_red_packet6,
            R.mipmap.icon_open_red_packet7,
            R.mipmap.icon_open_red_packet7,
            R.mipmap.icon_open_red_packet8,
            R.mipmap.icon_open_red_packet9,
            R.mipmap.icon_open_red_packet4,
            R.mipmap.icon_open_red_packet10};

    public RedPacketViewHolder(Context context, View view) {
        this.context = context;
        ButterKnife.bind(this, view);
        ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        vsUnOpen.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                unOpenInflated = true;
            }
        });
        vsOpen.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                openInflated = true;
            }
        });

        vsFail.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                failInflated = true;
            }
        });

    }

    /**
     * A null entity stops any animator and leaves only the unopened panel visible. For example,
     * calling it again with null after a failure hides the fail panel again without reinflating
     * anything.
     */
    public void showEntity(RedPacketEntity entity) {
        if (entity == null) {
            stopAnimation();
            if (!unOpenInflated) {
                View view = vsUnOpen.inflate();
                rlUnOpen = view.findViewById(R.id.rl_un_open);
                ivOpen = (ImageView) view.findViewById(R.id.iv_open);
                ivOpen.setOnClickListener(this);
            }

            if (rlUnOpen != null && rlUnOpen.getVisibility() == View.GONE) {
                rlUnOpen.setVisibility(View.VISIBLE);
            }

            if (rlOpen != null && rlOpen.getVisibility() != View.GONE) {
                rlOpen.setVisibility(View.GONE);
            }

            if (rlFail != null && rlFail.getVisibility() != View.GONE) {
                rlFail.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(entity.message)) {
                // btnMore is shared with the opened panel. Whichever panel was inflated last owns
                // the field, and clicks from both panels reach the same case in onClick.
                if (!failInflated) {
                    View view = vsFail.inflate();
                    rlFail = (RelativeLayout) view.findViewById(R.id.rl_fail);
                    btnMore = view.findViewById(R.id.btn_more);
                    btnMore.setOnClickListener(this);
                }
                if (rlFail != null && rlFail.getVisibility() == View.GONE) {
                    rlFail.setVisibility(View.VISIBLE);
                }
            } else {
                if (!openInflated) {
                    View view = vsOpen.inflate();
                    rlOpen = (RelativeLayout) view.findViewById(R.id.rl_open);
                    tvReward = view.findViewById(R.id.tv_reward);
                    btnMore = view.findViewById(R.id.btn_more);
                    btnLookDetail = view.findViewById(R.id.btn_look_detial);
                    btnLookDetail.setOnClickListener(this);
                    btnMore.setOnClickListener(this);
                    // The tag is set only on the first inflation, so later entities keep the first
                    // entity's reward_type. onClick passes this tag to onError.
                    btnLookDetail.setTag(entity.reward_type);
                }
                if (rlOpen != null && rlOpen.getVisibility() == View.GONE) {
                    rlOpen.setVisibility(View.VISIBLE);
                }
                // Cash rewards show num with two decimals, and other rewards show num cast to int,
                // each followed by a fixed suffix. For example, cash with 1.5 renders 1.50, while
                // another type with 120.7 renders 120 because the cast truncates. API 24 and above
                // uses the fromHtml overload that takes a flag.
                Spanned spanned =
                        Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(TextUtils.equals("cash", entity.reward_type) ?
                                String.format(Locale.US, "<big><big><big><font color='#F15F37'>%.2f</font></big></big></big>%s", entity.num, "元") :
                                String.format(Locale.US, "<big><big><big><font color='#F15F37'>%d</font></big></big></big>%s", (int) entity.num, "金币"), Html.FROM_HTML_MODE_LEGACY) :
                                Html.fromHtml(TextUtils.equals("cash", entity.reward_type) ?
                                        String.format(Locale.US, "<big><big><big><font color='#F15F37'>%.2f</font></big></big></big>%s", entity.num, "元") :
                                        String.format(Locale.US, "<big><big><big><font color='#F15F37'>%d</font></big></big></big>%s", (int) entity.num, "金币"));
                tvReward.setText(spanned);
            }
            // Both the fail branch and the open branch end by hiding the unopened panel. The panel
            // that was not chosen keeps whatever visibility it had.
            if (rlUnOpen != null) {
                rlUnOpen.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Builds a new animator on the tapped icon and listens for its stop, which resets the icon's
     * background to the first frame.
     */
    public void startAnimation(ImageView iv) {
        animator = new FrameAnimator(iv, frames, 50, true);
        animator.setFrameListener(new FrameAnimator.FrameListener() {

            @Override
            public void onStart() {
                Log.i("", "start");
            }

            @Override
            public void onEnd() {
                Log.i("", "end");
            }

            @Override
            public void onRepeat() {
                Log.i("", "repeat");
            }

            @Override
            public void onStop() {
                iv.setBackgroundResource(R.mipmap.icon_open_red_packet1);
            }
        });
    }

    /**
     * Setting animator to null lets the open icon respond again, because onClick ignores open taps
     * while an animator exists.
     */
    public void stopAnimation() {
        if (animator != null) {
            animator.stop();
            animator = null;
        }
    }

    /**
     * Each view maps to one ActionListener callback: close calls onStart, open calls onRetry,
     * detail calls onError with the view's tag, and more calls onFinish. Every case except open
     * stops the animator first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                stopAnimation();
                if (listener != null) {
                    listener.onStart();
                }
                break;
            case R.id.iv_open:
                // A repeat tap returns early, so startAnimation and onRetry run at most once until
                // stopAnimation clears the animator.
                if (animator != null) {
                    return;
                }
                startAnimation((ImageView) v);
                if (listener != null) {
                    listener.onRetry();
                }
                break;
            case R.id.btn_look_detial:
                stopAnimation();
                if (listener != null) {
                    listener.onError(String.valueOf(v.getTag()));
                }
                break;
            case R.id.btn_more:
                stopAnimation();
                if (listener != null) {
                    listener.onFinish();
                }
                break;
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }
}
