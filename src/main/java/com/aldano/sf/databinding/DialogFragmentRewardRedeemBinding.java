/*
 * Holds typed references to the views of dialog_fragment_reward_redeem. Its root is a ScrollView
 * holding a ConstraintLayout clMain, two MaterialButtons, an ImageView ivQrCode, a ProgressBar and
 * five TextViews. inflate creates the view tree detached, attaches it to the parent only on
 * request, and then hands it to bind. bind looks up the ten children by id in declaration order
 * and builds the binding only when all of them are present; the first absent one ends the search
 * and its resource name goes into a NullPointerException. Nothing is cached or observed, so the
 * binding is a fixed set of references made once for each view tree.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.aldano.sf.R;

public final class DialogFragmentRewardRedeemBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot typed as ScrollView, so callers get the scroll
     * container rather than clMain.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MaterialButton btnChooseCinema;

    @NonNull
    public final MaterialButton btnClose;

    /**
     * Found by id among the root's descendants, so it is a different object from rootView.
     */
    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvExpiryDate;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTC;

    @NonNull
    public final TextView tvTCHeader;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already checked all ten views.
     */
    private DialogFragmentRewardRedeemBinding(@NonNull ScrollView rootView,
                                              @NonNull MaterialButton btnChooseCinema,
                                              @NonNull MaterialButton btnClose, @NonNull ConstraintLayout clMain,
                                              @NonNull ImageView ivQrCode, @NonNull ProgressBar progressBar,
                                              @NonNull TextView tvExpiryDate, @NonNull TextView tvName,
                                              @NonNull TextView tvTC, @NonNull TextView tvTCHeader,
                                              @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnChooseCinema = btnChooseCinema;
        this.btnClose = btnClose;
        this.clMain = clMain;
        this.ivQrCode = ivQrCode;
        this.progressBar = progressBar;
        this.tvExpiryDate = tvExpiryDate;
        this.tvName = tvName;
        this.tvTC = tvTC;
        this.tvTCHeader = tvTCHeader;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentRewardRedeemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the returned ScrollView is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentRewardRedeemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root itself. If attachToParent is
        // true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.dialog_fragment_reward_redeem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentRewardRedeemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            // The order of lookups decides which id is reported when several are missing. The
            // earliest in the sequence wins: with both btnClose and tvTitle absent, the message
            // names btnClose and tvTitle is never looked up.
            id = R.id.btnChooseCinema;
            MaterialButton btnChooseCinema = ViewBindings.findChildViewById(rootView, id);
            if (btnChooseCinema == null) {
                break missingId;
            }

            id = R.id.btnClose;
            MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            // The lookup result is assigned to a ConstraintLayout, so a view with this id of
            // another type fails with ClassCastException rather than taking the missing-id path.
            id = R.id.clMain;
            ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
            if (clMain == null) {
                break missingId;
            }

            id = R.id.ivQrCode;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvExpiryDate;
            TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
            if (tvExpiryDate == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTC;
            TextView tvTC = ViewBindings.findChildViewById(rootView, id);
            if (tvTC == null) {
                break missingId;
            }

            id = R.id.tvTCHeader;
            TextView tvTCHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvTCHeader == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ScrollView. Each found child goes to the
            // constructor parameter of the same name.
            return new DialogFragmentRewardRedeemBinding((ScrollView) rootView, btnChooseCinema, btnClose, clMain,
                    ivQrCode, progressBar, tvExpiryDate, tvName, tvTC, tvTCHeader, tvTitle);
        }
        // id still holds the lookup that failed, so getResourceName turns it into a full name such
        // as package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
