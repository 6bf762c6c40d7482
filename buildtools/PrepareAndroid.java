/*
 * Unpacks the AARs in target/aars, runs aapt once over the app's and the AARs' resources, then
 * edits what aapt wrote. main's steps must run in order: extraction fills target/classes, the
 * per-AAR res trees and the package set; aapt needs those -S directories and package names; the
 * asset copy needs the resources.ap_ aapt wrote; the R.java trimming needs aapt's generated
 * sources. unzipJar and copy are shared helpers, and copy overwrites, so with AARs sorted by name
 * the last one to write a path keeps it.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven before compiling (JDK only, run as a source file).
 * Unpacks each AAR copied to target/aars (classes.jar and libs/*.jar into target/classes, res/ per AAR),
 * then runs Debian's aapt over src/main/res and the AARs' res, writing R.java for the app package and
 * every library package, and target/resources.ap_ with the Robolectric test config that points at it.
 */
public class PrepareAndroid {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    // first-commit top-level R$ classes: the generated R of that package must not define them again
    static final Map<String, List<String>> KEEP_OWN = Map.of(
            "com.google.android.material", List.of("drawable"),
            "zendesk.ui.android", List.of("drawable"),
            "com.hy.syma", List.of("string", "color"));

    public static void main(String[] args) throws Exception {
        // args[0] is the project base directory.
        Path base = Paths.get(args[0]);
        Path target = base.resolve("target");
        Path aars = target.resolve("aars");
        Path classes = target.resolve("classes");
        Path resOut = target.resolve("aar-res");
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(classes);
        Files.createDirectories(gen);
        List<String> resDirs = new ArrayList<>();
        // Seeding with KEEP_OWN's packages makes aapt write an R.java for each, which the trimming
        // loop reads later; the TreeSet keeps the list sorted and without duplicates.
        Set<String> packages = new TreeSet<>(KEEP_OWN.keySet());
        File[] files = aars.toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // listFiles returns null when target/aars is missing, so both lines fall back to an empty
        // array and nothing is extracted.
        Arrays.sort(files == null ? new File[0] : files);
        for (File aar : files == null ? new File[0] : files) {
            String name = aar.getName().replace(".aar", "");
            // Entries keep their "res/" prefix, so an AAR's resource directory is
            // target/aar-res/NAME/res.
            Path res = resOut.resolve(name);
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    // For example, classes.jar and libs/foo.jar are unpacked, while libs/foo.so or
                    // jni entries are skipped.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unzipJar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/") && !e.isDirectory()) {
                        copy(zip.getInputStream(e), res.resolve(n));
                    } else if (n.equals("AndroidManifest.xml")) {
                        String text = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(text);
                        // Only the first package="..." counts; a manifest without one adds
                        // nothing.
                        if (m.find()) packages.add(m.group(1));
                    }
                }
            }
            // An AAR without res entries gets no -S argument.
            if (Files.isDirectory(res.resolve("res"))) resDirs.add(res.resolve("res").toString());
        }
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        packages.remove("com.hy.f11_mini");
        // For example, com.hy.syma and zendesk.ui.android become "com.hy.syma:zendesk.ui.android".
        cmd.add("--extra-packages"); cmd.add(String.join(":", packages));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's messages to the build log; a non-zero exit stops the step before
        // anything is edited.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path assetDir = base.resolve("src/main/assets");
        if (Files.isDirectory(assetDir)) {
            // "aapt package -A" refuses non-ASCII asset names (the help PDFs): copied in here, names
            // flagged UTF-8 as Robolectric's asset reader needs.
            try (FileSystem zip = FileSystems.newFileSystem(target.resolve("resources.ap_"));
                 java.util.stream.Stream<Path> assets = Files.walk(assetDir)) {
                for (Path f : (Iterable<Path>) assets.filter(Files::isRegularFile)::iterator) {
                    // For example, src/main/assets/help/a.pdf becomes the entry assets/help/a.pdf.
                    Path to = zip.getPath("assets", assetDir.relativize(f).toString());
                    Files.createDirectories(to.getParent());
                    // With no copy options this throws if the archive already holds that entry;
                    // the zip file system writes its changes when it closes.
                    Files.copy(f, to);
                }
            }
        }
        for (Map.Entry<String, List<String>> e : KEEP_OWN.entrySet()) {
            // For example, com.hy.syma maps to gen/com/hy/syma/R.java; readString throws if aapt
            // did not write it.
            Path r = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            String text = Files.readString(r);
            for (String type : e.getValue()) {
                // The lazy match runs from the nested class header at four-space indent to the
                // first newline followed by four spaces and "}", which is that class's closing
                // brace, since its fields sit deeper; it depends on aapt's layout.
                text = text.replaceAll("(?s)\\n    public static final class " + type + " \\{.*?\\n    }", "");
            }
            Files.writeString(r, text);
        }
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Robolectric reads this file from the test classpath to find the manifest and the
        // resource archive.
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + target.resolve("resources.ap_")
                + "\nandroid_custom_package=com.hy.f11_mini\n");
    }

    static void unzipJar(InputStream in, Path dest) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
            // Files.copy stops at the end of the current entry and leaves zin open, so the loop
            // can go on to the next one.
            copy(zin, dest.resolve(e.getName()));
        }
    }

    static void copy(InputStream in, Path out) throws IOException {
        Files.createDirectories(out.getParent());
        // REPLACE_EXISTING lets reruns and later AARs overwrite files already present.
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
    }
}
