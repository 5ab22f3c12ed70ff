/*
 * Shows a static about screen: a version label is filled from the version string resource, and
 * tapping the back image closes the activity.
 */
package com.calmeto.smartclient;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.smartclient.push.BaseActivity;

public class AboutthisappAct extends BaseActivity {

	private ImageView back;
	private TextView banbenhao;
	private Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutthis_main);

		try {
			initview();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}
	
	
	/**
	 * Declares PackageManager.NameNotFoundException, which onCreate catches and prints, but the
	 * body reads only resources, so the label always shows R.string.version rather than anything
	 * from the package manager.
	 */
	private void initview() throws PackageManager.NameNotFoundException {
		context=this;
		back=(ImageView) findViewById(R.id.back);
		banbenhao=(TextView) findViewById(R.id.banbenhao);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		banbenhao.setText(getResources().getString(R.string.version));
	}
	

	


}
