/*
 * A LinearLayout that, from either constructor, inflates the plantmap layout into itself and adds
 * no other behaviour.
 */
package com.calmeto.smartclient.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.calmeto.smartclient.R;

public class Plantmapview extends LinearLayout{
	public Plantmapview(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContentView();
	}

	public Plantmapview(Context context) {
		super(context);
		setContentView();
	}	
	void setContentView() {
		inflate(getContext(), R.layout.plantmap, this);
	}
		
}
