/*
 * Small working replacement for the web image view, written from the app's calls: an ImageView
 * whose setImageUrl loads the picture off the main thread and shows it.
 */
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class SmartImageView extends ImageView {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private String currentUrl;

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setImageUrl(final String url) {
		currentUrl = url;
		setImageDrawable(null);
		if (url == null || url.length() == 0)
			return;
		new Thread() {
			@Override
			public void run() {
				final byte[] data = fetch(url);
				mainHandler.post(new Runnable() {
					public void run() {
						Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
						// A recycled row may have asked for another picture since.
						if (bitmap != null && url.equals(currentUrl))
							setImageBitmap(bitmap);
					}
				});
			}
		}.start();
	}

	private static byte[] fetch(String url) {
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}
}
