/*
 * Parameterless request to news/types that fetches the category list as NewsTypeBean.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.NewsTypeBean;

/**
 *资讯导航分类
 */
public class NewsTypeApi extends ApiBase{
    public NewsTypeApi() {
        super(NewsTypeBean.class);
        setUrlResource("news/types");
    }
}
