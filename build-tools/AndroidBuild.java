// Build step run by exec-maven-plugin in generate-sources (java AndroidBuild.java, nothing to compile first).
// Maven puts no AAR on a class path: this unpacks each AAR that maven-dependency-plugin copied (classes.jar
// and libs/*.jar into the class folder), then runs Debian's aapt over the app's resources and every AAR's
// resources, writing R.java for the app and each library package and the resource APK Robolectric loads.
// It also lays the compile sources (src/main/java and stubs/java) into one folder, less the files named in
// excluded-sources.txt (files that wait for a missing class).
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Builds the paths from the optional first argument, which names the project folder and defaults
 * to the working folder. Both AAR passes must run before aapt, because aapt needs the resource
 * folders and package names that the main pass collects; copySources does not depend on the other
 * steps.
 */
public class AndroidBuild {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath();
        Path target = base.resolve("target");
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        unpack(target.resolve("aar/main"), target.resolve("classes"), target.resolve("aar-res"), resDirs, packages);
        // Test AARs pass null for both collectors, so only their jars are unpacked into
        // test-classes; their resources are not copied and their packages get no R.java.
        unpack(target.resolve("aar/test"), target.resolve("test-classes"), target.resolve("aar-res"), null, null);
        aapt(base, target, resDirs, packages);
        copySources(base, target.resolve("main-src"));
    }

    static void unpack(Path aarDir, Path classes, Path resOut, List<Path> resDirs, Set<String> packages) throws IOException {
        if (!Files.isDirectory(aarDir)) return;
        Files.createDirectories(classes);
        List<Path> aars;
        // Sorting by path fixes the unpack order, so when two AARs ship the same class file, the
        // later name overwrites the earlier one. It also fixes the order of their -S folders on
        // the aapt command.
        try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path res = resOut.resolve(name);
            String manifest = null;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { extractJar(in, classes); }
                    } else if (resDirs != null && n.startsWith("res/") && !e.isDirectory()) {
                        // Entry names keep their "res/" prefix, so files land under aar-res/<aar
                        // name>/res. That is the folder the check below looks for.
                        Path out = res.resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    } else if (n.equals("AndroidManifest.xml")) {
                        try (InputStream in = zip.getInputStream(e)) { manifest = new String(in.readAllBytes(), "UTF-8"); }
                    }
                }
            }
            if (resDirs != null && Files.isDirectory(res.resolve("res"))) {
                resDirs.add(res.resolve("res"));
                // Takes the first package attribute in the manifest; for example, package = "x.y"
                // adds x.y. A missing manifest is matched as an empty string, so no package is
                // added, but the resource folder is still passed to aapt.
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(manifest == null ? "" : manifest);
                if (m.find()) packages.add(m.group(1));
            }
        }
    }

    static void extractJar(InputStream in, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // The && binds before the ||, so directories and META-INF entries are skipped, except
            // META-INF/services files, which are kept for service loading.
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")) continue;
            Path out = classes.resolve(n).normalize();
            if (!out.startsWith(classes)) continue;
            Files.createDirectories(out.getParent());
            // ZipInputStream reports end of stream at the end of the current entry, so this copies
            // one entry only. The stream is not closed here; the caller's try block closes the
            // underlying input.
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void aapt(Path base, Path target, List<Path> resDirs, Set<String> packages) throws Exception {
        Path rOut = target.resolve("generated-sources/r");
        Files.createDirectories(rOut);
        // -m makes aapt place each R.java in its package folder under -J, and --auto-add-overlay
        // lets the later -S folders add resources that the app's folder does not define. The app's
        // res folder always comes first, followed by the AAR folders in sorted order.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", rOut.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // The TreeSet has already dropped duplicates and sorted the names, so {x.y, a.b} is passed
        // as "a.b:x.y", and aapt writes an R.java for each of these packages too.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        // inheritIO sends aapt's output to the build log. A non-zero exit raises an exception,
        // which fails the build step.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static void copySources(Path base, Path out) throws IOException {
        Set<String> excluded = new HashSet<>();
        Path list = base.resolve("excluded-sources.txt");
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                // Text after # is a comment, and blank lines are ignored. For example,
                // "src/main/java/a/B.java  # needs C" becomes "src/main/java/a/B.java". Each entry
                // must match the file's path relative to the project folder, written as
                // Path.toString gives it.
                String path = line.replaceAll("#.*", "").trim();
                if (!path.isEmpty()) excluded.add(path);
            }
        }
        if (Files.exists(out)) {
            // Deleting in reverse sorted order removes children before their folders. This clears
            // files left from earlier runs, so a newly excluded or deleted source does not linger.
            try (Stream<Path> s = Files.walk(out)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
        }
        for (String root : List.of("src/main/java", "stubs/java")) {
            Path dir = base.resolve(root);
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    String rel = base.relativize(f).toString();
                    if (excluded.contains(rel)) continue;
                    // Both roots are laid into the same folder by package path. A stubs file with
                    // the same relative path as a main source makes the copy below throw, because
                    // REPLACE_EXISTING is not given.
                    Path dest = out.resolve(dir.relativize(f));
                    Files.createDirectories(dest.getParent());
                    Files.copy(f, dest, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
    }
}
