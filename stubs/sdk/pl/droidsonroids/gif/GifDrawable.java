// Stand-in for android-gif-drawable's pl.droidsonroids.gif.GifDrawable, without the native decoder:
// android.graphics.Movie plays the GIF where it can decode it; otherwise BitmapFactory's first frame is shown.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

public class GifDrawable extends Drawable implements Animatable {
	private static final long FRAME_DELAY = 40;

	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Bitmap firstFrame;
	private final Movie movie;
	private final int width;
	private final int height;
	private boolean running = true;
	private long startTime = SystemClock.uptimeMillis();

	private final Runnable nextFrame = new Runnable() {
		@Override
		public void run() {
			invalidateSelf();
		}
	};

	public GifDrawable(String filePath) throws IOException {
		this(readFile(filePath));
	}

	public GifDrawable(byte[] bytes) throws IOException {
		firstFrame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		Movie decoded = Movie.decodeByteArray(bytes, 0, bytes.length);
		movie = decoded != null && decoded.duration() > 0 && decoded.width() > 0 ? decoded : null;
		if (movie != null) {
			width = movie.width();
			height = movie.height();
		} else if (firstFrame != null) {
			width = firstFrame.getWidth();
			height = firstFrame.getHeight();
		} else {
			throw new IOException("GIF cannot be decoded");
		}
	}

	private static byte[] readFile(String filePath) throws IOException {
		InputStream in = new FileInputStream(filePath);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		if (movie != null) {
			movie.setTime((int) ((SystemClock.uptimeMillis() - startTime) % movie.duration()));
			int save = canvas.save();
			canvas.translate(bounds.left, bounds.top);
			canvas.scale((float) bounds.width() / width, (float) bounds.height() / height);
			movie.draw(canvas, 0, 0, paint);
			canvas.restoreToCount(save);
			if (running) {
				scheduleSelf(nextFrame, SystemClock.uptimeMillis() + FRAME_DELAY);
			}
		} else if (firstFrame != null) {
			canvas.drawBitmap(firstFrame, null, bounds, paint);
		}
	}

	@Override
	public void start() {
		if (!running) {
			running = true;
			startTime = SystemClock.uptimeMillis();
			invalidateSelf();
		}
	}

	@Override
	public void stop() {
		running = false;
		unscheduleSelf(nextFrame);
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	@Override
	public int getIntrinsicWidth() {
		return width;
	}

	@Override
	public int getIntrinsicHeight() {
		return height;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
