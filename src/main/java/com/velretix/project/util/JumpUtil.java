/*
 * Routes an ad tap by its action type: a category id is posted as an event on the default
 * EventBus, a URL opens the in-app browser and a goods id opens the product detail screen.
 * returnMainScreen maps a type code to whether the activity is the root of its task.
 */
package com.velretix.project.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.velretix.project.base.data.ConstantData;
import com.velretix.project.bean.AdBean;
import com.velretix.project.ui.activity.InnerBrowserActivity;
import com.velretix.project.ui.activity.ProductDetailActivity;
import com.velretix.project.ui.event.Events;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 跳转工具类
 */
public class JumpUtil {

    /**
     * 根据广告类型跳转到相应页面
     */
    public static void jumpRightPage(AdBean bean, Context context) {
        if (bean == null) return;
        String act_type = bean.getAct_type();
        String act_val = bean.getAct_val();
        // Both act_type and act_val are required; an unrecognised act_type matches no case and
        // does nothing.
        if (TextUtils.isEmpty(act_type) || TextUtils.isEmpty(act_val)) return;
        switch (act_type) {
            case "cate"://类目列表
                JumpUtil.sendJumpCateEvent(act_val, context);
                break;
            case "url"://活动页地址
                InnerBrowserActivity.startActivity(context, act_val, bean.getTitle());
                break;
            case "goods"://商品详情
                ProductDetailActivity.Companion.startActivity(context, act_val, bean.getPic_url());
                break;
        }
    }

    /**
     * 发送跳转至商品列表事件
     */
    public static void sendJumpCateEvent(String cateId, Context context) {
        Events.JumpToCateEvent event = new Events.JumpToCateEvent();
        // The event carries the sending context's hash code as owner id, the category id under key
        // cate_id, and the category tab constant as position.
        event.setOwnerId(context.hashCode());
        Map data = new HashMap<>();
        data.put("cate_id", cateId);
        event.setCustomData(data);
        event.setPos(ConstantData.TAB_CATEGORY);
        EventBus.getDefault().post(event);
    }

    /**
     * 根据返回主屏动作分类处理
     *
     * @param type    1,返回是否为任务栈根页面, 其他返回false
     */
    public static boolean returnMainScreen(Activity context, int type) {
        // Only type 1 can give true, and only when the activity is its task's root; 2 and every
        // other value give false.
        switch (type) {
            case 1:
                return context.isTaskRoot();
            case 2:
                return false;
        }
        return false;
    }
}
