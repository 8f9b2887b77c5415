/*
 * Supplies fourteen detail rows from the widget_item_train_details layout, using the same holder
 * pattern as the train list. A new row is inflated and its five text views are cached in the tag,
 * while a recycled row has its holder read back. Only the number column varies by row.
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

public class TrainItemDetailsAdapter extends AppAdapter{
	
	Map<Integer, ViewHolder> iconMap = new HashMap<Integer, ViewHolder>();
	
    public TrainItemDetailsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        init();
    }
    /**
     * Fixed at fourteen, giving positions 0 to 13.
     */
    @Override
    public int getCount() {
        return 14;
    }
     
    /**
     * Item and id are both just the position.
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
        // Recycled rows were created by this method, so their tag is always this adapter's
        // ViewHolder.
        if(convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.widget_item_train_details, null);
            holder.no = (TextView)convertView.findViewById(R.id.train_item_details_no);
            holder.pointname = (TextView)convertView.findViewById(R.id.train_item_details_pointname);
            holder.comein = (TextView)convertView.findViewById(R.id.train_item_details_comein);
            holder.left = (TextView)convertView.findViewById(R.id.train_item_details_left);
            holder.instance = (TextView)convertView.findViewById(R.id.train_item_details_instance);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        
        // Concatenating with "" turns the int into text; position 0 shows "0".
        holder.no.setText(""+position);
        holder.pointname.setText("北京");
        holder.comein.setText("8:20");
        holder.left.setText("8:50");
        holder.instance.setText("12345公里");
        
        return convertView;
    }
  
    private class ViewHolder
    {
    	TextView no;
    	TextView pointname;
    	TextView comein;
    	TextView left;
    	TextView instance;
    }
    
    private void init()
    {
    }
}
