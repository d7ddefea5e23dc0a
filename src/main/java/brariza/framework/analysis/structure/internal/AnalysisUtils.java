package brariza.framework.analysis.structure.internal;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class AnalysisUtils {

    /**
     * The whole file as text, read as UTF-8.
     */
    public static String readString(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    /**
     * Counts the line breaks before offset, so the first line is 0. Callers add it to a line of the
     * same numbering, e.g. a method's line.
     */
    public static int countLine(String text, int offset) {
        int lines = 0;
        for (int i = 0; i < offset; i++) {
            if (text.charAt(i) == '\n') {
                lines++;
            }
        }
        return lines;
    }
}
