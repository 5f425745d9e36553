// Stand-in for the more-games service: it logs the request, as no such page can be opened here.
package cn.play.dserv;

import android.content.Context;
import android.util.Log;

public class CheckTool {
	public static void more(Context context) {
		Log.i("CheckTool", "more games for " + context);
	}
}
