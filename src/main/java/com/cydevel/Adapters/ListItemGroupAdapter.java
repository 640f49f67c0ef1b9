/*
 * Feeds a list of ItemListModal entries to an Android list widget as image-only rows. The
 * constructor keeps the caller's list and a layout inflater. getCount reads that list's size, and
 * getView inflates list_item_row for each position and sets its ImageView from that entry's
 * getDraw resource.
 */
package com.cydevel.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevel.Modal.ItemListModal;
import com.cydevel.R;

import java.util.ArrayList;

public class ListItemGroupAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's own list, so the row count and images follow
     * whatever the caller later does to that list.
     */
    private ArrayList<ItemListModal>  itemListModals = new ArrayList<ItemListModal>(0);

    public ListItemGroupAdapter(Context context,ArrayList<ItemListModal> itemListModals) {
        this.context = context;
        this.itemListModals = itemListModals;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return itemListModals.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is always inflated; convertView is not reused
        View myView = null;
        ViewHolder viewHolder = null;

        if (myView == null) {
            myView = inflater.inflate(R.layout.list_item_row, parent,false);
            viewHolder = new ViewHolder();
            viewHolder.imgView = (ImageView) myView.findViewById(R.id.imgView);
            myView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) myView.getTag();
        }
        // Position indexes the stored list directly and runs from 0 up to getCount minus one.
        viewHolder.imgView.setImageResource(itemListModals.get(position).getDraw());
        return myView;

    }

    /**
     * Holds child views looked up once per inflated row, kept as that row's tag.
     */
    class ViewHolder
    {
        public  ImageView imgView;
        public TextView tvName;
    }
}
