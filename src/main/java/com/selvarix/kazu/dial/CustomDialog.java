package com.selvarix.kazu.dial;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Dialog whose content comes from the layout id passed at construction.
 */
public class CustomDialog extends Dialog {

	private Context context;
	private int resId;

	public CustomDialog(Context context, int theme) {
		this(context, theme, 0);
	}

	public CustomDialog(Context context, int theme, int resId) {
		super(context, theme);
		this.context = context;
		this.resId = resId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs on first show. A resId of 0 leaves the content to the caller's setContentView.
		if (resId != 0) {
			setContentView(resId);
		}
	}

}
