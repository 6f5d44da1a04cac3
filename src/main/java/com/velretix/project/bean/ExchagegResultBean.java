/*
 * Keeps its own int code, written by the overriding setCode and read by getDCode.
 */
package com.velretix.project.bean;

public class ExchagegResultBean extends BaseBean {

    private int code;

    public int getDCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    public static class DataBean {
    }
}
