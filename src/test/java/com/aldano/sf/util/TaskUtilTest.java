package com.aldano.sf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aldano.sf.model.TaskBasicResModel;
import com.aldano.sf.model.TaskLinkCardModel;
import com.aldano.sf.model.TaskLinkCardResModel;
import com.aldano.sf.model.TaskUnlinkCardRequestModel;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import rx.observers.TestSubscriber;

/** The task queue: a request pushed under TASK/<queue>/tasks is answered under responses/<same id>. */
@RunWith(RobolectricTestRunner.class)
public class TaskUtilTest {

    @After
    public void allowAllPaths() {
        FirebaseDatabase.setDeniedPaths();
    }

    @Test
    public void responseWrittenForTheRequestReachesTheCallerOnceMapped() {
        TestSubscriber<TaskLinkCardResModel> caller = new TestSubscriber<>();
        TaskUtil.taskLinkCard(new TaskLinkCardModel("uid-1", "1100", "6001", "1234", "en")).subscribe(caller);
        ShadowLooper.idleMainLooper();
        // The push on its own must not emit anything; the caller only hears back once a response
        // exists.
        caller.assertNoValues();

        // the backend's side: take the pending request and answer it under the same push id
        TestSubscriber<DataSnapshot> pending = new TestSubscriber<>();
        // Reads the tasks node once and maps it to its first child, which is the only request
        // pushed in this test.
        RxFirebaseDatabase.observeSingleValueEvent(
                FirebaseDatabase.getInstance().getReference("TASK/link_card/tasks"), s -> s.getChildren().iterator().next())
                .subscribe(pending);
        ShadowLooper.idleMainLooper();
        DataSnapshot request = pending.getOnNextEvents().get(0);
        Map<?, ?> sent = request.getValue(Map.class);
        assertEquals("6001", sent.get("card_no"));
        // time_created is checked to be stored as a whole number, not as text.
        assertTrue(sent.get("time_created") instanceof Long);

        Map<String, Object> answer = new HashMap<>();
        answer.put("success", true);
        answer.put("ref", "R7");
        answer.put("expiry_sec", 120);
        answer.put("otp_token", "tok");
        answer.put("tel_no", "081xxx4567");
        // Writing under the request's own key is what ties this answer to the waiting caller.
        FirebaseDatabase.getInstance().getReference("TASK/link_card/responses/" + request.getKey()).setValue(answer);
        ShadowLooper.idleMainLooper();

        caller.assertValueCount(1);
        caller.assertCompleted();
        TaskLinkCardResModel response = caller.getOnNextEvents().get(0);
        assertTrue(response.isSuccess());
        assertEquals("R7", response.getRef());
        assertEquals(120, response.getExpiry_sec());
        assertEquals("tok", response.getOtp_token());
    }

    @Test
    public void refusedWriteReachesTheCallerAsPermissionDenied() {
        // Only the unlink-card tasks path refuses writes, so the push itself fails.
        FirebaseDatabase.setDeniedPaths("TASK/unlink_card/tasks");
        TestSubscriber<TaskBasicResModel> caller = new TestSubscriber<>();
        TaskUtil.taskUnlinkCard(new TaskUnlinkCardRequestModel("uid-1")).subscribe(caller);
        ShadowLooper.idleMainLooper();

        caller.assertError(RxFirebaseDataException.class);
        RxFirebaseDataException e = (RxFirebaseDataException) caller.getOnErrorEvents().get(0);
        // The database error code reaches the caller unchanged, wrapped in
        // RxFirebaseDataException.
        assertEquals(DatabaseError.PERMISSION_DENIED, e.getError().getCode());
    }
}
