/*
 * Turns resource names into identifiers in the app's own package, and reads whole asset files as
 * text.
 */
package cf.android.utilities;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Looks up the app's resources by their names.
 */
public class ResourceUtility {

	private Context context;

	public ResourceUtility(Context context) {
		this.context = context;
	}

	public String stringFromKey(String key) {
		return context.getString(identifier(key, "string"));
	}

	public Drawable drawableFromKey(String key) {
		return context.getResources().getDrawable(identifier(key, "drawable"));
	}

	/**
	 * getIdentifier gives 0 for an unknown name, and the getters then fail as they do for any
	 * missing resource.
	 */
	private int identifier(String key, String type) {
		return context.getResources().getIdentifier(key, type, context.getPackageName());
	}

	public String stringFromAsset(Context c, String filename) {
		try (InputStream in = c.getAssets().open(filename);
				Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			// The \A delimiter matches only at the start of the input, so one next() returns the
			// whole file. An empty file has no token.
			return scanner.hasNext() ? scanner.next() : "";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
