/*
 * Compares the installed version code against a threshold and asks the user to update in a
 * non-cancelable dialog. It then downloads the package through the system DownloadManager and
 * launches the package installer when the download completes. create stores a static Context that
 * every later call uses and returns one shared instance, so the force flag and the last download
 * id persist across create calls. showDownloadDialog must run before checkStatus, because it sets
 * the DownloadManager and the download id and registers the receiver that calls checkStatus.
 */
package com.velretix.project.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import java.io.File;

/**
 * 更新检测器
 *
 */
public class CheckUpdate {
    protected static CheckUpdate checkUpdate;
    public static Context context;
    public static File apkFile;
    /**
     * Defaults to true, so the dialog has no "later" button unless setForceUpdate(false) is called
     * first.
     */
    private boolean isForceUpdate= true;
    private long downloadId;
    private DownloadManager mDownloadManager;

    public static CheckUpdate create(Context context){
        // Every call replaces the static context, even when the existing instance is reused.
        CheckUpdate.context =context;
        return checkUpdate!=null?checkUpdate:(checkUpdate=new CheckUpdate());
    }
    public void checkUpdate(){ // 检查更新信息
            // Only the no-update case is reported here; when isUpdate is true, this method shows
            // nothing.
            if(!isUpdate()){
                Toast.makeText(context,"没有新版",Toast.LENGTH_LONG).show();
            }
    }

    /**
     * 更新提示对话框
     * @param downPath 更新包下载地址
     */
    public void showNoticeDialog(final String downPath){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle("软件更新")
                .setMessage("检测到新版本，立即更新吗")
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Toast.makeText(context,"正在通知栏下载中",Toast.LENGTH_SHORT).show();
                        showDownloadDialog(downPath);
                    }
                });
        if(!isForceUpdate){
            builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        // With cancel disabled and no negative button under forced update, the dialog can only be
        // closed by choosing to update.
        builder.setCancelable(false); //禁止取消提示
        builder.show();
    }

    /**set force update，
     * if true,the dialog hasn't Negative button,otherwise has it.
     * @param isForceUpdate
     * @return
     */
    public CheckUpdate setForceUpdate(boolean isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
        return this;
    }
    /**
     * 通过系统下载管理器下载更新包
     * @param path 更新包下载地址
     */
    public void showDownloadDialog(String path){
        mDownloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(path);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedOverRoaming(false);//漫游网络是否可以下载
        //设置下载文件的保存位置
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,"velretix-user.apk");
        //设置通知栏的标题
        request.setTitle("当家汇");
        //设置下载的网络类型
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI| DownloadManager.Request.NETWORK_MOBILE);
        request.setMimeType("application/vnd.android.package-archive");
        //下载进行中和下载完成后都在通知栏显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //设置通知栏的描述
        request.setDescription("正在下载中...");
        //在系统下载管理界面中显示
        request.setVisibleInDownloadsUi(true);
        //开始下载
        downloadId = mDownloadManager.enqueue(request);
        // The receiver gets every download-complete broadcast, including those of other downloads,
        // which is why checkStatus filters by id.
        context.registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }


    public boolean isUpdate(){
        int versionCode=getVersionCode(context);
        // Example: versionCode 1 gives true, and 2 or more gives false. A failed lookup yields 0,
        // which also counts as an update.
        if (2 > versionCode){// 当前版本号小于2时认为有新版本
            return true;
        }
        return false;
    }
    /**
     * 获取程序 版本号
     *
     * @return
     */
    public int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    //注册一个广播，用于监听下载状态
    public BroadcastReceiver mReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStatus();
        }
    };
    public void checkStatus(){
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(downloadId);
        Cursor cursor = mDownloadManager.query(query);
        // If the cursor is empty, for example because the download was removed, the status check
        // is skipped and the cursor is just closed.
        if(cursor.moveToFirst()){
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status){
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    //正在下载，不做任何事情
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //完成 install App
                    installAPK();
                    break;
                case DownloadManager.STATUS_FAILED:
                    //提示下载失败
                    Toast.makeText(context,"下载失败",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        cursor.close();
    }
    /**
     * 安装包
     */
    private void installAPK() {
        apkFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),"velretix-user.apk");
        Intent intent_install =  new Intent(Intent.ACTION_VIEW);
        // Needed because the stored context may not be an Activity, and starting an activity from
        // a non-Activity context requires a new task.
        intent_install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent_install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        context.startActivity(intent_install);
    }

}
