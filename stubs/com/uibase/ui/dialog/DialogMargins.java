// Stand-in for the uibase dialogs (com.uibase.ui.dialog, not served by Maven Central).
package com.uibase.ui.dialog;

/** The margins of a dialog's content, in pixels. */
public class DialogMargins {
    final int left;
    final int top;
    final int right;
    final int bottom;

    public DialogMargins(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
