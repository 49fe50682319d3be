/*
 * Shows seat promotions in a RecyclerView and diffs list updates by promotion id. The adapter
 * keeps screen-wide settings (session mode, category, cinema, movie key, and whether the show date
 * is today) and copies them into each holder when that holder is created. Binding a row tags its
 * root view with the SeatPromotion, so the one shared click listener can tell which promotion was
 * tapped. Rows whose status is full, invalid date or exist show a status label and cannot be
 * clicked.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;
import com.aldano.sf.databinding.ItemSeatPromotionBinding;
import com.aldano.sf.model.SeatPromotion;
import com.aldano.sf.util.LanguageUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SeatDiscountPromotionAdapter extends ListAdapter<SeatPromotion, SeatDiscountPromotionAdapter.SeatDiscountPromotionItemHolder> {

    /**
     * Rows are the same item when their ids are equal, which needs a non-null id on the old item;
     * such a row is rebound only when SeatPromotion.equals reports a change.
     */
    private static final DiffUtil.ItemCallback<SeatPromotion> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<SeatPromotion>() {
                @Override
                public boolean areItemsTheSame(@NonNull SeatPromotion oldItem, @NonNull SeatPromotion newItem) {
                    return oldItem.getId().equals(newItem.getId());
                }

                @Override
                public boolean areContentsTheSame(@NonNull SeatPromotion oldItem, @NonNull SeatPromotion newItem) {
                    return oldItem.equals(newItem);
                }
            };

    private View.OnClickListener onClickListener;

    private int sessionMode;

    private Boolean isToday = false;

    private String categoryId;

    private String movieKey;

    private String cinemaId;

    public SeatDiscountPromotionAdapter(int sessionMode, View.OnClickListener onClickListener, String movieKey) {
        super(DIFF_CALLBACK);
        this.sessionMode = sessionMode;
        this.onClickListener = onClickListener;
        this.movieKey = movieKey;
    }

    @NonNull
    @Override
    public SeatDiscountPromotionItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each new holder copies the current settings, so values changed later through the setters
        // reach only holders created afterwards, not ones already built or recycled.
        return new SeatDiscountPromotionItemHolder(ItemSeatPromotionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), sessionMode, categoryId, cinemaId, onClickListener, isToday, movieKey);
    }

    @Override
    public void onBindViewHolder(@NonNull SeatDiscountPromotionItemHolder holder, int position) {
        holder.bind(getItem(position));
    }

    /**
     * Compares the text exactly with today's date in the default time zone, formatted as
     * yyyy-MM-dd, so an unpadded month never matches; a null date throws NullPointerException.
     */
    public void setDate(String date){
        Calendar calendar = Calendar.getInstance();
        Date todayDate = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = simpleDateFormat.format(todayDate);
        isToday = date.equals(dateString);

    }

    public void setCategoryId(String categoryId){
        this.categoryId = categoryId;
    }

    public void setCinemaId(String cinemaId){
        this.cinemaId = cinemaId;
    }

    static class SeatDiscountPromotionItemHolder extends RecyclerView.ViewHolder {
        private ItemSeatPromotionBinding binding;
        private int sessionMode;
        private Boolean isToday;
        private String categoryId;
        private String movieKey;
        private String cinemaId;

        public SeatDiscountPromotionItemHolder(ItemSeatPromotionBinding binding, int sessionMode, String categoryId, String cinemaId, View.OnClickListener clickListener, Boolean isToday, String movieKey) {
            super(binding.getRoot());
            // All rows share one listener, which can read the clicked promotion from the tag set
            // in bind.
            binding.getRoot().setOnClickListener(clickListener);
            this.binding = binding;
            this.sessionMode = sessionMode;
            this.categoryId = categoryId;
            this.cinemaId = cinemaId;
            this.isToday = isToday;
            this.movieKey = movieKey;
        }


        public void bind(SeatPromotion item) {
            binding.getRoot().setTag(item);
            binding.setSessionMode(sessionMode);
            binding.setItem(item);
            // Applies binding changes now rather than on the next frame, so the row shows the new
            // item at once.
            binding.executePendingBindings();


            // A null status throws NullPointerException in the string switch below.
            String status = item.getStatus();
            item.getType();

            // Zero means no label; only the three unavailable statuses set a string-array
            // resource.
            int statusText = 0;
            boolean enable = true;
            int visibility;

            // Unavailable promotions show a status label and cannot be clicked
            switch (status) {
                case "full"://quota full
                    statusText = R.array.quota_full;
                    enable = false;
                    visibility = View.VISIBLE;
                    break;
                case "invalid date":
                    visibility = View.VISIBLE;
                    statusText = R.array.promotion_invalid_date;
                    enable = false;
                    break;
                case "exist":
                    visibility = View.VISIBLE;
                    statusText = R.array.privilege_exist;
                    enable = false;
                    break;
                // Active and any unrecognised status hide the label and leave the row clickable.
                case "active":
                default:
                    visibility = View.GONE;
                    break;
            }

            // With no status the previous text stays in the view, but the group hiding below keeps
            // it out of sight.
            if (statusText != 0)
                binding.tvStatus.setText(LanguageUtil.getStringLanguage(binding.tvStatus.getContext(), binding.tvStatus.getResources().getStringArray(statusText)));

            // Both values are set on every bind because a recycled holder keeps the state of the
            // row it showed before.
            binding.groupStatus.setVisibility(visibility);
            binding.getRoot().setClickable(enable);
        }


    }
}
