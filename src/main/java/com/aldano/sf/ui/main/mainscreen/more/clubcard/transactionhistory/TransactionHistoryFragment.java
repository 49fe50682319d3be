/*
 * Hosts the transaction history list for one TransactionHistoryMode and acts as the presenter's
 * view. The mode travels as an argument ordinal and is restored in onCreate. It is then given to
 * the adapter in onViewCreated and returned to the presenter through getMode, which uses it to
 * pick the history to load. The presenter pushes finished row lists, progress state and dialogs
 * back through the view methods.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.transactionhistory;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.DataBindingUtil;

import com.aldano.sf.R;
import com.aldano.sf.databinding.FragmentTransactionHistoryBinding;
import com.aldano.sf.model.BaseHistory;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.ViewUtil;

import java.util.List;

import net.grandcentrix.thirtyinch.TiFragment;

import timber.log.Timber;

public class TransactionHistoryFragment extends TiFragment<TransactionHistoryPresenter, TransactionHistoryView> implements TransactionHistoryView
{
    private FragmentTransactionHistoryBinding binding;

    private static final String ARG_MODE = "ARG_MODE";

    private TransactionHistoryMode mode;

    private TransactionHistoryAdapter adapter;

    public static TransactionHistoryFragment newInstance(TransactionHistoryMode mode)
    {
        TransactionHistoryFragment fragment = new TransactionHistoryFragment();
        Bundle args = new Bundle();
        // Storing the ordinal in the arguments lets the mode survive the fragment being recreated;
        // onCreate maps it back with values().
        args.putInt(ARG_MODE, mode.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            // This runs before onCreateView and onViewCreated, so mode is set before the adapter
            // is built with it.
            mode = TransactionHistoryMode.values()[getArguments().getInt(ARG_MODE)];
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transaction_history, container, false);
        binding.rvHistory.setDrawingCacheEnabled(true);
        binding.rvHistory.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // setHasFixedSize tells RecyclerView that adapter changes don't alter its own size, so it
        // can skip a full layout pass on updates.
        binding.rvHistory.setHasFixedSize(true);

        // Bottom padding is decided once each time the view is created; entering or leaving
        // multi-window later does not update it.
        checkMultiWindowMode();

        return binding.getRoot();
    }

    private void checkMultiWindowMode()
    {
        boolean isTransparentMode;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
        {
            // Multi-window mode only exists from API 24, so older devices always take the padded
            // layout.
            isTransparentMode = true;
        }
        else
        {
            // A fragment with no activity is treated as not being in multi-window.
            isTransparentMode = getActivity() == null || !getActivity().isInMultiWindowMode();
        }

        setUpForTranslucentWindows(isTransparentMode);
    }

    private void setUpForTranslucentWindows(boolean isTransparentMode)
    {
        // In the padded case the list gets bottom padding equal to the navigation bar's height
        // (the y of the returned size); in multi-window the padding is 0. Left, top and right
        // padding keep their values.
        int bottomHeight = isTransparentMode ? ViewUtil.getNavigationBarSize(getActivity()).y : 0;
        binding.rvHistory.setPadding(binding.rvHistory.getPaddingLeft(), binding.rvHistory.getPaddingTop(), binding.rvHistory.getPaddingRight(), bottomHeight);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // setNewHistoryList submits rows to this adapter.
        adapter = new TransactionHistoryAdapter(mode);
        binding.rvHistory.setAdapter(adapter);

        SpaceItemDecoration itemDecoration = new SpaceItemDecoration();
        binding.rvHistory.addItemDecoration(itemDecoration);
    }

    @NonNull @Override
    public TransactionHistoryPresenter providePresenter()
    {
        // The presenter receives the activity as its Context, which it uses for the auth lookups.
        return new TransactionHistoryPresenter(getActivity());
    }

    @Override
    public void setNewHistoryList(List<BaseHistory> historyList)
    {
        adapter.submitList(historyList);
        Timber.d("transaction size: " + historyList.size());
        // The no-transaction message shows while the list has at most one row, e.g. a single date
        // row with no items still counts as empty.
        binding.tvNoTransaction.setVisibility(historyList.size() > 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public String getLanguage()
    {
        return LanguageUtil.getCurrentLanguageStr(getContext());
    }

    @Override
    public void showPermissionDenied()
    {
        showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.rtdb_permission_denied)));
    }

    @UiThread
    @Override
    public void setProgressVisibility(boolean visible)
    {
        // These checks let the presenter call this before the layout is inflated without failing.
        if (binding != null && binding.includeLoading != null)
            binding.includeLoading.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessageDialog(StringLanguage stringLanguage)
    {
        DialogUtil.show(getContext(), stringLanguage, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage stringLanguage, DialogInterface.OnClickListener okOnClickListener)
    {
        DialogUtil.show(getContext(), stringLanguage, 1, okOnClickListener, null);
    }


    @Override
    public void showConfirmDialog(StringLanguage stringLanguage, DialogInterface.OnClickListener okOnClickListener, DialogInterface.OnClickListener cancelOnClickListener)
    {
        DialogUtil.show(getContext(), stringLanguage, 2, okOnClickListener, cancelOnClickListener);
    }

    @Override
    public TransactionHistoryMode getMode()
    {
        // The presenter reads this on each request to choose the wallet, movie or detail task.
        return mode;
    }
}
