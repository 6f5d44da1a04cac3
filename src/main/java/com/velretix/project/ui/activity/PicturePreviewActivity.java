/*
 * Previews one local picture and returns the user's choice to the activity that opened it. Callers
 * start it with startPicturePreviewActivity, which passes the new and old picture paths and
 * whether the right button confirms or deletes. On create it reads those extras and builds the
 * view to match the button state. It then loads the picture from CacheManager or, on a cache miss,
 * by decoding a down-sampled copy. Each of the three buttons finishes with RESULT_OK and an intent
 * from getResultIntent that carries the operation code and the path the caller should keep.
 */
package com.velretix.project.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.util.CacheManager;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.UploadUtil;

/**
 * 描述：图片预览与确认
 */

public class PicturePreviewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code the caller sees in onActivityResult for this screen.
     */
    public static final int REQUEST_CODE_SELECT_PICTURE_RESULT = 100;
    public static final String KEY_NEW_PICTURE_URL = "new_picture_url";
    public static final String KEY_OLD_PICTURE_URL = "old_picture_url";
    public static final String KEY_RIGHT_BUTTON_STATE = "right_button_state";
    public static final String KEY_PICTURE_RESULT = "picture_result";
    /**
     * Values for KEY_RIGHT_BUTTON_STATE; any value other than CONFIRM shows the delete icon.
     */
    public static final int RIGHT_BUTTON_STATE_CONFIRM = 0;
    public static final int RIGHT_BUTTON_STATE_DELETE = 1;

    /**
     * Operation codes returned under KEY_PICTURE_RESULT.
     */
    public static final int PICTURE_OPERATION_CONFIRM = 1;
    public static final int PICTURE_OPERATION_DELETE = -1;
    public static final int PICTURE_OPERATION_BACK = 0;

    private ImageView mPreviewImage;

    private String mNewPictureUrl, mOldPictureUrl;
    private int mRightButtonState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // parseIntent runs before initView because the buttons shown depend on mRightButtonState.
        parseIntent();
        initView();
        initData();
    }

    private void parseIntent() {
        //获取intent
        Intent i = getIntent();
        if (i == null) {
            return;
        }
        mNewPictureUrl = i.getStringExtra(KEY_NEW_PICTURE_URL);
        mOldPictureUrl = i.getStringExtra(KEY_OLD_PICTURE_URL);
        // Defaults to the confirm state when the extra is missing.
        mRightButtonState = i.getIntExtra(KEY_RIGHT_BUTTON_STATE, RIGHT_BUTTON_STATE_CONFIRM);
    }

    private void initView() {
        //设置内容视图
        setContentView(R.layout.activity_picture_preview);
        //初始化状态栏
        initTitleBarStatus(findViewById(R.id.status_bar));

        //获取返回键
        ImageView back = (ImageView) findViewById(R.id.back);
        ImageView deletePic = (ImageView) findViewById(R.id.right_delete_pic);
        TextView confirm = (TextView) findViewById(R.id.right_confirm_text);
        //获取预览图控件
        mPreviewImage = (ImageView) findViewById(R.id.preview_picture);


        //判断右键的状态
        if (mRightButtonState == RIGHT_BUTTON_STATE_CONFIRM) {
            //显示确定
            deletePic.setVisibility(View.GONE);
            confirm.setVisibility(View.VISIBLE);
        } else {
            deletePic.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.GONE);
        }
        //注册点击事件
        back.setOnClickListener(this);
        deletePic.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    private void initData() {
        // With no path there is nothing to load, so the preview keeps its layout default.
        if (TextUtils.isEmpty(mNewPictureUrl)) {
            LogUtil.e("##!## mNewPictureUrl=" + mNewPictureUrl);
            return;
        }
        //获取缓存中的图片
        Bitmap bitmap = CacheManager.getsInstance().getCommentPictureCache(mNewPictureUrl);
        if (bitmap == null) {
            // A cache miss falls back to decoding the file down-sampled to
            // PICTURE_IN_MEMORY_MAX_SIZE; any exception is only printed and leaves bitmap null.
            try {
                //缓存中没有就获取一张新的
                bitmap = UploadUtil.compressPicBySample(mNewPictureUrl, UploadUtil.PICTURE_IN_MEMORY_MAX_SIZE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null) {
            //如果图片存在就显示
            mPreviewImage.setVisibility(View.VISIBLE);
            mPreviewImage.setImageBitmap(bitmap);
        } else {
            //图片不存在隐藏预览区域
            mPreviewImage.setImageDrawable(null);
            mPreviewImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every button returns RESULT_OK, even back, so callers must read KEY_PICTURE_RESULT to
        // tell the actions apart.
        switch (v.getId()) {
            case R.id.back:
                //返回的结果
                setResult(RESULT_OK, getResultIntent(PICTURE_OPERATION_BACK));
                //关闭当前的activity
                finish();
                break;
            case R.id.right_delete_pic:
                setResult(RESULT_OK, getResultIntent(PICTURE_OPERATION_DELETE));
                finish();
                break;
            case R.id.right_confirm_text:
                setResult(RESULT_OK, getResultIntent(PICTURE_OPERATION_CONFIRM));
                finish();
                break;
        }
    }

    /**
     * 开始当前的activity
     */
    public static void startPicturePreviewActivity(Activity activity, String oldPictureUrl,
                                                   String newPictureUrl, int rightButtonState) {
        // Without a caller activity or a new path nothing is started and the inputs are only
        // logged.
        if (activity == null || TextUtils.isEmpty(newPictureUrl)) {
            LogUtil.e("##!## activity=" + activity + " newPicUrl=" + newPictureUrl);
            return;
        }
        //创建intent
        Intent i = new Intent(activity, PicturePreviewActivity.class);
        //携带新图片地址
        i.putExtra(KEY_NEW_PICTURE_URL, newPictureUrl);
        //携带右键状态
        i.putExtra(KEY_RIGHT_BUTTON_STATE, rightButtonState);
        //携带旧图片地址
        i.putExtra(KEY_OLD_PICTURE_URL, oldPictureUrl);
        //以回调形式启动当前activity
        activity.startActivityForResult(i, REQUEST_CODE_SELECT_PICTURE_RESULT);
    }

    /**
     * 获取当前操作的结果
     */
    private Intent getResultIntent(int operation) {
        String newUrl = "";
        // Example: with old path a.jpg and new path b.jpg, back returns a.jpg with 0, confirm
        // returns b.jpg with 1, and delete returns an empty path with -1; any other code keeps the
        // empty path.
        switch (operation) {
            case PICTURE_OPERATION_CONFIRM: {
                newUrl = mNewPictureUrl;
                break;
            }
            case PICTURE_OPERATION_DELETE: {
                newUrl = "";
                break;
            }
            case PICTURE_OPERATION_BACK: {
                // Returns null when the caller passed no old path.
                newUrl = mOldPictureUrl;
                break;
            }
        }

        Intent result = new Intent();
        //携带新图片地址
        result.putExtra(KEY_NEW_PICTURE_URL, newUrl);
        //携带操作结果
        result.putExtra(KEY_PICTURE_RESULT, operation);
        return result;
    }
}
