/*
 * Stand-in for the Android support library's Fragment under the name the app calls; the fragment
 * itself is support-v4's.
 */
package android.support.v4.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class o extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return a(inflater, container, savedInstanceState);
	}

	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		d(savedInstanceState);
	}

	public void d(Bundle savedInstanceState) {
	}

	public final FragmentActivity h() {
		return getActivity();
	}

	public final Bundle g() {
		return getArguments();
	}

	public final void g(Bundle args) {
		setArguments(args);
	}
}
