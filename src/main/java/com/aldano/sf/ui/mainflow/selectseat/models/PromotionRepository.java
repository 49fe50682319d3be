/*
 * Fetches the signed-in user's voucher list, turns it into promotion models, applies a chosen
 * promotion and orders promotions by end date. GetPromotionBurnpointList hands the raw response to
 * its callback, ProcessResponseGetPromotionBurnpointList keeps only active promotions of partner
 * type "B", and ApplyPromotion runs the apply-promo-code task and reports seat areas and one
 * discount item to an ISeatingCallback. The class keeps no fields, and each call reads the current
 * uid through SfAuth afresh.
 */
package com.aldano.sf.ui.mainflow.selectseat.models;

import com.facebook.FacebookSdk;
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException;
import com.aldano.sf.model.PrivilegeRecogModel;
import com.aldano.sf.model.SeatAreaModel;
import com.aldano.sf.model.SeatDiscountItemModel;
import com.aldano.sf.model.SeatDiscountItemType;
import com.aldano.sf.model.SeatDiscountType;
import com.aldano.sf.model.SeatTicketTypeModel;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TaskApplyPromoCodeReqModel;
import com.aldano.sf.model.TaskApplyPromoCodeResModel;
import com.aldano.sf.service.api.ApiCallback;
import com.aldano.sf.service.api.ApiService;
import com.aldano.sf.ui.mainflow.selectseat.interfaces.IPromotion;
import com.aldano.sf.ui.mainflow.selectseat.interfaces.ISeatingCallback;
import com.aldano.sf.ui.mainflow.selectseat.types.PromotionStatus;
import com.aldano.sf.ui.rewardstatus.model.ListVoucherModel;
import com.aldano.sf.ui.rewardstatus.services.RewardStatusApi;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.TaskUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

/**
 * implementation of IPromotion.
 */

public class PromotionRepository implements IPromotion {
    @Override
    public String GetFirebaseUser() {
        // Reads the uid using the application context held by the Facebook SDK.
        return SfAuth.currentUserUid(FacebookSdk.getApplicationContext());
    }

    @Override
    public void GetPromotionBurnpointList(String firebaseUID, String cinemaCode, String language, ApiCallback<ListVoucherModel> callback) {
        // Sends the current uid from GetFirebaseUser and the caller's firebaseUID as separate
        // arguments; the outcome reaches the caller only through callback.
        ApiService.Companion.initEndPoint()
                .create(RewardStatusApi.class)
                .getListVoucher(GetFirebaseUser(), firebaseUID, cinemaCode, language)
                .enqueue(callback);
    }

    @Override
    public List<BurnpointPromotionModel> ProcessResponseGetPromotionBurnpointList(ListVoucherModel response) {
        List<BurnpointPromotionModel> promotionList = new ArrayList<>();
        // A response without a partner-code list yields an empty list rather than an error.
        if (response.getBody().getData().getPartnerCode() != null) {
            for (ListVoucherModel.Body.Data.PartnerCode promotion: Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(response.getBody()).getData()).getPartnerCode())) {
                // Only the first entry of each promotion's partner-code list is kept; a null list
                // throws NullPointerException and an empty one IndexOutOfBoundsException. Status
                // is lower-cased before the check, so "Active" gives ACTIVE and any other text
                // gives INACTIVE.
                BurnpointPromotionModel convertedPromotion = new BurnpointPromotionModel(Objects.requireNonNull(promotion.getPartnerCode()).get(0), promotion.getPartnerType(), promotion.getPromotionID(),
                        promotion.getStatus().toLowerCase().equals("active") ? PromotionStatus.ACTIVE : PromotionStatus.INACTIVE, promotion.getCodeQTY(), promotion.getSeat_qty(),
                        promotion.getStart(), promotion.getEnd(), promotion.getName().getEn(), promotion.getName().getTh(), promotion.is_expired(),
                        promotion.is_available(), promotion);
                // Keeps a promotion only if it is ACTIVE and its partner type is exactly "B"; for
                // example an active type "A" entry or an inactive type "B" entry is dropped.
                if (convertedPromotion.status.equals(PromotionStatus.ACTIVE) && convertedPromotion.partnerType.equals("B")) {
                    promotionList.add(convertedPromotion);
                }
            }
        }
        return promotionList;
    }

    @Override
    public void ApplyPromotion(String showSessionID, String promoCode, BurnpointPromotionModel burnpointPromotionModel, ISeatingCallback callback) {
        // The uid is read once before subscribing; if it is null the filter drops every emission,
        // so no request is made and callback is never called.
        String firebaseUserUid = GetFirebaseUser();
        // Each provider-data emission becomes one request carrying session id, partner code,
        // promotion ID, uid, promo code and "V", which taskApplyPromoCode then runs.
        SfAuth.providerDataObservable(FacebookSdk.getApplicationContext())
                .filter(userInfo -> firebaseUserUid != null)
                .switchMap(userInfo -> Observable.just(
                        new TaskApplyPromoCodeReqModel(showSessionID, burnpointPromotionModel.partnerCode, burnpointPromotionModel.promotionID
                                , firebaseUserUid, promoCode, "V")
                ))
                .flatMap(TaskUtil::taskApplyPromoCode)
                .subscribe(new Subscriber<TaskApplyPromoCodeResModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //FIXME: Get Error Code to handle error bcuz now always get expired
                        burnpointPromotionModel.isActive = false;
                        List<SeatDiscountItemModel> errorPromotion = new ArrayList<>();
                        errorPromotion.add(new SeatDiscountItemModel(SeatDiscountItemType.BURNPOINT, SeatDiscountType.BURNPOINT, new PrivilegeRecogModel(new StringLanguage(burnpointPromotionModel.nameEN, burnpointPromotionModel.nameTH), -1, -1, 
                                Integer.parseInt(burnpointPromotionModel.codeQuantity), Integer.parseInt(burnpointPromotionModel.codeQuantity), "Expired", new StringLanguage(burnpointPromotionModel.nameEN, burnpointPromotionModel.nameTH), "gift", null, false, 0, burnpointPromotionModel.partnerType, 
                                burnpointPromotionModel.promotionID, null, 0, burnpointPromotionModel, null, null), Integer.parseInt(burnpointPromotionModel.codeQuantity), 0, null, null));
                        // Passes a null promo list session id and an empty area list alongside the
                        // expired item.
                        callback.ReturnItem(null, burnpointPromotionModel.partnerCode, new ArrayList<>(), errorPromotion);
                        if (e instanceof RxFirebaseDataException) {
                            // The permission-denied callback fires only for an
                            // RxFirebaseDataException whose error code is -3, and always after
                            // ReturnItem.
                            if (((RxFirebaseDataException) e).getError().getCode() == -3) {
                                callback.showPermissionDenied();
                            }
                        }
                    }

                    @Override
                    public void onNext(TaskApplyPromoCodeResModel taskApplyPromoCodeResModel) {
                        // Stamps every ticket type of every area with the promo session id as both
                        // its recog id and promo session id, changing the response objects in
                        // place.
                        for (SeatAreaModel areaModel : taskApplyPromoCodeResModel.getAreas()) {
                            Timber.d("area code: %s", areaModel.getCode());
                            for (SeatTicketTypeModel ticketTypeModel : areaModel.getTicket_types()) {
                                Timber.d("ticket price: %s", ticketTypeModel.getPrice());
                                ticketTypeModel.setRecog_id(taskApplyPromoCodeResModel.getPromo_session_id());
                                ticketTypeModel.setPromo_session_id(taskApplyPromoCodeResModel.getPromo_session_id());
                            }
                        }
                        List<SeatAreaModel> areaArrayList = new ArrayList<>(taskApplyPromoCodeResModel.getAreas());
                        List<SeatDiscountItemModel> appliedPromotion = new ArrayList<>();
                        // The success item matches the error item except for status Active and the
                        // promo session id in both id slots.
                        appliedPromotion.add(new SeatDiscountItemModel(SeatDiscountItemType.BURNPOINT, SeatDiscountType.BURNPOINT, new PrivilegeRecogModel(new StringLanguage(burnpointPromotionModel.nameEN, burnpointPromotionModel.nameTH), 
                                taskApplyPromoCodeResModel.getPromo_session_id(), taskApplyPromoCodeResModel.getPromo_session_id(), Integer.parseInt(burnpointPromotionModel.codeQuantity), Integer.parseInt(burnpointPromotionModel.codeQuantity), 
                                "Active", new StringLanguage(burnpointPromotionModel.nameEN, burnpointPromotionModel.nameTH), "gift", null, false, 0, burnpointPromotionModel.partnerType, 
                                burnpointPromotionModel.promotionID, null, 0, burnpointPromotionModel, null, null), Integer.parseInt(burnpointPromotionModel.codeQuantity), 0, null, null));
                        callback.ReturnItem(taskApplyPromoCodeResModel.getPromo_list_session_id(), burnpointPromotionModel.partnerCode, areaArrayList, appliedPromotion);
                    }
                });
    }

    @Override
    public List<SeatDiscountItemModel> SortBurnpointList(List<SeatDiscountItemModel> mBurnpointList) {
        // Sorts a copy, so the caller's list keeps its order.
        List<SeatDiscountItemModel> mTempList = new ArrayList<>(mBurnpointList);
        // End dates must follow day/month/year and 24-hour hour:minute, as in this pattern, to be
        // ordered by their real time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", new Locale("en"));
        Collections.sort(mTempList
                , (obj1, obj2) -> {
                    // Equal end dates compare as 0, and dates that fail to parse sort last.
                    return Long.compare(parseEndTime(dateFormat, obj1.getPrivilegeRecogModel().burnpoint.endDate), parseEndTime(dateFormat, obj2.getPrivilegeRecogModel().burnpoint.endDate));
                });
        return new ArrayList<>(mTempList);
    }

    @Override
    public List<BurnpointPromotionModel> SortBurnpointPromotionModelList(List<BurnpointPromotionModel> mBurnpointPromotionList) {
        // Uses the same ordering as SortBurnpointList, but reads endDate straight from each
        // promotion and returns the sorted copy itself.
        List<BurnpointPromotionModel> mTempList = new ArrayList<>(mBurnpointPromotionList);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", new Locale("en"));
        Collections.sort(mTempList
                , (obj1, obj2) -> {
                    // Long.compare is used rather than subtraction, because subtracting a real
                    // time from Long.MAX_VALUE could overflow and flip the order.
                    return Long.compare(parseEndTime(dateFormat, obj1.endDate), parseEndTime(dateFormat, obj2.endDate));
                });
        return mTempList;
    }

    /**
     * Returns the end time in epoch milliseconds, or Long.MAX_VALUE when parsing fails, so date
     * text that does not fit the pattern ranks after every real date.
     */
    public static long parseEndTime(SimpleDateFormat dateFormat, String endDate) {
        try {
            return dateFormat.parse(endDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return Long.MAX_VALUE;
        }
    }
}
