/*
 * Adds a favorite via userfavorite/add with goods_id in the URL, left out when null or empty;
 * getGoodsId reads it back so the FavoriteBean reply can be matched to its goods.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.FavoriteBean;

/**
 * 添加收藏
 *  参数：goods_id
 */
public class FavoriteAddApi extends ApiBase{

    public FavoriteAddApi(){
        super(FavoriteBean.class);
        setUrlResource("userfavorite/add");
    }

    public void setGoodsId(String goodsId){
        if(TextUtils.isEmpty(goodsId)) return;
        addUrlParameter("goods_id",goodsId);
    }

    public String getGoodsId(){
        return getParams().get("goods_id");
    }
}
