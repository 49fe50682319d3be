/*
 * Cinema record with a Firestore GeoPoint; every property has a default, giving the no-argument
 * constructor Firestore's object mapping requires, while score and isSelected stay mutable.
 */
package com.aldano.sf.model

import com.google.firebase.firestore.GeoPoint

data class TodayCinema (
    val id: String? = null,
    val name: StringLanguage? = null,
    val type: String? = null,
    val location: GeoPoint? = null,
    var score: Float? = 0f,
    var isSelected: Boolean = false
)
