// Stand-in for the ad service, which this build cannot have: a banner view that shows as a solid
// placeholder bar. With no network and no ad ids checked, every load serves a blank ad and
// reports it to the listener from the main thread's queue, as the service does.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends View, where the real banner is a ViewGroup, so it can hold no child views.
 */
public class AdView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener = new AdListener() {};

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.GRAY);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdLoaded();
            }
        });
    }

    // A blank ad has no refresh or media to pause.
    public void resume() {
    }

    public void pause() {
    }

    // Drops a load not yet reported, so nothing reaches a destroyed page.
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
