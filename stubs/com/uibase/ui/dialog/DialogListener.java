// Stand-in for the uibase dialogs (com.uibase.ui.dialog, not served by Maven Central).
package com.uibase.ui.dialog;

import android.content.DialogInterface;

public interface DialogListener {
    void onLeftClick(DialogInterface dialog);

    void onRightClick(DialogInterface dialog);
}
