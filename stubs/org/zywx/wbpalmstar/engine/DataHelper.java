// Stand-in for the host engine's DataHelper: its shared, real Gson.
package org.zywx.wbpalmstar.engine;

import com.google.gson.Gson;

public class DataHelper {

	public static final Gson gson = new Gson();
}
