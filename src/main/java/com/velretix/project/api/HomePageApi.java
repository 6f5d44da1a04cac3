/*
 * Sends a request to the home resource with no parameters and parses the result into HomePageBean.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.HomePageBean;

public class HomePageApi extends ApiBase{
    public HomePageApi() {
        super(HomePageBean.class);
        setUrlResource("home");
    }
}
