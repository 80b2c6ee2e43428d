/*
 * Stand-in for the Android support library's ListFragment under the name the app calls: a
 * fragment whose view holds a ListView with the id android.R.id.list.
 */
package android.support.v4.app;

import android.widget.ListAdapter;
import android.widget.ListView;

public class au extends o {

	public ListView a() {
		return (ListView) getView().findViewById(android.R.id.list);
	}

	public void a(ListAdapter adapter) {
		a().setAdapter(adapter);
	}
}
