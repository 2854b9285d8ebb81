// Stand-in for the ConvenientBanner library (com.bigkoo:convenientbanner is not served): only the
// members that the app calls. It shows one page at a time, a dot a page, and turns the pages on a timer.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

/**
 * Pages sit stacked in one FrameLayout, and show() hides all but one, with each dot taking
 * indicatorIds[1] for the current page and indicatorIds[0] otherwise. The timer wraps with a
 * modulo. Unlike the library, which pages through a ViewPager the user can swipe, these pages
 * cannot be swiped at all.
 */
public class ConvenientBanner<T> extends RelativeLayout {
    public enum PageIndicatorAlign {
        ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT);

        final int rule;

        PageIndicatorAlign(int rule) {
            this.rule = rule;
        }
    }

    private final FrameLayout pages;
    private final LinearLayout indicator;
    private int[] indicatorIds;
    private int current;
    private long turningTime;
    private final Runnable turning = new Runnable() {
        @Override
        public void run() {
            if (pages.getChildCount() > 0) {
                show((current + 1) % pages.getChildCount());
            }
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new FrameLayout(context);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(indicator, params);
    }

    public ConvenientBanner setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        pages.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            Holder<T> holder = holderCreator.createHolder();
            View page = holder.createView(getContext());
            pages.addView(page);
            holder.UpdateUI(getContext(), i, datas.get(i));
        }
        show(0);
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] page_indicatorId) {
        indicatorIds = page_indicatorId;
        indicator.removeAllViews();
        for (int i = 0; i < pages.getChildCount(); i++) {
            indicator.addView(new ImageView(getContext()));
        }
        show(current);
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.addRule(align.rule);
        indicator.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        stopTurning();
        turningTime = autoTurningTime;
        postDelayed(turning, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        removeCallbacks(turning);
    }

    private void show(int position) {
        current = position;
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(indicatorIds[i == position ? 1 : 0]);
        }
    }
}
