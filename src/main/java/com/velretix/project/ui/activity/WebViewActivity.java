/*
 * Hosts a web game that needs a stored login token. If the token is empty, it launches
 * LoginActivity; otherwise init sets up the WebView and, on first creation only, loads the game
 * with the token Base64-encoded into the query. The WebView's state is saved and restored across
 * recreation. The back key walks the page history before leaving. onDestroy tears the WebView
 * down.
 */
package com.velretix.project.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velretix.project.R;
import com.velretix.project.databinding.ActivityWebViewBinding;
import com.velretix.project.util.SharedPreferenceUtils;

public class WebViewActivity extends AppCompatActivity {


    private ActivityWebViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        // A missing key and a stored empty string are treated alike, because both give an empty
        // token.
        String token = SharedPreferenceUtils.getString("token", "");
        if (TextUtils.isEmpty(token)){
            // This activity does not finish here and init is skipped, so its WebView stays
            // unconfigured and empty.
            LoginActivity.startActivity(this);
        }else {
            init(token,savedInstanceState);
        }
    }

    /**
     * Applies the WebView settings, then installs the URL router, then loads the game URL only if
     * there is no saved state.
     */
    private void init(String token,Bundle savedInstanceState) {

        WebSettings webSettings = binding.gameContext.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setUseWideViewPort(true);     //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webSettings.setSupportZoom(true);          //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();
        //设置缓存模式

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置访问文件的等级
        webSettings.setAllowFileAccess(true);

        // 设置是否需要焦点
        webSettings.setNeedInitialFocus(true);
        // 设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        // The token is encoded once here and used only in the initial load URL below.
        final String encodedToken = Base64.encodeToString(token.getBytes(), Base64.DEFAULT);
        binding.gameContext.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && (url.toLowerCase().indexOf("https://") == 0 || url.toLowerCase().indexOf("http://") == 0)) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    finish();
                    return true;
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
                return false;
            }
        });

        // When recreated, the page comes back through restoreState in onRestoreInstanceState
        // instead of being reloaded.
        if (savedInstanceState == null) {
            //加载URL
            binding.gameContext.loadUrl("https://game.example/game/index.html?token=" + encodedToken);
            //获取焦点
            binding.gameContext.requestFocus();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView's back/forward list so onRestoreInstanceState can rebuild it after
        // recreation.
        binding.gameContext.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        binding.gameContext.restoreState(savedInstanceState);
    }

    // 释放资源
    @Override
    protected void onDestroy() {
        // Child views are removed and the WebView destroyed before super.onDestroy, so the WebView
        // is torn down while the binding still holds it.
        binding.gameContext.removeAllViews();

        binding.gameContext.destroy();

        super.onDestroy();
    }

    /**
     * Back goes to the previous page in the WebView's history first; the activity closes only when
     * there is no history left.
     */
    @Override
    public void onBackPressed() {
        // 查看 webview是否可以后退
        if (binding.gameContext.canGoBack()) {
            // 返回上一页
            binding.gameContext.goBack();
        } else {
            super.onBackPressed();
        }
    }


}
