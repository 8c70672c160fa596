/*
 * Lets the user pick a star rating and confirm it. A rounded rating above 3 opens the rating flow
 * and marks the app rated, a lower nonzero rating only marks it rated, and confirming with no
 * rating does nothing. The rating-bar listener keeps the star count in star, and it is read when
 * OK is pressed.
 */
package com.garvavo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import com.fashionsalon.gamesforgirls.pinkprincess.R;

import org.cocos2dx.cpp.AppActivity;

public class StarRatingDialog extends Dialog implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {
    public AppActivity mActivity;
    public Dialog mDialog;
    public Button yes, no;
    public RatingBar mRatingBar;
    public int star;

    public StarRatingDialog(AppActivity activity) {
        // Uses the default dialog theme, not the full-screen style of the native dialogs.
        super(activity);
        this.mActivity = activity;
    }

    // ui declare
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_star);
        yes = findViewById(R.id.exit_btn_ok);
        no = findViewById(R.id.exit_btn_cancel);
        mRatingBar = findViewById(R.id.rating);

        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        mRatingBar.setOnRatingBarChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_btn_ok:
                // star stays 0 until the bar changes, so OK is ignored and the dialog stays open
                // until a rating is picked.
                if (star == 0)
                    return;
                checkStar();
                break;
            case R.id.exit_btn_cancel:
                dismiss();
                break;
        }

        dismiss();

    }


    private void checkStar() {
        // Only 4 or 5 stars lead to rateUs; a bar value of 3.5 rounds to 4 and counts.
        if (star > 3) {
            AppActivity.rateUs();
            AppActivity.AppRated();
        } else {
            AppActivity.AppRated();
            dismiss();
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Math.round rounds halves up, so 2.5 becomes 3 and stays below the rateUs threshold.
        star = Math.round(ratingBar.getRating());
        yes.setAlpha(1f);
    }
}
