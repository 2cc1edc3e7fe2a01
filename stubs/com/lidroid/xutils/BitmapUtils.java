// Stand-in for xUtils 2's BitmapUtils: display(ImageView, uri) loads a local file path, a file:// or
// content:// uri or an http(s) URL off the main thread and sets the picture on the main thread.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BitmapUtils {

    /** Longest side of a loaded picture; larger ones are sampled down. */
    private static final int MAX_SIDE = 1024;

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3, new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "BitmapUtils");
            t.setDaemon(true);
            return t;
        }
    });

    /** The uri each view was last asked to show, so a recycled row never gets an older picture. */
    private static final Map<ImageView, String> PENDING = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Each call reads and decodes the picture again, because this stub keeps no memory or disk
     * cache and shows no loading or failure image, unlike xUtils BitmapUtils. A null or empty uri
     * leaves the view's current picture as it is.
     */
    public void display(final ImageView view, final String uri) {
        PENDING.put(view, uri);
        if (uri == null || uri.length() == 0) {
            return;
        }
        LOADER.execute(new Runnable() {
            public void run() {
                final Bitmap bitmap = load(uri);
                mainHandler.post(new Runnable() {
                    public void run() {
                        if (bitmap != null && uri.equals(PENDING.get(view))) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap load(String uri) {
        try {
            byte[] bytes = readAll(uri);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (IOException e) {
            Log.w("BitmapUtils", "cannot load " + uri + ": " + e);
            return null;
        }
    }

    private byte[] readAll(String uri) throws IOException {
        InputStream in;
        HttpURLConnection connection = null;
        String lower = uri.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            in = connection.getInputStream();
        } else if (lower.startsWith("content://")) {
            in = context.getContentResolver().openInputStream(Uri.parse(uri));
        } else if (lower.startsWith("file://")) {
            in = new java.io.FileInputStream(Uri.parse(uri).getPath());
        } else {
            in = new java.io.FileInputStream(uri);
        }
        if (in == null) {
            throw new IOException("no stream");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
