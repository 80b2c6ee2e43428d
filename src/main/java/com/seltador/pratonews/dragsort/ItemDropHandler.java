package com.seltador.pratonews.dragsort;

import com.seltador.pratonews.app.NewspaperOrderManager;
import com.seltador.pratonews.feeds.NewsFeed;
import com.mobeta.android.dslv.DragSortListView;

/**
 * Keeps the adapter and the saved newspaper order in step after a drag, using the same from/to
 * indices for both.
 */
class ItemDropHandler implements DragSortListView.DropListener {

	final DragSortListFragment fragment;

	ItemDropHandler(DragSortListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void drop(int from, int to) {
		if (from != to) {
			// The adapter is updated first, so the list shows the move even when the saved order
			// is left unchanged.
			NewsFeed journal = (NewsFeed) fragment.adapter.getItem(from);
			fragment.adapter.remove(journal);
			fragment.adapter.insert(journal, to);
			if (journal.isSubscribed()) {
				// reordering an accepted journal
				if (to < NewspaperOrderManager.size()) {
					NewspaperOrderManager.moveNewspaper(from, to);
				} else {
					// dragged behind the last accepted journal:
					// the last accepted one can't be dropped there,
					// so it is put back
					if (NewspaperOrderManager.size() == 1) {
						fragment.adapter.remove(journal);
						fragment.adapter.insert(journal, from);
					} else {
						// remove the dragged journal
						// from the saved order
						NewspaperOrderManager.removeNewspaper(from);
					}
				}
			} else {
				// here journal is NOT accepted, i.e.
				// not backed up on preferences and
				// dragged above accepted journals
				if (to < NewspaperOrderManager.size()) {
					// IT'S ALLOWED ONLY TO SORT
					// WITHIN ACCEPTED ONES
					NewspaperOrderManager.insertNewspaper(journal, to);
				}
			}
		}
	}
	

}
