/*
 * Builds one horizontal LinearLayout of TextView tabs inside a scroll view. setViewPager rebuilds
 * the tabs from the adapter's page titles and makes each tab jump the pager to its own page. It
 * also listens for page changes so the tabs are recoloured. setCustomTabColorizerRevenu must be
 * called before setViewPager, because markSelected calls the colorizer at once.
 */
package raldalia.mlm.Custome;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * MyAccount's tab strip: one tab per page title of the ViewPager. A tap selects that page, and
 * the selected tab is filled with the colorizer's colour.
 */
public class SlidingTabLayoutRevenu extends HorizontalScrollView {

    public interface TabColorizerRevenu {
        int getIndicatorColor(int position);
    }

    /**
     * The scroll view's only child; markSelected casts every child of it to TextView.
     */
    private final LinearLayout tabStrip;
    private TabColorizerRevenu tabColorizer;
    private ViewPager viewPager;

    public SlidingTabLayoutRevenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabColorizerRevenu(TabColorizerRevenu tabColorizer) {
        this.tabColorizer = tabColorizer;
    }

    /**
     * Needs a pager that already has an adapter. Each call clears the old tabs but adds one more
     * page listener, and the earlier listeners stay registered.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        tabStrip.removeAllViews();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(32, 24, 32, 24);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SlidingTabLayoutRevenu.this.viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markSelected(position);
            }
        });
        markSelected(viewPager.getCurrentItem());
    }

    /**
     * Every tab is repainted. The selected one gets the colorizer's colour with white text, and
     * the rest get a transparent background with dark grey text. position must name an existing
     * tab, because getChildAt returns null otherwise and the scroll then fails.
     */
    private void markSelected(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            boolean selected = i == position;
            tab.setBackgroundColor(selected ? tabColorizer.getIndicatorColor(i) : Color.TRANSPARENT);
            tab.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        }
        // Scrolls so the selected tab's left edge sits at the start of the visible area.
        smoothScrollTo(tabStrip.getChildAt(position).getLeft(), 0);
    }
}
