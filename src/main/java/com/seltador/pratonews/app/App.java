package com.seltador.pratonews.app;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.a.a.b.a.e;
import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.a.a.b.h;
import com.a.a.b.j;
import com.seltador.itnews.prato.R;
import com.seltador.pratonews.util.CacheCleaner;
import com.seltador.pratonews.util.StartupTasks;

public class App extends Application {
	private static Context appContext;
	public static String appPackage = "com.seltador.pratonews";

	public static Context getAppContext() {
		return appContext;
	}

	public static void initImageLoader(Context context) {
		// Create global configuration and initialize ImageLoader with this
		// configuration
		h config = new j(
				context)
				.a(3)
				.b(3000000)
				.a()
				.a(new com.a.a.a.a.b.c())
				.a(com.a.a.b.a.h.LIFO).b();
		g_2.a().a(config);
	}

	public static d_2 createDisplayOptions() {
		return new f_2().b(R.drawable.ic_launcher_no_flag)
				.c(R.drawable.ic_launcher_no_flag)
				.a(true).c(true).a(e.EXACTLY)
				.a(Bitmap.Config.RGB_565).d(true).a(new com.a.a.b.c.b(300))
				.a();
	}

	public static d_2 createRoundedOptions() {
		return new f_2()
				.a(R.drawable.ic_launcher_no_flag)
				.b(R.drawable.ic_launcher_no_flag)
				.c(R.drawable.ic_launcher_no_flag).b(true).c(true).d(true)
				.a(new com.a.a.b.c.c(20)).a(new BitmapProcessor())
				.a();
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onCreate() {
		super.onCreate();
		// The static context is set before anything below runs, since each later step reads it
		// through getAppContext().
		appContext = getApplicationContext();
		initImageLoader(getAppContext());
		StartupTasks.init(getAppContext());
		CacheCleaner.clearCachesIfDue(getAppContext());
		// Loading the order needs the application context and preferences, so it comes last here.
		NewspaperOrderManager.load();
	}
}
