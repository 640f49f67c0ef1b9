/*
 * Shows the step images for one entry as a paged viewer, with a page counter, previous and next
 * buttons, and horizontal swipe handling. onCreate binds the views and listeners, replaces the
 * ViewPager's scroller by reflection, reads the entry name from the "POS" extra and starts
 * AsyncCaller. AsyncCaller shows a non-cancelable spinner and decodes every file in the asset
 * folder named after the entry into the pictures array on a background thread. Back on the UI
 * thread it calls setView if an array was produced. setView calls setPagingEnabled(false) on the
 * pager, and pages are changed by setCurrentItem from the buttons and the touch listener, which
 * share pictures and posL as bounds.
 */
package com.cydevel;

import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydevel.Adapters.ViewpageAdapter;
import com.cydevel.Utils.FixedSpeedScroller;
import com.cydevel.Utils.MyViewPager;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

public class StepByStepActivity extends AppCompatActivity implements View.OnClickListener {
    PopupWindow pwindo;
    private Button btntipCan;
    private Button btntips;
    private WebView webtips;
    private TextView txtpageno;
    private ImageView imgprevious, imgnext;
    private MyViewPager pager;
    PagerAdapter adapter;
    private String modelname;
    /**
     * The decoded step images, one per asset file, in the order AssetManager.list returns them.
     * This field is written on the background thread and read on the UI thread after loading.
     */
    private Bitmap[] pictures;
    /**
     * Set in onPreExecute to the task's dialog so that onDestroy can dismiss it.
     */
    ProgressDialog progressDailog;
    private TextView txtTit;
    private ImageView back, imgfav;
    private TextView txtelasto;
    private ImageView imghome;
    int counter = 1;
    /**
     * Index of the last page, set in setView. Moves that land on page 0 or on posL do not install
     * the fade transformer.
     */
    private int posL;
    Animation fadein, fadeout;
    int isFav;
    /**
     * Current page index, starting at 0. setView opens the pager on it, and onPageSelected keeps
     * it updated.
     */
    private int posselect = 0;

    //Interestial Add ----------start--------
    InterstitialAd mInterstitialAd;

    private void showInterstitial() {
    }

    //Interestial Add ----------end--------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_by_step);
        // Setup failures are printed rather than thrown, so the title and image loading below
        // still run.
        try {
            getIds();
            setListner();
            setTypeFace();
            setScrollField();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is the entry name sent by ListItemsActivity. It becomes the title and, inside
        // AsyncCaller, the asset folder that is listed.
        modelname = getIntent().getStringExtra("POS");
        Log.e("gfdtcyg", "" + modelname);
        txtTit.setText("" + modelname);
        // execute runs onPreExecute on this thread before returning, so the loading dialog is
        // showing and progressDailog is set when onCreate ends.
        new AsyncCaller().execute();
    }

    private void getIds() {
        try {
            fadein = AnimationUtils.loadAnimation(this, R.anim.fadein);
            fadeout = AnimationUtils.loadAnimation(this, R.anim.fadeout);
            imgprevious = (ImageView) findViewById(R.id.img_previous);
            imgnext = (ImageView) findViewById(R.id.img_next);
            txtpageno = (TextView) findViewById(R.id.txt_page);
            pager = (MyViewPager) findViewById(R.id.pager);
            // Tints both arrow images black regardless of their drawable colors.
            imgprevious.setColorFilter(Color.BLACK);
            imgnext.setColorFilter(Color.BLACK);
            back = (ImageView) findViewById(R.id.back);
            txtTit = (TextView) findViewById(R.id.txtTit);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTypeFace() {
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/albr65w.ttf");
        txtTit.setTypeface(font1);
        txtpageno.setTypeface(font1);
    }

    /**
     * All four views route to onClick. The pager's id matches no case there, so a click on the
     * pager has no effect.
     */
    private void setListner() {
        imgnext.setOnClickListener(this);
        imgprevious.setOnClickListener(this);
        pager.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Assumes AsyncCaller's onPreExecute has already stored the dialog, which execute in
        // onCreate does.
        progressDailog.dismiss();
        super.onDestroy();
    }

    /**
     * Replaces ViewPager's private mScroller with a FixedSpeedScroller, so the animated
     * setCurrentItem calls scroll through it. If the field is not found or cannot be set, the
     * default scroller stays in place.
     */
    private void setScrollField() {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller newScroller = new FixedSpeedScroller(pager.getContext());
            mScroller.set(pager, newScroller);
        } catch (NoSuchFieldException
                | IllegalArgumentException
                | IllegalAccessException e) {
        }
    }

    /**
     * Lists the files directly under the folder strName and decodes each one in list order. For
     * example, a folder holding three images gives an array of length 3 indexed 0 to 2. An empty
     * folder gives a zero-length array, which still passes the null check in onPostExecute. If
     * listing returns null, pictures keeps its previous value.
     */
    private Bitmap[] getBitmapFromAsset(String strName) {
        AssetManager am = getResources().getAssets();
        try {
            String[] fileList = am.list(strName);
            if (fileList != null) {
                pictures = new Bitmap[fileList.length];
                for (int i = 0; i < fileList.length; i++) {
                    InputStream istr = am.open(strName + "/" + fileList[i]);
                    // decodeStream returns null for data it cannot decode, so such a file leaves a
                    // null slot rather than throwing.
                    Bitmap bitmap = BitmapFactory.decodeStream(istr);
                    istr.close();
                    pictures[i] = bitmap;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This method also stores the result in the pictures field. If an IOException occurs
        // partway through, the later slots stay null.
        return pictures;
    }

    private void setView() {
        // With 5 pictures, posL is 4, the bound used by every later "first or last page" check.
        posL = pictures.length - 1;
        adapter = new ViewpageAdapter(StepByStepActivity.this, pictures);
        pager.setAdapter(adapter);
        pager.setPagingEnabled(false);
        pager.setCurrentItem(posselect, false);
        if (pictures.length > 1) {

        }
        // The counter is the zero-based item plus one over the adapter's static totalpagenum, not
        // pictures.length. For example, page 0 of 5 shows "1/5".
        txtpageno.setText(pager.getCurrentItem() + 1 + "/" + ViewpageAdapter.totalpagenum);
        // onPageSelected only records posselect. onPageScrollStateChanged refreshes the counter
        // and, for any page strictly between the first and the last, installs the fade
        // transformer.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                posselect = position;
                if (position == pictures.length - 1) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                txtpageno.setText(pager.getCurrentItem() + 1 + "/" + ViewpageAdapter.totalpagenum);
                if (pager.getCurrentItem() == 0 || pager.getCurrentItem() == posL) {
                } else {
                    // translationX of width times -position cancels the pager's own sideways
                    // offset, so pages stack in place and crossfade. Alpha falls linearly:
                    // position 0.25 gives 0.75, and pages at or beyond ±1 are hidden. Nothing
                    // removes the transformer later, so it stays active on the first and last
                    // pages once set.
                    pager.setPageTransformer(true, new ViewPager.PageTransformer() {
                        public void transformPage(View view, float position) {
                            view.setTranslationX(view.getWidth() * -position);

                            if (position <= -1.0F || position >= 1.0F) {
                                view.setAlpha(0.0F);
                            } else if (position == 0.0F) {
                                view.setAlpha(1.0F);
                            } else {
                                view.setAlpha(1.0F - Math.abs(position));
                            }
                        }
                    });
                }
            }
        });
        // Records where a touch went down and, on release, compares the horizontal and vertical
        // distances. For example, down at (300,100) and up at (100,120) gives xD 200 and yD 20,
        // and because downX is greater than currentX the pager moves forward one page.
        pager.setOnTouchListener(new View.OnTouchListener() {
            private float downXValue;
            private float downYValue;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        downXValue = event.getX();
                        downYValue = event.getY();
                        Log.v("", "= " + downYValue);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        float currentX = event.getX();
                        float currentY = event.getY();
                        // calculate movement over x axis and y axis
                        float xD = Math.abs(downXValue - currentX);
                        float yD = Math.abs(downYValue - currentY);
                        if (xD > yD) {
                            if (downXValue < currentX) {
                                Log.v("", "right");
                                // Moves back only from a page above 0, so a rightward swipe on the
                                // first page does nothing.
                                if (pager.getCurrentItem() > 0) {
                                    int position = pager.getCurrentItem();
                                    pager.setCurrentItem(position - 1);
                                    txtpageno.setText(pager.getCurrentItem() + 1 + "/" + ViewpageAdapter.totalpagenum);
                                    if (pager.getCurrentItem() == 0 || pager.getCurrentItem() == posL) {
                                    } else {
                                        pager.setPageTransformer(true, new ViewPager.PageTransformer() {
                                            public void transformPage(View view, float position) {
                                                view.setTranslationX(view.getWidth() * -position);
                                                if (position <= -1.0F || position >= 1.0F) {
                                                    view.setAlpha(0.0F);
                                                } else if (position == 0.0F) {
                                                    view.setAlpha(1.0F);
                                                } else {
                                                    view.setAlpha(1.0F - Math.abs(position));
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                            if (downXValue > currentX) {
                                // Moves forward only before the last index, so a leftward swipe on
                                // the final page does nothing.
                                if (pager.getCurrentItem() < pictures.length - 1) {
                                    int position = pager.getCurrentItem();
                                    pager.setCurrentItem(position + 1);
                                    txtpageno.setText(pager.getCurrentItem() + 1 + "/" + ViewpageAdapter.totalpagenum);
                                    if (pager.getCurrentItem() == 0 || pager.getCurrentItem() == posL) {
                                    } else {
                                        pager.setPageTransformer(true, new ViewPager.PageTransformer() {
                                            public void transformPage(View view, float position) {
                                                view.setTranslationX(view.getWidth() * -position);
                                                if (position <= -1.0F || position >= 1.0F) {
                                                    view.setAlpha(0.0F);
                                                } else if (position == 0.0F) {
                                                    view.setAlpha(1.0F);
                                                } else {
                                                    view.setAlpha(1.0F - Math.abs(position));
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the pager still receives it
                // after this listener.
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The previous and next cases repeat the swipe branches, with the same bounds, counter
        // update and transformer rule.
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;



            case R.id.img_previous:
                if (pager.getCurrentItem() > 0) {
                    int position = pager.getCurrentItem();
                    pager.setCurrentItem(position - 1);
                    txtpageno.setText(pager.getCurrentItem() + 1 + "/" + ViewpageAdapter.totalpagenum);
                    if (pager.getCurrentItem() == 0 || pager.getCurrentItem() == posL) {
                    } else {
                        pager.setPageTransformer(true, new ViewPager.PageTransformer() {
                            public void transformPage(View view, float position) {
                                view.setTranslationX(view.getWidth() * -position);
                                if (position <= -1.0F || position >= 1.0F) {
                                    view.setAlpha(0.0F);
                                } else if (position == 0.0F) {
                                    view.setAlpha(1.0F);
                                } else {
                                    view.setAlpha(1.0F - Math.abs(position));
                                }
                            }
                        });
                    }
                }

                break;
            case R.id.img_next:
                // The upper bound pictures.length - 1 is the same value as posL.
                if (pager.getCurrentItem() < pictures.length - 1) {
                    int position = pager.getCurrentItem();
                    pager.setCurrentItem(position + 1);
                    txtpageno.setText(pager.getCurrentItem() + 1 + "/" + ViewpageAdapter.totalpagenum);
                    if (pager.getCurrentItem() == 0 || pager.getCurrentItem() == posL) {
                    } else {
                        pager.setPageTransformer(true, new ViewPager.PageTransformer() {
                            public void transformPage(View view, float position) {
                                view.setTranslationX(view.getWidth() * -position);
                                if (position <= -1.0F || position >= 1.0F) {
                                    view.setAlpha(0.0F);
                                } else if (position == 0.0F) {
                                    view.setAlpha(1.0F);
                                } else {
                                    view.setAlpha(1.0F - Math.abs(position));
                                }
                            }
                        });
                    }
                }
                break;
        }

    }

    /**
     * The dialog is created when the task object is built in onCreate and is tied to this
     * activity.
     */
    private class AsyncCaller extends AsyncTask<Void, Void, Void> {
        ProgressDialog pdLoading = new ProgressDialog(StepByStepActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            pdLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the spinner stays until onPostExecute dismisses it, whether or
            // not loading succeeded.
            pdLoading.setCancelable(false);
            pdLoading.show();
            progressDailog = pdLoading;

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The pictures field is written on the background thread and read in onPostExecute.
                pictures = getBitmapFromAsset(modelname);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pdLoading.dismiss();
            // When pictures is still null, setView is skipped and the pager is left without an
            // adapter.
            if (pictures != null) {
                setView();
            }
        }

    }

    /**
     * Both the back image and the system back key end here and finish this activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
