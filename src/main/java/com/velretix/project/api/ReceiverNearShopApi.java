/*
 * Describes a request to "receiver/nearshop" that sends a longitude and latitude as URL
 * parameters, with NearShopBean.class handed to ApiBase.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.NearShopBean;

public class ReceiverNearShopApi extends ApiBase{

    public ReceiverNearShopApi() {
        super(NearShopBean.class);
        setUrlResource("receiver/nearshop");
    }

    public void setLongitude(String longitude) {
        // The value passes through unchecked, unlike the setters that drop empty input.
        addUrlParameter("longitude", longitude);
    }

    public void setLatitude(String latitude) {
        addUrlParameter("latitude", latitude);
    }

}
