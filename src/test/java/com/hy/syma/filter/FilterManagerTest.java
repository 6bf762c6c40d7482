/*
 * Asks the FilterManager singleton for its entry count and for the filter built at chosen picker
 * indexes, checking only the concrete class. With 19 entries the valid indexes run from 0 to 18.
 * The checks cover both ends, each single special filter, and some of the LUT entries. Index 19,
 * equal to the count, returns null rather than throwing.
 */
package com.hy.syma.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.hy.syma.filter2.EdgeYuvFilter;
import com.hy.syma.filter2.LutFilter;
import com.hy.syma.filter2.MotionDetectFilter;
import com.hy.syma.filter2.ThresholdYuvFilter;
import com.hy.syma.filter2.YuvBlendFilter;
import com.hy.syma.filter2.YuvColorMapFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The colour filter picked on the flight screen: picker index -> filter. */
@RunWith(RobolectricTestRunner.class)
public class FilterManagerTest {

    @Test
    public void eachPickerEntryBuildsItsFilter() {
        Context context = RuntimeEnvironment.getApplication();
        FilterManager filters = FilterManager.getInstance(context);
        assertEquals(19, filters.getCount());
        assertEquals(YuvBlendFilter.class, filters.createFilter(context, 0).getClass());
        assertEquals(ThresholdYuvFilter.class, filters.createFilter(context, 10).getClass());
        assertEquals(EdgeYuvFilter.class, filters.createFilter(context, 12).getClass());
        assertEquals(YuvColorMapFilter.class, filters.createFilter(context, 17).getClass());
        assertEquals(MotionDetectFilter.class, filters.createFilter(context, 18).getClass());
        // Only four LUT-backed indexes are sampled; indexes 2–8 and 13–15 are not checked.
        for (int i : new int[]{1, 9, 11, 16}) {
            assertEquals(LutFilter.class, filters.createFilter(context, i).getClass());
        }
        assertNull(filters.createFilter(context, 19));
    }
}
