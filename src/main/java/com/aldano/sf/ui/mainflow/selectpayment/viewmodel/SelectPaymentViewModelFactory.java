/*
 * Lets ViewModelProvider build a SelectPaymentViewModel bound to a given view callback, since that
 * class has no no-argument constructor.
 */
package com.aldano.sf.ui.mainflow.selectpayment.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class SelectPaymentViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private ISelectPayment.View act;

    public SelectPaymentViewModelFactory(ISelectPayment.View act) {
        this.act = act;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not inspected, and the cast to T is unchecked.
        return (T) new SelectPaymentViewModel(this.act);
    }
}
