// Robolectric host piece: on a device ARouter finds its generated route classes by scanning dex
// files; on the JVM this shadow lists them from the class path instead.
package com.zaltabex;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/**
 * Used in place of ClassUtils.getFileNameByPackageName whenever a test's Robolectric configuration
 * names this shadow.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        String dir = packageName.replace('.', '/') + "/";
        Set<String> classes = new HashSet<>();
        Set<File> seen = new HashSet<>();
        // A work queue, because jars can add more entries through their manifests; seen skips any
        // entry already visited, including one listed twice.
        Deque<File> entries = new ArrayDeque<>();
        for (String p : System.getProperty("java.class.path").split(File.pathSeparator)) {
            entries.add(new File(p));
        }
        while (!entries.isEmpty()) {
            File entry = entries.poll();
            if (!seen.add(entry) || !entry.exists()) {
                continue;
            }
            if (entry.isDirectory()) {
                Path pkg = entry.toPath().resolve(dir);
                if (Files.isDirectory(pkg)) {
                    try (Stream<Path> files = Files.list(pkg)) {
                        // Strips the six characters of ".class", so Foo.class becomes packageName
                        // + ".Foo".
                        files.map(f -> f.getFileName().toString()).filter(f -> f.endsWith(".class"))
                                .forEach(f -> classes.add(packageName + "." + f.substring(0, f.length() - 6)));
                    }
                }
                continue;
            }
            try (JarFile jar = new JarFile(entry)) {
                // A manifest Class-Path attribute holds space-separated URLs; their paths are
                // queued so the scan also reaches the entries such a jar points to.
                String classPath = jar.getManifest() == null ? null
                        : jar.getManifest().getMainAttributes().getValue("Class-Path");
                if (classPath != null) {
                    for (String url : classPath.trim().split("\\s+")) {
                        entries.add(new File(java.net.URI.create(url).getPath()));
                    }
                }
                for (JarEntry e : java.util.Collections.list(jar.entries())) {
                    String name = e.getName();
                    // No further '/' after the prefix keeps nested packages out: with dir "a/b/",
                    // "a/b/C.class" passes and "a/b/c/D.class" does not.
                    if (name.startsWith(dir) && name.endsWith(".class") && name.indexOf('/', dir.length()) < 0) {
                        classes.add(name.substring(0, name.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return classes;
    }
}
