package com.velretix.project.account;

import android.app.Activity;
import android.widget.EditText;

import com.velretix.project.AppTest;
import com.velretix.project.R;
import com.velretix.project.util.SharedPreferenceUtils;

/** Helpers of the account tests. */
abstract class Screens extends AppTest {

    /** Types the phone, asks for a code and types the code that the server sent. */
    void verify(Activity a, String phone) {
        ((EditText) a.findViewById(R.id.common_phone_et)).setText(phone);
        click(a.findViewById(R.id.common_verify_code_send_tv));
        ((EditText) a.findViewById(R.id.common_verify_code_et)).setText(server.state().codes.get(phone).code);
    }

    static String sp(String key) {
        return SharedPreferenceUtils.getString(key, "");
    }
}
