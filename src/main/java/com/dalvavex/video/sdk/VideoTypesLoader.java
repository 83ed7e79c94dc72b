/*
 * Every override here only calls the superclass, so this class behaves exactly like
 * CategoryListFragment.
 */
package com.dalvavex.video.sdk;

import com.dalvavex.video.datamanager.category.CategoryInfo;
import com.dalvavex.video.datamanager.category.CategoryQueryNotify;
import com.dalvavex.video.nav.CategoryListFragment;

import java.util.List;

public class VideoTypesLoader extends CategoryListFragment {
    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void Init(CategoryQueryNotify notify) {
        super.Init(notify);
    }

    @Override
    public List<CategoryInfo> getCategoryInfos() {
        return super.getCategoryInfos();
    }

    @Override
    public boolean HasData() {
        return super.HasData();
    }

}
