// Stand-in for the host engine's plug-in base: runs messages on the main looper and hands
// callbacks to the page.
package org.zywx.wbpalmstar.engine.universalex;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.zywx.wbpalmstar.engine.EBrowserView;

public abstract class EUExBase {

	protected Context mContext;
	protected EBrowserView mBrwView;
	protected Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			((EUExBase) msg.obj).onHandleMessage(msg);
		}
	};

	public EUExBase(Context context, EBrowserView view) {
		mContext = context;
		mBrwView = view;
	}

	public abstract void onHandleMessage(Message msg);

	protected abstract boolean clean();

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	// The host here hands every plug-in its activity results.
	public void registerActivityResult() {
	}

	public void jsCallback(String name, int opCode, int dataType, String data) {
		mBrwView.loadUrl("javascript:" + name + "(" + opCode + "," + dataType + ",'" + data + "')");
	}
}
