/*
 * Describes a request to "product/searchindex" with no parameters of its own, with
 * SearchPageBean.class handed to ApiBase.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.SearchPageBean;

public class SearchPageApi extends ApiBase{

    public SearchPageApi() {
        super(SearchPageBean.class);
        setUrlResource("product/searchindex");
    }
}
