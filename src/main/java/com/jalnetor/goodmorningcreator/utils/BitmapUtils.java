/*
 * Static helpers for the app's images, storage, sharing and drawable catalogues. Views are drawn
 * into bitmaps by getBitMap, which dwnldTemp and saveLayout then write out as JPEG files on
 * external storage. Remote images are fetched through Glide on AsyncTask threads: SaveTask copies
 * the fetched file into the public Pictures tree and asks the media scanner to index it, while
 * ShareTask and SetStatus copy it into the app's files directory and send it through a
 * FileProvider URI. FeedTask downloads a JSON array of strings for a subclass to consume. The
 * gallery queries share the static galleryContext, so getAllImagesByFolder must run before its
 * private helper reads it.
 */
package com.jalnetor.goodmorningcreator.utils;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.activity.HomeActivity;
import com.jalnetor.goodmorningcreator.activity.ImagePreviewActivity;
import com.jalnetor.goodmorningcreator.model.MemoryItems;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.rythm.adslib.AdUtils;
import com.rythm.adslib.InsUtills;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BitmapUtils {
    private static final String TAG = BitmapUtils.class.getSimpleName();
    /**
     * The toast of every download here (feeds, save, share, status) that gets nothing.
     */
    private static final String UNABLE_TO_LOAD = "Unable to load, please check your connection";
    /**
     * Set by getAllImagesByFolder and read by getAllImages, so the helper only works after the
     * public method has stored a context here. Being static, it keeps that context alive until it
     * is overwritten.
     */
    public static Context galleryContext;

    /**
     * Decodes an asset scaled down by a power of two so that it stays close to reqWidth by
     * reqHeight. The first decode fills only outWidth and outHeight, and the second decode applies
     * the computed sample size. Returns null if the asset can't be opened or read, and otherwise
     * whatever BitmapFactory returns, which may itself be null for data it can't decode.
     */
    public static Bitmap getBitmapFromAssets(Context context, String filePath, int reqWidth, int reqHeight) {
        AssetManager assetManager = context.getAssets();

        try {
            InputStream bitmapFile = assetManager.open(filePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Read only the dimensions first, then reopen the asset for the real decode
            BitmapFactory.decodeStream(bitmapFile, null, options);
            bitmapFile.close();
            // The bounds-only pass consumed the stream, so a fresh one is needed for the real
            // decode.
            bitmapFile = assetManager.open(filePath);

            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeStream(bitmapFile, null, options);
            bitmapFile.close();
            return bitmap;
        } catch (IOException e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
        return null;
    }

    /**
     * Finds the largest power of two that still leaves both halved dimensions at or above the
     * request. For example, width 4000, height 3000, reqWidth 1000 and reqHeight 750 give halves
     * of 2000 and 1500. Sample size 1 passes the check and becomes 2. At 2 the halves are 1000 and
     * 750, which still pass, so it becomes 4. At 4 the width half is 500, below 1000, so the loop
     * stops and 4 is returned, decoding to 1000x750. An image no larger than the request returns
     * 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Testing the halves rather than the full size means the decoded result is never
            // smaller than the request in either dimension.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Always writes to the same image.jpg, overwriting the last one. When the write fails it
     * returns null, so an earlier image.jpg is not taken for this one.
     */
    public static String dwnldTemp(View view, Activity activity) {
        // The bitmap is taken from a fresh draw of the view, so the drawing cache enabled on the
        // next line plays no part in the result.
        Bitmap bm = getBitMap(view);
        view.setDrawingCacheEnabled(true);
        // The file lands in a "wamp" folder directly under the external storage root, which needs
        // storage permission on the platform versions where that root is writable at all.
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/wamp");
        myDir.mkdir();
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        try {
            final String fname = "image.jpg";
            File file = new File(myDir, fname);
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality; saveLayout uses 90.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            Log.d("FileNotFoundException", e.toString());
            return null;
        } catch (IOException e) {
            Log.d("IOException", e.toString());
            return null;
        }
        // The returned path is rebuilt from the same root and name that were used for the write.
        String path = root + "/wamp";
        return path.concat("/"+"image.jpg");
    }

    /**
     * Renders the view at its current laid-out size into a new ARGB_8888 bitmap. A view that
     * hasn't been measured yet has zero width or height, and Bitmap.createBitmap throws for that.
     * With no background drawable the canvas is filled white first, so areas the view leaves
     * transparent are not transparent in the result.
     */
    public static Bitmap getBitMap(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        Drawable drawableBackground = view.getBackground();
        if (drawableBackground != null)
            drawableBackground.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return b;
    }

    /**
     * Asks Dexter to check both storage permissions, then captures the view and writes it as a
     * JPEG under a folder named after the app at the external storage root. onPermissionsChecked
     * never reads the report, so the save is attempted as soon as the check completes. The success
     * toast is shown only after the stream has been closed without an IOException.
     */
    public static void saveLayout(final View image_container, final Activity context) {
        Dexter.withActivity(context)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {

            public void onPermissionsChecked(MultiplePermissionsReport report) {
                Bitmap bm = getBitMap(image_container);
                image_container.setDrawingCacheEnabled(true);
                File externalStorage = Environment.getExternalStorageDirectory();
                File myDir = new File(externalStorage.getAbsolutePath() + "/" + context.getString(R.string.app_name));
                if (!myDir.exists()) {

                    myDir.mkdirs();
                }
                try {
                    // Names range from Image-0 to Image-9999. A name already taken is drawn again,
                    // so no earlier save is replaced.
                    File file;
                    do {
                        file = new File(myDir, "Image-" + new Random().nextInt(10000) + ".jpg");
                    } while (file.exists());
                    FileOutputStream out = new FileOutputStream(file);
                    bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                    out.close();
                    Toast.makeText(context, " Image Saved to my creation ", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Log.d("IOException", e.toString());
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continuing the request lets the system dialog appear instead of a custom
                // rationale.
                token.continuePermissionRequest();
            }
        }).check();

    }

    /**
     * Copies the whole source into destFile, creating missing parent folders first. Opening a
     * FileOutputStream truncates any existing destination, so an earlier file of the same name is
     * replaced. Every exception, including a missing source, is caught and dropped, so callers get
     * no signal that the copy failed.
     */
    public static void copyFile(File sourceFile, File destFile) {
        try {
            if (!destFile.getParentFile().exists())
                destFile.getParentFile().mkdirs();

            if (!destFile.exists()) {
                destFile.createNewFile();
            }

            FileChannel source = null;
            FileChannel destination = null;

            try {
                source = new FileInputStream(sourceFile).getChannel();
                destination = new FileOutputStream(destFile).getChannel();
                // A single transferFrom of source.size() bytes, starting at position 0 in the
                // destination.
                destination.transferFrom(source, 0, source.size());
            } finally {
                // The channels are closed in the finally block, so an exception thrown by the
                // transfer still releases both file handles.
                if (source != null) {
                    source.close();
                }
                if (destination != null) {
                    destination.close();
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds one MemoryItems per image bucket (folder) that holds at least one non-GIF image, with
     * bucket names ordered by DATE_TAKEN descending. Each bucket is queried twice through
     * getAllImages: once for the emptiness test and once more for the list stored in the item. A
     * null cursor yields an empty list.
     */
    public static ArrayList<MemoryItems> getAllImagesByFolder(Context c) {
        galleryContext = c;
        ArrayList<MemoryItems> images = new ArrayList<>();
        Uri allImagesuri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.BUCKET_ID};
        // The selection string closes the parenthesis the provider wraps around it and appends a
        // GROUP BY on BUCKET_ID, so the query returns one row per bucket instead of one row per
        // image.
        Cursor cursor = c.getContentResolver().query(allImagesuri, projection, MediaStore.Images.ImageColumns.BUCKET_ID + " IS NOT NULL) GROUP BY (" + MediaStore.Images.ImageColumns.BUCKET_ID, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
                String folderPaths = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
                if (getAllImages(folderPaths).size() > 0) {
                    images.add(new MemoryItems(name, getAllImages(folderPaths)));
                }
            }
            cursor.close();
        }
        return images;
    }

    /**
     * Returns the file paths (the DATA column) of every image in the bucket with the given id,
     * newest DATE_TAKEN first. Paths ending in ".gif" are skipped. That test is case-sensitive, so
     * ".GIF" is kept. It reads galleryContext, so it depends on getAllImagesByFolder having set
     * it.
     */
    private static ArrayList<String> getAllImages(String id) {
        ArrayList<String> images = new ArrayList<>();
        Uri allImagesuri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.Images.ImageColumns.DATA};
        String[] selectionArgs = {id};
        String selection = MediaStore.Images.ImageColumns.BUCKET_ID + "=?";
        Cursor cursor = galleryContext.getContentResolver().query(allImagesuri, projection, selection, selectionArgs, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                if (!cursor.getString(cursor.getColumnIndexOrThrow(projection[0])).endsWith(".gif"))
                    images.add(cursor.getString(cursor.getColumnIndexOrThrow(projection[0])));
            }
            cursor.close();
        }
        return images;
    }

    /**
     * Builds a text/plain chooser intent whose text is "Download", the app name and the store page
     * link for this package, each on its own line. The caller has to start the returned intent. On
     * any exception it shows the message as a toast and returns null, so callers should check for
     * null before starting it.
     */
    public static Intent shareApp(Context context) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            String shareMessage = "Download";
            shareMessage = shareMessage + "\n" + context.getResources().getString(R.string.app_name) + "\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n";
            share.putExtra(Intent.EXTRA_TEXT, shareMessage);
            return Intent.createChooser(share, "choose one");
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    public static void shareImagenew(String imageUrl, Context activity) {
        // Runs asynchronously: this method returns at once, and the share sheet appears later from
        // ShareTask.onPostExecute.
        new ShareTask(activity).execute(imageUrl);
    }

    public static void SetStatusImagenew(String imageUrl, Context activity) {
        // Runs asynchronously like shareImagenew, but SetStatus targets a single package instead
        // of opening a chooser.
        new SetStatus(activity).execute(imageUrl);
    }


    /**
     * The request code the system hands back to the activity's permission result callback for the
     * request made in verifyStoragePermissions.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Only the write permission is checked, but both storage permissions are requested together.
     * The answer arrives later in the activity's permission result callback with code 1, so code
     * that runs right after this call can't assume the permission has been granted.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    public static void setUpToolbar(final AppCompatActivity activity, Toolbar toolbar, final String title, boolean hasParent) {
        // title must be non-null. An empty title leaves the toolbar's current title in place.
        if (!title.isEmpty()) {
            toolbar.setTitle(title);
        }
        // getSupportActionBar is non-null only after setSupportActionBar, so the up-button call
        // must stay after it.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(hasParent);

        // The navigation icon is wired to the activity's back handling, so up behaves the same as
        // the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * Returns a VIEW intent for the URL stored in R.string.pp_url, for the caller to start. If
     * building it throws, the message is shown as a toast and null is returned.
     */
    public static Intent openPrivacyPolicy(Context context) {
        try {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getResources().getString(R.string.pp_url)));
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /**
     * Downloads the JSON feed at the given url off the main thread and hands the strings of its
     * array under key to onFeed; a feed that can't be read gives a toast instead.
     */
    public abstract static class FeedTask extends AsyncTask<String, Void, ArrayList<String>> {
        /**
         * Kept for the toast in onPostExecute, which runs on the main thread.
         */
        private Context context;
        /**
         * Name of the array inside the top-level JSON object. A missing key makes getJSONArray
         * throw JSONException, which turns into a null result.
         */
        private String key;

        public FeedTask(Context context, String key) {
            this.context = context;
            this.key = key;
        }

        @Override
        protected ArrayList<String> doInBackground(String... strings) {
            // Only strings[0] is used as the URL; any further execute arguments are ignored.
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(strings[0]).openConnection();
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Reads the whole body into memory in 8 KB chunks before parsing, because the JSON
                // parser needs the complete text.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                JSONArray array = new JSONObject(out.toString("UTF-8")).getJSONArray(key);
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
                // An empty array gives an empty list, which still reaches onFeed rather than the
                // error toast.
                return list;
            } catch (IOException | JSONException e) {
                // Any read or parse failure, including a non-2xx response (getInputStream throws
                // for those), ends as null and is reported as a toast instead of a callback.
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(ArrayList<String> list) {
            if (list == null) {
                Toast.makeText(context, UNABLE_TO_LOAD, Toast.LENGTH_SHORT).show();
            } else {
                onFeed(list);
            }
        }

        /**
         * Called on the main thread with the parsed strings in array order, and only when the
         * download and parse both succeeded.
         */
        protected abstract void onFeed(ArrayList<String> list);
    }

    public static void SaveImage(String imgUrl, Context activity) {
        // The save runs in the background; its toast and the file copy happen later in
        // SaveTask.onPostExecute.
        new SaveTask(activity).execute(imgUrl);
    }

    static class SaveTask extends AsyncTask<String, Void, File> {
        /**
         * Stored in doInBackground and read in onPostExecute to work out the destination name, so
         * it must hold the URL that was passed to execute.
         */
        String url;
        public Context context;

        public SaveTask(Context context) {
            this.context = context;
        }

        @Override
        protected File doInBackground(String... strings) {
            url = strings[0];
            File file = null;
            try {
                // SIZE_ORIGINAL for both sides asks Glide to fetch the source at its own size.
                // downloadOnly yields the cached file instead of a decoded bitmap.
                FutureTarget<File> target = Glide.with(context)
                        .downloadOnly()
                        .load(url)
                        .submit(SIZE_ORIGINAL, SIZE_ORIGINAL);

                // Blocks until Glide finishes. Any failure leaves file null, and onPostExecute
                // then shows a message and returns.
                file = target.get();
            } catch (Exception e) {
            }
            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            if (file == null) {
                Toast.makeText(context, UNABLE_TO_LOAD, Toast.LENGTH_SHORT).show();
                return;
            }
            // The file is named after the second-to-last path segment of the URL. For example,
            // ".../images/flowers/1.jpg" is cut to ".../images/flowers" and then to "flowers". A
            // URL without a slash makes lastIndexOf return -1, and substring then throws.
            String titleImage = url.substring(0, url.lastIndexOf("/"));
            titleImage = titleImage.substring(titleImage.lastIndexOf("/") + 1);
            InsUtills.sysprint(file.getPath() + "     " + titleImage);
            File externalStorage = Environment.getExternalStorageDirectory();
            File myDir;
            // ImagePreviewActivity.flag chooses the subfolder: SERVERGIF saves under GIF, any
            // other value under IMG.
            if (ImagePreviewActivity.flag == HomeActivity.SERVERGIF) {
                // myDir is the destination file itself, not a folder; copyFile creates its GIF or
                // IMG parent folders as needed. The name carries no extension, and a second save
                // from the same URL folder replaces the first.
                myDir = new File(externalStorage.getAbsolutePath() + "/Pictures/" + context.getString(R.string.app_name) + "/GIF/" + titleImage);
                // The toast is shown before copyFile runs. Because copyFile reports no failure,
                // the message doesn't depend on whether the copy worked.
                Toast.makeText(context, context.getResources().getString(R.string.gifSaved), Toast.LENGTH_SHORT).show();
            } else {
                myDir = new File(externalStorage.getAbsolutePath() + "/Pictures/" + context.getString(R.string.app_name) + "/IMG/" + titleImage);
                Toast.makeText(context, context.getResources().getString(R.string.imageSaved), Toast.LENGTH_SHORT).show();
            }
            InsUtills.sysprint(myDir.getPath());
            copyFile(file, myDir);
            // After copying, the media scanner is told about the new file so that gallery apps can
            // find it.
            refreshMedia(context, myDir);
        }
    }

    /**
     * Sends media-scanner broadcasts so saved images are indexed. On KITKAT and later it first
     * asks for a scan of the public Pictures directory; older versions get a MEDIA_MOUNTED
     * broadcast for the storage root instead. In both cases it then requests a scan of the given
     * file itself.
     */
    public static void refreshMedia(Context ctx, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.parse("file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
            mediaScanIntent.setData(Uri.fromFile(new File(contentUri.getPath())));
            ctx.sendBroadcast(mediaScanIntent);
        } else {
            ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
        ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

    }

    static class ShareTask extends AsyncTask<String, Void, File> {
        public Context context;

        public ShareTask(Context context) {
            this.context = context;
        }

        /**
         * The download runs the same way as in SaveTask: a blocking Glide fetch, with any failure
         * leaving a null file for onPostExecute.
         */
        @Override
        protected File doInBackground(String... strings) {
            String url = strings[0];
            File file = null;
            try {
                FutureTarget<File> target = Glide.with(context)
                        .downloadOnly()
                        .load(url)
                        .submit(SIZE_ORIGINAL, SIZE_ORIGINAL);

                file = target.get();
            } catch (Exception e) {
            }
            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            if (file == null) {
                Toast.makeText(context, UNABLE_TO_LOAD, Toast.LENGTH_SHORT).show();
                return;
            }
            // Every share reuses one fixed name in the app's external Pictures folder, so each
            // share overwrites the previous copy, whatever format the download was.
            File renamefile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + ".gif");
            copyFile(file, renamefile);
            // The authority, package name plus ".provider", has to match a FileProvider declared
            // in the manifest whose paths cover this folder; otherwise getUriForFile throws
            // IllegalArgumentException.
            share(FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".provider", //(use your app signature + ".provider" )
                    renamefile
            ));
        }

        private void share(Uri imageUri) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendIntent.setType("image/*");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Shared image");
            sendIntent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.sraetext));
            sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The intent is not started here; it is handed to AdUtils together with the ad unit
            // strings from resources.
            AdUtils.openOnAdDismiss(sendIntent);
            AdUtils.showFullAd(context, sendIntent, context.getResources().getString(R.string.fb_full_adsUnitID), context.getResources().getString(R.string.full_screen));
        }
    }

    static class SetStatus extends AsyncTask<String, Void, File> {

        public Context context;

        public SetStatus(Context context) {
            this.context = context;
        }

        /**
         * The download works the same way as in ShareTask and SaveTask, with Glide blocking this
         * background thread until the file is ready or the fetch fails.
         */
        @Override
        protected File doInBackground(String... strings) {
            String url = strings[0];
            File file = null;
            try {
                FutureTarget<File> target = Glide.with(context)
                        .downloadOnly()
                        .load(url)
                        .submit(SIZE_ORIGINAL, SIZE_ORIGINAL);

                file = target.get();
            } catch (Exception e) {
            }
            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            if (file == null) {
                Toast.makeText(context, UNABLE_TO_LOAD, Toast.LENGTH_SHORT).show();
                return;
            }

            // This writes to the same fixed file as ShareTask, so a share and a status update
            // running together write to the same file.
            File renamefile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + ".gif");
            copyFile(file, renamefile);
            setStatus(FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".provider", //(use your app signature + ".provider" )
                    renamefile
            ));

        }

        /**
         * setPackage limits the SEND intent to one app, so no chooser appears. When that package
         * isn't installed, startActivity throws ActivityNotFoundException and a toast is shown
         * instead.
         */
        private void setStatus(Uri imageUri) {
            Intent mWhatsAppIntent = new Intent(Intent.ACTION_SEND);
            mWhatsAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mWhatsAppIntent.setType("image/*");
            mWhatsAppIntent.setPackage("com.whatsapp");
            mWhatsAppIntent.putExtra(Intent.EXTRA_SUBJECT, "Shared image");
            mWhatsAppIntent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.sraetext));
            mWhatsAppIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            mWhatsAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(mWhatsAppIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Appends 26 drawable ids, txt_1 to txt_26, in order. The list is not cleared first, so
     * calling this twice on the same list duplicates every entry.
     */
    public static void gm_text(ArrayList<Integer> list) {
        list.add(R.drawable.txt_1);
        list.add(R.drawable.txt_2);
        list.add(R.drawable.txt_3);
        list.add(R.drawable.txt_4);
        list.add(R.drawable.txt_5);
        list.add(R.drawable.txt_6);
        list.add(R.drawable.txt_7);
        list.add(R.drawable.txt_8);
        list.add(R.drawable.txt_9);
        list.add(R.drawable.txt_10);

        list.add(R.drawable.txt_11);
        list.add(R.drawable.txt_12);
        list.add(R.drawable.txt_13);
        list.add(R.drawable.txt_14);
        list.add(R.drawable.txt_15);
        list.add(R.drawable.txt_16);
        list.add(R.drawable.txt_17);
        list.add(R.drawable.txt_18);
        list.add(R.drawable.txt_19);
        list.add(R.drawable.txt_20);
        list.add(R.drawable.txt_21);
        list.add(R.drawable.txt_22);
        list.add(R.drawable.txt_23);
        list.add(R.drawable.txt_24);
        list.add(R.drawable.txt_25);
        list.add(R.drawable.txt_26);
    }

    /**
     * Appends 50 drawable ids, gm_1 to gm_50, in order. Like the other catalogue methods, it only
     * appends to the caller's list, so a reused list keeps its earlier entries.
     */
    public static void BackgrndList(ArrayList<Integer> list) {
        list.add(R.drawable.gm_1);
        list.add(R.drawable.gm_2);
        list.add(R.drawable.gm_3);
        list.add(R.drawable.gm_4);
        list.add(R.drawable.gm_5);
        list.add(R.drawable.gm_6);
        list.add(R.drawable.gm_7);
        list.add(R.drawable.gm_8);
        list.add(R.drawable.gm_9);
        list.add(R.drawable.gm_10);

        list.add(R.drawable.gm_11);
        list.add(R.drawable.gm_12);
        list.add(R.drawable.gm_13);
        list.add(R.drawable.gm_14);
        list.add(R.drawable.gm_15);
        list.add(R.drawable.gm_16);
        list.add(R.drawable.gm_17);
        list.add(R.drawable.gm_18);
        list.add(R.drawable.gm_19);
        list.add(R.drawable.gm_20);

        list.add(R.drawable.gm_21);
        list.add(R.drawable.gm_22);
        list.add(R.drawable.gm_23);
        list.add(R.drawable.gm_24);
        list.add(R.drawable.gm_25);
        list.add(R.drawable.gm_26);
        list.add(R.drawable.gm_27);
        list.add(R.drawable.gm_28);
        list.add(R.drawable.gm_29);
        list.add(R.drawable.gm_30);

        list.add(R.drawable.gm_31);
        list.add(R.drawable.gm_32);
        list.add(R.drawable.gm_33);
        list.add(R.drawable.gm_34);
        list.add(R.drawable.gm_35);
        list.add(R.drawable.gm_36);
        list.add(R.drawable.gm_37);
        list.add(R.drawable.gm_38);
        list.add(R.drawable.gm_39);
        list.add(R.drawable.gm_40);

        list.add(R.drawable.gm_41);
        list.add(R.drawable.gm_42);
        list.add(R.drawable.gm_43);
        list.add(R.drawable.gm_44);
        list.add(R.drawable.gm_45);
        list.add(R.drawable.gm_46);
        list.add(R.drawable.gm_47);
        list.add(R.drawable.gm_48);
        list.add(R.drawable.gm_49);
        list.add(R.drawable.gm_50);
    }

    /**
     * Appends 20 border drawable ids, border_img1 to border_img20, in order.
     */
    public static void addBorder(ArrayList<Integer> list) {
        list.add(R.drawable.border_img1);
        list.add(R.drawable.border_img2);
        list.add(R.drawable.border_img3);
        list.add(R.drawable.border_img4);
        list.add(R.drawable.border_img5);
        list.add(R.drawable.border_img6);
        list.add(R.drawable.border_img7);
        list.add(R.drawable.border_img8);
        list.add(R.drawable.border_img9);
        list.add(R.drawable.border_img10);

        list.add(R.drawable.border_img11);
        list.add(R.drawable.border_img12);
        list.add(R.drawable.border_img13);
        list.add(R.drawable.border_img14);
        list.add(R.drawable.border_img15);
        list.add(R.drawable.border_img16);
        list.add(R.drawable.border_img17);
        list.add(R.drawable.border_img18);
        list.add(R.drawable.border_img19);
        list.add(R.drawable.border_img20);
    }

    /**
     * Appends 40 sticker drawable ids, stkr_1 to stkr_40, in order.
     */
    public static void stickerList(ArrayList<Integer> list) {
        list.add(R.drawable.stkr_1);
        list.add(R.drawable.stkr_2);
        list.add(R.drawable.stkr_3);
        list.add(R.drawable.stkr_4);
        list.add(R.drawable.stkr_5);
        list.add(R.drawable.stkr_6);
        list.add(R.drawable.stkr_7);
        list.add(R.drawable.stkr_8);
        list.add(R.drawable.stkr_9);
        list.add(R.drawable.stkr_10);

        list.add(R.drawable.stkr_11);
        list.add(R.drawable.stkr_12);
        list.add(R.drawable.stkr_13);
        list.add(R.drawable.stkr_14);
        list.add(R.drawable.stkr_15);
        list.add(R.drawable.stkr_16);
        list.add(R.drawable.stkr_17);
        list.add(R.drawable.stkr_18);
        list.add(R.drawable.stkr_19);
        list.add(R.drawable.stkr_20);
        list.add(R.drawable.stkr_21);
        list.add(R.drawable.stkr_22);
        list.add(R.drawable.stkr_23);
        list.add(R.drawable.stkr_24);
        list.add(R.drawable.stkr_25);
        list.add(R.drawable.stkr_26);
        list.add(R.drawable.stkr_27);
        list.add(R.drawable.stkr_28);
        list.add(R.drawable.stkr_29);
        list.add(R.drawable.stkr_30);

        list.add(R.drawable.stkr_31);
        list.add(R.drawable.stkr_32);
        list.add(R.drawable.stkr_33);
        list.add(R.drawable.stkr_34);
        list.add(R.drawable.stkr_35);
        list.add(R.drawable.stkr_36);
        list.add(R.drawable.stkr_37);
        list.add(R.drawable.stkr_38);
        list.add(R.drawable.stkr_39);
        list.add(R.drawable.stkr_40);
    }

    /**
     * Appends 20 drawable ids, flower_1 to flower_20, in order.
     */
    public static void flwrList(ArrayList<Integer> list) {
        list.add(R.drawable.flower_1);
        list.add(R.drawable.flower_2);
        list.add(R.drawable.flower_3);
        list.add(R.drawable.flower_4);
        list.add(R.drawable.flower_5);
        list.add(R.drawable.flower_6);
        list.add(R.drawable.flower_7);
        list.add(R.drawable.flower_8);
        list.add(R.drawable.flower_9);
        list.add(R.drawable.flower_10);
        list.add(R.drawable.flower_11);
        list.add(R.drawable.flower_12);
        list.add(R.drawable.flower_13);
        list.add(R.drawable.flower_14);
        list.add(R.drawable.flower_15);
        list.add(R.drawable.flower_16);
        list.add(R.drawable.flower_17);
        list.add(R.drawable.flower_18);
        list.add(R.drawable.flower_19);
        list.add(R.drawable.flower_20);
    }

    /**
     * Appends 40 drawable ids, photo_frame_1 to photo_frame_40, in order.
     */
    public static void addFrames(ArrayList<Integer> list) {
        list.add(R.drawable.photo_frame_1);
        list.add(R.drawable.photo_frame_2);
        list.add(R.drawable.photo_frame_3);
        list.add(R.drawable.photo_frame_4);
        list.add(R.drawable.photo_frame_5);
        list.add(R.drawable.photo_frame_6);
        list.add(R.drawable.photo_frame_7);
        list.add(R.drawable.photo_frame_8);
        list.add(R.drawable.photo_frame_9);
        list.add(R.drawable.photo_frame_10);
        list.add(R.drawable.photo_frame_11);
        list.add(R.drawable.photo_frame_12);
        list.add(R.drawable.photo_frame_13);
        list.add(R.drawable.photo_frame_14);
        list.add(R.drawable.photo_frame_15);
        list.add(R.drawable.photo_frame_16);
        list.add(R.drawable.photo_frame_17);
        list.add(R.drawable.photo_frame_18);
        list.add(R.drawable.photo_frame_19);
        list.add(R.drawable.photo_frame_20);
        list.add(R.drawable.photo_frame_21);
        list.add(R.drawable.photo_frame_22);
        list.add(R.drawable.photo_frame_23);
        list.add(R.drawable.photo_frame_24);
        list.add(R.drawable.photo_frame_25);
        list.add(R.drawable.photo_frame_26);
        list.add(R.drawable.photo_frame_27);
        list.add(R.drawable.photo_frame_28);
        list.add(R.drawable.photo_frame_29);
        list.add(R.drawable.photo_frame_30);
        list.add(R.drawable.photo_frame_31);
        list.add(R.drawable.photo_frame_32);
        list.add(R.drawable.photo_frame_33);
        list.add(R.drawable.photo_frame_34);
        list.add(R.drawable.photo_frame_35);
        list.add(R.drawable.photo_frame_36);
        list.add(R.drawable.photo_frame_37);
        list.add(R.drawable.photo_frame_38);
        list.add(R.drawable.photo_frame_39);
        list.add(R.drawable.photo_frame_40);
    }

    /**
     * Appends 40 drawable ids, icon_frame1 to icon_frame40, in order. This is the same count as
     * addFrames.
     */
    public static void showFrames(ArrayList<Integer> list) {
        list.add(R.drawable.icon_frame1);
        list.add(R.drawable.icon_frame2);
        list.add(R.drawable.icon_frame3);
        list.add(R.drawable.icon_frame4);
        list.add(R.drawable.icon_frame5);
        list.add(R.drawable.icon_frame6);
        list.add(R.drawable.icon_frame7);
        list.add(R.drawable.icon_frame8);
        list.add(R.drawable.icon_frame9);
        list.add(R.drawable.icon_frame10);
        list.add(R.drawable.icon_frame11);
        list.add(R.drawable.icon_frame12);
        list.add(R.drawable.icon_frame13);
        list.add(R.drawable.icon_frame14);
        list.add(R.drawable.icon_frame15);
        list.add(R.drawable.icon_frame16);
        list.add(R.drawable.icon_frame17);
        list.add(R.drawable.icon_frame18);
        list.add(R.drawable.icon_frame19);
        list.add(R.drawable.icon_frame20);
        list.add(R.drawable.icon_frame21);
        list.add(R.drawable.icon_frame22);
        list.add(R.drawable.icon_frame23);
        list.add(R.drawable.icon_frame24);
        list.add(R.drawable.icon_frame25);
        list.add(R.drawable.icon_frame26);
        list.add(R.drawable.icon_frame27);
        list.add(R.drawable.icon_frame28);
        list.add(R.drawable.icon_frame29);
        list.add(R.drawable.icon_frame30);
        list.add(R.drawable.icon_frame31);
        list.add(R.drawable.icon_frame32);
        list.add(R.drawable.icon_frame33);
        list.add(R.drawable.icon_frame34);
        list.add(R.drawable.icon_frame35);
        list.add(R.drawable.icon_frame36);
        list.add(R.drawable.icon_frame37);
        list.add(R.drawable.icon_frame38);
        list.add(R.drawable.icon_frame39);
        list.add(R.drawable.icon_frame40);
    }

    /**
     * Appends 40 drawable ids, mask_1 to mask_40, in order.
     */
    public static void maskingFrames(ArrayList<Integer> list) {
        list.add(R.drawable.mask_1);
        list.add(R.drawable.mask_2);
        list.add(R.drawable.mask_3);
        list.add(R.drawable.mask_4);
        list.add(R.drawable.mask_5);
        list.add(R.drawable.mask_6);
        list.add(R.drawable.mask_7);
        list.add(R.drawable.mask_8);
        list.add(R.drawable.mask_9);
        list.add(R.drawable.mask_10);
        list.add(R.drawable.mask_11);
        list.add(R.drawable.mask_12);
        list.add(R.drawable.mask_13);
        list.add(R.drawable.mask_14);
        list.add(R.drawable.mask_15);
        list.add(R.drawable.mask_16);
        list.add(R.drawable.mask_17);
        list.add(R.drawable.mask_18);
        list.add(R.drawable.mask_19);
        list.add(R.drawable.mask_20);
        list.add(R.drawable.mask_21);
        list.add(R.drawable.mask_22);
        list.add(R.drawable.mask_23);
        list.add(R.drawable.mask_24);
        list.add(R.drawable.mask_25);
        list.add(R.drawable.mask_26);
        list.add(R.drawable.mask_27);
        list.add(R.drawable.mask_28);
        list.add(R.drawable.mask_29);
        list.add(R.drawable.mask_30);
        list.add(R.drawable.mask_31);
        list.add(R.drawable.mask_32);
        list.add(R.drawable.mask_33);
        list.add(R.drawable.mask_34);
        list.add(R.drawable.mask_35);
        list.add(R.drawable.mask_36);
        list.add(R.drawable.mask_37);
        list.add(R.drawable.mask_38);
        list.add(R.drawable.mask_39);
        list.add(R.drawable.mask_40);
    }

    /**
     * Sets a static field in the ads library to 20 for the rest of the process. The context
     * argument is never read.
     */
    public static void setAdsTiming(Context context) {
        AdUtils.inTimeBetweenFullAds = 20;
    }
}
