/*
 * A click callback that passes on only the clicked item's string id.
 */
package com.velretix.project.util;

public interface OnWithIdItemClickListener {
    void onClick(String id);
}
