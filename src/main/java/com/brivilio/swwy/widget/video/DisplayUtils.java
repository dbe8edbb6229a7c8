/*
 * Returns the pixel size of the default display as a (width, height) pair. On API 17 and above,
 * getRealMetrics gives the real size. Earlier versions call getRawWidth and getRawHeight through
 * reflection.
 */
package com.brivilio.swwy.widget.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class DisplayUtils {
	public static Pair<Integer, Integer> getScreenSize(Context context){
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? getRealScreenSize(context) : getRawScreenSize(context);
	}

	private static Pair<Integer,Integer> getRawScreenSize(Context context){
		Pair pair;
		try{
			Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
			Method widthMethod = Display.class.getMethod("getRawWidth", new Class[0]);
			Method heightMethod = Display.class.getMethod("getRawHeight", new Class[0]);
			Integer width = (Integer)widthMethod.invoke(display, new Object[0]);
			Integer height = (Integer)heightMethod.invoke(display, new Object[0]);
			pair = new Pair<>(width, height);
		}catch (Exception ex) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			pair = new Pair<>(dm.widthPixels, dm.heightPixels);
		}
		return pair;
	}

	@TargetApi(17)
	private static Pair<Integer, Integer> getRealScreenSize(Context context) {
		Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		// getRealMetrics counts the area used by system decorations such as the navigation bar.
		display.getRealMetrics(displayMetrics);
		return new Pair<>(displayMetrics.widthPixels, displayMetrics.heightPixels);
	}
}
