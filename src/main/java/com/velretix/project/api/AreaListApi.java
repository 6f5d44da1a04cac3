/*
 * Fetches receiver/arealist and maps the reply into AddressAddBean, whose area ids are ints and
 * area names strings.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.AddressAddBean;

/**
 * 配送地区列表
 *  参数：pid 上级地区 ID，不传为第一级（由调用方 addUrlParameter）
 */
public class AreaListApi extends ApiBase{

    public AreaListApi(){
        super(AddressAddBean.class);
        setUrlResource("receiver/arealist");
    }
}
