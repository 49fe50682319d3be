/*
 * Binds one voucher row of the seat discount list and handles picking it. bind reads the item from
 * the shared discountItemList at the holder's adapter position, casts it to a partner code and
 * takes one of two branches. Expired vouchers show a disabled checkbox and expiry text, with
 * clicks removed. Available vouchers show a selected or unselected checkbox and get a click
 * handler that flips the pick flag, asks the listener to recompute the price and refreshes the
 * whole adapter. An item that is neither expired nor available leaves the views as they were.
 */
package com.aldano.sf.ui.mainflow.selectseat;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.aldano.sf.R;
import com.aldano.sf.model.BaseDiscountItem;
import com.aldano.sf.ui.mainflow.selectseat.interfaces.OnVoucherItemClickListener;
import com.aldano.sf.ui.rewardstatus.model.ListVoucherModel;
import com.aldano.sf.util.LanguageUtil;

import java.util.List;

public class SeatDiscountVoucherItemHolder extends RecyclerView.ViewHolder {

    private TextView tvDes1;
    private TextView tvDes2;
    private TextView tvDes3;
    private TextView tvStatusUse;
    private ImageView ivStatusUse;
    private LinearLayout frameItem;
    private View vLine;
    /**
     * These three are shared with the adapter: the list is read by position in bind, and the
     * RecyclerView's adapter is refreshed after each pick.
     */
    OnVoucherItemClickListener listener;
    List<BaseDiscountItem> discountItemList;
    RecyclerView recyclerView;

    SeatDiscountVoucherItemHolder(View itemView, OnVoucherItemClickListener listener, List<BaseDiscountItem> discountItemList, RecyclerView recyclerView) {
        super(itemView);
        tvDes1 = itemView.findViewById(R.id.tvDes1);
        tvDes2 = itemView.findViewById(R.id.tvDes2);
        tvDes3 = itemView.findViewById(R.id.tvDes3);
        tvStatusUse = itemView.findViewById(R.id.tvStatusUse);
        ivStatusUse = itemView.findViewById(R.id.ivStatusVoucher);
        frameItem = itemView.findViewById(R.id.frameItem);
        vLine = itemView.findViewById(R.id.vLine);
        this.listener = listener;
        this.discountItemList = discountItemList;
        this.recyclerView = recyclerView;
    }

    /**
     * Views are updated through the holder argument, while the item position and context come from
     * this instance, so both must be the same holder for the row to show its own item.
     */
    void bind(SeatDiscountVoucherItemHolder holder) {
        // The cast throws ClassCastException if the entry at this position is not a partner code,
        // so this holder must only be bound to voucher rows.
        ListVoucherModel.Body.Data.PartnerCode item = (ListVoucherModel.Body.Data.PartnerCode) discountItemList.get(getAdapterPosition());
        // Expired is checked first, so an item flagged both expired and available is shown as
        // expired.
        if (item.is_expired()) {
            // Clearing the listener stops an expired row, possibly recycled from an available one,
            // from toggling a pick flag.
            holder.itemView.setOnClickListener(null);
            holder.frameItem.setVisibility(View.VISIBLE);
            holder.vLine.setVisibility(View.VISIBLE);

            if (item.getName() != null) {
                // The same English name is given as both arguments.
                holder.tvDes1.setText(LanguageUtil.getStringLanguage(itemView.getContext(),
                        item.getName().getEn(), item.getName().getEn()));
            }

            holder.ivStatusUse.setImageDrawable(VectorDrawableCompat.create(
                    holder.ivStatusUse.getResources(), R.drawable.ic_checkbox_disable, null));

            LanguageUtil.setTextLanguageResource(holder.tvStatusUse, R.array.voucher_status_not_use);
            // Shows the localized expiry prefix followed by the end value as reformatted by
            // setDateTime.
            holder.tvDes3.setText(LanguageUtil.getStringLanguage(itemView.getContext()
                    , itemView.getResources().getStringArray(R.array.burn_point_item_expired)) + setDateTime(item.getEnd()));
            holder.frameItem.setVisibility(View.VISIBLE);
            holder.vLine.setVisibility(View.VISIBLE);

        } else if (item.is_available()) {

            holder.frameItem.setVisibility(View.VISIBLE);
            holder.vLine.setVisibility(View.VISIBLE);

            if (item.getName() != null) {
                holder.tvDes1.setText(LanguageUtil.getStringLanguage(itemView.getContext(),
                        item.getName().getEn(), item.getName().getEn()));
            }

            // A picked voucher shows the seat it applies to in the common blue; an unpicked one
            // shows the expiry line dimmed to 32% opacity.
            if (item.is_pick()) {
                holder.ivStatusUse.setImageDrawable(VectorDrawableCompat.create(
                        holder.ivStatusUse.getResources(), R.drawable.ic_checkbox_select, null));
                LanguageUtil.setTextLanguageResource(holder.tvStatusUse, R.array.voucher_status_use);
                holder.tvDes3.setText(LanguageUtil.getStringLanguage(itemView.getContext()
                        , itemView.getResources().getStringArray(R.array.burn_point_item_expired)) + setDateTime(item.getEnd()));

                String seatUsedTemplate = getSeatUsedTemplate();
                // The seat name must be non-null here, because its length sets where the colored
                // span starts.
                String seatUsed = item.getSeat_name();

                seatUsedTemplate = String.format(seatUsedTemplate, seatUsed);

                Spannable spannable = new SpannableString(seatUsedTemplate);
                // As in the promotion holder, the span colors the last seatUsed.length()
                // characters, so the template's argument must sit at the end of the string.
                spannable.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(itemView.getContext().getResources(), R.color.blue_common, null)), seatUsedTemplate.length() - seatUsed.length(), seatUsedTemplate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Resets the alpha that an unpicked bind may have left on this recycled view.
                holder.tvDes3.setAlpha(1);
                holder.tvDes3.setText(spannable, TextView.BufferType.SPANNABLE);
            } else {
                holder.ivStatusUse.setImageDrawable(VectorDrawableCompat.create(
                        holder.ivStatusUse.getResources(), R.drawable.ic_checkbox_unselect, null));
                LanguageUtil.setTextLanguageResource(holder.tvStatusUse, R.array.voucher_status_ready_use);
                holder.tvDes3.setAlpha(0.32f);
                holder.tvDes3.setText(LanguageUtil.getStringLanguage(itemView.getContext()
                        , itemView.getResources().getStringArray(R.array.burn_point_item_expired)) + setDateTime(item.getEnd()));
            }

            holder.itemView.setOnClickListener(view -> {
                // The flags are checked again at click time because they may have changed since
                // bind; a voucher that is no longer usable is unpicked rather than toggled.
                if (item.is_available() && !item.is_expired()) {
                    item.set_pick(!item.is_pick());
                } else {
                    item.set_pick(false);
                }
                listener.updatePrice();
                if(recyclerView.getAdapter()!=null) {
                    // A full refresh rebinds every row, so each checkbox and text follows the new
                    // pick flags.
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            });
        }
    }
    /**
     * Splits on spaces and rewrites "A B" as "A [B]", dropping anything after a second space. A
     * value with no space throws ArrayIndexOutOfBoundsException and a null value throws
     * NullPointerException; both are caught and the input is returned unchanged.
     */
    private String setDateTime(String end){
        try{
            String[] dateTime = end.split(" ");
            end = dateTime[0]+ " ["+dateTime[1]+"]";
        }
        catch (Exception e){
            // not in "date time" form: keep the raw value
        }

        return end;
    }

    /**
     * Unlike the promotion holder's count template, this is resolved again on every call.
     */
    private String getSeatUsedTemplate() {
        return LanguageUtil.getStringLanguage(itemView.getContext(), itemView.getResources().getStringArray(R.array.seat_discount_item_seat_used));
    }

}
