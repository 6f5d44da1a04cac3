/*
 * Two flash-sale states, each carrying a fixed lowercase string returned by getContent.
 */
package com.velretix.project.enumbean;

public enum FlashSaleEnum {

    UN_OPEN("un_open"),
    CUR_OPEN("cur_open");

    private String content;

    FlashSaleEnum(String content) {
        this.content = content;

    }


    public String getContent() {
        return content;
    }
}
