/*
 * Shows the signed-in user's friends, or the requests they received, depending on the mode
 * argument. friendsObservable turns each Firestore snapshot of the user's friend_list into
 * FriendModel rows filtered by status and sorted by name. The fragment caches the last rows,
 * reports a count to its host and filters them by the find text through show(). Row buttons run
 * friend tasks through manage(), which changes nothing locally. friendsObservable and show are
 * also used by the friend picker dialog.
 */
package com.aldano.sf.ui.friendlist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.aldano.sf.R
import com.aldano.sf.databinding.FragmentFriendListBinding
import com.aldano.sf.model.FriendModel
import com.aldano.sf.model.FriendType
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskBasicResModel
import com.aldano.sf.model.TaskFriendManageRequestModel
import com.aldano.sf.ui.main.mainscreen.more.clubcard.friend.friendadd.FriendAddActivity
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.RxFirestoreDatabase
import com.aldano.sf.util.SfAuth
import com.aldano.sf.util.TaskUtil
import com.jakewharton.rxbinding.widget.RxTextView
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

/**
 * Bundle key holding the FriendListMode name.
 */
private const val ARG_MODE = "ARG_MODE"

/**
 * The user's friends (LIST) or received friend requests (REQUEST), read from Firestore
 * users/{uid}/friend_list; a request is accepted or rejected, a sent one cancelled and a friend
 * removed through the friend tasks. Counts and a chosen friend go to the parent fragment or the
 * activity that implements OnFriendListFragmentInteractionListener.
 */
class FriendListFragment : Fragment() {
    companion object {
        /**
         * Values of the "status" field of a friend_list document.
         */
        const val STATUS_FRIEND = "friend"
        const val STATUS_PENDING_ACCEPT = "pending_accept"
        const val STATUS_PENDING = "pending"

        @JvmStatic
        fun newInstance(mode: FriendListMode): FriendListFragment {
            val fragment = FriendListFragment()
            // Stored by name, and read back in onCreate with valueOf.
            fragment.arguments = Bundle().apply { putString(ARG_MODE, mode.name) }
            return fragment
        }

        /**
         * Rows of the user's friend_list whose status is one of the given ones, typed by status;
         * with asSelect every row is a SELECT row.
         */
        @JvmStatic
        fun friendsObservable(uid: String, statuses: List<String>, asSelect: Boolean): Observable<List<FriendModel>> =
            RxFirestoreDatabase.observeQueryCollection(
                FirebaseFirestore.getInstance().collection("users").document(uid).collection("friend_list")
            ).map { snapshot: QuerySnapshot ->
                snapshot.documents.filter { statuses.contains(it.getString("status")) }.map { doc ->
                    val type = when {
                        // asSelect wins over status: with it, a pending_accept row is a SELECT row
                        // too.
                        asSelect -> FriendType.SELECT
                        // pending_accept becomes REQUEST and pending becomes PENDING; any other
                        // status passed in, such as friend, becomes FRIEND.
                        doc.getString("status") == STATUS_PENDING_ACCEPT -> FriendType.REQUEST
                        doc.getString("status") == STATUS_PENDING -> FriendType.PENDING
                        else -> FriendType.FRIEND
                    }
                    // The document id is the friend id, a missing name becomes an empty string so
                    // sorting and filtering work, and image_url may be null. Rows are then sorted
                    // case-insensitively: "anna" comes before "Bob".
                    FriendModel(doc.id, doc.getString("name") ?: "", doc.getString("image_url"), type)
                }.sortedBy { it.name.lowercase() }
            }

        /**
         * Shows the friends whose name holds the find text, or the no-friend group when none does.
         */
        @JvmStatic
        fun show(binding: FragmentFriendListBinding, adapter: FriendListAdapter, friends: List<FriendModel>) {
            // The find text is trimmed and matched ignoring case; an empty text matches every row,
            // and "  bo " keeps "Bob".
            val shown = friends.filter { it.name.contains(binding.etFind.text.toString().trim(), true) }
            adapter.submitList(shown)
            // The no-friend group also shows when the filter hides every row.
            binding.groupNoFriend.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private var _binding: FragmentFriendListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var mode: FriendListMode
    private lateinit var adapter: FriendListAdapter
    private val subscriptions = CompositeSubscription()
    /**
     * The last rows from Firestore, refiltered on each find-text change.
     */
    private var friends: List<FriendModel> = listOf()

    /**
     * Looked up on every use; the parent fragment wins over the activity, and with neither the
     * calls do nothing.
     */
    private val listener: OnFriendListFragmentInteractionListener?
        get() = parentFragment as? OnFriendListFragmentInteractionListener
            ?: activity as? OnFriendListFragmentInteractionListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument means LIST; a name that is not a FriendListMode throws
        // IllegalArgumentException.
        mode = FriendListMode.valueOf(arguments?.getString(ARG_MODE) ?: FriendListMode.LIST.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFriendListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // By position: the row tap selects, and the other four run the remove, accept, reject and
        // cancel tasks.
        adapter = FriendListAdapter(
            { v -> (v.tag as? FriendModel)?.let { listener?.select(it) } },
            { v -> manage(v, TaskUtil::taskFriendRemove) },
            { v -> manage(v, TaskUtil::taskFriendAccept) },
            { v -> manage(v, TaskUtil::taskFriendReject) },
            { v -> manage(v, TaskUtil::taskFriendCancel) }
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.btnInvite.setOnClickListener { startActivity(Intent(context, FriendAddActivity::class.java)) }
        binding.etFind.hint = LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.place_holder_find_friend))

        // Without a signed-in uid neither the query nor the find box is wired, and the list stays
        // empty.
        val uid = SfAuth.currentUserUid(requireContext()) ?: return
        // LIST also takes pending rows, the requests the user sent; REQUEST takes only the
        // pending_accept rows.
        val statuses = if (mode == FriendListMode.LIST) listOf(STATUS_FRIEND, STATUS_PENDING) else listOf(STATUS_PENDING_ACCEPT)
        subscriptions.add(
            friendsObservable(uid, statuses, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    friends = list
                    if (mode == FriendListMode.LIST) {
                        // Example: 3 friend rows and 2 pending rows report a count of 3.
                        listener?.setFriendCount(list.count { it.type == FriendType.FRIEND })
                    } else {
                        // Every row in REQUEST mode is a received request, so the whole size is
                        // reported.
                        listener?.setRequestCount(list.size)
                    }
                    show(binding, adapter, friends)
                }, { e -> Timber.e(e) })
        )
        // skip(1) drops the emission textChanges makes on subscribe, so the list is first shown
        // only when Firestore answers.
        subscriptions.add(RxTextView.textChanges(binding.etFind).skip(1).subscribe { show(binding, adapter, friends) })
    }

    /**
     * Sends the friend task for the row's friend; Firestore then updates the list.
     */
    private fun manage(view: View, task: (TaskFriendManageRequestModel) -> Observable<TaskBasicResModel>) {
        // Rows whose view has no FriendModel tag are ignored, and so are taps with nobody signed
        // in.
        val friend = view.tag as? FriendModel ?: return
        val uid = SfAuth.currentUserUid(requireContext()) ?: return
        // The loading overlay stays until the task answers or fails.
        binding.includeLoading.root.visibility = View.VISIBLE
        subscriptions.add(
            task(TaskFriendManageRequestModel(uid, friend.id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res ->
                    _binding?.includeLoading?.root?.visibility = View.GONE
                    // A success changes nothing here; a failure shows the server's reason.
                    if (!res.isSuccess) DialogUtil.show(context, res.reason, 1, null, null)
                }, { e ->
                    Timber.e(e)
                    _binding?.includeLoading?.root?.visibility = View.GONE
                    // A thrown error shows its message in the same dialog.
                    DialogUtil.show(context, StringLanguage(e.message), 1, null, null)
                })
        )
    }

    override fun onDestroyView() {
        // clear() keeps the composite usable for the subscriptions of a recreated view.
        subscriptions.clear()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Implemented by the hosts of the friend list and of the friend picker.
     */
    interface OnFriendListFragmentInteractionListener {
        /**
         * Called with the tapped row's friend.
         */
        fun select(friend: FriendModel)

        /**
         * Called on each snapshot in LIST mode with the number of FRIEND rows.
         */
        fun setFriendCount(count: Int)

        /**
         * Called on each snapshot in REQUEST mode with the number of received requests.
         */
        fun setRequestCount(count: Int)
    }
}
