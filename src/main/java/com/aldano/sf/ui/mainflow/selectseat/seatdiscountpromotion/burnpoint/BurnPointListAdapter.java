/*
 * RecyclerView ListAdapter that lists burn-point promotions. DiffUtil treats rows with the same
 * partnerCode as the same row and redraws them when equals reports a change. Each row shows the
 * localized name, an unselected checkbox and a dimmed expiry label followed by the end date with
 * its time in brackets.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.burnpoint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.aldano.sf.R;
import com.aldano.sf.databinding.ItemSeatDiscountBurnpointBinding;
import com.aldano.sf.ui.mainflow.selectseat.models.BurnpointPromotionModel;
import com.aldano.sf.util.LanguageUtil;

public class BurnPointListAdapter extends ListAdapter<BurnpointPromotionModel, BurnPointListAdapter.BurnpointItemHolder> {

    private static final DiffUtil.ItemCallback<BurnpointPromotionModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<BurnpointPromotionModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull BurnpointPromotionModel oldItem, @NonNull BurnpointPromotionModel newItem) {
            // Identity is the partner code, so a changed name or date for the same partner updates
            // the row instead of replacing it.
            return oldItem.partnerCode.equals(newItem.partnerCode);
        }

        @Override
        public boolean areContentsTheSame(@NonNull BurnpointPromotionModel oldItem, @NonNull BurnpointPromotionModel newItem) {
            return oldItem.equals(newItem);
        }
    };

    public BurnPointListAdapter() {
        super(DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public BurnpointItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BurnpointItemHolder(ItemSeatDiscountBurnpointBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BurnpointItemHolder holder, int position) {
        holder.bind(getItem(position));
    }

    static class BurnpointItemHolder extends RecyclerView.ViewHolder {

        private ItemSeatDiscountBurnpointBinding binding;

        public BurnpointItemHolder(ItemSeatDiscountBurnpointBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(BurnpointPromotionModel item) {
            // Every visual property is set on each bind because holders are recycled, so nothing
            // may be left over from a previous item.
            binding.frameItem.setVisibility(View.VISIBLE);
            binding.vLine.setVisibility(View.VISIBLE);
            binding.tvDes1.setText(LanguageUtil.getStringLanguage(itemView.getContext(), item.nameEN, item.nameTH));

            binding.tvStatusUse.setVisibility(View.GONE);
            binding.ivStatusVoucher.setImageDrawable(VectorDrawableCompat.create(binding.ivStatusVoucher.getResources(), R.drawable.ic_checkbox_unselect, null));

            binding.tvDes3.setAlpha(0.32f);
            // LanguageUtil picks the label from the string array by language, then the formatted
            // end date is appended.
            binding.tvDes3.setText(LanguageUtil.getStringLanguage(itemView.getContext(), itemView.getResources().getStringArray(R.array.burn_point_item_expired)) + setDateTime(item.endDate));

        }

        // Turns "date time" into "date [time]"; returns the input unchanged if it can't be split.
        private String setDateTime(String dateTime) {
            String tempDateTime = dateTime;
            try {
                // Only the first two space-separated parts are kept: "a b c" becomes "a [b]",
                // while "a" throws on index 1 and is returned unchanged.
                String date = dateTime.split(" ")[0];
                String timeFull = dateTime.split(" ")[1];
                tempDateTime = date + " [" + timeFull + "]";
            } catch (Exception ignore) {
            }
            return tempDateTime;
        }
    }
}
