/*
 * Runs BrightcoveActivity's video and ad setup unchanged, then prints its own class name to
 * standard output.
 */
package com.android.solrezo;

import android.os.Bundle;

public class SolrezoVideoActivity extends BrightcoveActivity {

	// Member variables.
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		System.out.println("SolrezoVideoActivity");
	}

}
