/*
 * Decides from a stored flag whether to show the cookies notice. It shows the notice as a
 * non-cancelable dialog whose close button clears that flag and tells the GridActivity to show its
 * enter button.
 */
package renririx.weightlossdancesport.util;

import renririx.weightlossdancesport.R;
import renririx.weightlossdancesport.presentation.list.GridActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class CookiesManager {
	public static boolean shouldShowDialog(final Activity activity) {
		// The flag defaults to true, so the notice keeps appearing on each check until its close
		// button has been tapped once.
		return PreferencesManager.getInstance(activity).showEuDialog();
	}
	
	public static void showDialog(final GridActivity activity) {
		// A finishing Activity gets no dialog.
		if (!activity.isFinishing()) {   
            TextView message = new TextView(activity);
            message.setPadding(10, 5, 10, 5);
            message.setText(R.string.cookies_mensaje);
            // Without this movement method, links in the message text would not respond to taps.
            message.setMovementMethod(LinkMovementMethod.getInstance());

            // Because the dialog is not cancelable, the neutral button is the only way to close
            // it, so the flag is cleared only there.
            new AlertDialog.Builder(activity).
            setTitle("Cookies").
            setCancelable(false).
            setView(message).
            setIcon(android.R.drawable.ic_dialog_info).
            setNeutralButton(R.string.cookies_mensaje_cerrar, new DialogInterface.OnClickListener() {
            	@Override
            	public void onClick(final DialogInterface dialog, final int which) {
            		// Writes the same key that showEuDialog reads, so shouldShowDialog returns
            		// false from then on.
            		PreferencesManager.getInstance(activity).setIsFirstOpen(false);
            		activity.showEnterButton();
    			}
            }).
            show();
		}
	}
}
