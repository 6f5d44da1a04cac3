/*
 * Builds a favorite-delete request to userfavorite/delete whose response is parsed into BaseBean.
 * setIds adds the comma-separated id list as a URL parameter, and getIds reads that entry back.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.BaseBean;

/**
 *
 *  收藏删除
 *  参数：
 *     ids* :收藏的商品或者文章的 id，多个以逗号分隔 ( 1,4,5,8 )
 */
public class FavoriteDeleteApi extends ApiBase{

    public FavoriteDeleteApi(){
        super(BaseBean.class);
        setUrlResource("userfavorite/delete");
    }

    public void setIds(String ids){
        // Null or empty input is ignored, so no ids parameter is added.
        if(TextUtils.isEmpty(ids)) return;
        addUrlParameter("ids",ids);
    }

    public String getIds(){
        return getParams().get("ids");
    }

}
