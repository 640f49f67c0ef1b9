/*
 * Shows a horizontal cover-flow of either necktie or pocket-square entries, chosen by the "Select"
 * intent extra, and opens StepByStepActivity for the tapped entry. onCreate fills itemListModals
 * with fixed drawable and name pairs first. getId then binds the views, and SetAdapter wires the
 * cover-flow to that same list, so the list must be complete before the adapter is built. A
 * TextSwitcher above the cover-flow shows the name of the centered entry and is cleared while
 * scrolling. The name passed on as "POS" is used by the next screen as both its title and the
 * asset folder it loads images from.
 */
package com.cydevel;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.cydevel.Adapters.ListItemGroupAdapter;
import com.cydevel.Modal.ItemListModal;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;

import java.util.ArrayList;

public class ListItemsActivity extends AppCompatActivity {
    private FeatureCoverFlow mCoverFlow;
    private ListItemGroupAdapter listItemGroupAdapter;
    private ArrayList<ItemListModal> itemListModals;
    private TextSwitcher mTitle;
    /**
     * The "1" default is overwritten in onCreate by the intent extra before it is read.
     */
    private String select = "1";
    private ImageView back;
    private TextView txtTit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_items);
        txtTit = (TextView) findViewById(R.id.txtTit);
        // The extra is compared case-insensitively against "1" and "2". Any other value adds no
        // entries and leaves txtTit with its layout text, so the cover-flow shows an empty list.
        select = getIntent().getStringExtra("Select");
        itemListModals = new ArrayList<ItemListModal>();
        if (select.equalsIgnoreCase("1")) {
            txtTit.setText("Neckties");
            getTieImage();
        } else if (select.equalsIgnoreCase("2")) {
            txtTit.setText("Pocket Squares");
            getPocketImage();
        }
        // getId must run before SetAdapter, because SetAdapter attaches listeners to mCoverFlow
        // and the scroll listener writes into mTitle.
        getId();
        SetAdapter();
        setTypeFace();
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
        super.onDestroy();
    }

    private void setTypeFace() {
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/albr65w.ttf");
        txtTit.setTypeface(font1);

    }

    /**
     * Binds the cover-flow, title switcher and back button, and prepares the switcher. Any
     * exception is caught and ignored, so a view missing from the layout leaves the later fields
     * unset and their setup skipped.
     */
    void getId() {
        try {
            mCoverFlow = (FeatureCoverFlow) findViewById(R.id.coverflow);
            mTitle = (TextSwitcher) findViewById(R.id.title);
            back = (ImageView) findViewById(R.id.back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // The TextSwitcher calls this factory to build its child views. Each child is inflated
            // from item_title with the same asset font, and setText alternates between them while
            // playing the in and out animations set below.
            mTitle.setFactory(new ViewSwitcher.ViewFactory() {
                public View makeView() {
                    TextView txt = (TextView) LayoutInflater.from(ListItemsActivity.this).inflate(R.layout.item_title, null);
                    Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/albr65w.ttf");
                    txt.setTypeface(font1);
                    return txt;
                }
            });

            Animation in = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
            Animation out = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
            mTitle.setInAnimation(in);
            mTitle.setOutAnimation(out);
        } catch (Exception e) {

        }
    }

    /**
     * The adapter and both listeners share the itemListModals instance, so a position reported by
     * the cover-flow indexes straight into that list.
     */
    void SetAdapter() {
        try {
            listItemGroupAdapter = new ListItemGroupAdapter(getApplicationContext(), itemListModals);
            mCoverFlow.setAdapter(listItemGroupAdapter);
            mCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Intent myIntent = new Intent(ListItemsActivity.this, StepByStepActivity.class);
                    // Only the entry's name is sent, as a string under "POS". For example, tapping
                    // position 2 in the tie list sends "Cavendish Tie".
                    myIntent.putExtra("POS", "" + itemListModals.get(position).getName());
                    startActivity(myIntent);
                }
            });

            // onScrolledToPosition shows the name of the entry that settled in the center.
            // onScrolling clears the title so no stale name stays visible while the list moves.
            mCoverFlow.setOnScrollPositionListener(new FeatureCoverFlow.OnScrollPositionListener() {
                @Override
                public void onScrolledToPosition(int position) {
                    mTitle.setText(itemListModals.get(position).getName());
                }

                @Override
                public void onScrolling() {
                    mTitle.setText("");
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Appends 17 tie entries in a fixed order, and that order is the cover-flow position of each
     * one. It adds to whatever the list already holds and is called once from onCreate.
     */
    void getTieImage() {
        try {
            itemListModals.add(new ItemListModal(R.drawable.ico_atlantic, "Atlantic Tie"));
            itemListModals.add(new ItemListModal(R.drawable.ico_baltus, "Balthus Tie"));
            itemListModals.add(new ItemListModal(R.drawable.ico_cavendish, "Cavendish Tie"));
            itemListModals.add(new ItemListModal(R.drawable.ico_christensen, "Christensen Tie"));
            itemListModals.add(new ItemListModal(R.drawable.ico_diagonal, "Diagonal Tie"));
            itemListModals.add(new ItemListModal(R.drawable.ico_four_in_hand, "Four in hand Tie"));
            itemListModals.add(new ItemListModal(R.drawable.ico_granchester, "Grantchester Tie"));
            itemListModals.add(new ItemListModal(R.drawable.ico_half_windsor, "Half Windsor Tie"));
            itemListModals.add(new ItemListModal(R.drawable.ico_kelvin, "Kelvin Tie"));
            itemListModals.add(new ItemListModal(R.drawable.ico_manxeten, "Manhattan Tie"));
            itemListModals.add(new ItemListModal(R.drawable.ico_onassis, "Onassis Tie"));
            itemListModals.add(new ItemListModal(R.drawable.ico_oriental, "Oriental Tie"));
            itemListModals.add(new ItemListModal(R.drawable.ico_persian, "Persian Tie"));
            itemListModals.add(new ItemListModal(R.drawable.ico_plattsburg, "Plattsburgh Tie"));
            itemListModals.add(new ItemListModal(R.drawable.ico_pratt, "Pratt Tie"));
            itemListModals.add(new ItemListModal(R.drawable.ico_merovingian, "Simple Double Tie"));
            itemListModals.add(new ItemListModal(R.drawable.ico_hourglass, "St Andrew Tie"));
        } catch (Exception e) {

        }
    }

    /**
     * Appends 8 pocket-square entries. Their order is their cover-flow position, as with the tie
     * list.
     */
    void getPocketImage() {
        try {
            itemListModals.add(new ItemListModal(R.drawable.cagney, "Cagney"));
            itemListModals.add(new ItemListModal(R.drawable.d_shell, "Diagonal Shell"));
            itemListModals.add(new ItemListModal(R.drawable.i_fold, "Inverted Puff Fold"));
            itemListModals.add(new ItemListModal(R.drawable.o_fold, "One Corner Up Fold"));
            itemListModals.add(new ItemListModal(R.drawable.s_fold, "Square Fold"));
            itemListModals.add(new ItemListModal(R.drawable.s_shell, "Straight Shell"));
            itemListModals.add(new ItemListModal(R.drawable.t_shell, "Two Corner Up Fold"));
            itemListModals.add(new ItemListModal(R.drawable.w_puff, "Winged Puff"));
        } catch (Exception e) {

        }
    }
}
