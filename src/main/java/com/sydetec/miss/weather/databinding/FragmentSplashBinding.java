/*
 * Holds the splash screen's views: the splash image, the skip container, the countdown view and
 * its text, and the nested splash ad card. It has no variables, so setVariable accepts none, and
 * executeBindings only clears its own bits and runs the card's pending bindings. Ad content
 * reaches the card only through cardAd. invalidateAll and hasPendingBindings also pass through to
 * the card.
 */
package com.sydetec.miss.weather.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.miss.weather.R;

/**
 * Binding for "layout/fragment_splash_0". It nests the splash ad card as cardAd; the other views
 * are found by id.
 */
public class FragmentSplashBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The card include is a direct child of the root at slot 0 and its binding fills slot 1;
        // the other four views, slots 2 to 5, are found by id.
        sIncludes.setIncludes(0, new String[]{"card_ad_splash"}, new int[]{1}, new int[]{R.layout.card_ad_splash});
        sViewsWithIds.put(R.id.splash_image, 2);
        sViewsWithIds.put(R.id.skip_container, 3);
        sViewsWithIds.put(R.id.time_down_view, 4);
        sViewsWithIds.put(R.id.time_text, 5);
    }

    // views
    public final CardAdSplashBinding cardAd;
    public final LinearLayout skipContainer;
    public final ImageView splashImage;
    public final LinearLayout timeDownView;
    public final TextView timeText;
    private final FrameLayout rootLayout;
    // runtime
    private long dirtyFlags = -1L;

    public FragmentSplashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cardAd = (CardAdSplashBinding) bindings[1];
        // Registers the card as a child of this binding.
        setContainedBinding(this.cardAd);
        this.skipContainer = (LinearLayout) bindings[3];
        this.splashImage = (ImageView) bindings[2];
        this.timeDownView = (LinearLayout) bindings[4];
        this.timeText = (TextView) bindings[5];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The card is invalidated on its own, because this binding's bit 0x2 leads to nothing but
        // running the card's bindings.
        cardAd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A model set on cardAd can leave work pending there even when this binding's own bits are
        // 0.
        if (cardAd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id returns false; the ad model is set on cardAd instead.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCardAd((CardAdSplashBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCardAd(CardAdSplashBinding CardAd, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The copied bits select nothing here, because the only work in a pass is the card's.
            this.dirtyFlags = 0;
        }
        // Runs the card's pending bindings now, as part of this pass.
        executeBindingsOn(cardAd);
    }

    public static FragmentSplashBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root with any other tag, or none, throws, and the tag is shown in the message.
        if (!"layout/fragment_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSplashBinding(bindingComponent, view);
    }
}
