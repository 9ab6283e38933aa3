/*
 * Banner entry for the banner library's BaseBannerInfo interface. The constructor sets info and
 * title, and getXBannerUrl hands back info as the banner's source, while url is kept apart and
 * filled later.
 */
package com.drarorel.foodsafe.model;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

public class BannerViewsInfo implements BaseBannerInfo {
    private String info;
    private String title;
    private String url;

    public BannerViewsInfo(String info, String title) {
        this.info = info;
        this.title = title;
    }

    public Object getXBannerUrl() {
        return info;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Assigns url and returns the same value. It leaves getXBannerUrl unchanged, which still
     * returns info.
     */
    public Object setXBannerUrl(String url) {
        return this.url = url;
    }

    @Override
    public String getXBannerTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "BannerViewsInfo{" +
                "info='" + info + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
