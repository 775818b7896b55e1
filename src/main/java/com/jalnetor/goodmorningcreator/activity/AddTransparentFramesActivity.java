/*
 * Clips the first picked gallery photo to a chosen frame shape and saves the framed result as a
 * square bitmap. Once the container has been laid out, its shorter side becomes the square size
 * min and frame 0 is drawn. Clicking a frame in the horizontal picker redraws that index and
 * remembers it in pos. drawmaskedImage must run before drawFinalBitmap, because it builds
 * maskLayer, which the final step reuses to clip the photo. Save composes photo, mask and frame,
 * stores the result in the static field bitmaps, and finishes.
 */
package com.jalnetor.goodmorningcreator.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.adapter.StickerAdapter;
import com.jalnetor.goodmorningcreator.interfaces.FrameAddAdapterListener;
import com.jalnetor.goodmorningcreator.utils.BitmapUtils;
import com.myandroid.views.MultiTouchListener;
import com.rythm.adslib.BaseActivity;

import java.util.ArrayList;

public class AddTransparentFramesActivity extends BaseActivity implements FrameAddAdapterListener {
    RelativeLayout img_contaner;
    RecyclerView rv_frame;
    ImageView Gal_image, img_view, mask_view;
    LinearLayout Gal_image_layout;
    Bitmap maskLayer;
    Bitmap framedBitmap;
    private Bitmap galleryImg;
    int min;
    public static Bitmap bitmaps;
    Button btn_save;
    private ArrayList<Integer> frameIconList;
    private ArrayList<Integer> frameList;
    private ArrayList<Integer> maskingList;
    int pos=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_transparent_frames);
        Gal_image_layout = findViewById(R.id.gal_img_layout);
        rv_frame = findViewById(R.id.rv_frame);
        Gal_image = findViewById(R.id.gal_img);
        img_view = findViewById(R.id.img_view);
        mask_view = findViewById(R.id.img_view_mask);
        btn_save = findViewById(R.id.btn_save);
        img_contaner = findViewById(R.id.img_contaner);

        img_contaner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = img_contaner.getWidth();
                int height = img_contaner.getHeight();
                // Removed on the first call, so the measurement and initial mask happen once
                // rather than on every later layout pass.
                img_contaner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // A 1080×1500 container, for example, gives min 1080, so both the mask and the
                // saved image are 1080×1080.
                min = Math.min(width, height);
                // Runs here rather than in onCreate because min stays 0 until layout, and a bitmap
                // cannot be created with a zero size.
                drawmaskedImage(0);
            }
        });
        frameList = new ArrayList<>();
        frameIconList = new ArrayList<>();
        maskingList = new ArrayList<>();
        // All three lists are read with the same position: frameIconList feeds the picker, while
        // frameList and maskingList are read at the clicked id. They must have the same length
        // and order.
        BitmapUtils.addFrames(frameList);
        BitmapUtils.showFrames(frameIconList);
        BitmapUtils.maskingFrames(maskingList);
        LinearLayoutManager layoutManager=new LinearLayoutManager(AddTransparentFramesActivity.this,RecyclerView.HORIZONTAL,false);
        rv_frame.setLayoutManager(layoutManager);
        StickerAdapter frameAdapter=new StickerAdapter(frameIconList,AddTransparentFramesActivity.this,AddTransparentFramesActivity.this);
        rv_frame.setAdapter(frameAdapter);
        MultiTouchListener listener = new MultiTouchListener();
        listener.minimumScale = 0.1f;
        Gal_image.setOnTouchListener(listener);

        // Always shows the first selected item; pressing back clears that shared selection list.
        Glide.with(AddTransparentFramesActivity.this).load(GalleryPhotoActivity.selectedItems.get(0).getImageBitmap()).into(Gal_image);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the last clicked frame, or frame 0 when none was clicked, which matches the
                // initial draw.
                drawFinalBitmap(pos);
                bitmaps = framedBitmap;
                finish();
            }
        });
    }

    /**
     * Renders the view at its current size, so it must already be laid out. Its background, or
     * plain white when it has none, is drawn under the view's own content.
     */
    public static Bitmap getBitMap(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h,
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(c);
        else
            c.drawColor(Color.WHITE);
        view.draw(c);
        return bmp;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GalleryPhotoActivity.selectedItems.clear();
    }

    @Override
    public void onFrameClick(int id) {
        pos=id;
        drawmaskedImage(id);
    }
    /**
     * Builds maskLayer as a white min square with the mask resource stretched over it in DST_OUT
     * mode. DST_OUT keeps the destination times one minus the source alpha. Where the mask pixel
     * is opaque, the white becomes clear; where it is transparent, the white stays.
     */
    public void drawmaskedImage(int pos) {

        img_view.setImageResource(frameList.get(pos));

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), maskingList.get(pos));

        maskLayer = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(maskLayer);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        canvas.drawColor(Color.WHITE);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), paint);

        img_view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mask_view.setImageBitmap(maskLayer);
        mask_view.invalidate();
        img_view.invalidate(); //refresh imageView
    }
    public void drawFinalBitmap(int i) {
        // Needs maskLayer from drawmaskedImage; the result takes its square size.
        Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), frameList.get(i));
        // The output takes maskLayer's size, so maskLayer must exist from an earlier
        // drawmaskedImage call.
        Bitmap joinedBitmap = Bitmap.createBitmap(maskLayer.getWidth(), maskLayer.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas joinedcanvas = new Canvas(joinedBitmap);
        galleryImg = getBitMap(Gal_image_layout);
        // The layout snapshot is stretched to the square regardless of its own aspect ratio.
        joinedcanvas.drawBitmap(galleryImg, null, new Rect(0, 0, joinedBitmap.getWidth(), joinedBitmap.getHeight()), null);

        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // Applying DST_OUT a second time gives photo alpha times the mask resource's alpha. Mask
        // alpha 1 keeps a pixel, 0 removes it, and 0.5 halves it.
        joinedcanvas.drawBitmap(maskLayer, null, new Rect(0, 0, joinedBitmap.getWidth(), joinedBitmap.getHeight()), paint);

        framedBitmap = Bitmap.createBitmap(joinedBitmap.getWidth(), joinedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas framedCanvas = new Canvas(framedBitmap);
        framedCanvas.drawBitmap(joinedBitmap, 0f, 0f, null);

        // The frame is drawn last and stretched to the same square, so it lies over the clipped
        // photo.
        framedCanvas.drawBitmap(frameBitmap, null, new Rect(0, 0, joinedBitmap.getWidth(), joinedBitmap.getHeight()), null);

    }
}
