/*
 * Checks that CinemaListDiffCallback compares cinema rows by item type: rows of the same class can
 * match, while rows of different classes never count as the same item or the same contents.
 */
package com.aldano.sf.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aldano.sf.model.BaseCinemaListItem;
import com.aldano.sf.model.CinemaFind;
import com.aldano.sf.model.CinemaHeader;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class CinemaListDiffCallbackTest {

    @Test
    public void rowsMatchOnlyWithinTheirItemType() {
        List<BaseCinemaListItem> oldList = Arrays.asList(new CinemaFind(), new CinemaFind());
        List<BaseCinemaListItem> newList = Arrays.asList(new CinemaFind(), new CinemaHeader());
        CinemaListDiffCallback callback = new CinemaListDiffCallback(oldList, newList);

        // Two separately built CinemaFind rows still count as the same item, so the match does not
        // rest on object identity.
        assertTrue(callback.areItemsTheSame(0, 0));
        // At index 1 a CinemaFind is paired with a CinemaHeader, so the two sides differ only in
        // item type.
        assertFalse(callback.areItemsTheSame(1, 1));
        assertFalse(callback.areContentsTheSame(1, 1));
    }
}
