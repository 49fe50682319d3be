/*
 * Groups the contracts of a web-view conditions screen: view actions for loading and errors, an
 * empty Api, and navigation.
 */
package com.aldano.sf.ui.webviewconditions.interfaces;

public interface IWebViewConditions {

    interface View{
        void getData();
        void showLoading();
        void hideLoading();
        void initView();
        void showDialogError();
    }

    interface Api{

    }

    interface Navigation{
        void goToBurnPointActivity();
    }
}
