package com.dalvavex.video.thirdpart.widget.dislike;

import com.dalvavex.video.datamanager.DislikeReasonArray;

import java.util.List;

/** The outcome of the dislike dialog: the reasons confirmed, or how it was closed. */
public interface DislikeCallback {
    void onConfirm(List<DislikeReasonArray.DislikeReason> reasons);

    /** The cancel button. */
    default void onCancel() {
    }

    /** The back key. */
    default void onBackClose() {
    }

    /** A touch outside the dialog. */
    default void onBlankClose() {
    }

    /** The dialog is gone, whichever way. */
    default void onDismiss() {
    }
}
