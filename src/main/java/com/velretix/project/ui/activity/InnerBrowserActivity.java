/*
 * Hosts an in-app WebView for a URL given in the intent, with the title bar text chosen from the
 * title, type and from extras. The four startActivity overloads each set a different subset of
 * these extras. The special value "policy" loads a bundled asset page instead of a remote URL.
 * http and https links stay inside the WebView. Other links with the path /category are handed to
 * JumpUtil and then trigger the back action, and all remaining links go to an external app. Back
 * first walks the WebView history, and only when it is empty does it finish, first launching
 * MainActivity when JumpUtil.returnMainScreen agrees for the from value.
 */
package com.velretix.project.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.databinding.ActivityInnerBrowserBinding;
import com.velretix.project.util.JumpUtil;

/**
 * Class desc : app内置浏览器
 */
public class InnerBrowserActivity extends BaseActivity implements View.OnClickListener {

    private String mUrl;
    /**
     * When true, the title shows the discovery label unless mFrom is 1.
     */
    private boolean type;
    /**
     * -1 when the extra is absent. A value of 1 selects the fixed user-agreement title, and the
     * value is passed to JumpUtil.returnMainScreen on exit.
     */
    private int mFrom;
    public static final String KEY_POLICY = "policy";
    private String title;
    private View mBack;

    private ActivityInnerBrowserBinding binding;

    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, InnerBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, InnerBrowserActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String url, boolean type) {
        Intent intent = new Intent(context, InnerBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String url, int from) {
        Intent intent = new Intent(context, InnerBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("from", from);
        // NEW_TASK lets a non-Activity context start this screen; CLEAR_TOP brings an existing
        // instance forward and removes activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // Read here because initViews needs it to pick the title, and parseIntent does not read
        // it.
        mFrom = getIntent().getIntExtra("from", -1);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inner_browser);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // parseIntent must run before initViews and loadWebView, which read the fields it sets.
        parseIntent();
        initViews();
        loadWebView(mUrl);
    }

    private void loadWebView(String url) {
        // A missing or empty URL loads nothing, so the WebView stays blank.
        if (binding.innerBrowserWb == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (url.equals(KEY_POLICY)) {
            binding.innerBrowserWb.loadUrl("file:///android_asset/policy.html");
        } else {
            binding.innerBrowserWb.loadUrl(url);
        }
    }

    private void parseIntent() {
        mUrl = getIntent().getStringExtra("url");
        type = getIntent().getBooleanExtra("type", false);
        title = getIntent().getStringExtra("title");
    }

    private void initViews() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));

        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);

        TextView centerTitle = (TextView) findViewById(R.id.common_title_tv);
        // Title precedence: from equal to 1, then type true, then the title extra, and otherwise
        // an empty string.
        if (mFrom == 1) {
            centerTitle.setText("用户服务协议");
        } else if (type) {
            centerTitle.setText("发现");
        } else {
            centerTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        }

        WebView webView = binding.innerBrowserWb;
        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.requestFocus();
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        final InnerBrowserActivity activity = this;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && (url.toLowerCase().indexOf("https://") == 0 || url.toLowerCase().indexOf("http://") == 0)) {
                    view.loadUrl(url);
                    return true;
                } else {
                    Uri uri = Uri.parse(url);
                    String path = uri.getPath();
                    if ("/category".equals(path)) {
                        // 拦截App分类跳转链接
                        String id = uri.getQueryParameter("id");
                        JumpUtil.sendJumpCateEvent(id, activity);
                        // Closes this page or steps back through history, so the user lands on the
                        // category screen opened by the jump.
                        activity.onBackClick();
                        return true;
                    }
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector leaves the system to choose any
                        // browsable activity for the link.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {    //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                        e.printStackTrace();
                        // With no app to handle the scheme, returning false lets the WebView try
                        // the URL itself.
                        return false;
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mBack) {
            onBackClick();
        }
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    private void onBackClick() {
        WebView webView = binding.innerBrowserWb;
        // Web history is consumed first, so Back leaves the activity only from the first page
        // loaded.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // 返回主界面
            if (JumpUtil.returnMainScreen(this, mFrom)) {
                MainActivity.startActivity(this);
            }
            // The activity finishes whether or not MainActivity was launched.
            finish();
        }
    }

    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            // Downloads are not saved by the WebView. The URL is passed to an external app, and if
            // none can handle it, the download is skipped with only a logged stack trace.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {    //防止crash (没有可处理该下载地址的APP)
                e.printStackTrace();
            }
        }
    }
}
