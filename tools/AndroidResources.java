/*
 * Unpacks the classes of Android library archives into the JVM class dirs, and generates R sources
 * and a resource table with aapt. main first parses every --key=value argument into the static opt
 * map, which req and all later steps read, so nothing may call req before that. The unpack pass
 * saves what it found (library packages, packages whose R their classes use, the rewritten res
 * dirs) in a properties file under --work. A later run that skips unpacking reads that file back,
 * so the aapt step always gets the same inputs. The aapt step builds one command line and compares
 * it, together with file times, with the last successful one to decide whether to run again.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The build's Android step (JDK only; run by exec-maven-plugin in generate-sources as
 * {@code java tools/AndroidResources.java --key=value ...}, see pom.xml).
 *
 * 1. Reads the resolved AAR paths (files written by dependency:build-classpath, includeTypes=aar):
 *    main-scope AARs and all AARs (the difference is test-only).
 * 2. Unzips each AAR's classes.jar and libs/*.jar into the classes dir (test-only AARs into the
 *    test-classes dir); that is how the AARs' classes reach the class path.
 * 3. Copies each main AAR's res/ under --work, rewriting syntax that aapt2 accepts and Debian's
 *    aapt v1 rejects.
 * 4. Finds the library packages whose R is used (by the libraries' own classes, or by name in the
 *    app's sources) and runs aapt once: R.java for the manifest package plus those packages and
 *    --extra-packages into --gen, and the resource table into --apk (Robolectric reads it).
 *
 * Steps 2-3 are skipped when the AAR lists are unchanged; step 4 when no input is newer than --apk.
 */
public class AndroidResources {
    /**
     * Filled only by main and keyed without the leading dashes; a repeated key keeps its last
     * value.
     */
    static Map<String, String> opt = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int eq = a.indexOf('=');
            // Key and value split at the first '=', so --x=a=b gives key x and value a=b, and a
            // value may be empty, as in --extra-packages=.
            if (!a.startsWith("--") || eq < 0) throw new IllegalArgumentException("bad argument: " + a);
            opt.put(a.substring(2, eq), a.substring(eq + 1));
        }
        long t0 = System.currentTimeMillis();
        Path work = Paths.get(req("work"));
        Path classes = Paths.get(req("classes")), testClasses = Paths.get(req("test-classes"));
        // Created first because the stamp, the state file and aapt.cmd all live there.
        Files.createDirectories(work);

        List<String> main = readList(req("aars-main"));
        List<String> test = new ArrayList<>(readList(req("aars-all")));
        // removeAll drops every copy of each main path, so a main AAR listed twice in the all-list
        // never lands in the test set.
        test.removeAll(main);

        // ---- 2 + 3: unpack (cached by the AAR lists) ----
        String stampText = "main=" + main + "\ntest=" + test + "\nclasses=" + classes + "\ntest-classes=" + testClasses + "\nv=3\n";
        Path stamp = work.resolve("unpacked.stamp"), state = work.resolve("unpacked.state");
        // The markers live inside the class dirs, so wiping those dirs forces a new unpack even
        // when the stamp under --work still matches.
        Path marker = classes.resolve(".aars-unpacked"), testMarker = testClasses.resolve(".aars-unpacked");
        Properties st = new Properties();
        // Only when all four files exist and the stamp matches exactly is the saved state loaded
        // instead of rebuilt.
        boolean fresh = Files.exists(stamp) && Files.exists(state) && Files.exists(marker) && Files.exists(testMarker)
                && Files.readString(stamp).equals(stampText);
        if (fresh) {
            try (Reader r = Files.newBufferedReader(state)) { st.load(r); }
        } else {
            Path resRoot = work.resolve("aar-res");
            // The whole aar-res tree is rebuilt, so files from an earlier AAR copied under the
            // same numbered name can't mix into the new copy.
            deleteTree(resRoot);
            Set<String> aarPackages = new TreeSet<>(), usedR = new TreeSet<>();
            List<String> resDirs = new ArrayList<>();
            // Shared by all AARs, so the first jar that writes a given META-INF/services file
            // creates it and later jars append to it.
            Set<Path> services = new HashSet<>();
            int i = 0;
            for (String aar : main) {
                Path aarPath = Paths.get(aar);
                try (ZipFile z = new ZipFile(aarPath.toFile())) {
                    String pkg = manifestPackage(z);
                    if (pkg != null) aarPackages.add(pkg);
                    unpackClasses(z, classes, usedR, services);
                    // The two-digit index keeps dir names unique and in list order even when two
                    // AARs share a file name; for example, the third AAR, foo-1.0.aar, goes to
                    // 02-foo-1.0.
                    String name = String.format("%02d-%s", i++, aarPath.getFileName().toString().replaceAll("\\.aar$", ""));
                    Path res = resRoot.resolve(name);
                    if (copyRes(z, res)) resDirs.add(res.toString());
                }
            }
            for (String aar : test) {
                // Test-only AARs pass null for usedR, so their classes are unpacked but never
                // scanned for R use, and their resources are not copied.
                try (ZipFile z = new ZipFile(aar)) { unpackClasses(z, testClasses, null, services); }
            }
            // Keeps only R packages that some main AAR declares in its manifest; android.R, for
            // example, is named by library classes but dropped here.
            usedR.retainAll(aarPackages);
            st.setProperty("aarPackages", String.join(":", aarPackages));
            st.setProperty("usedR", String.join(":", usedR));
            // split later ignores empty pieces, so an empty set stored as an empty string reads
            // back as empty.
            st.setProperty("resDirs", String.join(File.pathSeparator, resDirs));
            // The state goes out before the markers and the stamp, so a run that dies midway
            // leaves no matching stamp, and the next run unpacks again instead of trusting
            // half-written state.
            try (Writer w = Files.newBufferedWriter(state)) { st.store(w, null); }
            // No test AAR may have created this dir, and its marker needs it.
            Files.createDirectories(testClasses);
            Files.writeString(marker, "");
            Files.writeString(testMarker, "");
            Files.writeString(stamp, stampText);
            System.out.printf("[android] unpacked %d main and %d test AARs%n", main.size(), test.size());
        }

        // ---- 4: aapt ----
        Set<String> aarPackages = new TreeSet<>(split(st.getProperty("aarPackages", ""), ":"));
        Set<String> packages = new TreeSet<>(split(st.getProperty("usedR", ""), ":"));
        packages.addAll(split(opt.getOrDefault("extra-packages", ""), ":"));
        List<Path> sourceRoots = split(opt.getOrDefault("sources", ""), File.pathSeparator).stream()
                .map(Paths::get).filter(Files::isDirectory).collect(Collectors.toList());
        // Sources are scanned on every run, even when unpacking was skipped, since they change
        // between builds; only packages that a main AAR declares count.
        packages.addAll(rPackagesNamedInSources(sourceRoots, aarPackages));
        Path manifest = Paths.get(req("manifest"));
        String appPackage = manifestPackage(Files.readString(manifest));
        // aapt already writes the manifest package's R from -M, so that package is taken out of
        // the extra list.
        packages.remove(appPackage);

        List<Path> appRes = split(req("res"), File.pathSeparator).stream().map(Paths::get)
                .filter(Files::isDirectory).collect(Collectors.toList());
        // -f overwrites outputs, -m creates package dirs under -J, and --auto-add-overlay lets
        // later -S dirs add resources that the first one lacks.
        List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors", "-M", manifest.toString(), "-I", req("framework")));
        for (Path r : appRes) { cmd.add("-S"); cmd.add(r.toString()); }       // the app's res first: first one wins
        // Library res dirs follow in AAR list order, which their numbered names preserve.
        for (String r : split(st.getProperty("resDirs", ""), File.pathSeparator)) { cmd.add("-S"); cmd.add(r); }
        Path gen = Paths.get(req("gen")), apk = Paths.get(req("apk"));
        cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString()));
        // aapt writes an R with the same ids for each extra package, so library code that uses
        // x.y.R finds the merged ids.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }

        Path cmdFile = work.resolve("aapt.cmd");
        String cmdText = String.join("\n", cmd) + "\n";
        // Needs the apk, the gen dir and an identical saved command, and every app res file, the
        // manifest and the unpack stamp must be older than the apk; the stamp is rewritten only
        // when unpacking reran, so a new unpack also forces aapt.
        boolean upToDate = Files.exists(apk) && Files.isDirectory(gen) && Files.exists(cmdFile)
                && Files.readString(cmdFile).equals(cmdText)
                && newest(appRes, manifest, stamp) < Files.getLastModifiedTime(apk).toMillis();
        if (upToDate) {
            System.out.println("[android] resources up to date: " + apk);
        } else {
            // Old outputs go first so R files of packages no longer listed don't survive, and a
            // failed run leaves no apk that a later check could take as current.
            deleteTree(gen);
            Files.createDirectories(gen);
            Files.deleteIfExists(apk);
            System.out.println("[android] R packages: " + appPackage + (packages.isEmpty() ? "" : ":" + String.join(":", packages)));
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // The output is read to the end before waitFor, since stderr is merged into it;
            // waiting first could stall once aapt fills the pipe.
            int rc = p.waitFor();
            for (String line : out.split("\n"))   // aapt v1 prints one harmless line per unknown qualifier etc.
                if (!line.isBlank() && (rc != 0 || !line.contains("warning: string") )) System.out.println("[aapt] " + line);
            if (rc != 0) {
                // The saved command is blanked, so the next comparison fails and aapt runs again
                // even with unchanged inputs.
                Files.writeString(cmdFile, "");
                System.err.println("[android] aapt failed (" + rc + "): " + String.join(" ", cmd));
                System.exit(rc);
            }
            // The command is saved only after success, and that is what marks the outputs current.
            Files.writeString(cmdFile, cmdText);
        }
        System.out.printf("[android] done in %.1f s%n", (System.currentTimeMillis() - t0) / 1000.0);
    }

    static String req(String k) {
        String v = opt.get(k);
        if (v == null) throw new IllegalArgumentException("missing --" + k + "=");
        return v;
    }

    /**
     * The separator is taken literally, and pieces are trimmed with empties dropped, so "a: :b"
     * gives [a, b] and "" gives [].
     */
    static List<String> split(String s, String sep) {
        return Arrays.stream(s.split(Pattern.quote(sep))).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }

    static List<String> readList(String file) throws IOException {
        Path p = Paths.get(file);
        // A missing list file means no AARs, not an error.
        return Files.exists(p) ? split(Files.readString(p), File.pathSeparator) : List.of();
    }

    static final Pattern PACKAGE = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

    static String manifestPackage(String xml) {
        Matcher m = PACKAGE.matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    /**
     * Gives null when the AAR has no AndroidManifest.xml, which leaves that AAR out of the
     * declared packages.
     */
    static String manifestPackage(ZipFile z) throws IOException {
        ZipEntry e = z.getEntry("AndroidManifest.xml");
        if (e == null) return null;
        try (InputStream in = z.getInputStream(e)) { return manifestPackage(new String(in.readAllBytes(), StandardCharsets.UTF_8)); }
    }

    // ---------- classes ----------

    static void unpackClasses(ZipFile aar, Path dest, Set<String> usedR, Set<Path> services) throws IOException {
        for (ZipEntry e : Collections.list(aar.entries())) {
            String n = e.getName();
            // Takes classes.jar and any .jar at any depth under libs/.
            if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                try (ZipInputStream jar = new ZipInputStream(new BufferedInputStream(aar.getInputStream(e)))) {
                    unpackJar(jar, dest, usedR, services);
                }
            }
        }
    }

    static void unpackJar(ZipInputStream jar, Path dest, Set<String> usedR, Set<Path> services) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // Entries that every jar has its own copy of (manifest, signature files, module-info)
            // and per-version classes are skipped, since in one merged dir they would overwrite
            // each other.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                    || n.startsWith("META-INF/versions/") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
            Path out = dest.resolve(n).normalize();
            // An entry whose normalized name points outside dest, such as ../a.class, is not
            // written.
            if (!out.startsWith(dest)) continue;
            byte[] b = jar.readAllBytes();
            Files.createDirectories(out.getParent());
            if (n.startsWith("META-INF/services/") && !services.add(out)) {   // several jars serve one interface
                // A newline goes first so that the last line of the earlier file and the first
                // line of this one stay apart.
                Files.write(out, "\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
                Files.write(out, b, StandardOpenOption.APPEND);
                continue;
            }
            // Other files simply overwrite, so when two jars hold the same class, the one unpacked
            // later wins.
            Files.write(out, b);
            if (usedR != null && n.endsWith(".class")) rReferences(b, usedR);
        }
    }

    /**
     * Matches an internal class name ending in /R or /R$type; com/foo/R$styleable gives com/foo.
     */
    static final Pattern R_CLASS = Pattern.compile("((?:[A-Za-z_][A-Za-z0-9_]*/)*[A-Za-z_][A-Za-z0-9_]*)/R(?:\\$[A-Za-z_]+)?");

    /** Adds the package of every R or R$type class that the class file's constant pool names. */
    static void rReferences(byte[] b, Set<String> usedR) {
        // Checks the first byte of the class-file magic; bytes 8-9 hold the constant pool count n,
        // valid indices run from 1 to n-1, and the entries start at byte 10.
        if (b.length < 10 || (b[0] & 0xff) != 0xCA) return;
        int n = u2(b, 8), p = 10;
        String[] utf = new String[n];
        int[] classNames = new int[n];
        int nc = 0;
        // Each tag fixes its entry length, so the walk keeps UTF8 strings by index and notes each
        // Class entry's name index.
        for (int i = 1; i < n; i++) {
            int tag = b[p++] & 0xff;
            switch (tag) {
                // The pool holds modified UTF-8, which matches standard UTF-8 for the plain ASCII
                // names that R_CLASS can match.
                case 1: { int len = u2(b, p); utf[i] = new String(b, p + 2, len, StandardCharsets.UTF_8); p += 2 + len; break; }
                case 7: classNames[nc++] = u2(b, p); p += 2; break;
                case 8: case 16: case 19: case 20: p += 2; break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: p += 4; break;
                // Long and Double constants take two pool slots, so the index skips one.
                case 5: case 6: p += 8; i++; break;
                case 15: p += 3; break;
                default: return;   // unknown constant: give up on this class
            }
        }
        // Names are resolved only after the walk because a Class entry may point at a UTF8 entry
        // later in the pool.
        for (int k = 0; k < nc; k++) {
            String s = utf[classNames[k]];
            if (s == null) continue;
            Matcher m = R_CLASS.matcher(s);
            if (m.matches()) usedR.add(m.group(1).replace('/', '.'));
        }
    }

    /**
     * Unsigned big-endian 16-bit value, as class files store them; bytes 0x01 0x2C give 300.
     */
    static int u2(byte[] b, int p) { return ((b[p] & 0xff) << 8) | (b[p + 1] & 0xff); }

    /**
     * Needs a lowercase dotted package of two or more segments, so com.foo.R.id.x yields com.foo,
     * while a bare R or foo.R does not match.
     */
    static final Pattern R_IN_SOURCE = Pattern.compile("\\b((?:[a-z_][a-z0-9_]*\\.)+[a-z_][a-z0-9_]*)\\.R\\b");

    /** Library packages whose R the app's own sources name (import x.y.R, x.y.R.id.z). */
    static Set<String> rPackagesNamedInSources(List<Path> roots, Set<String> aarPackages) throws IOException {
        Set<String> found = new TreeSet<>();
        for (Path root : roots) {
            try (Stream<Path> s = Files.walk(root)) {
                for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".kt") || x.toString().endsWith(".java"))::iterator) {
                    Matcher m = R_IN_SOURCE.matcher(Files.readString(f, StandardCharsets.UTF_8));
                    while (m.find()) if (aarPackages.contains(m.group(1))) found.add(m.group(1));
                }
            }
        }
        return found;
    }

    // ---------- resources ----------

    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

    /** Copies res/ out of the AAR, rewritten for aapt v1; false if the AAR has no resources. */
    static boolean copyRes(ZipFile aar, Path dest) throws IOException {
        boolean any = false;
        for (ZipEntry e : Collections.list(aar.entries())) {
            String n = e.getName();
            if (e.isDirectory() || !n.startsWith("res/")) continue;
            String rel = n.substring(4);
            Path out = dest.resolve(rel).normalize();
            // A name with no '/' is a file directly in res/, not in a resource dir, so it is
            // skipped.
            if (!out.startsWith(dest) || rel.indexOf('/') < 0) continue;
            byte[] b;
            try (InputStream in = aar.getInputStream(e)) { b = in.readAllBytes(); }
            if (n.endsWith(".xml")) {
                String xml = new String(b, StandardCharsets.UTF_8);
                String dir = rel.substring(0, rel.indexOf('/'));
                // values dirs of any qualifier (values, values-v21) get the value rewrites; every
                // other XML gets only the @id rewrite.
                xml = dir.startsWith("values") ? rewriteValues(xml) : rewriteXml(xml);
                b = xml.getBytes(StandardCharsets.UTF_8);
            }
            Files.createDirectories(out.getParent());
            Files.write(out, b);
            any = true;
        }
        return any;
    }

    static String rewriteValues(String xml) {
        // <id name="x"/>  ->  <item type="id" name="x"/>
        xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
        // <attr name="android:x" format="..."/> redeclares a framework attr: aapt v1 wants no format
        Matcher m = ATTR_TAG.matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String tag = m.group();
            // Only attrs named android:... lose their format, so <attr name="android:gravity"
            // format="flags"/> becomes <attr name="android:gravity"/>, while the library's own
            // attrs keep theirs.
            if (tag.contains("name=\"android:")) tag = FORMAT.matcher(tag).replaceAll("");
            // quoteReplacement keeps any $ or backslash in the tag literal.
            m.appendReplacement(sb, Matcher.quoteReplacement(tag));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static String rewriteXml(String xml) {
        // an @id/x named before x is declared: aapt v1 wants @+id/x
        return xml.replace("\"@id/", "\"@+id/");
    }

    // ---------- files ----------

    static long newest(List<Path> dirs, Path... files) throws IOException {
        // Gives 0 when nothing exists. Missing files are skipped, and the walk also counts the
        // directories themselves, whose times change when a file inside is deleted, so removals
        // count too.
        long t = 0;
        for (Path f : files) if (Files.exists(f)) t = Math.max(t, Files.getLastModifiedTime(f).toMillis());
        for (Path d : dirs) {
            try (Stream<Path> s = Files.walk(d)) {
                for (Path f : (Iterable<Path>) s::iterator) t = Math.max(t, Files.getLastModifiedTime(f).toMillis());
            }
        }
        return t;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order puts children before their parents (a/b/c, then a/b, then a), so
            // each dir is empty when deleted.
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
