// Stand-in for the maker's utilities: the logging entry point; everything goes to standard error.
package com.bralevo.utils.log;

public final class Logger {

    private static final Log ROOT = new Log(null);

    private Logger() {
    }

    /** A log whose lines carry the class's simple name. */
    public static Log getLogger(Class<?> type) {
        return new Log(type.getSimpleName());
    }

    public static void debug(String message) {
        ROOT.debug(message);
    }

    public static void info(String message) {
        ROOT.info(message);
    }

    public static void warn(String message) {
        ROOT.warn(message);
    }

    public static void warn(String message, Throwable cause) {
        ROOT.warn(message, cause);
    }

    public static void error(String message) {
        ROOT.error(message);
    }
}
