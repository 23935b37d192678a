/*
 * Tests of the static version and SDK comparisons in ForceUpdateHelper, run under Robolectric with
 * a plain Application.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The version rules that the splash screen picks its update overlays with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForceUpdateHelperTest {
    @Test
    public void updateRequiredOnlyWhenMinimumIsAboveCurrent() {
        // Going by argument order, 2.25.0 against 2.24.0 requires an update, and the single-part
        // "3" still ranks above 2.24.0.
        assertTrue(ForceUpdateHelper.isUpdateRequired("2.25.0", "2.24.0"));
        assertTrue(ForceUpdateHelper.isUpdateRequired("3", "2.24.0"));
        // An equal version, or a lower one, requires nothing.
        assertFalse(ForceUpdateHelper.isUpdateRequired("2.24.0", "2.24.0"));
        assertFalse(ForceUpdateHelper.isUpdateRequired("2.0.0", "2.24.0"));
    }

    @Test
    public void missingOrMalformedVersionNeverForcesAnUpdate() {
        assertFalse(ForceUpdateHelper.isUpdateRequired(null, "2.24.0"));
        assertFalse(ForceUpdateHelper.isUpdateRequired("", "2.24.0"));
        assertFalse(ForceUpdateHelper.isUpdateRequired("not a version", "2.24.0"));
    }

    @Test
    public void sdkRangeIsMinInclusiveMaxExclusive() {
        // With bounds 26 and 30, value 26 is in range and 30 is out.
        assertTrue(ForceUpdateHelper.isInRange(26, 30, 26));
        assertFalse(ForceUpdateHelper.isInRange(26, 30, 30));
        assertTrue(ForceUpdateHelper.isInRange(0, 30, 29));
        // A maximum of 0 gives false, even for 29, so 0 does not mean unbounded.
        assertFalse(ForceUpdateHelper.isInRange(0, 0, 29));
        // The comparison is strict: 29 is not greater than 29.
        assertFalse(ForceUpdateHelper.isGreaterThan(29, 29));
    }
}
