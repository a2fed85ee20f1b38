/*
 * Checks a FlipView that a FlipAdapter fills inside the started home screen. With two ads set, the
 * strip holds two child pages and shows the last child, which is the one Home.shownAd reads. An
 * animated flip followed by one second of main-looper time moves the strip to page 1 and leaves
 * one child. Flip targets past either end leave the page unchanged.
 */
package com.android.activity;

import static org.junit.Assert.assertEquals;

import com.android.Object.AddData;
import com.android.flipViewAds.FlipAdapter;
import com.android.flipViewAds.FlipView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The ad strip's paging rules that the auto-flip rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class FlipViewTest {

    /**
     * Builds an AddData with only its name set, because these checks read nothing back but the
     * name on the shown page.
     */
    private static AddData ad(String name) {
        AddData ad = new AddData();
        ad.name = name;
        return ad;
    }

    @Test
    public void peekLaysTheNextPageBehindAndFlipsStopAtEitherEnd() {
        MainActivity activity = Home.start();
        FlipView strip = activity.findViewById(R.id.flip_view1);
        FlipAdapter adapter = new FlipAdapter(activity, activity.imageLoader);
        adapter.addAll(Arrays.asList(ad("one"), ad("two")));
        strip.setAdapter(adapter);
        assertEquals(2, strip.getChildCount());
        assertEquals("one", Home.shownAd(strip));

        // The flip is animated, so one second of main-looper time runs before the page index and
        // child count are read.
        strip.smoothFlipTo(1);
        Home.idle(1);
        assertEquals(1, strip.getCurrentPage());
        assertEquals(1, strip.getChildCount());
        assertEquals("two", Home.shownAd(strip));

        // Index 2 is past the last of two pages and -1 is before the first, so both calls must
        // leave page 1 shown.
        strip.smoothFlipTo(2);
        assertEquals(1, strip.getCurrentPage());
        strip.smoothFlipTo(-1);
        assertEquals(1, strip.getCurrentPage());
        assertEquals("two", Home.shownAd(strip));
    }
}
