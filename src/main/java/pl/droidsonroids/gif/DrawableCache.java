/*
 * Keeps decoded GifDrawable objects in two tiers: a strong LRU of up to 30 entries, whose removed
 * entries move into an access-ordered map of up to 100 soft references the garbage collector may
 * clear. init() must run on the singleton first; until then both lookups skip the cache tiers and
 * addGifDrawableToCache stores nothing. getMemoryDrawable keys by path, width and height and
 * builds a drawable from the path on a miss. getMemoryDrawableFromNet keys by URL and on a miss
 * returns null and starts a background download that later fills the strong tier and updates the
 * given views.
 */
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图片缓存的管理
 */
public class DrawableCache
{

    private static final String TAG = "DrawableCache";

    private static DrawableCache instance = null;

    /**
     * Because sizeOf returns 1 for every entry, this limit counts drawables, not bytes.
     */
    private static final int MEMORY_CACHE_CAPACITY = 30; // 一级缓存数量 30

    private LruCache<Object, GifDrawable> mMemoryCache; // 一级缓存

    /**
     * The soft map drops its eldest entry once its size passes this number.
     */
    private static final int SOFT_CACHE_CAPACITY = 100; // 软引用缓存 100

    private LinkedHashMap<Object, SoftReference<GifDrawable>> sSoftDrawableCache = null; // 软引用缓存

    private DrawableCache()
    {
    }

    /**
     * Creation and every later lookup run under the class lock, so concurrent first calls share
     * one instance.
     */
    public static DrawableCache getInstance()
    {
        synchronized (DrawableCache.class)
        {
            if (instance == null)
                instance = new DrawableCache();
            return instance;
        }
    }

    // 初始化 大小和cache 大小判断
    public void init()
    {
        // Each call builds fresh, empty tiers, so a second init drops everything cached before it.
        mMemoryCache = new LruCache<Object, GifDrawable>(MEMORY_CACHE_CAPACITY)
        {
            @Override
            protected int sizeOf(Object key, GifDrawable value)
            {
                return 1;
            }

            @Override
            protected void entryRemoved(boolean evicted, Object key,
                    GifDrawable oldValue, GifDrawable newValue)
            {
                // LruCache calls this on eviction and also when a key is replaced or removed, so
                // the displaced drawable stays reachable here until collected.
                sSoftDrawableCache.put(key, new SoftReference<GifDrawable>(
                        oldValue));
            }
        };

        // The third argument makes the map access-ordered: each get moves that entry to the end,
        // so the eldest entry is the least recently used.
        sSoftDrawableCache = new LinkedHashMap<Object, SoftReference<GifDrawable>>(
                SOFT_CACHE_CAPACITY, 0.75f, true)
        {
            private static final long serialVersionUID = 1L;

            @Override
            public SoftReference<GifDrawable> put(Object key,
                    SoftReference<GifDrawable> value)
            {
                return super.put(key, value);
            }

            @Override
            protected boolean removeEldestEntry(
                    Map.Entry<Object, SoftReference<GifDrawable>> eldest)
            {
            	boolean isRemove  = false ;
            	// Example: putting a 101st distinct key makes size() 101, which exceeds 100, so
            	// the eldest entry is dropped and 100 remain.
            	if (size() > SOFT_CACHE_CAPACITY)
            	{
            		isRemove  = true ;
                    Log.v(TAG, "Soft Reference limit , purge one");
            	}
                
                return isRemove;
            }
        };

    }

    public GifDrawable getMemoryDrawable(final String resPath, int w, int h)
    {
        // For path "a.gif", w 100 and h 200 the key is "a.gif&100&200", so one path at different
        // sizes gets separate entries.
        String key = new StringBuilder(String.valueOf(resPath)).append("&")
                .append(String.valueOf(w)).append("&").append(String.valueOf(h))
                .toString();
        GifDrawable drawable = null;

        // 从一级缓存中获取Drawable
        if (mMemoryCache != null)
        {
            drawable = mMemoryCache.get(key);
            if (drawable != null)
            {
                Log.d(TAG, "Memory cache hit");
                return drawable;
            }
        }

        // 从软引用map中获取Drawable
        if (sSoftDrawableCache != null)
        {
            SoftReference<GifDrawable> drawableRef = sSoftDrawableCache
                    .get(key);
            if (drawableRef != null)
            {
                drawable = drawableRef.get();
                if (drawable != null)
                {
                    // A soft hit is returned without being put back into the strong LRU.
                    return drawable;
                }

                Log.d(TAG, "The drawable has been recycling");
            }
        }

        // Width and height only shape the key. If creation fails, null is returned and nothing is
        // cached, so the next call tries again.
        GifDrawable gifDrawable = createGifDrawable(resPath);
        addGifDrawableToCache(key, gifDrawable);
        return gifDrawable;
    }

    // 创建GifDrawable
    private GifDrawable createGifDrawable(String resPath)
    {
        Log.d(TAG, "create new GifDrawable instance");

        GifDrawable gifDrawable = null;
        try
        {

            gifDrawable = new GifDrawable(resPath);

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return gifDrawable;
    }

    public void addGifDrawableToCache(Object key,
            GifDrawable gifDrawable)
    {
        if (key == null || gifDrawable == null)
        {
            return;
        }

        if (mMemoryCache != null)
        {
            // An existing strong entry for the key is kept and the new drawable is not stored.
            if (mMemoryCache.get(key) == null)
            {
                mMemoryCache.put(key, gifDrawable);
                return;
            }
        }

    }

    public void clearCaches()
    {

        // evictAll passes each entry through entryRemoved, so cleared drawables remain in the soft
        // map until collected.
        mMemoryCache.evictAll();
    }

    public GifDrawable getMemoryDrawableFromNet(String url,
            GifImageView img, ImageView img_def)
    {

        // The raw URL is the key, matching the key the download task records, so a finished
        // download is found on later lookups.
        Object key = url;
        GifDrawable drawable = null;

        // 从一级缓存中获取Drawable
        if (mMemoryCache != null)
        {
            drawable = mMemoryCache.get(key);
            if (drawable != null)
            {
                Log.d(TAG, "Memory cache hit");
                return drawable;
            }
        }

        // 从软引用map中获取Drawable
        if (sSoftDrawableCache != null)
        {
            SoftReference<GifDrawable> drawableRef = sSoftDrawableCache
                    .get(key);
            if (drawableRef != null)
            {
                drawable = drawableRef.get();
                if (drawable != null)
                {
                    return drawable;
                }

                Log.d(TAG, "The drawable has been recycling");
            }
        }

        // 缓存未命中时异步下载
        DownloadGifTask task = new DownloadGifTask(img, img_def);
        // Null goes back at once; the views are filled later in onPostExecute on the UI thread.
        task.execute(url);
        return null;
    }

    private class DownloadGifTask extends AsyncTask<String, Void, byte[]>
    {

        private String key;
        private GifImageView img;
        private ImageView img_def;

        public DownloadGifTask(GifImageView img, ImageView img_def)
        {

            this.img = img;
            this.img_def = img_def;

        }

        @Override
        protected byte[] doInBackground(String... url)
        {
            HttpURLConnection http = null;
            byte[] buffer;
            byte[] gifbyte = null;
            try
            {
                final URL uri = new URL(url[0]);
                // The key is stored before connecting so onPostExecute caches under the requested
                // URL.
                key = url[0];
                http = (HttpURLConnection) uri.openConnection();
                final ByteArrayOutputStream stream = new ByteArrayOutputStream();

                final InputStream inputStream = http.getInputStream();

                // A non-200 response returns null, and onPostExecute then leaves the views
                // unchanged.
                if (http.getResponseCode() != HttpURLConnection.HTTP_OK)
                {
                    return null;
                }

                buffer = new byte[1024];
                int len = 0;
                // read returns -1 at end of stream, which ends the loop; each chunk of at most
                // 1024 bytes is appended.
                while ((len = inputStream.read(buffer)) > 0)
                {
                    stream.write(buffer, 0, len);
                }
                gifbyte = stream.toByteArray();

            }
            catch (MalformedURLException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Running in finally, the connection is released on every path, including the
                // early return for a non-200 code.
                if (http != null)
                {
                    http.disconnect();
                }
            }

            return gifbyte;
        }

        @Override
        protected void onPostExecute(byte[] gifBytes)
        {
            if (gifBytes == null)
            {
                return;
            }

            // A successful Movie decode marks the data as a GIF; anything else is drawn as a still
            // bitmap and is not cached.
            Movie mv = Movie.decodeByteArray(gifBytes, 0, gifBytes.length);
            GifDrawable gifDrawable = null;
            if (mv != null)
            {
                try
                {
                    gifDrawable = new GifDrawable(gifBytes);

                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    // Nothing is cached, and the placeholder stays visible.
                    return;
                }
                addGifDrawableToCache(key, gifDrawable);
                // The placeholder is hidden only once a drawable exists, so a decode failure above
                // leaves it showing.
                img_def.setVisibility(View.GONE);
                img.setImageDrawable(gifDrawable);
                img.setVisibility(View.VISIBLE);
            }
            else
            {
                Bitmap bitmap = BitmapFactory.decodeByteArray(gifBytes, 0,
                        gifBytes.length);
                img_def.setVisibility(View.GONE);
                img.setImageBitmap(bitmap);
                img.setVisibility(View.VISIBLE);
            }

        }

    }

}
