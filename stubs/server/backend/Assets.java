package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/** The files the app downloads, made in memory: tiny images, expression-pack zips, plug-in and update placeholders. */
final class Assets {
	static final String[] PACKS = {"chicken", "goldcurator", "oraccoondog", "rabbit"};
	final Map<String, byte[]> files = new ConcurrentHashMap<>();

	Assets() {
		for (String p : PACKS) {
			Map<String, byte[]> entries = new java.util.TreeMap<>();
			for (int i = 1; i <= 8; i++) entries.put(p + "/" + String.format("%02d", i) + ".gif", image("gif", p + i));
			files.put("/" + p + ".zip", zip(entries));
		}
		byte[] lib = "placeholder native library".getBytes(StandardCharsets.US_ASCII);
		files.put("/plugin/ffmpeg.zip", zip(Map.of("lib/libffmpeg.so", lib, "lib/libffmpegplayer.so", lib)));
		files.put("/apk/belnelio.apk", zip(Map.of("AndroidManifest.xml", "placeholder update".getBytes(StandardCharsets.US_ASCII))));
		files.put("/apk/helper.apk", zip(Map.of("AndroidManifest.xml", "placeholder pay helper".getBytes(StandardCharsets.US_ASCII))));
	}

	/** A file under its path; any /images/ path gets a small image of its own colour the first time it is asked for. */
	byte[] get(String path) {
		byte[] b = files.get(path);
		if (b == null && path.startsWith("/images/") && path.matches(".*\\.(png|jpg|gif)")) {
			b = image(path.endsWith(".gif") ? "gif" : "png", path);
			files.put(path, b);
		}
		return b;
	}

	static byte[] image(String format, String seed) {
		BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		int rgb = 0x404040 | (seed.hashCode() & 0xbfbfbf);
		for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, format, out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	static byte[] zip(Map<String, byte[]> entries) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(out)) {
			String dir = null;
			for (Map.Entry<String, byte[]> e : entries.entrySet()) {
				String d = e.getKey().substring(0, e.getKey().indexOf('/') + 1);
				if (!d.isEmpty() && !d.equals(dir)) z.putNextEntry(new ZipEntry(dir = d));
				z.putNextEntry(new ZipEntry(e.getKey()));
				z.write(e.getValue());
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}
}
