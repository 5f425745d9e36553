// Stand-in for cocos2d-x's Cocos2dxActivity (the engine is not rebuilt here): the content view is
// the GL view that onCreateGLSurfaceView() makes, and the writable path is made known.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.init(this);
		Cocos2dxGLSurfaceView view = onCreateGLSurfaceView();
		Log.i("Cocos2dxActivity", "content view " + view.getClass().getName());
		setContentView(view);
	}

	public Cocos2dxGLSurfaceView onCreateGLSurfaceView() {
		return new Cocos2dxGLSurfaceView(this);
	}
}
