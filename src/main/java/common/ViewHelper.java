/*
 * Gives static access to app strings and loads a network image into an ImageView. A placeholder
 * shows at once, the download runs on App's executor, and the bitmap is posted back to the view's
 * thread.
 */
package common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.pelretec.ttkx.cc.App;

import java.io.InputStream;
import java.net.URL;

import ovb.jakj.R;

public final class ViewHelper {

    public static String getString(int id, Object... args) {
        return App.get().getString(id, args);
    }

    public static void loadImage(String name, String url, ImageView view) {
        view.setContentDescription(name);
        view.setImageResource(R.drawable.cover);
        // The tag records which url the view currently wants; the posted check compares against it
        // before showing a bitmap.
        view.setTag(url);
        App.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                // An undecodable stream yields a null bitmap and leaves the placeholder in place.
                // Network errors are swallowed with the same visible result.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // A recycled view may show another url by now.
                view.post(() -> {
                    if (bitmap != null && url.equals(view.getTag())) view.setImageBitmap(bitmap);
                });
            } catch (Exception ignored) {
            }
        });
    }
}
