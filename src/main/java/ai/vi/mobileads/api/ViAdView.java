/*
 * FrameLayout that serves as the ad's container, kept black, with a centred square placeholder
 * image at child index 0, built from the Drawable that d.a returns for an embedded string.
 * onAttachedToWindow rebuilds the placeholder on every attach. clear removes all other children
 * and puts the placeholder back, so it stays beneath anything added later.
 */
package ai.vi.mobileads.api;

import ai.vi.mobileads.d.d;
import ai.vi.mobileads.d.g;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class ViAdView extends FrameLayout {


    @Keep
    public ViAdView(Context context) {
        super(context);
    }

    @Keep
    public ViAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Keep
    public ViAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Available only from Lollipop, where FrameLayout gained the four-argument constructor.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Keep
    public ViAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Before the first attach imageView is null, so clear leaves the view empty. After that, the
     * placeholder is re-added at index 0, which FrameLayout draws first, under later children.
     */
    @Keep
    public final void clear() {
        removeAllViews();
        if (null != imageView) {
            addView(imageView, 0);
        }
    }

    /**
     * Created in onAttachedToWindow; null until the first attach.
     */
    private ImageView imageView;

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The black background shows around the centred placeholder and around any content added
        // later.
        setBackgroundColor(Color.BLACK);
        // A placeholder from an earlier attach is replaced, not kept beside the new one.
        removeView(imageView);
        // A new ImageView is made on every attach, so a detach and reattach does not reuse the old
        // instance.
        imageView = new ImageView(getContext());
        // g.a's result for 50 sets both width and height, which makes the placeholder square.
        int dp50px = g.a(getContext(), 50);
        LayoutParams p = new FrameLayout.LayoutParams(dp50px, dp50px);
        p.gravity = Gravity.CENTER;
        Drawable drawable = d.a("iVBORw0KGgoAAAANSUhEUgAAAGQAAABkCAMAAABHPGVmAAAAclBMVEX////56SV4cBJ0bRFvaBGCehNqZBB4cBJmXw9waRFgWg5aVA1MRwtEQAo8OAkxLgc1MQgmJAYaGQQcGgQODQIAAAAPDgIeHAQuKwc+OglNSAtdVw5sZRB8dBKMgxWbkReroBm7rxzKvR7azCDp2iP56SUTZw1FAAAAFXRSTlMAEB88V2RwfIeSnK/P3Ofv8/b7/f7Cwx38AAADfElEQVR4AbSY4XaiMBBG0aq1ilJaQyoIgcC8/yvu2gADs2EnpOn9Wc/pPck3M0mIHNkcznGSipE0ic+HKCDbY5wKK2l83AYxnK7iv1xPP/UcLplgyS77yJ/Tu3Dk/eSpePsQM+55WTU9VZnfxYyPNw/FPhFIllca/kFXeSaQZL827nhiKGpYpC4mnnhVCbx+4iYpYFC4cZ+vzooNLqPQ4IAucDEbN8dLOq6iBUfacTXpi4tjdxMG2cAKGikMt51Db4ieElZSip6Tq0NqWI2WjIU48g486HK08I4KPKnQwjkUeKM4y67vcA0/QPcTYLfQHzfe4W65Wftl0/cg5+AtfVfaej/2z8OeS2yZiR51xdTYK3VszdzNIQi5mclb62bJDoLQSduG7b1C75qB1h7+/KxMvGZiIwZK+7RMZncGs1kQTgJmw94ixNxLmlAS/O2Dzqw7hJTAncwwc4drw0pac+ubl1YBYSVQzArsguUbSoJlfOmbPcNEQkkwlWw7iV2Fl6hJ9NdvIXig7wMKbHxv0fV7tzD2kGD0z/06iic1/AK1eHIc5m8Gv0I2zOLUeo4EPFfSvxL7gdiMtAvTXdNRv3hERtHB3okSXw+0LHtKpoSxHw/RWTyx1rgh62iDGToHCYgn5yi2t3uHrzRFph4ukJfcTfIJ5m6pcfrjQww0nASTT0xxlUvbSc+AcX0SOAmewiktLuRLDOCvNf7NQYLlNa59OXqJq8fY3SQNI5lEr62x+0us0T9wh1EbRtJiq9AO/YIAEtp4NfmfKpxEkQgKHALhJJDNiqkjzkAS7G81W5j2klRgpZ2Nli8S+4pmTLn5ZmihpbG7j5VxQDLRV/CgBe0+IHHUU2hnSNqa7qOeHFqUEpdiGcrOhxYev0zXix5ctfvxu6HlRTeVongJLS7uSlQLQga8hF6J2MudJJIHL6GXO/6aWhJJy0voNZW9cGP02PqshF64+adDMZPU7hJ8OvCPoEZMkL6PIHzO8dGXfs85/mFakdg9Hqb8E7ujsXs8sfmPBQXG7v+xgP/swcN+9uA/4PDwH3D4T1E8/KeoP73aoQ0AIBBDUcNpHPuPiiLIS6B5HaPvP55qLUHMwD3YfsOljk5w2frz2dzoBgQIbWSRZg3CTQDOBAEKzBQsK4BZULlAf5AvqBDDJyU+jvGZz10lgyWfXvmI7Ownh9vG6NdtSjCkSQAAAABJRU5ErkJggg==");
        imageView.setLayoutParams(p);
        imageView.setImageDrawable(drawable);
        // Index 0 puts the placeholder behind any children already present.
        addView(imageView, 0);
    }

}
