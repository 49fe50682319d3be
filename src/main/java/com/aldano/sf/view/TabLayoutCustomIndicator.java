package com.aldano.sf.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable row of text tabs under which the selected tab gets a bar in a horizontal gradient,
 * with a glow above it in a vertical gradient. Views: this scroll view holds one strip, the strip
 * holds one group per tab, and each tab group holds its TextView (screens walk these levels to set
 * the tab font). Tabs share the width when they fit and scroll when they don't. The first tab added
 * is selected.
 */
public class TabLayoutCustomIndicator extends HorizontalScrollView {
  private static final int INDICATOR_HEIGHT_DP = 3;
  private static final int SHADOW_HEIGHT_DP = 16;
  private static final int TAB_PADDING_DP = 12;

  private final List<Tab> tabs = new ArrayList<>();
  private final List<OnTabSelectedListener> listeners = new ArrayList<>();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private LinearLayout strip;
  private Tab selectedTab;

  /**
   * Tabs use the second color when selected and the first color otherwise.
   */
  private ColorStateList textColors = createColors(Color.parseColor("#aaaeb1"), Color.parseColor("#f58220"));
  private int indicatorStartColor = Color.parseColor("#f58220");
  private int indicatorEndColor = Color.parseColor("#feab28");
  /**
   * Transparent by default, so the glow is invisible until setSelectedTabIndicatorShadowColor is
   * called.
   */
  private int shadowStartColor = Color.TRANSPARENT;
  private int shadowEndColor = Color.TRANSPARENT;

  /** The indicator sits under tab indicatorPosition, moved indicatorOffset of the way to the next. */
  private int indicatorPosition;
  private float indicatorOffset;

  public TabLayoutCustomIndicator(Context context) {
    super(context);
    init(context);
  }

  public TabLayoutCustomIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    setHorizontalScrollBarEnabled(false);
    // fillViewport stretches the strip to the view's width, so weighted tabs spread out when they
    // fit; wider content scrolls instead.
    setFillViewport(true);
    strip = new LinearLayout(context) {
      @Override
      protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children and inside the strip, so the indicator sits over the tabs and
        // scrolls with them.
        drawIndicator(canvas, this);
      }
    };
    strip.setOrientation(LinearLayout.HORIZONTAL);
    strip.setWillNotDraw(false);
    addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public Tab newTab() {
    return new Tab();
  }

  public void addTab(Tab tab) {
    // Positions equal list indices because tabs are only ever appended or cleared all at once.
    tab.position = tabs.size();
    tabs.add(tab);
    // With WRAP_CONTENT and weight 1, spare width is shared equally on top of each tab's own
    // width.
    strip.addView(tab.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
    if (selectedTab == null) {
      // This fires onTabSelected, so listeners added before the first tab hear of it.
      selectTab(tab);
    }
  }

  /** The tab at index, or null when there is none. */
  public Tab getTabAt(int index) {
    return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
  }

  public void removeAllTabs() {
    strip.removeAllViews();
    tabs.clear();
    // The next tab added becomes selected again; the old tab gets no onTabUnselected.
    selectedTab = null;
    indicatorPosition = 0;
    indicatorOffset = 0;
  }

  public void addOnTabSelectedListener(OnTabSelectedListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void setTabTextColors(int normalColor, int selectedColor) {
    textColors = createColors(normalColor, selectedColor);
    for (Tab tab : tabs) {
      // Tabs added later take textColors in their constructor.
      tab.textView.setTextColor(textColors);
    }
  }

  /** The indicator bar runs from startColor on the left to endColor on the right. */
  public void setSelectedTabIndicatorColor(int startColor, int endColor) {
    indicatorStartColor = startColor;
    indicatorEndColor = endColor;
    strip.invalidate();
  }

  /** The glow above the indicator runs from startColor at its top to endColor at the bar. */
  public void setSelectedTabIndicatorShadowColor(int startColor, int endColor) {
    shadowStartColor = startColor;
    shadowEndColor = endColor;
    strip.invalidate();
  }

  /**
   * Moves the indicator to tab position plus positionOffset of the way to the next tab and scrolls
   * it to the middle; with updateSelectedText the nearer tab's text shows as selected. The selected
   * tab and the listeners are left alone.
   */
  public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
    // This also returns at once when there are no tabs.
    if (position < 0 || position >= tabs.size()) {
      return;
    }
    indicatorPosition = position;
    indicatorOffset = positionOffset;
    strip.invalidate();
    View tabView = tabs.get(position).view;
    // The last tab uses itself as the next, so the offset has no effect there.
    View nextView = position + 1 < tabs.size() ? tabs.get(position + 1).view : tabView;
    // For example, a tab at 0 with width 100 has centre 50, and the next at 100 with width 200 has
    // centre 200. Offset 0.5 gives 125; in a 300-wide view that asks for scroll -25, which
    // HorizontalScrollView clamps to 0.
    float center = tabView.getLeft() + tabView.getWidth() / 2f
        + positionOffset * (nextView.getLeft() + nextView.getWidth() / 2f - tabView.getLeft() - tabView.getWidth() / 2f);
    scrollTo((int) (center - getWidth() / 2f), 0);
    if (updateSelectedText) {
      // Offsets from 0.5 show the next tab: position 1 with offset 0.6 gives tab 2.
      int shown = Math.round(position + positionOffset);
      for (Tab tab : tabs) {
        // Only the text state changes; selectedTab stays as it is.
        tab.view.setSelected(tab.position == shown);
      }
    }
  }

  /** Selects tab (reporting a repeat as reselected), moves the indicator and informs listeners. */
  void selectTab(Tab tab) {
    if (tab == null) {
      return;
    }
    Tab previous = selectedTab;
    if (previous == tab) {
      // The list is copied, so a listener may add listeners during the callback.
      for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
        listener.onTabReselected(tab);
      }
      return;
    }
    selectedTab = tab;
    for (Tab each : tabs) {
      // ViewGroup passes the selected state down to the TextView, which switches its text color.
      each.view.setSelected(each == tab);
    }
    // The scroll uses the tabs' current layout; before layout every tab is at 0, so it scrolls to
    // 0.
    setScrollPosition(tab.position, 0f, false);
    // Listeners hear onTabUnselected for the old tab before onTabSelected for the new, and
    // selectedTab is already the new tab by then.
    if (previous != null) {
      for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
        listener.onTabUnselected(previous);
      }
    }
    for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
      listener.onTabSelected(tab);
    }
  }

  private void drawIndicator(Canvas canvas, View stripView) {
    // This also covers the empty list, where position 0 equals size 0.
    if (indicatorPosition >= tabs.size()) {
      return;
    }
    View tabView = tabs.get(indicatorPosition).view;
    float left = tabView.getLeft();
    float right = tabView.getRight();
    // The indicator moves only toward the next tab; a zero or negative offset leaves it under its
    // own tab.
    if (indicatorOffset > 0 && indicatorPosition + 1 < tabs.size()) {
      View next = tabs.get(indicatorPosition + 1).view;
      // For example, a tab from 0 to 100 and the next from 100 to 300 at offset 0.5 give a bar
      // from 50 to 200.
      left += indicatorOffset * (next.getLeft() - left);
      right += indicatorOffset * (next.getRight() - right);
    }
    // Before layout the width is 0 and nothing is drawn.
    if (right <= left) {
      return;
    }
    float bottom = stripView.getHeight();
    float barTop = bottom - dp(INDICATOR_HEIGHT_DP);
    // On a short strip the glow is cut off at the top: at 12 dp tall, the bar starts at 9 dp and
    // the glow at 0.
    float shadowTop = Math.max(0, barTop - dp(SHADOW_HEIGHT_DP));
    paint.setShader(new LinearGradient(0, shadowTop, 0, barTop, shadowStartColor, shadowEndColor, Shader.TileMode.CLAMP));
    canvas.drawRect(left, shadowTop, right, barTop, paint);
    paint.setShader(new LinearGradient(left, 0, right, 0, indicatorStartColor, indicatorEndColor, Shader.TileMode.CLAMP));
    canvas.drawRect(left, barTop, right, bottom, paint);
    // The shader is cleared so it does not stay on the shared paint.
    paint.setShader(null);
  }

  /** A page the tab click itself brought about is not reported again as a reselection. */
  private static void selectIfOther(TabLayoutCustomIndicator tabLayout, int position) {
    // An index out of range gives null, which selectTab ignores.
    Tab tab = tabLayout.getTabAt(position);
    if (tab != tabLayout.selectedTab) {
      tabLayout.selectTab(tab);
    }
  }

  private float dp(int value) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
  }

  private static ColorStateList createColors(int normalColor, int selectedColor) {
    // The first matching entry wins, so selected comes first and the empty set catches every other
    // state.
    return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, normalColor});
  }

  /** One tab: a group holding its TextView; a tap selects it. */
  public class Tab {
    private final LinearLayout view;
    private final TextView textView;
    private int position = -1;

    Tab() {
      view = new LinearLayout(getContext());
      view.setGravity(Gravity.CENTER);
      int padding = (int) dp(TAB_PADDING_DP);
      view.setPadding(padding, 0, padding, 0);
      textView = new TextView(getContext());
      textView.setGravity(Gravity.CENTER);
      textView.setTextColor(textColors);
      view.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      // A tap only selects the tab, or reports a reselection when it is already selected; nothing
      // in this class moves a pager.
      view.setOnClickListener(v -> selectTab(this));
    }

    public Tab setText(CharSequence text) {
      textView.setText(text);
      return this;
    }

    public CharSequence getText() {
      return textView.getText();
    }

    /** Index of the tab in its layout, -1 before it is added. */
    public int getPosition() {
      return position;
    }
  }

  public interface OnTabSelectedListener {
    void onTabSelected(Tab tab);

    void onTabUnselected(Tab tab);

    void onTabReselected(Tab tab);
  }

  /** Keeps the tabs in step with a ViewPager: the indicator follows the swipe, a settled page selects its tab. */
  public static class TabLayoutCustomIndicatorOnPageChangeListener implements ViewPager.OnPageChangeListener {
    private final TabLayoutCustomIndicator tabLayout;

    public TabLayoutCustomIndicatorOnPageChangeListener(TabLayoutCustomIndicator tabLayout) {
      this.tabLayout = tabLayout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // While swiping, only the indicator and the scroll follow; the selected text stays on the
      // selected tab.
      tabLayout.setScrollPosition(position, positionOffset, false);
    }

    @Override
    public void onPageSelected(int position) {
      selectIfOther(tabLayout, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
  }

  /** The same for a ViewPager2. */
  public static class TabLayoutCustomIndicatorOnPageChangeViewPager2Listener extends ViewPager2.OnPageChangeCallback {
    private final TabLayoutCustomIndicator tabLayout;

    public TabLayoutCustomIndicatorOnPageChangeViewPager2Listener(TabLayoutCustomIndicator tabLayout) {
      this.tabLayout = tabLayout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      tabLayout.setScrollPosition(position, positionOffset, false);
    }

    @Override
    public void onPageSelected(int position) {
      selectIfOther(tabLayout, position);
    }
  }
}
