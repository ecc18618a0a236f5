/*
 * Declares four tab click listeners, each built with this activity, while onCreate only runs the
 * base setup and sets no layout or listeners itself.
 */
package net.dalterel.pstemp.activities;

import android.os.Bundle;
import android.view.View;

import unnamed.Tab1Listener;
import unnamed.Tab2Listener;
import unnamed.Tab3Listener;
import unnamed.Tab4Listener;

public class TabActivity extends BaseActivity {
	
	View.OnClickListener tab1Listener = new Tab1Listener(this);
	View.OnClickListener tab2Listener = new Tab2Listener(this);
	View.OnClickListener tab3Listener = new Tab3Listener(this);
	View.OnClickListener tab4Listener = new Tab4Listener(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
