/*
 * Binds a LifelyPostViewModel, held in the post field but set through the item variable id, to a
 * card with a header, date, image, duration and title. Three booleans from the post, first,
 * hasVideo and edition, decide through VISIBLE or GONE which of those views show. The post's
 * background drawable is set on the image view. dirtyFlags uses 0x1 for the post, 0x2 for the
 * handler and 0x4 for a full refresh. executeBindings rebinds the post views on 0x1 or 0x4 and
 * attaches the click listener only on 0x4. Clicks on the root layout reach
 * _internalCallbackOnClick, which hands the current post to the handler.
 */
package com.sydetec.miss.weather.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * The callback interface lets the one OnClickListener made in the constructor call back into this
 * binding.
 */
public class CardLifelyPostBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener  {

    @SuppressWarnings("unused")
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final TextView headerView;
    private final TextView dateView;
    private final com.sydetec.miss.weather.core.image.ReSizeMissWeatherImageView imageView;
    private final TextView durationView;
    private final TextView titleView;
    // variables
    private com.sydetec.miss.weather.core.model2.LifelyPostViewModel post;
    /**
     * Not registered as an observable; it is read only when the root is clicked.
     */
    private com.sydetec.miss.weather.core.model2.LifelyCardClickHandler handler;
    /**
     * -1 is a starting value only; invalidateAll in the constructor sets it to 0x4.
     */
    private long dirtyFlags = -1;

    public CardLifelyPostBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Six tagged views are mapped: the root at index 0 and the five post views at 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6
                , sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerView = (TextView) bindings[1];
        this.headerView.setTag(null);
        this.dateView = (TextView) bindings[2];
        this.dateView.setTag(null);
        this.imageView = (com.sydetec.miss.weather.core.image.ReSizeMissWeatherImageView) bindings[3];
        this.imageView.setTag(null);
        this.durationView = (TextView) bindings[4];
        this.durationView.setTag(null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Does not OR: pending post or handler bits are replaced by 0x4, which still
                // refreshes every view.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case com.sydetec.miss.weather.BR.handler:
                setHandler((com.sydetec.miss.weather.core.model2.LifelyCardClickHandler) variable);
                return true;
            // The item variable id sets the post, so a layout that passes an item variable fills
            // this card.
            case com.sydetec.miss.weather.BR.item:
                setPost((com.sydetec.miss.weather.core.model2.LifelyPostViewModel) variable);
                return true;
        }
        return false;
    }

    public void setHandler(com.sydetec.miss.weather.core.model2.LifelyCardClickHandler Handler) {
        // Bit 0x2 matches neither 0x4 nor 0x5, so this triggers a pass that changes no view; the
        // click callback reads this.handler itself.
        this.handler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.sydetec.miss.weather.BR.handler);
        super.requestRebind();
    }

    public void setPost(com.sydetec.miss.weather.core.model2.LifelyPostViewModel Post) {
        // Registers the post in slot 0, the only observable slot the super call reserves,
        // replacing any earlier registration.
        updateRegistration(0, Post);
        this.post = Post;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Fires BR.item rather than a separate post id, matching the variable id that setVariable
        // accepts for it.
        notifyPropertyChanged(com.sydetec.miss.weather.BR.item);
        super.requestRebind();
    }
    public com.sydetec.miss.weather.core.model2.LifelyPostViewModel getPost() {
        return post;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePost((com.sydetec.miss.weather.core.model2.LifelyPostViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangePost(com.sydetec.miss.weather.core.model2.LifelyPostViewModel Post,
                             int fieldId) {
        // Only field id 0 marks the post dirty; any other returns false.
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // A locked snapshot and reset, so bits set while this pass runs are kept for the next
            // one.
            this.dirtyFlags = 0;
        }
        java.lang.String postGetCurrentTime = null;
        java.lang.String postGetDuration = null;
        int postHasVideoViewVISIBLEViewGONE = 0;
        boolean postGetEdition = false;
        android.graphics.drawable.Drawable postGetBackground = null;
        boolean postHasVideo = false;
        com.sydetec.miss.weather.core.model2.LifelyPostViewModel post = this.post;
        boolean postIsFirst = false;
        com.sydetec.miss.weather.core.model2.LifelyCardClickHandler handler = this.handler;
        int postGetEditionViewVISIBLEViewGONE = 0;
        int postIsFirstViewVISIBLEViewGONE = 0;
        java.lang.String postGetTitle = null;
        com.sydetec.suandroidbase.model.Image postGetImage = null;

        // Example: a post with first true, hasVideo false and edition true, arriving via setPost,
        // gives a snapshot of 0x1, and the pass shows header and date, hides duration and shows
        // title.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null post leaves every boolean false and every value null. The ternaries below
                // then hide headerView, dateView, durationView and titleView, and
                // clear their texts.
                if (post != null) {
                    // read post.currentTime
                    postGetCurrentTime = post.getCurrentTime();
                    // read post.duration
                    postGetDuration = post.getDuration();
                    // read post.hasVideo
                    postHasVideo = post.hasVideo();
                    // read post.edition
                    postGetEdition = post.isEdition();
                    // read post.background
                    postGetBackground = post.getBackground();
                    // read post.first
                    postIsFirst = post.isFirst();
                    // read post.title
                    postGetTitle = post.getTitle();
                    // read post.image
                    postGetImage = post.getImage();
                }
            // GONE, unlike INVISIBLE, also removes a view from layout, so a hidden header, date,
            // duration or title takes no space on the card.
            if((dirtyFlags & 0x5L) != 0) {
                if(postHasVideo) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read (post.hasVideo) ? (View.VISIBLE) : (View.GONE)
                postHasVideoViewVISIBLEViewGONE = ((postHasVideo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x5L) != 0) {
                if(postGetEdition) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read (post.edition) ? (View.VISIBLE) : (View.GONE)
                postGetEditionViewVISIBLEViewGONE = ((postGetEdition) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x5L) != 0) {
                if(postIsFirst) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read (post.first) ? (View.VISIBLE) : (View.GONE)
                postIsFirstViewVISIBLEViewGONE = ((postIsFirst) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full refresh, since the listener object never changes.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // isFirst controls both headerView and dateView; dateView carries
            // the current time.
            this.headerView.setVisibility(postIsFirstViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, postGetCurrentTime);
            this.dateView.setVisibility(postIsFirstViewVISIBLEViewGONE);
            // The background is set on the image view before the image itself is loaded into it.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.imageView, postGetBackground);
            com.sydetec.miss.weather.core.image.ImageLoader.loadImage(this.imageView, postGetImage);
            // durationView holds the duration and is shown only for video posts. titleView holds
            // the title and is shown only for edition posts.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, postGetDuration);
            this.durationView.setVisibility(postHasVideoViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, postGetTitle);
            this.titleView.setVisibility(postGetEditionViewVISIBLEViewGONE);
        }
    }

    // callback listeners
    private final android.view.View.OnClickListener clickListener;

    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // post
        com.sydetec.miss.weather.core.model2.LifelyPostViewModel post = this.post;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.sydetec.miss.weather.core.model2.LifelyCardClickHandler handler = this.handler;



        // sourceId is ignored, since this binding creates one listener; with no handler set, the
        // click does nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            // Only the post reaches the handler, not the clicked view, and it may be null.
            handler.onLifelyCardClick(post);
        }
    }
    public static CardLifelyPostBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws when the root lacks this layout's tag, before the constructor casts any view.
        if (!"layout/card_lifely_post_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CardLifelyPostBinding(bindingComponent, view);
    }
}
