/*
 * Shows promotions in a ViewPager whose pages and custom tabs are rebuilt each time the presenter
 * calls setData. The pager adapter reads the categories, promotions and brands fields, so setData
 * replaces those fields before it notifies the adapter. Tabs and pager drive each other through
 * listeners, and every page change checks again whether the empty message should show. A category
 * id from the intent is used only on a fresh start, and only until the first data set that
 * contains that category.
 */
package com.aldano.sf.ui.promotionlist

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityPromotionListBinding
import com.aldano.sf.model.PromotionApi
import com.aldano.sf.model.PromotionCategoryApi
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.ui.promotionlist.promotionbrand.PromotionBrandFragment
import com.aldano.sf.ui.promotionlist.promotioncategory.PromotionCategoryFragment
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.ViewUtil
import com.aldano.sf.view.TabLayoutCustomIndicator
import net.grandcentrix.thirtyinch.TiActivity

/**
 * Promotions in tabs: one per category, then the brands. EXTRA_CATEGORY_ID (from a
 * /promotions/<categoryId> link) opens on that category's tab.
 */
class PromotionListActivity : TiActivity<PromotionListPresenter, PromotionListView>(), PromotionListView {

    companion object {
        const val EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID"
    }

    private lateinit var binding: ActivityPromotionListBinding
    private var categories: List<PromotionCategoryApi> = emptyList()
    /**
     * Parallel to categories: promotions[i] holds the promotions for categories[i].
     */
    private var promotions: List<List<PromotionApi>> = emptyList()
    private var brands: List<PromotionApi> = emptyList()
    /** The category to open on; cleared once its tab has been shown. */
    private var startCategoryId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPromotionListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtil.setStatusBarHeight(applicationContext, binding.vToolBarMargin)
        LanguageUtil.setTextLanguageResource(binding.tvHeader, R.array.promotions)
        LanguageUtil.setTextLanguageResource(binding.tvNoPromotion, R.array.no_promotion)
        // On recreation the id is dropped, so a restored screen does not jump back to the start
        // category.
        startCategoryId = if (savedInstanceState == null) intent.getStringExtra(EXTRA_CATEGORY_ID) else null

        binding.viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            // Positions below categories.size are category pages, and the single position after
            // them is the brands page.
            override fun getItem(position: Int): Fragment =
                    if (position < categories.size) PromotionCategoryFragment.newInstance(promotions[position])
                    else PromotionBrandFragment.newInstance(brands)

            // For example, 3 categories plus some brands give 4 pages, and with no brands there
            // are 3.
            override fun getCount(): Int = categories.size + if (brands.isEmpty()) 0 else 1

            // Pages are rebuilt whenever the data changes.
            override fun getItemPosition(item: Any): Int = PagerAdapter.POSITION_NONE
        }
        // The custom indicator follows pager scrolling, and the tab listener below moves the pager
        // when a tab is clicked.
        binding.viewPager.addOnPageChangeListener(
                TabLayoutCustomIndicator.TabLayoutCustomIndicatorOnPageChangeListener(binding.tabLayout))
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showNoPromotion()
        })
        binding.tabLayout.addOnTabSelectedListener(object : TabLayoutCustomIndicator.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayoutCustomIndicator.Tab?) {
                // A null tab falls back to the first page.
                binding.viewPager.currentItem = tab?.position ?: 0
            }

            override fun onTabUnselected(tab: TabLayoutCustomIndicator.Tab?) {}
            override fun onTabReselected(tab: TabLayoutCustomIndicator.Tab?) {}
        })
    }

    override fun providePresenter(): PromotionListPresenter = PromotionListPresenter()

    override fun setData(categories: List<PromotionCategoryApi>, promotions: List<List<PromotionApi>>, brands: List<PromotionApi>) {
        // Read before the data changes, so the user's current page can be selected again after the
        // rebuild.
        val position = binding.viewPager.currentItem
        this.categories = categories
        this.promotions = promotions
        this.brands = brands
        // The pager learns the new count first: adding the first tab selects its page.
        binding.viewPager.adapter?.notifyDataSetChanged()

        // Tabs are rebuilt from scratch in the same order as the adapter's pages: categories
        // first, then brands.
        binding.tabLayout.removeAllTabs()
        for (category in categories) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(LanguageUtil.getStringLanguage(this, category.name)))
        }
        if (brands.isNotEmpty()) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(
                    LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.promotion_brand))))
        }

        // With no categories and no brands there are no pages, so nothing is selected.
        val isEmpty = binding.viewPager.adapter?.count == 0

        // indexOfFirst gives -1 when no category has the start key, and then the earlier page is
        // kept. If the start id matches categories[2], page 2 is selected and the id is cleared,
        // so later updates keep the user's page.
        val startIndex = categories.indexOfFirst { it.key == startCategoryId }
        val selected = if (startIndex >= 0) startIndex else position
        if (startIndex >= 0) startCategoryId = null
        if (!isEmpty) {
            binding.viewPager.currentItem = selected
            // Moves the custom indicator to the selected tab straight away, without waiting for a
            // scroll.
            binding.tabLayout.setScrollPosition(binding.viewPager.currentItem, 0f, true)
        }
        // Called here as well because selecting the page already shown does not fire
        // onPageSelected, and the empty case selects no page at all.
        showNoPromotion()
    }

    /** The no-promotion words, when there is no tab or the shown category has no promotions. */
    private fun showNoPromotion() {
        // The brands page index lies past the end of promotions, so getOrNull gives null and the
        // message never shows there.
        val isEmpty = binding.viewPager.adapter?.count == 0 || promotions.getOrNull(binding.viewPager.currentItem)?.isEmpty() == true
        binding.ivNoPromotion.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.tvNoPromotion.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        binding.includeLoading.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showMessageDialog(message: StringLanguage?) {
        DialogUtil.show(this, message, 1, null, null)
    }

    override fun showMessageDialog(message: StringLanguage?, okListener: DialogInterface.OnClickListener?) {
        DialogUtil.show(this, message, 1, okListener, null)
    }

    override fun showConfirmDialog(message: StringLanguage?, okListener: DialogInterface.OnClickListener?, cancelListener: DialogInterface.OnClickListener?) {
        DialogUtil.show(this, message, 2, okListener, cancelListener)
    }
}
