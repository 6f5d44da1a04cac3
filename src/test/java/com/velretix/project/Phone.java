package com.velretix.project;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.velretix.project.base.data.ConstantData;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.server.ShopServer;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static org.robolectric.Shadows.shadowOf;

/** The phone's side of a run: the shop server on loopback, and waiting for the app's pending replies. */
public final class Phone {
    private static ShopServer server;
    private static RequestQueue watched;
    private static final Set<Object> pending = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private Phone() {
    }

    /** Starts the server stand-in once per JVM and points the app at it. */
    public static ShopServer server() {
        if (server == null) server = ShopServer.start();
        ConstantData.HOST = server.baseUrl();
        watch();
        return server;
    }

    private static void watch() {
        RequestQueue queue = VolleyHelper.getInstance().getRequestQueue();
        if (queue == watched) return;
        watched = queue;
        pending.clear();
        queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) pending.add(request);
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) pending.remove(request);
        });
    }

    /** Runs the main looper until every request that Volley has queued is delivered (10 s at most). */
    public static void waitReplies() {
        watch();
        long end = System.currentTimeMillis() + 10000;
        do {
            idle();
            if (pending.isEmpty()) break;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
