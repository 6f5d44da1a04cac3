/*
 * Request for pick/list whose response class is whatever the caller passes to the constructor.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;

/**
 * 我的储藏室列表，返回类型由调用方指定
 */
public class MyStorageListApi extends ApiBase{

    public MyStorageListApi(Class<?> clazz) {
        super(clazz);
        setUrlResource("pick/list");
    }
}
