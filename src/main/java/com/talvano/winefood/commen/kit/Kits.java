/*
 * Static helpers: an emptiness test over the common container types, a recursive search for a file
 * by exact name, and a buffered file copy.
 */
package com.talvano.winefood.commen.kit;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Map;

/**
 * Small helpers.
 */
public class Kits {

    public static class Empty {
        /**
         * True for null, an empty string, collection, map or array.
         */
        public static boolean check(Object obj) {
            if (obj == null) {
                return true;
            }
            if (obj instanceof CharSequence) {
                return ((CharSequence) obj).length() == 0;
            }
            if (obj instanceof Collection) {
                return ((Collection<?>) obj).isEmpty();
            }
            if (obj instanceof Map) {
                return ((Map<?, ?>) obj).isEmpty();
            }
            // Only object arrays are tested here. A primitive array such as an empty int[] falls
            // through and counts as not empty, as does any other type.
            if (obj instanceof Object[]) {
                return ((Object[]) obj).length == 0;
            }
            return false;
        }
    }

    public static class File {
        /**
         * Finds the file of the given name in dir or any folder below it; null when there is none.
         */
        public static java.io.File searchFile(String dir, String name) {
            java.io.File[] files = new java.io.File(dir).listFiles();
            // listFiles gives null when dir is missing, is not a directory or cannot be read, so
            // such a dir yields no match.
            if (files == null) {
                return null;
            }
            // Files directly in dir are checked before any subfolder, so a match here wins over
            // deeper ones. Subfolders are then searched depth first, in listing order.
            for (java.io.File file : files) {
                if (file.isFile() && file.getName().equals(name)) {
                    return file;
                }
            }
            for (java.io.File file : files) {
                if (file.isDirectory()) {
                    java.io.File found = searchFile(file.getAbsolutePath(), name);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        public static boolean copyFile(java.io.File source, String target) {
            // Both streams close on every path. An existing target is overwritten, and a failure
            // part way may leave it partly written.
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }
}
