package it.moondroid.coverflow.components.ui.containers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

/**
 * Stand-in for the cover flow of an outside library that no reachable registry serves. It is a
 * Gallery: it scrolls the adapter's views sideways, reports taps to its OnItemClickListener, tells
 * the OnScrollPositionListener that it is moving while it scrolls and which item settled in the
 * centre once it stops.
 */
public class FeatureCoverFlow extends Gallery {

    public interface OnScrollPositionListener {
        void onScrolledToPosition(int position);

        void onScrolling();
    }

    private OnScrollPositionListener scrollPositionListener;

    public FeatureCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Selection is reported once the flow settles, not for each item passed on the way.
        setCallbackDuringFling(false);
    }

    public void setOnScrollPositionListener(final OnScrollPositionListener listener) {
        scrollPositionListener = listener;
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onScrolledToPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (scrollPositionListener != null) {
            scrollPositionListener.onScrolling();
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
