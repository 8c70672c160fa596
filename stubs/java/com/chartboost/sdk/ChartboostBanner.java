package com.chartboost.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.chartboost.sdk.Banner.BannerSize;

/** Stand-in for the Chartboost banner: a view of its banner size, orange once shown with an ad. */
public class ChartboostBanner extends View {
    private final BannerSize size;

    public ChartboostBanner(Context context, String location, BannerSize size, Object listener) {
        super(context);
        this.size = size;
    }

    /**
     * Loads nothing and tells no listener, unlike Chartboost's banner; only show and
     * Chartboost.fill matter.
     */
    public void cache() {
    }

    public void setAutomaticallyRefreshesContent(boolean refresh) {
    }

    public void show() {
        if (Chartboost.fill) setBackgroundColor(Color.rgb(239, 108, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(size.width * density), Math.round(size.height * density));
    }
}
