/*
 * Shows one news article in a WebView. The article id and title come from the launching intent, a
 * NewsDetailApi request goes out through ApiManager, and the reply arrives on the main thread
 * through EventBus. onCreate registers with the bus before the request is sent, and onDestroy
 * unregisters. Each request is stamped with this instance's hashCode so that replies meant for
 * other screens are ignored. A progress dialog shows while the request is pending, and an error
 * text view appears when the id is missing or the reply has no usable data.
 */
package com.velretix.project.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.NewsDetailApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.NewsDetailBean;
import com.velretix.project.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView newsBackIv;
    private ImageView newsShare;
    private WebView webView;
    private TextView errorRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before getData runs means the reply to the request sent below already has a
        // subscriber.
        EventBus.getDefault().register(this);
        initWindow();
        setContentView(R.layout.activity_news_detail);
        // initView must run before getData, because it creates the progress dialog and finds the
        // error view that getData uses.
        initView();
        getData();
    }

    private void getData() {
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");

        // A missing or empty "id" extra sends no request and shows the error view at once, and the
        // dialog is never shown in that case.
        if (!TextUtils.isEmpty(id)) {
            if (dialog != null && !dialog.isShowing())
                dialog.show();
            NewsDetailApi api = new NewsDetailApi();
            // The owner id lets onEventMainThread tell this screen's reply apart from replies to
            // other NewsDetailApi requests on the same bus.
            api.setOwnerId(hashCode());
            api.setId(id);
            ApiManager.getInstance().doApi(api);
        } else {
            errorRv.setVisibility(View.VISIBLE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewsDetailApi api) {
        // Another screen's response leaves this one as it is; the spinner closes on every outcome
        // of its own request.
        if (api == null || api.getOwnerId() != hashCode()) {
            return;
        }
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            errorRv.setVisibility(View.VISIBLE);
            return;
        }
        NewsDetailBean data = (NewsDetailBean) api.getData();

        LogUtil.e("%s", data.toString());
        if (data == null || data.getData() == null) {
            errorRv.setVisibility(View.VISIBLE);
        } else {
            // The page address is taken from the news info inside the reply and loaded into the
            // WebView that initView configured.
            String url = data.getData().getNews_info().getNews_url();

            webView.loadUrl(url);

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is released after super.onDestroy and the field is cleared, then the bus
        // subscription is dropped so no later reply reaches this finished screen.
        webView.destroy();
        webView = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created once in initDialog, shown by getData, and dismissed when this screen's own reply
     * arrives.
     */
    private ProgressDialog dialog;

    private void initDialog() {
        dialog = new ProgressDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the spinner don't close it, so it stays up until the reply is handled.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    private void initView() {
        newsBackIv = (ImageView) findViewById(R.id.news_back_iv);
        newsShare = (ImageView) findViewById(R.id.news_share);
        webView = (WebView) findViewById(R.id.webView);

        findViewById(R.id.news_state_bar).setVisibility(View.VISIBLE);
        mBack = findViewById(R.id.news_back_iv);
        mBack.setOnClickListener(this);

        newsShare = (ImageView) findViewById(R.id.news_share);
        newsShare.setOnClickListener(this);


        errorRv = (TextView) findViewById(R.id.error_rv);

        TextView titleText = ((TextView) findViewById(R.id.news_title_tv));

        // The title extra is shown as given, and a missing extra gives null text.
        String title = getIntent().getStringExtra("title");
        titleText.setText(title);

        // Script, DOM storage and database access are on for the article page, while saved
        // passwords and form data are off. Wide viewport together with overview mode fits the page
        // to the screen width.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        initDialog();
    }


    @Override
    public void onClick(View view) {
        // newsBackIv and mBack are both found with R.id.news_back_iv, so this check matches the
        // listener that was set on mBack.
        if (view == newsBackIv) {
            finish();
        } else if (view == newsShare) {
            ShareActivity.startActivity(this);
        }
    }
}
