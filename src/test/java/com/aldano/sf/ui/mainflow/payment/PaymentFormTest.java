package com.aldano.sf.ui.mainflow.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.aldano.sf.R;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentairpay.OtherPaymentAirPayActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.topup.TopUpActivity;
import com.aldano.sf.ui.mainflow.ShowtimeFixture;
import com.aldano.sf.ui.mainflow.selectpayment.PaymentFixture;
import com.aldano.sf.ui.ticketlist.TicketFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shared payment form (PaymentFragment) as the club card top-up shows it. */
@RunWith(RobolectricTestRunner.class)
public class PaymentFormTest {
    /**
     * Only its uid is used in this file.
     */
    private PaymentFixture member;
    private TopUpActivity topUp;

    @Before
    public void openTopUp() {
        member = PaymentFixture.book();
        // Stored as a JSON string, hence the inner quotes.
        TicketFixture.put("users/" + member.uid + "/mobile_number", "\"0899999999\"");
        TicketFixture.put("users/" + member.uid + "/sf_movie_club", "{\"card_no\":\"1234567890123456\",\"balance\":500,"
                + "\"expiry_date\":\"2030-12-31\",\"status\":\"active\"}");
        topUp = ShowtimeFixture.open(TopUpActivity.class, new Intent(RuntimeEnvironment.getApplication(), TopUpActivity.class));
        // The tests read or overwrite these fields, so both must be filled before any test runs.
        TicketFixture.await(() -> ((EditText) topUp.findViewById(R.id.etMobile)).getText().length() > 0
                && ((EditText) topUp.findViewById(R.id.etEmail)).getText().length() > 0);
    }

    @After
    public void close() {
        ShowtimeFixture.closeAll();
    }

    @Test
    public void theMembersContactIsFilledInStoredAndHandedToTheChosenMethod() {
        // The e-mail comes from the account book created, and the mobile number from the stored
        // record.
        assertEquals("member@example.com", ((EditText) topUp.findViewById(R.id.etEmail)).getText().toString());
        assertEquals("0899999999", ((EditText) topUp.findViewById(R.id.etMobile)).getText().toString());
        ((EditText) topUp.findViewById(R.id.etMobile)).setText("0811111111");

        topUp.findViewById(R.id.vAirPay).performClick();
        Intent airPay = PaymentFixture.awaitStarted(topUp);
        assertEquals(OtherPaymentAirPayActivity.class.getName(), airPay.getComponent().getClassName());
        // The edited number is handed on, not the stored one.
        assertEquals("0811111111", airPay.getStringExtra("EXTRA_PHONE"));
        assertEquals("member@example.com", airPay.getStringExtra("EXTRA_EMAIL"));
        // Polled until the member's stored mobile number becomes the edited one.
        TicketFixture.await(() -> "0811111111".equals(TicketFixture.value("users/" + member.uid + "/mobile_number")));
    }

    @Test
    public void anInvalidEmailIsMarkedAndNoMethodOpens() {
        EditText email = topUp.findViewById(R.id.etEmail);
        // Nothing follows the @, so the form must reject it.
        email.setText("member@");
        topUp.findViewById(R.id.vAirPay).performClick();
        assertNotNull(email.getError());
        // No method screen may start after the rejected tap.
        assertNull(ShowtimeFixture.nextStarted(topUp));
    }
}
