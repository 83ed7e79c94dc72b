/*
 * Builds an AlertDialog of tickable reasons and reports the outcome through a DislikeCallback. The
 * ticks live in a boolean array shared by the item listener and the OK button, which hands the
 * callback the ticked reasons in list order. A cancel is told apart as back key or outside touch
 * by a flag the key listener sets before the cancel listener runs, and onDismiss is told whenever
 * the dialog goes.
 */
package com.dalvavex.video.thirdpart.widget.dislike;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalvavex.video.datamanager.DislikeReasonArray;

import java.util.ArrayList;
import java.util.List;

/** A dialog listing the reasons to tick, with confirm and cancel. */
public class DislikeDialogBuilder {
    private final Activity activity;
    /**
     * Starts empty so create() works without setReasons; a null passed to setReasons keeps the
     * current reasons.
     */
    private DislikeReasonArray reasons = new DislikeReasonArray();
    private DislikeCallback callback;

    public DislikeDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public DislikeDialogBuilder setReasons(DislikeReasonArray reasons) {
        if (reasons != null) this.reasons = reasons;
        return this;
    }

    public DislikeDialogBuilder setCallback(DislikeCallback callback) {
        this.callback = callback;
        return this;
    }

    public Dialog create() {
        // Serves as the initial ticks, all false, and is updated by the item listener; each
        // create() call makes its own array.
        final boolean[] checked = new boolean[reasons.size()];
        // A one-element array so the anonymous key listener can set a flag the cancel listener
        // later reads.
        final boolean[] backPressed = new boolean[1];
        String[] texts = new String[reasons.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = reasons.get(i).text;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMultiChoiceItems(texts, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        List<DislikeReasonArray.DislikeReason> selected = new ArrayList<>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) selected.add(reasons.get(i));
                        }
                        if (callback != null) callback.onConfirm(selected);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) callback.onCancel();
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                        // Returning false leaves the back key to the dialog's own handling, which
                        // cancels it and so reaches the cancel listener with this flag set.
                        if (keyCode == KeyEvent.KEYCODE_BACK) backPressed[0] = true;
                        return false;
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (callback == null) return;
                        // Any cancel not preceded by a back key counts as a touch outside.
                        if (backPressed[0]) {
                            callback.onBackClose();
                        } else {
                            callback.onBlankClose();
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        if (callback != null) callback.onDismiss();
                    }
                })
                .create();
        // Lets a touch outside cancel the dialog, the case reported as onBlankClose.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
