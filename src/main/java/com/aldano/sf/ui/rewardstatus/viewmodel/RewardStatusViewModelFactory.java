/*
 * A ViewModel factory that builds a RewardStatusViewModel around the given view, whichever class
 * is requested.
 */
package com.aldano.sf.ui.rewardstatus.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.aldano.sf.ui.rewardstatus.interfaces.IRewardStatus;

public class RewardStatusViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Passed to every view model this factory creates.
     */
    private IRewardStatus.View act;

    public RewardStatusViewModelFactory(IRewardStatus.View act) {
        this.act = act;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new RewardStatusViewModel(act);
    }
}
