/*
 * Keeps pending requests in first-in, first-out order. push first removes every entry equal to the
 * new item, so pushing one that is already queued moves it to the tail.
 */
package com.velretix.project.base.api;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ApiQueue {

    private List<ApiBase> mApiList = Collections.synchronizedList(new LinkedList<ApiBase>());

    public synchronized void push(ApiBase item) {
        if (item == null) {
            return;
        }
        Iterator<ApiBase> iterator = mApiList.iterator();
        while (iterator.hasNext()) {
            ApiBase apiBase = iterator.next();
            if (apiBase.equals(item)) {
                iterator.remove();
            }
        }
        mApiList.add(item);
    }

    /**
     * Returns null instead of throwing when the queue is empty.
     */
    public synchronized ApiBase poll() {
        if (isEmpty()) {
            return null;
        } else {
            return mApiList.remove(0);
        }
    }

    public synchronized ApiBase peek() {
        if (isEmpty()) {
            return null;
        } else {
            return mApiList.get(0);
        }
    }

    /**
     * Not synchronized on the queue, but the wrapped list locks itself for this call.
     */
    public boolean isEmpty() {
        return mApiList.isEmpty();
    }
}
