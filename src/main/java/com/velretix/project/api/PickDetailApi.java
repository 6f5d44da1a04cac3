/*
 * Paged request for pick/picklogs, parsed into PickDetailBean.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.PickDetailBean;

public class PickDetailApi extends ApiBase{

    public PickDetailApi() {
        super(PickDetailBean.class);
        setUrlResource("pick/picklogs");
    }

    /**
     * Takes an int and turns it into text, e.g. 3 becomes "3", so there is no empty case to skip.
     */
    public void setPage(int page){
        addUrlParameter("page", page + "");
    }
}
