package com.seltador.pratonews.dragsort;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import com.seltador.itnews.prato.R;

/**
 * Main activity for {@link DragSortListFragment} example.
 */
public class DSLVDragSortActivity extends FragmentActivity {
	/**
	 * Tag under which the first fragment is added, so it can be found again after recreation.
	 */
	private String fragmentTag = "dslvTag";

	// current ListView mode
	private int listMode = 1;

	// current list flags
	private int listFlags = 0;

	// whether or not sorting is enabled
	private boolean sortEnabled = true;

	// current drag-init mode
	private int dragInitMode = 0;

	// current remove-mode
	private int removeMode = 1;

	// whether or not to allow removal
	private boolean removeEnabled = true;

	// whether or not dragging is enabled
	private boolean dragEnabled = true;

	/**
	 * Copies the current option fields onto a new fragment; changing these fields later does not
	 * affect a fragment that already exists.
	 */
	private Fragment createSortFragment() {
		// Both arguments are ignored by newInstance, so listMode and listFlags have no effect
		// here.
		DragSortTestBedFragment f = DragSortTestBedFragment.newInstance(
				listMode, listFlags);

		f.dragInitMode = dragInitMode;
		f.sortEnabled = sortEnabled;
		f.removeMode = removeMode;
		f.removeEnabled = removeEnabled;
		f.dragEnabled = dragEnabled;

		return f;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drag_sort_test_bed_main);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(true);

		// Runs only on a fresh start, so a recreated activity does not add a second fragment over
		// the restored one.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.test_bed, createSortFragment(), fragmentTag).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The Up button simply closes this screen.
		case android.R.id.home:
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
