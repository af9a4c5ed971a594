/*
 * Base screen holding one WebView that subclasses fill either from an HTML string or from a URL.
 * onCreate must run before either loader, since it inflates the layout, binds webview, enables
 * JavaScript and turns caching off. loadOnline also shows a loading indicator that stays up until
 * the page finishes.
 */
package com.android.solrezo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cf.android.slidingmenu.SolrezoBaseActivity;

import com.sromku.simple.fb.R;

import java.util.HashMap;

public class WebActivity extends SolrezoBaseActivity {

	WebView webview;

	public WebActivity(int appNameID) {
		super(R.string.app_name);

	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.solrezo.android.R.layout.activity_web);
		webview = (WebView) findViewById(com.solrezo.android.R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setAppCacheEnabled(false);
		// With the no-cache request headers sent by loadOnline, each visit fetches the page fresh
		// instead of serving a stored copy.
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	
	}

	protected void loadLocally(String htmlSource) {
		webview.loadDataWithBaseURL("", htmlSource, "text/html", "UTF-8", "");

	}

	protected void loadOnline(String urlString) {
		// The client is installed before loadUrl so that onPageFinished can hide the indicator
		// shown below.
		webview.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				hideLoading();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false keeps link navigation inside this WebView rather than handing it
				// to another app.
				return false;
			}
		});
		HashMap<String, String> headers = new HashMap<String, String>(2);
		headers.put("Pragma", "no-cache");
		headers.put("Cache-Control", "no-cache");
		webview.loadUrl(urlString, headers);
		// The indicator goes up after the load starts, and onPageFinished above takes it down.
		showLoading("Yükleniyor");
	}

}
