/*
 * Shows the signed-in user's profile (avatar, nickname, gender, birthday) and lets the user edit
 * and save it. onCreate registers with EventBus, builds the four rows and requests the profile
 * through ApiManager. API results come back as EventBus events, and each handler keeps only those
 * whose owner id equals this activity's hashCode(). Edits only flag mIsModify or mIsPhotoModify.
 * The save button then sends the text fields through UserInfoUpdateApi, uploads the chosen image
 * with OkHttp, or does both. A new avatar comes from the camera or the gallery, goes through
 * PicturePreviewActivity, and returns as a bitmap in onActivityResult.
 */
package com.velretix.project.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velretix.project.R;
import com.velretix.project.api.UserInfoApi;
import com.velretix.project.api.UserInfoUpdateApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.BaseBean;
import com.velretix.project.bean.HeadFaceBean;
import com.velretix.project.bean.UserInfoBean;
import com.velretix.project.ui.event.Events;
import com.velretix.project.ui.view.CustomDialog;
import com.velretix.project.ui.view.GenderSelectPopWindow;
import com.velretix.project.ui.view.PictureSelectPopWindow;
import com.velretix.project.ui.view.SettingItemPicAndPic;
import com.velretix.project.ui.view.SettingItemPicAndText;
import com.velretix.project.util.CacheManager;
import com.velretix.project.util.DeviceUtil;
import com.velretix.project.util.FileUtils;
import com.velretix.project.util.HttpUtils;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.MediaUsableHelper;
import com.velretix.project.util.SharedPreferenceUtils;
import com.velretix.project.util.ToastHelper;
import com.velretix.project.util.UploadUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人资料修改
 */
public class PersonalInfoActivity extends BaseActivity implements
        View.OnClickListener, PictureSelectPopWindow.PopupWindowOptionListener,
        GenderSelectPopWindow.PopupWindowOptionListener {

    /**
     * Avatar row. Clicking it opens the camera/gallery popup, and the image shown in it is
     * replaced after the preview screen returns.
     */
    private SettingItemPicAndPic mProfile;  //头像
    private SettingItemPicAndText mNickName;  //昵称
    private SettingItemPicAndText mGender;  //性别
    private SettingItemPicAndText mBirthday;  // 生日
    /**
     * Holds the four rows that createItem adds. Their display order is the order of the addView
     * calls.
     */
    private LinearLayout mContainer;
    private View mBack;
    private TextView mRightTitle;
    /**
     * Progress view shown while a save or upload is running. The update event handler and the
     * upload callbacks hide it again.
     */
    private View mLoading;
    private PictureSelectPopWindow mPictureSelectPopWindow;
    /**
     * Image to upload: the pre-created camera output file or the file picked from the gallery.
     * saveInfo reads it when the photo flag is set.
     */
    private File mImageFile;
    /**
     * Request codes that onActivityResult uses to tell results apart. The settings code has no
     * case there, so its result falls to the default branch.
     */
    public static final int REQUEST_CODE_FOR_PICTURE = 1001;
    public static final int REQUEST_CODE_FOR_CAMERA = 1002;
    public static final int REQUEST_CODE_FROM_APP_SETTING = 1003;
    /**
     * Last picture URL returned by the preview screen. It is passed back into the preview on each
     * later launch.
     */
    private String mCurrentCommentPicCacheUrl;
    private GenderSelectPopWindow mGenderPopWindow;
    private MediaUsableHelper mMediaUsableHelper = new MediaUsableHelper();
    private CustomDialog mGuideSettingDialog;
    /**
     * Set only by infoChanged. Nothing in this class sets it back to false, so once it is set
     * every later save resends nickname, gender and birthday.
     */
    private boolean mIsModify = false;
    /**
     * Set only by photoChanged and never cleared here, so every later save uploads mImageFile
     * again.
     */
    private boolean mIsPhotoModify = false;

    /**
     * Launches this screen with no extras. All data is loaded afterwards by getUserInfo.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_personal_info);
        // Registration comes before getUserInfo so the subscriber is in place when the result
        // event is posted.
        EventBus.getDefault().register(this);
        initView();
        getUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering events to the destroyed activity. This pairs
        // with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        TextView title = findViewById(R.id.common_title_tv);
        title.setText("个人信息");
        mRightTitle = findViewById(R.id.common_right_tv);
        mRightTitle.setText("保存修改");
        mRightTitle.setVisibility(View.VISIBLE);
        mRightTitle.setOnClickListener(this);
        // The progress view is registered with this click listener, but onClick has no branch for
        // it, so a tap on it does nothing.
        mLoading = findViewById(R.id.personal_info_progressbar);
        mLoading.setOnClickListener(this);
        mLoading.setVisibility(View.GONE);
        mContainer = findViewById(R.id.personal_info_container);
        createItem();
    }

    /**
     * 创建 Item
     */
    private void createItem() {
        // Without the container there is nowhere to add rows, and the row fields stay null.
        if (mContainer == null) {
            return;
        }
        // Rows start with empty values. updateView fills them once the profile request answers.
        mProfile = new SettingItemPicAndPic(this);
        mProfile.setData("头像", "");
        mProfile.setOnClickListener(this);
        mNickName = new SettingItemPicAndText(this);
        mNickName.setData("昵称", "");
        mNickName.setOnClickListener(this);
        mGender = new SettingItemPicAndText(this);
        mGender.setData("性别", "");
        mGender.setOnClickListener(this);
        mBirthday = new SettingItemPicAndText(this);
        mBirthday.setData("生日", "");
        mBirthday.setOnClickListener(this);
        // add views
        mContainer.addView(mProfile);
        mContainer.addView(mNickName);
        mContainer.addView(mGender);
        mContainer.addView(mBirthday);
    }

    /**
     * Tags the request with hashCode() so onEventMainThread(UserInfoApi) can ignore responses that
     * belong to other screens.
     */
    private void getUserInfo() {
        UserInfoApi api = new UserInfoApi();
        api.setOwnerId(hashCode());
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoApi api) {
        // Drops null events and events posted for a different owner id.
        if (api == null || api.getOwnerId() != hashCode()) return;
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        // The cast assumes UserInfoApi always carries a UserInfoBean as its data.
        updateView((UserInfoBean) api.getData());
    }

    /**
     * Sends the three values exactly as they are shown in the rows. The birthday is in the
     * unpadded year-month-day form built by onBirthdayClick.
     */
    private void updateUserInfo(String nickname, String sex, String birthday) {
        UserInfoUpdateApi api = new UserInfoUpdateApi();
        api.setOwnerId(hashCode());
        api.setNickname(nickname);
        api.setSex(sex);
        api.setBirthday(birthday);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoUpdateApi api) {
        // The spinner is hidden before the owner check, so an update result for any owner hides
        // it.
        mLoading.setVisibility(View.GONE);
        if (api == null || api.getOwnerId() != hashCode()) return;
        // This handler checks isStatusOK, while the profile handler checks hasData.
        if (!api.isStatusOK()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        BaseBean baseBean = (BaseBean) api.getData();
        // Two toasts may appear. For example, code 200 with a non-empty msg shows the success
        // toast and then the msg. Any other code with an empty msg shows nothing.
        if (baseBean.getCode() == 200) {
            ToastHelper.showToast("保存成功");
        }
        String msg = baseBean.getMsg();
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.showToast(msg);
        }
    }

    /**
     * Copies the server values into the rows. A null bean or null data leaves the rows unchanged.
     */
    private void updateView(UserInfoBean userInfoBean) {
        if (userInfoBean == null || userInfoBean.getData() == null) {
            return;
        }
        UserInfoBean.DataBean dataBean = userInfoBean.getData();
        mProfile.setImgData(dataBean.getHeadimgurl());
        mNickName.setViceData(dataBean.getNickname());
        mGender.setViceData(dataBean.getSex());
        mBirthday.setViceData(dataBean.getBirthday());
        // Caches the avatar URL under headimgurl. The upload callback later overwrites the same
        // key with the new picture URL.
        SharedPreferenceUtils.putString("headimgurl", dataBean.getHeadimgurl());
    }

    /**
     * Dispatches by comparing the clicked view with the stored fields, so each branch matches
     * exactly one view.
     */
    @Override
    public void onClick(View v) {
        if (v == mBack) {
            finish();
        } else if (v == mProfile) {
            // The popup is built once and reused. Its listener is set again on every open.
            if (mPictureSelectPopWindow == null) {
                mPictureSelectPopWindow = new PictureSelectPopWindow(this);
            }
            mPictureSelectPopWindow.setPopupWindowOptionListener(this);
            mPictureSelectPopWindow.showPopupWindow(v);
        } else if (v == mGender) {
            if (mGenderPopWindow == null) {
                mGenderPopWindow = new GenderSelectPopWindow(this);
                // The current gender is passed only when the window is first built. Later opens
                // reuse the window without passing it again.
                mGenderPopWindow.setGender(mGender.getViceTitle());
            }
            mGenderPopWindow.setPopupWindowOptionListener(this);
            mGenderPopWindow.showPopupWindow(v);
        } else if (v == mBirthday) {
            onBirthdayClick(mBirthday);
        } else if (v == mNickName) {
            // Opens the editor with the row title and current nickname. The new name comes back as
            // Events.EditClickEvent.
            EditActivity.startActivity(this, mNickName.getTitle(), mNickName.getViceTitle());
        } else if (v == mRightTitle) {
            saveInfo();
        }

    }

    /**
     * The two branches are independent, so one save can fire both the text update and the image
     * upload. Whichever finishes first hides the shared progress view.
     */
    private void saveInfo() {
        if (mIsModify) {
            mLoading.setVisibility(View.VISIBLE);
            updateUserInfo(mNickName.getViceTitle(),
                    mGender.getViceTitle(),
                    mBirthday.getViceTitle());
        }
        if (mIsPhotoModify) {
            mLoading.setVisibility(View.VISIBLE);
            // The upload runs only when an image file has been chosen.
            if (mImageFile != null && !TextUtils.isEmpty(mImageFile.getAbsolutePath())) {
                uploadImageFile(mImageFile.getAbsolutePath());
            }
        }
    }

    /**
     * Compresses the file, posts it as a multipart form, and parses the reply into HeadFaceBean.
     * If the path does not exist, nothing is sent and no callback runs.
     */
    public void uploadImageFile(String fileUri) {
        File sourceFile = new File(fileUri);
        if (sourceFile.exists()) {
            File compressImage = UploadUtil.compressImage(sourceFile);
            // A new client is built for every upload, with one-hour connect and write timeouts.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(1, TimeUnit.HOURS)
                    .writeTimeout(1, TimeUnit.HOURS)
                    .build();
            // The compressed file is sent in form field file with file name logo.png and media
            // type image/png.
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), compressImage);
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", "logo.png",
                            fileBody)
                    .build();
            // Sets the device id, resolution (an empty string when it is null), user agent, the
            // stored token (an empty string if absent) and the accepted encodings, then targets
            // UploadUtil.PIC_HOST.
            final Request.Builder builder = new Request.Builder().post(requestBody)
                    .header("X-Device-ID", DeviceUtil.getAndroidId())
                    .header("resolution", DeviceUtil.getResolutionWithXFormat() == null ? "" : DeviceUtil.getResolutionWithXFormat())
                    .header("User-Agent", HttpUtils.getUserAgent())
                    .header("X-token", SharedPreferenceUtils.getString("token", ""))
                    .header("Accept-Encoding", "gzip, deflate")
                    .url(UploadUtil.PIC_HOST);
            final Request request = builder.build();
            Call call = client.newCall(request);
            // enqueue runs the request off the main thread. Both callbacks go through
            // runOnUiThread before touching views or showing toasts.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoading.setVisibility(View.GONE);
                            ToastHelper.showToast("请求失败");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response == null) return;
                    ResponseBody body = null;
                    boolean saved = false;
                    try {
                        body = response.body();
                        if (request != null) {
                            // Reads the whole body as text. string() consumes it, so the body can
                            // be read only once.
                            String string = body.string();
                            if (!TextUtils.isEmpty(string)) {
                                Gson gson = new Gson();
                                HeadFaceBean headFaceBean = gson.fromJson(string, HeadFaceBean.class);
                                if (headFaceBean != null && headFaceBean.getData() != null) {
                                    // The returned picture URL is stored whenever data is present,
                                    // whatever the code is.
                                    SharedPreferenceUtils.putString("headimgurl", headFaceBean.getData().getPic_url());
                                }
                                saved = headFaceBean != null && headFaceBean.getCode() == 200;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (body != null) {
                            body.close();
                        }
                    }
                    // Success is shown only when the server answers code 200; an error status or
                    // body shows the failure.
                    final boolean uploaded = saved;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoading.setVisibility(View.GONE);
                            ToastHelper.showToast(uploaded ? "上传成功" : "请求失败");
                        }
                    });
                }
            });
        }
    }

    /**
     * Shows a date picker that starts on today's date and writes the chosen date into the given
     * row.
     */
    private void onBirthdayClick(SettingItemPicAndText dateItem) {
        if (dateItem == null) {
            return;
        }
        // Created outside the listener so the anonymous class can capture it as an effectively
        // final reference.
        final StringBuffer date = new StringBuffer();
        // 默认选择当前时间
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year,
                                          int month, int day) {
                        // DatePicker months count from zero, so 1 is added. Nothing is
                        // zero-padded, so single-digit months and days stay one digit.
                        date.append(year + "-" + (month + 1) + "-" + day);
                        dateItem.setViceTitle(date.toString());
                        // Choosing a date only marks the text as modified. The server sees it on
                        // the next save.
                        infoChanged();
                    }
                }, year, month, day).show();
    }

    /**
     * Returns true only when the card is usable and has enough room. A low-space card also shows a
     * toast.
     */
    private boolean isSDCardOk() {
        if (FileUtils.isSDCardUsable()) {
            // 内存卡可用，开ok
            if (FileUtils.getSDCardRemainSize() < 1024L) {
                // 内存卡可用，但是剩余空间不足，要提醒用户内存不足
                Toast.makeText(this, getString(R.string.memory_not_enough), Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The left button opens this app's system details page, and the right button just closes the
     * dialog.
     */
    private void showDialogGuideUserGoToAppSetting(String message) {
        mGuideSettingDialog = new CustomDialog(this
                , R.style.CustomLayerDialog, message
                , getString(R.string.guide_setting), getString(R.string.guide_cancel));
        mGuideSettingDialog.show();
        mGuideSettingDialog.setClickListener(new CustomDialog.onCustomDialogClickListener() {
            @Override
            public void doLeftBtnClick() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package scheme with this app's package name tells Settings which app's
                // details page to open.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                // Starts with REQUEST_CODE_FROM_APP_SETTING, for which onActivityResult has no
                // case.
                startActivityForResult(intent, REQUEST_CODE_FROM_APP_SETTING);
                mGuideSettingDialog.cancel();
            }

            @Override
            public void doMiddleBtnClick() {

            }

            @Override
            public void doRightBtnClick() {
                mGuideSettingDialog.cancel();
            }
        });
    }

    /**
     * Checks camera permission and storage, creates the target file, and starts the camera writing
     * into it.
     */
    @Override
    public void onClickOptionCamera() {
        // 判断权限
        if (!mMediaUsableHelper.isCameraUsable()) {
            showDialogGuideUserGoToAppSetting(getString(R.string.no_camera_permission));
            return;
        }
        if (!isSDCardOk()) {
            return;
        }
        try {
            // Target folder is DCIM/Camera under the external storage root.
            String fileSaveRootPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator
                    + Environment.DIRECTORY_DCIM + File.separator + "Camera"
                    + File.separator;
            // The file name is a timestamp to the second, so two captures in the same second map
            // to the same file.
            String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System
                    .currentTimeMillis()));
            mImageFile = new File(fileSaveRootPath, fileName + ".jpg");
            if (mImageFile == null) {
                Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (!mImageFile.exists()) {
                    try {
                        // The file is created empty before the camera starts, so the exists check
                        // in onActivityResult passes even if the camera writes nothing.
                        mImageFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Uri imageUri =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mImageFile) :
                        Uri.fromFile(mImageFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, REQUEST_CODE_FOR_CAMERA);
    }

    @Override
    public void onClickOptionPictures() {
        if (!isSDCardOk()) {
            return;
        }
        // Opens a picker over external images. The chosen item's content URI comes back in the
        // result intent.
        Intent pictureIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pictureIntent, REQUEST_CODE_FOR_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            Bitmap bitmap = null;
            switch (requestCode) {
                // The preview's result carries KEY_NEW_PICTURE_URL. An empty value clears the
                // avatar image and still counts as a photo change. Otherwise the photo counts as
                // changed only if a bitmap could be loaded.
                case PicturePreviewActivity.REQUEST_CODE_SELECT_PICTURE_RESULT:
                    if (data != null) {
                        String newPictureUrl = data.getStringExtra(PicturePreviewActivity.KEY_NEW_PICTURE_URL);
                        // Kept so the next preview launch receives the latest URL, even when it is
                        // empty.
                        mCurrentCommentPicCacheUrl = newPictureUrl;
                        if (TextUtils.isEmpty(newPictureUrl)) {
                            mProfile.getViceImg().setImageDrawable(null);
                            photoChanged();
                        } else {
                            // Checks the in-memory picture cache first. Decoding from the path
                            // happens only on a miss.
                            bitmap = CacheManager.getsInstance()
                                    .getCommentPictureCache(newPictureUrl);
                            if (bitmap == null) {
                                // 内存缓存没有，则查找磁盘缓存
                                try {
                                    // 同步加载的形式
                                    bitmap = UploadUtil.compressPicBySample(newPictureUrl
                                            , UploadUtil.PICTURE_IN_MEMORY_MAX_SIZE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (bitmap != null) {
                                mProfile.getViceImg().setImageBitmap(bitmap);
                                photoChanged();
                            }
                        }
                    }
                    break;
                // Turns the picked content URI into a file path and sends that file to the
                // preview. Each failed step logs and returns without changing state.
                case REQUEST_CODE_FOR_PICTURE:
                    if (data == null) {
                        LogUtil.e("##!## data = " + data);
                        return;
                    }
                    final Uri uri = data.getData();
                    if (uri == null) {
                        LogUtil.e("##!## uri = " + uri);
                        return;
                    }
                    String filePath = getFilePathFromContentUri(uri, getContentResolver());
                    if (TextUtils.isEmpty(filePath)) {
                        LogUtil.e("##!## filePath =" + filePath);
                        return;
                    }
                    File albumPictureFile = new File(filePath);
                    if (albumPictureFile == null || !albumPictureFile.exists()) {
                        LogUtil.e("##!## albumPictureFile =" + albumPictureFile
                                + " filePath=" + filePath);
                        return;
                    }
                    // Replaces any camera file, so a later save uploads the gallery picture.
                    mImageFile = albumPictureFile;
                    // The preview answers with REQUEST_CODE_SELECT_PICTURE_RESULT, which is
                    // handled above.
                    PicturePreviewActivity.startPicturePreviewActivity(this, mCurrentCommentPicCacheUrl, albumPictureFile.getAbsolutePath(),
                            PicturePreviewActivity.RIGHT_BUTTON_STATE_CONFIRM);

                    break;

                case REQUEST_CODE_FOR_CAMERA:// 相机选择的数据
                    // mImageFile is the file created in onClickOptionCamera, which the camera was
                    // told to write into.
                    if (mImageFile == null || !mImageFile.exists()) {
                        Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Uri imageUri = Uri.fromFile(mImageFile);
                    // 刷新图库
                    Intent imageScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    imageScannerIntent.setData(imageUri);
                    this.sendBroadcast(imageScannerIntent);
                    // Same preview step as for the gallery. The avatar row changes only when the
                    // preview returns.
                    PicturePreviewActivity.startPicturePreviewActivity(this, mCurrentCommentPicCacheUrl, mImageFile.getAbsolutePath(),
                            PicturePreviewActivity.RIGHT_BUTTON_STATE_CONFIRM);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 通过 ContentUri 获取文件路径
     */
    public static String getFilePathFromContentUri(Uri selectedVideoUri,
                                                   ContentResolver contentResolver) {
        // Reads the DATA column of the first row for the URI. Null arguments return an empty
        // string, and the caller treats an empty path as failure.
        if (selectedVideoUri == null || contentResolver == null) {
            LogUtil.e("##!## selectedVideoUri=" + selectedVideoUri
                    + "contentResolver=" + contentResolver);
            return "";
        }
        String filePath = "";
        // Any failure in the query or read is caught, and the path stays an empty string.
        try {
            String[] filePathColumn = {MediaStore.MediaColumns.DATA};
            Cursor cursor = contentResolver.query(selectedVideoUri, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            filePath = cursor.getString(columnIndex);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * Writes the literal value into the gender row. saveInfo later sends that text as the sex
     * field.
     */
    @Override
    public void onClickMale() {
        if (mGender == null) return;
        mGender.setViceTitle("男");
        infoChanged();
    }

    @Override
    public void onClickFemale() {
        if (mGender == null) return;
        mGender.setViceTitle("女");
        infoChanged();
    }

    /**
     * Receives the nickname typed in EditActivity and shows it in the row. Nothing is sent to the
     * server until save.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.EditClickEvent event) {
        if (event == null) return;
        String name = event.getName();
        mNickName.setViceTitle(name);
        infoChanged();
    }

    /**
     * Called after any nickname, gender or birthday change so that saveInfo sends the text update.
     */
    private void infoChanged() {
        mIsModify = true;
    }

    /**
     * Called once the preview result has changed the avatar so that saveInfo uploads mImageFile.
     */
    private void photoChanged() {
        mIsPhotoModify = true;
    }

}
