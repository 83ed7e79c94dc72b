/*
 * Looks up every view of the single task-progress card and stores each in the matching field of
 * the card holder, and clears them all on unbind. The card has four task blocks (sign-in streak,
 * timed red packets, reading coins, invites), each with a container, a goal text, a done text, a
 * progress text and a progress bar. It also has the remaining-days text and the withdraw button.
 * The constructor must run before the adapter binds data; unbind clears the target and then each
 * field once.
 */
package com.ly.taotoutiao.view.adapter.cashout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

/**
 * Holds the target holder only between construction and unbind; afterwards the field is null.
 */
public class WxOneYuanAdapter$NorTaskViewHolder_ViewBinding implements Unbinder {
  private WxOneYuanAdapter.NorTaskViewHolder target;

  /**
   * Must be called on the UI thread with the inflated card as source; any missing id or wrong view
   * type throws at once, naming the field in the message.
   */
  @UiThread
  public WxOneYuanAdapter$NorTaskViewHolder_ViewBinding(WxOneYuanAdapter.NorTaskViewHolder target,
      View source) {
    this.target = target;

    // These four containers are what the adapter hides when a task's goal value is zero.
    target.rlOneyuanSign = Utils.findRequiredViewAsType(source, R.id.rl_oneyuan_sign, "field 'rlOneyuanSign'", RelativeLayout.class);
    target.rlOneyuanRedPacket = Utils.findRequiredViewAsType(source, R.id.rl_oneyuan_redPacket, "field 'rlOneyuanRedPacket'", RelativeLayout.class);
    target.rlOneyuanRead = Utils.findRequiredViewAsType(source, R.id.rl_oneyuan_read, "field 'rlOneyuanRead'", RelativeLayout.class);
    target.rlOneyuanInvite = Utils.findRequiredViewAsType(source, R.id.rl_oneyuan_invite, "field 'rlOneyuanInvite'", RelativeLayout.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    // The button is looked up here, but its enabled state and click handler are set by the adapter
    // on each bind.
    target.btnOneyuanOut = Utils.findRequiredViewAsType(source, R.id.btn_oneyuan_out, "field 'btnOneyuanOut'", Button.class);
    // Sign-in block: goal text, done text, ratio text and bar, in the same order the adapter fills
    // them.
    target.tvSignDes = Utils.findRequiredViewAsType(source, R.id.tv_sign_des, "field 'tvSignDes'", TextView.class);
    target.tvSignComp = Utils.findRequiredViewAsType(source, R.id.tv_sign_comp, "field 'tvSignComp'", TextView.class);
    target.tvSignJindu = Utils.findRequiredViewAsType(source, R.id.tv_sign_jindu, "field 'tvSignJindu'", TextView.class);
    target.signProgress = Utils.findRequiredViewAsType(source, R.id.sign_progress, "field 'signProgress'", ProgressBar.class);
    // Timed red packet block, same four-part layout as the sign-in block.
    target.tvRedpacketDes = Utils.findRequiredViewAsType(source, R.id.tv_redpacket_des, "field 'tvRedpacketDes'", TextView.class);
    target.tvRedpacketComp = Utils.findRequiredViewAsType(source, R.id.tv_redpacket_comp, "field 'tvRedpacketComp'", TextView.class);
    target.tvRedpacketJindu = Utils.findRequiredViewAsType(source, R.id.tv_redpacket_jindu, "field 'tvRedpacketJindu'", TextView.class);
    target.redpacketMprogress = Utils.findRequiredViewAsType(source, R.id.redpacket_mprogress, "field 'redpacketMprogress'", ProgressBar.class);
    // Reading coins block, same four-part layout.
    target.tvReadDes = Utils.findRequiredViewAsType(source, R.id.tv_read_des, "field 'tvReadDes'", TextView.class);
    target.tvReadComp = Utils.findRequiredViewAsType(source, R.id.tv_read_comp, "field 'tvReadComp'", TextView.class);
    target.tvReadJindu = Utils.findRequiredViewAsType(source, R.id.tv_read_jindu, "field 'tvReadJindu'", TextView.class);
    target.readMprogress = Utils.findRequiredViewAsType(source, R.id.read_mprogress, "field 'readMprogress'", ProgressBar.class);
    // Invite block, same four-part layout.
    target.tvInviteDes = Utils.findRequiredViewAsType(source, R.id.tv_invite_des, "field 'tvInviteDes'", TextView.class);
    target.tvInviteComp = Utils.findRequiredViewAsType(source, R.id.tv_invite_comp, "field 'tvInviteComp'", TextView.class);
    target.tvInviteJindu = Utils.findRequiredViewAsType(source, R.id.tv_invite_jindu, "field 'tvInviteJindu'", TextView.class);
    target.inviteMprogress = Utils.findRequiredViewAsType(source, R.id.invite_mprogress, "field 'inviteMprogress'", ProgressBar.class);
  }

  /**
   * Clears all fields so the holder no longer points at the card's views; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    WxOneYuanAdapter.NorTaskViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind fail instead of clearing fields twice.
    this.target = null;

    target.rlOneyuanSign = null;
    target.rlOneyuanRedPacket = null;
    target.rlOneyuanRead = null;
    target.rlOneyuanInvite = null;
    target.tvActivityTime = null;
    target.btnOneyuanOut = null;
    target.tvSignDes = null;
    target.tvSignComp = null;
    target.tvSignJindu = null;
    target.signProgress = null;
    target.tvRedpacketDes = null;
    target.tvRedpacketComp = null;
    target.tvRedpacketJindu = null;
    target.redpacketMprogress = null;
    target.tvReadDes = null;
    target.tvReadComp = null;
    target.tvReadJindu = null;
    target.readMprogress = null;
    target.tvInviteDes = null;
    target.tvInviteComp = null;
    target.tvInviteJindu = null;
    target.inviteMprogress = null;
  }
}
