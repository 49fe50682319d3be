/*
 * Turns a Firestore query snapshot of news documents into one TodayNewsModel, emitted once. Each
 * document is converted on its own, and any that fail conversion are dropped, so the list keeps
 * the snapshot's order minus the skipped entries. When no document survives, the Observable emits
 * null rather than an empty model, so no documents and no valid documents look the same to
 * subscribers.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.google.firebase.firestore.QuerySnapshot
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TodayNewsItemModel
import com.aldano.sf.model.TodayNewsModel
import rx.Observable
import timber.log.Timber

class NewsObservable(): (QuerySnapshot) -> Observable<out TodayNewsModel?> {

    override fun invoke(snapshots: QuerySnapshot): Observable<out TodayNewsModel?> {
        val news = snapshots.documents.mapNotNull { doc ->
            val tempData= doc.data
            if (tempData != null) {
                // Documents missing any required field are skipped
                val imageUrl = tempData["image_url"] as String? ?: return@mapNotNull null
                val link = tempData["link"] as String? ?: return@mapNotNull null
                // Title and date must each be maps holding both an "en" and a "th" string, so a
                // document with only an English title is skipped.
                val title: Map<String,String> = tempData["title"] as Map<String,String>? ?: return@mapNotNull null
                val titleEn = title["en"] ?: return@mapNotNull null
                val titleTh = title["th"] ?: return@mapNotNull null
                val date: Map<String,String> = tempData["date"] as Map<String,String>? ?: return@mapNotNull null
                val dateEn = date["en"] ?: return@mapNotNull null
                val dateTh = date["th"] ?: return@mapNotNull null
                // movie_key is the only optional field and becomes null when absent.
                TodayNewsItemModel(
                    doc.id,
                    StringLanguage(
                        titleEn,
                        titleTh
                    ),
                    StringLanguage(
                        dateEn,
                        dateTh
                    ),
                    imageUrl,
                    link,
                    doc.data?.let { it["movie_key"] as String? }
                )
            } else null
        }
        // An empty result emits null here, not an empty TodayNewsModel.
        return if(news.isNotEmpty()) {
            Timber.d("TodayPresenter newsObservable switchMap news size: ${news.size}")
            Observable.just(TodayNewsModel(news))
        } else {
            Timber.d("TodayPresenter newsObservable switchMap null")
            Observable.just(null)
        }
    }
}
