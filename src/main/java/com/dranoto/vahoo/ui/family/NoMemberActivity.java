/*
 * Hosts a WebFragment titled with the family_member string. The fragment loads a URL together with
 * a location. Both values come from saved state or from the launching intent, and are saved again
 * so they survive recreation.
 */
package com.dranoto.vahoo.ui.family;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.ui.base.WebFragment;

public class NoMemberActivity extends BaseActivity {
	BDLocation location;
	String familyUrl;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_no_member);
		// A saved state holding a location takes precedence over the intent.
		if (savedInstanceState != null && savedInstanceState.getParcelable("mLocation") != null) {
			location = savedInstanceState.getParcelable("mLocation");
			familyUrl = savedInstanceState.getString("FAMILY_URL");
		} else {
			location = getIntent().getParcelableExtra("mLocation");
			familyUrl = getIntent().getStringExtra("FAMILY_URL");
		}

		// The fragment is added only on first creation. After recreation the fragment manager
		// restores the existing fragment, so adding it again would stack a second copy.
		if (savedInstanceState == null) {
			WebFragment fragment = WebFragment.newInstance(getString(R.string.family_member), familyUrl, location);
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
		}
	}

	@Override protected void onSaveInstanceState(Bundle outState) {
		outState.putParcelable("mLocation", location);
		outState.putString("FAMILY_URL", familyUrl);
		super.onSaveInstanceState(outState);
	}

}
