/*
 * Shows a message as a short toast on the given context.
 */
package cf.android.ui.dialogs;

import android.content.Context;
import android.widget.Toast;

public class AlertManager {

	public static void showToast(String message, Context context) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
