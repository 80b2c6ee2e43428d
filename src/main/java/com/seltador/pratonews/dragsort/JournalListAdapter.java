/*
 * Renders NewsFeed rows for the drag-sort list. Each row is inflated once and its child views are
 * cached in a ListItemViewHolder stored as the row's tag. Each row is then filled with the feed's
 * logo, add/remove icon and title, and tinted by subscription state. Row count and row data both
 * come from journals, the list given to the constructor.
 */
package com.seltador.pratonews.dragsort;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltador.itnews.prato.R;
import com.seltador.pratonews.feeds.NewsFeed;

import java.util.ArrayList;

public class JournalListAdapter extends ArrayAdapter {

	private ArrayList journals = null;
	private int itemLayoutId;
	private Context context;
	
	
	public JournalListAdapter(Context context, int layout, ArrayList data) {
		super(context, layout, data);
		this.itemLayoutId = layout;
		this.context = context;
		this.journals = data;
	}

	
	
	@Override
	public int getCount() {
		// Size is read from the constructor's list, so an empty list gives zero rows.
		return journals.size(); 
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		View row = convertView;
		ListItemViewHolder holder;
		
		// No recycled row is available, so one is inflated without attaching it (the list does
		// that), and its children are looked up just this once.
		if (row == null){
			// The constructor's context must be an Activity, otherwise this cast throws
			// ClassCastException.
			Activity activity = (Activity) context;
			row = activity.getLayoutInflater().inflate(itemLayoutId, parent, false);
			
			holder = new ListItemViewHolder();
            holder.container = (LinearLayout)row.findViewById(R.id.drag_order_linear_layout);
            holder.icon = (ImageView)row.findViewById(R.id.newspapers_icon);
            holder.removeIcon = (ImageView)row.findViewById(R.id.click_remove);
            holder.title = (TextView)row.findViewById(R.id.text);
           
            row.setTag(holder);
		} else {
			// A recycled row already carries the holder set when it was first inflated.
			holder = (ListItemViewHolder)row.getTag();
		}
		NewsFeed journal = (NewsFeed) journals.get(position);
		
		
		
	    //If journal is accepted, the row gets the accepted background color
	    if (journal.isSubscribed()){
	    	
	    	holder.container.setBackgroundColor(context.getResources().getColor(R.color.journal_accepted_color));
	    	
		} else{//otherwise it gets the refused background color
			// Both branches set a colour because a recycled row would otherwise keep the colour of
			// the journal it showed before.
			holder.container.setBackgroundColor(context.getResources().getColor(R.color.journal_refused_color));
			
		}
       
	    //Set the logo image
	    holder.icon.setImageResource(journal.getPublisherNameRes());
	    //set the add/remove icon
	    holder.removeIcon.setImageResource(journal.getIconRes());
        //set the title
	    holder.title.setText(journal.getFullNameLines());
		
		return row;
	}

	

	
	
	
}
