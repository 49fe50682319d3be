/*
 * Base for reward list rows: each subclass fixes its itemType and must implement Parcelable
 * itself.
 */
package com.aldano.sf.model

import android.os.Parcelable

abstract class RewardModel(open val itemType: RewardListItemType) : Parcelable
