/*
 * Presenter that ThirtyInch attaches to the profile screen's ProfileView; each of its four
 * lifecycle overrides only calls the TiPresenter implementation.
 */
package com.aldano.sf.ui.profile;

import androidx.annotation.NonNull;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

public class ProfilePresenter extends TiPresenter<ProfileView> {

	private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

	@Override
	protected void onAttachView(@NonNull ProfileView view) {
		super.onAttachView(view);
	}

	@Override
	protected void onCreate() {
		super.onCreate();
	}

	@Override
	protected void onDetachView() {
		super.onDetachView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
