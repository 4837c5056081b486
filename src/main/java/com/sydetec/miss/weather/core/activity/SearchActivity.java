/*
 * Shows the add-city screen. onCreate sets up the toolbar and the blur level. When a background
 * Image came in the intent, it loads a screen-sized version and hands the bitmap to the background
 * view as it arrives. The fragment is added only on first creation.
 */
package com.sydetec.miss.weather.core.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.fragment.AddCityFragment;
import com.sydetec.miss.weather.core.utils.BitmapFileUtils;
import com.sydetec.miss.weather.databinding.ActivitySearchBinding;
import com.sydetec.suandroidbase.image.ImageLoadCallback;
import com.sydetec.suandroidbase.image.SUImageLoader;
import com.sydetec.suandroidbase.model.Image;

/**
 * Add-city screen: AddCityFragment over the blurred background of the tab it was opened from.
 */
public class SearchActivity extends BaseActivity {

    private ActivitySearchBinding binding;

    public static void launch(Context context, Image background) {
        Intent intent = new Intent(context, SearchActivity.class);
        // onCreate reads this back with getSerializableExtra, so the Serializable form of putExtra
        // is used.
        intent.putExtra("background", background);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        setSupportActionBar(binding.toolbar);
        // The default title is off because the text goes into the binding's own toolbarTitle view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbarTitle.setText(R.string.toolbar_title_search);
        // The blur level is set before the load starts, so it is already in place whenever the
        // bitmap arrives.
        binding.imageBackground.setBlurredLevel(100);

        Image background = (Image) getIntent().getSerializableExtra("background");
        // Without a background extra, no load is made and the background view is left as it is.
        if (background != null) {
            SUImageLoader.load(this, new Image(BitmapFileUtils.toScreenSizedUrl(background.url)), new ImageLoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    binding.imageBackground.setBlurredImg(bitmap);
                }

                @Override
                public void onFailed(Throwable t) {
                }
            });
        }

        // On recreation the fragment manager restores the existing AddCityFragment, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, AddCityFragment.newInstance()).commit();
        }
    }
}
