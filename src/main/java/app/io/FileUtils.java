package app.io;

import java.nio.file.FileSystemException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Static helpers for paths, file system exceptions and date formatters.
 */
public abstract class FileUtils {
    /**
     * Returns path by given parts.
     * 
     * @param pathParts parts of the path
     * @return resolved path
     */
    public static Path resolvePath(String[] pathParts) {
        // Gives a relative path that resolves against the working directory.
        return Paths.get("", pathParts);
    }

    /**
     * Returns path of file in parent directory by given parts of this path.
     * 
     * @param pathParts parts of the path
     * @return resolved path from the parent directory
     */
    public static Path resolveParentPath(String[] pathParts) {
        // Relative to the working directory's parent: parts {"data", "a.txt"} give
        // "../data/a.txt".
        return Paths.get("..", pathParts);
    }

    /**
     * Returns new file system exception.
     * 
     * @param message file the exception refers to
     * @return new file system exception
     */
    public static FileSystemException newFileSystemException(String message) {
        // The single argument is taken as the file the exception refers to, not as free-form
        // message text.
        return new FileSystemException(message);
    }

    /**
     * Returns time formatter by given locale.
     * 
     * @param locale locale to format time
     * @return formatter with given locale
     */
    public static DateTimeFormatter timeFormatter(Locale locale) {
        // The clock is 24-hour, e.g. "14:05".
        return DateTimeFormatter.ofPattern("HH:mm", locale);
    }

    /**
     * Returns day and month formatter by given locale.
     * 
     * @param locale locale to format date
     * @return formatter with given locale
     */
    public static DateTimeFormatter dayMonthFormatter(Locale locale) {
        // The day has no zero padding and the month name is abbreviated per the locale, e.g. "5
        // Mar".
        return DateTimeFormatter.ofPattern("d MMM", locale);
    }

    public static void doNothing() {

    }
}
