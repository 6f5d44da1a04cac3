/*
 * Exercises ApiManager.doApi against the test server. Each request object comes back on EventBus
 * when its reply arrives, and the test collects these through a catch-all subscriber that is
 * registered before each test and removed after it. send clears the collected events, dispatches
 * the request, waits for replies and returns the same object, so its status and data can be read
 * afterwards. The tests cover SMS-code login, the method, parameters and token header of requests,
 * a truncated deflate body, a refused connection, and the login-expired event.
 */
package com.velretix.project.base;

import com.velretix.project.AppTest;
import com.velretix.project.Phone;
import com.velretix.project.api.LoginApi;
import com.velretix.project.api.ProductListAPI;
import com.velretix.project.api.SendCodeApi;
import com.velretix.project.base.api.ApiBase;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.base.data.ConstantData;
import com.velretix.project.bean.LoginBean;
import com.velretix.project.ui.event.Events;
import com.velretix.project.util.SharedPreferenceUtils;
import com.velretix.project.util.ZlibUtil;
import com.velretix.server.ShopServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ApiManagerTest extends AppTest {
    /**
     * Holds every event of any type posted since the last send.
     */
    public final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unlisten() {
        EventBus.getDefault().unregister(this);
    }

    private <T extends ApiBase> T send(T api) {
        // Cleared so that index 0 is the first event this call causes.
        events.clear();
        ApiManager.getInstance().doApi(api);
        Phone.waitReplies();
        return api;
    }

    @Test
    public void loginWithTheSmsCode() {
        SendCodeApi sendCode = new SendCodeApi();
        sendCode.setPhone("13912345678");
        send(sendCode);
        assertSame(sendCode, events.get(0));
        assertEquals(200, sendCode.getStatusCode());

        LoginApi wrong = new LoginApi();
        wrong.setPhone("13912345678");
        // Chooses a code that is sure to differ from the one the server issued: "111111" if the
        // issued code is "000000", otherwise "000000".
        wrong.setCode("000000".equals(code()) ? "111111" : "000000");
        LoginBean refused = (LoginBean) send(wrong).getData();
        // A refused login comes back with a code other than 200, a message and no data.
        assertNotEquals(200, refused.getCode());
        assertNotNull(refused.getMsg());
        assertNull(refused.getData());

        LoginApi login = new LoginApi();
        login.setPhone("13912345678");
        login.setCode(code());
        LoginBean bean = (LoginBean) send(login).getData();
        assertEquals(200, bean.getCode());
        assertEquals("13912345678", bean.getData().getPhone());
        // The returned token must map, on the server, to a user with the same phone number.
        assertEquals(server.state().userByToken(bean.getData().getToken()).phone, "13912345678");
        assertTrue(events.contains(login));
    }

    private String code() {
        return server.state().codes.get("13912345678").code;
    }

    @Test
    public void getAndPostCarryTheirParametersAndToken() {
        List<ShopServer.Req> seen = new ArrayList<>();
        // These handlers take over both routes, record each request they receive and answer with
        // an empty ok reply.
        server.on("product/list", r -> {
            seen.add(r);
            return ShopServer.ok(null);
        });
        server.on("login", r -> {
            seen.add(r);
            return ShopServer.ok(null);
        });
        // The token is stored before either request is sent; only the POST's X-token header is
        // checked.
        SharedPreferenceUtils.putString(ConstantData.SPKey.TOKEN, "demo-token");
        ProductListAPI list = new ProductListAPI();
        list.setId("11");
        send(list);
        LoginApi login = new LoginApi();
        login.setPhone("13800000000");
        login.setCode("123456");
        send(login);

        assertEquals("GET", seen.get(0).method());
        // The id given through setId goes out as the cate_id parameter.
        assertEquals("11", seen.get(0).param("cate_id"));
        assertEquals("POST", seen.get(1).method());
        assertEquals("123456", seen.get(1).param("code"));
        assertEquals("demo-token", seen.get(1).header("X-token"));
    }

    /** A deflate body cut short comes back as it was (ApiManager's decode), instead of inflating forever. */
    @Test
    public void truncatedDeflateBodyComesBackAsIs() throws InterruptedException {
        byte[] whole = ZlibUtil.compress("{\"code\":200,\"msg\":\"成功\"}".getBytes());
        // Keeps the first half of the compressed bytes; for example, a 30-byte body is cut to 15.
        byte[] cut = Arrays.copyOf(whole, whole.length / 2);
        byte[][] out = new byte[1][];
        // Runs on a daemon thread with a 10-second join, so an inflate that never ends cannot hang
        // the run. It leaves out[0] null, and the assertion then fails.
        Thread inflating = new Thread(() -> out[0] = ZlibUtil.decompress(cut));
        inflating.setDaemon(true);
        inflating.start();
        inflating.join(10000);
        // assertSame requires the very same array instance back, not an equal copy.
        assertSame(cut, out[0]);
    }

    @Test
    public void refusedConnectionArrivesWithoutData() {
        // With the server stopped, the connection is refused. The request is still posted back,
        // with a status other than 200 and no data.
        server.stop();
        LoginApi login = send(new LoginApi());
        assertTrue(events.contains(login));
        assertNotEquals(200, login.getStatusCode());
        assertNull(login.getData());
    }

    @Test
    public void notLoggedInOnATokenRequestPostsLoginExpired() {
        ProductListAPI quiet = new ProductListAPI();
        // No token is stored in this test, and the handler calls needUser. With token verification
        // off, the refusal posts no LoginExpiredEvent. The default request then does post one.
        quiet.setVerificationToken(false);
        server.on("product/list", r -> {
            r.needUser();
            return ShopServer.ok(null);
        });
        send(quiet);
        assertTrue(events.stream().noneMatch(e -> e instanceof Events.LoginExpiredEvent));

        send(new ProductListAPI());
        assertTrue(events.stream().anyMatch(e -> e instanceof Events.LoginExpiredEvent));
    }
}
