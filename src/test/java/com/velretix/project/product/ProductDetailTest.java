package com.velretix.project.product;

import android.content.Intent;
import android.view.View;

import com.velretix.project.AppTest;
import com.velretix.project.R;
import com.velretix.project.bean.PayConfirmBean;
import com.velretix.project.ui.activity.LoginActivity;
import com.velretix.project.ui.activity.PickStyleActivity;
import com.velretix.project.ui.activity.ProductDetailActivity;
import com.velretix.project.ui.activity.SettleAccountsActivity;
import com.velretix.server.ShopState;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailTest extends AppTest {

    private ProductDetailActivity open(int id) {
        return launch(ProductDetailActivity.class, new Intent(app(), ProductDetailActivity.class)
                .putExtra(ProductDetailActivity.Companion.getPRODUCT_ID(), String.valueOf(id)));
    }

    /** Opens the choice panel and checks the spec value shown as label. */
    private static void choose(ProductDetailActivity p, String label) {
        click(p.findViewById(R.id.product_detail_choice));
        if (label != null) click(byText(p.findViewById(R.id.product_detail_combination_container), label));
    }

    /** J13: the server's goods (at its open flash price) shown and the view recorded; goods out of stock can't go to the cart. */
    @Test
    public void viewProduct() {
        loginDemo();
        ProductDetailActivity p = open(101);
        assertEquals("坚果礼盒", text(p, R.id.product_detail_title));
        assertEquals("¥79.00", text(p, R.id.product_detail_price));
        assertEquals("品牌：鲜果园", text(p, R.id.product_detail_brand));
        assertEquals(View.VISIBLE, p.findViewById(R.id.product_detail_state).getVisibility());
        assertEquals("手撕牛肉干", text(p, R.id.gift_item_name_tv));
        assertEquals(View.VISIBLE, p.findViewById(R.id.product_detail_add_to_cart).getVisibility());
        assertEquals(Integer.valueOf(101), demo().history.get(0));

        p = open(108);
        assertEquals("商品无货", text(p, R.id.product_detail_buy_now));
        assertEquals(View.GONE, p.findViewById(R.id.product_detail_add_to_cart).getVisibility());
    }

    /** J14: the price follows the chosen specs (lowered by the flash discount) and the quantity; "-" never goes below 1. */
    @Test
    public void specAndQuantity() {
        ProductDetailActivity p = open(101);
        choose(p, "1000g");
        assertEquals("149.00", text(p, R.id.product_detail_choice_price));
        assertEquals("已选：\"原味\" \"1000g\" ", text(p, R.id.product_detail_choice_intro));
        click(p.findViewById(R.id.num_reduce));
        assertEquals("1", text(p, R.id.product_counts));
        click(p.findViewById(R.id.num_add));
        assertEquals("2", text(p, R.id.product_counts));
        assertEquals("298.0", text(p, R.id.product_detail_choice_price));
    }

    /** J14: a spec whose values all lack a name gets no choice; the panel still opens with the spec's row. */
    @Test
    public void specWithoutNamedValues() {
        ShopState.SpecVal unnamed = new ShopState.SpecVal();
        unnamed.val_id = 90;
        unnamed.val_name = "";
        ShopState.Spec spec = new ShopState.Spec();
        spec.spec_id = 9;
        spec.spec_name = "颜色";
        spec.spec_vals = new ArrayList<>(List.of(unnamed));
        server.state().goods(112).spec_list.add(spec);
        ProductDetailActivity p = open(112);
        choose(p, null);
        assertEquals(View.VISIBLE, p.findViewById(R.id.fragment_container).getVisibility());
        assertTrue(byText(p.findViewById(R.id.product_detail_combination_container), "颜色") != null);
    }

    /** J15: the panel adds the chosen spec to the server's cart; without a token it opens login. */
    @Test
    public void addToCart() {
        ProductDetailActivity p = open(109);
        choose(p, "32cm");
        click(p.findViewById(R.id.product_detail_choice_add_to_cart));
        started(LoginActivity.class);

        loginDemo();
        click(p.findViewById(R.id.product_detail_choice_add_to_cart));
        assertEquals("已添加到购物车", toast());
        ShopState.CartLine line = demo().cart.get(demo().cart.size() - 1);
        assertEquals(109, line.goods_id);
        assertEquals("spec_6", line.spec_key);
        assertEquals(1, line.qty);
        assertEquals(View.GONE, p.findViewById(R.id.fragment_container).getVisibility());
    }

    /** J17: buy now opens checkout with the server's one-line preview; a quantity over the stock is refused. */
    @Test
    public void buyNow() {
        loginDemo();
        ProductDetailActivity p = open(101);
        choose(p, "盐焗");
        click(p.findViewById(R.id.num_add));
        click(p.findViewById(R.id.product_detail_choice_buy_now));
        Intent settle = started(SettleAccountsActivity.class);
        PayConfirmBean.DataBean data = ((PayConfirmBean) settle.getSerializableExtra("data")).getData();
        assertEquals(164.0, data.getTotal_amount(), 0.001);
        assertEquals(0.0, data.getShip_fee(), 0.001);
        assertEquals("盐焗 500g", data.getCart_list().get(0).getSpec_desc());
        assertEquals("101:2:spec_2_3:0", data.getItem_params());
        assertEquals(601, data.getReceiver_info().getReceiver_id());
        assertEquals("2", settle.getStringExtra("qty"));

        server.state().goods(101).stock = 1;
        click(p.findViewById(R.id.product_detail_choice_buy_now));
        assertEquals("库存不足", toast());
    }

    /** J18: collect and un-collect change the server's favourites. */
    @Test
    public void collect() {
        loginDemo();
        ProductDetailActivity p = open(101);
        click(p.findViewById(R.id.product_detail_collect));
        assertEquals("收藏成功", toast());
        assertEquals(101, demo().favorites.get(0).goods_id);
        click(p.findViewById(R.id.product_detail_collect));
        assertEquals("取消收藏", toast());
        assertTrue(demo().favorites.stream().noneMatch(f -> f.goods_id == 101));
    }

    /** J18b: pick now opens the style screen and the chosen style is shown back. */
    @Test
    public void pickStyle() {
        ProductDetailActivity p = open(103);
        assertEquals("一次配送", text(p, R.id.tv_isStock));
        click(p.findViewById(R.id.product_detail_pick_now));
        ShadowActivity.IntentForResult request = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(PickStyleActivity.class.getName(), request.intent.getComponent().getClassName());

        PickStyleActivity pick = launch(PickStyleActivity.class, request.intent);
        click(pick.findViewById(R.id.pick_style_yes_icon));
        pick.onBackPressed();
        shadowOf(p).receiveResult(request.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("随时提货", text(p, R.id.tv_isStock));
    }
}
