/*
 * Tests PromotionListActivity as reached from the More menu or from a link naming a category. It
 * expects one tab per category, sorted by order, plus a Brands tab. Each category page lists the
 * promotions whose category list contains that category's key, and tapping a brand opens
 * PromotionBrandListActivity with that brand's promotions. Setup writes two categories, three
 * promotions and one brand, and the helpers build the maps those nodes hold.
 */
package com.aldano.sf.ui.promotionlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.aldano.sf.R;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.mainscreen.more.MoreFixture;
import com.aldano.sf.ui.promotionlist.promotionbrand.promotionbrandlist.PromotionBrandListActivity;
import com.aldano.sf.view.TabLayoutCustomIndicator;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromotionListActivityTest {

    /**
     * Language map with the en and th texts for a name or title.
     */
    private static Map<String, Object> named(String en, String th) {
        Map<String, Object> m = new HashMap<>();
        m.put("en", en);
        m.put("th", th);
        return m;
    }

    /**
     * The key is what promotions list in their categories and what EXTRA_CATEGORY_ID names; order
     * sets the tab position.
     */
    private static Map<String, Object> category(String key, String name, long order) {
        Map<String, Object> m = new HashMap<>();
        m.put("key", key);
        m.put("name", named(name, name));
        m.put("order", order);
        return m;
    }

    /**
     * The varargs become the promotion's category key list, and the link is derived from the
     * title.
     */
    private static Map<String, Object> promotion(String title, String brand, long order, String... categories) {
        Map<String, Object> m = new HashMap<>();
        m.put("title", named(title, title));
        m.put("brand_id", brand);
        m.put("link", "https://promo.example/" + title);
        m.put("categories", Arrays.asList(categories));
        m.put("order", order);
        return m;
    }

    @Before
    public void putPromotions() {
        // Food has order 2 and Movie order 1, so Movie is the first tab.
        Map<String, Object> categories = new HashMap<>();
        categories.put("c1", category("food", "Food", 2));
        categories.put("c2", category("movie", "Movie", 1));
        Map<String, Object> promotions = new HashMap<>();
        // Food holds all three promotions and Movie only Ticket (p2). Brand b1 owns Popcorn and
        // Drink.
        promotions.put("p1", promotion("Popcorn", "b1", 1, "food"));
        promotions.put("p2", promotion("Ticket", "b2", 2, "movie", "food"));
        promotions.put("p3", promotion("Drink", "b1", 3, "food"));
        Map<String, Object> brand = new HashMap<>();
        brand.put("id", "b1");
        brand.put("name", named("Snack Bar", "Snack Bar"));
        brand.put("order", 1L);
        Map<String, Object> brands = new HashMap<>();
        brands.put("b1", brand);
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        db.getReference("api/1_0/promotions_category").setValue(categories);
        db.getReference("api/1_0/promotions_list").setValue(promotions);
        db.getReference("api/1_0/promotions_brand").setValue(brands);
    }

    /**
     * Counts the items of the first rvList in the pager's view tree; the movie-tab assertion
     * expects that to be the Movie page.
     */
    private static int listSize(PromotionListActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        RecyclerView list = pager.findViewById(R.id.rvList);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void moreMenuOpensPromotionsByCategoryThenBrands() {
        MainActivity main = MoreFixture.openMore();
        PromotionListActivity activity = MoreFixture.clickAndFollow(main, R.id.vPromotions);

        TabLayoutCustomIndicator tabs = activity.findViewById(R.id.tabLayout);
        // Categories in their "order", then the brands tab.
        assertEquals("Movie", tabs.getTabAt(0).getText().toString());
        assertEquals("Food", tabs.getTabAt(1).getText().toString());
        assertEquals("Brands", tabs.getTabAt(2).getText().toString());
        // Two category pages plus the brands page.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        // The movie tab lists only the promotion filed under "movie".
        assertEquals(1, listSize(activity));
    }

    @Test
    public void linkOpensOnItsCategoryAndBrandOpensItsList() {
        // Linking to "food" must open on index 1, since Movie sits at 0.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), PromotionListActivity.class)
                .putExtra(PromotionListActivity.EXTRA_CATEGORY_ID, "food");
        PromotionListActivity activity = Robolectric.buildActivity(PromotionListActivity.class, link).setup().get();
        MoreFixture.idle();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        TabLayoutCustomIndicator tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(2);
        MoreFixture.idle();
        // The pager's last child is taken as the brand page. Measuring and laying out its grid
        // makes it create item views, so there is a first child to click.
        RecyclerView brandGrid = (RecyclerView) pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.rvList);
        brandGrid.measure(0, 0);
        brandGrid.layout(0, 0, 1000, 1000);
        brandGrid.getChildAt(0).performClick();
        // Brand b1 has two promotions, so its list must show two items.
        PromotionBrandListActivity brandList = MoreFixture.follow(activity);
        RecyclerView list = brandList.findViewById(R.id.rvList);
        // Popcorn and Drink are the brand's two promotions.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aCategoryWithNoPromotionsSaysSo() {
        // Adds a Drink category with order 3 and no promotions, which makes it the third category
        // tab after Movie and Food.
        FirebaseDatabase.getInstance().getReference("api/1_0/promotions_category/c3").setValue(category("drink", "Drink", 3));
        Intent link = new Intent(RuntimeEnvironment.getApplication(), PromotionListActivity.class)
                .putExtra(PromotionListActivity.EXTRA_CATEGORY_ID, "drink");
        PromotionListActivity activity = Robolectric.buildActivity(PromotionListActivity.class, link).setup().get();
        MoreFixture.idle();
        // The empty message shows on the Drink page and hides once the Movie page, which has
        // Ticket, is selected.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoPromotion).getVisibility());
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(0);
        assertEquals(View.GONE, activity.findViewById(R.id.tvNoPromotion).getVisibility());
    }

    @Test
    public void noPromotionsShowsTheEmptyView() {
        // Clearing categories and brands leaves no tabs to show, even though promotions still
        // exist, so the screen must show its empty view.
        FirebaseDatabase.getInstance().getReference("api/1_0/promotions_category").setValue(null);
        FirebaseDatabase.getInstance().getReference("api/1_0/promotions_brand").setValue(null);
        PromotionListActivity activity = Robolectric.buildActivity(PromotionListActivity.class).setup().get();
        MoreFixture.idle();
        TextView empty = activity.findViewById(R.id.tvNoPromotion);
        // The empty view must be both VISIBLE and actually on screen.
        assertTrue(empty.getVisibility() == View.VISIBLE && empty.getGlobalVisibleRect(new android.graphics.Rect()));
        assertEquals("No promotions right now", empty.getText().toString());
    }
}
