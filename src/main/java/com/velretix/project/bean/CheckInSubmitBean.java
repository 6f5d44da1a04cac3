package com.velretix.project.bean;

/**
 * Reply of the daily check-in: code and msg only.
 */
public class CheckInSubmitBean extends BaseBean {
}
