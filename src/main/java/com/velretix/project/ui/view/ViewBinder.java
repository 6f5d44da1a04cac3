/*
 * Lets a list item view free what it holds through onReleaseResource, such as a pending image
 * request.
 */
package com.velretix.project.ui.view;

public interface ViewBinder {

    void onReleaseResource();
}
