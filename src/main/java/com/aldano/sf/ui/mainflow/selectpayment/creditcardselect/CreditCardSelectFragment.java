/*
 * Shows the user's saved credit cards for a payment and lets them pick one or open an embedded
 * add-card web form. The presenter pushes the card list through addCard, which rebuilds the rows
 * in llCard. Collapsed, only the first card shows, plus an expand row when there are more.
 * Expanded, every card shows, plus an add-card row. Selection is held in selectedCardId and isAdd,
 * which the presenter reads back. Continue is enabled once a card is selected and hidden while the
 * add-card form is open. The host activity must implement CreditCardSelectParentView, which
 * receives the move to card payment.
 */
package com.aldano.sf.ui.mainflow.selectpayment.creditcardselect;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.databinding.FragmentCreditCardSelectBinding;
import com.aldano.sf.databinding.ItemCreditCardAddBinding;
import com.aldano.sf.databinding.ItemCreditCardExpandBinding;
import com.aldano.sf.databinding.ItemCreditCardSelectBinding;
import com.aldano.sf.model.ApiKbankCreateTokenCardReq;
import com.aldano.sf.model.CreditCardModel;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.mainflow.selectpayment.creditcardselect.creditcardaddweb.CreditCardAddWebFragment;
import com.aldano.sf.util.CardUtil;
import com.aldano.sf.util.DialogUtil;

import java.util.List;

import net.grandcentrix.thirtyinch.TiFragment;

import rx.Observable;

import timber.log.Timber;

public class CreditCardSelectFragment extends TiFragment<CreditCardSelectPresenter, CreditCardSelectView>
        implements CreditCardSelectView, View.OnClickListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_SESSION_MODE = "ARG_SESSION_MODE";
    private static final String ARG_PROMOTION_ID = "ARG_PROMOTION_ID";
    private static final String ARG_PAYMENT_TOTAL = "ARG_PAYMENT_TOTAL";
    private static final String ARG_CINEMA_ID = "ARG_CINEMA_ID";
    private String promotionId;
    private String paymentTotal;
    private String cinemaId;

    private int sessionMode;

    private FragmentCreditCardSelectBinding binding;
    private CreditCardSelectParentView listener;
    private CreditCardAddWebFragment creditCardAddWebFragment;

    /**
     * Id of the highlighted card row. It is null when nothing is selected or the add-card form has
     * cleared the selection. The presenter reads it on continue.
     */
    private String selectedCardId = null;
    /**
     * Set to true only by the expand row and never reset. From then on, addCard renders every card
     * instead of only the first.
     */
    private boolean isExpanded = false;
    /**
     * True while the add-card web fragment is showing. isAddNewCard combines it with
     * selectedCardId.
     */
    private boolean isAdd = false;

    /**
     * Value pushed by the presenter; it is only passed to the add-card fragment when that fragment
     * is created.
     */
    private String comp;

    public static CreditCardSelectFragment newInstance(int sessionMode, String paymentTotal, String promotionId, String cinemaId) {
        CreditCardSelectFragment fragment = new CreditCardSelectFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SESSION_MODE, sessionMode);
        args.putString(ARG_PAYMENT_TOTAL, paymentTotal);
        args.putString(ARG_PROMOTION_ID, promotionId);
        args.putString(ARG_CINEMA_ID, cinemaId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults, so sessionMode stays 0.
        if (getArguments() != null) {
            promotionId = getArguments().getString(ARG_PROMOTION_ID);
            sessionMode = getArguments().getInt(ARG_SESSION_MODE);
            paymentTotal = getArguments().getString(ARG_PAYMENT_TOTAL);
            cinemaId = getArguments().getString(ARG_CINEMA_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_credit_card_select, container, false);
        binding.setSessionMode(sessionMode);

        //Loading
        binding.includeLoading.lavLoading.setBackground(null);
        // The "**" key path matches every layer, so the whole loading animation takes one tint:
        // one colour for sessionMode 0 and another for any other mode.
        binding.includeLoading.lavLoading.addValueCallback(new KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                new LottieValueCallback<>(new SimpleColorFilter(sessionMode == 0 ? ContextCompat.getColor(requireContext(), R.color.text_select_payment_method_emprive) : ContextCompat.getColor(requireContext(), R.color.blue_common))));

        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setProgressVisibility(boolean showProgress) {
        // Progress and main content are shown alternately, never both.
        binding.llMain.setVisibility(showProgress ? View.GONE : View.VISIBLE);
        binding.includeLoading.getRoot().setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addCard(List<CreditCardModel> cards) {
        setProgressVisibility(false);
        for (CreditCardModel card : cards) {
            Timber.d("card: %s, %s", card.getCard_maskingDisplay(), card.isDefault());
        }
        // Each call rebuilds the rows from scratch, including the expand and add rows, so repeated
        // pushes from the presenter do not stack.
        binding.llCard.removeAllViews();

        if (cards.size() > 0) {
            for (CreditCardModel card : cards) {
                ItemCreditCardSelectBinding itemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_credit_card_select, binding.llCard, false);
                itemBinding.setSessionMode(sessionMode);
                itemBinding.setCardNumber(card.getCard_maskingDisplay());
                itemBinding.setIsSelected(card.isDefault());
                itemBinding.executePendingBindings();
                // The default card is selected while rows are built, which also enables Continue.
                // When collapsed, only the first card is built, and the presenter places the
                // default card first.
                if (card.isDefault())
                    setSelectCardId(card.getId());
                itemBinding.ivCreditCard.setImageDrawable(VectorDrawableCompat.create(getResources(), CardUtil.CREDIT_CARD_RESOURCE_MAP.get(card.getBrand()), null));

                // The card id tag is read by onClick and setSelectedCardId; the binding tag lets
                // selection be re-rendered later without re-inflating.
                itemBinding.getRoot().setTag(R.id.credit_card_id, card.getId());
                itemBinding.getRoot().setTag(R.id.credit_card_binding_item, itemBinding);
                itemBinding.getRoot().setOnClickListener(this);
                binding.llCard.addView(itemBinding.getRoot());
                // When collapsed, the loop stops after the first row.
                if (!isExpanded)
                    break;
            }
            // The trailing row depends on state. For example, 3 cards collapsed give 1 card row
            // plus an expand row. 3 cards expanded, or a single card, give the card rows plus an
            // add row, unless the add-card form is already visible. An empty list opens the form
            // directly.
            if (!isExpanded && cards.size() > 1)
                addCardExpandView(cards);
            else if (!isAddCardFieldVisible())
                addCardAddView();
        } else
            showAddCardField();
    }

    @Override
    public void setValidateResult(boolean isValid) {
        Timber.d("CreditCardAdd setValidateResult: %s, isAttachedToWindow: %s", isValid, binding.btnContinue.isAttachedToWindow());
        // A button that is not yet attached gets the change posted to it, so the change is applied
        // once it attaches.
        if (binding.btnContinue.isAttachedToWindow())
            binding.btnContinue.setEnabled(isValid);
        else
            binding.btnContinue.post(() -> binding.btnContinue.setEnabled(isValid));
    }

    @Override
    public void showMessageDialog(StringLanguage stringLanguage) {
        DialogUtil.show(getContext(), stringLanguage, 1, null, null);
    }

    @Override
    public Observable<Void> onContinueClicked() {
        // Emits on every tap; the presenter throttles these clicks.
        return RxView.clicks(binding.btnContinue);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the parent view fails immediately.
        if (context instanceof CreditCardSelectParentView) {
            listener = (CreditCardSelectParentView) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement CreditCardSelectParentView");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a goToCreditCardPayment after detach does nothing.
        listener = null;
    }

    @Override
    public void goToCreditCardPayment(String customerId, String selectedCardId) throws IllegalStateException {
        // Always passes a null promotion session id and isAddNewCard false, so this route pays
        // with an existing card.
        if (listener != null)
            listener.goToCreditCardPayment(customerId, selectedCardId, null, false);
    }

    @Override
    public void showPermissionDenied() {
        showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.rtdb_permission_denied)));
    }

    @Override
    public int checkSelfPermission(String permission) {
        // Reports PERMISSION_DENIED when the fragment has no context.
        if (getContext() != null) {
            return ActivityCompat.checkSelfPermission(getContext(), permission);
        }

        return PackageManager.PERMISSION_DENIED;
    }

    private void addCardExpandView(List<CreditCardModel> cards) {
        ItemCreditCardExpandBinding itemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_credit_card_expand, binding.llCard, false);
        itemBinding.setSessionMode(sessionMode);
        itemBinding.executePendingBindings();

        // Sets isExpanded and re-renders the same list, which replaces this expand row with all
        // cards and an add row.
        itemBinding.getRoot().setOnClickListener(v -> {
            Timber.d("CardExpanded!!");
            isExpanded = true;
            addCard(cards);
        });
        // Tagged with its layout id so that removeView can find it.
        itemBinding.getRoot().setTag(R.layout.item_credit_card_expand);
        binding.llCard.addView(itemBinding.getRoot());
    }

    private void addCardAddView() {
        ItemCreditCardAddBinding itemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_credit_card_add, binding.llCard, false);
        itemBinding.setSessionMode(sessionMode);
        itemBinding.executePendingBindings();

        itemBinding.getRoot().setOnClickListener(v -> showAddCardField());
        itemBinding.getRoot().setTag(R.layout.item_credit_card_add);
        binding.llCard.addView(itemBinding.getRoot());
    }

    @NonNull
    @Override
    public CreditCardSelectPresenter providePresenter() {
        return new CreditCardSelectPresenter();
    }

    @Override
    public void onClick(View v) {
        // This listener is set only on card rows, and addCard always gives those rows this tag.
        String cardId = (String) v.getTag(R.id.credit_card_id);
        setSelectedCardId(cardId);
        // Picking a card while the add-card form is open closes the form and restores the add row.
        if (selectedCardId != null && isAdd) {
            hideAddCard();
        }
    }

    private void setSelectedCardId(String cardId) {
        // Clears first; the matching row sets it again through setSelectCardId. If no row matches,
        // it stays null but the Continue state is left unchanged.
        selectedCardId = null;
        for (int i = 0; i < binding.llCard.getChildCount(); i++) {
            View card = binding.llCard.getChildAt(i);
            Object cardBindingItem = card.getTag(R.id.credit_card_binding_item);
            if (cardBindingItem != null && cardBindingItem instanceof ItemCreditCardSelectBinding) {
                ItemCreditCardSelectBinding itemBinding = (ItemCreditCardSelectBinding) cardBindingItem;
                boolean isSelected = card.getTag(R.id.credit_card_id).equals(cardId);
                itemBinding.setIsSelected(isSelected);
                itemBinding.executePendingBindings();
                if (isSelected)
                    setSelectCardId(cardId);
            }
        }
    }

    private void deselectAllCard() {
        selectedCardId = null;
        for (int i = 0; i < binding.llCard.getChildCount(); i++) {
            View card = binding.llCard.getChildAt(i);
            Object cardBindingItem = card.getTag(R.id.credit_card_binding_item);
            if (cardBindingItem instanceof ItemCreditCardSelectBinding) {
                ItemCreditCardSelectBinding itemBinding = (ItemCreditCardSelectBinding) cardBindingItem;
                itemBinding.setIsSelected(false);
                itemBinding.executePendingBindings();
            }
        }
        // With no selection, Continue is disabled.
        binding.btnContinue.setEnabled(false);
    }

    private void showAddCardField() {
        // Removes the add row so it does not show beside the form it opens.
        removeView(R.layout.item_credit_card_add);

        isAdd = true;
        // Clearing the selection here makes isAddNewCard return true while the form is open.
        deselectAllCard();
        creditCardAddWebFragment = CreditCardAddWebFragment.newInstance(sessionMode, promotionId, comp);
        // commitAllowingStateLoss does not throw after the state is saved.
        // executePendingTransactions runs the replace immediately, so the child is present in
        // flAddCard right away.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.fade_in, R.animator.fade_out)
                .replace(R.id.flAddCard, creditCardAddWebFragment)
                .commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();
        // Continue is hidden while the form is showing.
        binding.btnContinue.setVisibility(View.GONE);
    }

    private void hideAddCard() {
        // Restores the add row that showAddCardField removed.
        addCardAddView();

        isAdd = false;

        // Null when the form was never opened or was already closed, so there is nothing to
        // remove.
        if (creditCardAddWebFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
            transaction.remove(creditCardAddWebFragment);
            transaction.commit();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            creditCardAddWebFragment = null;
        }
        binding.btnContinue.setVisibility(View.VISIBLE);

    }

    private boolean isAddCardFieldVisible() {
        // Reads the child in flAddCard again instead of trusting the field, and rewrites both
        // creditCardAddWebFragment and isAdd from it. If the form is visible, the selection
        // addCard just made is cleared and Continue is disabled.
        creditCardAddWebFragment = (CreditCardAddWebFragment) getChildFragmentManager().findFragmentById(R.id.flAddCard);
        isAdd = (creditCardAddWebFragment != null) && creditCardAddWebFragment.isVisible();
        if (isAdd)
            deselectAllCard();
        return isAdd;
    }

    private void removeView(int viewTag) {
        // Scans from the last row and removes only the first match it finds.
        for (int i = binding.llCard.getChildCount() - 1; i >= 0; i--) {
            View card = binding.llCard.getChildAt(i);
            // setTag(Object) with a layout id stores a boxed Integer, so the match uses equals
            // against the boxed viewTag.
            if (Integer.valueOf(viewTag).equals(card.getTag())) {
                binding.llCard.removeViewAt(i);
                break;
            }
        }
    }

    /**
     * Unlike setSelectedCardId, this only records the id and enables Continue; it does not
     * re-render any row.
     */
    private void setSelectCardId(String cardId) {
        this.selectedCardId = cardId;
        binding.btnContinue.setEnabled(true);
    }

    @Override
    public ApiKbankCreateTokenCardReq getCardDetail() throws IllegalStateException {
        return null;
    }

    @Override
    public String getCinemaId() {
        return cinemaId;
    }

    @Override
    public String getSelectedCardId() {
        return selectedCardId;
    }

    @Override
    public boolean isAddNewCard() {
        // True only while the add form is open and no existing card is selected.
        return isAdd && selectedCardId == null;
    }

    @Override
    public void setComp(String comp) {
        this.comp = comp;
    }

    public void setPaymentTotal(String paymentTotal) {
        this.paymentTotal = paymentTotal;
    }
}
