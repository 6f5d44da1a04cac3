/*
 * After-sales request screen with two radio groups and a camera button. Tapping the camera image
 * first checks that a camera and usable external storage with enough free space are available. It
 * then creates an empty, timestamp-named JPEG file in the DCIM Camera folder. Finally it starts
 * the system capture activity with that file as the output, under request code 1002. Any failed
 * check or file error ends the attempt without launching the camera.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.util.FileUtils;
import com.velretix.project.util.MediaUsableHelper;
import com.velretix.project.util.Toastor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 申请售后
 */

public class ApplySaleAfterActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    private View mBack;
    private RadioGroup mTypeRG;
    private RadioGroup mReturnTypeRG;
    private ImageView mCameraImg;
    private MediaUsableHelper mMediaUsableHelper = new MediaUsableHelper();
    /**
     * The request code passed to startActivityForResult when the camera is launched, so that its
     * result can be told apart from other activity results.
     */
    public static final int REQUEST_CODE_FOR_CAMERA = 1002;


    public static void startActivity(Context context) {
        Intent i = new Intent(context, ApplySaleAfterActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_apply_sale_after);
        initViews();
    }

    private void initViews() {
        View stateView = findViewById(R.id.common_state_bar);
        initTitleBarStatus(stateView);

        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.common_title_tv);
        title.setText("申请售后服务");

        mTypeRG = (RadioGroup) findViewById(R.id.apply_sale_after_type_rg);
        mTypeRG.setOnCheckedChangeListener(this);

        mReturnTypeRG = (RadioGroup) findViewById(R.id.apply_sale_after_return_rg);
        mReturnTypeRG.setOnCheckedChangeListener(this);

        mCameraImg = (ImageView) findViewById(R.id.apply_sale_after_camera_iv);
        mCameraImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == mBack) {
            finish();
        } else if (view == mCameraImg) {
            onClickCamera();
        }
    }

    /**
     * 选择操作
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        if (radioGroup == mTypeRG) {

        } else if (radioGroup == mReturnTypeRG) {

        }
    }


    /**
     * 照相
     */

    public void onClickCamera() {
        // Preconditions are checked in order: camera first, then storage. isSDCardOk shows its own
        // toast when space is low.
        boolean hasCamera = mMediaUsableHelper.isCameraUsable();
        if (!hasCamera) {
            return;
        }

        boolean isSdCardOk = isSDCardOk();
        if (!isSdCardOk) {
            return;
        }

        File file;
        try {
            String takePhotoFolder = Environment.getExternalStorageDirectory() + File.separator
                    + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
            String fileName = "";
            // The pattern gives a 14-digit name plus ".jpg". Two captures within the same second
            // get the same name, and the existing file is reused rather than created again.
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
            fileName = timeStamp + ".jpg";
            file = new File(takePhotoFolder, fileName);
            if (null == file) {
                new Toastor(this).showToast("文件不存在");
                return;
            }
            // createNewFile throws if the Camera folder itself does not exist, because parent
            // directories are not created. The IOException then aborts the capture.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With this extra, the camera app writes the photo to this file URI instead of returning a
        // thumbnail in the result intent.
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intentFromCapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intentFromCapture, REQUEST_CODE_FOR_CAMERA);
    }



    private boolean isSDCardOk() {
        boolean sdCardOk = false;
        if (FileUtils.isSDCardUsable()) {
            // A remaining size below 1024 counts as no room: a toast is shown and false is
            // returned. An unusable card returns false without a toast.
            boolean enoughRoom = FileUtils.getSDCardRemainSize() < 1024L ? false : true;
            if (!enoughRoom) {
                new Toastor(this).showToast("内存不足");
                return sdCardOk;
            }
            return true;
        }
        return sdCardOk;
    }
}
