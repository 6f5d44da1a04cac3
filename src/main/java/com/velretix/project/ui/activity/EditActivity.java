/*
 * Lets the user edit one text value. A caller starts the screen through startActivity with a title
 * and the current value, and the screen shows both. The confirm button posts the trimmed text on
 * the default EventBus as an EditClickEvent and then closes. Nothing is returned through the
 * Intent, so whoever needs the new value must already be subscribed to that event before
 * confirming.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.ui.event.Events;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑用户信息界面
 */

public class EditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys shared by startActivity and parseIntent; both must use the same constants.
     */
    private static final String EDIT_TITLE = "title";
    private static final String EDIT_NAME = "name";
    private View mBack;
    private TextView mEditTV;
    private EditText mEditET;
    private String mTitle;
    private String mName;

    /**
     * 用于外部界面传值 到本界面
     * @param context
     * @param title    修改的 标题
     * @param name     修改之前的 内容
     */
    public static void startActivity(Context context, String title, String name) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra(EDIT_TITLE, title);
        intent.putExtra(EDIT_NAME, name);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // Reads the extras before initView, because initView copies mTitle and mName into the
        // views.
        parseIntent();
        setContentView(R.layout.activity_edit);
        initView();
    }

    private void parseIntent() {
        mTitle = getIntent().getStringExtra(EDIT_TITLE);
        mName  = getIntent().getStringExtra(EDIT_NAME);
    }


    @Override
    protected void onResume(){
        super.onResume();
    }

    private void initView() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        TextView title = (TextView)findViewById(R.id.common_title_tv);
        title.setText(mTitle);
        mEditTV = (TextView)findViewById(R.id.common_right_tv);
        mEditTV.setText("确定");
        mEditTV.setVisibility(View.VISIBLE);
        mEditTV.setOnClickListener(this);
        mEditET = (EditText)findViewById(R.id.edit_et);
        mEditET.setText(mName);
    }


    @Override
    public void onClick(View v) {
        if(v == mBack) {
            finish();
        } else if(v == mEditTV) {
            //编辑  提交 ——》发送编辑内容
            String edit = mEditET.getText().toString().trim();
            Events.EditClickEvent event = new Events.EditClickEvent(edit);
            EventBus.getDefault().post(event);
            // The screen closes whether or not anything received the event.
            finish();
        }
    }
}
