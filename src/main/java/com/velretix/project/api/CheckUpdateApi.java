/*
 * Queries checkupdate with the package name and version code as URL parameters, neither checked
 * for emptiness, and maps the reply to CheckUpdateBean.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.CheckUpdateBean;

/**
 * 检查更新 接口
 */
public class CheckUpdateApi extends ApiBase {

    public CheckUpdateApi() {
        super(CheckUpdateBean.class);
        setUrlResource("checkupdate");
    }

    public void setPackageName(String packageName) {
        addUrlParameter("package_name", packageName);
    }

    /**
     * An empty version code is still sent, as "version_code=".
     */
    public void setVersionCode(String versionCode) {
        addUrlParameter("version_code", versionCode);
    }
}
