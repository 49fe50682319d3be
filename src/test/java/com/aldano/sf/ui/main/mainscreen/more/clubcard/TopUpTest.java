/*
 * Exercises the top-up flow under Robolectric. A custom amount is chosen in the amount dialog,
 * paid through OtherPaymentAirPayActivity, then followed to the complete screen and the wallet
 * history; a second test checks the dialog's limits. Each activity in the chain is built by hand
 * from the intent the previous one started, so the test decides when each step runs. The balance
 * is read back from users/<uid>/sf_movie_club/balance, showing that it changes only after
 * TaskWorker marks the order paid.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard;

import static com.aldano.sf.ui.main.mainscreen.more.clubcard.ClubFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;
import com.aldano.sf.stubs.server.TaskWorker;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentairpay.OtherPaymentAirPayActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.topupcomplete.TopUpCompleteActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.transactionhistory.TransactionHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Topping up the club card (an amount, a method), its AirPay payment, the top-up complete screen. */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {
    private String uid;
    /**
     * The top-up screen; customAmount and dialogView act on it.
     */
    private FragmentActivity topUp;

    /** A member with 8,250 THB on the card: room for 1,700 more (the 10,000 cap, in hundreds). */
    /** A member with 8,250 THB on the card: room for 1,700 more. */
    @Before
    public void setUp() {
        uid = signedIn();
        linked(uid);
        topUp = topUp(uid);
        // Precondition for both tests: with the balance set up here, the tvValue4 preset is
        // clickable.
        assertTrue(topUp.findViewById(R.id.tvValue4).isClickable());
    }

    @Test
    public void aTopUpPaidByAirPayGrowsTheBalanceAndLeadsToTheHistory() {
        EditText amount = customAmount();
        // Typed with a thousands separator; the total check below shows the dialog accepts it as
        // 1,500.
        amount.setText("1,500");
        dialogView().findViewById(R.id.btnOk).performClick();
        idle();
        assertTrue(((TextView) topUp.findViewById(R.id.tvTotal)).getText().toString().contains("1,500"));

        contact(topUp);
        topUp.findViewById(R.id.vAirPay).performClick();
        idle();
        Intent pay = started(topUp, OtherPaymentAirPayActivity.class);
        // The amount travels as a long extra, 1,500 without the separator.
        assertEquals(1500L, pay.getLongExtra("EXTRA_AMOUNT", 0));
        Activity airPay = Robolectric.buildActivity(OtherPaymentAirPayActivity.class, pay).setup().get();

        // One-element array, so the lambda can store the order number it finds.
        String[] orderNo = new String[1];
        // Waits until an order of kind other_payment_airpay exists for this user.
        assertTrue(waitFor(() -> (orderNo[0] = orderOf(uid, "other_payment_airpay")) != null));
        // Drains every activity started so far; none may be the complete screen while the order is
        // unpaid.
        for (Intent i; (i = shadowOf(airPay).getNextStartedActivity()) != null; ) {
            // unpaid: no complete screen, the balance as it was
            assertFalse(i.getComponent() != null && i.getComponent().getClassName().equals(TopUpCompleteActivity.class.getName()));
        }
        assertEquals(8250, ((Number) read("users/" + uid + "/sf_movie_club/balance")).intValue());

        // Marking the order paid is what lets the payment screen go on: 8,250 + 1,500 = 9,750,
        // expected both in the intent extra and in the database.
        TaskWorker.markPaid(orderNo[0]);
        Intent paid = started(airPay, TopUpCompleteActivity.class);
        assertEquals(1500L, paid.getLongExtra(TopUpCompleteActivity.EXTRA_AMOUNT, -1));
        assertEquals(9750, paid.getIntExtra(TopUpCompleteActivity.EXTRA_BALANCE, -1));
        assertEquals(9750, ((Number) read("users/" + uid + "/sf_movie_club/balance")).intValue());
        Activity complete = Robolectric.buildActivity(TopUpCompleteActivity.class, paid).setup().get();
        TextView shown = complete.findViewById(R.id.tvAmount);
        // The complete screen formats the balance with a thousands separator and two decimals.
        assertTrue(waitFor(() -> shown.getText().toString().equals("9,750.00")));

        complete.findViewById(R.id.btnHistory).performClick();
        Intent history = started(complete, TransactionHistoryActivity.class);
        assertTrue(history.getBooleanExtra(TransactionHistoryActivity.EXTRA_IS_FROM_TOP_UP, false));
        // the wallet history lists the top-up: its day, then the paid amount
        Activity wallet = Robolectric.buildActivity(TransactionHistoryActivity.class, history).setup().get();
        // Array again, so the wait's lambda can hand the list out.
        RecyclerView[] list = new RecyclerView[1];
        // The wait also requires row 1's view holder to exist, because the assertion reads it
        // directly.
        assertTrue(waitFor(() -> (list[0] = wallet.findViewById(R.id.rvHistory)) != null && list[0].getAdapter() != null
                && list[0].getAdapter().getItemCount() == 2 && list[0].findViewHolderForAdapterPosition(1) != null));
        assertEquals("1,500.00", ((TextView) list[0].findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvAmount)).getText().toString());

        // the club card screen refreshes the card from the backend: the top-up stays
        clubCardFromMore();
        assertEquals(9750, ((Number) read("users/" + uid + "/sf_movie_club/balance")).intValue());
    }

    @Test
    public void theAmountDialogTakesOnlyHundredsWithinTheRoomLeft() {
        EditText amount = customAmount();
        View ok = dialogView().findViewById(R.id.btnOk);
        assertEquals("You can top up at most 1700 THB", ((TextView) dialogView().findViewById(R.id.tvHint)).getText().toString());
        // 1,800 exceeds the 1,700 room and 150 is not a multiple of 100, so OK stays disabled for
        // both; 1,700 fits and enables it.
        amount.setText("1,800");
        assertFalse(ok.isEnabled());
        amount.setText("150");
        assertFalse(ok.isEnabled());
        amount.setText("1,700");
        assertTrue(ok.isEnabled());
    }

    /** The custom-amount button's dialog, shown; its amount field. */
    private EditText customAmount() {
        topUp.findViewById(R.id.tvValueCustom).performClick();
        idle();
        return dialogView().findViewById(R.id.etAmount);
    }

    private View dialogView() {
        // Looks the dialog up by its tag on every call; requireView throws if the dialog has no
        // view yet.
        return topUp.getSupportFragmentManager().findFragmentByTag("topUpAmountDialog").requireView();
    }
}
