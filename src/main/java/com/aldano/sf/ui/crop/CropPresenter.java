/*
 * Turns the crop screen's button clicks into actions. Flip and rotate clicks call straight back
 * into the view. A choose click looks up the signed-in uid, takes the cropped bitmap, encodes it
 * as JPEG and uploads it to Firebase Storage under users/<uid>/profile_image/<seconds>.jpg. After
 * a successful upload, the object's gs path and the uid go to TaskUtil.taskProfileImageUpload. A
 * successful result closes the screen, while a failed upload or failed result shows a message
 * whose dismissal closes it. Subscriptions are bound to the attached view through
 * rxSubscriptionHelper, and the loading overlay spans the upload and the follow-up request.
 */
package com.aldano.sf.ui.crop;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TaskBasicResModel;
import com.aldano.sf.model.TaskProfileImageUploadModel;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.TaskUtil;

import java.io.ByteArrayOutputStream;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

public class CropPresenter extends TiPresenter<CropView> {

    private static final String TAG = CropPresenter.class.getSimpleName();

    /**
     * manageViewSubscription unsubscribes what it is given when the view detaches, so each attach
     * builds a fresh set of subscriptions.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    @Override
    protected void onAttachView(final CropView view) {
        super.onAttachView(view);

        // rx
        rxSubscriptionHelper
                .manageViewSubscription(
                        view.onChooseClicked()
                                .switchMap(new Func1<Void, Observable<String>>() {
                                    @Override
                                    public Observable<String> call(Void aVoid) {
                                        // The context handed to SfAuth is the CropActivity itself,
                                        // via getContext.
                                        return SfAuth.uidObservable(view.getContext());
                                    }
                                })
                                .filter(new Func1<String, Boolean>() {
                                    // A null uid ends the click here with no message and no
                                    // upload.
                                    @Override
                                    public Boolean call(String s) {
                                        // check Auth fail
                                        return s != null;
                                    }
                                })
                                .subscribe(new Action1<String>() {
                                    @Override
                                    public void call(String uid) {
                                        Bitmap bitmap = view.getCroppedBitmap();
                                        // A null crop was already logged by the view. Returning
                                        // here means the loading overlay is never shown.
                                        if (bitmap == null) {
                                            return;
                                        }

                                        Timber.d("get bitmap width: " + bitmap.getWidth() + " height: " + bitmap.getHeight());

                                        // start Loading
                                        view.setProgressVisibility(true);

                                        // upload file
                                        long timestamp = System.currentTimeMillis() / 1000;
                                        // The trailing slash matters because the gs path below is
                                        // built by plain concatenation of path and name.
                                        final String path = "users/" + uid + "/profile_image/";
                                        final String name = timestamp + ".jpg";
                                        // The bucket string here must stay identical to the one
                                        // used when building the gs path in onSuccess.
                                        StorageReference storageRef = FirebaseStorage
                                                .getInstance("gs://storage-bucket.example/")
                                                .getReference(path)
                                                .child(name);
                                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                        // JPEG at quality 90, written to memory; the whole image
                                        // is held as one byte array for putBytes.
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
                                        byte[] data = byteArrayOutputStream.toByteArray();

                                        // Task listeners added without an executor run on the main
                                        // thread, so they can update the view directly.
                                        storageRef.putBytes(data)
                                                .addOnFailureListener(new OnFailureListener() {
                                                    @Override
                                                    public void onFailure(Exception e) {
                                                        // Handle unsuccessful uploads
                                                        // end loading
                                                        view.setProgressVisibility(false);
                                                        // StringLanguage carries the message in English and
                                                        // Thai. Dismissing the dialog closes the screen
                                                        // through goBack.
                                                        view.showMessageDialog(new StringLanguage(
                                                                        "Upload photo failed", "เปลี่ยนรูปภาพไม่สำเร็จ"),
                                                                new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                                        view.goBack();
                                                                    }
                                                                });
                                                    }
                                                })
                                                .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                                                    @Override
                                                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                                                        Timber.d("Upload Image Success");
                                                        TaskProfileImageUploadModel request = new TaskProfileImageUploadModel();
                                                        request.setGs_path(
                                                                "gs://storage-bucket.example/" + path + name
                                                        );
                                                        // The uid from the filtered stream, so it is not
                                                        // null here.
                                                        request.setUser_key(uid);

                                                        Timber.d(request.toString());
                                                        // Subscribing starts the request at once, before the
                                                        // attach-state check below decides who owns the
                                                        // subscription.
                                                        Subscription subUpdate = TaskUtil.taskProfileImageUpload(request)
                                                                .subscribe(new Subscriber<TaskBasicResModel>() {
                                                                    @Override
                                                                    public void onCompleted() {

                                                                    }

                                                                    @Override
                                                                    public void onError(Throwable e) {
                                                                        // Every error hides the overlay. Only a database
                                                                        // permission error shows a dialog; any other error
                                                                        // is just logged.
                                                                        Timber.e(e);
                                                                        view.setProgressVisibility(false);
                                                                        // -3: database permission denied
                                                                        if (e instanceof RxFirebaseDataException
                                                                                && ((RxFirebaseDataException) e).getError().getCode()
                                                                                == -3) {
                                                                            view.showPermissionDenied();
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onNext(TaskBasicResModel resultModel) {
                                                                        // A null result leaves the overlay visible and shows
                                                                        // nothing.
                                                                        if (resultModel != null) {
                                                                            // The screen closes on success. A failed result
                                                                            // hides the spinner and shows a message.
                                                                            if (resultModel.isSuccess()) {
                                                                                view.setProgressVisibility(false);
                                                                                // The overlay is hidden first, then the activity
                                                                                // finishes through goBack.
                                                                                view.goBack();
                                                                            } else {
                                                                                view.setProgressVisibility(false);
                                                                                view.showMessageDialog(new StringLanguage(
                                                                                                "Upload photo failed", "เปลี่ยนรูปภาพไม่สำเร็จ"),
                                                                                        new DialogInterface.OnClickListener() {
                                                                                            @Override
                                                                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                                                                view.goBack();
                                                                                            }
                                                                                        });
                                                                            }
                                                                            // Logged for both successful and failed results.
                                                                            Timber.d(resultModel.toString());
                                                                        }
                                                                    }
                                                                });
                                                        // The upload can finish after the view has detached.
                                                        // The request is then unsubscribed at once so no
                                                        // result reaches the old view; otherwise the helper
                                                        // ties it to the current attachment.
                                                        if (getState() == State.VIEW_DETACHED) {
                                                            if (subUpdate != null && !subUpdate.isUnsubscribed()) {
                                                                subUpdate.unsubscribe();
                                                            }
                                                        } else {
                                                            rxSubscriptionHelper.manageViewSubscription(subUpdate);
                                                        }
                                                    }
                                                });
                                    }
                                })
                );

        // rotate flip crop
        rxSubscriptionHelper.manageViewSubscription(
                view.onFlipClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.flip();
                    }
                })
        );
        rxSubscriptionHelper.manageViewSubscription(
                view.onRotateLeftClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.rotateLeft();
                    }
                })
        );
        rxSubscriptionHelper.manageViewSubscription(
                view.onRotateRightClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.rotateRight();
                    }
                })
        );
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Timber.tag(TAG);
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
