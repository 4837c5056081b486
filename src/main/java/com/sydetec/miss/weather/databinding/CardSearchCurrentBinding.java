/*
 * Binds the current-location row of a city search list to a CityViewModel and shows its display
 * name. Two click targets, the whole row and an icon, are routed to a CityClickHandler. Setters
 * mark bits in mDirtyFlags and request a rebind. executeBindings refreshes the title when the item
 * changes and attaches both listeners on a full rebind. Both listeners call
 * _internalCallbackOnClick with different source ids, and that id picks the handler method.
 */
package com.sydetec.miss.weather.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.miss.weather.core.model2.CityClickHandler;
import com.sydetec.miss.weather.core.model2.CityViewModel;

public class CardSearchCurrentBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private CityClickHandler mClickHandler;

    private CityViewModel mItem;

    private final LinearLayout root;
    private final TextView title;
    private final ImageView icon;

    /**
     * Bits: 0x1 item, 0x2 handler, 0x4 full rebind.
     */
    private long mDirtyFlags = -1;
    private final View.OnClickListener iconClickListener;
    private final View.OnClickListener rootClickListener;

    public CardSearchCurrentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        setRootTag(root);
        // Id 2 marks icon taps and id 1 marks row taps. _internalCallbackOnClick switches on these
        // numbers, so the two places must stay in step.
        this.iconClickListener = new OnClickListener(this, 2);
        this.rootClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which both masks in executeBindings contain, so the
            // title and both listeners are set on the next pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case com.sydetec.miss.weather.BR.handler:
                setClickHandler((CityClickHandler) variable);
                return true;
            case com.sydetec.miss.weather.BR.item:
                setItem((CityViewModel) variable);
                return true;
        }
        return false;
    }

    public void setClickHandler(CityClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // Bit 0x2 is tested by no mask in executeBindings; the handler is read when a tap
            // arrives, so no view needs updating.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.sydetec.miss.weather.BR.handler);
        super.requestRebind();
    }

    public void setItem(CityViewModel Item) {
        // Observes the item under local field id 0; its change notifications set bit 0x1 again
        // through onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sydetec.miss.weather.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((CityViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(CityViewModel Item, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Pending bits are taken and cleared together, so a setter running during this pass
            // schedules another one.
            mDirtyFlags = 0;
        }
        java.lang.String itemDisplayName = null;
        CityClickHandler clickHandler = mClickHandler;
        CityViewModel item = mItem;

        // 0x5 is an item change or a full rebind. Example: setItem leaves 0x1, and 0x1 & 0x5 = 1
        // refreshes the title, while 0x1 & 0x4 = 0 leaves the listeners in place.
        if ((dirtyFlags & 0x5L) != 0) {

            // A null item leaves the title text null.
            if (item != null) {
                itemDisplayName = item.getDisplayName();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.root.setOnClickListener(rootClickListener);
            this.icon.setOnClickListener(iconClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemDisplayName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int __sourceViewId, View callbackArg_0) {
        switch (__sourceViewId) {
            // A row tap goes to onItemClick with the current item; nothing happens without a
            // handler.
            case 1: {
                CityClickHandler clickHandler = mClickHandler;
                CityViewModel item = mItem;


                boolean clickHandlerJavaLangObjectNull = false;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onItemClick(callbackArg_0, item);
                }
                break;
            }
            // An icon tap is routed to onItemLongClick with the current item, again only when a
            // handler is set.
            case 2: {
                CityClickHandler clickHandler = mClickHandler;
                CityViewModel item = mItem;
                boolean clickHandlerJavaLangObjectNull = false;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onItemLongClick(callbackArg_0, item);
                }
            }
        }
    }

    public static CardSearchCurrentBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Only a root tagged for this layout is accepted; otherwise a RuntimeException naming the
        // tag is thrown.
        if (!"layout/card_search_current_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new CardSearchCurrentBinding(bindingComponent, view);
    }
}
