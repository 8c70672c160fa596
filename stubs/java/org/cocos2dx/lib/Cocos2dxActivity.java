package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the cocos2d-x engine's activity: no engine and no GL view, only what AppActivity
 * uses. Like the engine it loads the game's native library and puts an mFrameLayout on screen,
 * where the game view would sit.
 */
public class Cocos2dxActivity extends Activity {
    protected FrameLayout mFrameLayout;

    /**
     * Does nothing here, whereas cocos2d-x uses this to hide the navigation buttons.
     */
    public void setEnableVirtualButton(boolean value) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.loadLibrary("MyGame");
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }
}
