/*
 * Contract between the image dialog and its presenter: a tap stream in, a main-thread dismiss out.
 */
package com.aldano.sf.ui.dialog.image;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface ImageDialogView extends TiView {
    @CallOnMainThread void dismiss();
    Observable<Void> omImageClicked();
}
