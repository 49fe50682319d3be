/*
 * Tests the burn-point view model's plus step against a view built as a dynamic proxy. The proxy
 * records each call as its method name with its first argument, so the assertions compare the
 * exact order of view callbacks. It first checks the limit set by the points balance and then the
 * limit set by the number of rights.
 */
package com.aldano.sf.ui.rewardaccept;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.aldano.sf.ui.rewardaccept.interfaces.IBurnPointConfirm;
import com.aldano.sf.ui.rewardaccept.viewmodel.BurnPointConfirmViewModel;
import com.aldano.sf.ui.rewardaccept.viewmodel.BurnPointConfirmViewModelFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The rights the user asks for are refused once their points exceed the card's balance. */
@RunWith(RobolectricTestRunner.class)
public class BurnPointConfirmViewModelTest {

    @Test
    public void plusStopsAtTheBalanceAndAtTheRightsLimit() {
        List<String> calls = new ArrayList<>();
        IBurnPointConfirm.View view = (IBurnPointConfirm.View) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IBurnPointConfirm.View.class},
                (proxy, method, args) -> {
                    // For example a call setBurnPoints with 500 is recorded as
                    // "setBurnPoints(500)"; methods without arguments are recorded by name only,
                    // and every method returns null.
                    calls.add(method.getName() + (args == null ? "" : "(" + args[0] + ")"));
                    return null;
                });
        BurnPointConfirmViewModel viewModel = new BurnPointConfirmViewModelFactory(view)
                .create(BurnPointConfirmViewModel.class);
        // With 500 per right, a 1200 balance and 5 rights, the third plus would need 1500 points,
        // so points run out before rights do.
        viewModel.setPerPoints(500);
        viewModel.setTotalAllPoints(1200);
        viewModel.setMaxRights(5);

        // An observer is registered so the rights LiveData is active while the plus steps update
        // it.
        viewModel.observeCurrentRights().observeForever(r -> { });
        viewModel.setPlusPoint();
        // Idles the main looper between presses so each posted update lands before the next press.
        shadowOf(Looper.getMainLooper()).idle();
        viewModel.setPlusPoint();
        shadowOf(Looper.getMainLooper()).idle();
        viewModel.setPlusPoint();

        assertEquals(List.of("setBurnPoints(500)", "setBurnPoints(1000)", "onPointNotEnough"), calls);
        assertEquals(1000, viewModel.getTotalBurnPoints());

        calls.clear();
        // Two rights are already taken, so with a limit of 2 and a 5000 balance the next plus hits
        // the rights limit rather than the points limit.
        viewModel.setMaxRights(2);
        viewModel.setTotalAllPoints(5000);
        viewModel.setPlusPoint();
        assertEquals(List.of("onPointNotRight"), calls);
    }
}
