/*
 * The test builds the launcher's intent for this package and runs the activity through setup. It
 * then uses WithServer's await and advance to drive the main looper and clock past the splash,
 * until the first page's weather card shows a temperature. The decor view is drawn into a bitmap
 * and written as a PNG. Last, the city name and each visible text in the weather card are printed
 * on one line.
 */
package com.sydetec.miss.weather;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydetec.miss.weather.core.activity.CityWeatherActivity;
import com.sydetec.miss.weather.core.manager.CityStore;
import com.sydetec.miss.weather.databinding.CardCityBaseWeatherBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start command (README "## Start"): launches the app as Android would and saves a picture of the first city page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends WithServer {

    @Test
    public void start() throws Exception {
        // The intent comes from the package manager, so the activity starts with the same intent
        // the launcher would send.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sydetec.miss.weather");
        // setup runs the lifecycle through create, start, resume and visible, so the activity's
        // views exist before waiting begins.
        CityWeatherActivity activity = Robolectric.buildActivity(CityWeatherActivity.class, launch).setup().get();
        // The splash locates the current city, ends after its 3 s (no ad fill) into the city tabs, and the first
        // page loads its home list.
        await(CityStore::hasCurrentLocation);
        advance(3000);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("splash") == null);
        View page = activity.getCurrentFragment().getView();
        // weatherCard is called again on each check, since the card appears only once the home
        // list has loaded.
        await(() -> weatherCard(page) != null && weatherCard(page).temperatureView.getText().length() > 0);
        // One more second of looper time lets delayed messages posted after the data arrived run
        // before the drawing.
        advance(1000);

        View decor = activity.getWindow().getDecorView();
        // ARGB_8888 takes 4 bytes per pixel at the decor's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or the stream throws; an earlier file is overwritten.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The printed line starts with the city name from the activity's title view, followed by
        // the card's texts.
        StringBuilder line = new StringBuilder("First city page: ")
                .append(((TextView) activity.findViewById(R.id.text_city_name)).getText());
        texts(weatherCard(page).getRoot(), line);
        System.out.println(line);
    }

    /**
     * Depth-first, in child order, appending each visible TextView. Only the TextView's own
     * visibility is checked; a group is walked whatever its visibility.
     */
    private static void texts(View view, StringBuilder line) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            line.append(", ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), line);
            }
        }
    }

    /**
     * Depth-first search returning the first view whose binding is a CardCityBaseWeatherBinding,
     * or null if none is found.
     */
    private static CardCityBaseWeatherBinding weatherCard(View view) {
        if (DataBindingUtil.getBinding(view) instanceof CardCityBaseWeatherBinding) {
            // getBinding is generic, so the result is returned as the card binding type without a
            // cast.
            return DataBindingUtil.getBinding(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CardCityBaseWeatherBinding found = weatherCard(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
