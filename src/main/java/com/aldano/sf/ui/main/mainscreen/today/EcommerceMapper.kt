/*
 * Turns Firestore documents into e-commerce items for the today screen. Each item takes its id
 * from the document id and its content from the image_url, link and bilingual title fields. The
 * whole result is emitted once as a single model.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.google.firebase.firestore.QuerySnapshot
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TodayEcommerceItemModel
import com.aldano.sf.model.TodayEcommerceModel
import rx.Observable
import timber.log.Timber

object EcommerceMapper : (QuerySnapshot) -> Observable<out TodayEcommerceModel?> {


    override fun invoke(documentSnapshots: QuerySnapshot): Observable<out TodayEcommerceModel?> {
        val ecommerces = documentSnapshots.documents
                .mapNotNull {
                    val map = it.data
                    if (map != null) {
                        val id = it.id
                        val imageUrl = map["image_url"] as String?
                        val link = map["link"] as String?
                        val title = map["title"] as Map<*, *>?
                        if (imageUrl != null && link != null && title != null) {
                            val en = title["en"] as String?
                            val th = title["th"] as String?
                            if (en != null && th != null) {
                                val titleModel = StringLanguage(en, th)
                                TodayEcommerceItemModel(id, titleModel, imageUrl, link)
                            } else null

                        } else null
                    } else null
                }

        // An empty item list becomes null rather than an empty model, so subscribers receive a
        // null emission when no document is valid.
        return Observable.just (if (ecommerces.isNotEmpty()) {
            Timber.d("TodayPresenter ecommerceObservable ecommerces size: ${ecommerces.size}")
            TodayEcommerceModel(ecommerces)
        } else {
            Timber.d("TodayPresenter ecommerceObservable null")
            null
        })

    }
}
