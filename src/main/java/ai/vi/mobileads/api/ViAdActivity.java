/*
 * Shows a full-screen ad inside a ViAdView. onCreate reads the ad id from the launching intent's
 * "ad_id" extra, gets a controller from d.a, hands it the view, and registers a receiver that
 * finishes the activity on CLOSE_ACTION. Lifecycle callbacks are forwarded to that controller: the
 * first onResume calls b(false) and later ones call resume(). onPause pauses it unless it reports
 * completion, and onDestroy releases it and calls d.e with the same id. A missing intent, id or
 * controller ends the activity at once.
 */
package ai.vi.mobileads.api;

import ai.vi.mobileads.a.b;
import ai.vi.mobileads.a.d;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Keep;
import android.view.View;
import android.view.WindowManager;

@Keep
public final class ViAdActivity extends Activity {
    public static final String AD = "ad_id";
    public static final String CLOSE_ACTION = "ai.vi.mobileads.api.ViAdActivity.CLOSE_ACTION";

    private BroadcastReceiver mReceiver;

    private b adDisplayController;

    private ViAdView adView;


    private String ad_id;

    private boolean firstStart = true;

    private Handler hideUiHandler = new Handler();

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            hideUi();
        }
    };

    /**
     * The empty body makes the back key do nothing while this activity is shown.
     */
    @Override
    public final void onBackPressed() {

    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adView = new ViAdView(this);
        // Below KitKat the immersive flags used in hideUi are unavailable, so a no-title
        // full-screen theme is set instead, before setContentView.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        }
        setContentView(adView);
        if (null == getIntent()) { //finish self if no intent is there
            finish();
            return;
        }
        ad_id = getIntent().getStringExtra(AD);
        if (null == ad_id) {
            finish();
            return;
        }
        // A null controller for this id ends the activity, just as a missing intent or extra does
        // above.
        adDisplayController = d.a(ad_id);
        if (null == adDisplayController) {
            finish();
            return;
        }
        adDisplayController.a(adView);

        IntentFilter filter = new IntentFilter();
        filter.addAction(CLOSE_ACTION);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        // Unregistered in onDestroy; mReceiver stays null when onCreate returned early, and
        // onDestroy checks for that.
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected final void onDestroy() {
        if (null != mReceiver) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (null != adDisplayController) {
            adDisplayController.release();
        }
        d.e(ad_id);
        super.onDestroy();
    }

    @Override
    protected final void onPause() {
        super.onPause();
        if (null != adDisplayController && !adDisplayController.isCompleted()) {
            adDisplayController.pause();
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        if (null == adDisplayController) {
            finish();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // Runs when the fullscreen flag is cleared, for example after a swipe reveals
                    // the bars in non-sticky immersive mode. Removing the pending runnable first
                    // keeps a single hideUi scheduled 500 ms after the latest change.
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        hideUiHandler.removeCallbacks(runnable);
                        hideUiHandler.postDelayed(runnable, 500);
                    }
                }
            });
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            hideUi();
        }

        // firstStart separates the first resume, which follows onCreate and calls b(false), from
        // returns after a pause, which call resume().
        if (firstStart) {
            firstStart = false;
            adDisplayController.b(false);
            return;
        } else {
            adDisplayController.resume();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void hideUi() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(uiOptions);
    }

}
