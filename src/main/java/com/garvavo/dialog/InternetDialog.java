/*
 * Shows a full-screen dialog telling the player there is no internet, built on the shared common
 * dialog layout. The owner constructs it with the AppActivity and shows it. onCreate then fills
 * the title and OK label from the activity's resources and wires OK to onClick, which dismisses
 * the dialog.
 */
package com.garvavo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fashionsalon.gamesforgirls.pinkprincess.R;

import org.cocos2dx.cpp.AppActivity;

/**
 * Tells that there is no internet connection. Its one button closes it.
 */
public class InternetDialog extends Dialog implements android.view.View.OnClickListener {

	public AppActivity mActivity;
	private Button btnPositive;
	private TextView tvTitle;

	public InternetDialog(final AppActivity activity) {
		super(activity, R.style.full_screen_dialog);
		mActivity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dlg_native_common);
		tvTitle = findViewById(R.id.dlg_common_titleTv);
		btnPositive = findViewById(R.id.dlg_common_btn_ok);
		// The shared layout also carries a cancel button, and hiding it leaves OK as the only
		// button.
		findViewById(R.id.dlg_common_btn_cancel).setVisibility(View.GONE);

		tvTitle.setText(mActivity.getResources().getText(R.string.dlg_title_internet));
		btnPositive.setText(mActivity.getResources().getString(R.string.ok));

		btnPositive.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Only the OK id is handled, because OK is the only view given this listener.
			case R.id.dlg_common_btn_ok:
				dismiss();
				break;
		}
	}
}
