/*
 * Runs the profile photo flow for a signed-in user. On the More screen the avatar tap starts a
 * chooser, which is answered with a JPEG file. The CropActivity that follows is started by hand,
 * and its Choose button saves the crop. The test then expects exactly one stored file under the
 * user's profile_image folder in the bucket. It also expects the profile_image_url written under
 * the user's info in the database to serve the same bytes over HTTP. MoreFixture.reset runs before
 * and after each test, so fixture state never carries from one test into the next.
 */
package com.aldano.sf.ui.crop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;

import com.aldano.sf.R;
import com.aldano.sf.stubs.server.Servers;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.mainscreen.more.MoreFixture;
import com.aldano.sf.ui.ticketlist.TicketFixture;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfilePhotoTest {

    @Before
    @After
    public void reset() {
        MoreFixture.reset();
    }

    private static String profileImageUrl(String uid) {
        return (String) TicketFixture.value("users/" + uid + "/info/profile_image_url");
    }

    @Test
    public void aPickedPhotoIsCroppedAndUploadedAsTheProfileImage() throws IOException {
        Servers.startAll();
        String uid = MoreFixture.signIn();
        // A plain 400x300 blue picture is enough, since the later checks compare stored and served
        // bytes, not pixels.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // With the camera permission already granted, the avatar tap is expected to start the
        // chooser directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        MainActivity main = MoreFixture.openMore();
        View more = MoreFixture.moreView(main);
        // The screen has been drawn once: the probe view knows the largest bitmap a canvas takes.
        more.findViewById(R.id.maxBitmapView).draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        more.findViewById(R.id.ivAvatar).performClick();
        MoreFixture.idle();
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Answers the chooser as a picker would: RESULT_OK with the picked file's file Uri as the
        // data.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent next;
        // Implicit intents started on the way carry no component, so they are skipped until the
        // first explicit one, expected to be CropActivity.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        assertEquals(CropActivity.class.getName(), next.getComponent().getClassName());
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, next).setup().get();
        MoreFixture.idle();
        assertEquals("Choose", ((Button) crop.findViewById(R.id.btnChoose)).getText().toString());

        crop.findViewById(R.id.btnChoose).performClick();
        // Waits until the crop screen finishes, which happens once the upload and the URL write
        // have completed.
        MoreFixture.await(crop::isFinishing);

        String url = profileImageUrl(uid);
        // Exactly one stored file means the crop produced a single upload.
        assertEquals(1, FirebaseStorage.getStoredFiles().size());
        String gsPath = FirebaseStorage.getStoredFiles().keySet().iterator().next();
        assertTrue(gsPath, gsPath.startsWith("gs://storage-bucket.example/users/" + uid + "/profile_image/"));
        // the avatar's URL loads the uploaded image (the More screen asks for it at its size)
        assertTrue(url, URLUtil.isValidUrl(url));
        // The size suffix is appended as the avatar request does, and the bytes must still equal
        // the stored file exactly.
        HttpURLConnection image = (HttpURLConnection) new URL(url + "=w152-h152-p-nu-rw").openConnection();
        try (InputStream in = image.getInputStream()) {
            assertArrayEquals(FirebaseStorage.getStoredFiles().get(gsPath), in.readAllBytes());
        }
    }
}
