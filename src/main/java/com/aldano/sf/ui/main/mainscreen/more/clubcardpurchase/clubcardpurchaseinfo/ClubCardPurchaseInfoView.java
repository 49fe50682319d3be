/*
 * Defines the contract between the club card form fragment and its presenter: the Observable
 * methods supply input and click events, and the remaining methods let the presenter change the
 * form. Through DatePickerDialog.OnDateSetListener and OccupationResultView, the implementing
 * fragment also receives the pickers' results directly.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase.clubcardpurchaseinfo;

import android.app.DatePickerDialog;
import android.content.Context;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase.clubcardpurchaseinfo.occupationpicker.OccupationResultView;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface ClubCardPurchaseInfoView extends TiView, SFBaseInterface, DatePickerDialog.OnDateSetListener, OccupationResultView {

    Observable<CharSequence> onNameChange();
    Observable<CharSequence> onSurnameChange();
    Observable<CharSequence> onIdCardChanged();
    Observable<CharSequence> onEmailChange();
    Observable<CharSequence> onPhoneChange();
    Observable<CharSequence> onBirthDayChange();
    Observable<String> onGenderChange();
    Observable<CharSequence> onOccupationChange();
    Observable<CharSequence> onCompanyChange();
    Observable<CharSequence> onPinChange();
    Observable<Boolean> onAcceptCheckChanged();
    Observable<Void> onDetailClicked();
    Observable<Void> onBirthDayActionClicked();
    Observable<Void> onOccupationClicked();
    Observable<Void> onOccupationActionClicked();
    Observable<Void> onPinInfoClicked();
    Observable<Void> onTermsClicked();
    Observable<Void> onSubmitClicked();

    /**
     * Lets the presenter reach SfAuth when it looks up the account email.
     */
    Context getContext();

    @CallOnMainThread
    void showDatePicker();
    @CallOnMainThread
    void showOccupationPicker();
    @CallOnMainThread
    void setSubmitButtonEnable(boolean isEnable);
    @CallOnMainThread
    void showDetail();
    @CallOnMainThread
    void showPinInfo();
    @CallOnMainThread
    void showTerms();
    @CallOnMainThread
    void submit();
    @CallOnMainThread
    void focusAgree();
    @CallOnMainThread
    void setPreFillEmail(String email);
    /**
     * Returns a value, so it runs directly on the calling thread inside the validation and email
     * streams.
     */
    boolean isEmailValid(String inputEmail);

    @CallOnMainThread
    void setGender(String genderStr);
}
