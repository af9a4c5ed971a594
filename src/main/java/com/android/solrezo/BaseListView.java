/*
 * Keeps the HomeActivity screen setup but hides pagerContainer once it is built.
 */
package com.android.solrezo;

import android.os.Bundle;
import android.view.View;

public class BaseListView extends HomeActivity
{
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		pagerContainer.setVisibility(View.GONE);
	}
}
