/*
 * Sends requests to backend workers through the Realtime Database and hands each answer back as a
 * single-item RxJava 1 Observable. Every public method whose name starts with task pairs a queue
 * node name with a response model class and delegates to the private task helper. That helper owns
 * the whole exchange: it makes a push key, writes the request under it, then listens on the
 * matching responses key until a non-null value arrives. Nothing is written until subscription,
 * and each subscription sends a fresh request under a new key. The class also keeps one shared
 * OkHttpClient and offers a blocking DNS check of the database host.
 */
package com.aldano.sf.util;

import com.aldano.sf.model.TaskApplyPromoCodeReqModel;
import com.aldano.sf.model.TaskApplyPromoCodeResModel;
import com.aldano.sf.model.TaskBasicReqModel;
import com.aldano.sf.model.TaskBasicResModel;
import com.aldano.sf.model.TaskBookingStatusUpdateModel;
import com.aldano.sf.model.TaskBuyPackageListStatusReqModel;
import com.aldano.sf.model.TaskBuyPackageListStatusResModel;
import com.aldano.sf.model.TaskCancelBookingModel;
import com.aldano.sf.model.TaskCancelOrderModel;
import com.aldano.sf.model.TaskCancelPromoCodeReq;
import com.aldano.sf.model.TaskCancelPromoCodeRes;
import com.aldano.sf.model.TaskCancelPromoListReq;
import com.aldano.sf.model.TaskConfirmTicketReq;
import com.aldano.sf.model.TaskDeleteCreditCardReq;
import com.aldano.sf.model.TaskFriendAddRequestModel;
import com.aldano.sf.model.TaskFriendManageRequestModel;
import com.aldano.sf.model.TaskGetRewardRequestModel;
import com.aldano.sf.model.TaskLinkCardModel;
import com.aldano.sf.model.TaskLinkCardResModel;
import com.aldano.sf.model.TaskLinkCardVerifyModel;
import com.aldano.sf.model.TaskListCreditCardsReq;
import com.aldano.sf.model.TaskListCreditCardsRes;
import com.aldano.sf.model.TaskLoyaltyEditPinRequestModel;
import com.aldano.sf.model.TaskLoyaltyForgetPinRequestReq;
import com.aldano.sf.model.TaskLoyaltyForgetPinVerifyReq;
import com.aldano.sf.model.TaskLoyaltyOtpRequestModel;
import com.aldano.sf.model.TaskLoyaltyOtpVerifyModel;
import com.aldano.sf.model.TaskLoyaltyOtpVerifyResModel;
import com.aldano.sf.model.TaskLoyaltyPaymentRequestModel;
import com.aldano.sf.model.TaskLoyaltyResetPinRequest;
import com.aldano.sf.model.TaskMemberCardImageReqModel;
import com.aldano.sf.model.TaskMemberInfoUpdateModel;
import com.aldano.sf.model.TaskMemberPrivilegeReqModel;
import com.aldano.sf.model.TaskMemberPrivilegeResModel;
import com.aldano.sf.model.TaskMyGiftReqModel;
import com.aldano.sf.model.TaskMyCouponRequestModel;
import com.aldano.sf.model.TaskMyCouponRespondModel;
import com.aldano.sf.model.TaskOtherConfirmTransactionReq;
import com.aldano.sf.model.TaskOtherConfirmTransactionRes;
import com.aldano.sf.model.TaskOtherPaymentAirpayRequestModel;
import com.aldano.sf.model.TaskOtherPaymentCreditCardRequestModel;
import com.aldano.sf.model.TaskOtherPaymentCreditCardRespondModel;
import com.aldano.sf.model.TaskOtherPaymentJfinRequestModel;
import com.aldano.sf.model.TaskOtherPaymentKmobileRequestModel;
import com.aldano.sf.model.TaskOtherPaymentKmobileRespondModel;
import com.aldano.sf.model.TaskOtherPaymentSfplusRequestModel;
import com.aldano.sf.model.TaskOtherPaymentSfplusRespondModel;
import com.aldano.sf.model.TaskPartnerPromoUpdateReqModel;
import com.aldano.sf.model.TaskPaymentAcuRequestModel;
import com.aldano.sf.model.TaskPaymentAcuResModel;
import com.aldano.sf.model.TaskPaymentAirpayRequestModel;
import com.aldano.sf.model.TaskPaymentAirpayResModel;
import com.aldano.sf.model.TaskPaymentCreditCardDirectReq;
import com.aldano.sf.model.TaskPaymentCreditCardDirectRes;
import com.aldano.sf.model.TaskPaymentJfinRequestModel;
import com.aldano.sf.model.TaskPaymentJfinResModel;
import com.aldano.sf.model.TaskPaymentRequestModel;
import com.aldano.sf.model.TaskPaymentResModel;
import com.aldano.sf.model.TaskPaymentSfMovieClubRequestModel;
import com.aldano.sf.model.TaskPdpaGetRequestModel;
import com.aldano.sf.model.TaskPdpaGetResponseModel;
import com.aldano.sf.model.TaskPdpaSetRequestModel;
import com.aldano.sf.model.TaskPolicySetRequestModel;
import com.aldano.sf.model.TaskPrivilegeShareReqModel;
import com.aldano.sf.model.TaskProfileImageUploadModel;
import com.aldano.sf.model.TaskRewardsStatusRes;
import com.aldano.sf.model.TaskSeatMapUpdateModel;
import com.aldano.sf.model.TaskSelectSeatModel;
import com.aldano.sf.model.TaskSelectSeatResModel;
import com.aldano.sf.model.TaskSetConcessionModel;
import com.aldano.sf.model.TaskSetRecogToMemberReq;
import com.aldano.sf.model.TaskSfpChangeTelnoRequestModel;
import com.aldano.sf.model.TaskSfpChangeTelnoRespondModel;
import com.aldano.sf.model.TaskSfpChangeTelnoVerifyRequestModel;
import com.aldano.sf.model.TaskTokenRequestRequestModel;
import com.aldano.sf.model.TaskTokenRequestRespondModel;
import com.aldano.sf.model.TaskTransactionHistoryRequestModel;
import com.aldano.sf.model.TaskTransactionHistoryRespondModel;
import com.aldano.sf.model.TaskUnlinkCardRequestModel;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException;

import java.net.InetAddress;
import java.net.URL;

import okhttp3.OkHttpClient;
import rx.Emitter;
import rx.Observable;

/**
 * Tasks for the backend: a request/response queue on the Realtime Database.
 * <p>
 * Each task has a queue node named after it (taskLinkCard: link_card). A request is pushed to
 * {@code TASK/<queue>/tasks/<pushId>} with {@code time_created} set to the server timestamp; the
 * backend answers by writing the response model to {@code TASK/<queue>/responses/<pushId>}, same
 * push id. The task emits that response once and completes. A refused write or read ends it with
 * RxFirebaseDataException (code -3, PERMISSION_DENIED, when the rules refuse it).
 * <p>
 * Payment results arrive apart, under TASK/order_complete/<orderNo>, TASK/buy_package_complete/...
 * and TASK/topup_sfplus_complete/..., which the payment screens watch themselves.
 */
public class TaskUtil {
    /**
     * Root of every queue path: task joins it as TASK + queue + "/tasks" and TASK + queue +
     * "/responses/" + key, so without the trailing slash the paths would read TASKlink_card/tasks.
     */
    private static final String TASK = "TASK/";

    /**
     * Created once when the class loads and handed out by getOkHttpClient, so every caller that
     * uses it shares one connection pool and dispatcher instead of building its own.
     */
    private static final OkHttpClient okHttpClient = new OkHttpClient();

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Whether the database host resolves, so a REST read of it can be tried; blocks, so call it off
     * the main thread.
     */
    public static boolean isInternetAvailable() {
        try {
            // Turns the root reference's URL string into a URL, takes its host and asks the
            // resolver for it; a successful lookup shows only that the name resolves, not that the
            // server will answer.
            InetAddress.getByName(new URL(FirebaseDatabase.getInstance().getReference().toString()).getHost());
            return true;
        } catch (Exception e) {
            // Any failure along the way, a malformed URL string as much as an unknown host, is
            // reported as false rather than thrown to the caller.
            return false;
        }
    }

    /**
     * Pushes request to TASK/queue/tasks on each subscription and emits the response written for it
     * under TASK/queue/responses, mapped to responseClass.
     */
    private static <T> Observable<T> task(String queue, TaskBasicReqModel request, Class<T> responseClass) {
        // defer runs this body anew for every subscriber, so each subscription pushes its own
        // request under its own key, and resubscribing (for example through retry) sends the task
        // again instead of replaying an earlier answer.
        return Observable.defer(() -> {
            // push() makes the child key on the device without a network round trip, so the
            // response path below can be built before anything is written.
            DatabaseReference requestRef = FirebaseDatabase.getInstance().getReference(TASK + queue + "/tasks").push();
            // The answer is expected under the same key in the responses branch: a request written
            // at TASK/link_card/tasks/K is answered at TASK/link_card/responses/K.
            DatabaseReference responseRef = FirebaseDatabase.getInstance()
                    .getReference(TASK + queue + "/responses/" + requestRef.getKey());
            // Sets the field on the caller's own request object; ServerValue.TIMESTAMP is a
            // placeholder the database replaces with its server clock at write time, so the device
            // clock never reaches time_created.
            request.setTime_created(ServerValue.TIMESTAMP);
            // Wraps the write as an Observable that never emits an item, only completes or fails,
            // which is why BackpressureMode.NONE is enough here.
            Observable<T> written = Observable.create(emitter -> requestRef.setValue(request, (error, ref) -> {
                if (error != null) {
                    // A refused or failed write ends the chain here, so concatWith never
                    // subscribes to the response node and no listener is left behind.
                    emitter.onError(new RxFirebaseDataException(error));
                } else {
                    // Completing without an item is what lets concatWith move on to the response
                    // listener.
                    emitter.onCompleted();
                }
            }), Emitter.BackpressureMode.NONE);
            // The value listener is attached only after the write has succeeded. The filter skips
            // null values, such as the first read of a responses node that has no data yet.
            // take(1) then emits the first real response, completes and unsubscribes, which
            // removes the listener. responseClass must be a class Firebase can map the snapshot
            // to.
            return written.concatWith(RxFirebaseDatabase.observeValueEvent(responseRef, responseClass))
                    .filter(response -> response != null)
                    .take(1);
        });
    }

    public static Observable<TaskPaymentCreditCardDirectRes> taskAllPaymentCreditCardDirect(TaskPaymentCreditCardDirectReq request) {
        // The Observable emits only once something writes to the matching responses key, so each
        // queue string must match the node the backend watches; a queue name nothing serves leaves
        // the subscriber waiting with no item and no error.
        return task("all_payment_credit_card_direct", request, TaskPaymentCreditCardDirectRes.class);
    }

    public static Observable<TaskApplyPromoCodeResModel> taskApplyPromoCode(TaskApplyPromoCodeReqModel request) {
        return task("apply_promo_code", request, TaskApplyPromoCodeResModel.class);
    }

    public static Observable<TaskBasicResModel> taskBookingStatusUpdate(TaskBookingStatusUpdateModel request) {
        // Calls that only change state read their answer as TaskBasicResModel, so the backend's
        // response for this queue has to fit that model's fields.
        return task("booking_status_update", request, TaskBasicResModel.class);
    }

    public static Observable<TaskBuyPackageListStatusResModel> taskBuyPackageListStatus(TaskBuyPackageListStatusReqModel request) {
        return task("buy_package_list_status", request, TaskBuyPackageListStatusResModel.class);
    }

    public static Observable<TaskBasicResModel> taskCancelBooking(TaskCancelBookingModel request) {
        // cancel_booking and cancel_order below are separate queues with separate request models,
        // although both answer with TaskBasicResModel.
        return task("cancel_booking", request, TaskBasicResModel.class);
    }

    public static Observable<TaskBasicResModel> taskCancelOrder(TaskCancelOrderModel request) {
        return task("cancel_order", request, TaskBasicResModel.class);
    }

    public static Observable<TaskCancelPromoCodeRes> taskCancelPromoCode(TaskCancelPromoCodeReq request) {
        return task("cancel_promo_code", request, TaskCancelPromoCodeRes.class);
    }

    public static Observable<TaskBasicResModel> taskCancelPromoList(TaskCancelPromoListReq request) {
        return task("cancel_promo_list", request, TaskBasicResModel.class);
    }

    public static Observable<TaskBasicResModel> taskConfirmTicket(TaskConfirmTicketReq request) {
        return task("confirm_ticket", request, TaskBasicResModel.class);
    }

    public static Observable<TaskBasicResModel> taskDeleteCreditCard(TaskDeleteCreditCardReq request) {
        return task("delete_credit_card", request, TaskBasicResModel.class);
    }

    public static Observable<TaskBasicResModel> taskFriendAdd(TaskFriendAddRequestModel request) {
        return task("friend_add", request, TaskBasicResModel.class);
    }

    /**
     * Friend requests and friends (FriendListFragment): accept or reject a received request,
     * cancel a sent one, remove a friend.
     */
    public static Observable<TaskBasicResModel> taskFriendAccept(TaskFriendManageRequestModel request) {
        return task("friend_accept", request, TaskBasicResModel.class);
    }

    public static Observable<TaskBasicResModel> taskFriendReject(TaskFriendManageRequestModel request) {
        // All four friend actions take the same TaskFriendManageRequestModel; only the queue name
        // tells the backend which action to carry out.
        return task("friend_reject", request, TaskBasicResModel.class);
    }

    public static Observable<TaskBasicResModel> taskFriendCancel(TaskFriendManageRequestModel request) {
        return task("friend_cancel", request, TaskBasicResModel.class);
    }

    public static Observable<TaskBasicResModel> taskFriendRemove(TaskFriendManageRequestModel request) {
        return task("friend_remove", request, TaskBasicResModel.class);
    }

    public static Observable<TaskRewardsStatusRes> taskGetReward(TaskGetRewardRequestModel request) {
        return task("get_reward", request, TaskRewardsStatusRes.class);
    }

    public static Observable<TaskLinkCardResModel> taskLinkCard(TaskLinkCardModel request) {
        // The link-card request, the forgotten-PIN request and the loyalty OTP request all read
        // their answer as TaskLinkCardResModel, so a change to that class affects all three tasks.
        return task("link_card", request, TaskLinkCardResModel.class);
    }

    public static Observable<TaskBasicResModel> taskLinkCardVerify(TaskLinkCardVerifyModel request) {
        return task("link_card_verify", request, TaskBasicResModel.class);
    }

    public static Observable<TaskListCreditCardsRes> taskListCreditCards(TaskListCreditCardsReq request) {
        return task("list_credit_cards", request, TaskListCreditCardsRes.class);
    }

    public static Observable<TaskBasicResModel> taskLoyaltyEditPin(TaskLoyaltyEditPinRequestModel request) {
        return task("loyalty_edit_pin", request, TaskBasicResModel.class);
    }

    public static Observable<TaskLinkCardResModel> taskLoyaltyForgetPinRequest(TaskLoyaltyForgetPinRequestReq request) {
        return task("loyalty_forget_pin_request", request, TaskLinkCardResModel.class);
    }

    public static Observable<TaskBasicResModel> taskLoyaltyForgetPinVerify(TaskLoyaltyForgetPinVerifyReq request) {
        return task("loyalty_forget_pin_verify", request, TaskBasicResModel.class);
    }

    public static Observable<TaskBasicResModel> taskLoyaltyResetPinVerify(TaskLoyaltyResetPinRequest request) {
        // The queue is loyalty_reset_pin_verify while the request type is
        // TaskLoyaltyResetPinRequest; the queue string, not the type, decides which backend step
        // runs.
        return task("loyalty_reset_pin_verify", request, TaskBasicResModel.class);
    }

    public static Observable<TaskLinkCardResModel> taskLoyaltyOtpRequest(TaskLoyaltyOtpRequestModel request) {
        return task("loyalty_otp_request", request, TaskLinkCardResModel.class);
    }

    public static Observable<TaskLoyaltyOtpVerifyResModel> taskLoyaltyOtpVerify(TaskLoyaltyOtpVerifyModel request) {
        return task("loyalty_otp_verify", request, TaskLoyaltyOtpVerifyResModel.class);
    }

    public static Observable<TaskPaymentResModel> taskLoyaltyPaymentKmobile(TaskLoyaltyPaymentRequestModel request) {
        // Both loyalty payment tasks take the same TaskLoyaltyPaymentRequestModel; the queue name
        // picks the channel, and the response classes differ (TaskPaymentResModel here,
        // TaskPaymentAirpayResModel for Airpay).
        return task("loyalty_payment_kmobile", request, TaskPaymentResModel.class);
    }

    public static Observable<TaskPaymentAirpayResModel> taskLoyaltyPaymentAirpay(TaskLoyaltyPaymentRequestModel request) {
        return task("loyalty_payment_airpay", request, TaskPaymentAirpayResModel.class);
    }

    public static Observable<TaskMemberPrivilegeResModel> taskMemberPrivilege(TaskMemberPrivilegeReqModel request) {
        return task("member_privilege", request, TaskMemberPrivilegeResModel.class);
    }

    public static Observable<TaskMemberPrivilegeResModel> taskMyGift(TaskMyGiftReqModel request) {
        // The gift list is read into TaskMemberPrivilegeResModel, the same class member_privilege
        // uses, so both answers must share that shape.
        return task("my_gift", request, TaskMemberPrivilegeResModel.class);
    }

    public static Observable<TaskMyCouponRespondModel> taskMyCoupon(TaskMyCouponRequestModel request) {
        return task("my_coupon", request, TaskMyCouponRespondModel.class);
    }

    public static Observable<TaskBasicResModel> taskMemberCardImage(TaskMemberCardImageReqModel request) {
        return task("member_card_image", request, TaskBasicResModel.class);
    }

    public static Observable<TaskBasicResModel> taskMemberInfoUpdate(TaskMemberInfoUpdateModel request) {
        return task("member_info_update", request, TaskBasicResModel.class);
    }

    public static Observable<TaskOtherConfirmTransactionRes> taskOtherConfirmTransaction(TaskOtherConfirmTransactionReq request) {
        return task("other_confirm_transaction", request, TaskOtherConfirmTransactionRes.class);
    }

    public static Observable<TaskPaymentAirpayResModel> taskOtherPaymentAirpay(TaskOtherPaymentAirpayRequestModel request) {
        // Airpay answers from other_payment_airpay, loyalty_payment_airpay and payment_airpay all
        // map to TaskPaymentAirpayResModel, though each queue has its own request model.
        return task("other_payment_airpay", request, TaskPaymentAirpayResModel.class);
    }

    public static Observable<TaskOtherPaymentCreditCardRespondModel> taskOtherPaymentCreditCard(TaskOtherPaymentCreditCardRequestModel request) {
        return task("other_payment_credit_card", request, TaskOtherPaymentCreditCardRespondModel.class);
    }

    public static Observable<TaskPaymentJfinResModel> taskOtherPaymentJfin(TaskOtherPaymentJfinRequestModel request) {
        // other_payment_jfin and payment_jfin likewise share TaskPaymentJfinResModel while taking
        // different request models.
        return task("other_payment_jfin", request, TaskPaymentJfinResModel.class);
    }

    public static Observable<TaskOtherPaymentKmobileRespondModel> taskOtherPaymentKmobile(TaskOtherPaymentKmobileRequestModel request) {
        return task("other_payment_kmobile", request, TaskOtherPaymentKmobileRespondModel.class);
    }

    public static Observable<TaskOtherPaymentSfplusRespondModel> taskOtherPaymentSfplus(TaskOtherPaymentSfplusRequestModel request) {
        return task("other_payment_sfplus", request, TaskOtherPaymentSfplusRespondModel.class);
    }

    public static Observable<TaskBasicResModel> taskPartnerPromoUpdate(TaskPartnerPromoUpdateReqModel request) {
        return task("partner_promo_update", request, TaskBasicResModel.class);
    }

    public static Observable<TaskPaymentAcuResModel> taskPaymentAcu(TaskPaymentAcuRequestModel request) {
        return task("payment_acu", request, TaskPaymentAcuResModel.class);
    }

    public static Observable<TaskPaymentAirpayResModel> taskPaymentAirpay(TaskPaymentAirpayRequestModel request) {
        return task("payment_airpay", request, TaskPaymentAirpayResModel.class);
    }

    public static Observable<TaskPaymentJfinResModel> taskPaymentJfin(TaskPaymentJfinRequestModel request) {
        return task("payment_jfin", request, TaskPaymentJfinResModel.class);
    }

    public static Observable<TaskPaymentResModel> taskPaymentKMobile(TaskPaymentRequestModel request) {
        // taskReserveTicket takes the same TaskPaymentRequestModel but sends it to reserve_ticket
        // and reads only a TaskBasicResModel back.
        return task("payment_kmobile", request, TaskPaymentResModel.class);
    }

    public static Observable<TaskBasicResModel> taskPaymentSfMovieClub(TaskPaymentSfMovieClubRequestModel request) {
        return task("payment_sf_movie_club", request, TaskBasicResModel.class);
    }

    public static Observable<TaskPdpaGetResponseModel> taskPdpaGetConsent(TaskPdpaGetRequestModel request) {
        return task("pdpa_get_consent", request, TaskPdpaGetResponseModel.class);
    }

    public static Observable<TaskBasicResModel> taskPdpaSetConsent(TaskPdpaSetRequestModel request) {
        return task("pdpa_set_consent", request, TaskBasicResModel.class);
    }

    public static Observable<TaskBasicResModel> taskPdpaSetCookie(TaskPolicySetRequestModel request) {
        // The cookie, member and customer policy tasks share TaskPolicySetRequestModel and
        // TaskBasicResModel and differ only in the queue they write to.
        return task("pdpa_set_cookie", request, TaskBasicResModel.class);
    }

    public static Observable<TaskBasicResModel> taskPdpaSetMember(TaskPolicySetRequestModel request) {
        return task("pdpa_set_member", request, TaskBasicResModel.class);
    }

    public static Observable<TaskBasicResModel> taskPdpaSetCust(TaskPolicySetRequestModel request) {
        return task("pdpa_set_cust", request, TaskBasicResModel.class);
    }

    public static Observable<TaskBasicResModel> taskPrivilegeShare(TaskPrivilegeShareReqModel request) {
        return task("privilege_share", request, TaskBasicResModel.class);
    }

    public static Observable<TaskBasicResModel> taskProfileImageUpload(TaskProfileImageUploadModel request) {
        return task("profile_image_upload", request, TaskBasicResModel.class);
    }

    public static Observable<TaskBasicResModel> taskReserveTicket(TaskPaymentRequestModel request) {
        return task("reserve_ticket", request, TaskBasicResModel.class);
    }

    public static Observable<TaskBasicResModel> taskSeatMapUpdate(TaskSeatMapUpdateModel request) {
        return task("seat_map_update", request, TaskBasicResModel.class);
    }

    public static Observable<TaskSelectSeatResModel> taskSeatSelect(TaskSelectSeatModel request) {
        return task("seat_select", request, TaskSelectSeatResModel.class);
    }

    public static Observable<TaskBasicResModel> taskSetConcession(TaskSetConcessionModel request) {
        return task("set_concession", request, TaskBasicResModel.class);
    }

    public static Observable<TaskBasicResModel> taskSetRecogToMember(TaskSetRecogToMemberReq request) {
        return task("set_recog_to_member", request, TaskBasicResModel.class);
    }

    public static Observable<TaskSfpChangeTelnoRespondModel> taskSfpChangeTelno(TaskSfpChangeTelnoRequestModel request) {
        return task("sfp_change_telno", request, TaskSfpChangeTelnoRespondModel.class);
    }

    public static Observable<TaskBasicResModel> taskSfpChangeTelnoVerify(TaskSfpChangeTelnoVerifyRequestModel request) {
        return task("sfp_change_telno_verify", request, TaskBasicResModel.class);
    }

    public static Observable<TaskTokenRequestRespondModel> taskTokenRequest(TaskTokenRequestRequestModel request) {
        return task("token_request", request, TaskTokenRequestRespondModel.class);
    }

    public static Observable<TaskTransactionHistoryRespondModel> taskTransactionWalletHistory(TaskTransactionHistoryRequestModel request) {
        // The wallet, movie and detail history tasks share both request and response models; the
        // queue name alone selects which history the backend returns.
        return task("transaction_wallet_history", request, TaskTransactionHistoryRespondModel.class);
    }

    public static Observable<TaskTransactionHistoryRespondModel> taskTransactionMovieHistory(TaskTransactionHistoryRequestModel request) {
        return task("transaction_movie_history", request, TaskTransactionHistoryRespondModel.class);
    }

    public static Observable<TaskTransactionHistoryRespondModel> taskTransactionDetailHistory(TaskTransactionHistoryRequestModel request) {
        return task("transaction_detail_history", request, TaskTransactionHistoryRespondModel.class);
    }

    public static Observable<TaskBasicResModel> taskUnlinkCard(TaskUnlinkCardRequestModel request) {
        // Like every task here, this one sends nothing until subscribed, and subscribing twice
        // pushes two unlink requests.
        return task("unlink_card", request, TaskBasicResModel.class);
    }
}
