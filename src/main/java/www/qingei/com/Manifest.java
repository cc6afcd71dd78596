/*
 * Exposes the app's custom permission name as a string constant.
 */
package www.qingei.com;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "www.qingei.com.permission.JPUSH_MESSAGE";
  }
}
