/*
 * Describes a request to "product/removekeyword" that sends keyword ids as "kw_ids", with
 * BaseBean.class handed to ApiBase.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.BaseBean;

public class SearchDeleteApi extends ApiBase{

    /**
     * Never added to the request; callers set it and read it back through isClickClearAll.
     */
    private boolean isClearAll;

    public SearchDeleteApi() {
        super(BaseBean.class);
        setUrlResource("product/removekeyword");
    }

    public void setId(String id) {
        // A null or empty id adds no "kw_ids" parameter.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        addUrlParameter("kw_ids", id);
    }

    public boolean isClickClearAll() {
        return isClearAll;
    }

    public void setClearAll(boolean clearAll) {
        isClearAll = clearAll;
    }

}
