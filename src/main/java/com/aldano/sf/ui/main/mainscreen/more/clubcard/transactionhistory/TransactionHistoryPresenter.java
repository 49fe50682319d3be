/*
 * Loads the signed-in user's transaction history for the view's mode and hands it to the view as a
 * flat list of date and item rows. onCreate builds two streams: the uid of a non-anonymous user,
 * and that user's movie-club node from Firebase. onAttachView combines them and sends one request
 * per emission to the task for the current mode. It then drops failed responses after showing
 * their reason and flattens each successful one. Both streams must exist before the view attaches,
 * and the TiPresenter lifecycle ensures this by calling onCreate first.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.transactionhistory;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException;
import com.aldano.sf.model.BaseHistory;
import com.aldano.sf.model.HistoryDate;
import com.aldano.sf.model.HistoryItem;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.model.TaskTransactionHistoryRequestModel;
import com.aldano.sf.model.TaskTransactionHistoryRespondModel;
import com.aldano.sf.model.Transaction;
import com.aldano.sf.model.TransactionDate;
import com.aldano.sf.model.TransactionItem;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.TaskUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class TransactionHistoryPresenter extends TiPresenter<TransactionHistoryView>
{
    private final Context context;
    /**
     * Subscriptions passed to manageViewSubscription are unsubscribed when the view detaches, so
     * each new attach starts a fresh request.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    private Observable<SfMovieClub> sfMovieClubObservable;
    private Observable<String> uidObservable;

    public TransactionHistoryPresenter(Context context)
    {
        this.context = context;
    }

    @Override
    protected void onAttachView(@NonNull TransactionHistoryView view)
    {
        super.onAttachView(view);

        // combineLatest emits only once both a uid and a club value have arrived, then again
        // whenever either one changes; the club value itself is unused, so any update to the club
        // node requests the history again.
        rxSubscriptionHelper.manageViewSubscription(
                Observable.combineLatest(uidObservable, sfMovieClubObservable, new Func2<String, SfMovieClub, TaskTransactionHistoryRequestModel>()
                {
                    @Override
                    public TaskTransactionHistoryRequestModel call(String s, SfMovieClub sfMovieClub)
                    {
                        // The language is read from the view on every emission, so each request
                        // uses whatever language is current at that moment.
                        return new TaskTransactionHistoryRequestModel(s, view.getLanguage());
                    }
                })
                        .observeOn(Schedulers.io())
                        .switchMap(new Func1<TaskTransactionHistoryRequestModel, Observable<TaskTransactionHistoryRespondModel>>()
                        {
                            @Override
                            public Observable<TaskTransactionHistoryRespondModel> call(TaskTransactionHistoryRequestModel model)
                            {
                                Timber.d("TransactionHistoryPresenter get Task mode: %s", view.getMode());
                                // The mode is read from the view on every request rather than
                                // stored here.
                                switch (view.getMode())
                                {
                                    case WALLET:
                                        return TaskUtil.taskTransactionWalletHistory(model);
                                    case MOVIE:
                                        return TaskUtil.taskTransactionMovieHistory(model);
                                    case DETAIL:
                                        return TaskUtil.taskTransactionDetailHistory(model);

                                    default:
                                        throw new IllegalStateException("Unexpected value: " + view.getMode());
                                }
                            }
                        })
                        .observeOn(Schedulers.io())
                        .filter(new Func1<TaskTransactionHistoryRespondModel, Boolean>()
                        {
                            @Override
                            public Boolean call(TaskTransactionHistoryRespondModel respondModel)
                            {
                                Timber.d("TransactionHistoryPresenter get Task mode: %s success: %s", view.getMode(), respondModel.isSuccess());
                                if (!respondModel.isSuccess())
                                {
                                    // A failed response hides the progress indicator and shows its
                                    // reason; returning false stops it here, so the list keeps its
                                    // previous rows.
                                    view.setProgressVisibility(false);
                                    view.showMessageDialog(respondModel.getReason());
                                }
                                return respondModel.isSuccess();
                            }
                        }).switchMap(new Func1<TaskTransactionHistoryRespondModel, Observable<List<BaseHistory>>>()
                {
                    @Override
                    public Observable<List<BaseHistory>> call(TaskTransactionHistoryRespondModel taskTransactionHistoryRespondModel)
                    {
                        Timber.d("TransactionHistoryPresenter get Task mode: %s respond", view.getMode());
                        List<BaseHistory> transactionHistories = new ArrayList<>();

                        // A response without transactions still produces an empty list, which
                        // reaches the view and shows the no-transaction message.
                        if (taskTransactionHistoryRespondModel.getTransactions() != null)
                        {
                            // Transactions arrive as a map; only its values are used, copied into
                            // a list so they can be sorted.
                            List<Transaction> sortedTransactions = new ArrayList<>(taskTransactionHistoryRespondModel.getTransactions().values());

                            if (sortedTransactions.size() > 0)
                            {
                                // newest first
                                Collections.sort(sortedTransactions);
                                // Sorting uses Transaction's natural order, and reversing the
                                // result gives descending order.
                                Collections.reverse(sortedTransactions);

                                for (Transaction transaction : sortedTransactions)
                                {
                                    TransactionDate date_format = transaction.getDate_format();
                                    if (date_format != null)
                                        transactionHistories.add(new HistoryDate(date_format.getDay(), date_format.getDay_of_week(), date_format.getMonth(), date_format.getYear()));

                                    if (transaction.getItems() != null)
                                    {
                                        List<TransactionItem> sortedItems = transaction.getItems();

                                        if (sortedItems.size() > 0)
                                        {
                                            // Items within a transaction are also put in reverse
                                            // natural order; the sort acts on the list returned by
                                            // getItems.
                                            Collections.sort(sortedItems);
                                            Collections.reverse(sortedItems);

                                            for (TransactionItem item : sortedItems)
                                                transactionHistories.add(new HistoryItem(item.getName(), item.getPrice(), item.getCinema(), item.getTime(), item.getType(), item.getPoint(), item.getQty()));
                                        }
                                    }
                                }
                            }
                        }

                        // The list is already built, so this switchMap does all its work on the io
                        // thread before emitting.
                        return Observable.just(transactionHistories);
                    }
                }).subscribe(new Subscriber<List<BaseHistory>>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Timber.e(e);
                        view.setProgressVisibility(false);
                        // Only a Firebase permission-denied error shows a dialog; any other error
                        // is just logged, with the progress hidden. After onError the subscription
                        // ends, so nothing reloads until the view attaches again.
                        if (e instanceof RxFirebaseDataException)
                        {
                            if (((RxFirebaseDataException) e).getError().getCode() == DatabaseError.PERMISSION_DENIED)
                            {
                                view.showPermissionDenied();
                            }
                        }
                    }

                    @Override
                    public void onNext(List<BaseHistory> taskTransactionRequestModel)
                    {
                        Timber.d("TransactionHistoryPresenter get Task mode: %s set data", view.getMode());
                        view.setNewHistoryList(taskTransactionRequestModel);
                        // The rows are set first, and the progress indicator is hidden after.
                        view.setProgressVisibility(false);
                    }
                })
        );

    }

    @Override
    protected void onCreate()
    {
        super.onCreate();

        // Anonymous users are filtered out, so for them neither stream emits and the list never
        // loads; each non-anonymous state switches to the current uid stream.
        uidObservable = SfAuth.isAnonymousObservable(context)
                .observeOn(Schedulers.io())
                .filter(new Func1<Boolean, Boolean>()
                {
                    @Override
                    public Boolean call(Boolean aBoolean)
                    {
                        return !aBoolean;
                    }
                })
                .switchMap(new Func1<Boolean, Observable<String>>()
                {
                    @Override
                    public Observable<String> call(Boolean aBoolean)
                    {
                        return SfAuth.uidObservable(context);
                    }
                });

        sfMovieClubObservable = uidObservable
                .switchMap(new Func1<String, Observable<SfMovieClub>>()
                {
                    @Override
                    public Observable<SfMovieClub> call(String s)
                    {
                        // This keeps watching /users/<uid>/sf_movie_club, so every change to that
                        // node emits a new value; switchMap stops watching the old path when the
                        // uid changes.
                        return RxFirebaseDatabase.observeValueEvent(FirebaseDatabase.getInstance().getReference("/users/" + s + "/sf_movie_club"), SfMovieClub.class);
                    }
                })
                .observeOn(Schedulers.io())
                .filter(new Func1<SfMovieClub, Boolean>()
                {
                    @Override
                    public Boolean call(SfMovieClub sfMovieClub)
                    {
                        // Null club values are dropped, so no request is made until a non-null
                        // club arrives.
                        return sfMovieClub != null;
                    }
                });
    }
}
