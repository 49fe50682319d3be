/*
 * Shows a list of SeatDiscountModel rows, each drawn either as a privilege item card or as an add
 * row according to its type ordinal. Click listeners come in through the constructor and are
 * attached once, when a holder is created. Each bind then tags the card's buttons with its recog
 * model, or with its id for the gift link, so one shared listener can tell which row was tapped.
 * What a card shows depends on the recog status and quantity and on the PrivilegeMode and
 * PrivilegeListMode given at construction, and submitList keeps the last list handed in for
 * getList.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.aldano.sf.R;
import com.aldano.sf.databinding.ItemPrivilegeAddBinding;
import com.aldano.sf.databinding.ItemPrivilegeBinding;
import com.aldano.sf.model.PrivilegeReceiver;
import com.aldano.sf.model.SeatDiscountItemModel;
import com.aldano.sf.model.SeatDiscountItemType;
import com.aldano.sf.model.SeatDiscountModel;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.PrivilegeMode;
import com.aldano.sf.util.CollectionBindingUtil;
import com.aldano.sf.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeAdapter extends ListAdapter<SeatDiscountModel, RecyclerView.ViewHolder> {
    /**
     * Passed to every item holder to load friend images.
     */
    private RequestManager glide;

    /**
     * Passed to both holder kinds; 0 selects the white text and capsule for status labels.
     */
    private int sessionMode;
    private PrivilegeMode mode;
    private PrivilegeListMode privilegeListMode;

    /**
     * The list last given to submitList, stored before ListAdapter diffs it; because diffing runs
     * in the background, it can be newer than the rows on screen.
     */
    private List<SeatDiscountModel> list;

    private View.OnClickListener onPlusClickListener;
    private View.OnClickListener onMinusClickListener;
    private View.OnClickListener onAddClickListener;
    private View.OnClickListener onGiftClickListener;

    public PrivilegeAdapter(
            RequestManager glide,
            int sessionMode,
            PrivilegeMode mode,
            PrivilegeListMode privilegeListMode,
            View.OnClickListener onPlusClickListener,
            View.OnClickListener onMinusClickListener,
            View.OnClickListener onAddClickListener,
            View.OnClickListener onGiftClickListener
    ) {
        super(DIFF_CALLBACK);
        this.glide = glide;

        this.sessionMode = sessionMode;
        this.mode = mode;
        this.privilegeListMode = privilegeListMode;

        this.onPlusClickListener = onPlusClickListener;
        this.onMinusClickListener = onMinusClickListener;
        this.onAddClickListener = onAddClickListener;
        this.onGiftClickListener = onGiftClickListener;
    }

    @Override
    public void submitList(@Nullable List<SeatDiscountModel> list) {
        this.list = list;
        super.submitList(list);
    }

    /**
     * Rows of different types are different items; rows of a type other than ITEM are always
     * treated as the same item with the same contents.
     */
    private static final DiffUtil.ItemCallback<SeatDiscountModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<SeatDiscountModel>() {
        // The casts rely on every ITEM-type row being a SeatDiscountItemModel. Example: two ITEM
        // rows with recog id 7 but gift ids 0 and 3 count as separate items.
        @Override
        public boolean areItemsTheSame(SeatDiscountModel oldItem, SeatDiscountModel newItem) {
            if (oldItem.getType() != newItem.getType()) return false;
            if (oldItem.getType() == SeatDiscountItemType.ITEM) {
                SeatDiscountItemModel oldItemModel = ((SeatDiscountItemModel) oldItem);
                SeatDiscountItemModel newItemModel = ((SeatDiscountItemModel) newItem);

                // same recog itself and same gift id
                return oldItemModel.getPrivilegeRecogModel().getId() == newItemModel.getPrivilegeRecogModel().getId() &&
                        oldItemModel.getPrivilegeRecogModel().getGift_id() == newItemModel.getPrivilegeRecogModel().getGift_id();
            }
            return true;
        }

        @Override
        public boolean areContentsTheSame(SeatDiscountModel oldItem, SeatDiscountModel newItem) {
            // the content of item itself is enough
            return oldItem.getType().equals(SeatDiscountItemType.ITEM) ? oldItem.equals(newItem) : true;
        }
    };

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // viewType is the ordinal set in getItemViewType, turned back into the enum; a type other
        // than ITEM or ADD leaves viewHolder null.
        SeatDiscountItemType discountItemType = SeatDiscountItemType.values()[viewType];
        switch (discountItemType) {
            case ITEM:
                viewHolder = new PrivilegeItemHolder(
                        glide,
                        ItemPrivilegeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                        onPlusClickListener,
                        onMinusClickListener,
                        onGiftClickListener,
                        sessionMode
                );
                break;

            case ADD:
                viewHolder = new PrivilegeAddHolder(
                        ItemPrivilegeAddBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                        sessionMode,
                        onAddClickListener
                );
                break;
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Ties view types to enum order, so reordering SeatDiscountItemType constants changes the
        // numbers but keeps both methods consistent.
        return getItem(position).getType().ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only ITEM rows rebind; add rows keep the listener and session mode their constructor
        // set, as they carry no per-row data.
        switch (getItem(position).getType()) {
            case ITEM:
                ((PrivilegeItemHolder) holder).bind((SeatDiscountItemModel) getItem(position), mode, privilegeListMode);
                break;
        }
    }

    public List<SeatDiscountModel> getList() {
        return list;
    }

    /**
     * Holder for item cards; it caches each localized status text the first time it is needed and
     * reuses it on later binds.
     */
    static class PrivilegeItemHolder extends RecyclerView.ViewHolder {
        private String mRecogGiftExpiredStatusText, mRecogExpiredStatusText, mRecogMovieUsedStatusText, mRecogDefautStatusText;

        private RequestManager glide;

        private ItemPrivilegeBinding binding;
        private int sessionMode;

        PrivilegeItemHolder(
                RequestManager glide,
                ItemPrivilegeBinding binding,
                View.OnClickListener onPlusClickListener,
                View.OnClickListener onMinusClickListener,
                View.OnClickListener onGiftClickListener,
                int sessionMode) {
            super(binding.getRoot());
            this.glide = glide;

            this.sessionMode = sessionMode;
            this.binding = binding;

            binding.btnPlus.setOnClickListener(onPlusClickListener);
            binding.btnMinus.setOnClickListener(onMinusClickListener);
            binding.tvGift.setOnClickListener(onGiftClickListener);
        }

        public void bind(SeatDiscountItemModel seatDiscountItemModel, PrivilegeMode mode, PrivilegeListMode privilegeListMode) {
            // Plus and minus carry the whole recog model as their tag, the gift link only its id,
            // so their listeners must cast the tag to match.
            binding.btnPlus.setTag(seatDiscountItemModel.getPrivilegeRecogModel());
            binding.btnMinus.setTag(seatDiscountItemModel.getPrivilegeRecogModel());
            binding.tvGift.setTag(seatDiscountItemModel.getPrivilegeRecogModel().getId());

            binding.setItem(seatDiscountItemModel);
            binding.setSessionMode(sessionMode);
            // Applies the bound item now rather than at the next frame, so a recycled row never
            // shows the previous item's values.
            binding.executePendingBindings();

            boolean isShowFull = true;
            String statusStr = null;
            // Only "Active" keeps the full controls with no status text; the three named statuses
            // and any other value hide them and pick a status label. A null status throws
            // NullPointerException in the switch.
            switch (seatDiscountItemModel.getPrivilegeRecogModel().getStatus()) {
                case "GiftExpired":
                    isShowFull = false;
                    statusStr = getRecogGiftExpiredStatusText(binding.tvPrivilegeFull.getContext());
                    break;

                case "MovieUsed":
                    isShowFull = false;
                    statusStr = getRecogMovieUsedStatusText(binding.tvPrivilegeFull.getContext());
                    break;

                case "Expired":
                    isShowFull = false;
                    statusStr = getRecogExpiredStatusText(binding.tvPrivilegeFull.getContext());
                    break;

                case "Active":
                    break;

                default:
                    isShowFull = false;
                    statusStr = getRecogDefaultStatusText(binding.tvPrivilegeFull.getContext());
                    break;
            }

            // Example: an Active row with qty 50 shows plus and minus, qty 51 hides them, and any
            // non-Active row hides them whatever its qty.
            boolean shouldShowPlusMinusAll = isShowFull ? seatDiscountItemModel.getPrivilegeRecogModel().getQty() < 51 : false;
            // The edit group appears only for Active rows in USE mode.
            boolean shouldShowEdit = isShowFull ? mode == PrivilegeMode.USE : false;

            binding.groupUse.setVisibility(shouldShowPlusMinusAll ? View.VISIBLE : View.GONE);
            binding.groupEdit.setVisibility(shouldShowEdit ? View.VISIBLE : View.GONE);
            binding.tvPrivilegeFull.setVisibility(isShowFull ? View.GONE : View.VISIBLE);

            // The gift link needs DISPLAY mode, the PRIVILEGE list mode and a shareable recog.
            boolean shouldShowGift = mode != PrivilegeMode.DISPLAY ? false :
                    (privilegeListMode == PrivilegeListMode.PRIVILEGE ? seatDiscountItemModel.getPrivilegeRecogModel().getIs_share() : false);

            binding.tvGift.setVisibility(shouldShowGift ? View.VISIBLE : View.GONE);

            List<PrivilegeReceiver> friends = seatDiscountItemModel.getPrivilegeRecogModel().getFriend_share_list();
            // imgUrl stays null when there is no friend list; a null or empty list both keep the
            // friend row hidden below.
            List<String> imgUrl = null;
            if (friends != null) {
                imgUrl = new ArrayList<>();
                for (PrivilegeReceiver privilegeReceiver : friends) {
                    imgUrl.add(privilegeReceiver.getImg_url());
                }
            }

            boolean shouldShowFriendList = mode != PrivilegeMode.DISPLAY ?
                    false :
                    (privilegeListMode == PrivilegeListMode.PRIVILEGE ? (imgUrl != null && imgUrl.size() > 0) : false);

            // Hiding in the else branch matters because holders are recycled and may come from a
            // row that showed friends.
            if (shouldShowFriendList) {
                binding.llFriend.setVisibility(View.VISIBLE);
                CollectionBindingUtil.setFriendList(glide, binding.llFriend, imgUrl);
            } else {
                binding.llFriend.setVisibility(View.GONE);
            }

            // When the controls show, this label is hidden, so text and colours left from an
            // earlier bind never appear.
            if (!isShowFull && statusStr != null) {
                binding.tvPrivilegeFull.setText(statusStr);

                int textColorRes, bgCapsuleRes;
                // Session mode 0 takes the white text colour and white capsule resources; any
                // other mode takes the black text colour and the plain capsule.
                if (sessionMode == 0) {
                    textColorRes = R.color.privilege_full_text_white;
                    bgCapsuleRes = R.drawable.bg_capsule_white;
                } else {
                    textColorRes = R.color.privilege_full_text_black;
                    bgCapsuleRes = R.drawable.bg_capsule;
                }

                binding.tvPrivilegeFull.setBackgroundResource(bgCapsuleRes);
                binding.tvPrivilegeFull.setTextColor(binding.getRoot().getResources().getColor(textColorRes));
            }
        }

        /**
         * Resolved once per holder from a localized string array; later calls return the cached
         * text even if the app language changes in the meantime.
         */
        String getRecogExpiredStatusText(Context context) {
            if (mRecogExpiredStatusText == null) {
                mRecogExpiredStatusText = LanguageUtil.getStringLanguage(context,
                        context.getResources().getStringArray(R.array.recog_expired_status));
            }

            return mRecogExpiredStatusText;
        }

        /**
         * Same lazy caching, used for any status not matched by name.
         */
        String getRecogDefaultStatusText(Context context) {
            if (mRecogDefautStatusText == null) {
                mRecogDefautStatusText = LanguageUtil.getStringLanguage(context,
                        context.getResources().getStringArray(R.array.recog_default_status));
            }

            return mRecogDefautStatusText;
        }

        /**
         * Same lazy caching, for the gift-expired status.
         */
        String getRecogGiftExpiredStatusText(Context context) {
            if (mRecogGiftExpiredStatusText == null) {
                mRecogGiftExpiredStatusText = LanguageUtil.getStringLanguage(context,
                        context.getResources().getStringArray(R.array.recog_gift_expired_status));
            }
            return mRecogGiftExpiredStatusText;
        }

        String getRecogMovieUsedStatusText(Context context) {
            if (mRecogMovieUsedStatusText == null) {
                mRecogMovieUsedStatusText = LanguageUtil.getStringLanguage(context,
                        context.getResources().getStringArray(R.array.recog_movie_used_status));
            }

            return mRecogMovieUsedStatusText;
        }
    }

    /**
     * Holder for the add row; the whole row is the click target, and its session mode is bound
     * once at creation since onBindViewHolder skips this type.
     */
    static class PrivilegeAddHolder extends RecyclerView.ViewHolder {

        public PrivilegeAddHolder(
                ItemPrivilegeAddBinding binding,
                int sessionMode,
                View.OnClickListener onAddClickListener
        ) {
            super(binding.getRoot());

            binding.getRoot().setOnClickListener(onAddClickListener);
            binding.setSessionMode(sessionMode);
            binding.executePendingBindings();
        }
    }
}
