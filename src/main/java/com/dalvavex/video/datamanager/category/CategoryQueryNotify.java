/*
 * Callback through which a channel list query reports success and the current categories.
 */
package com.dalvavex.video.datamanager.category;

import com.dalvavex.video.sdk.CategoryInfoBase;

import java.util.List;

public interface CategoryQueryNotify {
    void onCategoryQueryFinish(boolean success, List<CategoryInfoBase> categoryInfo);
}
