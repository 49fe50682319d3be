/*
 * Turns a flat list of history rows into four kinds of RecyclerView rows: headers, dates,
 * transaction items and movie entries. Each row's HistoryType ordinal is its view type, so
 * getItemViewType, onCreateViewHolder and onBindViewHolder all switch on the same type and the
 * casts in binding line up. The adapter's mode is fixed at construction and passed to item
 * holders, where it decides what the amount, unit and time columns show. Lists arrive through
 * submitList, and DIFF_CALLBACK works out which rows changed.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.transactionhistory;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;
import com.aldano.sf.databinding.ItemHistoryDateBinding;
import com.aldano.sf.databinding.ItemHistoryHeaderBinding;
import com.aldano.sf.databinding.ItemHistoryItemBinding;
import com.aldano.sf.databinding.ItemHistoryMovieBinding;
import com.aldano.sf.model.BaseHistory;
import com.aldano.sf.model.HistoryDate;
import com.aldano.sf.model.HistoryHeader;
import com.aldano.sf.model.HistoryItem;
import com.aldano.sf.model.HistoryMovie;
import com.aldano.sf.model.HistoryType;
import com.aldano.sf.util.LanguageUtil;

import java.text.MessageFormat;

public class TransactionHistoryAdapter extends ListAdapter<BaseHistory, RecyclerView.ViewHolder>
{
    /**
     * ListAdapter uses this callback to compare the old and new lists on a background thread
     * before updating the rows.
     */
    private static final DiffUtil.ItemCallback<BaseHistory> DIFF_CALLBACK = new DiffUtil.ItemCallback<BaseHistory>()
    {
        @Override
        public boolean areItemsTheSame(BaseHistory oldItem, BaseHistory newItem)
        {
            // Rows of different kinds are never the same row, which also keeps the casts below
            // from failing.
            if (oldItem.getType() != newItem.getType())
                return false;

            switch (oldItem.getType())
            {
                case HEADER:
                    // Headers are matched by their string-array resource id alone, so a header
                    // keeps its identity even if its other fields differ; any such difference then
                    // shows up as a content change.
                    return ((HistoryHeader) oldItem).getNameRes() == ((HistoryHeader) newItem).getNameRes();

                case DATE:
                case ITEM:
                case MOVIE:
                    // These kinds have no separate key, so identity is full equality: an edited
                    // date or item counts as one row removed and another inserted, not as a change
                    // in place.
                    return oldItem.equals(newItem);

                default:
                    return false;
            }
        }

        @Override
        public boolean areContentsTheSame(BaseHistory oldItem, BaseHistory newItem)
        {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Set once at construction and passed to every item holder.
     */
    private TransactionHistoryMode mode;

    TransactionHistoryAdapter(TransactionHistoryMode mode)
    {
        super(DIFF_CALLBACK);
        this.mode = mode;
    }

    @Override
    public int getItemViewType(int position)
    {
        // onCreateViewHolder turns this ordinal back into a HistoryType, so both methods rely on
        // the enum's declaration order within the same run.
        return getItem(position).getType().ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        switch (HistoryType.values()[viewType])
        {
            case HEADER:
                ItemHistoryHeaderBinding headerBinding = ItemHistoryHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new HistoryHeaderHolder(headerBinding);

            case DATE:
                ItemHistoryDateBinding dateBinding = ItemHistoryDateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new HistoryDateHolder(dateBinding);

            case ITEM:
                ItemHistoryItemBinding itemBinding = ItemHistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                // Only item holders need the mode, and one adapter has one mode, so a recycled
                // item holder always rebinds under the mode it was made with.
                return new HistoryItemHolder(itemBinding, mode);

            case MOVIE:
                ItemHistoryMovieBinding movieBinding = ItemHistoryMovieBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new HistoryMovieHolder(movieBinding);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        BaseHistory baseHistory = getItem(position);

        // The item's type chose the holder's class through getItemViewType, so each cast matches
        // the holder RecyclerView hands back for this position.
        switch (baseHistory.getType())
        {
            case HEADER:
                ((HistoryHeaderHolder) holder).bind((HistoryHeader) baseHistory);
                break;

            case DATE:
                ((HistoryDateHolder) holder).bind((HistoryDate) baseHistory);
                break;

            case ITEM:
                ((HistoryItemHolder) holder).bind((HistoryItem) baseHistory);
                break;

            case MOVIE:
                ((HistoryMovieHolder) holder).bind((HistoryMovie) baseHistory);
                break;
        }
    }

    private static class HistoryHeaderHolder extends RecyclerView.ViewHolder
    {
        private ItemHistoryHeaderBinding binding;

        public HistoryHeaderHolder(ItemHistoryHeaderBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(HistoryHeader item)
        {
            // The header's name is a string-array resource; the whole array goes to
            // LanguageUtil.getStringLanguage with the view's context, which returns the text
            // shown.
            binding.tvHeader.setText(LanguageUtil.getStringLanguage(binding.tvHeader.getContext(), binding.tvHeader.getResources().getStringArray(item.getNameRes())));
        }
    }

    public static class HistoryDateHolder extends RecyclerView.ViewHolder
    {
        private ItemHistoryDateBinding binding;

        public HistoryDateHolder(ItemHistoryDateBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(HistoryDate item)
        {
            binding.tvDayOfMonth.setText(item.getDay());
            binding.tvDayOfWeek.setText(LanguageUtil.getStringLanguage(binding.tvDayOfWeek.getContext(), item.getDayOfWeek()));
            // Month and year are resolved separately and joined with one space, so month text M
            // and year text Y show as "M Y".
            binding.tvMonthYear.setText(String.format("%s %s", LanguageUtil.getStringLanguage(binding.tvMonthYear.getContext(), item.getMonth()), LanguageUtil.getStringLanguage(binding.tvMonthYear.getContext(), item.getYear())));
        }
    }

    private static class HistoryItemHolder extends RecyclerView.ViewHolder
    {
        private ItemHistoryItemBinding binding;
        private TransactionHistoryMode mode;

        public HistoryItemHolder(ItemHistoryItemBinding binding, TransactionHistoryMode mode)
        {
            super(binding.getRoot());
            this.binding = binding;
            this.mode = mode;
        }

        public void bind(HistoryItem item)
        {
            binding.tvName.setText(LanguageUtil.getStringLanguage(binding.tvName.getContext(), item.getName()));
            // Wallet rows are always filled; a missing transaction type is shown like any
            // non-recharge type.
            if (mode == TransactionHistoryMode.WALLET)
            {
                // Only the exact, case-sensitive value "recharge" is drawn blue; "Recharge" would
                // be black.
                if ("recharge".equals(item.getTransactionType()))
                    binding.tvAmount.setTextColor(ResourcesCompat.getColor(binding.tvAmount.getResources(), R.color.blue_common, null));
                else
                    binding.tvAmount.setTextColor(Color.BLACK);
                binding.tvAmount.setText(item.getAmount());
                // The unit label comes from the currency string array, resolved for the current
                // language like the other texts.
                binding.tvThb.setText(LanguageUtil.getStringLanguage(binding.tvThb.getContext(), binding.tvThb.getResources().getStringArray(R.array.currency)));
                binding.tvTime.setText(item.getTime());
            }
            else if (mode == TransactionHistoryMode.MOVIE)
            {
                // Positive points are blue; zero and negative points are gray.
                if (item.getPoint() > 0)
                    binding.tvAmount.setTextColor(ResourcesCompat.getColor(binding.tvAmount.getResources(), R.color.blue_common, null));
                else
                    binding.tvAmount.setTextColor(ResourcesCompat.getColor(binding.tvAmount.getResources(), R.color.gray_215, null));
                // MessageFormat formats the number with the default locale, e.g. 5 becomes "+5"
                // and 1500 becomes "+1,500" in an English locale; any value of zero or below
                // prints as "0", so a negative value never appears as such.
                String point = item.getPoint() > 0 ? MessageFormat.format("+{0}", item.getPoint()) : "0";
                binding.tvAmount.setText(point);
                binding.tvThb.setText(LanguageUtil.getStringLanguage(binding.tvThb.getContext(), binding.tvThb.getResources().getStringArray(R.array.movie_unit_singular)));
                // The seat template is a format string chosen for the current language and then
                // filled with the quantity, so a quantity of 2 goes wherever the template's
                // placeholder sits.
                String formatString = LanguageUtil.getStringLanguage(binding.tvTime.getContext(), binding.tvTime.getResources().getStringArray(R.array.seat_unit_template));
                binding.tvTime.setText(String.format(formatString, item.getQty()));
            }
            else if (mode == TransactionHistoryMode.DETAIL)
            {
                // Detail rows show the item count instead of an amount and never set a text color,
                // so the layout's color stays; this holds because the adapter's mode never
                // changes.
                binding.tvAmount.setText(String.valueOf(item.getQty()));
                binding.tvThb.setText(LanguageUtil.getStringLanguage(binding.tvThb.getContext(), binding.tvThb.getResources().getStringArray(R.array.items_unit)));
                binding.tvTime.setText(item.getTime());
            }

            // Both the cinema text and the pin are set on every bind because holders are recycled;
            // otherwise a cinema from an earlier row would remain.
            boolean isCinemaIconVisible;
            if (null == item.getCinema())
            {
                isCinemaIconVisible = false;
                binding.tvCinema.setText("");
            }
            else
            {
                String name = LanguageUtil.getStringLanguage(binding.tvCinema.getContext(), item.getCinema());
                binding.tvCinema.setText(name);
                // A cinema that resolves to an empty name hides the pin, just as a null cinema
                // does.
                isCinemaIconVisible = name.length() > 0;
            }
            binding.ivPin.setVisibility(isCinemaIconVisible? View.VISIBLE : View.GONE);
        }
    }

    private static class HistoryMovieHolder extends RecyclerView.ViewHolder
    {
        private ItemHistoryMovieBinding binding;

        public HistoryMovieHolder(ItemHistoryMovieBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(HistoryMovie item)
        {
            binding.tvName.setText(LanguageUtil.getStringLanguage(binding.tvName.getContext(), item.getName()));
            binding.tvAmount.setText(item.getAmount());
            // The amount is compared as text: only the exact string "0" is gray, so "0.00" or "00"
            // would be blue.
            if (item.getAmount().equals("0"))
                binding.tvAmount.setTextColor(ResourcesCompat.getColor(binding.tvAmount.getResources(), R.color.gray_215, null));
            else
                binding.tvAmount.setTextColor(ResourcesCompat.getColor(binding.tvAmount.getResources(), R.color.blue_common, null));

            boolean isCinemaIconVisible;
            if (null == item.getCinema())
            {
                isCinemaIconVisible = false;
                binding.tvCinema.setText("");
            }
            else
            {
                String name = LanguageUtil.getStringLanguage(binding.tvCinema.getContext(), item.getCinema());
                binding.tvCinema.setText(name);
                isCinemaIconVisible = name.length() > 0;
            }
            binding.ivPin.setVisibility(isCinemaIconVisible ? View.VISIBLE : View.GONE);


            // This template array must have at least two entries; its first two are passed
            // separately to a different LanguageUtil.getStringLanguage overload, unlike the
            // array-taking calls elsewhere.
            String[] stringArray = binding.tvSeat.getContext().getResources().getStringArray(R.array.seat_unit_template);
            String number = LanguageUtil.getStringLanguage(binding.tvSeat.getContext(), stringArray[0], stringArray[1]);
            // The chosen text is a format string that is filled with the seat value.
            String seat = String.format(number, item.getSeat());
            binding.tvSeat.setText(seat);
        }
    }
}
