/*
 * Shows a full-screen dialog with a title, optional content text, and either two side buttons or
 * one middle button. Which constructor is used decides which text fields are filled. The layout is
 * inflated and filled in onCreate, so this happens on the first show() call. Empty fields hide
 * their views. show() then stretches the window to fill the screen. Button taps go through one
 * inner listener to the callbacks set with setClickListener. A listener must be set before any
 * button is tapped, because the dispatch calls it directly.
 */
package com.velretix.project.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;

public class CustomDialog extends Dialog {


    private Context mContext;
    private View mView;
    private String mDialogTitle;
    private String mDialogContent;
    private String mLeftBtnText;
    private String mRightBtnText;
    private String mMiddleBtnText;
    private CustomDialog.onCustomDialogClickListener mListener;

    /**
     * Two-button form with body text. The middle-button text stays null, so init shows the left
     * and right buttons.
     */
    public CustomDialog(Context context, int themeResId, String title,String content, String leftButton, String rightButton) {
        super(context, themeResId);
        this.mContext=context;
        this.mDialogTitle=title;
        this.mDialogContent = content;
        this.mLeftBtnText=leftButton;
        this.mRightBtnText = rightButton;

    }

    /**
     * Two-button form without body text. The content TextView is hidden in init because its text
     * is empty.
     */
    public CustomDialog(Context context, int themeResId, String title,String leftButton, String rightButton) {
        super(context, themeResId);
        this.mContext=context;
        this.mDialogTitle=title;
        this.mLeftBtnText=leftButton;
        this.mRightBtnText = rightButton;

    }

    /**
     * Single-button form. The left and right texts stay null, so init hides them, and the
     * non-empty middle text switches the layout to the single button.
     */
    public CustomDialog(Context context, int themeResId, String title,String middleButton) {
        super(context, themeResId);
        this.mContext=context;
        this.mDialogTitle=title;
        this.mMiddleBtnText = middleButton;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs inside onCreate, so fields changed after the first show() are not applied to the
        // views.
        init();
    }
    private void init(){
        mView = LayoutInflater.from(mContext).inflate(R.layout.vw_custom_dialog, null);
        // The status-bar window flags are applied before setContentView installs the content.
        initWindows();
        setContentView(mView);

        /*获取控件*/
        TextView mTitle = (TextView) mView.findViewById(R.id.custom_dialog_title);
        TextView mContent = (TextView) mView.findViewById(R.id.custom_dialog_content);
        TextView mLeftBtn = (TextView) mView.findViewById(R.id.custom_dialog_button_left);
        TextView mRightBtn = (TextView) mView.findViewById(R.id.custom_dialog_button_right);
        TextView mOneBtn = (TextView) mView.findViewById(R.id.custom_dialog_button_middle);  //单按钮 确定按钮
        LinearLayout mLayout = (LinearLayout) mView.findViewById(R.id.custom_dialog_two_button_layout);

        //赋值  不为空则显示
        if (!TextUtils.isEmpty(mDialogTitle)){
            mTitle.setText(mDialogTitle);
        }

        if (!TextUtils.isEmpty(mDialogContent)){
            mContent.setText(mDialogContent);
        }else {
            mContent.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mLeftBtnText)){
            mLeftBtn.setText(mLeftBtnText);
        }else {
            mLeftBtn.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mRightBtnText)){
            mRightBtn.setText(mRightBtnText);
        }else {
            mRightBtn.setVisibility(View.GONE);
        }

        // The middle text alone picks the mode. For example, the third constructor with "OK" hides
        // the whole two-button row and shows a single button reading "OK", whatever the left and
        // right texts are.
        if (!TextUtils.isEmpty(mMiddleBtnText)){
            mLayout.setVisibility(View.GONE);
            mOneBtn.setVisibility(View.VISIBLE);
            mOneBtn.setText(mMiddleBtnText);
        }else {
            mLayout.setVisibility(View.VISIBLE);
            mOneBtn.setVisibility(View.GONE);
        }


        /*监听事件*/
        mLeftBtn.setOnClickListener(new clickListener());
        mRightBtn.setOnClickListener(new clickListener());
        mOneBtn.setOnClickListener(new clickListener());


    }

    //提供给外部使用
    public void setClickListener(onCustomDialogClickListener listener){
        mListener=listener;
    }

    @Override
    public void show() {
        // super.show() comes first because it triggers onCreate and attaches the window. The
        // padding and size changes below then act on the created window.
        super.show();
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // MATCH_PARENT in both directions, together with zero decor padding, makes the dialog
        // cover the whole screen.
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    /*沉浸式状态栏*/
    private void initWindows() {
        Window window = getWindow();
        // Below API 19, the window keeps its default status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // On API 19 and 20, only the translucent status flag is available.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            // On API 21 and up, the translucent flag is cleared. The layout extends under the
            // status bar, which is then painted fully transparent.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN  | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Any Error thrown while setting the colour is caught and ignored, so the dialog still
            // opens.
            try
            {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            catch (Error e)
            {
                //设置状态栏颜色失败时忽略
            }
        }
    }


    private class clickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // The id of the tapped view decides which callback runs. Views with other ids are
            // ignored.
            switch (v.getId()){
                case R.id.custom_dialog_button_left:
                    mListener.doLeftBtnClick();
                    break;
                case R.id.custom_dialog_button_right:
                    mListener.doRightBtnClick();
                    break;
                case R.id.custom_dialog_button_middle:
                    mListener.doMiddleBtnClick();
                    break;
            }
        }
    }

    /**
     * One callback per button position. A listener implements all three, even when only the middle
     * button is visible.
     */
    public interface onCustomDialogClickListener {
        void doLeftBtnClick();
        void doRightBtnClick();
        void doMiddleBtnClick();
    }
}
