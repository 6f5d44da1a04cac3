/*
 * Robolectric tests drive the news, sharing, invitation-code and flash-sale screens against the
 * test server from AppTest. Each test launches an activity, clicks through it, and checks views,
 * toasts, started intents, ShareSDK's recorded last share or the server's state. The share and
 * invitation tests log in as the demo user first, so the share link and the binding both involve
 * that user's seller code. The flash-sale test moves the main looper's clock forward to check that
 * a refetched tab's countdown is rebuilt from the new reply.
 */
package com.velretix.project.news;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.velretix.project.AppTest;
import com.velretix.project.Phone;
import com.velretix.project.R;
import com.velretix.project.ui.activity.FlashSaleActivity;
import com.velretix.project.ui.activity.InvitationCodeActivity;
import com.velretix.project.ui.activity.NewsDetailActivity;
import com.velretix.project.ui.activity.ProductDetailActivity;
import com.velretix.project.ui.activity.ShareActivity;
import com.velretix.project.util.SharedPreferenceUtils;

import org.junit.Test;

import java.time.Duration;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.moments.WechatMoments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsShareTest extends AppTest {

    /**
     * Builds the detail intent with the article id as a string extra; the tests below vary only
     * the id and keep the title extra fixed.
     */
    private NewsDetailActivity news(String id) {
        return launch(NewsDetailActivity.class, new Intent(app(), NewsDetailActivity.class).putExtra("id", id)
                .putExtra("title", "资讯"));
    }

    /** J43b: the article page loads in the WebView and can be shared; an unknown id shows the error view. */
    @Test
    public void readAndShareNews() {
        NewsDetailActivity a = news("3");
        // The expected URL is the server's base URL plus news/page/<id>.html, so id 3 must load
        // .../news/page/3.html; the shadow WebView records the last loaded URL instead of
        // rendering it.
        assertEquals(server.baseUrl() + "news/page/3.html",
                shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
        // A known article keeps the error view GONE, in contrast with the unknown id checked at
        // the end.
        assertEquals(View.GONE, a.findViewById(R.id.error_rv).getVisibility());
        click(a.findViewById(R.id.news_share));
        // The share button on the article must have started ShareActivity.
        started(ShareActivity.class);

        // Id 99 is not an article on the test server, so a fresh launch with it shows the error
        // view.
        assertEquals(View.VISIBLE, news("99").findViewById(R.id.error_rv).getVisibility());
    }

    /** J58: the share card from the server, its link carrying the bound seller code, goes to QQ and moments. */
    @Test
    public void shareApp() {
        // Logging in is needed so the share link can carry the user's bound seller code, S1001 for
        // the demo user.
        loginDemo();
        ShareActivity a = launch(ShareActivity.class);
        click(a.findViewById(R.id.share_qq_container));
        // ShareSDK keeps each platform's last share, so after the click the QQ card is read back
        // as a map of its fields.
        Map<String, Object> qq = ShareSDK.getPlatform(QQ.NAME).getLastShare().toMap();
        assertEquals("邀请好友一起逛商城", qq.get("title"));
        // The link is the base URL plus page/share.html, with the code as the seller_code query
        // parameter.
        assertEquals(server.baseUrl() + "page/share.html?seller_code=S1001", qq.get("titleUrl"));
        click(a.findViewById(R.id.share_wechat_friend_container));
        Map<String, Object> moments = ShareSDK.getPlatform(WechatMoments.NAME).getLastShare().toMap();
        // Moments gets the card as a web page, and its url must equal the QQ titleUrl, so both
        // channels carry the same link.
        assertEquals(Platform.SHARE_WEBPAGE, moments.get("shareType"));
        assertEquals(qq.get("titleUrl"), moments.get("url"));
    }

    /** J58b: empty code → the prompt; unknown code → the server's message; a seeded code is bound and kept. */
    @Test
    public void bindInvitationCode() {
        loginDemo();
        InvitationCodeActivity a = launch(InvitationCodeActivity.class);
        EditText code = a.findViewById(R.id.invitation_code_et);
        View submit = a.findViewById(R.id.invitation_code_submit);
        // Submitting with the field empty gives the prompt toast.
        click(submit);
        assertEquals("请输入销售编码", toast());
        // S9999 is not a seller code the server knows, so the server's message comes back as the
        // toast.
        code.setText("S9999");
        click(submit);
        assertEquals("销售编码不存在", toast());
        // The surrounding spaces check trimming: the code is bound and stored as plain S1002.
        code.setText(" S1002 ");
        click(submit);
        assertEquals("绑定成功", toast());
        // The code is kept both in shared preferences under seller_code and on the server's first
        // user, the demo account.
        assertEquals("S1002", SharedPreferenceUtils.getString("seller_code", ""));
        assertEquals("S1002", server.state().users.get(0).from_seller_code);
    }

    /** J41: open groups count down to their end, coming ones to their start; a goods opens its product. */
    @Test
    public void flashSales() {
        FlashSaleActivity a = launch(FlashSaleActivity.class);
        RecyclerView open = a.findViewById(R.id.recyclerView);
        // The ongoing tab shows one group; its header counts down to the end, and only the prefix
        // up to the seconds is pinned.
        assertEquals(1, open.getAdapter().getItemCount());
        View group = open.getChildAt(0);
        assertTrue(text(group, R.id.flash_sale_msg_tv).startsWith("距离活动结束04:59:"));
        RecyclerView goods = group.findViewById(R.id.recyclerView);
        assertEquals(3, goods.getAdapter().getItemCount());
        assertEquals("立即购买", text(goods.getChildAt(0), R.id.flash_sale_submit));
        // a minute on, the tab fetched again: the group's header counts from the new reply alone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60500));
        // Tapping the ongoing tab fetches again; 63 s after the first reply, the header must still
        // start with the same prefix, which holds only if it counts from the new reply.
        click(a.findViewById(R.id.flash_sale_on_going));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(text(open.getChildAt(0), R.id.flash_sale_msg_tv).startsWith("距离活动结束04:59:"));

        // The coming tab has its own RecyclerView, recyclerViewTwo, and Phone.idle lets its reply
        // arrive before the rows are read.
        click(a.findViewById(R.id.flash_sale_about_to_begin));
        RecyclerView coming = a.findViewById(R.id.recyclerViewTwo);
        Phone.idle();
        group = coming.getChildAt(0);
        assertTrue(text(group, R.id.flash_sale_msg_tv).startsWith("距离活动开始05:59:"));
        // Row 1 of the coming group's goods is not on sale yet, so its button shows the waiting
        // text, and its price has two decimals.
        View row = ((RecyclerView) group.findViewById(R.id.recyclerView)).getChildAt(1);
        assertEquals("等待抢购", text(row, R.id.flash_sale_submit));
        assertEquals("¥79.00", text(row, R.id.flash_sale_price));
        click(row);
        Intent next = started(ProductDetailActivity.class);
        // Tapping the row opens the product detail, with the goods id as a string extra, 114 here.
        assertEquals("114", next.getStringExtra("productId"));
    }
}
