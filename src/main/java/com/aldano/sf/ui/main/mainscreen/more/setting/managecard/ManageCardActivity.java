/*
 * The list lives in the cards field: showCards refills it and the inner adapter reads it by
 * position. loadCards and deleteCard each show the loading overlay and subscribe to a request on
 * the main thread. A successful delete chains into loadCards, so the overlay stays up until the
 * new list arrives. Every request goes into one composite subscription, which onDestroy clears.
 */
package com.aldano.sf.ui.main.mainscreen.more.setting.managecard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;
import com.aldano.sf.databinding.ActivityManageCardBinding;
import com.aldano.sf.databinding.ItemManageCardBinding;
import com.aldano.sf.model.CreditCardModel;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TaskDeleteCreditCardReq;
import com.aldano.sf.model.TaskListCreditCardsReq;
import com.aldano.sf.util.CardUtil;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.TaskUtil;
import com.aldano.sf.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * The signed-in user's saved cards (taskListCreditCards); a card's remove button asks, then
 * deletes it through taskDeleteCreditCard and reloads the list.
 */
public class ManageCardActivity extends AppCompatActivity {
    private ActivityManageCardBinding binding;
    /**
     * Holds every pending request so onDestroy can unsubscribe them, and no callback then touches
     * the views of a destroyed screen.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final List<CreditCardModel> cards = new ArrayList<>();
    private final CardAdapter adapter = new CardAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_manage_card);
        ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
        LanguageUtil.setTextLanguageResource(binding.tvHeader, R.array.manage_card);
        LanguageUtil.setTextLanguageResource(binding.tvCardEmpty, R.array.card_empty);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMain.setAdapter(adapter);
        loadCards();
    }

    @Override
    protected void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }

    private void loadCards() {
        String uid = SfAuth.currentUserUid(this);
        // Without a signed-in user no request is made, and the empty state shows at once.
        if (uid == null) {
            showCards(new ArrayList<>());
            return;
        }
        binding.includeLoading.getRoot().setVisibility(View.VISIBLE);
        subscriptions.add(TaskUtil.taskListCreditCards(new TaskListCreditCardsReq(uid))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // A failed response shows its reason and then an empty list, so old cards are
                    // not left on screen.
                    if (!res.isSuccess()) {
                        showMessageDialog(res.getReason());
                    }
                    showCards(res.isSuccess() && res.getCards() != null ? res.getCards() : new ArrayList<>());
                }, this::showError));
    }

    private void deleteCard(CreditCardModel card) {
        String uid = SfAuth.currentUserUid(this);
        // With no signed-in user the tap does nothing.
        if (uid == null) return;
        binding.includeLoading.getRoot().setVisibility(View.VISIBLE);
        subscriptions.add(TaskUtil.taskDeleteCreditCard(new TaskDeleteCreditCardReq(uid, card.getId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // On failure the overlay is hidden here because no reload follows; on success,
                    // loadCards hides it once the list is back.
                    if (!res.isSuccess()) {
                        binding.includeLoading.getRoot().setVisibility(View.GONE);
                        showMessageDialog(res.getReason());
                        return;
                    }
                    loadCards();
                }, this::showError));
    }

    /**
     * Replaces the contents of the shared list rather than the list object, because the adapter
     * reads cards directly; notifyDataSetChanged then redraws every row. The three empty-state
     * views show only when the list is empty.
     */
    private void showCards(List<CreditCardModel> list) {
        binding.includeLoading.getRoot().setVisibility(View.GONE);
        cards.clear();
        cards.addAll(list);
        adapter.notifyDataSetChanged();
        binding.groupCardEmpty.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
        binding.tvCardEmpty.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
        binding.ivCardEmpty.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A request error hides the overlay and logs the error, leaving the current list as it was.
     */
    private void showError(Throwable throwable) {
        Timber.e(throwable);
        binding.includeLoading.getRoot().setVisibility(View.GONE);
    }

    private void showMessageDialog(StringLanguage message) {
        // Form 1 with no listeners, the same single-message dialog the payment screens use.
        DialogUtil.show(this, message, 1, null, null);
    }

    private class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {
        @NonNull
        @Override
        public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CardHolder(ItemManageCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CardHolder holder, int position) {
            CreditCardModel card = cards.get(position);
            holder.binding.tvCardNumber.setText(card.getCard_maskingDisplay());
            // Brands are looked up in lower case, so "VISA" and "Visa" both use the "visa" entry.
            // A null brand, or one not in the map, falls back to ic_card_def.
            Integer icon = card.getBrand() == null ? null : CardUtil.CREDIT_CARD_RESOURCE_MAP.get(card.getBrand().toLowerCase());
            holder.binding.ivCardType.setImageResource(icon != null ? icon : R.drawable.ic_card_def);
            // The lambda captures this row's card, so confirming deletes that card object. The
            // dialog uses form 2, with deleteCard as its first listener and nothing as the second.
            holder.binding.btnRemove.setOnClickListener(v -> DialogUtil.show(ManageCardActivity.this,
                    new StringLanguage(getResources().getStringArray(R.array.confirm)), 2,
                    (dialog, which) -> deleteCard(card), null));
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }

        class CardHolder extends RecyclerView.ViewHolder {
            /**
             * The row's inflated views, kept so onBindViewHolder can fill them without lookups.
             */
            final ItemManageCardBinding binding;

            CardHolder(ItemManageCardBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
