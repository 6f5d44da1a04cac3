package com.velretix.project.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velretix.project.AppTest;
import com.velretix.project.R;
import com.velretix.project.util.SharedPreferenceUtils;

import static org.junit.Assert.assertEquals;

/** Helpers of the account tests. */
abstract class Screens extends AppTest {

    /** Types the phone, asks for a code and types the code that the server sent. */
    void verify(Activity a, String phone) {
        ((EditText) a.findViewById(R.id.common_phone_et)).setText(phone);
        click(a.findViewById(R.id.common_verify_code_send_tv));
        ((EditText) a.findViewById(R.id.common_verify_code_et)).setText(server.state().codes.get(phone).code);
    }

    /** Opens the activity that was started last, which must be of cls. */
    <T extends Activity> T follow(Class<T> cls) {
        Intent next = nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return launch(cls, next);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View row(Activity a, int container, int n) {
        return ((ViewGroup) a.findViewById(container)).getChildAt(n);
    }

    static String sp(String key) {
        return SharedPreferenceUtils.getString(key, "");
    }
}
