/*
 * Binds one discount or promotion row of the seat discount list. The constructor wires the remove
 * button and the session mode, and bind fills the title, counts and a seat line from a
 * DiscountPromotionItem and the seat map. A remove click calls the listener, deletes the row from
 * the shared discountItemList at this holder's adapter position and notifies the RecyclerView's
 * adapter, so the list passed in must be the one that adapter shows. Seat labels come from
 * getSeats, which flattens, sorts and converts the item's seats against the seat map. The count
 * text uses a template that is cached on first use.
 */
package com.aldano.sf.ui.mainflow.selectseat;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;
import com.aldano.sf.databinding.ItemSeatDiscountItemBinding;
import com.aldano.sf.model.BaseDiscountItem;
import com.aldano.sf.model.DiscountPromotionItem;
import com.aldano.sf.model.SeatDiscountType;
import com.aldano.sf.ui.mainflow.selectseat.interfaces.OnVoucherItemClickListener;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatMapNormalizedDTO;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatNormalizedDTO;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatNormalizedListDTO;
import com.aldano.sf.util.LanguageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SeatDiscountPromotionItemHolder extends RecyclerView.ViewHolder {
    private ItemSeatDiscountItemBinding binding;
    /**
     * Count format string, resolved from the localized string array once per holder and reused by
     * every later bind.
     */
    private String countTemplate;
    private int sessionMode;

    public SeatDiscountPromotionItemHolder(ItemSeatDiscountItemBinding binding, int sessionMode, OnVoucherItemClickListener listener, List<BaseDiscountItem> discountItemList, RecyclerView recyclerView) {
        super(binding.getRoot());
        this.sessionMode = sessionMode;
        this.binding = binding;

        binding.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPromotionRemoveClick(view);
                // The listener is told first, while the item is still in the list; the removal and
                // the notify then both use this holder's position at click time.
                discountItemList.remove(getAdapterPosition());
                if(recyclerView.getAdapter()!=null) {
                    recyclerView.getAdapter().notifyItemRemoved(getAdapterPosition());
                }
            }
        });

        binding.setSessionMode(sessionMode);
        // Pushes the session mode into the views now instead of waiting for the next frame.
        binding.executePendingBindings();
    }

    public void bind(DiscountPromotionItem item, SeatMapNormalizedDTO seatMap) {
        int removeButtonVisibleState = View.GONE;
        // Only promotion-type items can be removed by the user; any other type hides the button.
        if (item.getDiscountType() == SeatDiscountType.PROMOTION) {
            removeButtonVisibleState = View.VISIBLE;
        } else {
            removeButtonVisibleState = View.GONE;
        }
        binding.btnRemove.setVisibility(removeButtonVisibleState);
        // The privilege id is stored on the button so code that receives the clicked view can read
        // it back.
        binding.btnRemove.setTag(item.getPrivilegeRecogModel().getId());

        binding.tvAvailableCount.setText(String.format(Locale.getDefault(), "%d", item.getSelected()));
        binding.tvTitle.setText(LanguageUtil.getStringLanguage(binding.tvTitle.getContext(),item.getPrivilegeRecogModel().getTitle()));
        // The template receives the used and the remaining counts; for example, selected 3 and
        // used 1 pass 1 and 2.
        binding.tvCount.setText(String.format(getCountTemplate(), item.getUsed(), item.getSelected() - item.getUsed()));

        String seatUsedTemplate = getSeatUsedTemplate();
        String seatUsed = "-";
        // With no seat list the placeholder "-" is shown, but a seat list whose sub-lists are all
        // empty, or a null seat map, yields an empty string instead.
        if (item.getSeatList()!=null && item.getSeatList().size() > 0) {
            seatUsed = getSeats(seatMap, item.getSeatList());
        }
        seatUsedTemplate = String.format(seatUsedTemplate, seatUsed);
        Spannable spannable = new SpannableString(seatUsedTemplate);
        // The colored span covers the last seatUsed.length() characters, so the seat template has
        // to put its argument at the end; for example, a 10-character result ending in a
        // 2-character seat text colors characters 8 to 10.
        spannable.setSpan(getSeatColorSpan(sessionMode), seatUsedTemplate.length()-seatUsed.length(),seatUsedTemplate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvSeat.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    private String getSeats(SeatMapNormalizedDTO seatMap, List<SeatNormalizedListDTO> seatListContainer) {
        StringBuilder builder = new StringBuilder();
        if (seatMap != null) {
            List<SeatNormalizedDTO> seatList = new ArrayList<>();
            for (SeatNormalizedListDTO seatListRaw : seatListContainer) {
                if (seatListRaw.getList()!=null) seatList.addAll(seatListRaw.getList());
            }
            // Sorting uses SeatNormalizedDTO's natural ordering, so seats gathered from different
            // sub-lists come out in one sequence.
            Collections.sort(seatList);
            for (SeatNormalizedDTO seat : seatList) {
                builder.append(", ");
                // Rows are counted from the opposite side of the map: with 10 rows, row 0 becomes
                // index 9 and row 9 becomes index 0, and that index is turned into the row id
                // written before the seat id.
                int r = (seatMap.getRowCount() - seat.getRow() - 1);
                builder.append(seatMap.getRowIdByRow(r));
                builder.append(seat.getId());
            }
            // This drops the leading ", ". If no seat is found, the builder stays empty.
            if (builder.length() > 0) builder = new StringBuilder(builder.substring(2));
        }
        return builder.toString();
    }

    private String getCountTemplate() {
        if (countTemplate==null) {
            // Picks the entry for the current language from the string array.
            countTemplate = LanguageUtil.getStringLanguage(binding.getRoot().getContext(), binding.getRoot().getResources().getStringArray(R.array.seat_discount_item_count));
        }
        return countTemplate;
    }

    private String getSeatUsedTemplate() {
        return LanguageUtil.getStringLanguage(binding.getRoot().getContext(), binding.getRoot().getResources().getStringArray(R.array.seat_discount_item_seat_used));
    }

    private ForegroundColorSpan getSeatColorSpan(int sessionMode) {
        int colorRes = R.color.blue_common;
        if (sessionMode == 0) {
            //Emprive
            colorRes = R.color.header_session_bg_emprive;
        }
        return new ForegroundColorSpan(ResourcesCompat.getColor(binding.getRoot().getResources(), colorRes, null));
    }
}
