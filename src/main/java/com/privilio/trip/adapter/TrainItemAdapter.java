/*
 * Supplies a list view with ten train rows built from the widget_item_train layout. getView
 * inflates a row only when no recycled view is passed in. It caches the row's eight text views in
 * a ViewHolder stored as the view's tag, and on reuse reads them back from that tag. Every row
 * gets the same fixed text except the first field, which is derived from the position.
 */
package com.privilio.trip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privilio.trip.activity.R;

import java.util.HashMap;
import java.util.Map;

public class TrainItemAdapter extends AppAdapter{
	
	Map<Integer, ViewHolder> iconMap = new HashMap<Integer, ViewHolder>();
	
    public TrainItemAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        init();
    }
    /**
     * Fixed at ten, so the list always shows positions 0 to 9 regardless of any data.
     */
    @Override
    public int getCount() {
        return 10;
    }
     
    /**
     * Both getItem and getItemId return the position itself, so item and id are interchangeable
     * here.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }
     
    @Override
    public long getItemId(int position) {
        return position;
    }
     
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {          
        ViewHolder holder = null;
        // A null convertView means no recycled row is available. A non-null one was built by this
        // method earlier, so its tag is always a ViewHolder.
        if(convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.widget_item_train, null);
            holder.tier = (TextView)convertView.findViewById(R.id.train_item_tier);
            holder.tier_below = (TextView)convertView.findViewById(R.id.train_item_tier_below);
            holder.start = (TextView)convertView.findViewById(R.id.train_item_startpoint);
            holder.start_below = (TextView)convertView.findViewById(R.id.train_item_startpoint_below);
            holder.end = (TextView)convertView.findViewById(R.id.train_item_endpoint);
            holder.end_below = (TextView)convertView.findViewById(R.id.train_item_endpoint_below);
            holder.time = (TextView)convertView.findViewById(R.id.train_item_time);
            holder.time_below = (TextView)convertView.findViewById(R.id.train_item_time_below);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        
        // Position 3 gives "T3". The remaining seven fields are identical on every row.
        holder.tier.setText("T"+position);
        holder.tier_below.setText("特快");
        holder.start.setText("北京");
        holder.start_below.setText("12:00");
        holder.end.setText("石家庄");
        holder.end_below.setText("13:00");
        holder.time.setText("01:00");
        holder.time_below.setText("1033");
        
        return convertView;
    }
  
    /**
     * Keeps the row's text views so that a recycled row skips the findViewById lookups.
     */
    private class ViewHolder
    {
    	TextView tier;
    	TextView tier_below;
    	TextView start;
    	TextView start_below;
    	TextView end;
    	TextView end_below;
    	TextView time;
    	TextView time_below;
    }
    
    private void init()
    {
    }
}
