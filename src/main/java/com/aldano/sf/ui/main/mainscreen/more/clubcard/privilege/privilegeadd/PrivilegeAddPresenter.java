/*
 * Presenter for the activity's view contract; it only forwards view attachment to the base class
 * and holds an Rx subscription handler bound to itself.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd;

import androidx.annotation.NonNull;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

public class PrivilegeAddPresenter extends TiPresenter<PrivilegeAddView> {
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    @Override
    protected void onAttachView(@NonNull PrivilegeAddView view) {
        super.onAttachView(view);
    }
}
