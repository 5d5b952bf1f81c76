// Stand-in for the animation library (a renderer, not rebuilt here): an ImageView that shows its
// placeholder image and keeps the animation it is given.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.json.JSONObject;

public class LottieAnimationView extends ImageView {
    public JSONObject animation;
    public boolean playing;
    public boolean looping;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimation(JSONObject animation) {
        this.animation = animation;
    }

    /** Plays the animation. */
    public void m() {
        playing = true;
    }

    /** Sets whether the animation loops. */
    public void b(boolean loop) {
        looping = loop;
    }
}
