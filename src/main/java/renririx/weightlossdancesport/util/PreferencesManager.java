/*
 * Wraps the app's default SharedPreferences in a lazily created singleton that reads and writes an
 * open counter and several boolean flags. Every setter commits synchronously.
 */
package renririx.weightlossdancesport.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesManager {
	/**
	 * These strings are the keys stored on the device. Changing any of them, even in spelling,
	 * leaves existing saved values unread.
	 */
	private final String PREFERENCES_TIMES_OPENED = "prefrences_times_opened";
	private final String PREFERENCES_FIRST_OPEN = "prefrences_first_open";
	/**
	 * This key backs isFirstOpen and setNotFirstOpen, while the first-open key above backs
	 * showEuDialog and setIsFirstOpen; they are two separate flags.
	 */
	private final String PREFERENCES_FIRST_TIME = "preferences_first_time";
	private final String PREFERENCES_HOROSCOPE_FROM_RATE = "preferences_horoscope_from_rate";
	protected static PreferencesManager instancia;
	protected SharedPreferences sharedPreferences;
	protected Context context;
	
	protected PreferencesManager(final Context context) {
		this.context = context;
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	}
		
	/**
	 * The Context from the first call is kept, and contexts passed in later calls are ignored.
	 */
	public static PreferencesManager getInstance(final Context context) {
		if(instancia == null) {
			instancia = new PreferencesManager(context);
		}
		return instancia;
	}

	public int getTimesOpened() {
		return sharedPreferences.getInt(PREFERENCES_TIMES_OPENED, 0);
	}
	
	public void incrementTimesOpened() {
		// Read-modify-write starting from a default of 0, so the first call stores 1, the second
		// stores 2.
		final int timesOpened = getTimesOpened() + 1;
		// commit writes on the calling thread and returns whether it succeeded; that result is
		// discarded here.
		sharedPreferences.edit().putInt(PREFERENCES_TIMES_OPENED, timesOpened).commit();
	}

	public boolean isFirstOpen() {
		return sharedPreferences.getBoolean(PREFERENCES_FIRST_TIME, true);
	}
	
	public void setNotFirstOpen() {
		sharedPreferences.edit().putBoolean(PREFERENCES_FIRST_TIME, false).commit();
	}
	
	public boolean showEuDialog() {
		return sharedPreferences.getBoolean(PREFERENCES_FIRST_OPEN, true);
	}
	
	public void setIsFirstOpen(final boolean isShownDialog) {
		sharedPreferences.edit().putBoolean(PREFERENCES_FIRST_OPEN, isShownDialog).commit();
	}
	
	public boolean isOpenFromRate() {
		return sharedPreferences.getBoolean(PREFERENCES_HOROSCOPE_FROM_RATE, false);
	}
	
	public void setOpenFromRate(final boolean openFromRate) {
		sharedPreferences.edit().putBoolean(PREFERENCES_HOROSCOPE_FROM_RATE, openFromRate).commit();
	}
}
