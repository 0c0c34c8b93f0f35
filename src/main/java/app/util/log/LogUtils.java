/*
 * Static shortcuts to the Logger library, so that the rest of the app logs through one class.
 */
package app.util.log;

import com.orhanobut.logger.Logger;

/**
 * The app's one logger, over Orhanobut's Logger.
 */
public class LogUtils {

    public static void d(String message) {
        Logger.d(message);
    }

    public static void info(String message) {
        Logger.i(message);
    }

    public static void logValue(String name, Object value) {
        // The value is joined by string concatenation, so null prints as "null" and other objects
        // print through their toString().
        Logger.d(name + " = " + value);
    }

    public static void e(Throwable throwable, String message) {
        Logger.e(throwable, message);
    }
}
