/*
 * Presenter that PromotionCategoryFragment creates in providePresenter. Attaching the view only
 * runs the base step, so the fragment handles data and clicks itself.
 */
package com.aldano.sf.ui.promotionlist.promotioncategory;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

public class PromotionCategoryPresenter extends TiPresenter<PromotionCategoryView> {

    private static final String TAG = PromotionCategoryPresenter.class.getSimpleName();

    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    @Override
    protected void onAttachView(PromotionCategoryView view) {
        super.onAttachView(view);

    }
}
