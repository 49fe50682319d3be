/*
 * Header row of the now-showing list, typed as NowShowingType.HEADER by its constructor, that
 * collects banner items in the order they are added.
 */
package com.aldano.sf.model;

import java.util.ArrayList;
import java.util.List;

public class NowShowingHeader extends BaseNowShowingItem {

    private List<ShowtimeBannerApi> galleryItems = new ArrayList<>();

    public NowShowingHeader() {
        super(NowShowingType.HEADER);
    }

    public void addGalleryItem(ShowtimeBannerApi showtimeBannerApi) {
        this.galleryItems.add(showtimeBannerApi);
    }

    public List<ShowtimeBannerApi> getGalleryItems() {
        return galleryItems;
    }

    /**
     * Replaces the list reference itself, so later addGalleryItem calls append to the list passed
     * here.
     */
    public void setGalleryItems(List<ShowtimeBannerApi> galleryItems) {
        this.galleryItems = galleryItems;
    }
}
