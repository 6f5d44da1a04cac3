/*
 * Describes a request to "receiver/list" with AddressListBean.class handed to ApiBase. The type
 * goes into the URL, while the pick-up flag is only held here for whoever reads it back.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.AddressListBean;

public class ReceiverListApi extends ApiBase {

    private String mType;
    /**
     * Never added to the request; it only travels alongside it for the caller.
     */
    private boolean mIsPickUp;

    public ReceiverListApi() {
        super(AddressListBean.class);
        setUrlResource("receiver/list");
    }

    public void setType(String type) {
        // Kept in mType as well, so getType can report it later.
        mType = type;
        addUrlParameter("type", type);
    }

    public void setPickUp(boolean isPickUp) {
        mIsPickUp = isPickUp;
    }

    public String getType() {
        return mType;
    }

    public boolean isPickUp() {
        return mIsPickUp;
    }
}
