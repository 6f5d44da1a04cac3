package com.velretix.project.bean;

/**
 * Reply of sendcode: code and msg only.
 */
public class SendCodeBean extends BaseBean {
}
