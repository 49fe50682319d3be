/*
 * The activity is the passive view of a ThirtyInch presenter pair. onCreate fills the data binding
 * from intent extras, so the header, name and ribbon show before any detail arrives. It then
 * exposes the movie key and each button click as Rx observables through the view interface. The
 * view methods called back, such as setData, setShowShowtime, the dialogs and the navigation
 * methods, share state through the fields movieDetail and showtime and through the binding's image
 * and name, which intent extras set first and setData may replace.
 */
package com.aldano.sf.ui.moviedetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.aldano.sf.R;
import com.aldano.sf.databinding.ActivityMovieDetailBinding;
import com.aldano.sf.model.CheckoutOption;
import com.aldano.sf.model.ImageUrl;
import com.aldano.sf.model.MovieDetailApi;
import com.aldano.sf.model.NowShowingItem;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.dialog.image.ImageDialogFragment;
import com.aldano.sf.ui.mainflow.selectshowtimebymovie.SelectShowtimeByMovieActivity;
import com.aldano.sf.ui.moviedetail.youtubeplayer.YoutubeActivity;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.ViewUtil;

import net.grandcentrix.thirtyinch.TiActivity;

import org.parceler.Parcels;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Movie detail: synopsis, cast, genre and trailer of one movie (extra movie_key), with share, a
 * poster dialog and a button to the movie's showtimes while it is showing.
 */
public class MovieDetailActivity extends TiActivity<MovieDetailPresenter, MovieDetailView> implements MovieDetailView {

    /**
     * Keys of the extras read in onCreate. The image and name extras must hold Parceler-wrapped
     * ImageUrl and StringLanguage values; the others are plain strings and booleans.
     */
    public static final String EXTRA_MOVIE_KEY = "movie_key";
    public static final String EXTRA_IS_FROM_SHOWTIME = "EXTRA_IS_FROM_SHOWTIME";
    public static final String EXTRA_MOVIE_IMAGE_URL = "EXTRA_MOVIE_IMAGE_URL";
    public static final String EXTRA_MOVIE_NAME = "EXTRA_MOVIE_NAME";
    public static final String EXTRA_POSTER_URL = "EXTRA_POSTER_URL";
    public static final String EXTRA_IS_ADVANCE_TICKET = "EXTRA_IS_ADVANCE_TICKET";
    public static final String EXTRA_IS_RIBBON = "EXTRA_IS_RIBBON";
    public static final String EXTRA_RIBBON_COLOR = "EXTRA_RIBBON_COLOR";
    public static final String EXTRA_RIBBON_COLOR2 = "EXTRA_RIBBON_COLOR2";
    public static final String EXTRA_RIBBON_TEXT = "EXTRA_RIBBON_TEXT";

    private ActivityMovieDetailBinding binding;
    /**
     * Null when the caller passed no movie_key; then onCreate emits no key and goToShowtime
     * forwards null.
     */
    private String movieKey;
    private boolean isFromShowtime;
    /**
     * Null until setData runs. While it is null, shareUrl and goToVideoView return without doing
     * anything.
     */
    private MovieDetailApi movieDetail;
    /**
     * Last value given to setShowShowtime, possibly null. goToShowtime reads its start date.
     */
    private NowShowingItem showtime;

    /**
     * A BehaviorSubject replays its latest value to a late subscriber, so a key emitted in
     * onCreate still reaches an observer that subscribes afterwards.
     */
    private final BehaviorSubject<String> movieKeySubject = BehaviorSubject.create();
    /**
     * PublishSubjects pass a click only to observers subscribed at that moment; a click made while
     * nobody observes is dropped.
     */
    private final PublishSubject<Void> showtimeClickSubject = PublishSubject.create();
    private final PublishSubject<Void> headerClickSubject = PublishSubject.create();
    private final PublishSubject<Void> shareClickSubject = PublishSubject.create();
    private final PublishSubject<Void> posterClickSubject = PublishSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created first because every later step in onCreate writes into it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_movie_detail);
        ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
        ViewUtil.setNavigationBarHeight(getApplicationContext(), binding.vBottomBarMargin);
        LanguageUtil.setTextLanguageResource(binding.tvTitle, R.array.movie_detail);
        LanguageUtil.setTextLanguageResource(binding.btnShowtime, R.array.select_showtime);
        LanguageUtil.setTextLanguageResource(binding.tvGenreLabel, R.array.movie_detail_genre);
        LanguageUtil.setTextLanguageResource(binding.tvReleaseLabel, R.array.movie_detail_release);
        LanguageUtil.setTextLanguageResource(binding.tvRateLabel, R.array.movie_detail_rate);
        LanguageUtil.setTextLanguageResource(binding.tvMins, R.array.movie_detail_mins);
        LanguageUtil.setTextLanguageResource(binding.tvDirectorLabel, R.array.movie_detail_director);
        LanguageUtil.setTextLanguageResource(binding.tvActorsLabel, R.array.movie_detail_actors);
        LanguageUtil.setTextLanguageResource(binding.tvSynopsisLabel, R.array.movie_detail_synopsis);

        Intent intent = getIntent();
        movieKey = intent.getStringExtra(EXTRA_MOVIE_KEY);
        isFromShowtime = intent.getBooleanExtra(EXTRA_IS_FROM_SHOWTIME, false);
        // The image and name extras are unwrapped and cast. If either is absent, the binding value
        // stays unset until setData supplies one.
        Parcelable image = intent.getParcelableExtra(EXTRA_MOVIE_IMAGE_URL);
        if (image != null) binding.setImageUrl((ImageUrl) Parcels.unwrap(image));
        Parcelable name = intent.getParcelableExtra(EXTRA_MOVIE_NAME);
        if (name != null) binding.setName((StringLanguage) Parcels.unwrap(name));
        binding.setMovieKey(movieKey);
        // Missing boolean extras default to false. Missing ribbon strings reach the binding as
        // null.
        binding.setIsAdvanceTicket(intent.getBooleanExtra(EXTRA_IS_ADVANCE_TICKET, false));
        binding.setIsRibbon(intent.getBooleanExtra(EXTRA_IS_RIBBON, false));
        binding.setRibbonColor(intent.getStringExtra(EXTRA_RIBBON_COLOR));
        binding.setRibbonColor2(intent.getStringExtra(EXTRA_RIBBON_COLOR2));
        binding.setRibbonText(intent.getStringExtra(EXTRA_RIBBON_TEXT));
        // The showtime button shows only once the movie is known to be showing.
        binding.btnShowtime.setVisibility(View.GONE);

        // Void carries no value, so each click is signalled with onNext(null).
        binding.btnShowtime.setOnClickListener(v -> showtimeClickSubject.onNext(null));
        binding.ivPlay.setOnClickListener(v -> headerClickSubject.onNext(null));
        binding.fabShare.setOnClickListener(v -> shareClickSubject.onNext(null));
        binding.ivPoster.setOnClickListener(v -> posterClickSubject.onNext(null));

        // Without a key, nothing is emitted, and subscribers to onMovieKeyChange receive nothing.
        if (movieKey != null) movieKeySubject.onNext(movieKey);
    }

    @Override
    public MovieDetailPresenter providePresenter() {
        return new MovieDetailPresenter();
    }

    @Override
    public Observable<String> onMovieKeyChange() {
        return movieKeySubject;
    }

    @Override
    public boolean fromShowtime() {
        return isFromShowtime;
    }

    @Override
    public void setData(MovieDetailApi movieDetailApi) {
        // The field is stored before the null check, so a null argument clears the earlier detail
        // and disables share and trailer.
        movieDetail = movieDetailApi;
        if (movieDetailApi == null) return;
        binding.setName(movieDetailApi.getName());
        // Keeps the image from the intent when the API gives none.
        if (movieDetailApi.getImage_url() != null) binding.setImageUrl(movieDetailApi.getImage_url());
        // True only for a non-null, non-empty trailer list. This matches the guard in
        // goToVideoView.
        boolean hasTrailer = movieDetailApi.getTrailers() != null && !movieDetailApi.getTrailers().isEmpty();
        binding.setIsTrailer(hasTrailer);
        LanguageUtil.setTextByLanguage(binding.tvMovieName, movieDetailApi.getName());
        LanguageUtil.setTextByLanguage(binding.tvSynopsis, movieDetailApi.getDescription());
        binding.tvActors.setText(movieDetailApi.getActorString());
        binding.tvDirector.setText(movieDetailApi.getDirectorString());
        // Genre and opening date are optional; when they are absent, those labels keep their
        // previous text.
        if (movieDetailApi.getGenre() != null) {
            LanguageUtil.setTextByLanguage(binding.tvGenre, movieDetailApi.getGenre().getName());
        }
        binding.tvRate.setText(movieDetailApi.getRating());
        binding.tvRunTime.setText(String.valueOf(movieDetailApi.getRun_time()));
        if (movieDetailApi.getOpening_date() != null) {
            LanguageUtil.setTextDateFormat(binding.tvRelease, movieDetailApi.getOpening_date());
        }
        // The share button hides when there is no URL, the same condition that makes shareUrl
        // return early.
        binding.fabShare.setVisibility(movieDetailApi.getShare_url() != null ? View.VISIBLE : View.GONE);
        // Applies the changed binding variables now instead of on the next frame.
        binding.executePendingBindings();
    }

    @Override
    public void setShowShowtime(NowShowingItem showtime) {
        this.showtime = showtime;
        // Visible only when a showtime exists and getIs_showtime reports it is showing; a null
        // argument hides the button again.
        binding.btnShowtime.setVisibility(showtime != null && showtime.getIs_showtime() ? View.VISIBLE : View.GONE);
    }

    @Override
    public Observable<Void> onShowtimeClicked() {
        return showtimeClickSubject;
    }

    @Override
    public Observable<Void> onHeaderClicked() {
        return headerClickSubject;
    }

    @Override
    public Observable<Void> onFabShareClicked() {
        return shareClickSubject;
    }

    @Override
    public Observable<Void> onPosterClicked() {
        return posterClickSubject;
    }

    @Override
    public void showPosterDialog() {
        // The image comes from the intent extra or from setData, whichever set it last.
        ImageUrl imageUrl = binding.getImageUrl();
        // Skips the dialog when there is no image or the activity is finishing, so no fragment is
        // shown on a closing activity.
        if (imageUrl == null || isFinishing()) return;
        ImageDialogFragment.newInstance(imageUrl.getPort()).show(getSupportFragmentManager(), "imageDialog");
    }

    @Override
    public void shareUrl() {
        if (movieDetail == null || movieDetail.getShare_url() == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, movieDetail.getShare_url());
        // The chooser title is picked from the share_social array for the current language.
        startActivity(Intent.createChooser(intent, LanguageUtil.getStringLanguage(this, getResources().getStringArray(R.array.share_social))));
    }

    @Override
    public void goToVideoView() {
        if (movieDetail == null || movieDetail.getTrailers() == null || movieDetail.getTrailers().isEmpty()) return;
        Intent intent = new Intent(this, YoutubeActivity.class);
        // Only the first trailer's id is passed, even when several trailers exist.
        intent.putExtra(YoutubeActivity.EXTRA_VIDEO_ID, movieDetail.getTrailers().get(0).getYoutube_id());
        startActivity(intent);
    }

    @Override
    public void goToShowtime() {
        Intent intent = new Intent(this, SelectShowtimeByMovieActivity.class);
        intent.putExtra(SelectShowtimeByMovieActivity.EXTRA_MOVIE_KEY, movieKey);
        // The start date is optional and is added only when the stored showtime carries one.
        if (showtime != null && showtime.getShowtime_start_date() != null) {
            intent.putExtra(SelectShowtimeByMovieActivity.EXTRA_START_DATE, showtime.getShowtime_start_date());
        }
        // Image and name are read from the binding, so they are whatever the intent or setData set
        // last.
        intent.putExtra(SelectShowtimeByMovieActivity.EXTRA_MOVIE_IMAGE_URL, Parcels.wrap(binding.getImageUrl()));
        intent.putExtra(SelectShowtimeByMovieActivity.EXTRA_MOVIE_NAME, Parcels.wrap(binding.getName()));
        // The checkout option travels as its ordinal int, so the receiver must map it back using
        // the same enum order.
        intent.putExtra(SelectShowtimeByMovieActivity.EXTRA_CHECKOUT_OPTION, CheckoutOption.NORMAL.ordinal());
        startActivity(intent);
    }

    @Override
    public void setProgressVisibility(final boolean isVisible) {
        // The presenter calls this from its io thread.
        runOnUiThread(() -> binding.includeLoading.getRoot().setVisibility(isVisible ? View.VISIBLE : View.GONE));
    }

    @Override
    public void showMessageDialog(StringLanguage message) {
        // An info dialog without listeners; closing it triggers no callback.
        DialogUtil.show(this, message, DialogUtil.MODE_INFO, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener okListener) {
        // Same info dialog, but okListener runs when the user confirms.
        DialogUtil.show(this, message, DialogUtil.MODE_INFO, okListener, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage message, DialogInterface.OnClickListener okListener,
                                  DialogInterface.OnClickListener cancelListener) {
        // A confirm dialog, with separate callbacks for OK and cancel.
        DialogUtil.show(this, message, DialogUtil.MODE_CONFIRM, okListener, cancelListener);
    }
}
