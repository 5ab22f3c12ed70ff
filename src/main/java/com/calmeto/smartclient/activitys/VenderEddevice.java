/*
 * Shows the device-editing layout; only the cancel text is wired, and it closes the activity
 * without returning anything to the caller.
 */
package com.calmeto.smartclient.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;

public class VenderEddevice extends BaseActivity {
	private TextView cancel, check_all;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vendereddevice_main);
		initview();
	}

	private void initview() {
		cancel = (TextView) findViewById(R.id.cancel);
		setoncilk();
	}

	private void setoncilk() {
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

}
