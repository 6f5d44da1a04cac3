/*
 * Shows short toasts through the context given at construction, which it keeps for its whole
 * lifetime.
 */
package com.velretix.project.util;

import android.content.Context;
import android.widget.Toast;

public class Toastor {
    private final Context mContext;

    public Toastor(Context context) {
        mContext = context;
    }

    public void showToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
}
