/*
 * Hosts ChooseSexFragment in the choosesex_replace container and overrides the back key with an
 * empty method, so pressing back leaves the screen open.
 */
package com.syvilor.chat.view.activity;

import android.os.Bundle;

import com.syvilor.chat.R;
import com.syvilor.chat.view.fragment.ChooseSexFragment;

public class ChooseSexActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choosesex);
		getSupportFragmentManager().beginTransaction().add(R.id.choosesex_replace,
				new ChooseSexFragment()).commit();

	}

	@Override
	public void onBackPressed() {

	}
}
