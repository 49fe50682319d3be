/*
 * Lets the item bindings report a tapped promotion back to the fragment.
 */
package com.aldano.sf.ui.promotionlist.promotioncategory;

import com.aldano.sf.model.PromotionApi;

import net.grandcentrix.thirtyinch.TiView;

public interface PromotionCategoryView extends TiView {
    void onPromotionClicked(PromotionApi promotionApi);
}
