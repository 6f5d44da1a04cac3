/*
 * Describes a request to "shareinfo" with no parameters of its own, with ShareInfoBean.class
 * handed to ApiBase.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.ShareInfoBean;

public class ShareInfoApi extends ApiBase{

    public ShareInfoApi() {
        super(ShareInfoBean.class);
        setUrlResource("shareinfo");
    }
}
