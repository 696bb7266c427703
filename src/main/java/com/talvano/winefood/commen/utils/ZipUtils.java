/*
 * Reads a zip archive entry by entry and recreates its folders and files under an output folder,
 * copying each file's bytes through one shared buffer.
 */
package com.talvano.winefood.commen.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /**
     * Unpacks the zip file into outPath, keeping its folders.
     */
    public static void UnZipFolder(String zipFile, String outPath) throws IOException {
        File root = new File(outPath);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            // getNextEntry moves to the next entry and returns null after the last one, which ends
            // the loop.
            while ((entry = in.getNextEntry()) != null) {
                // Entry names are paths relative to outPath, so "a/b.png" lands in
                // outPath/a/b.png.
                File out = new File(root, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made here because a file's entry may come before, or without,
                // an entry for its folder.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int len;
                    // read returns −1 at the end of the current entry, not of the whole archive,
                    // so each file gets only its own bytes.
                    while ((len = in.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}
