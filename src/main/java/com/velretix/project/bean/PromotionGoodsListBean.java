package com.velretix.project.bean;

import com.velretix.project.bean.model.GoodHistory;

/** A browsing-history row: the promotion goods fields, seen as GoodHistory. */
public class PromotionGoodsListBean extends HomePageBean.DataBean.PromotionGoodsListBean implements GoodHistory {
}
