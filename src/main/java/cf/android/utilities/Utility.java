package cf.android.utilities;

public class Utility {

	/** The loading text that dialogs and views show while a request runs. */
	public static String loading = "";
}
