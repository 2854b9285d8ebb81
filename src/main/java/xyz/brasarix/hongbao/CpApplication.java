/*
 * Application subclass whose only state is a mutable static field, so tests can point the app at
 * another server by assigning it.
 */
package xyz.brasarix.hongbao;

import android.app.Application;

public class CpApplication extends Application {
    // The API server's host:port in Base64; WelcomeActivity decodes it.
    public static String apiUrlencode = "bG9jYWxob3N0OjgwODA=";
}
