package com.velretix.project.bean;

import java.io.Serializable;

/**
 * Common reply fields: {"code": 200, "msg": "..."}. Subclasses add their own data.
 */
public class BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }
}
