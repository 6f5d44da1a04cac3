/*
 * Uploads one image file per call as a multipart/form-data POST, and offers helpers to check,
 * downscale and rotate images before that. uploadFile checks the file on the caller's thread, then
 * starts a new thread that runs the synchronized toUploadFile. Uploads on the shared instance
 * therefore queue one after another and share the conn field that disConnect closes. toUploadFile
 * writes the form fields and then the file that compressImage returns, and reports progress and
 * the result to the one registered OnUploadProcessListener. compressImage decodes oversized images
 * through compressPicBySample, which samples them down, corrects EXIF rotation and caches the
 * bitmap.
 */
package com.velretix.project.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.velretix.project.R;
import com.velretix.project.base.data.ConstantData;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class UploadUtil {

    /**
     * 头像上传地址
     */
    public static final String PIC_HOST = ConstantData.HOST + "user/headface_update";


    /**
     * 一张图片在内存中的最大容量 , 缓存内存的 1/10 , 单位 KB
     */
    public static final int PICTURE_IN_MEMORY_MAX_SIZE = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8 / 10);
    /**
     * 用来作为缓存的内存大小 , 内存的 1/8
     */
    public static final int MEMORY_MAX_SIZE_FOR_PICTURE = (int) (Runtime.getRuntime().maxMemory() / 8);
    /**
     * 上传一张图片的最大体积 1M=1024k
     */
    public static final int UPLOAD_PICTURE_MAX_SIZE = 1024 * 1024;
    /**
     * 上传成功
     */
    public static final int UPLOAD_SUCCESS_CODE = 1;
    /**
     * 文件不存在
     */
    public static final int UPLOAD_FILE_NOT_EXISTS_CODE = 2;
    /**
     * 上传服务器内部错误
     */
    public static final int UPLOAD_SERVER_ERROR_CODE = 3;
    private static final int TOTAL_PICTURE_NUM = 10;
    /**
     * 压缩后图片保存的临时文件名
     */
    public static final String TEMP_PICTURE_JPG = "temp_picture.jpg";
    /**
     * Both temp names are fixed, so each compression of the same type overwrites the previous temp
     * file in the cache directory.
     */
    public static final String TEMP_PICTURE_PNG = "temp_picture.png";

    /**
     * 附件上传的最大值 10M
     */
    public static final int MAX_ATTACHMENT_UPLOAD_SIZE = 10 * 1024 * 1024;

    /**
     * Closes the connection of the upload in progress, if any; toUploadFile also calls this in its
     * finally block, so conn is disconnected after every attempt.
     */
    public void disConnect() {
        if (conn != null) {
            conn.disconnect();
        }
    }

    /***
     *  uploadFile接口的回调
     */
    public interface OnUploadProcessListener {
        /**
         * 上传响应
         *
         * @param responseCode 响应码
         * @param message      响应内容或错误信息
         * @param fromWhich    标识是哪个对象请求的服务器
         */
        void onUploadDone(int responseCode, String message, int fromWhich);

        /**
         * 上传进度初始化
         *
         * @param totalSize 要上传的文件大小
         */
        void initUpload(int totalSize);

        /**
         * 上传中
         *
         * @param uploadSize 已经上传的文件大小
         */
        void onUploadProcess(int uploadSize);
    }

    /**
     * 单例
     */
    private UploadUtil() {
    }

    /**
     * Created lazily by getInstance; the constructor is private, so every caller shares this one
     * instance and its listener.
     */
    private static UploadUtil sUploadUtil = null;


    public static UploadUtil getInstance() {
        if (sUploadUtil == null) {
            synchronized (UploadUtil.class) {
                // Checked again under the class lock so that two threads passing the first check
                // together build only one instance.
                if (sUploadUtil == null) {
                    sUploadUtil = new UploadUtil();
                }
            }
        }
        return sUploadUtil;
    }

    /***
     *  发送响应回调
     *
     * @param responseCode 响应码
     * @param message      响应内容或错误信息
     */
    private void sendMessage(int responseCode, String message, int fromWhich) {
        // With no listener registered, the result is dropped.
        if (onUploadProcessListener != null) {
            onUploadProcessListener.onUploadDone(responseCode, message, fromWhich);
        }
    }

    /**
     * Each part starts with "--" + BOUNDARY + CRLF, and the closing delimiter adds a trailing
     * "--".
     */
    private static final String PREFIX = "--";
    private static final String LINE_END = "\r\n";
    private static final String CONTENT_TYPE = "multipart/form-data"; // 内容类型
    private static final String CHARSET = "utf-8"; // 设置编码
    /**
     * Generated once per process, so every upload uses the same boundary. The Content-Type header
     * and every part written in toUploadFile must use this same value.
     */
    private static final String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成

    /**
     * Read at each callback rather than once per upload, so a listener set while an upload runs
     * receives that upload's remaining callbacks.
     */
    private OnUploadProcessListener onUploadProcessListener;
    /***
     * 请求使用多长时间
     */
    private int requestTime = 0;
    /**
     * Both timeouts are in milliseconds, 10 s each, and apply to every connection opened in
     * toUploadFile.
     */
    private int readTimeOut = 10 * 1000;
    private int connectTimeout = 10 * 1000;
    /**
     * Holds the connection of the running upload; uploads on the shared instance run one at a
     * time, so disConnect acts on that one.
     */
    private HttpURLConnection conn;

    /***
     * 设置回调监听器
     * @param onUploadProcessListener 回调监听器
     */
    public void setOnUploadProcessListener(OnUploadProcessListener onUploadProcessListener) {
        // Replaces any earlier listener; one listener serves all uploads on the shared instance.
        this.onUploadProcessListener = onUploadProcessListener;
    }

    /***
     * 上传文件到服务器
     *
     * @param filePath   需要上传的文件(图片)路径
     * @param fileKey    文件的上传key值 对应的服务器文件的key
     * @param RequestURL 请求的服务器地址
     * @param param      参数
     * @param fromWhich  标识请求的哪个服务器 回调时用户辨识
     */
    public void uploadFile(String filePath, String fileKey, String RequestURL, Map<String, String> param, int fromWhich) {
        // A null path is reported as a missing file with fromWhich -1 instead of the caller's
        // value.
        if (filePath == null) {
            sendMessage(UPLOAD_FILE_NOT_EXISTS_CODE, ApplicationContextHelper.getContext().getString(R.string.file_not_exists), -1);
            return;
        }
        try {
            uploadFile(new File(filePath), fileKey, RequestURL, param, fromWhich);
        } catch (Exception e) {
            // Only an exception thrown before the worker thread starts lands here, and it is also
            // reported with fromWhich -1; failures during the upload are reported from
            // toUploadFile.
            sendMessage(UPLOAD_FILE_NOT_EXISTS_CODE, ApplicationContextHelper.getContext().getString(R.string.file_not_exists), -1);
            e.printStackTrace();
        }
    }

    /***
     * 上传文件到服务器
     *
     * @param file  需要上传的文件(图片)
     * @param param 参数
     */
    public void uploadFile(final File file, final String fileKey, final String RequestURL, final Map<String, String> param, final int fromWhich) {
        // Checked on the caller's thread, so a missing file is reported synchronously, before any
        // thread starts.
        if (file == null || !file.exists()) {
            sendMessage(UPLOAD_FILE_NOT_EXISTS_CODE, ApplicationContextHelper.getContext().getString(R.string.file_not_exists), fromWhich);
            return;
        }
        LogUtil.d("##!## 请求的URL=" + RequestURL + "\n请求的fileName=" + file.getName()
                + "\n请求的fileKey=" + fileKey);
        // Each call starts its own thread. Because toUploadFile is synchronized, concurrent calls
        // wait and run one at a time, and the progress and result callbacks arrive on that worker
        // thread.
        new Thread(new Runnable() { // 开启线程上传文件
            @Override
            public void run() {
                toUploadFile(file, fileKey, RequestURL, param, fromWhich);
            }
        }).start();
    }

    /**
     * 压缩超过 1M 的图片 , 压缩失败时返回原文件
     *
     * @param file 原图片文件
     * @return 压缩后的图片文件 , 文件不存在时返回 null
     */
    public static File compressImage(File file) {
        // Returns null for a missing file.
        if (file == null || !file.exists()) {
            LogUtil.e("##!## file=" + file);
            return null;
        }
        LogUtil.d("##!## 压缩前 size: " + file.length() / 1024 + "k\npath=" + file.getAbsolutePath());
        // Files up to 1 MB are returned untouched: a 1,048,576-byte file is kept as is, while one
        // of 1,048,577 bytes goes on to be re-encoded.
        if (file.length() <= UPLOAD_PICTURE_MAX_SIZE) {
            return file;
        }
        String originPath = file.getPath();
        // The MIME type from a bounds-only decode picks both the temp name and the encoder; null,
        // for an undecodable file, becomes empty so the endsWith checks below do not throw.
        String imageType = getPictureType(originPath);
        if (imageType == null) {
            imageType = "";
        }
        // For a type that is neither PNG nor JPEG, destPath stays empty and new File("") has no
        // parent, so the mkdirs call throws and the catch returns the original file.
        String destPath = "";
        if (imageType.endsWith(ApplicationContextHelper.getContext().getString(R.string.picture_type_png))) {
            destPath = FileUtils.getCacheDirectoryPath() + TEMP_PICTURE_PNG;
        } else if (imageType.endsWith(ApplicationContextHelper.getContext().getString(R.string.picture_type_jpeg))) {
            destPath = FileUtils.getCacheDirectoryPath() + TEMP_PICTURE_JPG;
        }
        try {
            // Samples the image down until the decoded ARGB_8888 bitmap needs about 1024 KB of
            // memory, which is not the file size. A null result makes compress throw below, which
            // also falls back to the original file.
            Bitmap bitmap = compressPicBySample(originPath, 1024);
            File destFile = new File(destPath);
            // An old temp file is deleted first; when there is none, its cache directory is
            // created.
            if (!destFile.exists()) {
                destFile.getParentFile().mkdirs();
            } else {
                destFile.delete();
            }
            FileOutputStream fos = new FileOutputStream(destFile);
            if (imageType.endsWith(ApplicationContextHelper.getContext().getString(R.string.picture_type_png))) {
                // Quality 100 is used for both formats, so the size drop comes only from the pixel
                // sampling in compressPicBySample.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } else if (imageType.endsWith(ApplicationContextHelper.getContext().getString(R.string.picture_type_jpeg))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
            fos.close();
            LogUtil.d("##!## 压缩后 size: " + destFile.length() / 1024 + "k\npath=" + destFile.getAbsolutePath());
            return destFile;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the original, uncompressed file is returned, so an existing file
            // always yields something to upload.
            return file;
        }
    }


    /**
     * 上传文件到服务器 也就是发起一次post请求
     *
     * @param file       需要上传的文件
     * @param RequestURL 请求的url
     */
    private synchronized void toUploadFile(File file, String fileKey, String RequestURL, Map<String, String> param, final int fromWhich) {
        // The field is reset here. The local below shadows it and holds the start time in ms. It
        // is converted to whole seconds into the field once the response code is in.
        requestTime = 0;
        long requestTime = System.currentTimeMillis();
        try {
            URL url = new URL(RequestURL);
            // Kept in the field so that disConnect can close it while the body is being written or
            // the response is awaited.
            conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(readTimeOut);
            conn.setConnectTimeout(connectTimeout);
            /* 允许Input、Output，不使用Cache */
            conn.setDoInput(true);
            // setDoOutput(true) is required for getOutputStream to send a body; caching is off so
            // each POST reaches the server.
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", CHARSET);
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
            // The boundary in this header must match every delimiter written into the body below,
            // or the server cannot split the parts.
            conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);
            StringBuffer sb = null;
            /** * 把文件包装并且上传 */
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            String fileName = file.getName();
            // A null map is replaced with an empty one; a caller's map is used directly, so it
            // gains the name entry set below.
            Map<String, String> objectMap = param;
            if (objectMap == null) {
                objectMap = new HashMap<>();
            }
            // Every upload sends the file name as a plain form field under the key name,
            // overwriting any name value the caller passed.
            objectMap.put("name", fileName);
            if (objectMap != null && objectMap.size() > 0) {
                Iterator<String> iter = objectMap.keySet().iterator();
                // Each entry becomes one part: delimiter line, Content-Disposition with the key,
                // blank line, then the value and CRLF. A null value is written as the text null.
                while (iter.hasNext()) {
                    sb = new StringBuffer();
                    String key = iter.next();
                    String valString = objectMap.get(key);
                    sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"").append(key).append("\"")
                            .append(LINE_END);
                    sb.append(LINE_END);
                    sb.append(valString).append(LINE_END);
                    dos.write(sb.toString().getBytes());
                }
            }
            // The file part header carries fileKey as the field name and the original file's name,
            // even when the bytes come from the compressed temp file.
            sb = new StringBuffer();
            sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
            sb.append("Content-Disposition:form-data; name=\"" + fileKey + "\"" + "; filename=\""
                    + fileName + "\"" + LINE_END);
            sb.append(LINE_END);
            dos.write(sb.toString().getBytes());

            //添加一张压缩后的图片
            InputStream is = new FileInputStream(compressImage(file));
            // The total reported is the original file's length in bytes, cast to int.
            if (onUploadProcessListener != null) {
                onUploadProcessListener.initUpload((int) file.length());
            }

            // Copies in 1024-byte chunks and reports the running total after each one; when every
            // read fills the buffer, a 2500-byte stream reports 1024, 2048 and then 2500.
            byte[] bytes = new byte[1024];
            int len = 0;
            int curLen = 0;
            while ((len = is.read(bytes)) != -1) {
                curLen += len;
                dos.write(bytes, 0, len);
                if (onUploadProcessListener != null) {
                    onUploadProcessListener.onUploadProcess(curLen);
                }
            }
            is.close();
            // The CRLF ends the file part, and the closing delimiter --BOUNDARY-- ends the body;
            // without it the server sees an incomplete form.
            dos.write(LINE_END.getBytes());
            byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
            dos.write(end_data);
            dos.flush();

            // Blocks until the status arrives. The elapsed time is then stored in whole seconds,
            // so 2700 ms becomes 2.
            int res = conn.getResponseCode();
            this.requestTime = (int) ((System.currentTimeMillis() - requestTime) / 1000);
            LogUtil.i("##!## response code:" + res + "\nfile=" + file.getAbsolutePath() + "\nfile size=" + file.length() / 1024 + "k");
            // Only status 200 counts as success; any other code, including other 2xx codes, is
            // reported as UPLOAD_SERVER_ERROR_CODE with the code in the message.
            if (res == 200) {
                InputStream input = conn.getInputStream();
                Reader reader = new InputStreamReader(input, CHARSET);
                StringBuffer response = new StringBuffer();
                int ch;
                // The response is read as UTF-8 text, one char at a time.
                while ((ch = reader.read()) != -1) {
                    response.append((char) ch);
                }
                // The whole response body is delivered as the success message.
                sendMessage(UPLOAD_SUCCESS_CODE, response.toString(), fromWhich);
                input.close();
                return;
            } else {
                sendMessage(UPLOAD_SERVER_ERROR_CODE, "上传失败：code=" + res, fromWhich);
                return;
            }
        } catch (Exception e) {
            // Any exception, from a malformed URL to a timeout or a null file from compressImage,
            // becomes a server error that carries the exception message.
            sendMessage(UPLOAD_SERVER_ERROR_CODE, "上传失败：error=" + e.getMessage(), fromWhich);
            e.printStackTrace();
        } finally {
            // Runs after both returns and after exceptions, so the connection is released on every
            // path.
            disConnect();
        }
    }


    /**
     * 将视频或者图片的uri转为可识别的路径
     *
     * @param selectedVideoUri  uri
     * @param contentResolver
     */
    public static String getFilePathFromContentUri(Uri selectedVideoUri,
                                                   ContentResolver contentResolver) {
        // Missing arguments give an empty string.
        if (selectedVideoUri == null || contentResolver == null) {
            LogUtil.e("##!## selectedVideoUri=" + selectedVideoUri + "contentResolver=" + contentResolver);
            return "";
        }

        String filePath = "";
        // Reads the DATA column of the media store. A null cursor or an empty result throws inside
        // the try and leaves filePath empty.
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};

        try {
            Cursor cursor = contentResolver.query(selectedVideoUri, filePathColumn,
                    null, null, null);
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
     * 验证图片的格式， 只能为 JEPG  或者  PNG 格式的图片
     */
    public static boolean isValidPictureFormat(String filePath) {
        // Accepts only types ending with the JPEG or PNG resource strings. An empty path or an
        // undecodable file fails, and every failure also shows a toast.
        if (!TextUtils.isEmpty(filePath)) {
            String pictureType = getPictureType(filePath);
            if (!TextUtils.isEmpty(pictureType) &&
                    (pictureType.endsWith(ApplicationContextHelper.getContext().getString(R.string.picture_type_jpeg)) ||
                    pictureType.endsWith(ApplicationContextHelper.getContext().getString(R.string.picture_type_png)))) {
                return true;
            }
        }
        ToastHelper.showToast(ApplicationContextHelper.getContext().getString(R.string.picture_type_limit));
        return false;
    }

    /**
     * 获得图片的格式类型
     */
    public static String getPictureType(String filePath) {
        // Decodes bounds only, so no pixel memory is allocated; outMimeType is null when the file
        // cannot be decoded, and callers must handle that.
        String type = "";
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            type = options.outMimeType;
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("##!## image type -> " + type);
        return type;
    }

    /**
     * 判断文件是否允许上传
     */
    public static boolean allowUpload(String filePath) {
        // Allows files strictly under 10 MB. A missing or larger file shows a toast and returns
        // false, while a null path throws inside the try and returns false without a toast.
        try {
            File file = new File(filePath);
            if (file != null && file.exists()) {
                LogUtil.d("##!## allowUpload: 图片大小为：" + file.length() / 1024 + "k");
                if (file.length() < MAX_ATTACHMENT_UPLOAD_SIZE) {
                    return true;
                }
            }
            ToastHelper.showToast(ApplicationContextHelper.getContext().getString(R.string.picture_over_max_size));
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 通过采样率来压缩图片
     *
     * @param filePath  原图片的路径
     * @param maxSize   图片的目标大小    单位:KB  kb
     */
    public static Bitmap compressPicBySample(String filePath, int maxSize) {
        // Reads the whole file into memory once, then decodes from that array twice: bounds first,
        // then pixels.
        if (TextUtils.isEmpty(filePath) || maxSize <= 0) {
            LogUtil.e("##!## filePath=" + filePath + " maxSize=" + maxSize);
            return null;
        }
        Bitmap bitmap = null;
        try {
            InputStream is = new FileInputStream(filePath);
            byte[] imageBytes = readStream(is);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // 先只解析边界
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(imageBytes, 0,
                    imageBytes.length, options);
            // 图片占用的内存
            int sizeInKB = options.outWidth * options.outHeight * 4 / 1024;

            // 计算缩放倍率
            int scale = 1;
            // Each doubling of the sample size quarters the pixel count. A 4000x3000 image is
            // 46875 KB, then 11718, 2929 and 732 KB, so scale ends at 8 and the image decodes to
            // 500x375.
            while (sizeInKB > maxSize) {
                scale *= 2;
                sizeInKB /= 4;
            }

            options.inSampleSize = scale;
            options.inJustDecodeBounds = false;

            //开始解析全部图片 , 解决旋转问题
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
            bitmap = adjustPictureAngle(filePath, bitmap);
            // The rotated bitmap is cached under the source path, so the cached image matches what
            // compressImage writes out.
            CacheManager.getsInstance().putCommentPictureCache(filePath, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * Reads to the end of the stream in 1024-byte chunks and closes the input stream once it is
     * fully read.
     */
    public static byte[] readStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inStream.close();
        return outStream.toByteArray();
    }

    /**
     * 内部图片角度调整处理
     *
     * @param path   原图片的路径
     * @param bitmap 预览原图
     */
    public static Bitmap adjustPictureAngle(String path, Bitmap bitmap) {
        // Returns null, not the input bitmap, when the path is empty.
        if (TextUtils.isEmpty(path) || bitmap == null) {
            return null;
        }
        int angle = readPictureAngle(path);
        // readPictureAngle yields only 0, 90, 180 or 270, and 0 returns the bitmap unchanged.
        if (angle != 0 && angle != 360) {
            bitmap = rotateBitmap(bitmap, angle);
        }
        return bitmap;
    }


    /**
     * 读取图片属性：旋转的角度
     */
    public static int readPictureAngle(String path) {
        int angle = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing orientation defaults to normal; mirrored and transposed orientations fall
            // to the default angle 0, as does an IOException.
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return angle;
    }

    // 图片旋转
    public static Bitmap rotateBitmap(Bitmap originBitmap, int degree) {
        // Returns a new rotated bitmap with filtering on, without recycling the input; a null
        // bitmap is returned as is.
        if (originBitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            originBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(),
                    originBitmap.getHeight(), matrix, true);
        }
        return originBitmap;
    }

}
