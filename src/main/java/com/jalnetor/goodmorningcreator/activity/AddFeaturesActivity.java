/*
 * Runs the greeting-image editor: a canvas (image_container) holding a background, a border image
 * and stacked stickers, with picker buttons below it. Each picker button swaps a new fragment into
 * the views panel and registers this activity as its listener; the fragment calls back with an
 * index into one of the resource lists filled in onCreate, and the callback either loads that
 * resource or adds a StickerImageView to the canvas. Quote text is read from a JSON asset into
 * qtsList, browsed in a pager dialog and finished in AddFontColorActivity, which uses the static
 * viewPager, qtsList, image_container and textCancelButtons. Next hides every control, asks for
 * storage permission and, once it is granted, saves the canvas through BitmapUtils and moves on to
 * FinalActivity.
 */
package com.jalnetor.goodmorningcreator.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.adapter.mPagerAdapter;
import com.jalnetor.goodmorningcreator.fragments.AddBackgroundFragment;
import com.jalnetor.goodmorningcreator.fragments.AddBorderFragment;
import com.jalnetor.goodmorningcreator.fragments.AddFlwrsFragment;
import com.jalnetor.goodmorningcreator.fragments.AddStickerFragment;
import com.jalnetor.goodmorningcreator.fragments.AddTitleFragment;
import com.jalnetor.goodmorningcreator.interfaces.BorderFragmentListener;
import com.jalnetor.goodmorningcreator.interfaces.FlwrFragmentListener;
import com.jalnetor.goodmorningcreator.interfaces.FrameFragmentListener;
import com.jalnetor.goodmorningcreator.interfaces.GreetingsTextFragmentListener;
import com.jalnetor.goodmorningcreator.interfaces.StickerFragmentListener;
import com.jalnetor.goodmorningcreator.utils.BitmapUtils;
import com.jalnetor.goodmorningcreator.utils.StickerImageView;
import com.jalnetor.goodmorningcreator.utils.StickerTextView;
import com.rythm.adslib.AdUtils;
import com.rythm.adslib.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Editor screen for one greeting image. viewPager, image_container, qtsList and textCancelButtons
 * are static so AddFontColorActivity can reach this screen's views and data directly.
 */
public class AddFeaturesActivity extends BaseActivity implements View.OnClickListener, FrameFragmentListener, BorderFragmentListener, GreetingsTextFragmentListener, StickerFragmentListener, FlwrFragmentListener {

    RelativeLayout parent_layout;

    /**
     * Assigned only when addTextDialog opens the quote dialog; AddFontColorActivity reads its
     * current page to pick the quote, so it is null until that dialog has been shown once.
     */
    public static ViewPager viewPager;
    private Dialog grtsdialog;
    RelativeLayout layout;
    private LinearLayout views, recycler_item;
    private CardView btn_add_border, btn_backgrnd, btn_next, btn_title, btn_flwrs;
    /**
     * Canvas that every background, sticker and text view is drawn into; on export the whole
     * container is passed to BitmapUtils.dwnldTemp.
     */
    public static RelativeLayout image_container;
    public static ImageView img_frame, add_border;
    private CardView btn_sticker, btn_photo, grt_title;
    private CardView btn_add_text;
    private AddBorderFragment addBorderFragment;
    private AddBackgroundFragment addFrameFragment;
    private AddFlwrsFragment addFlwrsFragment;
    private AddTitleFragment addTitleFragment;
    private AddStickerFragment addStickerFragment;
    /**
     * Resource-id lists filled by BitmapUtils in onCreate; each picker callback uses its position
     * argument as an index into one of them.
     */
    public static ArrayList<Integer> BorderList;
    public static ArrayList<Integer> backgrndList;
    public static ArrayList<Integer> gmTextList;
    public static ArrayList<Integer> stickerList;
    public static ArrayList<Integer> flwrList;
    /**
     * Asset paths built by addFontList, rebuilt on every onCreate.
     */
    public static ArrayList<String> FontList;


    /**
     * Every StickerImageView added to the canvas, kept so removeAllStickerImageViewControls can
     * hide all their controls in one pass.
     */
    private ArrayList<StickerImageView> stickerImageViewList;
    public static ArrayList<TextView> stickerTextViewList;
    private int position;

    AddFeaturesActivity mActivity;
    /**
     * Quote strings parsed from qtn.txt by parseJson; they are the pages of the quote dialog and
     * the source of the text AddFontColorActivity places.
     */
    public static ArrayList<String> qtsList;

    // Loads the native image processing library
    static {
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Repointed by addGrtTitle at each new text view it adds; the one created in onCreate is not
     * attached to the canvas.
     */
    public static StickerTextView stickerTextView;

    /**
     * Cancel buttons of the text views placed by AddFontColorActivity, which adds and removes the
     * entries; removeAllCancelBtn hides them before export.
     */
    public static ArrayList<ImageView> textCancelButtons;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_features);

        // Falls back to 0 when the launching Intent has no "selectedPosition" extra.
        position = getIntent().getIntExtra("selectedPosition", 0);

        // Must be set before initializeView, which passes mActivity as the click listener to every
        // button; set any later, the buttons would get null and ignore taps.
        mActivity = AddFeaturesActivity.this;
        stickerTextView = new StickerTextView(mActivity);

        initializeView();
        // The lists are recreated on each onCreate, so the static references other screens use
        // point at this instance's data.
        BorderList = new ArrayList<>();
        backgrndList = new ArrayList<>();
        gmTextList = new ArrayList<>();
        stickerList = new ArrayList<>();
        flwrList = new ArrayList<>();
        textCancelButtons = new ArrayList<>();

        ButterKnife.bind(this);
        addFontList();
        BitmapUtils.addBorder(BorderList);
        BitmapUtils.BackgrndList(backgrndList);
        BitmapUtils.gm_text(gmTextList);
        BitmapUtils.stickerList(stickerList);
        BitmapUtils.flwrList(flwrList);
        // Fills qtsList; this must happen before the quote dialog opens, since addTextDialog hands
        // qtsList to the pager adapter.
        parseJson();
        // Needs BitmapUtils.BackgrndList to have put at least one id into backgrndList; an empty
        // list makes get(0) throw IndexOutOfBoundsException.
        image_container.setBackgroundResource(backgrndList.get(0));

        //Ads
        GalleryPhotoActivity.nativetopGrid = AdUtils.LoadNative300Ads(this, getResources().getString(R.string.fb_native_photo_sel));
    }


    /**
     * Looks up the views and wires every picker button, plus the canvas itself, to onClick.
     */
    private void initializeView() {
        views = findViewById(R.id.views);
        recycler_item = findViewById(R.id.recycler_item);
        layout = findViewById(R.id.linear_layout);
        image_container = findViewById(R.id.image_container);
        image_container.setOnClickListener(mActivity);
        img_frame = findViewById(R.id.img_frame);
        add_border = findViewById(R.id.add_border);
        parent_layout = findViewById(R.id.parent_layout);
        btn_backgrnd = findViewById(R.id.btn_backgrnd);
        btn_backgrnd.setOnClickListener(mActivity);
        grt_title = findViewById(R.id.grt_title);
        grt_title.setOnClickListener(mActivity);
        btn_title = findViewById(R.id.btn_title);
        btn_title.setOnClickListener(mActivity);
        btn_add_text = findViewById(R.id.btn_add_text);
        btn_add_text.setOnClickListener(mActivity);
        btn_add_border = findViewById(R.id.btn_add_border);
        btn_add_border.setOnClickListener(mActivity);
        btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(mActivity);
        btn_flwrs = findViewById(R.id.btn_flwrs);
        btn_flwrs.setOnClickListener(mActivity);
        btn_sticker = findViewById(R.id.btn_sticker);
        btn_sticker.setOnClickListener(mActivity);
        btn_photo = findViewById(R.id.btn_photo);
        btn_photo.setOnClickListener(mActivity);
        stickerImageViewList = new ArrayList<StickerImageView>();
        stickerTextViewList = new ArrayList<TextView>();
    }


    @Override
    public void onClick(View v) {
        // All buttons share this handler; the picker cases show the recycler_item panel and swap a
        // new fragment into R.id.views, replacing whichever picker was there.
        switch (v.getId()) {
            // Tapping the bare canvas closes the picker panel and hides the sticker handles.
            case R.id.image_container:
                recycler_item.setVisibility(View.GONE);
                //removing all controls of stickers i.e cancel, edit , zoom control
                if (stickerImageViewList != null && stickerImageViewList.size() > 0) {
                    removeAllStickerImageViewControls();
                }
                break;
            case R.id.btn_backgrnd:
                recycler_item.setVisibility(View.VISIBLE);
                addFrameFragment = new AddBackgroundFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.views, addFrameFragment).commit();
                // commit() only schedules the transaction, so setting the listener right after it
                // still happens before the fragment is created on a later main-thread pass.
                addFrameFragment.setListener(mActivity);
                break;


            case R.id.btn_flwrs:
                recycler_item.setVisibility(View.VISIBLE);
                addFlwrsFragment = new AddFlwrsFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.views, addFlwrsFragment).commit();
                addFlwrsFragment.setListener(mActivity);
                break;


            case R.id.grt_title:
                // Quote text is chosen in a dialog rather than in a picker fragment.
                addTextDialog();
                break;

            case R.id.btn_add_text:
                startActivity(new Intent(AddFeaturesActivity.this,AddTextActivity.class));
                break;

            case R.id.btn_title:
                recycler_item.setVisibility(View.VISIBLE);
                addTitleFragment = new AddTitleFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.views, addTitleFragment).commit();
                addTitleFragment.setListener(mActivity);
                break;

            case R.id.btn_photo:
                startActivity(new Intent(mActivity, GalleryPhotoActivity.class));
                break;

            case R.id.btn_add_border:
                recycler_item.setVisibility(View.VISIBLE);
                addBorderFragment = new AddBorderFragment();

                //Adding border Fragment
                getSupportFragmentManager().beginTransaction().replace(R.id.views, addBorderFragment).commit();
                addBorderFragment.setListener(mActivity);
                break;

            case R.id.btn_sticker:
                recycler_item.setVisibility(View.VISIBLE);

                addStickerFragment = new AddStickerFragment();
                //Adding sticker Fragment
                getSupportFragmentManager().beginTransaction().replace(R.id.views, addStickerFragment).commit();
                addStickerFragment.setListener(mActivity);
                break;


            case R.id.btn_next:
                //removing all controls of stickers i.e cancel, edit , zoom control
                if (stickerImageViewList != null && stickerImageViewList.size() > 0) {
                    removeAllStickerImageViewControls();
                }
                // Handles and text cancel buttons are hidden before the permission request
                // because, once it is granted, onRequestPermissionsResult hands image_container to
                // BitmapUtils.dwnldTemp.
                removeAllCancelBtn();
                requestForStoragePermission();


                break;
        }
    }

    //adding background frames
    @Override
    public void onAddFrame(int position) {
        // position must be a valid index into backgrndList, as in the other picker callbacks.
        if (backgrndList != null) {
            // Loads into img_frame, leaving the image_container background set in onCreate
            // untouched beneath it.
            Glide.with(mActivity).load(backgrndList.get(position)).into(img_frame);
            recycler_item.setVisibility(View.GONE);
        }
    }

    //adding border for background frames
    @Override
    public void onAddBorder(int position) {
        // The border goes into its own ImageView, add_border, so background and border can be
        // changed independently.
        Glide.with(mActivity).load(BorderList.get(position)).into(add_border);
        recycler_item.setVisibility(View.GONE);
    }

    //adding greetings text
    @Override
    public void onGreetingsText(int position) {
        // Each pick adds a new, separate sticker rather than replacing an earlier one; registering
        // it in stickerImageViewList lets its controls be hidden later.
        StickerImageView stickerImageView = new StickerImageView(mActivity);
        stickerImageView.setImageResource(gmTextList.get(position));

        image_container.addView(stickerImageView);
        stickerImageViewList.add(stickerImageView);
        recycler_item.setVisibility(View.GONE);
    }

    //adding stickers
    @Override
    public void onSticker(int position) {
        // Same flow as onGreetingsText, taking the resource from stickerList.
        StickerImageView stickerImageView = new StickerImageView(mActivity);
        stickerImageView.setImageResource(stickerList.get(position));

        image_container.addView(stickerImageView);
        stickerImageViewList.add(stickerImageView);
        recycler_item.setVisibility(View.GONE);
    }

    //adding flwers
    @Override
    public void onflwr(int position) {
        // Same flow again, taking the resource from flwrList.
        StickerImageView stickerImageView = new StickerImageView(mActivity);
        stickerImageView.setImageResource(flwrList.get(position));

        image_container.addView(stickerImageView);
        stickerImageViewList.add(stickerImageView);
        recycler_item.setVisibility(View.GONE);
    }

    //removing cancel btn of title
    private void removeAllCancelBtn() {
        if (textCancelButtons.size() > 0) {
            for (ImageView cancelButton : textCancelButtons) {
                // INVISIBLE, unlike GONE, keeps each button's layout space, so the layout around
                // the text keeps its size.
                cancelButton.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // AddTransparentFramesActivity leaves its result in a static bitmaps field, which is
        // picked up here when the user returns to this screen.
        if (AddTransparentFramesActivity.bitmaps != null) {
            StickerImageView stickerImageView = new StickerImageView(mActivity);
            stickerImageView.setImageBitmap(AddTransparentFramesActivity.bitmaps);

            image_container.addView(stickerImageView);
            // Cleared after use so a later resume does not add the same bitmap again.
            AddTransparentFramesActivity.bitmaps = null;
            stickerImageViewList.add(stickerImageView);
        }


    }


    public void addFontList() {
        // Produces 14 paths: index 0 is fonts/f3.TTF, then fonts/f0.TTF at index 1 through
        // fonts/f12.TTF at index 13.
        FontList = new ArrayList<>();
        FontList.add("fonts/f3.TTF");
        for (int i = 0; i < 13; i++) {
            FontList.add("fonts/" + "f" + i + ".TTF");
        }
    }


    public void addGrtTitle(String text) {
        // Each call creates and adds a new StickerTextView and repoints the static stickerTextView
        // at it; earlier ones stay on the canvas.
        stickerTextView = new StickerTextView(mActivity);
        stickerTextView.setText(text);

        image_container.addView(stickerTextView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    //removing all controls of stickers
    public void removeAllStickerImageViewControls() {
        for (int i = 0; i < stickerImageViewList.size(); i++) {
            stickerImageViewList.get(i).setControlItemsHidden(true);
        }
    }


    private void addTextDialog() {
        // Builds a new dialog on each call, overwriting grtsdialog and the static viewPager.
        grtsdialog = new Dialog(this, R.style.Theme_Dialog);
        grtsdialog.setContentView(R.layout.add_text_dialog);
        grtsdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button btn_cancel = grtsdialog.findViewById(R.id.btn_cancel);
        Button btn_ok = grtsdialog.findViewById(R.id.btn_ok);
        ImageView frwd = grtsdialog.findViewById(R.id.frwd);
        ImageView back = grtsdialog.findViewById(R.id.back);
        // Stored in the static field so AddFontColorActivity, started from btn_ok, can read which
        // quote page is showing.
        viewPager = grtsdialog.findViewById(R.id.viewPager);
        mPagerAdapter adapter = new mPagerAdapter(this, qtsList);
        viewPager.setAdapter(adapter);
        grtsdialog.show();


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = viewPager.getCurrentItem();
                // On the first page the back arrow leaves the pager where it is.
                if (current > 0) {
                    viewPager.setCurrentItem(current - 1);
                } else if (current == 0) {
                    viewPager.setCurrentItem(current);
                }

            }
        });

        frwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = viewPager.getCurrentItem();
                viewPager.setCurrentItem(current + 1);
            }
        });


        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing does not clear the static viewPager, so AddFontColorActivity can
                // still read the page that was showing when OK was tapped.
                startActivity(new Intent(mActivity, AddFontColorActivity.class));
                grtsdialog.dismiss();
            }
        });


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grtsdialog.dismiss();
            }
        });

    }


    //getting json inoformation
    private String loadJSONFromAsset() {
        // Sizes the buffer from available(), fills it with one read and decodes it as UTF-8; on
        // IOException it returns null.
        String json = null;
        try {
            InputStream is = getApplication().getAssets().open("qtn.txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    private void parseJson() {
        qtsList = new ArrayList<>();
        try {
            // qtn.txt must hold a JSON object with a "quotes" array of strings, e.g.
            // {"quotes":["A","B"]} gives qtsList [A, B]; a JSONException leaves qtsList with the
            // entries added so far, possibly none.
            JSONObject obj = new JSONObject(loadJSONFromAsset());

            JSONArray quotesArray = obj.getJSONArray("quotes");

            for (int i = 0; i < quotesArray.length(); i++) {
                qtsList.add(quotesArray.getString(i));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void requestForStoragePermission() {
        // Request code 1 is the one onRequestPermissionsResult matches.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only grantResults[0], the READ_EXTERNAL_STORAGE result, decides; an empty array,
                // as on a cancelled request, counts as denied.
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(this, "Permission denied to read your External storage",
                            Toast.LENGTH_SHORT).show();
                } else {

                    // The path returned for the saved canvas is stored in FinalActivity.imgPath
                    // before FinalActivity starts.
                    FinalActivity.imgPath = BitmapUtils.dwnldTemp(image_container,mActivity);
                    startActivity(new Intent(this, FinalActivity.class));
                    // finish removes the editor from the back stack, so pressing back in
                    // FinalActivity does not return here.
                    finish();
                }
                break;
        }
    }

}
