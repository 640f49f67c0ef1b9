package com.cydevel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The home screen: one button for each list that ListItemsActivity shows.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_neckties).setOnClickListener(this);
        findViewById(R.id.btn_pocket_squares).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(MainActivity.this, ListItemsActivity.class);
        // "1" opens the necktie list and "2" the pocket-square list.
        myIntent.putExtra("Select", v.getId() == R.id.btn_neckties ? "1" : "2");
        startActivity(myIntent);
    }
}
