package com.aldano.sf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.aldano.sf.stubs.server.Servers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not a test: its name keeps it out of the default run). It starts the
 * manifest's launcher as a user opens the app, with the database stand-in loaded from
 * stubs/data/sample.json (its "firestore" part into the Firestore stand-in) and no user signed in, lets the splash give way to the login, taps Skip (on as
 * an anonymous user) and lets the home tab come up, prints the texts on screen and writes a PNG of it.
 * Run: mvn -B -q test -pl build/app -am -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Walks up from the working directory until a directory holds stubs/data/sample.json. If
        // none does, the loop stops at the file system root and the read below fails.
        File root = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (!new File(root, "stubs/data/sample.json").exists() && root.getParentFile() != null) {
            root = root.getParentFile();
        }
        String json = new String(Files.readAllBytes(new File(root, "stubs/data/sample.json").toPath()),
                StandardCharsets.UTF_8);
        Servers.startAll();
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) longs(new Gson().fromJson(json, Map.class));
        // The "firestore" part is taken out so the database root gets only the rest of the sample.
        // A sample without that key passes null, and putDocuments fails on it.
        putDocuments((Map<?, ?>) data.remove("firestore"));
        FirebaseDatabase.getInstance().getReference().setValue(data);

        // Only this package's launcher activities match. The first match is used, and an empty
        // result throws here.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass = (Class<? extends Activity>)
                Class.forName(found.get(0).activityInfo.name);
        // setClassName makes the intent explicit, naming the resolved activity as a launch from
        // the home screen would.
        Activity activity = Robolectric.buildActivity(launcherClass,
                launcher.setClassName(found.get(0).activityInfo.packageName, launcherClass.getName())).setup().get();

        // A new user: the login follows the splash, and Skip goes on as an anonymous user.
        settle();
        activity.findViewById(R.id.tvSkip).performClick();
        settle();

        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println("Texts on screen of " + launcherClass.getSimpleName() + ":" + texts);

        // The size comes from the qualifiers: 360dp by 640dp at xhdpi (2x) gives about 720 by 1280
        // pixels. A zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(root, "build/app/target/start-screen.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getPath());
    }

    /** Background work (network stand-ins, Rx io threads) and the main looper take turns. */
    private static void settle() throws InterruptedException {
        // 50 rounds give 5 s of real time for background threads and move the main looper's clock
        // 10 s, 200 ms per round.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is hidden or wholly clipped is skipped along with its whole subtree, so only
        // visible texts are listed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The Firestore part of the sample: documents by their path; "yyyy-MM-dd" values become dates. */
    private static void putDocuments(Map<?, ?> documents) throws Exception {
        for (Map.Entry<?, ?> document : documents.entrySet()) {
            // A key "a/b/c/d" becomes collection a, document b, then subcollection c, document d.
            // A key with an odd number of segments throws on the missing document id.
            String[] path = ((String) document.getKey()).split("/");
            DocumentReference reference = FirebaseFirestore.getInstance().collection(path[0]).document(path[1]);
            for (int i = 2; i < path.length; i += 2) reference = reference.collection(path[i]).document(path[i + 1]);
            Map<String, Object> fields = new LinkedHashMap<>();
            for (Map.Entry<?, ?> field : ((Map<?, ?>) document.getValue()).entrySet()) {
                Object value = field.getValue();
                // Only an exact yyyy-MM-dd string becomes a date. It is parsed as midnight in the
                // JVM's default time zone, and Locale.US keeps the digits independent of the
                // default locale.
                boolean date = value instanceof String && ((String) value).matches("\\d{4}-\\d{2}-\\d{2}");
                fields.put((String) field.getKey(), date ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse((String) value) : value);
            }
            reference.set(fields);
        }
    }

    /** Gson reads every JSON number as a double; whole numbers become longs as the database keeps them. */
    private static Object longs(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put((String) entry.getKey(), longs(entry.getValue()));
            }
            return map;
        }
        // 3.0 becomes 3L and 2.5 stays a double. Lists are not descended into, so numbers inside
        // JSON arrays stay doubles.
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return ((Double) value).longValue();
        }
        return value;
    }
}
