/*
 * Asks the player, in the shared common dialog layout, whether to watch a video for a reward.
 * onCreate fills the title and the yes/no labels from the activity's resources and points both
 * buttons at onClick. There only the OK id starts the video, through AppActivity's static
 * displayVideoAds, and the dialog then closes either way.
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
 * Asks whether to watch a video for the reward. Yes plays it through AppActivity.displayVideoAds();
 * both buttons close the dialog.
 */
public class RewardedVideoDialog extends Dialog implements android.view.View.OnClickListener {

	public AppActivity mActivity;
	private Button btnPositive, btnNegative;
	private TextView tvTitle;

	public RewardedVideoDialog(final AppActivity activity) {
		super(activity, R.style.full_screen_dialog);
		mActivity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dlg_native_common);
		tvTitle = findViewById(R.id.dlg_common_titleTv);
		btnPositive = findViewById(R.id.dlg_common_btn_ok);
		btnNegative = findViewById(R.id.dlg_common_btn_cancel);

		tvTitle.setText(mActivity.getResources().getText(R.string.dlg_title_rewarded));
		btnPositive.setText(mActivity.getResources().getString(R.string.yes));
		btnNegative.setText(mActivity.getResources().getString(R.string.no));

		btnPositive.setOnClickListener(this);
		btnNegative.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.dlg_common_btn_ok:
				// The video is requested before the dialog closes, so it is asked for while this
				// dialog is still up.
				AppActivity.displayVideoAds();
				break;
		}
		// This sits outside the switch so that both Yes and No close the dialog.
		dismiss();
	}
}
