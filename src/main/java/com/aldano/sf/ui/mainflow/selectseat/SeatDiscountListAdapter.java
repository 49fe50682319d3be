/*
 * Renders the discount summary for seat selection as a RecyclerView list with three row kinds:
 * section headers, privilege or promotion items, and burn-point items. ListAdapter diffs each
 * submitted list with DIFF_CALLBACK, matching headers by discount type and the other rows by
 * privilege id. The enum ordinal of a row's type doubles as the view type, which routes each row
 * to its own holder. Item and burn-point holders turn a row's seat groups into a sorted,
 * comma-separated label using the current seat map. setSeatmap and setNoSeatPlan only change what
 * the next bind of a row reads.
 */
package com.aldano.sf.ui.mainflow.selectseat;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.aldano.sf.R;
import com.aldano.sf.databinding.ItemSeatDiscountBurnpointBinding;
import com.aldano.sf.databinding.ItemSeatDiscountHeaderBinding;
import com.aldano.sf.databinding.ItemSeatDiscountItemBinding;
import com.aldano.sf.model.PrivilegeRecogModel;
import com.aldano.sf.model.SeatDiscountHeaderModel;
import com.aldano.sf.model.SeatDiscountItemModel;
import com.aldano.sf.model.SeatDiscountItemType;
import com.aldano.sf.model.SeatDiscountModel;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatMapNormalizedDTO;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatNormalizedDTO;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatNormalizedListDTO;
import com.aldano.sf.util.LanguageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SeatDiscountListAdapter extends ListAdapter<SeatDiscountModel, RecyclerView.ViewHolder> {
    private static final DiffUtil.ItemCallback<SeatDiscountModel> DIFF_CALLBACK
            = new DiffUtil.ItemCallback<SeatDiscountModel>() {

        @Override
        public boolean areItemsTheSame(SeatDiscountModel oldItem, SeatDiscountModel newItem) {
            // Rows of different kinds are never the same item, which also ensures the casts below
            // see matching model classes.
            if (oldItem.getType() != newItem.getType()) {
                return false;
            } else {
                switch (oldItem.getType()) {
                    case HEADER:
                        // A header keeps its identity while its discount type matches, so a switch
                        // from add to edit is treated as a content change, not a new row.
                        return ((SeatDiscountHeaderModel) oldItem).getDiscountType() ==
                                ((SeatDiscountHeaderModel) newItem).getDiscountType();
                    case ITEM:
                    case BURNPOINT:
                        // Item and burn-point rows share the same model class and are identified
                        // by their privilege id.
                        return ((SeatDiscountItemModel) oldItem).getPrivilegeRecogModel().getId() ==
                                ((SeatDiscountItemModel) newItem).getPrivilegeRecogModel().getId();
                    default:
                        return false;
                }
            }
        }

        @Override
        public boolean areContentsTheSame(SeatDiscountModel oldItem, SeatDiscountModel newItem) {
            // Whether a change to counts or seats redraws a row depends on what
            // SeatDiscountModel.equals compares.
            return oldItem.equals(newItem);
        }
    };

    private View.OnClickListener onHeaderActionClickListener;
    private View.OnClickListener onRemoveClickListener;
    /**
     * Used to turn seat rows into labels. When it is null, the seat part of every label comes out
     * as an empty string.
     */
    private SeatMapNormalizedDTO seatmap;
    /**
     * Given to every holder's binding. In the holders, 0 selects header_session_bg_emprive for
     * seat text, and any other value selects blue_common.
     */
    private int sessionMode;
    /**
     * Read only by header holders: null gives promotion headers the seat_discount_header_promotion
     * title, and any other value gives them promotion_code_hint.
     */
    private String eventId;
    /**
     * When true, item rows hide their seat line. Burn-point rows ignore it.
     */
    private boolean isNoSeatPlan = false;

    SeatDiscountListAdapter(View.OnClickListener onHeaderActionClickListener,
                            View.OnClickListener onRemoveClickListener,
                            SeatMapNormalizedDTO seatmap,
                            int sessionMode, String eventId) {
        super(DIFF_CALLBACK);
        this.onHeaderActionClickListener = onHeaderActionClickListener;
        this.onRemoveClickListener = onRemoveClickListener;
        this.seatmap = seatmap;
        this.sessionMode = sessionMode;
        this.eventId = eventId;
    }

    /**
     * Counts only ITEM rows; headers and burn-point rows are skipped. For example, a list of one
     * header, two items and one burn-point returns 2.
     */
    public int getAllTotalPrivilege() {
        int ret = 0;
        for (SeatDiscountModel model : getCurrentList()) {
            if (model.getType() == SeatDiscountItemType.ITEM) {
                ret = ret + 1;
            }
        }

        return ret;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the ordinal lets onCreateViewHolder recover the enum with values()[viewType].
        return getItem(position).getType().ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder ret = null;

        // Listeners, session mode and eventId are fixed when a holder is created, so later changes
        // to them would not reach existing holders.
        switch (SeatDiscountItemType.values()[viewType]) {
            case HEADER:
                ret = new SeatDiscountHeaderHolder(ItemSeatDiscountHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                        onHeaderActionClickListener, sessionMode, eventId);
                break;
            case ITEM:
                ret = new SeatDiscountItemHolder(ItemSeatDiscountItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                        onRemoveClickListener, sessionMode);
                break;
            case BURNPOINT:
                ret = new SeatDiscountBurnpointItemHolder(ItemSeatDiscountBurnpointBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                        sessionMode);
                break;
            default:
                break;
        }

        return ret;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts hold because RecyclerView only binds a position to a holder created for the
        // same view type.
        switch (getItem(position).getType()) {
            case HEADER:
                ((SeatDiscountHeaderHolder) holder).bind((SeatDiscountHeaderModel) getItem(position));
                break;
            case ITEM:
                ((SeatDiscountItemHolder) holder).bind((SeatDiscountItemModel) getItem(position), seatmap, isNoSeatPlan);
                break;
            case BURNPOINT:
                ((SeatDiscountBurnpointItemHolder) holder).bind((SeatDiscountItemModel) getItem(position), seatmap);
                break;
            default:
                break;
        }
    }

    /**
     * Neither setter notifies the adapter, so rows already on screen keep their old seat text
     * until they are rebound.
     */
    public void setNoSeatPlan(boolean noSeatPlan) {
        isNoSeatPlan = noSeatPlan;
    }

    public void setSeatmap(SeatMapNormalizedDTO seatmap) {
        this.seatmap = seatmap;
    }

    /**
     * Shows a section title and an add or edit button. Each title is resolved on first use and
     * then cached for the holder's lifetime.
     */
    static class SeatDiscountHeaderHolder extends RecyclerView.ViewHolder {
        private ItemSeatDiscountHeaderBinding binding;
        private String titlePrivilege;
        private String titlePromotion;
        private final String eventId;
        private String titleCoupon;

        SeatDiscountHeaderHolder(ItemSeatDiscountHeaderBinding binding, View.OnClickListener onHeaderActionClickListener, int sessionMode, String eventId) {
            super(binding.getRoot());

            this.eventId = eventId;
            // One shared listener serves every header; bind stores the row's discount type in the
            // button tag for that listener to read.
            binding.btnEdit.setOnClickListener(onHeaderActionClickListener);
            this.binding = binding;
            this.binding.setSessionMode(sessionMode);
            // Applies the session-mode binding at once instead of on the next frame, so the first
            // bind already sees it.
            this.binding.executePendingBindings();
        }

        public void bind(SeatDiscountHeaderModel model) {
            binding.btnEdit.setTag(model.getDiscountType());

            String title = null;

            // A discount type outside these three cases leaves title null, and the title then
            // shows as empty text.
            switch (model.getDiscountType()) {
                case PRIVILEGE:
                    title = getTitlePrivilege();
                    break;
                case PROMOTION:
                    title = getTitlePromotion();
                    break;
                case COUPON:
                    title = getTitleCoupon();
                    break;
            }
            binding.tvTitle.setText(title);

            int arrayId = 0;
            // The button label follows the action: ADD uses the add string array and EDIT uses the
            // edit one.
            switch (model.getAction()) {
                case ADD:
                    arrayId = R.array.add;
                    break;
                case EDIT:
                    arrayId = R.array.edit;
                    break;
            }

            binding.btnEdit.setText(LanguageUtil.getStringLanguage(binding.btnEdit.getContext(),binding.btnEdit.getResources().getStringArray(arrayId)));
        }

        private String getTitlePrivilege() {
            // Because of this cache, a language change after the first bind does not update a
            // holder that already has its title.
            if (titlePrivilege == null) {
                titlePrivilege = LanguageUtil.getStringLanguage(binding.getRoot().getContext() ,binding.getRoot().getResources().getStringArray(R.array.seat_discount_header_privilege));
            }

            return titlePrivilege;
        }

        private String getTitlePromotion() {
            if (titlePromotion == null) {
                // The promotion header's text depends on eventId, which is fixed per holder when
                // it is created.
                titlePromotion = LanguageUtil.getStringLanguage(binding.getRoot().getContext(), binding.getRoot().getResources().getStringArray((eventId == null) ? R.array.seat_discount_header_promotion : R.array.promotion_code_hint));
            }

            return titlePromotion;
        }

        private String getTitleCoupon() {
            if (titleCoupon == null) {
                titleCoupon = LanguageUtil.getStringLanguage(binding.getRoot().getContext(), binding.getRoot().getResources().getStringArray(R.array.my_coupons));
            }

            return titleCoupon;
        }
    }

    /**
     * Binds a privilege or promotion row: title, selected count, used and remaining counts, and
     * the seats the row covers.
     */
    static class SeatDiscountItemHolder extends RecyclerView.ViewHolder {
        private ItemSeatDiscountItemBinding binding;
        private String countTemplate;
        private String seatUsedTemplate;
        private ForegroundColorSpan seatColorSpan;
        private int sessionMode;

        SeatDiscountItemHolder(ItemSeatDiscountItemBinding binding, View.OnClickListener onRemoveClickListener, int mode) {
            super(binding.getRoot());
            this.sessionMode = mode;
            this.binding = binding;
            binding.btnRemove.setOnClickListener(onRemoveClickListener);
            this.binding.setSessionMode(sessionMode);
            this.binding.executePendingBindings();
        }

        public void bind(SeatDiscountItemModel model, SeatMapNormalizedDTO seatmap, boolean isNoSeatPlan) {

            // Only PROMOTION rows show the remove button. Its tag carries the privilege id for the
            // shared remove listener.
            int visibility = View.GONE;

            switch (model.getDiscountType()) {
                case PROMOTION:
                    visibility = View.VISIBLE;
                    break;
            }

            binding.btnRemove.setVisibility(visibility);
            binding.btnRemove.setTag(model.getPrivilegeRecogModel().getId());
            // Shows the number selected, formatted with the default locale's digits.
            binding.tvAvailableCount.setText(String.format(Locale.getDefault(), "%d", model.getSelected()));

            binding.tvTitle.setText(LanguageUtil.getStringLanguage(binding.tvTitle.getContext(), model.getPrivilegeRecogModel().getTitle()));
            // The count template gets used first, then selected minus used. For example, 3
            // selected with 1 used passes 1 and 2.
            binding.tvCount.setText(String.format(getCountTemplate(), model.getUsed(), model.getSelected() - model.getUsed()));

            binding.tvCount.setText(String.format(getCountTemplate(), model.getUsed(), model.getSelected() - model.getUsed()));

            // With no seat plan the seat line is hidden and no seat label is built.
            if (isNoSeatPlan) {
                binding.tvSeat.setVisibility(View.GONE);
            } else {
                String seatUsed = getSeatUsedTemplate();

                // Rows without any seat groups show a single dash as their seat text.
                String seats = "-";

                if ((model.getSeatList() != null) && (model.getSeatList().size() > 0)) {
                    seats = getSeats(seatmap, model.getSeatList());
                }

                String fulltext = String.format(seatUsed, seats);

                Spannable spannableText = new SpannableString(fulltext);
                // Colors the last seats.length() characters, which is the seat list when the
                // template ends with its placeholder. For example, "Seats: A1, A2" colors the
                // final 6 characters. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                spannableText.setSpan(getSeatColorSpan(sessionMode), fulltext.length() - seats.length(), fulltext.length(), 33);

                binding.tvSeat.setVisibility(View.VISIBLE);
                binding.tvSeat.setText(spannableText, TextView.BufferType.SPANNABLE);
            }
        }

        /**
         * Flattens all seat groups into one list, skipping groups whose list is null, then sorts
         * the seats and joins each row label and seat id with ", ". A null seat map returns an
         * empty string.
         */
        private String getSeats(SeatMapNormalizedDTO seatmap, List<SeatNormalizedListDTO> seatList) {
            StringBuilder seats = new StringBuilder();
            if (seatmap != null) {
                List<SeatNormalizedDTO> seatList_tmp = new ArrayList<>();

                for (SeatNormalizedListDTO item : seatList) {
                    if (item.getList() != null) {
                        seatList_tmp.addAll(item.getList());
                    }
                }

                // Sorting uses SeatNormalizedDTO's own ordering, so the label order follows that
                // ordering rather than the order of the groups.
                Collections.sort(seatList_tmp);
                for (SeatNormalizedDTO seat : seatList_tmp) {
                    seats.append(", ");
                    // Row indices are flipped before lookup. With 10 rows, seat row 0 reads
                    // getRowIdByRow(9) and row 9 reads getRowIdByRow(0).
                    seats.append(seatmap.getRowIdByRow(seatmap.getRowCount() - seat.getRow() - 1));
                    seats.append(seat.getId());
                }

                // Removes the leading ", ". If every group's list was null, nothing was appended
                // and the builder stays empty.
                if (seats.length() > 0) {
                    seats = new StringBuilder(seats.substring(2));
                }
            }

            return seats.toString();
        }

        private String getCountTemplate() {
            // Cached on first use, like the other templates, so it reflects the language active at
            // that moment.
            if (countTemplate == null) {
                countTemplate = LanguageUtil.getStringLanguage(binding.getRoot().getContext(), binding.getRoot().getResources().getStringArray(R.array.seat_discount_item_count));
            }

            return countTemplate;
        }

        private String getSeatUsedTemplate() {
            if (seatUsedTemplate == null) {
                seatUsedTemplate = LanguageUtil.getStringLanguage(binding.getRoot().getContext(), binding.getRoot().getResources().getStringArray(R.array.seat_discount_item_seat_used));
            }

            return seatUsedTemplate;
        }

        private ForegroundColorSpan getSeatColorSpan(int mode) {
            // The color is chosen from the mode on the first call only. The same span object is
            // then reused for every later bind of this holder.
            if (seatColorSpan == null) {
                int color = (mode == 0) ? R.color.header_session_bg_emprive : R.color.blue_common;
                seatColorSpan = new ForegroundColorSpan(ResourcesCompat.getColor(binding.getRoot().getResources(), color, null));
            }

            return seatColorSpan;
        }
    }

    /**
     * Shows a burn-point reward in one of three states. Inactive shows a disabled checkbox and
     * dimmed expiry text. Active with seats shows a selected checkbox and the seat list. Active
     * without seats shows an unselected checkbox and dimmed expiry text.
     */
    static class SeatDiscountBurnpointItemHolder extends RecyclerView.ViewHolder {
        ItemSeatDiscountBurnpointBinding binding;

        private String seatUsedTemplate;
        private ForegroundColorSpan seatColorSpan;
        private int sessionMode;

        SeatDiscountBurnpointItemHolder(ItemSeatDiscountBurnpointBinding binding, int mode) {
            super(binding.getRoot());

            this.sessionMode = mode;
            this.binding = binding;
            this.binding.setSessionMode(sessionMode);
            this.binding.executePendingBindings();
        }

        public void bind(SeatDiscountItemModel model, SeatMapNormalizedDTO seatmap) {
            PrivilegeRecogModel itemPrivilege = model.getPrivilegeRecogModel();
            // Both views are set visible on every bind, so a recycled view cannot keep them
            // hidden.
            binding.frameItem.setVisibility(View.VISIBLE);
            binding.vLine.setVisibility(View.VISIBLE);

            // The name is chosen from the English and Thai fields by LanguageUtil.
            binding.tvDes1.setText(LanguageUtil.getStringLanguage(itemView.getContext() ,itemPrivilege.burnpoint.nameEN, itemPrivilege.burnpoint.nameTH));
            binding.tvStatusUse.setVisibility(View.GONE);

            // Inactive wins over everything else: an inactive burn point shows as disabled even if
            // seats are assigned.
            if (!model.getPrivilegeRecogModel().burnpoint.isActive) {
                binding.ivStatusVoucher.setImageDrawable(VectorDrawableCompat.create(binding.ivStatusVoucher.getResources(), R.drawable.ic_checkbox_disable, null));
                binding.tvDes3.setAlpha(0.32f);
                binding.tvDes3.setText(LanguageUtil.getStringLanguage(itemView.getContext(), itemView.getResources().getStringArray(R.array.burn_point_item_expired)) + setDateTime(itemPrivilege.burnpoint.endDate));
            } else if ((model.getSeatList() != null) && (model.getSeatList().size() > 0)) {
                binding.ivStatusVoucher.setImageDrawable(VectorDrawableCompat.create(binding.ivStatusVoucher.getResources(), R.drawable.ic_checkbox_select, null));
                String seatUsed = getSeatUsedTemplate();

                String seats = "-";

                if ((model.getSeatList() != null) && (model.getSeatList().size() > 0)) {
                    seats = getSeats(seatmap, model.getSeatList());
                }

                String fulltext = String.format(seatUsed, seats);

                Spannable spannableText = new SpannableString(fulltext);
                // The whole text first gets one base color, then the seat substring gets the
                // session color, trimmed the same way as in the item holder.
                spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#52000000")), 0, fulltext.length(), 33);
                spannableText.setSpan(getSeatColorSpan(sessionMode), fulltext.length() - seats.length(), fulltext.length(), 33);

                // Full alpha is restored here because a recycled view may still carry the 0.32 dim
                // set by the other branches.
                binding.tvDes3.setAlpha(1.0f);
                binding.tvDes3.setText(spannableText, TextView.BufferType.SPANNABLE);
            } else {
                // Same expiry text as the inactive branch; only the checkbox icon differs.
                binding.ivStatusVoucher.setImageDrawable(VectorDrawableCompat.create(binding.ivStatusVoucher.getResources(), R.drawable.ic_checkbox_unselect, null));
                binding.tvDes3.setAlpha(0.32f);
                binding.tvDes3.setText(LanguageUtil.getStringLanguage(itemView.getContext(), itemView.getResources().getStringArray(R.array.burn_point_item_expired)) + setDateTime(itemPrivilege.burnpoint.endDate));
            }
        }

        private String getSeatUsedTemplate() {
            if (seatUsedTemplate == null) {
                seatUsedTemplate = LanguageUtil.getStringLanguage(binding.getRoot().getContext(), binding.getRoot().getResources().getStringArray(R.array.seat_discount_item_seat_used));
            }

            return seatUsedTemplate;
        }

        /**
         * Same flattening, sorting and flipped row lookup as the item holder's getSeats. Keep the
         * two copies in step when changing either.
         */
        private String getSeats(SeatMapNormalizedDTO seatmap, List<SeatNormalizedListDTO> seatList) {
            StringBuilder seats = new StringBuilder();
            if (seatmap != null) {
                List<SeatNormalizedDTO> seatList_tmp = new ArrayList<>();

                for (SeatNormalizedListDTO item : seatList) {
                    if (item.getList() != null) {
                        seatList_tmp.addAll(item.getList());
                    }
                }

                Collections.sort(seatList_tmp);
                for (SeatNormalizedDTO seat : seatList_tmp) {
                    seats.append(", ");
                    seats.append(seatmap.getRowIdByRow(seatmap.getRowCount() - seat.getRow() - 1));
                    seats.append(seat.getId());
                }

                if (seats.length() > 0) {
                    seats = new StringBuilder(seats.substring(2));
                }
            }

            return seats.toString();
        }

        /**
         * Wraps the second space-separated token in brackets and drops any later tokens. For
         * example, "a b c" becomes "a [b]". Input without a space makes split[1] throw, and the
         * original string comes back unchanged.
         */
        private String setDateTime(String s) {
            try {
                String[] split = s.split(" ");
                s = split[0] + " [" + split[1] + "]";
            } catch (Exception e) {
                return s;
            }
            return s;
        }

        private ForegroundColorSpan getSeatColorSpan(int mode) {
            // The color is fixed by the first mode passed in; later calls return the same span
            // whatever mode they pass.
            if (seatColorSpan == null) {
                int color = (mode == 0) ? R.color.header_session_bg_emprive : R.color.blue_common;
                seatColorSpan = new ForegroundColorSpan(ResourcesCompat.getColor(binding.getRoot().getResources(), color, null));
            }

            return seatColorSpan;
        }
    }
}
