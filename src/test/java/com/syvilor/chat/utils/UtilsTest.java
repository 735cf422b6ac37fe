/*
 * Checks two utilities under Robolectric: the skin-row smoothing filter on a one-row image with a
 * wide radius, and the counted acquire and release of the shared wake lock.
 */
package com.syvilor.chat.utils;

import static org.junit.Assert.*;

import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /** A radius of 100, as a 5000 px photo gets: one darker skin column among 200 others. */
    @Test public void smoothingAWidePhotoPullsAPixelTowardsItsSkinNeighbours() {
        int[] src = new int[201], tgt = new int[201];
        java.util.Arrays.fill(src, 0xFAC896);
        // The middle pixel's red byte is 0xC8 (200) against 0xFA (250) in all 200 others, so an
        // expected 230 means it was pulled part way towards them.
        src[100] = 0xC89664;
        new SkinSmoothFilter().filterSkinRows(src, tgt, 201, 1, 100, 3, 0, 0, 50);
        assertEquals(230, tgt[100] >> 16 & 0xFF);
    }

    @Test public void theWakeLockIsFreedAfterAsManyReleasesAsAcquires() {
        PowerUtils.acquireWakeLock(RuntimeEnvironment.getApplication());
        // Captured after the first acquire, so both checks below look at that one lock, which must
        // outlive the first release.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        PowerUtils.acquireWakeLock(RuntimeEnvironment.getApplication());
        PowerUtils.releaseWakeLock(RuntimeEnvironment.getApplication());
        assertTrue(lock.isHeld());
        PowerUtils.releaseWakeLock(RuntimeEnvironment.getApplication());
        assertFalse(lock.isHeld());
    }
}
