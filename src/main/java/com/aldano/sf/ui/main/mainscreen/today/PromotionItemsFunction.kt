/*
 * Builds promotion items from a Firestore snapshot of promotion documents and emits the list once.
 * A document is kept only if it has data, a title map with both "en" and "th" strings, a "link"
 * string and an "image_url" string; otherwise mapNotNull drops it. Kept items are typed ITEM and
 * carry the document id, the title and an optional movie_key.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.google.firebase.firestore.QuerySnapshot
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TodayPromotionItemModel
import com.aldano.sf.model.TodayPromotionType
import rx.Observable

object PromotionItemsFunction: (QuerySnapshot) -> Observable<out List<TodayPromotionItemModel>> {

    override fun invoke(snapShot: QuerySnapshot): Observable<out List<TodayPromotionItemModel>> {
        // Inside run, this is the StringLanguage title built from the title map.
        val promotions = snapShot.documents.mapNotNull { doc ->
            doc.data?.let { item ->
                (item["title"] as Map<String,String>?)?.let { title ->
                    title["en"]?.let { en ->
                        title["th"]?.let { th ->
                            StringLanguage(en, th)
                        }
                    }
                }?.run {
                    (item["link"] as String?)?.let { link ->
                        (item["image_url"] as String?)?.let { image ->
                            TodayPromotionItemModel(
                                    TodayPromotionType.ITEM,
                                    doc.id,
                                    this,
                                    image,
                                    link,
                                    item["movie_key"] as String?
                            )
                        }
                    }
                }
            }
        }
        // When no document qualifies, an empty list is emitted rather than null, which
        // PromotionModelFunction turns into a header-only model.
        return Observable.just(promotions)
    }
}
