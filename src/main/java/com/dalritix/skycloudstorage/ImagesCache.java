package com.dalritix.skycloudstorage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.collection.LruCache;

import java.io.InputStream;
import java.net.URL;

/**
 * Keeps downloaded thumbnails in memory, keyed by their URL. Until initializeCache runs nothing
 * is stored and every lookup misses.
 */
public class ImagesCache {
    private static ImagesCache cache;
    private LruCache<String, Bitmap> imagesWarehouse;

    public static ImagesCache getInstance() {
        if (cache == null) {
            cache = new ImagesCache();
        }
        return cache;
    }

    /**
     * Uses an eighth of the heap the VM may grow to, counted in kilobytes.
     */
    public void initializeCache() {
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;
        imagesWarehouse = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public void addImageToWarehouse(String key, Bitmap value) {
        if (imagesWarehouse != null && key != null && value != null) {
            imagesWarehouse.put(key, value);
        }
    }

    public Bitmap getImageFromWarehouse(String key) {
        if (imagesWarehouse != null && key != null) {
            return imagesWarehouse.get(key);
        }
        return null;
    }

    /**
     * Downloads the image at the given URL, scales it to width x height, caches it under the URL,
     * shows it in imageView and asks the adapter to redraw, so the row at position is bound again
     * from the cache.
     */
    public static class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        private final BaseAdapter adapter;
        private final int desiredWidth, desiredHeight;
        private final ImageView imageView;
        private final int position;
        private String url;

        public DownloadImageTask(BaseAdapter adapter, int desiredWidth, int desiredHeight, ImageView imageView, int position) {
            this.adapter = adapter;
            this.desiredWidth = desiredWidth;
            this.desiredHeight = desiredHeight;
            this.imageView = imageView;
            this.position = position;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            url = params[0];
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    return Bitmap.createScaledBitmap(bitmap, desiredWidth, desiredHeight, true);
                }
            } catch (Exception e) {
                Log.e("ImagesCache", "row " + position + ": " + e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result == null) {
                return;
            }
            ImagesCache.getInstance().addImageToWarehouse(url, result);
            if (imageView != null) {
                imageView.setImageBitmap(result);
            }
            // Redrawn only once the cache holds the image; otherwise the row would start this
            // download again.
            if (adapter != null && ImagesCache.getInstance().getImageFromWarehouse(url) != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
