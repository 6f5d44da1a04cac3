package com.velretix.project.bean;

/**
 * Declares nothing of its own, so only the fields BaseBean declares are mapped.
 */
public class NewsListItemBean extends BaseBean {
}
