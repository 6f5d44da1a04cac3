/*
 * Provides debug-only assertions through a lazily created shared instance. Each assert method
 * reduces to assertTrue, which throws a RuntimeException with the message only when DebugConfig's
 * debug switch is on and the condition is false; with the switch off every check does nothing. The
 * thread checks compare the current thread with the main Looper's thread.
 */
package com.velretix.project.util;

import android.os.Looper;

public class EMExceptionHandler {
    private static EMExceptionHandler sInstance;
    private EMExceptionHandler() {

    }

    public static EMExceptionHandler getsInstance() {
        if (sInstance == null) {
            synchronized (EMExceptionHandler.class) {
                sInstance = new EMExceptionHandler();
            }
        }
        return sInstance;
    }

    public void assertTrue(boolean expected, String message) {
        if (DebugConfig.getInstance().isDebugSwitchOn() && !expected) {
            throw new RuntimeException(message);
        }
    }

    public void assertInUIThread(String message) {
        assertTrue(Looper.getMainLooper().getThread() == Thread.currentThread(), message);
    }

    public void assertInUIThread() {
        assertInUIThread("Should run in UI thread");
    }

    public void assertInNonUIThread(String message) {
        assertTrue(Looper.getMainLooper().getThread() != Thread.currentThread(), message);
    }

    public void assertInNonUIThread() {
        assertInNonUIThread("Should not run in UI thread");
    }

    public void assertShouldNotRunHere() {
        assertTrue(false, "Should not run here");
    }

    public void assertShouldNotRunHere(String message) {
        assertTrue(false, message);
    }
}
