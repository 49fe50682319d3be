/*
 * Hosts the profile screen: it inflates activity_profile and gives ThirtyInch a new
 * ProfilePresenter to bind to this activity as its ProfileView.
 */
package com.aldano.sf.ui.profile;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.aldano.sf.R;

import net.grandcentrix.thirtyinch.TiActivity;

public class ProfileActivity extends TiActivity<ProfilePresenter, ProfileView>
		implements ProfileView {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);

	}

	@NonNull
	@Override
	public ProfilePresenter providePresenter() {
		return new ProfilePresenter();
	}

}
