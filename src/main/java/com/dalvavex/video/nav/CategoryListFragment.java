/*
 * Keeps the navigation category list in sync with the CategoryDataManager singleton. Init stores
 * an outside listener and registers this fragment for query results, and it copies the list at
 * once if the manager has already loaded. loadData sets state 3 and starts a query. Each finished
 * query re-reads the list, sets the state and forwards the result to the stored listener.
 */
package com.dalvavex.video.nav;

import com.dalvavex.video.datamanager.category.CategoryDataManager;
import com.dalvavex.video.datamanager.category.CategoryInfo;
import com.dalvavex.video.datamanager.category.CategoryQueryNotify;
import com.dalvavex.video.sdk.CategoryInfoBase;
import com.dalvavex.video.video.CategoryBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CategoryListFragment extends CategoryBaseFragment implements CategoryQueryNotify{

    /**
     * 渠道列表数据。
     */
    private List<CategoryInfo> categoryInfos = new ArrayList<CategoryInfo>();


	@Override
	public boolean isEmpty() {
		return categoryInfos.isEmpty();
	}

	@Override
	public void loadData() {
		setLoadState(3);
		CategoryDataManager.getInstance().queryCategories(false);
	}
		
    public void Init(CategoryQueryNotify notify){
		mNotity = notify;
        CategoryDataManager.getInstance().registerNotify(this);
        if (CategoryDataManager.getInstance().isLoaded()) {
    		categoryInfos = CategoryDataManager.getInstance().getCategoryList();
    		// The state here comes from whether the list is empty, while onCategoryQueryFinish
    		// sets it from the success flag.
    		setLoadState(categoryInfos.isEmpty() ? 2 : 1);
        }
    }
    
	private CategoryQueryNotify mNotity;

	@Override
	public void onCategoryQueryFinish(boolean success,
			List<CategoryInfoBase> categoryInfo) {
		// The list is re-read from the manager rather than taken from the callback argument, whose
		// element type differs.
		categoryInfos = CategoryDataManager.getInstance().getCategoryList();
		setLoadState(success ? 1 : 2);
		if(mNotity != null){
			mNotity.onCategoryQueryFinish(success, categoryInfo);
		}
	}

    public List<CategoryInfo> getCategoryInfos() {
        return categoryInfos;
    }
    
    public boolean HasData(){
    	return categoryInfos != null && !categoryInfos.isEmpty();
    }
}
