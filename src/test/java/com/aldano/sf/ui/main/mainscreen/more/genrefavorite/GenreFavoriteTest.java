/*
 * Robolectric tests of the genre-favourite screen reached from the More tab. Genre choices are
 * first put in Firestore under genre_fav/<uid>, the screen is opened through MainActivity, and its
 * chips are checked against that document. The first test also ticks one more chip, presses OK and
 * reads the document back once the screen is finishing. The second shows that a stored key the
 * screen does not know does not stop the known keys from being ticked.
 */
package com.aldano.sf.ui.main.mainscreen.more.genrefavorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.aldano.sf.R;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.mainscreen.more.MoreFixture;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenreFavoriteTest {

    /**
     * Runs both before and after each test, so no signed-in user or stored data carries over from
     * one test to the next.
     */
    @Before
    @After
    public void reset() {
        MoreFixture.reset();
    }

    /**
     * Searches only the direct children of clContent, not nested views, and matches the label
     * exactly; a missing label fails the test instead of returning null.
     */
    private static CompoundButton chip(GenreFavoriteActivity screen, String name) {
        ViewGroup content = screen.findViewById(R.id.clContent);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof CompoundButton) {
                CompoundButton chip = (CompoundButton) content.getChildAt(i);
                if (chip.getText().toString().equals(name)) return chip;
            }
        }
        throw new AssertionError("no chip " + name);
    }

    @Test
    public void storedGenresAreTickedAndOkSavesTheChoice() {
        String uid = MoreFixture.signIn();
        FirebaseFirestore fs = FirebaseFirestore.getInstance();
        // The chip this stored key should tick is checked as Action below.
        fs.collection("genre_fav").document(uid).set(Collections.singletonMap("0000000001", true));

        MainActivity main = MoreFixture.openMore();
        GenreFavoriteActivity screen = MoreFixture.clickAndFollow(main, R.id.vGenreFavorite);
        assertTrue(chip(screen, "Action").isChecked());
        assertFalse(chip(screen, "Drama").isChecked());

        chip(screen, "Drama").performClick();
        screen.findViewById(R.id.btnOk).performClick();
        MoreFixture.await(screen::isFinishing);

        Task<DocumentSnapshot> read = fs.collection("genre_fav").document(uid).get();
        MoreFixture.await(read::isComplete);
        DocumentSnapshot saved = read.getResult();
        // The key stored before opening stays true and the newly clicked Drama chip is written
        // true, while a shown but unticked genre is saved as false rather than left out.
        assertEquals(Boolean.TRUE, saved.get("0000000001"));
        assertEquals(Boolean.TRUE, saved.get("0000000010"));
        assertEquals(Boolean.FALSE, saved.get("0000000005"));
    }

    @Test
    public void aStoredGenreNotOnTheScreenDoesNotStopTheKnownOnesBeingTicked() {
        String uid = MoreFixture.signIn();
        Map<String, Object> stored = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order, so the unknown key comes first in the map handed to
        // set.
        stored.put("9999999999", true); // a genre this screen does not show, read first
        stored.put("0000000001", true);
        FirebaseFirestore.getInstance().collection("genre_fav").document(uid).set(stored);

        MainActivity main = MoreFixture.openMore();
        GenreFavoriteActivity screen = MoreFixture.clickAndFollow(main, R.id.vGenreFavorite);
        assertTrue("Action is ticked", chip(screen, "Action").isChecked());
    }
}
