/*
 * Reuses the friend list layout and adapter as a picker. It asks Firestore only for rows with
 * status friend and types each one as SELECT. A row tap goes to select() on the parent fragment or
 * else on the activity. The find box filters the cached list in place, without a new query. Both
 * subscriptions live in one CompositeSubscription that is cleared with the view.
 */
package com.aldano.sf.ui.dialog.friendselect

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.aldano.sf.R
import com.aldano.sf.databinding.FragmentFriendListBinding
import com.aldano.sf.model.FriendModel
import com.aldano.sf.ui.friendlist.FriendListAdapter
import com.aldano.sf.ui.friendlist.FriendListFragment
import com.aldano.sf.ui.main.mainscreen.more.clubcard.friend.friendadd.FriendAddActivity
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.SfAuth
import com.jakewharton.rxbinding.widget.RxTextView
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

/**
 * Bundle key of the privilege item id set by newInstance.
 */
private const val ARG_ITEM_ID = "ARG_ITEM_ID"

/**
 * Lets the user pick one of their friends, for the privilege item given (-1 for none). The chosen
 * friend goes to select() of the parent fragment or activity, which closes the dialog.
 */
class FriendSelectDialogFragment : AppCompatDialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance(itemId: Int): FriendSelectDialogFragment {
            val fragment = FriendSelectDialogFragment()
            fragment.arguments = Bundle().apply { putInt(ARG_ITEM_ID, itemId) }
            return fragment
        }
    }

    private var _binding: FragmentFriendListBinding? = null
    /**
     * clear() in onDestroyView removes its subscriptions but keeps it usable, so a recreated view
     * can add new ones.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * The last list from Firestore, kept so that typing refilters it without a new query.
     */
    private var friends: List<FriendModel> = listOf()

    /**
     * Gives -1 when the arguments are missing or hold no item id.
     */
    fun getItemId(): Int = arguments?.getInt(ARG_ITEM_ID, -1) ?: -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFriendListBinding.inflate(inflater, container, false)
        _binding = binding
        // Resolved once per view; the parent fragment wins over the activity, and if neither
        // implements the listener a tap does nothing.
        val host = parentFragment as? FriendListFragment.OnFriendListFragmentInteractionListener
            ?: activity as? FriendListFragment.OnFriendListFragmentInteractionListener
        // Only the first callback, the row tap, does anything; the four manage actions of the full
        // list are empty here.
        val adapter = FriendListAdapter(
            { v -> (v.tag as? FriendModel)?.let { host?.select(it) } }, {}, {}, {}, {}
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.btnInvite.setOnClickListener { startActivity(Intent(context, FriendAddActivity::class.java)) }
        binding.etFind.hint = LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.place_holder_find_friend))
        // skip(1) drops the emission textChanges makes on subscribe, so an empty list does not
        // show the no-friend group before Firestore answers.
        subscriptions.add(RxTextView.textChanges(binding.etFind).skip(1).subscribe { FriendListFragment.show(binding, adapter, friends) })

        // Without a signed-in uid no query runs and the list stays empty.
        SfAuth.currentUserUid(requireContext())?.let { uid ->
            subscriptions.add(
                FriendListFragment.friendsObservable(uid, listOf(FriendListFragment.STATUS_FRIEND), true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ list ->
                        friends = list
                        // The binding may already be gone when a snapshot arrives.
                        _binding?.let { FriendListFragment.show(it, adapter, list) }
                    }, { e -> Timber.e(e) })
            )
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Subscriptions are cleared before the binding is dropped, so no callback reaches a
        // released view.
        subscriptions.clear()
        _binding = null
        super.onDestroyView()
    }
}
