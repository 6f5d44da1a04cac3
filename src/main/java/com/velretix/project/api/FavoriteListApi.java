/*
 * Describes a paged request for the user's favorites at userfavorite/list, parsed into
 * FavoriteListBean. The page number goes in as a URL parameter.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.FavoriteListBean;

/**
 *
 * 我的 - 我的收藏
 * 参数：
 *  page:长度20
 */
public class FavoriteListApi extends ApiBase{
    /**
     * Never sent to the server; it is only stored on this object and read back through
     * isLoadMore().
     */
    private boolean mIsLoadMore;
    public FavoriteListApi(){
        super(FavoriteListBean.class);
        setUrlResource("userfavorite/list");
    }

    public void setPage(String page){
        if(TextUtils.isEmpty(page)) return;
        addUrlParameter("page",page);
    }

    public void setLoadMore(boolean isLoadMore){
        mIsLoadMore = isLoadMore;
    }

    public boolean isLoadMore() {
        return mIsLoadMore;
    }
}
