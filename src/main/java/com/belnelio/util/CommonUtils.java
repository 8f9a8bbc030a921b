/*
 * Collects static helpers for the app: it caches images on external storage, reshapes and
 * sample-decodes bitmaps, and formats dates and membership text. It also looks up drawables by
 * built names, keeps small settings in preferences, extracts zip archives and checks for installed
 * packages. The server index saved in the "domin" preferences chooses the base address in
 * buildServerUrl, which the read-marking request and the gift image URL build on;
 * getUserGradeDrawable and saveUserProfile read the same index. saveCachedImage and
 * loadCachedBitmap agree on a file name made by urlEncode plus ".jpg". The one static field,
 * sharedCanvas, is rebound by each createSelectorBitmap call.
 */
package com.belnelio.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.Register;
import com.belnelio.http.HttpRequests;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.ui.activity.BaseActivity;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class CommonUtils {
    /**
     * Created lazily by createSelectorBitmap and rebound with setBitmap on every call, so after a
     * call it points at the most recently built selector bitmap. It is public, so other code can
     * rebind it as well.
     */
    public static Canvas sharedCanvas = null;

    public static void showToast(Context context, String string) {
        Toast.makeText(context, string, 3000).show();
    }

    public static int getDp55Px(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Converts a fixed 55 dp to pixels, adding 0.5 before the int cast so the value rounds to
        // nearest instead of truncating. At density 1.5, 55 × 1.5 = 82.5, plus 0.5 gives 83.0 and
        // so 83 px; at density 2 the result is 110.
        int intPixel = (int) (55 * density + 0.5f);

        return intPixel;
    }

    // MD5 加密
    public final static String md5(String s) {
        // Create MD5 Hash
        MessageDigest digest;
        String Md5Key = s;
        // If the platform cannot supply MD5, the input is returned as it is, so callers get the
        // plain text instead of a hash and cannot tell the two apart by type.
        try {
            digest = java.security.MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            return s;
        }
        digest.reset();
        // getBytes() uses the platform default charset, so the digest of non-ASCII text depends on
        // that charset.
        digest.update(s.getBytes());
        byte[] messageDigest = digest.digest();
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < messageDigest.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255: byte -1 becomes 255 and prints
            // "ff". Values below 0x10 get a leading zero, so byte 0x0a prints "0a" and not "a".
            // Every byte thus yields two digits, and the 16-byte digest becomes 32 lowercase hex
            // characters.
            if ((0xFF & messageDigest[i]) < 0x10)
                hexString.append("0");
            hexString.append(Long.toString(0xFF & messageDigest[i], 16));
        }
        Md5Key = hexString.toString();
        return Md5Key;
    }

    public final static char[] decodeUtf8Chars(byte[] buffer) {
        Charset charset = Charset.forName("UTF-8");
        // The buffer is sized exactly to the input. flip() sets the limit to the bytes written and
        // moves the position back to zero; without it, decode would see no remaining bytes.
        // Charset.decode replaces malformed sequences instead of throwing.
        ByteBuffer bBuf = ByteBuffer.allocate(buffer.length);
        bBuf.put(buffer);
        bBuf.flip();
        CharBuffer cBuf = charset.decode(bBuf);
        return cBuf.toString().toCharArray();
    }

    public final static Bitmap loadCachedBitmap(String url) {
        Bitmap bitmap = null;
        // Returns null when external storage is not mounted, when no file in the image directory
        // has the expected name, or when decoding fails.
        if (!isExternalStorageMounted()) {
            return bitmap;
        }

        // The expected name is the URL-encoded url plus ".jpg", the same name saveCachedImage
        // writes, so a bitmap saved for a url is found again with that url. Only an exact name
        // match is decoded, and the loop stops at the first successful decode.
        String fileName = urlEncode(url);
        File[] files = new File(AppUrls.imageDir).listFiles();
        for (File file : files) {
            if (file.getName().equals(fileName + ".jpg")) {
                try {
                    bitmap = BitmapFactory.decodeFile(file
                            .getAbsolutePath());
                    break;
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    public final static String saveCachedImage(String url,
                                               byte[] buffer) {
        if (!isExternalStorageMounted()) {
            return null;
        }

        String cacheFilePath = null;
        FileOutputStream outputStream = null;
        try {
            // Encoding turns slashes, colons and other URL characters into escapes, so the whole
            // url becomes a single file name. The name is appended directly to AppUrls.imageDir,
            // so that value has to supply the separator.
            String encodeUrl = urlEncode(url);
            cacheFilePath = AppUrls.imageDir + encodeUrl
                    + ".jpg";
            outputStream = new FileOutputStream(cacheFilePath);
            outputStream.write(buffer);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether or not the write succeeded; a failure to
            // close is only logged.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return cacheFilePath;
    }

    private static String urlEncode(String url) {
        String encodeUrl = null;
        try {
            // Example: "a/b c.jpg" encodes to "a%2Fb+c.jpg", which contains no path separator. The
            // result is null only if UTF-8 were unsupported, and Java requires every platform to
            // provide UTF-8.
            encodeUrl = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodeUrl;
    }

    public final static byte[] readStreamToBytes(InputStream inputStream)
            throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024 * 4];
        int length;
        // Copies in 4 KB chunks until read returns -1 at end of stream, holding the whole content
        // in memory. The stream is left open, so the caller still owns it and must close it.
        while ((length = inputStream.read(buffer, 0, buffer.length)) != -1) {
            byteArrayOutputStream.write(buffer, 0, length);
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();

        return bytes;

    }

    public static boolean isExternalStorageMounted() {
        // Only the exact MEDIA_MOUNTED state counts. A read-only mount or a missing card reports
        // false, so callers skip reading as well as writing in those states.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public final static String nullIfEmpty(String src) {
        String dest = null;
        // TextUtils.isEmpty treats null and "" alike, so both become null; text made only of
        // whitespace is kept.
        if (!TextUtils.isEmpty(src)) {
            dest = src;
        }
        return dest;
    }

    public final static void vibrate2(Context context) {
        Vibrator vibrator;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates once for 1000 ms; the app needs the VIBRATE permission for this call.
        vibrator.vibrate(1000);
    }

    public final static void toggleSoftKeyboard(boolean isOpen, Context context,
                                                View view) {
        if (isOpen) {
            InputMethodManager m = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly. If the input method
            // then reports no active view, toggleSoftInput is used as a second way to bring the
            // keyboard up.
            m.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            if (!m.isActive()) {
                m.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }

        } else {
            // 隐藏键盘
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding needs the window token of the given view, so the view must be attached to a
            // window. Nothing is done when the input method has no active view.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

    }

    public final static Bitmap toRoundCorners(Bitmap bitmap, int roundPx) {
        Bitmap output = null;
        // A null source returns null without allocating.
        if (bitmap == null) {
            return output;
        }
        try {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final int color = 0xff424242;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight());
            final RectF rectF = new RectF(rect);

            paint.setAntiAlias(true);
            // The canvas is cleared to fully transparent, then an opaque rounded rectangle of
            // radius roundPx is drawn. Only its alpha matters: SRC_IN below keeps source pixels
            // exactly where this shape is opaque and takes their colour from the source.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // Source and destination rects both cover the full bitmap, so the picture is copied
            // 1:1 and clipped to the rounded shape. Corners outside the radius end up transparent.
            canvas.drawBitmap(bitmap, rect, rect, paint);
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError the original bitmap object itself is returned, so a caller must
            // not recycle the source when the result is the same instance.
            e.printStackTrace();
            // fall back to the source bitmap
            output = bitmap;
        }

        return output;
    }

    public final static String currentDate() {
        // Formats the current moment in the device default time zone and locale as a four-digit
        // year, a month and a day, separated by hyphens.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = format.format(new java.util.Date(System
                .currentTimeMillis()));

        return dateString;
    }

    /**
     * Seconds since the epoch, as text.
     */
    public final static String getTimestamp() {
        // Dividing by 1000 truncates: 1,234,999 ms gives "1234".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public final static String currentDateTime() {
        // Same as currentDate but with a 24-hour time appended; HH yields 00 to 23.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = format.format(new java.util.Date(System
                .currentTimeMillis()));

        return dateString;
    }

    public final static int getBitmapByteCount(Bitmap bitmap) {
        int result = 0;

        // getByteCount exists from API 12. Before that the size is rows times bytes per row; for
        // example, 100 rows of 400 bytes give 40,000.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            result = bitmap.getByteCount();
        } else {
            result = bitmap.getRowBytes() * bitmap.getHeight();
        }
        return result;
    }

    public final static boolean isExternalStorageRemovable() {
        // Environment.isExternalStorageRemovable needs API 9; older releases are treated as
        // removable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }

    public final static File getAppDirectory() {
        String separator = File.separator;
        // Builds "<external storage>/belnelio/" as a File without creating it, so callers that
        // write there must create the directory first.
        String subDirectroy = separator + "belnelio" + separator;
        String externalStorageDirectory = Environment
                .getExternalStorageDirectory().getPath();

        File fileDir = new File(externalStorageDirectory + subDirectroy);
        return fileDir;
    }

    // 获得当前路径的可用空间大小
    @SuppressWarnings("deprecation")
    public final static long getUsableSpace(File path) {
        // From API 9, File.getUsableSpace answers directly. Older releases multiply block size by
        // available blocks through StatFs. Both factors are widened to long first, because an int
        // product overflows past 2^31-1 bytes, as 4096 × 1,000,000 blocks would.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return path.getUsableSpace();
        }
        final StatFs stats = new StatFs(path.getPath());
        return (long) stats.getBlockSize() * (long) stats.getAvailableBlocks();
    }

    public final static String formatDisplayTime(String origin_date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String result = "";
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date daybreak_date = null;

        try {
            // The text must begin with a "yyyy-MM-dd HH:mm" value; otherwise ParseException jumps
            // to the catch below and "" is returned. parse ignores characters after the minutes,
            // so seconds may follow.
            daybreak_date = formatter2.parse(origin_date);

            // Compares the raw text, not the parsed date, with today's "yyyy-MM-dd". A string that
            // starts with today's date has that string as a prefix and is longer, so it compares
            // greater; later dates pass too. Those entries show only the time, and older ones show
            // the date.
            if (origin_date.compareToIgnoreCase(formatter.format(new Date())) >= 0) {
                // Hours and minutes are zero-padded to two digits each, so 9 hours and 5 minutes
                // give "09:05".
                if (daybreak_date.getHours() < 10) {
                    result = "0" + daybreak_date.getHours();
                } else {
                    result = String.valueOf(daybreak_date.getHours());
                }
                result += ":";

                if (daybreak_date.getMinutes() < 10) {
                    result += "0" + daybreak_date.getMinutes();
                } else {
                    result += daybreak_date.getMinutes();
                }

            } else {
                try {
                    // The date-only pattern reads the same leading date the first parse already
                    // accepted, giving midnight of that day and dropping the time part.
                    daybreak_date = formatter.parse(origin_date);
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

                String year = new SimpleDateFormat("yyyy")
                        .format(daybreak_date);
                String month = new SimpleDateFormat("MM")
                        .format(daybreak_date);
                String day = new SimpleDateFormat("dd").format(daybreak_date);
                // parseInt strips leading zeros from each part, so month "03" and day "07" print
                // as 3 and 7, joined by dots.
                result = Integer.parseInt(year) + ".";
                result += Integer.parseInt(month) + ".";
                result += Integer.parseInt(day);
            }

        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        return result;
    }

    public final static String buildServerUrl(Context context, String url) {
        String address;
        int savedServerIndex = getSavedServerIndex(context);
        // Index 2 selects the backup base address. Index 1 and every other value, including the
        // "1" default, select the primary one.
        switch (savedServerIndex) {
            case 1:
                address = AppUrls.qzoneUrl;
                break;
            case 2:
                address = AppUrls.qzoneBackupUrl;
                break;
            default:
                address = AppUrls.qzoneUrl;
                break;
        }
        // AppUrls.host turns the chosen address into the prefix and url is appended unchanged, so
        // url should start with "/", as both calls in this class do.
        url = AppUrls.host(address) + url;
        return url;
    }

    public final static int getServerIndex(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "domin", Context.MODE_PRIVATE);
        // Reads the index that setServerIndex stores as text, defaulting to "1" when nothing was
        // saved. A non-numeric stored value would make parseInt throw.
        String database = sharedPreferences.getString("server", "1");

        return Integer.parseInt(database);
    }

    public final static int getSavedServerIndex(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "domin", Context.MODE_PRIVATE);
        // Reads exactly the same preference and default as getServerIndex, so the two always
        // return the same value.
        String database = sharedPreferences.getString("server", "1");

        return Integer.parseInt(database);
    }

    public final static void setServerIndex(Context context, int index) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "domin", Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        // Stored as text to match the getString reads; commit writes synchronously before it
        // returns.
        editor.putString("server", index + "").commit();
    }

    public final static boolean isDifferentDay(String previousTime,
                                               String nowTime) {
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
        boolean isDifferent = true;
        try {
            // Both strings are read with the date-only pattern. parse stops after the day, so a
            // trailing time is ignored and two times on one calendar day become the same midnight.
            Date date1 = myFmt.parse(previousTime);
            Date date2 = myFmt.parse(nowTime);
            // Both dates are midnights, so the millisecond difference divided by 86,400,000 is the
            // whole number of days between them, and 0 means the same day. Any parse failure,
            // including null input, leaves the default true.
            long diff = (date1.getTime() - date2.getTime()) / (1000 * 60 * 60 * 24);
            isDifferent = diff == 0 ? false : true;
        } catch (Exception e) {
        }

        return isDifferent;
    }

    public final static int clampValueByType(int type, int count) {
        // Type 3 caps count at 54 and every other type at 95; values at or below the cap,
        // negatives included, pass through. Example: type 3 with 60 gives 54, type 1 with 60 gives
        // 60, and type 1 with 120 gives 95.
        int newCount = 95;
        if (type != 3 && count > newCount) {
            count = newCount;
        } else if (type == 3 && count > 50 + 4) {
            count = 50 + 4;
        }
        return count;
    }

    public final static int clampGradeLevel(int level) {
        // Caps level at 69: 80 gives 69, while 12 and 69 stay as they are.
        int newLevel = 69;
        int newCount = newLevel;
        if (level <= newLevel) {
            newCount = level;
        }
        return newCount;
    }

    public final static void markAsRead(Context context, String uid, String token) {
        // The base address comes from the saved server index. The handler parses the reply into
        // HttpBaseResponse, and nothing here waits for the result or reads it.
        String url = buildServerUrl(context, "/wap/belnelio_api/is_read");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("token", token);

        HttpRequests.postWithCommonParams(url, new RequestParams(params),
                new JsonResponseHandler(HttpBaseResponse.class));
    }

    public final static String getGiftImageUrl(int soldOn, Context context) {
        // For soldOn 12 the path is "/images/android/gift/12.png" on the selected server.
        return buildServerUrl(context, "/images/android/gift/" + String.valueOf(soldOn) + ".png");
    }

    public final static Bitmap createSelectorBitmap(int childSize,
                                                    int selectedPosition, Context context, int columnHeight) {
        Bitmap resultBitmap = null;

        try {
            int foundResource = R.drawable.normal;
            int foundResources = R.drawable.select;
            final int itemWidthAndHeight = columnHeight;
            Resources res = context.getResources();
            BitmapDrawable bd = (BitmapDrawable) res.getDrawable(foundResource);
            Bitmap normalState = bd.getBitmap();
            bd = (BitmapDrawable) res.getDrawable(foundResources);
            Bitmap selectState = bd.getBitmap();

            // The strip is one columnHeight wide per item plus one empty slot at each end, and
            // half a columnHeight tall. With columnHeight 20 and childSize 3 this gives a 100 × 10
            // bitmap.
            resultBitmap = Bitmap.createBitmap(itemWidthAndHeight
                            * (childSize + 2), itemWidthAndHeight / 2,
                    Bitmap.Config.ARGB_8888);

            if (sharedCanvas == null) {
                sharedCanvas = new Canvas();
            }
            // The shared canvas is rebound to the new bitmap on every call, so it must not be
            // drawing anywhere else at the same time.
            sharedCanvas.setBitmap(resultBitmap);
            // Drawing starts one slot in. Continuing the example with selectedPosition 1: normal
            // at x 20, selected at 40, normal at 60, leaving 0..20 and 80..100 empty. Images are
            // drawn at y 0 at their own size, unscaled, and an out-of-range selectedPosition draws
            // every item as normal.
            int tempX = itemWidthAndHeight;

            for (int i = 0; i < childSize; i++) {
                if (i == selectedPosition) {
                    sharedCanvas.drawBitmap(selectState, tempX, 0, null);
                } else {
                    sharedCanvas.drawBitmap(normalState, tempX, 0, null);
                }

                tempX = tempX + itemWidthAndHeight;
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // An OutOfMemoryError in allocation or drawing makes the method return null.
            resultBitmap = null;
        }

        return resultBitmap;
    }

    public final static String removeWhitespace(String str) {
        String result = "";
        if (str != null) {
            // "\\s*" also matches empty runs, but replacing those with "" changes nothing, so the
            // net effect is removing every whitespace character. The next three calls then delete
            // three fixed two-character sequences wherever they occur. Null input gives "".
            result = str.replaceAll("\\s*", "");
            result = result.replaceAll("\u0787\u0787", "");
            result = result.replaceAll("\u0793\u0787", "");
            result = result.replaceAll("\u0633\u06cc", "");
        }
        return result;
    }

    public static Drawable getEmceeGradeDrawable(int grade, Context context) {
        int level = grade;
        // Grades at or above 69 map to 69, then 1 is added, so grade 0 loads emcee_grade_1 and
        // grade 75 loads emcee_grade_70. The name is resolved at run time, so a missing resource
        // shows up only when this is called.
        if (grade >= 69) {
            level = 69;
        }
        String packge = context.getPackageName();
        Drawable drawable = context
                .getResources()
                .getDrawable(
                        context.getResources().getIdentifier(
                                "emcee_grade_" + (level + 1), "drawable",
                                packge));

        return drawable;
    }

    public static Drawable getUserGradeDrawable(int grade, Context context) {
        // The saved server index doubles as the clamp type. On index 3, grades stop at 54
        // (user_grade_55); elsewhere they stop at 95 (user_grade_96). Grade 10 loads user_grade_11
        // on any server.
        int area = CommonUtils.getSavedServerIndex(context);
        int level = clampValueByType(area,
                grade);
        String packge = context.getPackageName();
        Drawable drawable = context.getResources().getDrawable(
                context.getResources().getIdentifier(
                        "user_grade_" + (level + 1), "drawable", packge));

        return drawable;
    }

    public static int firstNonZero(int one, int two, int three) {
        int value = 0;

        // Checks from the last argument back: (5, 0, 7) gives 7, (5, 0, 0) gives 5, and all zeros
        // give 0.
        if (three != 0) {
            value = three;
        } else if (two != 0) {
            value = two;
        } else if (one != 0) {
            value = one;
        }

        return value;
    }

    public static Drawable getWalletDrawable(int wallet, Context context) {
        Drawable drawable = null;
        // Only 1 to 5 map to wallet_1..wallet_5; any other value returns null without a lookup.
        if (wallet > 0 && wallet <= 5) {
            drawable = context.getResources().getDrawable(
                    context.getResources().getIdentifier("wallet_" + wallet,
                            "drawable", context.getPackageName()));
        }

        return drawable;
    }

    public static Drawable getVipLevelDrawable(Context context, int vip,
                                               int bluev, int vip3) {
        Drawable drawable = null;
        // vip3 from 6 to 13 maps to noble_1..noble_8 (vip3 8 gives noble_3) and wins over
        // everything else. Otherwise bluev 2, then bluev 1, then vip 1 chooses the badge; with
        // none of these, null is returned.
        int realvip3 = vip3 - 6;
        if (realvip3 >= 0 && realvip3 <= 7) {
            drawable = getDrawableByName(context, "noble_" + (realvip3 + 1));
        } else if (bluev == 2) {

            drawable = getDrawableByName(context, "forever_level_vip");
        } else if (bluev == 1) {
            drawable = getDrawableByName(context, "high_level_vip");
        } else if (vip == 1) {
            drawable = getDrawableByName(context, "common_level_vip");
        }

        return drawable;
    }

    public static Drawable getNobleDrawable(Context context, int vip3) {
        Drawable drawable = null;
        // Same 6..13 to noble_1..noble_8 mapping as getVipLevelDrawable, without the other badges;
        // vip3 5 or 14 returns null.
        int realvip3 = vip3 - 6;
        if (realvip3 >= 0 && realvip3 <= 7) {
            drawable = getDrawableByName(context, "noble_" + (realvip3 + 1));
        }
        return drawable;
    }

    public static String buildVipStatusText(Register register, Context context) {
        String currentstate = context.getString(R.string.currentstate);
        String vip = "";
        String endtime = context.getString(R.string.endtime);
        // The highest tier present wins: vip3, then vip2, then vip1. Each dated tier appends its
        // end date as formatted by formatChineseDate, which gives "" when the date is missing.
        if (register.getVip3() > 0) {
            String vip3Time = formatChineseDate(register.getVip3_time());
            vip = context.getString(R.string.noble) + vip3Time;
        } else if (register.getVip2() > 0) {
            if (register.getVip2() == 2) {
                // vip2 equal to 2 uses a fixed literal that already starts with currentstate and
                // has no date. A vip2 above 2 leaves vip empty.
                vip = currentstate + "终身会员";
            } else if (register.getVip2() == 1) {
                String vip2Time = formatChineseDate(register.getVip2_time());
                vip = context.getString(R.string.high) + vip2Time;
            }
        } else if (register.getVip1() > 0) {
            String vip1Time = formatChineseDate(register.getVip1_time());
            vip = context.getString(R.string.common) + vip1Time;
        }

        if (vip.length() > 0) {
            // Non-empty results get the currentstate prefix and the endtime suffix, except
            // whenever vip2 is 2, because that text already carries its prefix.
            if (register.getVip2() != 2) {
                vip = currentstate + vip + endtime;
            }
        }

        return vip;
    }

    public static String buildMemberStatusText(String memberType, String endTime, Context context) {
        String currentstate = context.getString(R.string.currentstate);
        String status = "";
        // An empty or null endTime gives "" for every type. 1_0 and 1_3 produce the common label,
        // 2_0 and 2_3 the high label, each with the formatted date; any other type gives "".
        if (endTime != null && endTime.length() > 0) {
            if ("1_0".equals(memberType)) {
                status = currentstate + context.getString(R.string.common) + formatChineseDate(endTime) + context.getString(R.string.endtime);
            } else if ("1_3".equals(memberType)) {
                status = currentstate + context.getString(R.string.common) + formatChineseDate(endTime) + context.getString(R.string.endtime);
            } else if ("2_0".equals(memberType)) {
                status = currentstate + context.getString(R.string.high) + formatChineseDate(endTime) + context.getString(R.string.endtime);
            } else if ("2_3".equals(memberType)) {
                status = currentstate + context.getString(R.string.high) + formatChineseDate(endTime) + context.getString(R.string.endtime);
            }
        }

        return status;
    }

    public static String formatChineseDate(String origin_date) {
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
        String result = "";
        if (origin_date != null && !"".equals(origin_date)) {
            Date daybreak_date = null;

            try {
                // parse reads the leading date and ignores anything after it, such as a time. Each
                // part goes through parseInt to drop leading zeros, so month "03" becomes "3月". An
                // unparseable value is logged and "" is returned.
                daybreak_date = formatter1.parse(origin_date);
                String year = new SimpleDateFormat("yyyy")
                        .format(daybreak_date);
                String month = new SimpleDateFormat("MM")
                        .format(daybreak_date);
                String day = new SimpleDateFormat("dd").format(daybreak_date);
                result = Integer.parseInt(year) + "年";
                result += Integer.parseInt(month) + "月";
                result += Integer.parseInt(day) + "日";
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        return result;
    }

    public static void setRoomLabel(TextView label, String room) {

        // Unknown and null values, and the video and more_video room types, hide the label with
        // INVISIBLE, which keeps its layout space. stage_2, voice, ktv and funny_room show the
        // label with their own strings.
        if ("video".equals(room)) {
            label.setVisibility(View.INVISIBLE);
        } else if ("stage_2".equals(room)) {
            label.setVisibility(View.VISIBLE);
            label.setText(R.string.newsroom);
        } else if ("voice".equals(room)) {
            label.setVisibility(View.VISIBLE);
            label.setText(R.string.radioroom);
        } else if ("more_video".equals(room)) {
            label.setVisibility(View.INVISIBLE);
        } else if ("ktv".equals(room)) {
            label.setVisibility(View.VISIBLE);
            label.setText(R.string.morevideo);
        } else if ("funny_room".equals(room)) {
            label.setVisibility(View.VISIBLE);
            label.setText(R.string.funnyroom);
        } else {
            label.setVisibility(View.INVISIBLE);
        }
    }

    public static String truncateName(String str) {
        // removeWhitespace turns null into "", so null input returns "". Longer names keep their
        // first 6 UTF-16 chars plus "...", so "abcdefgh" becomes "abcdef...". A name of exactly 6
        // chars is kept whole.
        String name = removeWhitespace(str);
        int maxLen = 6;
        if (!"".equals(name)) {
            if (name.length() > maxLen) {
                name = name.substring(0, maxLen) + "...";
            }
        }
        return name;
    }

    public static SpannableString createIconSpan(final Drawable drawable,
                                                 final String text) {
        SpannableString ss = new SpannableString(text);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // The compound *= casts back to int and truncates: 25 becomes 20, and 24 becomes 19 (from
        // 19.2). setBounds changes the passed drawable itself, so every other user of that
        // instance sees the new size.
        width *= 0.8;
        height *= 0.8;
        drawable.setBounds(0, 0, width, height);
        // The image replaces only the first character, so text must be at least one character
        // long; otherwise setSpan throws IndexOutOfBoundsException.
        ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    public static SpannableString createDoubleIconSpan(final Drawable colorfulKxb,
                                                       final Drawable equipLevelDrawable, final String text) {
        SpannableString ss = new SpannableString(text);

        int width = colorfulKxb.getIntrinsicWidth();
        int height = colorfulKxb.getIntrinsicHeight();
        width *= 0.8;
        height *= 0.8;
        colorfulKxb.setBounds(0, 0, width, height);
        ss.setSpan(new ImageSpan(colorfulKxb, ImageSpan.ALIGN_BASELINE), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        width = equipLevelDrawable.getIntrinsicWidth();
        height = equipLevelDrawable.getIntrinsicHeight();
        width *= 0.8;
        height *= 0.8;
        equipLevelDrawable.setBounds(0, 0, width, height);
        // The second drawable, scaled to 80% on its own, replaces the second character, so text
        // needs at least two characters.
        ss.setSpan(new ImageSpan(equipLevelDrawable, ImageSpan.ALIGN_BASELINE),
                1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    public static SpannableString createRankSpan(Context context, String rankText) {
        SpannableString ss = new SpannableString(rankText);
        int rank_width = 0;
        int rank_height = 0;
        // rankText must be a plain integer; anything else throws NumberFormatException.
        int rank = Integer.valueOf(rankText);

        // Ranks below 4 show one top_<rankText> image over the first character, so "2" shows
        // top_2. Other ranks are drawn digit by digit: "15" places famous_1 over char 0 and
        // famous_5 over char 1.
        if (rank < 4) {
            String drawIdentifier = "top_" + rankText;
            Drawable topRank = getDrawableByName(context, drawIdentifier);
            rank_width = (int) (topRank.getIntrinsicWidth() * 0.8);
            rank_height = (int) (topRank.getIntrinsicHeight() * 0.8);
            topRank.setBounds(0, 0, rank_width, rank_height);
            int START = 0;
            ss.setSpan(new ImageSpan(topRank, ImageSpan.ALIGN_BOTTOM), START,
                    START + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            for (int i = 0; i < rankText.length(); i++) {
                String drawIdentifier = "famous_" + rankText.charAt(i);
                Drawable famous = getDrawableByName(context, drawIdentifier);
                rank_width = (int) (famous.getIntrinsicWidth() * 0.8);
                rank_height = (int) (famous.getIntrinsicHeight() * 0.8);
                famous.setBounds(0, 0, rank_width, rank_height);
                ss.setSpan(new ImageSpan(famous, ImageSpan.ALIGN_BOTTOM), i,
                        i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return ss;
    }

    public static Drawable getDrawableByName(Context context, String drawIdentifier) {
        // getIdentifier returns 0 for a name with no drawable, and getDrawable(0) then throws
        // Resources.NotFoundException. Every name built in this class therefore has to exist as a
        // drawable.
        int resId = context.getResources().getIdentifier(drawIdentifier,
                "drawable", context.getPackageName());
        return context.getResources().getDrawable(resId);
    }

    public static void updateNicknameWithTag(Context context, String str, boolean addBrand) {
        BelneLioApplication app = BelneLioApplication.getInstance();
        Register register = app.getRegister();
        String nickname = register.getNickname();
        String newName = nickname;
        // Adding puts str and "♪" in front, then strips all whitespace, including any inside the
        // nickname: str "ab" with nickname "c d" gives "ab♪cd". Removing deletes every occurrence
        // of str followed by "♪", turning "ab♪cd" back into "cd".
        if (addBrand) {
            newName = removeWhitespace(str + "♪" + newName);
        } else {
            newName = newName.replace(str + "♪", "");
        }

        register.setNickname(newName);
        // The new nickname is written into the Register held by the application and persisted
        // under register.openid.
        UserLoginHelper.getInstance(context).saveUserInfo(register, register.openid);
    }


    public static Bitmap decodeSampledBitmap(File bitmapFile, int maxSide,
                                             int maxPixels) {
        Bitmap scaledBitmap = null;
        if (bitmapFile != null && bitmapFile.exists()) {
            BitmapFactory.Options bitmapFactoryOptions = null;
            // Sampling applies only when both limits are positive; otherwise the options stay null
            // and the file is decoded at full size.
            if (maxSide > 0 && maxPixels > 0) {
                bitmapFactoryOptions = new BitmapFactory.Options();
                // A bounds-only decode fills outWidth and outHeight without allocating pixels, and
                // calculateInSampleSize needs those two values.
                bitmapFactoryOptions.inJustDecodeBounds = true;
                BitmapFactory
                        .decodeFile(bitmapFile.getPath(), bitmapFactoryOptions);

                // The smaller argument becomes the side limit and the product of the two becomes
                // the pixel budget: 480 and 800 give a side of 480 and a budget of 384,000 pixels.
                int minSide = Math.min(maxSide, maxPixels);
                int maxPixels2 = maxSide * maxPixels;

                bitmapFactoryOptions.inSampleSize = calculateInSampleSize(
                        bitmapFactoryOptions, minSide, maxPixels2);
                // Must be reset to false, or the second decode would again return only bounds and
                // no bitmap.
                bitmapFactoryOptions.inJustDecodeBounds = false;
                bitmapFactoryOptions.inInputShareable = true;
                bitmapFactoryOptions.inPurgeable = true;
            }
            try {
                // OutOfMemoryError is caught and null returned; a null or missing file also gives
                // null.
                scaledBitmap = BitmapFactory.decodeFile(bitmapFile.getPath(),
                        bitmapFactoryOptions);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            }
        }

        return scaledBitmap;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int minSideLength, int maxNumOfPixels) {
        int initialSize;
        double w = options.outWidth;
        double h = options.outHeight;

        // lowerBound is the smallest factor that keeps the pixel count within budget; upperBound
        // is the largest that keeps both sides at least minSideLength. A limit of -1 means no
        // limit, giving 1 and 128.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
                .sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(
                Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        // When the two conflict, the upper bound wins. Example: a 4000 × 3000 image with side 480
        // and budget 384,000 gives lower ceil(sqrt(31.25)) = 6 and upper min(8, 6) = 6, so 6.
        if (upperBound < lowerBound) {
            initialSize = upperBound;
        } else {
            initialSize = (maxNumOfPixels == -1 && minSideLength == -1) ? 1
                    : lowerBound;
        }

        int finalSize;
        // Up to 8 the size rounds up to a power of two, so 6 becomes 8 and 3 becomes 4. Above 8 it
        // rounds up to a multiple of 8, so 10 becomes 16.
        if (initialSize <= 8) {
            finalSize = 1;
            while (finalSize < initialSize) {
                finalSize <<= 1;
            }
        } else {
            finalSize = (initialSize + 7) / 8 * 8;
        }

        return finalSize;
    }

    public final static boolean unzipFile(String zipFilePath,
                                          String unzipFileDir) {
        // zipFilePath is a file name relative to unzipFileDir, since the two are joined below.
        // isFinished becomes true only after every entry has been written.
        boolean isFinished = false;

        // ファイル名がない場合 false を return
        if (unzipFileDir == null || zipFilePath == null) {
            return isFinished;
        }

        // 拡張子を除いてディレクトリ名を作成
        String unzipDirName = "";
        try {
            // Drops everything from ".zip" onward and deletes a same-named item under
            // unzipFileDir; File.delete removes only a file or an empty directory. A name without
            // ".zip" makes substring throw, which is logged, and extraction continues.
            unzipDirName = zipFilePath.substring(0,
                    zipFilePath.indexOf(".zip"));
            File removeFile = new File(unzipFileDir + "/" + unzipDirName);
            if (removeFile.exists()) {
                removeFile.delete();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // The trailing slash is needed because the archive name and the entry names are appended
        // to this path directly.
        if (!unzipFileDir.endsWith("/")) {
            unzipFileDir += "/";
        }

        // テンポラリファイルパス
        zipFilePath = unzipFileDir + zipFilePath;

        // From here zipFilePath is the full archive path, which is opened below and deleted in
        // finally.
        int size;
        byte[] buffer = new byte[4096];

        ZipInputStream zipInputStream = null;
        FileOutputStream outputStream = null;

        try {
            zipInputStream = new ZipInputStream(
                    new BufferedInputStream(
                            new FileInputStream(zipFilePath)));
            ZipEntry zipEntry = null;

            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                // 解凍ファイル名をセット
                File file = new File(unzipFileDir + zipEntry.getName());
                // Each entry is checked before anything is created for it. A name such as "../x"
                // that resolves outside the target aborts extraction with an IOException; files
                // already written stay, and false is returned.
                if (!isInsideDirectory(new File(unzipFileDir), file)) {
                    throw new IOException("Zip entry outside target directory: "
                            + zipEntry.getName());
                }

                // Directory entries are only created on disk; they carry no content to copy.
                if (zipEntry.isDirectory()) {
                    // ディレクトリの場合は生成して continue
                    file.mkdirs();
                    zipInputStream.closeEntry();
                    continue;
                }

                // Parents are created because an archive may list a file before its directory
                // entry, or without one.
                File parent = file.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }

                // Closes the previous entry's output before opening the next, so only one output
                // file is open at a time.
                if (outputStream != null) {
                    outputStream.close();
                }
                outputStream = new FileOutputStream(file);

                // Copies the current entry until read reports no more data; ZipInputStream returns
                // -1 at the end of each entry.
                while ((size = zipInputStream.read(buffer)) > 0) {
                    // システムファイルへ出力
                    outputStream.write(buffer, 0, size);
                }

                // close zip entry
                zipInputStream.closeEntry();
            }
            // Reached only when every entry was extracted without an IOException.
            isFinished = true;

        } catch (IOException exception) {
            exception.printStackTrace();
        } finally {
            try {
                if (zipInputStream != null) {
                    zipInputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }

                // The archive is deleted whatever the outcome, success or failure.
                File zipFile = new File(zipFilePath);
                zipFile.delete();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return isFinished;
    }

    private static boolean isInsideDirectory(File baseDir, File file)
            throws IOException {
        // Canonical paths resolve "." and ".." and symbolic links, so the comparison uses real
        // locations.
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The trailing separator stops a sibling with a longer name from counting as inside: with
        // base "/a/out", "/a/out2/f" must not match "/a/out/". The second test accepts the base
        // directory itself.
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        return filePath.startsWith(basePath)
                || (filePath + File.separator).equals(basePath);
    }

    public static DisplayImageOptions buildDisplayOptions(int picId) {
        // One resource serves as both the loading placeholder and the empty-URI image. Images are
        // cached in memory and on disk, decoded as RGB_565 (2 bytes per pixel, no alpha) and
        // downsampled by whole factors.
        DisplayImageOptions pic_options = new DisplayImageOptions.Builder().showStubImage(picId).showImageForEmptyUri(picId)
                .cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

        return pic_options;
    }

    public static DisplayImageOptions buildRoundDisplayOptions(int picId) {
        // Only a failed load shows picId, and there is no loading placeholder.
        // SimpleBitmapDisplayer shows the bitmap unchanged, so these options apply no rounding.
        DisplayImageOptions pic_header_options = new DisplayImageOptions.Builder().showImageOnFail(picId).cacheInMemory().cacheOnDisc()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .displayer(new SimpleBitmapDisplayer()).build();

        return pic_header_options;
    }

    public static File createDownloadFile(String readContxt)
            throws IOException {
        File fileInfo = new File(Environment.getExternalStorageDirectory(),
                "/belnelio");

        // Creates the belnelio folder one level deep under external storage when it is missing.
        if (!fileInfo.exists() && !fileInfo.isDirectory()) {
            fileInfo.mkdir();
        }

        // The file name is the text after the last "/": "a/b/x.apk" gives "x.apk", and with no "/"
        // the whole string is used. Any existing file of that name is deleted and an empty one
        // created, so each call starts from zero bytes; createNewFile failures propagate as
        // IOException.
        fileInfo = new File(Environment.getExternalStorageDirectory(),
                "/belnelio/"
                        + readContxt.substring(readContxt.lastIndexOf("/") + 1)
        );
        if (fileInfo.exists()) {
            fileInfo.delete();
        }
        fileInfo.createNewFile();

        return fileInfo;
    }

    public static void closeStreams(BufferedOutputStream bos,
                                    FileOutputStream fos, InputStream is, BufferedInputStream bis,
                                    HttpURLConnection connection) throws IOException {
        // Buffered output is flushed and closed before the file stream it wraps, so pending bytes
        // reach the file first. Null arguments are skipped. An IOException from any step
        // propagates, and the resources after it are left as they are.
        if (bos != null) {
            bos.flush();
            bos.close();
        }

        if (fos != null) {
            fos.flush();
            fos.close();
        }

        if (is != null) {
            is.close();
        }

        if (bis != null) {
            bis.close();
        }

        if (connection != null) {
            connection.disconnect();
        }
    }

    public static void installApk(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a context that is not an activity launch the installer. The file goes in
        // as a file URI with the APK MIME type, which is the type the package installer handles.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void saveUserProfile(BaseActivity baseActivity,
                                       Register register) {
        if (register.getNickname() != null) {
            int newSize = 12;
            // Nicknames longer than 12 chars are cut to their first 12 before saving.
            if (register.getNickname().length() > newSize) {
                String newName = register.getNickname().substring(0, newSize);
                register.setNickname(newName);
            }
        }
        int index = getSavedServerIndex(baseActivity);
        // The area stored in the profile is the currently saved server index.
        register.area = index;

        // A non-empty push value starts the push service through the activity and sends the read
        // mark with the user's uid and token.
        if (register.getPush_suggest() != null
                && !"".equals(register.getPush_suggest())) {
            baseActivity.startPushService(register.getPush_suggest());
            markAsRead(baseActivity, String.valueOf(register.getUid()),
                    register.getToken());
        }

        // The profile is persisted with the application's openId, then set as the application's
        // current Register, so both copies hold the adjusted nickname and area.
        UserLoginHelper.getInstance(baseActivity).saveUserInfo(register,
                BelneLioApplication.getInstance().openId);
        BelneLioApplication.getInstance().setRegister(register);
    }

    public static int getElementBgResId(Context context, String element) {
        int elementBgResId = 0;
        // Element names are compared with localized string resources, so element must use the
        // current locale's wording. No match returns 0, which is not a valid resource id.
        String fire = context.getString(R.string.fire);
        String golden = context.getString(R.string.golden);
        String water = context.getString(R.string.water);
        String soil = context.getString(R.string.soil);
        String wood = context.getString(R.string.wood);

        if (fire.equals(element)) {
            elementBgResId = R.drawable.card_cardinfo_huo_bg;
        } else if (golden.equals(element)) {
            elementBgResId = R.drawable.card_cardinfo_jin_bg;
        } else if (water.equals(element)) {
            elementBgResId = R.drawable.card_cardinfo_shui_bg;
        } else if (soil.equals(element)) {
            elementBgResId = R.drawable.card_cardinfo_tu_bg;
        } else if (wood.equals(element)) {
            elementBgResId = R.drawable.card_cardinfo_mu_bg;
        }

        return elementBgResId;
    }

    public static int getElementIconResId(Context context, String element) {
        int elementBgResId = 0;
        // Uses the same matching as getElementBgResId but returns the icon drawable instead of the
        // background.
        String fire = context.getString(R.string.fire);
        String golden = context.getString(R.string.golden);
        String water = context.getString(R.string.water);
        String soil = context.getString(R.string.soil);
        String wood = context.getString(R.string.wood);

        if (fire.equals(element)) {
            elementBgResId = R.drawable.card_cardinfo_huo;
        } else if (golden.equals(element)) {
            elementBgResId = R.drawable.card_cardinfo_jin;
        } else if (water.equals(element)) {
            elementBgResId = R.drawable.card_cardinfo_shui;
        } else if (soil.equals(element)) {
            elementBgResId = R.drawable.card_cardinfo_tu;
        } else if (wood.equals(element)) {
            elementBgResId = R.drawable.card_cardinfo_mu;
        }

        return elementBgResId;
    }

    public static int parseIntSafe(String str) {
        int iret = 0;
        try {
            // Null, empty, non-numeric and out-of-range text all give 0 after logging, which
            // cannot be told apart from a real "0".
            iret = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iret;
    }

    public static boolean isNonZero(int value) {
        boolean isNonZero = true;
        if (value == 0) {
            isNonZero = false;
        }
        return isNonZero;
    }

    public static boolean containsString(String target, ArrayList<String> source) {
        boolean isExistence = false;
        // A null or empty list gives false. Otherwise target must be non-null, because
        // target.equals is called on it. The scan stops at the first equal item.
        if (source != null && source.size() > 0) {
            for (int i = 0; i < source.size(); i++) {
                String item = source.get(i);
                if (target.equals(item)) {
                    isExistence = true;
                    break;
                }
            }
        }
        return isExistence;
    }

    public static Bitmap toCircleWithBorder(Bitmap bitmap) {
        Bitmap output = null;
        // bitmap must be non-null; only OutOfMemoryError is caught, and it yields null.
        try {
            int bw = bitmap.getWidth();
            int bh = bitmap.getHeight();
            int rw;
            // rw, the shorter side, is the circle's diameter, so the whole circle fits inside the
            // picture.
            if (bw > bh) {
                rw = bh;
            } else {
                rw = bw;
            }
            // The output is 4 px larger in each dimension to leave room for the border. For a 100
            // × 80 input: a 104 × 84 bitmap, with the circle centred at (52, 42) and radius 40.
            output = Bitmap.createBitmap(bw + 4, bh + 4, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            final Paint paint = new Paint();
            // The same rect is both source and destination, so pixels keep their positions and
            // only the circle mask frames the picture.
            final Rect rect = new Rect(2, 2, bw, bh);
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            canvas.drawCircle((bw + 4) / 2, (bh + 4) / 2, rw / 2, paint);
            // SRC_IN keeps the picture only where the white disc is opaque, leaving the corners
            // transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);

            Paint stroke = new Paint();
            stroke.setAntiAlias(true);
            stroke.setColor(Color.WHITE);
            stroke.setStrokeWidth(4);
            stroke.setStyle(Paint.Style.STROKE);

            // A 4 px white stroke on the same circle straddles its edge, 2 px inside and 2 px
            // outside, to form the border.
            canvas.drawCircle((bw + 4) / 2, (bh + 4) / 2, rw / 2, stroke);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            output = null;
        }

        return output;
    }

    public static Bitmap createCircleThumbnail(Bitmap bitmap, int size) {
        Bitmap thumb = null;
        // The bordered circle is built first, then scaled to size × size without filtering. The
        // intermediate is recycled when scaling produced a new bitmap; the caller's input bitmap
        // is never recycled here.
        bitmap = toCircleWithBorder(bitmap);
        if (bitmap != null) {
            try {
                thumb = Bitmap.createScaledBitmap(bitmap, size, size, false);
                if (thumb != bitmap) {
                    bitmap.recycle();
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return thumb;
    }

    public final static String extractNickname(String name) {
        String nick = "";
        if (name != null && !"".equals(name)) {
            // Splits on "♪" and keeps the last part, undoing updateNicknameWithTag. "ab♪cd" gives
            // "cd", a name without "♪" comes back whole, and "ab♪" gives "ab" because split drops
            // trailing empty parts.
            String[] bbs = name.split("♪");
            nick = bbs[bbs.length - 1];
        }
        return nick;
    }

    public static String getStartImage(Context context) {
        // Each setting below lives in its own preferences file, named the same as its key.
        SharedPreferences shared = context.getSharedPreferences("startimg",
                Context.MODE_PRIVATE);

        return shared.getString("startimg", "");
    }

    public static void saveStartImage(Context context, String img) {
        SharedPreferences shared = context.getSharedPreferences("startimg",
                Context.MODE_PRIVATE);
        Editor edit = shared.edit();
        edit.putString("startimg", img).commit();
    }

    public static int getImageBeginTime(Context context) {
        SharedPreferences shared = context.getSharedPreferences("imgbegintime",
                Context.MODE_PRIVATE);
        // Stored as text and parsed back to an int, defaulting to 0 when never saved.
        String useraccount = shared.getString("imgbegintime", "0");
        return Integer.parseInt(useraccount);
    }

    public static void saveImageBeginTime(Context context, int time) {
        SharedPreferences shared = context.getSharedPreferences("imgbegintime",
                Context.MODE_PRIVATE);
        Editor edit = shared.edit();
        edit.putString("imgbegintime", String.valueOf(time)).commit();
    }

    public static int getImageEndTime(Context context) {
        SharedPreferences shared = context.getSharedPreferences("imgendtime",
                Context.MODE_PRIVATE);
        String useraccount = shared.getString("imgendtime", "0");
        return Integer.parseInt(useraccount);
    }

    public static void saveImageEndTime(Context context, int time) {
        SharedPreferences shared = context.getSharedPreferences("imgendtime",
                Context.MODE_PRIVATE);
        Editor edit = shared.edit();
        edit.putString("imgendtime", String.valueOf(time)).commit();
    }


    public final static String getZoneName(Context context, int zone) {
        String zoneName = "";

        // Zones 2 and 3 have their own names; 1 and every other value use h_zone_name.
        if (zone == 1) {
            zoneName =  context.getString(R.string.h_zone_name);
        } else if (zone == 2) {
            zoneName =  context.getString(R.string.b_zone_name);
        } else if (zone == 3) {
            zoneName =  context.getString(R.string.n_zone_name);
        } else {
            zoneName =  context.getString(R.string.h_zone_name);
        }

        return zoneName;
    }

    public final static int getInstalledVersionCode(Context context, String packageName) {
        int tempVersionCode = 0;
        // Scans every installed package and compares names ignoring case. The first match's
        // versionCode is returned, or 0 when none matches.
        List<PackageInfo> packages = context.getPackageManager()
                .getInstalledPackages(0);

        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);

            if (packageInfo.packageName
                    .equalsIgnoreCase(packageName)) {
                tempVersionCode = packageInfo.versionCode;
                break;
            }
        }

        return tempVersionCode;
    }

    private final static boolean isPackageInstalled(Context context, String packageName) {
        // Same case-insensitive scan as getInstalledVersionCode, reporting only whether a match
        // exists.
        boolean isPackageInstalled = false;
        List<PackageInfo> packages = context.getPackageManager()
                .getInstalledPackages(0);

        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if (packageInfo.packageName
                    .equalsIgnoreCase(packageName)) {

                isPackageInstalled = true;
                break;
            }
        }

        return isPackageInstalled;
    }

    public final static boolean isHelperInstalled(Context context) {
        String packageName = "com.belnelio.helper";
        return isPackageInstalled(context, packageName);
    }

    public final static boolean isAlipayInstalled(Context context) {
        String packageName = "com.alipay.android.app";
        return isPackageInstalled(context, packageName);
    }

    public final static void changeFilePermission(String mod, String filePath) {
        // The command is one string that Runtime.exec splits on whitespace, so mod and filePath
        // must not contain spaces. waitFor blocks the calling thread until chmod exits. The exit
        // code is logged, and exceptions are only logged.
        String command = "chmod" + " " + mod + " " + filePath;

        Runtime runtime = Runtime.getRuntime();

        try {
            Process proc = runtime.exec(command);
            int code = proc.waitFor();

            Logger.getInstance().debug("code: " + code);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
