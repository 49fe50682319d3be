/*
 * Tests OtherPaymentAirPayPresenter against a FakeView instead of a real activity. The presenter
 * reads the action, amount and pack from the view, and an order number reaches the view through
 * setOrderNo. The payment URL comes back through setWebViewUrl, and goToComplete follows once
 * TaskWorker.markPaid marks that order paid. Each test runs create, attachView, a wait, markPaid,
 * then a wait. The top-up test also detaches and reattaches the same view and counts TaskWorker's
 * orders to show no second order is made.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentairpay;

import static com.aldano.sf.ui.ticketlist.TicketFixture.await;
import static com.aldano.sf.ui.ticketlist.TicketFixture.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;

import com.aldano.sf.model.PrivilegeDetailItemModel;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TaskOtherPaymentAction;
import com.aldano.sf.stubs.server.Servers;
import com.aldano.sf.stubs.server.TaskWorker;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A top-up paid by AirPay, then its completion, and a package
 * bought by AirPay): the presenter asks the task worker for an order, shows its payment page, and
 * goes to the complete screen once the order is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherPaymentAirPayPresenterTest {
    private String uid;

    @Before
    public void memberWithACard() {
        Servers.startAll();
        // Writing null at the root clears data left by earlier tests.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        FirebaseAuth.resetForTests();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("member@example.com", "secret12");
        // Idles so that account creation completes before getCurrentUser is read.
        ShadowLooper.idleMainLooper();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> card = new HashMap<>();
        card.put("card_no", "1234");
        // Starting balance 1000; a 500 top-up must end at the 1500 asserted below.
        card.put("balance", 1000);
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/sf_movie_club").setValue(card);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void topUpShowsThePaymentPageOnceAndCompletesWithTheNewBalance() {
        FakeView view = new FakeView(TaskOtherPaymentAction.TOPUP, 500);
        OtherPaymentAirPayPresenter presenter = new OtherPaymentAirPayPresenter();
        presenter.create();
        presenter.attachView(view);
        await(() -> view.url != null);
        String orderNo = view.orderNo;
        // The page URL ends in /pay/ followed by the order number the view was given.
        assertTrue(view.url.endsWith("/pay/" + orderNo));

        // a view that comes back watches the same order and asks for no second one
        int orders = TaskWorker.orderNumbers().size();
        presenter.detachView();
        presenter.attachView(view);
        ShadowLooper.idleMainLooper();
        assertEquals(orders, TaskWorker.orderNumbers().size());

        TaskWorker.markPaid(orderNo);
        await(() -> view.completed != null);
        assertEquals(orderNo, view.completed);
        // 1000 stored + 500 topped up = 1500.
        assertEquals(Integer.valueOf(1500), view.balance);
    }

    @Test
    public void packagePurchaseCompletesWhenItsOrderIsPaid() {
        // A BUY of 199 for pack-1; this test checks only the order number passed to goToComplete.
        FakeView view = new FakeView(TaskOtherPaymentAction.BUY, 199);
        view.packId = "pack-1";
        OtherPaymentAirPayPresenter presenter = new OtherPaymentAirPayPresenter();
        presenter.create();
        presenter.attachView(view);
        await(() -> view.orderNo != null);

        TaskWorker.markPaid(view.orderNo);
        await(() -> view.completed != null);
        assertEquals(view.orderNo, view.completed);
    }


    /** The AirPay screen as the presenter sees it: what it was launched with, and what it was told. */
    private static class FakeView implements OtherPaymentAirPayView {
        private final TaskOtherPaymentAction action;
        private final long amount;
        /**
         * Set only by the package test; getPackName returns it as well.
         */
        String packId;
        volatile String orderNo;
        volatile String url;
        volatile String completed;
        volatile Integer balance;

        FakeView(TaskOtherPaymentAction action, long amount) {
            this.action = action;
            this.amount = amount;
        }

        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public String getOrderNo() { return orderNo; }
        /**
         * Kept here so that getOrderNo returns the same order to a reattached presenter.
         */
        @Override public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
        @Override public long getAmount() { return amount; }
        @Override public String getLanguage() { return "en"; }
        @Override public TaskOtherPaymentAction getAction() { return action; }
        @Override public String getEmail() { return "member@example.com"; }
        @Override public String getPhone() { return "0812345678"; }
        @Override public String getPackId() { return packId; }
        @Override public String getPackName() { return packId; }
        @Override public String getPackType() { return "Pack"; }
        @Override public String getFid() { return null; }
        @Override public String getMessage() { return null; }
        @Override public List<PrivilegeDetailItemModel> getItems() { return null; }
        @Override public void finish() { }
        /**
         * balance is written before the volatile completed, so once await sees completed the
         * balance assigned before it is visible too.
         */
        @Override public void goToComplete(String orderNo, Integer balance) {
            this.balance = balance;
            this.completed = orderNo;
        }
        @Override public void setWebViewUrl(String url) { this.url = url; }
        @Override public void showPermissionDenied() { throw new AssertionError("permission denied"); }
        @Override public void setProgressVisibility(boolean isVisible) { }
        @Override public void showMessageDialog(StringLanguage message) { throw new AssertionError(message.getEn()); }
        @Override public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener okListener) {
            throw new AssertionError(message.getEn());
        }
        /**
         * Confirm dialogs are ignored rather than failing the test.
         */
        @Override public void showConfirmDialog(StringLanguage message, DialogInterface.OnClickListener okListener,
                                                DialogInterface.OnClickListener cancelListener) { }
    }
}
