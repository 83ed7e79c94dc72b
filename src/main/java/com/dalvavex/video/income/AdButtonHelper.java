/*
 * Maps an ad's income type and download status to a localized call-to-action label. App ads get a
 * label picked by their download status. All other ads, and app ads with a status outside the
 * table, get the generic "view detail" string.
 */
package com.dalvavex.video.income;

import com.dalvavex.utils.AppContext;
import com.dalvavex.video.R;
import com.dalvavex.video.sdk.IncomeData;

public class AdButtonHelper {

    /**
     * The index is the download status, so the order of these entries defines what each status
     * value shows. For example, status 3 yields ad_install.
     */
    private static int[] buttonTextIds = {
            R.string.ad_downloadimedately,
            R.string.ad_downloading,
            R.string.ad_pause,
            R.string.ad_install,
            R.string.ad_downloadfail,
            R.string.ad_cancel,
            R.string.ad_openapp,
    };

    /**
     * Equals the table length. Statuses from 0 to 6 index the table, and any other value falls
     * back to the detail label.
     */
    public static final int downloadStatusCount = 7;

    public static String getButtonText(IncomeData data) {
        if (data == null) {
            return "";
        }

        int incomeType = data.getIncomeType();

        int downloadStatus = data.getDownloadStatus();
        String buttonStr = "";
        if (isAppIncomeType(incomeType)) {
            if (downloadStatus >= 0 && downloadStatus < downloadStatusCount) {
                buttonStr = AppContext.getContext().getString(buttonTextIds[downloadStatus]);
            } else {
                buttonStr = AppContext.getContext().getString(R.string.ad_viewdetail);
            }
        } else {
            buttonStr = AppContext.getContext().getString(R.string.ad_viewdetail);
        }

        return buttonStr;
    }

    /**
     * Type 2 is the value NativeIncomeData assigns to ads whose action is an app download.
     */
    public static boolean isAppIncomeType(int incomeType) {
        return incomeType == 2;
    }
}
