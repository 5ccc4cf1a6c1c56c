/*
 * Builds one aapt command while scanning the dependency archives, then runs it and repairs its
 * output. During the scan, every AAR's jars are unpacked and non-XML resources are copied at once.
 * Resource XML is held in a sorted map so that macro values from all archives are collected before
 * any file is rewritten. Packages whose AAR has a non-empty R.txt join the command-line packages
 * for extra R classes. After aapt succeeds, the output zip is rewritten with directory entries for
 * asset folders, and its absolute path is written for Robolectric.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/** Run by Maven (generate-sources) in the project directory, after maven-dependency-plugin copied the AARs to
 * target/aar/main (compile+runtime scope) and target/aar/test (test scope). Puts each AAR's jars into target/classes
 * (test AARs: target/test-classes), patches the AAR resources so that Debian's aapt 10 (API 29) accepts them, runs aapt
 * (R.java into target/generated-sources/r, resources + manifest + assets into target/resources.ap_) and writes
 * Robolectric's test_config.properties. Arguments: extra R packages. No R is made for a package that has its own R.java in src/main/java. */
public class AarResources {
  /**
   * Every path is relative, so this must run from the project directory. If aapt exits non-zero it
   * throws, and resources.ap_ is left as aapt wrote it.
   */
  public static void main(String[] args) throws Exception {
    Path t = Path.of("target"), res = t.resolve("aar/res"), gen = t.resolve("generated-sources/r"), apk = t.resolve("resources.ap_");
    // -f overwrites older output, -m creates package folders under the -J directory, and
    // --auto-add-overlay lets the later -S folders add resources the app's own folder lacks.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
        "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen.toString(), "-F", apk.toString(), "-S", "src/main/res",
        "--rename-manifest-package", "com.dorneria.telugubible")); // the application id; R stays in the manifest package
    if (Files.isDirectory(Path.of("src/main/assets"))) cmd.addAll(List.of("-A", "src/main/assets"));
    // A TreeSet drops duplicates and keeps --extra-packages in a stable, sorted order.
    Set<String> pkgs = new TreeSet<>(List.of(args));
    Map<Path, String> xml = new TreeMap<>();
    // Maps each macro name to its value across all main-scope AARs; a later definition of the same
    // name replaces an earlier one.
    Map<String, String> macros = new HashMap<>();
    for (String scope : new String[] {"main", "test"}) {
      File[] aars = t.resolve("aar/" + scope).toFile().listFiles();
      // listFiles returns null for a missing folder, which is treated as no AARs. Sorting keeps
      // the -S order, and so the overlay order, the same from build to build.
      Arrays.sort(aars = aars == null ? new File[0] : aars);
      for (File aar : aars) try (ZipFile z = new ZipFile(aar)) {
        Path dir = res.resolve(aar.getName().replaceAll("\\.aar$", ""));
        boolean main = scope.equals("main"), hasRes = false;
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          // Jars from all AARs are unpacked into one folder, so a later class file of the same
          // name overwrites an earlier one.
          if (n.equals("classes.jar") || n.matches("libs/[^/]*\\.jar")) unzip(z.getInputStream(e), t.resolve(main ? "classes" : "test-classes"));
          // Only main-scope AARs supply resources. The regex skips qualifier folders from -v31 to
          // -v99, for example values-v31 but not values-v21.
          if (!main || e.isDirectory() || !n.startsWith("res/") || n.matches("res/[^/]*-v(3[1-9]|[4-9]\\d)\\b.*")) continue; // API > 29
          hasRes = true;
          // Non-XML files such as images are copied unchanged.
          if (!n.endsWith(".xml")) { copy(z.getInputStream(e), dir.resolve(n)); continue; }
          String s = new String(z.getInputStream(e).readAllBytes(), "UTF-8");
          // Macros are only recorded here. Their uses are replaced after every AAR is read, so a
          // use in one archive can resolve to a definition in another.
          for (Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(s); m.find(); ) macros.put(m.group(1), m.group(2));
          xml.put(dir.resolve(n), s);
        }
        // An AAR adds its res folder only if at least one resource file was kept, since directory
        // entries and skipped folders do not set hasRes.
        if (hasRes) cmd.addAll(List.of("-S", dir.resolve("res").toString()));
        ZipEntry rTxt = z.getEntry("R.txt");
        // The package comes from the manifest's package attribute through a whole-text regex; an
        // AAR with an absent or empty R.txt is not given an R class here.
        if (main && rTxt != null && rTxt.getSize() > 0)
          pkgs.add(new String(z.getInputStream(z.getEntry("AndroidManifest.xml")).readAllBytes(), "UTF-8").replaceAll("(?s).*?\\bpackage=\"([^\"]+)\".*", "$1"));
      }
    }
    for (Map.Entry<Path, String> f : xml.entrySet()) { // rewrite what aapt 10 rejects
      // A percentage dimen keeps its value as a typed item, e.g. <dimen name="x">50%</dimen>
      // becomes <item name="x" type="dimen">50%</item>.
      String s = f.getValue().replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "")
          .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>")
          .replace("<id name=", "<item type=\"id\" name=")
          .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
          .replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>"); // same R field name
      // Each @macro/name is replaced by its recorded value. quoteReplacement keeps $ and \ in
      // values literal, and a name with no recorded value ends the run with an exception.
      s = Pattern.compile("@macro/([\\w.]+)").matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.get(m.group(1))));
      // Outside values folders, a reference @id/x becomes @+id/x, so aapt creates the id if no
      // values file declares it.
      if (!f.getKey().getParent().getFileName().toString().startsWith("values")) s = s.replace("\"@id/", "\"@+id/");
      Files.createDirectories(f.getKey().getParent());
      Files.writeString(f.getKey(), s);
    }
    pkgs.removeIf(p -> Files.exists(Path.of("src/main/java", p.replace('.', '/'), "R.java")));
    // aapt writes one R class, with the same fields, for each colon-separated package.
    cmd.addAll(List.of("--extra-packages", String.join(":", pkgs)));
    Files.createDirectories(gen);
    System.out.println(String.join(" ", cmd));
    // inheritIO sends aapt's output to the build log.
    if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) throw new IllegalStateException("aapt failed");
    // Robolectric lists an asset folder only from the zip's directory entries, which aapt does not write
    Path tmp = t.resolve("resources.tmp");
    try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
      Set<String> dirs = new TreeSet<>();
      // Records each prefix up to a slash in an asset path, e.g. assets/a/b.txt adds assets/ and
      // assets/a/.
      for (ZipEntry e : Collections.list(in.entries()))
        for (int i = e.getName().indexOf('/'); e.getName().startsWith("assets/") && i > 0; i = e.getName().indexOf('/', i + 1))
          dirs.add(e.getName().substring(0, i + 1));
      // ZipOutputStream needs size and CRC before a STORED entry is written, so the empty
      // directory entries get 0 for both. They are written ahead of the files.
      for (String d : dirs) { ZipEntry de = new ZipEntry(d); de.setMethod(ZipEntry.STORED); de.setSize(0); de.setCrc(0); out.putNextEntry(de); out.closeEntry(); }
      // A compressed size of -1 lets ZipOutputStream recompute it, since re-deflating may give a
      // size different from the one recorded in aapt's zip.
      for (ZipEntry e : Collections.list(in.entries())) { ZipEntry c = new ZipEntry(e); c.setCompressedSize(-1); out.putNextEntry(c); in.getInputStream(e).transferTo(out); out.closeEntry(); }
    }
    // The original is replaced only after the new zip is fully written and closed.
    Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    Path cfg = t.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    // The path is absolute so tests find the resources whatever their working directory.
    Files.writeString(cfg, "android_resource_apk=" + apk.toAbsolutePath() + "\n");
  }

  /**
   * Reads a jar from the stream entry by entry and skips directory entries, since copy creates the
   * parent folders itself.
   */
  static void unzip(InputStream in, Path dest) throws IOException {
    ZipInputStream z = new ZipInputStream(in);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) if (!e.isDirectory()) copy(z, dest.resolve(e.getName()));
  }

  /**
   * Creates any missing parent folders and overwrites an existing file at p.
   */
  static void copy(InputStream in, Path p) throws IOException {
    Files.createDirectories(p.getParent());
    Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
  }
}
