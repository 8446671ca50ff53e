/*
 * Robolectric test of the stored preference values on a fresh singleton. The open count starts at
 * 0 and rises by one per increment. The flags start as first open, not opened from rate, and EU
 * dialog due, and they change as their setters are called.
 */
package renririx.weightlossdancesport.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesManagerTest {
    @Test
    public void countsAndFlagsKeepTheirDefaultsUntilSet() {
        // The static field is reset directly so that getInstance builds a new instance on this
        // run's application.
        PreferencesManager.instancia = null;
        PreferencesManager preferences = PreferencesManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(0, preferences.getTimesOpened());
        preferences.incrementTimesOpened();
        preferences.incrementTimesOpened();
        assertEquals(2, preferences.getTimesOpened());

        assertTrue(preferences.isFirstOpen());
        assertFalse(preferences.isOpenFromRate());
        assertTrue(preferences.showEuDialog());
        preferences.setIsFirstOpen(false);
        // Clearing the first-open flag also turns off the EU dialog check.
        assertFalse(preferences.showEuDialog());
        preferences.setNotFirstOpen();
        assertFalse(preferences.isFirstOpen());
        preferences.setOpenFromRate(true);
        assertTrue(preferences.isOpenFromRate());
    }
}
