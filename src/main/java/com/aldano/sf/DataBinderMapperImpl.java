/*
 * Translates Android layout resource ids into data-binding objects for this app's layouts. A
 * static SparseIntArray maps each R.layout id to a private number from 1 to 112. getDataBinder
 * switches on that number, checks that the root view's tag equals the matching "layout/..._0"
 * string, and constructs the matching *BindingImpl class. getLayoutId runs the other way, from
 * that tag string back to the R.layout id, through a HashMap built in a nested holder.
 * convertBrIdToString turns a binding-variable number from 0 to 49 into its name through a second
 * holder, and collectDependencies hands back one more mapper from the data binding library's base
 * adapters.
 */
package com.aldano.sf;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.databinding.ActivityCashCardPaymentBindingImpl;
import com.aldano.sf.databinding.ActivityClubCardBindingImpl;
import com.aldano.sf.databinding.ActivityClubCardChooseBindingImpl;
import com.aldano.sf.databinding.ActivityClubCardLinkBindingImpl;
import com.aldano.sf.databinding.ActivityClubCardPurchaseBindingImpl;
import com.aldano.sf.databinding.ActivityConcessionListBindingImpl;
import com.aldano.sf.databinding.ActivityCreditCardPaymentBindingImpl;
import com.aldano.sf.databinding.ActivityCropBindingImpl;
import com.aldano.sf.databinding.ActivityEventMovieBindingImpl;
import com.aldano.sf.databinding.ActivityKmobilePaymentBindingImpl;
import com.aldano.sf.databinding.ActivityLanguageBindingImpl;
import com.aldano.sf.databinding.ActivityMainBindingImpl;
import com.aldano.sf.databinding.ActivityManageCardBindingImpl;
import com.aldano.sf.databinding.ActivityMovieDetailBindingImpl;
import com.aldano.sf.databinding.ActivityNotificationBindingImpl;
import com.aldano.sf.databinding.ActivityPinChangeBindingImpl;
import com.aldano.sf.databinding.ActivityPinForgetBindingImpl;
import com.aldano.sf.databinding.ActivityPinQrBindingImpl;
import com.aldano.sf.databinding.ActivityPrivilegeAddBindingImpl;
import com.aldano.sf.databinding.ActivityPrivilegeBindingImpl;
import com.aldano.sf.databinding.ActivityPromotionDetailBindingImpl;
import com.aldano.sf.databinding.ActivityPromotionListBindingImpl;
import com.aldano.sf.databinding.ActivityQrCodePopUpBindingImpl;
import com.aldano.sf.databinding.ActivityRewardStatusBindingImpl;
import com.aldano.sf.databinding.ActivityRoyaltyQrCodeBindingImpl;
import com.aldano.sf.databinding.ActivitySeatDiscountPrivilegeBindingImpl;
import com.aldano.sf.databinding.ActivitySeatDiscountPromotionApplyBindingImpl;
import com.aldano.sf.databinding.ActivitySeatDiscountPromotionBindingImpl;
import com.aldano.sf.databinding.ActivitySelectPaymentBindingImpl;
import com.aldano.sf.databinding.ActivitySelectSeatBindingImpl;
import com.aldano.sf.databinding.ActivitySelectShowtimeByCinemaBindingImpl;
import com.aldano.sf.databinding.ActivitySelectShowtimeByMovieBindingImpl;
import com.aldano.sf.databinding.ActivitySettingBindingImpl;
import com.aldano.sf.databinding.ActivityTicketDetailBindingImpl;
import com.aldano.sf.databinding.ActivityTicketListBindingImpl;
import com.aldano.sf.databinding.ActivityTransactionHistoryBindingImpl;
import com.aldano.sf.databinding.AddConcessionBindingImpl;
import com.aldano.sf.databinding.ConcessionDetailBindingImpl;
import com.aldano.sf.databinding.ConcessionDetailItemBindingImpl;
import com.aldano.sf.databinding.CountdownBindingImpl;
import com.aldano.sf.databinding.DialogFragmentImageBindingImpl;
import com.aldano.sf.databinding.DialogFragmentPosterPopupBindingImpl;
import com.aldano.sf.databinding.DialogFragmentTicketActionBindingImpl;
import com.aldano.sf.databinding.FragmentCinemaBindingImpl;
import com.aldano.sf.databinding.FragmentCinemaListBindingImpl;
import com.aldano.sf.databinding.FragmentClubCardDetailDialogBindingImpl;
import com.aldano.sf.databinding.FragmentClubCardLinkCompleteBindingImpl;
import com.aldano.sf.databinding.FragmentClubCardLinkInfoBindingImpl;
import com.aldano.sf.databinding.FragmentClubCardLinkSmsBindingImpl;
import com.aldano.sf.databinding.FragmentClubCardPurchaseInfoBindingImpl;
import com.aldano.sf.databinding.FragmentClubCardPurchasePaymentBindingImpl;
import com.aldano.sf.databinding.FragmentClubCardPurchaseWebViewBindingImpl;
import com.aldano.sf.databinding.FragmentComingSoonBindingImpl;
import com.aldano.sf.databinding.FragmentCreditCardAddBindingImpl;
import com.aldano.sf.databinding.FragmentCreditCardSelectBindingImpl;
import com.aldano.sf.databinding.FragmentGalleryItemBindingImpl;
import com.aldano.sf.databinding.FragmentLoyaltyBindingImpl;
import com.aldano.sf.databinding.FragmentMoreBindingImpl;
import com.aldano.sf.databinding.FragmentNowShowingBindingImpl;
import com.aldano.sf.databinding.FragmentOccupationPickerBindingImpl;
import com.aldano.sf.databinding.FragmentOtherCashCardPaymentBindingImpl;
import com.aldano.sf.databinding.FragmentPinBindingImpl;
import com.aldano.sf.databinding.FragmentPrivilegeListBindingImpl;
import com.aldano.sf.databinding.FragmentPromotionCategoryBindingImpl;
import com.aldano.sf.databinding.FragmentRoyalQrCodeDynamicBindingImpl;
import com.aldano.sf.databinding.FragmentRoyalQrCodeStaticBindingImpl;
import com.aldano.sf.databinding.FragmentSeatDiscountPromotionListBindingImpl;
import com.aldano.sf.databinding.FragmentSfMovieClubExpiredDialogBindingImpl;
import com.aldano.sf.databinding.FragmentShowtimeByCinemaDateBindingImpl;
import com.aldano.sf.databinding.FragmentShowtimeByMovieDateBindingImpl;
import com.aldano.sf.databinding.FragmentTicketBindingImpl;
import com.aldano.sf.databinding.FragmentTransactionHistoryBindingImpl;
import com.aldano.sf.databinding.HeaderMovieBindingImpl;
import com.aldano.sf.databinding.HeaderSessionBindingImpl;
import com.aldano.sf.databinding.ItemCreditCardAddBindingImpl;
import com.aldano.sf.databinding.ItemCreditCardExpandBindingImpl;
import com.aldano.sf.databinding.ItemCreditCardSelectBindingImpl;
import com.aldano.sf.databinding.ItemHistoryDateBindingImpl;
import com.aldano.sf.databinding.ItemHistoryHeaderBindingImpl;
import com.aldano.sf.databinding.ItemHistoryItemBindingImpl;
import com.aldano.sf.databinding.ItemHistoryMovieBindingImpl;
import com.aldano.sf.databinding.ItemManageCardBindingImpl;
import com.aldano.sf.databinding.ItemPrivilegeAddBindingImpl;
import com.aldano.sf.databinding.ItemPrivilegeBindingImpl;
import com.aldano.sf.databinding.ItemSeatDiscountBurnpointBindingImpl;
import com.aldano.sf.databinding.ItemSeatDiscountHeaderBindingImpl;
import com.aldano.sf.databinding.ItemSeatDiscountItemBindingImpl;
import com.aldano.sf.databinding.ItemSeatPromotionBindingImpl;
import com.aldano.sf.databinding.LoadingBindingImpl;
import com.aldano.sf.databinding.RecyclerViewCinemaFindBindingImpl;
import com.aldano.sf.databinding.RecyclerViewCinemaHeaderBindingImpl;
import com.aldano.sf.databinding.RecyclerViewCinemaItemBindingImpl;
import com.aldano.sf.databinding.RecyclerViewCinemaItemFavoriteHolderBindingImpl;
import com.aldano.sf.databinding.RecyclerViewCinemaItemLocationHolderBindingImpl;
import com.aldano.sf.databinding.RecyclerViewCinemaTheaterBindingImpl;
import com.aldano.sf.databinding.RecyclerViewComingSoonHeaderBindingImpl;
import com.aldano.sf.databinding.RecyclerViewComingSoonItemBindingImpl;
import com.aldano.sf.databinding.RecyclerViewConcessionItemBindingImpl;
import com.aldano.sf.databinding.RecyclerViewEventMovieHeaderBindingImpl;
import com.aldano.sf.databinding.RecyclerViewEventMovieItemBindingImpl;
import com.aldano.sf.databinding.RecyclerViewPromotionItemBindingImpl;
import com.aldano.sf.databinding.RecyclerViewSeatItemBindingImpl;
import com.aldano.sf.databinding.RecyclerViewTicketItemBindingImpl;
import com.aldano.sf.databinding.RecyclerviewNowShowingHeaderBindingImpl;
import com.aldano.sf.databinding.RecyclerviewNowShowingItemBindingImpl;
import com.aldano.sf.databinding.RecyclerviewNowShowingKbankBindingImpl;
import com.aldano.sf.databinding.ServiceDetailBindingImpl;
import com.aldano.sf.databinding.ServiceDetailItemBindingImpl;
import com.aldano.sf.databinding.SummaryConcessionBindingImpl;
import com.aldano.sf.databinding.SummarySeatBindingImpl;
import com.aldano.sf.databinding.TicketConcessionDetailItemBindingImpl;
import com.aldano.sf.databinding.TicketItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper, so the library can ask one object, by
 * layout id, tag or variable number, for anything bound in this app's layouts. Every table is
 * static and is filled once during class initialization. Instances hold no fields of their own, so
 * any number of instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it
   * does not hold. getDataBinder reads 0 as "not one of this mapper's layouts" and returns null.
   * Each number must be unique and must match exactly one case label in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYCASHCARDPAYMENT = 1;

  /**
   * activity_club_card gets 2 and the longer club card layouts get 3 to 5, because the numbers
   * follow the alphabetical order of the layout file names.
   */
  private static final int LAYOUT_ACTIVITYCLUBCARD = 2;

  private static final int LAYOUT_ACTIVITYCLUBCARDCHOOSE = 3;

  private static final int LAYOUT_ACTIVITYCLUBCARDLINK = 4;

  private static final int LAYOUT_ACTIVITYCLUBCARDPURCHASE = 5;

  /**
   * activity_concession_list is 6; the first six numbers all belong to layouts whose file names
   * begin with "activity_c".
   */
  private static final int LAYOUT_ACTIVITYCONCESSIONLIST = 6;

  private static final int LAYOUT_ACTIVITYCREDITCARDPAYMENT = 7;

  private static final int LAYOUT_ACTIVITYCROP = 8;

  private static final int LAYOUT_ACTIVITYEVENTMOVIE = 9;

  /**
   * Number 10. It is compared only as an int, so its name never reaches a view or a tag string.
   */
  private static final int LAYOUT_ACTIVITYKMOBILEPAYMENT = 10;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 11;

  /**
   * Number 12 is what INTERNAL_LAYOUT_ID_LOOKUP returns for R.layout.activity_main, and it is the
   * label of the case that builds ActivityMainBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 12;

  private static final int LAYOUT_ACTIVITYMANAGECARD = 13;

  private static final int LAYOUT_ACTIVITYMOVIEDETAIL = 14;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 15;

  /**
   * The three PIN screens, change, forget and qr, take 16 to 18 and keep separate binding classes
   * and tags.
   */
  private static final int LAYOUT_ACTIVITYPINCHANGE = 16;

  private static final int LAYOUT_ACTIVITYPINFORGET = 17;

  private static final int LAYOUT_ACTIVITYPINQR = 18;

  /**
   * activity_privilege (19) sorts before activity_privilege_add (20), because a shorter name that
   * is a prefix of a longer one comes first.
   */
  private static final int LAYOUT_ACTIVITYPRIVILEGE = 19;

  private static final int LAYOUT_ACTIVITYPRIVILEGEADD = 20;

  private static final int LAYOUT_ACTIVITYPROMOTIONDETAIL = 21;

  private static final int LAYOUT_ACTIVITYPROMOTIONLIST = 22;

  private static final int LAYOUT_ACTIVITYQRCODEPOPUP = 23;

  private static final int LAYOUT_ACTIVITYREWARDSTATUS = 24;

  private static final int LAYOUT_ACTIVITYROYALTYQRCODE = 25;

  /**
   * The three seat discount activities take 26 to 28; promotion_apply follows promotion because
   * the shorter name sorts first.
   */
  private static final int LAYOUT_ACTIVITYSEATDISCOUNTPRIVILEGE = 26;

  private static final int LAYOUT_ACTIVITYSEATDISCOUNTPROMOTION = 27;

  private static final int LAYOUT_ACTIVITYSEATDISCOUNTPROMOTIONAPPLY = 28;

  private static final int LAYOUT_ACTIVITYSELECTPAYMENT = 29;

  private static final int LAYOUT_ACTIVITYSELECTSEAT = 30;

  /**
   * The two showtime selection screens, by cinema (31) and by movie (32), are different layouts
   * with separate tags, so a view inflated from one is rejected by the other's case.
   */
  private static final int LAYOUT_ACTIVITYSELECTSHOWTIMEBYCINEMA = 31;

  private static final int LAYOUT_ACTIVITYSELECTSHOWTIMEBYMOVIE = 32;

  private static final int LAYOUT_ACTIVITYSETTING = 33;

  private static final int LAYOUT_ACTIVITYTICKETDETAIL = 34;

  private static final int LAYOUT_ACTIVITYTICKETLIST = 35;

  /**
   * 36 is the last "activity_" layout; numbering carries straight on into the other prefixes.
   */
  private static final int LAYOUT_ACTIVITYTRANSACTIONHISTORY = 36;

  /**
   * From 37 on the numbers cover layouts whose file names do not start with "activity_".
   * add_concession follows activity_transaction_history only because "ad" sorts after "ac".
   */
  private static final int LAYOUT_ADDCONCESSION = 37;

  private static final int LAYOUT_CONCESSIONDETAIL = 38;

  private static final int LAYOUT_CONCESSIONDETAILITEM = 39;

  /**
   * countdown (40) is a single layout between the concession layouts and the dialog_fragment_
   * layouts at 41 to 43.
   */
  private static final int LAYOUT_COUNTDOWN = 40;

  private static final int LAYOUT_DIALOGFRAGMENTIMAGE = 41;

  private static final int LAYOUT_DIALOGFRAGMENTPOSTERPOPUP = 42;

  private static final int LAYOUT_DIALOGFRAGMENTTICKETACTION = 43;

  /**
   * Numbers 44 to 72 cover the fragment_ layouts, again in alphabetical order of file name.
   */
  private static final int LAYOUT_FRAGMENTCINEMA = 44;

  private static final int LAYOUT_FRAGMENTCINEMALIST = 45;

  private static final int LAYOUT_FRAGMENTCLUBCARDDETAILDIALOG = 46;

  private static final int LAYOUT_FRAGMENTCLUBCARDLINKCOMPLETE = 47;

  private static final int LAYOUT_FRAGMENTCLUBCARDLINKINFO = 48;

  /**
   * The club card link flow has three fragment layouts at 47 to 49, and the purchase flow three at
   * 50 to 52. Each has its own tag check in getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTCLUBCARDLINKSMS = 49;

  private static final int LAYOUT_FRAGMENTCLUBCARDPURCHASEINFO = 50;

  private static final int LAYOUT_FRAGMENTCLUBCARDPURCHASEPAYMENT = 51;

  private static final int LAYOUT_FRAGMENTCLUBCARDPURCHASEWEBVIEW = 52;

  private static final int LAYOUT_FRAGMENTCOMINGSOON = 53;

  private static final int LAYOUT_FRAGMENTCREDITCARDADD = 54;

  private static final int LAYOUT_FRAGMENTCREDITCARDSELECT = 55;

  private static final int LAYOUT_FRAGMENTGALLERYITEM = 56;

  private static final int LAYOUT_FRAGMENTLOYALTY = 57;

  private static final int LAYOUT_FRAGMENTMORE = 58;

  private static final int LAYOUT_FRAGMENTNOWSHOWING = 59;

  private static final int LAYOUT_FRAGMENTOCCUPATIONPICKER = 60;

  private static final int LAYOUT_FRAGMENTOTHERCASHCARDPAYMENT = 61;

  private static final int LAYOUT_FRAGMENTPIN = 62;

  private static final int LAYOUT_FRAGMENTPRIVILEGELIST = 63;

  private static final int LAYOUT_FRAGMENTPROMOTIONCATEGORY = 64;

  /**
   * The dynamic (65) and static (66) QR code fragments are distinct layouts; a tag from one makes
   * the other's case throw.
   */
  private static final int LAYOUT_FRAGMENTROYALQRCODEDYNAMIC = 65;

  private static final int LAYOUT_FRAGMENTROYALQRCODESTATIC = 66;

  private static final int LAYOUT_FRAGMENTSEATDISCOUNTPROMOTIONLIST = 67;

  /**
   * 68 belongs to fragment_sf_movie_club_expired_dialog. The upper-case constant name is never
   * turned back into the file name; the case compares against a literal tag.
   */
  private static final int LAYOUT_FRAGMENTSFMOVIECLUBEXPIREDDIALOG = 68;

  private static final int LAYOUT_FRAGMENTSHOWTIMEBYCINEMADATE = 69;

  private static final int LAYOUT_FRAGMENTSHOWTIMEBYMOVIEDATE = 70;

  private static final int LAYOUT_FRAGMENTTICKET = 71;

  /**
   * 72 ends the fragment_ block; the header_ layouts follow at 73 and 74.
   */
  private static final int LAYOUT_FRAGMENTTRANSACTIONHISTORY = 72;

  private static final int LAYOUT_HEADERMOVIE = 73;

  private static final int LAYOUT_HEADERSESSION = 74;

  /**
   * item_ layouts take 75 to 88. The credit card items at 75 to 77 and the history items at 78 to
   * 81 are each ordered by the word after the common prefix.
   */
  private static final int LAYOUT_ITEMCREDITCARDADD = 75;

  private static final int LAYOUT_ITEMCREDITCARDEXPAND = 76;

  private static final int LAYOUT_ITEMCREDITCARDSELECT = 77;

  private static final int LAYOUT_ITEMHISTORYDATE = 78;

  private static final int LAYOUT_ITEMHISTORYHEADER = 79;

  private static final int LAYOUT_ITEMHISTORYITEM = 80;

  private static final int LAYOUT_ITEMHISTORYMOVIE = 81;

  private static final int LAYOUT_ITEMMANAGECARD = 82;

  /**
   * item_privilege (83) comes before item_privilege_add (84) for the same prefix rule as the
   * activity privilege pair.
   */
  private static final int LAYOUT_ITEMPRIVILEGE = 83;

  private static final int LAYOUT_ITEMPRIVILEGEADD = 84;

  private static final int LAYOUT_ITEMSEATDISCOUNTBURNPOINT = 85;

  private static final int LAYOUT_ITEMSEATDISCOUNTHEADER = 86;

  private static final int LAYOUT_ITEMSEATDISCOUNTITEM = 87;

  private static final int LAYOUT_ITEMSEATPROMOTION = 88;

  /**
   * loading is a single layout at 89, just before the recycler view layouts that start at 90.
   */
  private static final int LAYOUT_LOADING = 89;

  /**
   * Numbers 90 to 103 cover layouts whose file names begin "recycler_view_"; the "recyclerview_"
   * layouts come after them at 104 to 106.
   */
  private static final int LAYOUT_RECYCLERVIEWCINEMAFIND = 90;

  private static final int LAYOUT_RECYCLERVIEWCINEMAHEADER = 91;

  private static final int LAYOUT_RECYCLERVIEWCINEMAITEM = 92;

  private static final int LAYOUT_RECYCLERVIEWCINEMAITEMFAVORITEHOLDER = 93;

  private static final int LAYOUT_RECYCLERVIEWCINEMAITEMLOCATIONHOLDER = 94;

  private static final int LAYOUT_RECYCLERVIEWCINEMATHEATER = 95;

  /**
   * The coming soon header (96) and item (97) are separate layouts, and each root view must carry
   * its own tag.
   */
  private static final int LAYOUT_RECYCLERVIEWCOMINGSOONHEADER = 96;

  private static final int LAYOUT_RECYCLERVIEWCOMINGSOONITEM = 97;

  private static final int LAYOUT_RECYCLERVIEWCONCESSIONITEM = 98;

  private static final int LAYOUT_RECYCLERVIEWEVENTMOVIEHEADER = 99;

  private static final int LAYOUT_RECYCLERVIEWEVENTMOVIEITEM = 100;

  /**
   * These three constants are declared before 101 to 103 but carry 104 to 106. The numbering
   * follows the layout file names, and "recycler_view_" sorts ahead of "recyclerview_" because "_"
   * comes before "v". Only the values reach the switch, so declaration order does not matter; a
   * new layout needs an unused value, a put in the static block and a matching case.
   */
  private static final int LAYOUT_RECYCLERVIEWNOWSHOWINGHEADER = 104;

  private static final int LAYOUT_RECYCLERVIEWNOWSHOWINGITEM = 105;

  private static final int LAYOUT_RECYCLERVIEWNOWSHOWINGKBANK = 106;

  /**
   * recycler_view_promotion_item takes 101, straight after recycler_view_event_movie_item at 100,
   * following the same file-name order as the static block.
   */
  private static final int LAYOUT_RECYCLERVIEWPROMOTIONITEM = 101;

  private static final int LAYOUT_RECYCLERVIEWSEATITEM = 102;

  /**
   * 103 is the last "recycler_view_" layout; it is declared after 104 to 106, but only its value
   * matters.
   */
  private static final int LAYOUT_RECYCLERVIEWTICKETITEM = 103;

  /**
   * service_detail picks the sequence up again at 107, after the last "recyclerview_" layout at
   * 106.
   */
  private static final int LAYOUT_SERVICEDETAIL = 107;

  private static final int LAYOUT_SERVICEDETAILITEM = 108;

  private static final int LAYOUT_SUMMARYCONCESSION = 109;

  /**
   * summary_concession (109) and summary_seat (110) differ only in the last word of their file
   * names.
   */
  private static final int LAYOUT_SUMMARYSEAT = 110;

  private static final int LAYOUT_TICKETCONCESSIONDETAILITEM = 111;

  /**
   * 112 is both the highest number and the number of layouts. INTERNAL_LAYOUT_ID_LOOKUP and the
   * HashMap in InnerLayoutIdLookup are both sized to it.
   */
  private static final int LAYOUT_TICKETITEM = 112;

  /**
   * Keyed by R.layout id and valued by the private numbers above. The capacity of 112 matches the
   * 112 puts in the static block. Any R.layout id that is never put here, including a layout
   * without data binding, reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(112);

  static {
    // Runs once, when the class is initialized, so the table is full before any getDataBinder call
    // can read it. The puts go in alphabetical order of layout file name, which is also the order
    // of the values. A layout listed here also needs a case in getDataBinder; without one its
    // number matches no label and the method returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cash_card_payment, LAYOUT_ACTIVITYCASHCARDPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_club_card, LAYOUT_ACTIVITYCLUBCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_club_card_choose, LAYOUT_ACTIVITYCLUBCARDCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_club_card_link, LAYOUT_ACTIVITYCLUBCARDLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_club_card_purchase, LAYOUT_ACTIVITYCLUBCARDPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_concession_list, LAYOUT_ACTIVITYCONCESSIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit_card_payment, LAYOUT_ACTIVITYCREDITCARDPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop, LAYOUT_ACTIVITYCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_movie, LAYOUT_ACTIVITYEVENTMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kmobile_payment, LAYOUT_ACTIVITYKMOBILEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    // Example: when the library passes R.layout.activity_main as layoutId, get returns 12 and the
    // switch builds ActivityMainBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_card, LAYOUT_ACTIVITYMANAGECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_movie_detail, LAYOUT_ACTIVITYMOVIEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pin_change, LAYOUT_ACTIVITYPINCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pin_forget, LAYOUT_ACTIVITYPINFORGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pin_qr, LAYOUT_ACTIVITYPINQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privilege, LAYOUT_ACTIVITYPRIVILEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privilege_add, LAYOUT_ACTIVITYPRIVILEGEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_promotion_detail, LAYOUT_ACTIVITYPROMOTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_promotion_list, LAYOUT_ACTIVITYPROMOTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_code_pop_up, LAYOUT_ACTIVITYQRCODEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reward_status, LAYOUT_ACTIVITYREWARDSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_royalty_qr_code, LAYOUT_ACTIVITYROYALTYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_seat_discount_privilege, LAYOUT_ACTIVITYSEATDISCOUNTPRIVILEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_seat_discount_promotion, LAYOUT_ACTIVITYSEATDISCOUNTPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_seat_discount_promotion_apply, LAYOUT_ACTIVITYSEATDISCOUNTPROMOTIONAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_payment, LAYOUT_ACTIVITYSELECTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_seat, LAYOUT_ACTIVITYSELECTSEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_showtime_by_cinema, LAYOUT_ACTIVITYSELECTSHOWTIMEBYCINEMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_showtime_by_movie, LAYOUT_ACTIVITYSELECTSHOWTIMEBYMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ticket_detail, LAYOUT_ACTIVITYTICKETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ticket_list, LAYOUT_ACTIVITYTICKETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transaction_history, LAYOUT_ACTIVITYTRANSACTIONHISTORY);
    // The first put whose resource name has no "activity_" prefix. Its value 37 continues the run
    // without a gap.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_concession, LAYOUT_ADDCONCESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.concession_detail, LAYOUT_CONCESSIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.concession_detail_item, LAYOUT_CONCESSIONDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.countdown, LAYOUT_COUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_image, LAYOUT_DIALOGFRAGMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_poster_popup, LAYOUT_DIALOGFRAGMENTPOSTERPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_ticket_action, LAYOUT_DIALOGFRAGMENTTICKETACTION);
    // Fragment layouts start here with 44. Note that dialog_fragment_ layouts at 41 to 43 are put
    // earlier, because "d" sorts before "f".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cinema, LAYOUT_FRAGMENTCINEMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cinema_list, LAYOUT_FRAGMENTCINEMALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_club_card_detail_dialog, LAYOUT_FRAGMENTCLUBCARDDETAILDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_club_card_link_complete, LAYOUT_FRAGMENTCLUBCARDLINKCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_club_card_link_info, LAYOUT_FRAGMENTCLUBCARDLINKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_club_card_link_sms, LAYOUT_FRAGMENTCLUBCARDLINKSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_club_card_purchase_info, LAYOUT_FRAGMENTCLUBCARDPURCHASEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_club_card_purchase_payment, LAYOUT_FRAGMENTCLUBCARDPURCHASEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_club_card_purchase_web_view, LAYOUT_FRAGMENTCLUBCARDPURCHASEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coming_soon, LAYOUT_FRAGMENTCOMINGSOON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_card_add, LAYOUT_FRAGMENTCREDITCARDADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_card_select, LAYOUT_FRAGMENTCREDITCARDSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery_item, LAYOUT_FRAGMENTGALLERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loyalty, LAYOUT_FRAGMENTLOYALTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_now_showing, LAYOUT_FRAGMENTNOWSHOWING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_occupation_picker, LAYOUT_FRAGMENTOCCUPATIONPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other_cash_card_payment, LAYOUT_FRAGMENTOTHERCASHCARDPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin, LAYOUT_FRAGMENTPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privilege_list, LAYOUT_FRAGMENTPRIVILEGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_promotion_category, LAYOUT_FRAGMENTPROMOTIONCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_royal_qr_code_dynamic, LAYOUT_FRAGMENTROYALQRCODEDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_royal_qr_code_static, LAYOUT_FRAGMENTROYALQRCODESTATIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_seat_discount_promotion_list, LAYOUT_FRAGMENTSEATDISCOUNTPROMOTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sf_movie_club_expired_dialog, LAYOUT_FRAGMENTSFMOVIECLUBEXPIREDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_showtime_by_cinema_date, LAYOUT_FRAGMENTSHOWTIMEBYCINEMADATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_showtime_by_movie_date, LAYOUT_FRAGMENTSHOWTIMEBYMOVIEDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket, LAYOUT_FRAGMENTTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_history, LAYOUT_FRAGMENTTRANSACTIONHISTORY);
    // header_movie maps to 73; its case in getDataBinder expects the tag "layout/header_movie_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_movie, LAYOUT_HEADERMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_session, LAYOUT_HEADERSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_card_add, LAYOUT_ITEMCREDITCARDADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_card_expand, LAYOUT_ITEMCREDITCARDEXPAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_card_select, LAYOUT_ITEMCREDITCARDSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_date, LAYOUT_ITEMHISTORYDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_header, LAYOUT_ITEMHISTORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_item, LAYOUT_ITEMHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_movie, LAYOUT_ITEMHISTORYMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_manage_card, LAYOUT_ITEMMANAGECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_privilege, LAYOUT_ITEMPRIVILEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_privilege_add, LAYOUT_ITEMPRIVILEGEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_seat_discount_burnpoint, LAYOUT_ITEMSEATDISCOUNTBURNPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_seat_discount_header, LAYOUT_ITEMSEATDISCOUNTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_seat_discount_item, LAYOUT_ITEMSEATDISCOUNTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_seat_promotion, LAYOUT_ITEMSEATPROMOTION);
    // R.layout.loading maps to 89; getDataBinder returns a LoadingBindingImpl only when the root's
    // tag equals "layout/loading_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading, LAYOUT_LOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_cinema_find, LAYOUT_RECYCLERVIEWCINEMAFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_cinema_header, LAYOUT_RECYCLERVIEWCINEMAHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_cinema_item, LAYOUT_RECYCLERVIEWCINEMAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_cinema_item_favorite_holder, LAYOUT_RECYCLERVIEWCINEMAITEMFAVORITEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_cinema_item_location_holder, LAYOUT_RECYCLERVIEWCINEMAITEMLOCATIONHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_cinema_theater, LAYOUT_RECYCLERVIEWCINEMATHEATER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_coming_soon_header, LAYOUT_RECYCLERVIEWCOMINGSOONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_coming_soon_item, LAYOUT_RECYCLERVIEWCOMINGSOONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_concession_item, LAYOUT_RECYCLERVIEWCONCESSIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_event_movie_header, LAYOUT_RECYCLERVIEWEVENTMOVIEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_event_movie_item, LAYOUT_RECYCLERVIEWEVENTMOVIEITEM);
    // The put order switches from constant-name order to file-name order here: 101 to 103 come
    // before the "recyclerview_" entries at 104 to 106.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_promotion_item, LAYOUT_RECYCLERVIEWPROMOTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_seat_item, LAYOUT_RECYCLERVIEWSEATITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_ticket_item, LAYOUT_RECYCLERVIEWTICKETITEM);
    // recyclerview_now_showing_header maps to 104, though its constant is declared above
    // LAYOUT_RECYCLERVIEWPROMOTIONITEM.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_now_showing_header, LAYOUT_RECYCLERVIEWNOWSHOWINGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_now_showing_item, LAYOUT_RECYCLERVIEWNOWSHOWINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_now_showing_kbank, LAYOUT_RECYCLERVIEWNOWSHOWINGKBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_detail, LAYOUT_SERVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_detail_item, LAYOUT_SERVICEDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.summary_concession, LAYOUT_SUMMARYCONCESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.summary_seat, LAYOUT_SUMMARYSEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_concession_detail_item, LAYOUT_TICKETCONCESSIONDETAILITEM);
    // The 112th and last put, for value 112; this count matches the capacity given to the
    // SparseIntArray.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_item, LAYOUT_TICKETITEM);
  }

  /**
   * Builds the binding for a layout whose root is a single view. layoutId is mapped through
   * INTERNAL_LAYOUT_ID_LOOKUP, and a result of 0 returns null at once. Otherwise the view must
   * carry a non-null tag, the number picks a case, and that case accepts the view only if its tag
   * equals the layout's expected string. Every case returns a new binding or throws, so the final
   * return null is reached only for ids this mapper does not know.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId is absent, so layouts from elsewhere and unbound
    // layouts come out as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers belong to this mapper. For anything else the tag is never read and the
    // method returns null.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be one of this mapper's, and each case
      // compares it with a per-layout string.
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails here with a RuntimeException, before the
      // switch. A wrong but non-null tag instead gets the IllegalArgumentException thrown inside
      // the cases.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal, so a tag of any other type, such as an
      // Integer, compares unequal and reaches that case's throw. These strings must stay identical
      // to the keys in InnerLayoutIdLookup, since getLayoutId returns an R.layout id for exactly
      // those strings.
      switch(localizedLayoutId) {
        // Trace: R.layout.activity_cash_card_payment looks up to 1. A root tagged
        // "layout/activity_cash_card_payment_0" yields an ActivityCashCardPaymentBindingImpl built
        // from component and view; any other tag throws below.
        case  LAYOUT_ACTIVITYCASHCARDPAYMENT: {
          if ("layout/activity_cash_card_payment_0".equals(tag)) {
            return new ActivityCashCardPaymentBindingImpl(component, view);
          }
          // Reached only with a non-null tag that is not the expected string, so the message shows
          // the tag's toString value and never the word null.
          throw new IllegalArgumentException("The tag for activity_cash_card_payment is invalid. Received: " + tag);
        }
        // Number 2. equals needs the whole string to match, so a tag naming one of the longer club
        // card layouts at 3 to 5 is rejected here.
        case  LAYOUT_ACTIVITYCLUBCARD: {
          if ("layout/activity_club_card_0".equals(tag)) {
            return new ActivityClubCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_club_card is invalid. Received: " + tag);
        }
        // Number 3. The tag must carry the full "_choose" file name; "layout/activity_club_card_0"
        // alone is rejected.
        case  LAYOUT_ACTIVITYCLUBCARDCHOOSE: {
          if ("layout/activity_club_card_choose_0".equals(tag)) {
            return new ActivityClubCardChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_club_card_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLUBCARDLINK: {
          if ("layout/activity_club_card_link_0".equals(tag)) {
            return new ActivityClubCardLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_club_card_link is invalid. Received: " + tag);
        }
        // Number 5. This case shares the "activity_club_card" prefix with 2 to 4 but accepts only
        // its own tag.
        case  LAYOUT_ACTIVITYCLUBCARDPURCHASE: {
          if ("layout/activity_club_card_purchase_0".equals(tag)) {
            return new ActivityClubCardPurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_club_card_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONCESSIONLIST: {
          if ("layout/activity_concession_list_0".equals(tag)) {
            return new ActivityConcessionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_concession_list is invalid. Received: " + tag);
        }
        // Number 7 is paired with the tag "layout/activity_credit_card_payment_0"; any other value
        // throws with that value in the message.
        case  LAYOUT_ACTIVITYCREDITCARDPAYMENT: {
          if ("layout/activity_credit_card_payment_0".equals(tag)) {
            return new ActivityCreditCardPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_credit_card_payment is invalid. Received: " + tag);
        }
        // Number 8, from R.layout.activity_crop. The check is an exact, case-sensitive string
        // comparison.
        case  LAYOUT_ACTIVITYCROP: {
          if ("layout/activity_crop_0".equals(tag)) {
            return new ActivityCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTMOVIE: {
          if ("layout/activity_event_movie_0".equals(tag)) {
            return new ActivityEventMovieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_movie is invalid. Received: " + tag);
        }
        // Number 10. As in every case, the binding is constructed only after the tag matches, so a
        // mismatched view never reaches the binding constructor.
        case  LAYOUT_ACTIVITYKMOBILEPAYMENT: {
          if ("layout/activity_kmobile_payment_0".equals(tag)) {
            return new ActivityKmobilePaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kmobile_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGE: {
          if ("layout/activity_language_0".equals(tag)) {
            return new ActivityLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        // Number 12. The same tag string is the key that getLayoutId maps back to
        // R.layout.activity_main.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGECARD: {
          if ("layout/activity_manage_card_0".equals(tag)) {
            return new ActivityManageCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_card is invalid. Received: " + tag);
        }
        // Number 14; an ActivityMovieDetailBindingImpl is built fresh for each call, and nothing
        // is cached in this mapper.
        case  LAYOUT_ACTIVITYMOVIEDETAIL: {
          if ("layout/activity_movie_detail_0".equals(tag)) {
            return new ActivityMovieDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_movie_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new ActivityNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        // Numbers 16 to 18 are the PIN layouts. Each accepts only its own tag, so a view inflated
        // from activity_pin_qr passed with the pin_change id throws.
        case  LAYOUT_ACTIVITYPINCHANGE: {
          if ("layout/activity_pin_change_0".equals(tag)) {
            return new ActivityPinChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pin_change is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPINFORGET: {
          if ("layout/activity_pin_forget_0".equals(tag)) {
            return new ActivityPinForgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pin_forget is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPINQR: {
          if ("layout/activity_pin_qr_0".equals(tag)) {
            return new ActivityPinQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pin_qr is invalid. Received: " + tag);
        }
        // Number 19. "layout/activity_privilege_add_0" does not equal this tag, so the add
        // screen's root view is rejected here.
        case  LAYOUT_ACTIVITYPRIVILEGE: {
          if ("layout/activity_privilege_0".equals(tag)) {
            return new ActivityPrivilegeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privilege is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVILEGEADD: {
          if ("layout/activity_privilege_add_0".equals(tag)) {
            return new ActivityPrivilegeAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privilege_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROMOTIONDETAIL: {
          if ("layout/activity_promotion_detail_0".equals(tag)) {
            return new ActivityPromotionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_promotion_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROMOTIONLIST: {
          if ("layout/activity_promotion_list_0".equals(tag)) {
            return new ActivityPromotionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_promotion_list is invalid. Received: " + tag);
        }
        // Number 23; the expected tag keeps the file name's underscores, as in "qr_code_pop_up".
        case  LAYOUT_ACTIVITYQRCODEPOPUP: {
          if ("layout/activity_qr_code_pop_up_0".equals(tag)) {
            return new ActivityQrCodePopUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_code_pop_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREWARDSTATUS: {
          if ("layout/activity_reward_status_0".equals(tag)) {
            return new ActivityRewardStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reward_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROYALTYQRCODE: {
          if ("layout/activity_royalty_qr_code_0".equals(tag)) {
            return new ActivityRoyaltyQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_royalty_qr_code is invalid. Received: " + tag);
        }
        // Numbers 26 to 28 are the seat discount activities. Each tag check must match its own
        // file name exactly, including the "_apply" suffix for 28.
        case  LAYOUT_ACTIVITYSEATDISCOUNTPRIVILEGE: {
          if ("layout/activity_seat_discount_privilege_0".equals(tag)) {
            return new ActivitySeatDiscountPrivilegeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_seat_discount_privilege is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEATDISCOUNTPROMOTION: {
          if ("layout/activity_seat_discount_promotion_0".equals(tag)) {
            return new ActivitySeatDiscountPromotionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_seat_discount_promotion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEATDISCOUNTPROMOTIONAPPLY: {
          if ("layout/activity_seat_discount_promotion_apply_0".equals(tag)) {
            return new ActivitySeatDiscountPromotionApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_seat_discount_promotion_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTPAYMENT: {
          if ("layout/activity_select_payment_0".equals(tag)) {
            return new ActivitySelectPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_payment is invalid. Received: " + tag);
        }
        // Number 30. The view passes straight into ActivitySelectSeatBindingImpl once its tag
        // matches.
        case  LAYOUT_ACTIVITYSELECTSEAT: {
          if ("layout/activity_select_seat_0".equals(tag)) {
            return new ActivitySelectSeatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_seat is invalid. Received: " + tag);
        }
        // Number 31 is the by-cinema showtime screen; a view tagged for the by-movie screen (32)
        // fails here and throws.
        case  LAYOUT_ACTIVITYSELECTSHOWTIMEBYCINEMA: {
          if ("layout/activity_select_showtime_by_cinema_0".equals(tag)) {
            return new ActivitySelectShowtimeByCinemaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_showtime_by_cinema is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTSHOWTIMEBYMOVIE: {
          if ("layout/activity_select_showtime_by_movie_0".equals(tag)) {
            return new ActivitySelectShowtimeByMovieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_showtime_by_movie is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // Number 34; the detail and list ticket screens (34 and 35) are told apart only by their
        // tags and numbers.
        case  LAYOUT_ACTIVITYTICKETDETAIL: {
          if ("layout/activity_ticket_detail_0".equals(tag)) {
            return new ActivityTicketDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ticket_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTICKETLIST: {
          if ("layout/activity_ticket_list_0".equals(tag)) {
            return new ActivityTicketListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ticket_list is invalid. Received: " + tag);
        }
        // Number 36, the last "activity_" case; the cases after it cover the other prefixes in the
        // same order as the numbers.
        case  LAYOUT_ACTIVITYTRANSACTIONHISTORY: {
          if ("layout/activity_transaction_history_0".equals(tag)) {
            return new ActivityTransactionHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transaction_history is invalid. Received: " + tag);
        }
        // Number 37. The tag has no "activity_" part because the file name add_concession has
        // none.
        case  LAYOUT_ADDCONCESSION: {
          if ("layout/add_concession_0".equals(tag)) {
            return new AddConcessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_concession is invalid. Received: " + tag);
        }
        case  LAYOUT_CONCESSIONDETAIL: {
          if ("layout/concession_detail_0".equals(tag)) {
            return new ConcessionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for concession_detail is invalid. Received: " + tag);
        }
        // Number 39. concession_detail (38) and concession_detail_item (39) need different tags,
        // each equal to its full file name.
        case  LAYOUT_CONCESSIONDETAILITEM: {
          if ("layout/concession_detail_item_0".equals(tag)) {
            return new ConcessionDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for concession_detail_item is invalid. Received: " + tag);
        }
        // Number 40. R.layout.countdown looks up to 40, and a root tagged "layout/countdown_0"
        // yields a CountdownBindingImpl.
        case  LAYOUT_COUNTDOWN: {
          if ("layout/countdown_0".equals(tag)) {
            return new CountdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for countdown is invalid. Received: " + tag);
        }
        // Numbers 41 to 43 are the dialog_fragment_ layouts; each accepts only its own
        // "layout/dialog_fragment_..._0" tag.
        case  LAYOUT_DIALOGFRAGMENTIMAGE: {
          if ("layout/dialog_fragment_image_0".equals(tag)) {
            return new DialogFragmentImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTPOSTERPOPUP: {
          if ("layout/dialog_fragment_poster_popup_0".equals(tag)) {
            return new DialogFragmentPosterPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_poster_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTTICKETACTION: {
          if ("layout/dialog_fragment_ticket_action_0".equals(tag)) {
            return new DialogFragmentTicketActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_ticket_action is invalid. Received: " + tag);
        }
        // Number 44 opens the fragment_ cases. fragment_cinema (44) and fragment_cinema_list (45)
        // are distinct, and neither accepts the other's tag.
        case  LAYOUT_FRAGMENTCINEMA: {
          if ("layout/fragment_cinema_0".equals(tag)) {
            return new FragmentCinemaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cinema is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCINEMALIST: {
          if ("layout/fragment_cinema_list_0".equals(tag)) {
            return new FragmentCinemaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cinema_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLUBCARDDETAILDIALOG: {
          if ("layout/fragment_club_card_detail_dialog_0".equals(tag)) {
            return new FragmentClubCardDetailDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_club_card_detail_dialog is invalid. Received: " + tag);
        }
        // Numbers 47 to 49 are the three club card link fragments; a wrong tag names the case's
        // layout in the exception message.
        case  LAYOUT_FRAGMENTCLUBCARDLINKCOMPLETE: {
          if ("layout/fragment_club_card_link_complete_0".equals(tag)) {
            return new FragmentClubCardLinkCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_club_card_link_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLUBCARDLINKINFO: {
          if ("layout/fragment_club_card_link_info_0".equals(tag)) {
            return new FragmentClubCardLinkInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_club_card_link_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLUBCARDLINKSMS: {
          if ("layout/fragment_club_card_link_sms_0".equals(tag)) {
            return new FragmentClubCardLinkSmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_club_card_link_sms is invalid. Received: " + tag);
        }
        // Numbers 50 to 52 are the three club card purchase fragments, checked the same way as
        // every other case.
        case  LAYOUT_FRAGMENTCLUBCARDPURCHASEINFO: {
          if ("layout/fragment_club_card_purchase_info_0".equals(tag)) {
            return new FragmentClubCardPurchaseInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_club_card_purchase_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLUBCARDPURCHASEPAYMENT: {
          if ("layout/fragment_club_card_purchase_payment_0".equals(tag)) {
            return new FragmentClubCardPurchasePaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_club_card_purchase_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLUBCARDPURCHASEWEBVIEW: {
          if ("layout/fragment_club_card_purchase_web_view_0".equals(tag)) {
            return new FragmentClubCardPurchaseWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_club_card_purchase_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMINGSOON: {
          if ("layout/fragment_coming_soon_0".equals(tag)) {
            return new FragmentComingSoonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coming_soon is invalid. Received: " + tag);
        }
        // Numbers 54 and 55, the add and select credit card fragments, each build their own
        // binding class.
        case  LAYOUT_FRAGMENTCREDITCARDADD: {
          if ("layout/fragment_credit_card_add_0".equals(tag)) {
            return new FragmentCreditCardAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_credit_card_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREDITCARDSELECT: {
          if ("layout/fragment_credit_card_select_0".equals(tag)) {
            return new FragmentCreditCardSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_credit_card_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGALLERYITEM: {
          if ("layout/fragment_gallery_item_0".equals(tag)) {
            return new FragmentGalleryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery_item is invalid. Received: " + tag);
        }
        // Number 57. As in every case, control leaves either by the return or by the throw and
        // never falls into the next case.
        case  LAYOUT_FRAGMENTLOYALTY: {
          if ("layout/fragment_loyalty_0".equals(tag)) {
            return new FragmentLoyaltyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loyalty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOWSHOWING: {
          if ("layout/fragment_now_showing_0".equals(tag)) {
            return new FragmentNowShowingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_now_showing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOCCUPATIONPICKER: {
          if ("layout/fragment_occupation_picker_0".equals(tag)) {
            return new FragmentOccupationPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_occupation_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHERCASHCARDPAYMENT: {
          if ("layout/fragment_other_cash_card_payment_0".equals(tag)) {
            return new FragmentOtherCashCardPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other_cash_card_payment is invalid. Received: " + tag);
        }
        // Number 62. R.layout.fragment_pin looks up to 62, and a root tagged
        // "layout/fragment_pin_0" yields a FragmentPinBindingImpl.
        case  LAYOUT_FRAGMENTPIN: {
          if ("layout/fragment_pin_0".equals(tag)) {
            return new FragmentPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIVILEGELIST: {
          if ("layout/fragment_privilege_list_0".equals(tag)) {
            return new FragmentPrivilegeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privilege_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMOTIONCATEGORY: {
          if ("layout/fragment_promotion_category_0".equals(tag)) {
            return new FragmentPromotionCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promotion_category is invalid. Received: " + tag);
        }
        // Numbers 65 and 66 differ only in "_dynamic" and "_static" at the end of the tag.
        case  LAYOUT_FRAGMENTROYALQRCODEDYNAMIC: {
          if ("layout/fragment_royal_qr_code_dynamic_0".equals(tag)) {
            return new FragmentRoyalQrCodeDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_royal_qr_code_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROYALQRCODESTATIC: {
          if ("layout/fragment_royal_qr_code_static_0".equals(tag)) {
            return new FragmentRoyalQrCodeStaticBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_royal_qr_code_static is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEATDISCOUNTPROMOTIONLIST: {
          if ("layout/fragment_seat_discount_promotion_list_0".equals(tag)) {
            return new FragmentSeatDiscountPromotionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_seat_discount_promotion_list is invalid. Received: " + tag);
        }
        // Number 68; the file name in the tag stays in lower case with underscores, unlike the
        // constant.
        case  LAYOUT_FRAGMENTSFMOVIECLUBEXPIREDDIALOG: {
          if ("layout/fragment_sf_movie_club_expired_dialog_0".equals(tag)) {
            return new FragmentSfMovieClubExpiredDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sf_movie_club_expired_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOWTIMEBYCINEMADATE: {
          if ("layout/fragment_showtime_by_cinema_date_0".equals(tag)) {
            return new FragmentShowtimeByCinemaDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_showtime_by_cinema_date is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOWTIMEBYMOVIEDATE: {
          if ("layout/fragment_showtime_by_movie_date_0".equals(tag)) {
            return new FragmentShowtimeByMovieDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_showtime_by_movie_date is invalid. Received: " + tag);
        }
        // Number 71. fragment_ticket is separate from fragment_transaction_history (72), the last
        // fragment_ case.
        case  LAYOUT_FRAGMENTTICKET: {
          if ("layout/fragment_ticket_0".equals(tag)) {
            return new FragmentTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSACTIONHISTORY: {
          if ("layout/fragment_transaction_history_0".equals(tag)) {
            return new FragmentTransactionHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transaction_history is invalid. Received: " + tag);
        }
        // Numbers 73 and 74 are the header_ layouts, each with its own binding class.
        case  LAYOUT_HEADERMOVIE: {
          if ("layout/header_movie_0".equals(tag)) {
            return new HeaderMovieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_movie is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERSESSION: {
          if ("layout/header_session_0".equals(tag)) {
            return new HeaderSessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_session is invalid. Received: " + tag);
        }
        // Numbers 75 to 77 cover the credit card item layouts; each tag must end with its own
        // "_add", "_expand" or "_select" plus "_0".
        case  LAYOUT_ITEMCREDITCARDADD: {
          if ("layout/item_credit_card_add_0".equals(tag)) {
            return new ItemCreditCardAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_credit_card_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREDITCARDEXPAND: {
          if ("layout/item_credit_card_expand_0".equals(tag)) {
            return new ItemCreditCardExpandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_credit_card_expand is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREDITCARDSELECT: {
          if ("layout/item_credit_card_select_0".equals(tag)) {
            return new ItemCreditCardSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_credit_card_select is invalid. Received: " + tag);
        }
        // Numbers 78 to 81 are the history item layouts, in the same order as their puts in the
        // static block.
        case  LAYOUT_ITEMHISTORYDATE: {
          if ("layout/item_history_date_0".equals(tag)) {
            return new ItemHistoryDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYHEADER: {
          if ("layout/item_history_header_0".equals(tag)) {
            return new ItemHistoryHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYITEM: {
          if ("layout/item_history_item_0".equals(tag)) {
            return new ItemHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYMOVIE: {
          if ("layout/item_history_movie_0".equals(tag)) {
            return new ItemHistoryMovieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_movie is invalid. Received: " + tag);
        }
        // Number 82, from R.layout.item_manage_card; a mismatched tag throws
        // IllegalArgumentException with the tag in the message.
        case  LAYOUT_ITEMMANAGECARD: {
          if ("layout/item_manage_card_0".equals(tag)) {
            return new ItemManageCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_manage_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRIVILEGE: {
          if ("layout/item_privilege_0".equals(tag)) {
            return new ItemPrivilegeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_privilege is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRIVILEGEADD: {
          if ("layout/item_privilege_add_0".equals(tag)) {
            return new ItemPrivilegeAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_privilege_add is invalid. Received: " + tag);
        }
        // Numbers 85 to 87 are the seat discount item layouts; the burnpoint one sorts first by
        // file name.
        case  LAYOUT_ITEMSEATDISCOUNTBURNPOINT: {
          if ("layout/item_seat_discount_burnpoint_0".equals(tag)) {
            return new ItemSeatDiscountBurnpointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_seat_discount_burnpoint is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEATDISCOUNTHEADER: {
          if ("layout/item_seat_discount_header_0".equals(tag)) {
            return new ItemSeatDiscountHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_seat_discount_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEATDISCOUNTITEM: {
          if ("layout/item_seat_discount_item_0".equals(tag)) {
            return new ItemSeatDiscountItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_seat_discount_item is invalid. Received: " + tag);
        }
        // Number 88, the last item_ layout.
        case  LAYOUT_ITEMSEATPROMOTION: {
          if ("layout/item_seat_promotion_0".equals(tag)) {
            return new ItemSeatPromotionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_seat_promotion is invalid. Received: " + tag);
        }
        // Number 89. The shortest tag in the mapper, "layout/loading_0", still has to match
        // exactly.
        case  LAYOUT_LOADING: {
          if ("layout/loading_0".equals(tag)) {
            return new LoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading is invalid. Received: " + tag);
        }
        // Number 90 opens the "recycler_view_" cases, which run to 103 before the "recyclerview_"
        // cases at 104 to 106.
        case  LAYOUT_RECYCLERVIEWCINEMAFIND: {
          if ("layout/recycler_view_cinema_find_0".equals(tag)) {
            return new RecyclerViewCinemaFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_cinema_find is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWCINEMAHEADER: {
          if ("layout/recycler_view_cinema_header_0".equals(tag)) {
            return new RecyclerViewCinemaHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_cinema_header is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWCINEMAITEM: {
          if ("layout/recycler_view_cinema_item_0".equals(tag)) {
            return new RecyclerViewCinemaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_cinema_item is invalid. Received: " + tag);
        }
        // Numbers 93 and 94 share the "recycler_view_cinema_item_" prefix but end differently, so
        // each accepts only its own tag.
        case  LAYOUT_RECYCLERVIEWCINEMAITEMFAVORITEHOLDER: {
          if ("layout/recycler_view_cinema_item_favorite_holder_0".equals(tag)) {
            return new RecyclerViewCinemaItemFavoriteHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_cinema_item_favorite_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWCINEMAITEMLOCATIONHOLDER: {
          if ("layout/recycler_view_cinema_item_location_holder_0".equals(tag)) {
            return new RecyclerViewCinemaItemLocationHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_cinema_item_location_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWCINEMATHEATER: {
          if ("layout/recycler_view_cinema_theater_0".equals(tag)) {
            return new RecyclerViewCinemaTheaterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_cinema_theater is invalid. Received: " + tag);
        }
        // Numbers 96 and 97, the coming soon header and item, are told apart only by the last word
        // of the tag.
        case  LAYOUT_RECYCLERVIEWCOMINGSOONHEADER: {
          if ("layout/recycler_view_coming_soon_header_0".equals(tag)) {
            return new RecyclerViewComingSoonHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_coming_soon_header is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWCOMINGSOONITEM: {
          if ("layout/recycler_view_coming_soon_item_0".equals(tag)) {
            return new RecyclerViewComingSoonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_coming_soon_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWCONCESSIONITEM: {
          if ("layout/recycler_view_concession_item_0".equals(tag)) {
            return new RecyclerViewConcessionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_concession_item is invalid. Received: " + tag);
        }
        // Numbers 99 and 100, the event movie header and item, follow the same header and item
        // pairing.
        case  LAYOUT_RECYCLERVIEWEVENTMOVIEHEADER: {
          if ("layout/recycler_view_event_movie_header_0".equals(tag)) {
            return new RecyclerViewEventMovieHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_event_movie_header is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWEVENTMOVIEITEM: {
          if ("layout/recycler_view_event_movie_item_0".equals(tag)) {
            return new RecyclerViewEventMovieItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_event_movie_item is invalid. Received: " + tag);
        }
        // Number 101. This case sits after 100, even though its constant is declared after those
        // for 104 to 106.
        case  LAYOUT_RECYCLERVIEWPROMOTIONITEM: {
          if ("layout/recycler_view_promotion_item_0".equals(tag)) {
            return new RecyclerViewPromotionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_promotion_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWSEATITEM: {
          if ("layout/recycler_view_seat_item_0".equals(tag)) {
            return new RecyclerViewSeatItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_seat_item is invalid. Received: " + tag);
        }
        // Number 103, the last "recycler_view_" case.
        case  LAYOUT_RECYCLERVIEWTICKETITEM: {
          if ("layout/recycler_view_ticket_item_0".equals(tag)) {
            return new RecyclerViewTicketItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_ticket_item is invalid. Received: " + tag);
        }
        // Number 104. The tag uses "recyclerview_" with no underscore in the middle, matching this
        // layout's file name, not the "recycler_view_" layouts above.
        case  LAYOUT_RECYCLERVIEWNOWSHOWINGHEADER: {
          if ("layout/recyclerview_now_showing_header_0".equals(tag)) {
            return new RecyclerviewNowShowingHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_now_showing_header is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWNOWSHOWINGITEM: {
          if ("layout/recyclerview_now_showing_item_0".equals(tag)) {
            return new RecyclerviewNowShowingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_now_showing_item is invalid. Received: " + tag);
        }
        // Number 106. R.layout.recyclerview_now_showing_kbank looks up to 106, and a root tagged
        // "layout/recyclerview_now_showing_kbank_0" yields a
        // RecyclerviewNowShowingKbankBindingImpl.
        case  LAYOUT_RECYCLERVIEWNOWSHOWINGKBANK: {
          if ("layout/recyclerview_now_showing_kbank_0".equals(tag)) {
            return new RecyclerviewNowShowingKbankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_now_showing_kbank is invalid. Received: " + tag);
        }
        // Numbers 107 and 108, service_detail and service_detail_item, each require the full file
        // name in the tag.
        case  LAYOUT_SERVICEDETAIL: {
          if ("layout/service_detail_0".equals(tag)) {
            return new ServiceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEDETAILITEM: {
          if ("layout/service_detail_item_0".equals(tag)) {
            return new ServiceDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_detail_item is invalid. Received: " + tag);
        }
        // Numbers 109 and 110 are the summary layouts; a tag for one fails the other's check.
        case  LAYOUT_SUMMARYCONCESSION: {
          if ("layout/summary_concession_0".equals(tag)) {
            return new SummaryConcessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for summary_concession is invalid. Received: " + tag);
        }
        case  LAYOUT_SUMMARYSEAT: {
          if ("layout/summary_seat_0".equals(tag)) {
            return new SummarySeatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for summary_seat is invalid. Received: " + tag);
        }
        // Number 111. ticket_concession_detail_item is separate from concession_detail_item (39),
        // and each case checks its own tag.
        case  LAYOUT_TICKETCONCESSIONDETAILITEM: {
          if ("layout/ticket_concession_detail_item_0".equals(tag)) {
            return new TicketConcessionDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ticket_concession_detail_item is invalid. Received: " + tag);
        }
        // Number 112, the last case; it pairs with the last put in the static block and the last
        // key in InnerLayoutIdLookup.
        case  LAYOUT_TICKETITEM: {
          if ("layout/ticket_item_0".equals(tag)) {
            return new TicketItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ticket_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is missing from INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // either returns a binding or throws.
    return null;
  }

  /**
   * Variant for a layout handed over as several root views. It returns null for a null or empty
   * array and reads the tag from views[0] only. Its switch has no case labels, so for any layout
   * id it returns null, unless the first view of a known layout has no tag, which throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below: without it, an empty array would throw
    // ArrayIndexOutOfBoundsException and a null array a NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method, with 0 for layouts outside this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other elements of the array are never looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The same RuntimeException as the single-view method, raised only for layouts this mapper
        // knows.
        throw new RuntimeException("view must have a tag");
      }
      // With no labels, every number passes straight through to the return below.
      switch(localizedLayoutId) {
      }
    }
    // The only value this method returns, whatever the input, apart from the throw above.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. 0 is also the answer for an unknown tag, so
    // the caller gets the same result in both cases.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup initializes that class, which fills the map with its
    // 112 entries before this get runs.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only for a found value. A missing key gives 0 instead of the
    // NullPointerException that unboxing null would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable number into its name through InnerBrLookup; for example, 24 becomes
   * "item".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any number outside 0 to 49, and that null is passed back
    // unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers to consult besides this one: a single instance of the data binding
   * library's baseAdapters DataBinderMapperImpl, created fresh on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because that class has the same simple name, DataBinderMapperImpl,
    // as this one; importing it would clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the table from variable number to name. As a nested static class it is initialized,
   * and its table filled, only on the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 50 matches the 50 entries, numbers 0 through 49.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(50);

    static {
      // Number 0 holds "_all", ahead of the alphabetical run of variable names that fills 1 to 49.
      sKeys.put(0, "_all");
      // From here the numbers are consecutive and the names are in alphabetical order, so each
      // name's number is its position in that sorted list, counting from 1.
      sKeys.put(1, "action");
      sKeys.put(2, "arrow");
      sKeys.put(3, "backgroundUrl");
      sKeys.put(4, "baseView");
      sKeys.put(5, "cardNumber");
      sKeys.put(6, "cinemaName");
      sKeys.put(7, "cinemaStringLanguage");
      sKeys.put(8, "code");
      sKeys.put(9, "condition");
      sKeys.put(10, "dateYearMonthDate");
      sKeys.put(11, "editTextView");
      sKeys.put(12, "favorite");
      sKeys.put(13, "header");
      sKeys.put(14, "hintVisible");
      sKeys.put(15, "iconView");
      sKeys.put(16, "imageUrl");
      sKeys.put(17, "isAdvanceTicket");
      sKeys.put(18, "isCreditCardMethodSelected");
      sKeys.put(19, "isLastIndex");
      sKeys.put(20, "isNoSeatPlan");
      sKeys.put(21, "isRibbon");
      sKeys.put(22, "isSelected");
      sKeys.put(23, "isTrailer");
      // Example: convertBrIdToString(24) returns "item". convertBrIdToString(50) returns null,
      // since 49 is the last key.
      sKeys.put(24, "item");
      sKeys.put(25, "key");
      sKeys.put(26, "mode");
      sKeys.put(27, "model");
      sKeys.put(28, "movieApi");
      sKeys.put(29, "movieKey");
      sKeys.put(30, "movieStringLanguage");
      sKeys.put(31, "name");
      sKeys.put(32, "nameView");
      sKeys.put(33, "parent");
      sKeys.put(34, "posterShadowView");
      sKeys.put(35, "posterUrl");
      sKeys.put(36, "posterView");
      sKeys.put(37, "presenter");
      // ribbonColor (38) and ribbonColor2 (39) are distinct names; the longer one sorts after the
      // shorter prefix.
      sKeys.put(38, "ribbonColor");
      sKeys.put(39, "ribbonColor2");
      sKeys.put(40, "ribbonName");
      sKeys.put(41, "ribbonText");
      sKeys.put(42, "ribbonTextView");
      sKeys.put(43, "ribbonView");
      sKeys.put(44, "sessionMode");
      sKeys.put(45, "sessionModel");
      sKeys.put(46, "shadowView");
      sKeys.put(47, "ticket");
      sKeys.put(48, "timeText");
      // 49 is the highest key, so any larger number returns null from convertBrIdToString.
      sKeys.put(49, "title");
    }
  }

  /**
   * Holder for the table from tag string to R.layout id. Only getLayoutId reads it, and like
   * InnerBrLookup it is filled on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity hint of 112, one per layout. The keys are the same tag strings that the
     * getDataBinder cases compare against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(112);

    static {
      // Each key is "layout/" plus the file name plus "_0", and each value is the R.layout id used
      // in the outer static block. So the id that getLayoutId returns for a tag leads
      // getDataBinder to the case that accepts that same tag.
      sKeys.put("layout/activity_cash_card_payment_0", R.layout.activity_cash_card_payment);
      sKeys.put("layout/activity_club_card_0", R.layout.activity_club_card);
      sKeys.put("layout/activity_club_card_choose_0", R.layout.activity_club_card_choose);
      sKeys.put("layout/activity_club_card_link_0", R.layout.activity_club_card_link);
      sKeys.put("layout/activity_club_card_purchase_0", R.layout.activity_club_card_purchase);
      sKeys.put("layout/activity_concession_list_0", R.layout.activity_concession_list);
      sKeys.put("layout/activity_credit_card_payment_0", R.layout.activity_credit_card_payment);
      sKeys.put("layout/activity_crop_0", R.layout.activity_crop);
      sKeys.put("layout/activity_event_movie_0", R.layout.activity_event_movie);
      sKeys.put("layout/activity_kmobile_payment_0", R.layout.activity_kmobile_payment);
      sKeys.put("layout/activity_language_0", R.layout.activity_language);
      // Example: getLayoutId("layout/activity_main_0") returns R.layout.activity_main, which
      // INTERNAL_LAYOUT_ID_LOOKUP maps to 12.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_manage_card_0", R.layout.activity_manage_card);
      sKeys.put("layout/activity_movie_detail_0", R.layout.activity_movie_detail);
      sKeys.put("layout/activity_notification_0", R.layout.activity_notification);
      sKeys.put("layout/activity_pin_change_0", R.layout.activity_pin_change);
      sKeys.put("layout/activity_pin_forget_0", R.layout.activity_pin_forget);
      sKeys.put("layout/activity_pin_qr_0", R.layout.activity_pin_qr);
      sKeys.put("layout/activity_privilege_0", R.layout.activity_privilege);
      sKeys.put("layout/activity_privilege_add_0", R.layout.activity_privilege_add);
      sKeys.put("layout/activity_promotion_detail_0", R.layout.activity_promotion_detail);
      sKeys.put("layout/activity_promotion_list_0", R.layout.activity_promotion_list);
      sKeys.put("layout/activity_qr_code_pop_up_0", R.layout.activity_qr_code_pop_up);
      sKeys.put("layout/activity_reward_status_0", R.layout.activity_reward_status);
      sKeys.put("layout/activity_royalty_qr_code_0", R.layout.activity_royalty_qr_code);
      sKeys.put("layout/activity_seat_discount_privilege_0", R.layout.activity_seat_discount_privilege);
      sKeys.put("layout/activity_seat_discount_promotion_0", R.layout.activity_seat_discount_promotion);
      sKeys.put("layout/activity_seat_discount_promotion_apply_0", R.layout.activity_seat_discount_promotion_apply);
      sKeys.put("layout/activity_select_payment_0", R.layout.activity_select_payment);
      sKeys.put("layout/activity_select_seat_0", R.layout.activity_select_seat);
      sKeys.put("layout/activity_select_showtime_by_cinema_0", R.layout.activity_select_showtime_by_cinema);
      sKeys.put("layout/activity_select_showtime_by_movie_0", R.layout.activity_select_showtime_by_movie);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_ticket_detail_0", R.layout.activity_ticket_detail);
      sKeys.put("layout/activity_ticket_list_0", R.layout.activity_ticket_list);
      sKeys.put("layout/activity_transaction_history_0", R.layout.activity_transaction_history);
      sKeys.put("layout/add_concession_0", R.layout.add_concession);
      sKeys.put("layout/concession_detail_0", R.layout.concession_detail);
      sKeys.put("layout/concession_detail_item_0", R.layout.concession_detail_item);
      sKeys.put("layout/countdown_0", R.layout.countdown);
      sKeys.put("layout/dialog_fragment_image_0", R.layout.dialog_fragment_image);
      sKeys.put("layout/dialog_fragment_poster_popup_0", R.layout.dialog_fragment_poster_popup);
      sKeys.put("layout/dialog_fragment_ticket_action_0", R.layout.dialog_fragment_ticket_action);
      // Fragment tags start here, in the same alphabetical order as the outer table, though a
      // HashMap does not keep any order.
      sKeys.put("layout/fragment_cinema_0", R.layout.fragment_cinema);
      sKeys.put("layout/fragment_cinema_list_0", R.layout.fragment_cinema_list);
      sKeys.put("layout/fragment_club_card_detail_dialog_0", R.layout.fragment_club_card_detail_dialog);
      sKeys.put("layout/fragment_club_card_link_complete_0", R.layout.fragment_club_card_link_complete);
      sKeys.put("layout/fragment_club_card_link_info_0", R.layout.fragment_club_card_link_info);
      sKeys.put("layout/fragment_club_card_link_sms_0", R.layout.fragment_club_card_link_sms);
      sKeys.put("layout/fragment_club_card_purchase_info_0", R.layout.fragment_club_card_purchase_info);
      sKeys.put("layout/fragment_club_card_purchase_payment_0", R.layout.fragment_club_card_purchase_payment);
      sKeys.put("layout/fragment_club_card_purchase_web_view_0", R.layout.fragment_club_card_purchase_web_view);
      sKeys.put("layout/fragment_coming_soon_0", R.layout.fragment_coming_soon);
      sKeys.put("layout/fragment_credit_card_add_0", R.layout.fragment_credit_card_add);
      sKeys.put("layout/fragment_credit_card_select_0", R.layout.fragment_credit_card_select);
      sKeys.put("layout/fragment_gallery_item_0", R.layout.fragment_gallery_item);
      sKeys.put("layout/fragment_loyalty_0", R.layout.fragment_loyalty);
      sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
      sKeys.put("layout/fragment_now_showing_0", R.layout.fragment_now_showing);
      sKeys.put("layout/fragment_occupation_picker_0", R.layout.fragment_occupation_picker);
      sKeys.put("layout/fragment_other_cash_card_payment_0", R.layout.fragment_other_cash_card_payment);
      sKeys.put("layout/fragment_pin_0", R.layout.fragment_pin);
      sKeys.put("layout/fragment_privilege_list_0", R.layout.fragment_privilege_list);
      sKeys.put("layout/fragment_promotion_category_0", R.layout.fragment_promotion_category);
      sKeys.put("layout/fragment_royal_qr_code_dynamic_0", R.layout.fragment_royal_qr_code_dynamic);
      sKeys.put("layout/fragment_royal_qr_code_static_0", R.layout.fragment_royal_qr_code_static);
      sKeys.put("layout/fragment_seat_discount_promotion_list_0", R.layout.fragment_seat_discount_promotion_list);
      sKeys.put("layout/fragment_sf_movie_club_expired_dialog_0", R.layout.fragment_sf_movie_club_expired_dialog);
      sKeys.put("layout/fragment_showtime_by_cinema_date_0", R.layout.fragment_showtime_by_cinema_date);
      sKeys.put("layout/fragment_showtime_by_movie_date_0", R.layout.fragment_showtime_by_movie_date);
      sKeys.put("layout/fragment_ticket_0", R.layout.fragment_ticket);
      sKeys.put("layout/fragment_transaction_history_0", R.layout.fragment_transaction_history);
      sKeys.put("layout/header_movie_0", R.layout.header_movie);
      sKeys.put("layout/header_session_0", R.layout.header_session);
      sKeys.put("layout/item_credit_card_add_0", R.layout.item_credit_card_add);
      sKeys.put("layout/item_credit_card_expand_0", R.layout.item_credit_card_expand);
      sKeys.put("layout/item_credit_card_select_0", R.layout.item_credit_card_select);
      sKeys.put("layout/item_history_date_0", R.layout.item_history_date);
      sKeys.put("layout/item_history_header_0", R.layout.item_history_header);
      sKeys.put("layout/item_history_item_0", R.layout.item_history_item);
      sKeys.put("layout/item_history_movie_0", R.layout.item_history_movie);
      sKeys.put("layout/item_manage_card_0", R.layout.item_manage_card);
      sKeys.put("layout/item_privilege_0", R.layout.item_privilege);
      sKeys.put("layout/item_privilege_add_0", R.layout.item_privilege_add);
      sKeys.put("layout/item_seat_discount_burnpoint_0", R.layout.item_seat_discount_burnpoint);
      sKeys.put("layout/item_seat_discount_header_0", R.layout.item_seat_discount_header);
      sKeys.put("layout/item_seat_discount_item_0", R.layout.item_seat_discount_item);
      sKeys.put("layout/item_seat_promotion_0", R.layout.item_seat_promotion);
      // "layout/loading_0" maps back to R.layout.loading, which the outer table maps to 89.
      sKeys.put("layout/loading_0", R.layout.loading);
      sKeys.put("layout/recycler_view_cinema_find_0", R.layout.recycler_view_cinema_find);
      sKeys.put("layout/recycler_view_cinema_header_0", R.layout.recycler_view_cinema_header);
      sKeys.put("layout/recycler_view_cinema_item_0", R.layout.recycler_view_cinema_item);
      sKeys.put("layout/recycler_view_cinema_item_favorite_holder_0", R.layout.recycler_view_cinema_item_favorite_holder);
      sKeys.put("layout/recycler_view_cinema_item_location_holder_0", R.layout.recycler_view_cinema_item_location_holder);
      sKeys.put("layout/recycler_view_cinema_theater_0", R.layout.recycler_view_cinema_theater);
      sKeys.put("layout/recycler_view_coming_soon_header_0", R.layout.recycler_view_coming_soon_header);
      sKeys.put("layout/recycler_view_coming_soon_item_0", R.layout.recycler_view_coming_soon_item);
      sKeys.put("layout/recycler_view_concession_item_0", R.layout.recycler_view_concession_item);
      sKeys.put("layout/recycler_view_event_movie_header_0", R.layout.recycler_view_event_movie_header);
      sKeys.put("layout/recycler_view_event_movie_item_0", R.layout.recycler_view_event_movie_item);
      // Keys here follow file-name order, so the "recycler_view_" tags come before the
      // "recyclerview_" tags at the next three puts.
      sKeys.put("layout/recycler_view_promotion_item_0", R.layout.recycler_view_promotion_item);
      sKeys.put("layout/recycler_view_seat_item_0", R.layout.recycler_view_seat_item);
      sKeys.put("layout/recycler_view_ticket_item_0", R.layout.recycler_view_ticket_item);
      // Maps back to R.layout.recyclerview_now_showing_header, which the outer table maps to 104.
      sKeys.put("layout/recyclerview_now_showing_header_0", R.layout.recyclerview_now_showing_header);
      sKeys.put("layout/recyclerview_now_showing_item_0", R.layout.recyclerview_now_showing_item);
      sKeys.put("layout/recyclerview_now_showing_kbank_0", R.layout.recyclerview_now_showing_kbank);
      sKeys.put("layout/service_detail_0", R.layout.service_detail);
      sKeys.put("layout/service_detail_item_0", R.layout.service_detail_item);
      sKeys.put("layout/summary_concession_0", R.layout.summary_concession);
      sKeys.put("layout/summary_seat_0", R.layout.summary_seat);
      sKeys.put("layout/ticket_concession_detail_item_0", R.layout.ticket_concession_detail_item);
      // The 112th entry. Every key here has a matching literal in a getDataBinder case, and every
      // value has a matching put in the outer static block.
      sKeys.put("layout/ticket_item_0", R.layout.ticket_item);
    }
  }
}
