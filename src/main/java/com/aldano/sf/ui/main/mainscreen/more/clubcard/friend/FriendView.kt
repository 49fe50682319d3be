/*
 * Contract for the friend screen, joining the ThirtyInch view with SFBaseInterface and the friend
 * list fragment's interaction callbacks.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.friend

import com.aldano.sf.interfaces.SFBaseInterface
import com.aldano.sf.ui.friendlist.FriendListFragment
import net.grandcentrix.thirtyinch.TiView

interface FriendView : TiView, SFBaseInterface, FriendListFragment.OnFriendListFragmentInteractionListener
