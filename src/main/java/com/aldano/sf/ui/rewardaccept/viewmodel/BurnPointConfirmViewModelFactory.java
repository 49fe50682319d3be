/*
 * Supplies ViewModelProvider with BurnPointConfirmViewModel instances bound to the given View.
 */
package com.aldano.sf.ui.rewardaccept.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.aldano.sf.ui.rewardaccept.interfaces.IBurnPointConfirm;

public class BurnPointConfirmViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private IBurnPointConfirm.View act;

    public BurnPointConfirmViewModelFactory(IBurnPointConfirm.View act) {
        this.act = act;
    }

    /**
     * Ignores modelClass and always builds BurnPointConfirmViewModel, so it fits only that class.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new BurnPointConfirmViewModel(act);
    }
}
