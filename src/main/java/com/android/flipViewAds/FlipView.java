package com.android.flipViewAds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * Shows one page of its adapter at a time. A flip turns the shown page away about its horizontal
 * axis and uncovers the new page beneath it.
 */
public class FlipView extends FrameLayout {

    /**
     * Told of a tap with the position of the page shown.
     */
    public interface OnClickListener {
        void onClick(View v, int position);
    }

    private static final long FLIP_DURATION = 400;
    private static final float PEEK_ANGLE = 35;
    private static final float OVER_FLIP_ANGLE = 20;

    private BaseAdapter adapter;
    private int currentPage;
    private boolean peakNext;
    private OverFlipMode overFlipMode;
    private View shownPage;

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With peek on, the next page lies behind the shown one, and the first page lifts once when an
     * adapter is set, to show that there is more.
     */
    public void peakNext(boolean peakNext) {
        this.peakNext = peakNext;
        showPages();
    }

    public void setOverFlipMode(OverFlipMode overFlipMode) {
        this.overFlipMode = overFlipMode;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        currentPage = 0;
        showPages();
        if (peakNext && shownPage != null) {
            bend(PEEK_ANGLE);
        }
    }

    /**
     * Flips to page. A page before the first or after the last is not flipped to: the shown page
     * stays, and RUBBER_BAND bends it towards the missing page and lets it spring back.
     */
    public void smoothFlipTo(int page) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        if (page < 0 || page >= adapter.getCount()) {
            if (overFlipMode == OverFlipMode.RUBBER_BAND) {
                bend(page < 0 ? -OVER_FLIP_ANGLE : OVER_FLIP_ANGLE);
            }
            return;
        }
        final View oldPage = shownPage;
        boolean forward = page >= currentPage;
        currentPage = page;
        showPages();
        addView(oldPage);
        oldPage.animate().rotationX(forward ? 90 : -90).setDuration(FLIP_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeView(oldPage);
            }
        });
    }

    /**
     * Tilts the shown page by angle and lets it spring back.
     */
    private void bend(float angle) {
        final View page = shownPage;
        page.animate().rotationX(angle).setDuration(FLIP_DURATION / 2).withEndAction(new Runnable() {
            @Override
            public void run() {
                page.animate().rotationX(0).setDuration(FLIP_DURATION / 2);
            }
        });
    }

    private void showPages() {
        removeAllViews();
        shownPage = null;
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        if (peakNext && currentPage + 1 < adapter.getCount()) {
            addView(adapter.getView(currentPage + 1, null, this));
        }
        shownPage = adapter.getView(currentPage, null, this);
        shownPage.setCameraDistance(8000 * getResources().getDisplayMetrics().density);
        addView(shownPage);
    }

    public void setOnClickListener(final OnClickListener listener) {
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, currentPage);
            }
        });
    }
}
