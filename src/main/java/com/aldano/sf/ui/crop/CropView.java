/*
 * Declares what a crop screen offers its presenter. Four click streams report user actions, and
 * matching main-thread commands rotate or flip the image. getCroppedBitmap returns the current
 * crop, alongside back navigation and a permission-denied notice.
 */
package com.aldano.sf.ui.crop;

import android.content.Context;
import android.graphics.Bitmap;

import com.aldano.sf.interfaces.SFBaseInterface;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface CropView extends TiView, SFBaseInterface {
    @CallOnMainThread void goBack();
    Context getContext();
    Observable<Void> onRotateLeftClicked();
    Observable<Void> onRotateRightClicked();
    Observable<Void> onFlipClicked();
    Observable<Void> onChooseClicked();
    @CallOnMainThread void rotateLeft();
    @CallOnMainThread void rotateRight();
    @CallOnMainThread void flip();
    @CallOnMainThread void showPermissionDenied();
    Bitmap getCroppedBitmap();
}
