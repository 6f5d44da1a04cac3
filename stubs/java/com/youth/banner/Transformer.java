// Stand-in for the youth Banner SDK: page animations.
package com.youth.banner;

import android.support.v4.view.ViewPager;

public class Transformer {
    /** The plain slide: pages stay as the ViewPager moves them. */
    public static final ViewPager.PageTransformer Default = (page, position) -> {
    };
}
