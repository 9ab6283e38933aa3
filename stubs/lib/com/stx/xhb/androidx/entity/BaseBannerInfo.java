package com.stx.xhb.androidx.entity;

/**
 * Stand-in for the XBanner library's banner item interface, written from the app's callers
 * (model.BannerViewsInfo).
 */
public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
