// Stand-in for ThirtyInch (net.grandcentrix.thirtyinch), which no registry serves: a Fragment
// that owns one presenter. It makes the presenter once through providePresenter() in onCreate,
// attaches its own TiView interfaces (bound by TiViewBinding) on start, detaches on stop and
// destroys the presenter in onDestroy.
package net.grandcentrix.thirtyinch;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class TiFragment<P extends TiPresenter<V>, V extends TiView>
        extends Fragment {

    private P presenter;
    private V view;

    @NonNull
    public abstract P providePresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = providePresenter();
            presenter.create();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (view == null) {
            view = TiViewBinding.bind(this);
        }
        presenter.attachView(view);
    }

    @Override
    public void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Destroyed on every recreation; ThirtyInch keeps the presenter across configuration
        // changes.
        presenter.destroy();
        super.onDestroy();
    }
}
