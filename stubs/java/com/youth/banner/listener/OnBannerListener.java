// Stand-in for the youth Banner SDK: a click on page position (from 0).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
