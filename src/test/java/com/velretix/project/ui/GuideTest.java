/*
 * Runs the first-run guide under Robolectric, from launch to leaving for the main screen, and
 * reads the pager, the submit button and the guide flag in shared preferences.
 */
package com.velretix.project.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.velretix.project.AppTest;
import com.velretix.project.R;
import com.velretix.project.base.data.ConstantData;
import com.velretix.project.ui.activity.GuideActivity;
import com.velretix.project.ui.activity.MainActivity;
import com.velretix.project.util.SharedPreferenceUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GuideTest extends AppTest {

    /** J03: three pages, the button only on the last, and it opens main. */
    @Test
    public void guidePagesThenMain() {
        GuideActivity guide = launch(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guide_vp);
        View submit = guide.findViewById(R.id.guide_submit);
        assertEquals(3, pager.getAdapter().getCount());
        // Read right after launch, before any page change, so the flag must be written as the
        // guide opens.
        assertEquals("appeal", SharedPreferenceUtils.getString(ConstantData.SPKey.GUIDE_FLAG, ""));
        assertEquals(View.GONE, submit.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, submit.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, submit.getVisibility());

        click(submit);
        started(MainActivity.class);
        assertTrue(guide.isFinishing());
    }
}
