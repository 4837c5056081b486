/*
 * Builds a footer row in code that holds a centred progress spinner with vertical margins.
 * create() sizes the row for a RecyclerView, and show() and hide() switch the row and the spinner
 * together.
 */
package com.sydetec.miss.weather.core.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.sydetec.miss.weather.R;

/**
 * The "loading more" spinner at the end of a list. Hidden until show().
 */
public class FooterLoadingView extends FrameLayout {
    private final ProgressBar progressBar;

    public FooterLoadingView(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.common_padding);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Only top and bottom margins are set; the CENTER gravity places the spinner horizontally.
        params.setMargins(0, margin, 0, margin);
        addView(progressBar, params);
        hide();
    }

    public static FooterLoadingView create(RecyclerView recyclerView) {
        FooterLoadingView view = new FooterLoadingView(recyclerView.getContext());
        // Full parent width and content height, as RecyclerView.LayoutParams, so the list can lay
        // the footer out as an item.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void show() {
        setVisibility(VISIBLE);
        // The spinner is made visible as well, because hide() set it to GONE along with the row.
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * The spinner goes too, so the hidden footer takes no height in the list.
     */
    public void hide() {
        setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }
}
