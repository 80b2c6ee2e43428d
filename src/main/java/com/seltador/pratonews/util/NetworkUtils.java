/*
 * Connectivity helpers that report whether an active network is connected, switch Wi-Fi on, and
 * switch mobile data through reflection into hidden system services. The mobile-data path catches
 * every exception and only logs it, so callers get no signal of failure.
 */
package com.seltador.pratonews.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NetworkUtils {

  /**
   * Toggle the state of the mobile data connection through reflection
   * @param context
   * @param enable boolean
   */
  public static void setMobileDataEnabled(Context context, boolean enable) {    
		// On Froyo and earlier, reaches the hidden ITelephony object through TelephonyManager's
		// getITelephony and calls its enable or disable method.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
			Log.i("madx", "Network - Version: Found Froyo");

			try {
				final TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);

				final Class<?> tmClass = Class.forName(tm.getClass().getName());
				final Method m = tmClass.getDeclaredMethod("getITelephony");
				// setAccessible is needed because these members are not public.
				m.setAccessible(true);
				final Object tmObject = m.invoke(tm);
				Class<?> itmObject = Class.forName(tmObject.getClass().getName());
				Method meth;
				if (enable) {
					meth = itmObject.getDeclaredMethod("enableDataConnectivity");
				} else {
					meth = itmObject.getDeclaredMethod("disableDataConnectivity");
				}
				meth.setAccessible(true);
				meth.invoke(tmObject);
			} catch (Exception e) {
				Log.e("Error:", e.toString());
			}
		} else {

			// On later versions, reads ConnectivityManager's private mService field and calls its
			// setMobileDataEnabled(boolean).
			try {
				Log.i("madx", "Network - Version: Found Gingerbread+");

				final ConnectivityManager conman = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				final Class<?> conmanClass = Class.forName(conman.getClass()
						.getName());
				final Field iConnectivityManagerField = conmanClass
						.getDeclaredField("mService");
				iConnectivityManagerField.setAccessible(true);
				final Object iConnectivityManager = iConnectivityManagerField.get(conman);
				final Class<?> iConnectivityManagerClass = Class.forName(iConnectivityManager
						.getClass().getName());
				final Method setMobileDataEnabledMethod = iConnectivityManagerClass
						.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
				setMobileDataEnabledMethod.setAccessible(true);

				setMobileDataEnabledMethod.invoke(iConnectivityManager, enable);

			} catch (Exception e) {

				Log.e("madx", "Si è verificato qualche problema nell'attivare i Dati Mobile");
				e.printStackTrace();
			}

		}

  }
  

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager mgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network.
		NetworkInfo info = mgr.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
			return false;
		// Roaming counts as connected.
		if (info.isRoaming()) {
			return true;
		}

		return true;

	}
	
	public static void enableWifi(Context context) {		
		final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// Needs the CHANGE_WIFI_STATE permission, and here it only turns Wi-Fi on.
		wifiManager.setWifiEnabled(true);	  		    
	}
	
	public static void enableMobileData(Context context) {
		setMobileDataEnabled(context, true);
	}	
}
