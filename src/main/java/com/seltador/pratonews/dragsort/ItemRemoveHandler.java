package com.seltador.pratonews.dragsort;

import com.seltador.pratonews.app.NewspaperOrderManager;
import com.seltador.pratonews.feeds.NewsFeed;
import com.mobeta.android.dslv.DragSortListView;

/**
 * Handles swipes: an accepted journal is dropped from the saved order, and any other journal is
 * added to it.
 */
class ItemRemoveHandler implements DragSortListView.RemoveListener {

	final DragSortListFragment fragment;

	ItemRemoveHandler(DragSortListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void remove(int which) {
		NewsFeed journal = (NewsFeed) fragment.adapter.getItem(which);

		if (journal.isSubscribed()) {
			// Case 1: when the journal is originally in "accepted" (or in)
			// newspapers and user just swipes-kills it

			// Check if it is the last to be removed, if so, deny
			if (NewspaperOrderManager.size() == 1) {
				// Denying the remove, restore previous state.
				fragment.adapter.remove(journal);
				fragment.adapter.insert(journal, which);
			} else {
				// we move the journal to the bottom
				fragment.adapter.remove(journal);
				// Goes to the end of the list, below every accepted journal.
				fragment.adapter.add(journal);

				NewspaperOrderManager.removeNewspaper(which);
			}
		} else {
			// Case 2: the user first swipe-in the journal then swipe-kills it

			// the journal must be added after the accepted ones
			fragment.adapter.remove(journal);
			// Both calls read size() before the insert grows it, so with 3 accepted the journal
			// goes to index 3 in both lists.
			fragment.adapter.insert(journal, NewspaperOrderManager.size());
			NewspaperOrderManager.insertNewspaper(journal,
					NewspaperOrderManager.size());
		}

	}
}
