package cf.android.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

public class AlertList {

	/**
	 * A tap on entry i calls the listener with i; the cancel button only closes the dialog.
	 */
	public static void showAlertList(Context context, ArrayList<String> titles, String title,
			String cancel, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setItems(titles.toArray(new String[titles.size()]), listener)
				.setNegativeButton(cancel, null)
				.show();
	}
}
