package com.android.solrezo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HomeTest extends AppTest {

	@Test
	public void homeLoadsSectionsAndPager() {
		HomeActivity home = start(HomeActivity.class);
		await(() -> home.adapter != null && home.pagerAdapter != null);
		System.out.println(texts(home.getWindow().getDecorView()));
		assertEquals(5, home.adapter.getCount());
		assertEquals(3, home.pagerAdapter.getCount());
	}
}
