// Stand-in for ThirtyInch (net.grandcentrix.thirtyinch): an action that TiPresenter.sendToView
// runs against the attached view.
package net.grandcentrix.thirtyinch;

public interface ViewAction<V extends TiView> {

    void call(V view);
}
