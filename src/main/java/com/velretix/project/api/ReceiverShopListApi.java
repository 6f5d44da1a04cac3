/*
 * Describes a request to "receiver/shoplist" that sends a longitude and latitude as URL
 * parameters, with ShopListBean.class handed to ApiBase.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.ShopListBean;

public class ReceiverShopListApi extends ApiBase{

    public ReceiverShopListApi() {
        super(ShopListBean.class);
        setUrlResource("receiver/shoplist");
    }

    public void setLongitude(String longitude) {
        // The value passes through unchecked, unlike the setters that drop empty input.
        addUrlParameter("longitude", longitude);
    }

    public void setLatitude(String latitude) {
        addUrlParameter("latitude", latitude);
    }

}
