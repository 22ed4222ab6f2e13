/*
 * Loads images into ImageViews through one Picasso instance created when the class first loads, so
 * the application context must exist by then. The four network loaders treat the URL the same way
 * and differ only in bitmap format, placeholder and scaling; loadFile reads a local file instead.
 */
package com.example.wby.facaizhu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.example.wby.facaizhu.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;

public class ImageLoader {

    private static Picasso picasso = Picasso.with(AppUtils.getAppContext());
    /**
     * Semicolons are removed and the http scheme prefix is added, so a;b.png is requested as the
     * prefix followed by ab.png. A null URL becomes the bare prefix.
     */
    public static void loadCircle(String url, ImageView view) {
        if(url==null){
            url="";
        }else {
            if (url.contains(";"))
                url=url.replace(";", "");
        }
        url = "http://"+url;
        picasso.load(url).transform(new CircleTransform()).config(Bitmap.Config.ARGB_8888).placeholder(R.drawable.dl_wdl_icon).fit().centerCrop().into(view);
    }

    /**
     * RGB_565 uses two bytes per pixel instead of four, giving up color depth and transparency to
     * save memory.
     */
    public static void loadRgb565(String url, ImageView view) {
        if(url==null){
            url="";
        }else {
            if (url.contains(";"))
                url=url.replace(";", "");
        }
        url = "http://"+url;
        picasso.load(url).config(Bitmap.Config.RGB_565).placeholder(R.drawable.holder).fit().centerCrop().into(view);
    }

    public static void loadPlaceholder(String url, ImageView view) {
        if(url==null){
            url="";
        }else {
            if (url.contains(";"))
                url=url.replace(";", "");
        }
        url = "http://"+url;
        picasso.load(url).config(Bitmap.Config.ARGB_8888).placeholder(R.drawable.holder).fit().centerCrop().into(view);
    }

    public static void loadCenterInside(String url, ImageView view) {
        if(url==null){
            url="";
        }else {
            if (url.contains(";"))
                url=url.replace(";", "");
        }
        url = "http://"+url;
        // This loader has no placeholder, and centerInside scales the whole image to fit the view
        // rather than cropping it.
        picasso.load(url).config(Bitmap.Config.RGB_565).fit().centerInside().into(view);
    }

    public static void loadFile(String path, ImageView view) {

        picasso.load(new File(path)).noFade().placeholder(R.drawable.border_bg).into(view);

    }
//  圆形图片
    public static class CircleTransform implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // Crops the centered square: a 200×100 source gives size 100 with x = 50 and y = 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            // Picasso requires the input bitmap to be recycled when a different one is returned.
            // createBitmap can return the source itself for a full-size crop, so the source is
            // recycled only when a copy was made.
            if (squaredBitmap != source) {
                source.recycle();
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig() != null ? squaredBitmap.getConfig() : Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            // CLAMP shading paints the square's pixels, and the circle of radius size/2 centered
            // at (r, r) masks everything outside it.
            BitmapShader shader = new BitmapShader(squaredBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            squaredBitmap.recycle();
            return bitmap;
        }

        @Override
        public String key() {
            // Picasso includes this key in its cache key, so it must differ from the key of every
            // other transformation.
            return "circle";
        }
    }
}
