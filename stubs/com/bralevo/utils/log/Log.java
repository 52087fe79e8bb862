// Stand-in for the maker's utilities: a named logger that prints to standard error.
package com.bralevo.utils.log;

import java.io.PrintStream;

/**
 * Prints one line per message to System.err, as "LEVEL [name] message"; standard output is left
 * to the host. A throwable given with a message has its stack trace printed after the line.
 */
public class Log {

    private final String name;

    /** A null name prints lines without the "[name]" part. */
    public Log(String name) {
        this.name = name;
    }

    public void debug(String message) {
        print("DEBUG", message, null);
    }

    public void info(String message) {
        print("INFO", message, null);
    }

    public void warn(String message) {
        print("WARN", message, null);
    }

    public void warn(String message, Throwable cause) {
        print("WARN", message, cause);
    }

    public void error(String message) {
        print("ERROR", message, null);
    }

    private void print(String level, String message, Throwable cause) {
        PrintStream out = System.err;
        synchronized (out) {
            out.println(name == null ? level + " " + message : level + " [" + name + "] " + message);
            if (cause != null) {
                cause.printStackTrace(out);
            }
        }
    }
}
