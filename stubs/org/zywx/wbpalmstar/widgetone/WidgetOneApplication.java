// Stand-in for the host engine's Application.
package org.zywx.wbpalmstar.widgetone;

import android.app.Application;

public class WidgetOneApplication extends Application {
}
