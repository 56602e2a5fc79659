/*
 * Turns the project's Android library archives and resources into inputs that a plain Java build
 * and Robolectric can use. The outputs are library classes on the class path, an R.java per
 * package and a compiled resources apk. main runs one fixed sequence, and the order matters
 * because the steps share static state. frameworkAttrs must be read before filterRes, and every
 * library's macros must be collected before any library's res is filtered. filterRes records in
 * removed the styleable attrs that the later R.java patch aliases. Each output directory is
 * deleted before it is rebuilt, so a rerun keeps no file from an earlier run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin (java single-file source launcher, JDK 11+), phase generate-sources.
 *
 * Inputs : target/aars-main.txt, target/aars-test.txt (written by dependency:build-classpath, includeTypes=aar),
 *          src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional), Debian's aapt + framework-res.apk.
 * Outputs: classes of every AAR (classes.jar + libs/*.jar) -> target/classes (test-only AARs -> target/test-classes),
 *          filtered library res -> target/aar-res/NAME, R.java for app + library packages -> target/generated-sources/r,
 *          resources apk -> target/resources.ap_, Robolectric's com/android/tools/test_config.properties.
 *
 * Usage: java PrepareAndroid.java BASEDIR BUILD_DIR [FRAMEWORK_RES_APK] [AAPT] [EXTRA_AAR_URL=SHA1...]
 */
public class PrepareAndroid {
  /**
   * Matches a resource directory whose API qualifier is 30 or more: v30 to v39 by the first
   * branch, v40 to v99 by the second, v100 and up by the third. values-v29 and values-v3 don't
   * match.
   */
  static final Pattern V30_PLUS = Pattern.compile(".*-v(3\\d|[4-9]\\d|\\d{3,})$");
  /**
   * Lazy and DOTALL, so each definition ends at its own closing tag even across lines; trailing
   * whitespace is part of the match, so removing a definition leaves no blank line.
   */
  static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>\\s*", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern ID_TAG = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
  static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>");
  static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"");
  static final Pattern STYLEABLE = Pattern.compile("<declare-styleable name=\"([^\"]+)\">(.*?)</declare-styleable>", Pattern.DOTALL);
  static final Pattern ANDROID_ATTR_REF = Pattern.compile("\\s*<attr name=\"android:([A-Za-z0-9_]+)\"\\s*/>");
  static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
  /**
   * The two alternatives cover both attribute orders, so the name lands in group 1 or group 2, and
   * filterRes takes whichever is not null.
   */
  static final Pattern DECLARED_ID = Pattern.compile("<item (?:type=\"id\" name=\"([^\"]+)\"|name=\"([^\"]+)\" type=\"id\")");
  /**
   * Removes each doc comment with its indent and the newline after it; lazy, so a block stops at
   * its own first closing marker.
   */
  static final Pattern JAVADOC = Pattern.compile("[ \\t]*/\\*\\*.*?\\*/\\s*\\n", Pattern.DOTALL);
  static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

  static Path base, target;
  /**
   * Names, without prefix, of the android attrs in the framework-res apk; filterRes reads it, so
   * it must be filled before the first filterRes call.
   */
  static Set<String> frameworkAttrs;
  /**
   * Macro name to trimmed body, gathered from all libraries before filtering; a later library's
   * macro replaces an earlier one of the same name.
   */
  static final Map<String, String> macros = new HashMap<>();
  /** styleable name -> android attrs removed from it (not in the API level of framework-res). */
  static final Map<String, Set<String>> removed = new TreeMap<>();

  public static void main(String[] args) throws Exception {
    base = Paths.get(args[0]).toAbsolutePath();
    target = Paths.get(args[1]).toAbsolutePath();
    String frameworkRes = args.length > 2 ? args[2] : "/usr/share/android-framework-res/framework-res.apk";
    String aapt = args.length > 3 ? args[3] : "aapt";
    long t0 = System.currentTimeMillis();
    // Checked before anything is deleted, so a missing framework apk leaves earlier outputs in
    // place.
    if (!Files.isRegularFile(Paths.get(frameworkRes)))
      throw new IllegalStateException(frameworkRes + " missing: apt-get install -y aapt android-framework-res");

    List<Path> mainAars = readList(target.resolve("aars-main.txt"));
    // Arguments from the fifth on are extra AAR specs; they join the main list after the pom's,
    // each checked by download.
    for (int i = 4; i < args.length; i++) mainAars.add(download(args[i]));
    List<Path> testAars = readList(target.resolve("aars-test.txt"));
    // An AAR on both lists counts as main only; removeAll compares Path values, so the file must
    // be listed with the same path text in both.
    testAars.removeAll(mainAars);

    frameworkAttrs = frameworkAttrs(aapt, frameworkRes);

    // Unpack AARs, put their classes on the class path (target/classes, or target/test-classes for test-only AARs)
    Path aarDir = target.resolve("aar");
    // Cleared first so unpackAar's duplicate-name check only sees AARs of this run.
    deleteTree(aarDir);
    List<Path> unpacked = new ArrayList<>();
    // Only main AAR directories are kept: test-only AARs add classes but no res, assets or R
    // package.
    for (Path aar : mainAars) unpacked.add(unpackAar(aar, aarDir, target.resolve("classes")));
    for (Path aar : testAars) unpackAar(aar, aarDir, target.resolve("test-classes"));

    // Collect <macro>s of all libraries (aapt2-only feature, expanded here), then filter each library's res/
    for (Path lib : unpacked) {
      Path res = lib.resolve("res");
      if (!Files.isDirectory(res)) continue;
      try (Stream<Path> s = Files.walk(res)) {
        // Only XML files directly inside a values* directory, such as res/values/macros.xml or
        // res/values-night/x.xml.
        for (Path f : s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
          Matcher m = MACRO.matcher(read(f));
          while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
      }
    }
    Path filteredRoot = target.resolve("aar-res");
    deleteTree(filteredRoot);
    List<String> resDirs = new ArrayList<>();
    Set<String> extraPackages = new LinkedHashSet<>();
    for (Path lib : unpacked) {
      Path res = lib.resolve("res");
      String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
      // An empty res tree counts as no res: at least one regular file is needed.
      boolean hasRes = Files.isDirectory(res) && hasFiles(res);
      Path rtxt = lib.resolve("R.txt");
      // An existing R.txt decides alone: an empty one means no R class even when res has files;
      // without R.txt, any res file asks for one.
      boolean wantsR = Files.exists(rtxt) ? Files.size(rtxt) > 0 : hasRes;
      if (wantsR && pkg != null) extraPackages.add(pkg);
      if (!hasRes) continue;
      Path out = filteredRoot.resolve(lib.getFileName());
      filterRes(res, out);
      resDirs.add(out.toString());
    }

    // Assets: libraries first (lowest priority last), app last so it wins
    Path assets = target.resolve("merged-assets");
    deleteTree(assets);
    Files.createDirectories(assets);
    // Reverse order plus overwriting copies: if the first and second listed libraries both hold
    // fonts/a.ttf, the second is copied and the first then replaces it; the app's assets, copied
    // last, replace both.
    for (int i = unpacked.size() - 1; i >= 0; i--) copyTree(unpacked.get(i).resolve("assets"), assets);
    copyTree(base.resolve("src/main/assets"), assets);

    // aapt (v1) package: R.java for the app and every library package + resources apk for Robolectric
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    String appPackage = manifestPackage(manifest);
    // The app's R comes from its own manifest, so its package is dropped from the extras.
    extraPackages.remove(appPackage);
    Path gen = target.resolve("generated-sources/r");
    deleteTree(gen);
    Files.createDirectories(gen);
    Path apk = target.resolve("resources.ap_");
    // --non-constant-id makes aapt write R fields as non-final ints, the same form as the aliases
    // added below and one of the two forms fixAttrIds accepts.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
        "-M", manifest.toString(), "-I", frameworkRes, "-J", gen.toString(), "-F", apk.toString(), "-A", assets.toString()));
    Path appRes = base.resolve("src/main/res");
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }   // first -S wins: app, then libraries in pom order
    if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
    Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // Output is read to the end before waitFor, so aapt can't block on a full pipe; stderr is
    // merged into it.
    String outText = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (p.waitFor() != 0) {
      System.err.println(outText);
      throw new IllegalStateException("aapt failed, command in " + target.resolve("aapt-command.txt"));
    }

    // Styleable index fields for android attrs that framework-res lacks (e.g. android:lStar, API 31):
    //    alias them to the app-namespace twin (ColorStateListItem_lStar) so library bytecode finds the field.
    int patched = 0;
    try (Stream<Path> s = Files.walk(gen)) {
      for (Path r : s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
        // This stripped text is what gets written back, so every R.java loses its doc comments
        // even when nothing is added.
        String src = JAVADOC.matcher(read(r)).replaceAll("");
        StringBuilder add = new StringBuilder();
        for (Map.Entry<String, Set<String>> e : removed.entrySet()) {
          for (String attr : e.getValue()) {
            // For styleable Foo and removed attr bar, the alias Foo_android_bar takes Foo_bar's
            // index: "int Foo_bar = 3;" yields "public static int Foo_android_bar = 3;".
            String field = e.getKey() + "_android_" + attr;
            if (src.contains(" " + field + "=") || src.contains(" " + field + " =")) continue;
            Matcher m = Pattern.compile("int " + Pattern.quote(e.getKey() + "_" + attr) + "\\s*=\\s*(\\d+);").matcher(src);
            // Every generated R.java must hold the twin of every removed attr, or the build stops.
            if (!m.find()) throw new IllegalStateException("no twin for " + field + " in " + r);
            add.append("        public static int ").append(field).append(" = ").append(m.group(1)).append(";\n");
          }
        }
        // Additions go right after the line that opens the styleable class; a file without that
        // class gets none but is still rewritten below.
        int at = src.indexOf("public static final class styleable {");
        if (add.length() > 0 && at >= 0) {
          at = src.indexOf('\n', at) + 1;
          src = src.substring(0, at) + add + src.substring(at);
          patched++;
        }
        Files.writeString(r, src);
      }
    }

    // Attributes the code reads by a fixed numeric id that aapt v1 can't assign (it gives attrs type 0x01):
    //     each such id replaces aapt's in the resource map of every compiled layout that uses the attribute.
    int fixedIds = fixAttrIds(apk, gen.resolve(appPackage.replace('.', '/')).resolve("R.java"));

    // Robolectric build-system API (read by org.robolectric.internal.DefaultManifestFactory)
    Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
        + "android_resource_apk=" + apk + "\n"
        + "android_custom_package=" + appPackage + "\n");

    System.out.printf("[android] %d main AARs, %d test-only AARs, %d res dirs, %d R packages, removed attrs %s, patched %d R.java, %d fixed attr ids, %d ms%n",
        mainAars.size(), testAars.size(), resDirs.size(), extraPackages.size() + 1, removed, patched, fixedIds, System.currentTimeMillis() - t0);
  }

  /** App attributes whose ids the code holds as numbers: app.config.AttrIds.styleAttrs (SingleColorPalette's colour). */
  static final Map<String, Integer> FIXED_ATTR_IDS = Map.of("paletteColor", 0x7f040413);

  /** Rewrites aapt's id of each FIXED_ATTR_IDS attribute to the fixed one in the XML resource maps of res/layout*; returns how many ids it rewrote. */
  static int fixAttrIds(Path apk, Path rJava) throws IOException {
    String r = read(rJava);
    Map<Integer, Integer> ids = new HashMap<>();
    for (Map.Entry<String, Integer> e : FIXED_ATTR_IDS.entrySet()) {
      // The search starts at the attr class so a same-named field of another R inner class isn't
      // taken; parseUnsignedInt also reads ids with the top bit set.
      Matcher m = Pattern.compile("public static (?:final )?int " + e.getKey() + "\\s*=\\s*0x([0-9a-f]+);").matcher(r.substring(r.indexOf("class attr ")));
      if (!m.find()) throw new IllegalStateException("no attr " + e.getKey() + " in " + rJava);
      ids.put(Integer.parseUnsignedInt(m.group(1), 16), e.getValue());
    }
    int count = 0;
    // Opened as a zip file system, so entry writes are stored into the apk when it closes at the
    // end of the try.
    try (FileSystem zip = FileSystems.newFileSystem(apk, (ClassLoader) null)) {
      List<Path> layouts;
      try (Stream<Path> s = Files.walk(zip.getPath("/res"))) {
        // Three name elements means /res/DIR/FILE, such as /res/layout-land/main.xml; deeper
        // entries and non-layout directories are skipped.
        layouts = s.filter(f -> f.getNameCount() == 3 && f.getName(1).toString().startsWith("layout") && f.toString().endsWith(".xml")).collect(Collectors.toList());
      }
      for (Path f : layouts) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(Files.readAllBytes(f)).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        int changed = 0;
        // chunks after the RES_XML_TYPE header; 0x0180 is the resource map: one uint32 id per attribute name
        for (int at = b.getShort(2) & 0xffff; at + 8 <= b.limit(); at += b.getInt(at + 4)) {
          if ((b.getShort(at) & 0xffff) != 0x0180) continue;
          // Entries start after the chunk's own header, whose size sits at offset 2, and run 4
          // bytes each to the chunk's end.
          for (int i = at + (b.getShort(at + 2) & 0xffff); i + 4 <= at + b.getInt(at + 4); i += 4) {
            Integer fixed = ids.get(b.getInt(i));
            if (fixed != null) { b.putInt(i, fixed); changed++; }
          }
        }
        // Only layouts with a change are written back; the result counts replaced entries over all
        // layouts.
        if (changed > 0) { Files.write(f, b.array()); count += changed; }
      }
    }
    return count;
  }

  /** Fetches an AAR that Maven can't resolve into target/aars-extra, once, and checks its sha1. */
  static Path download(String spec) throws Exception {
    // Split at the last '=', so a URL with '=' in its query keeps it.
    String url = spec.substring(0, spec.lastIndexOf('=')), sha1 = spec.substring(spec.lastIndexOf('=') + 1);
    // Named after the URL's last path segment; a file already there is reused but still checked.
    Path dst = target.resolve("aars-extra").resolve(url.substring(url.lastIndexOf('/') + 1));
    if (!Files.exists(dst)) {
      Files.createDirectories(dst.getParent());
      try (InputStream in = new java.net.URL(url).openStream()) { Files.copy(in, dst, StandardCopyOption.REPLACE_EXISTING); }
    }
    // %040x pads to 40 lowercase digits, keeping leading zeros a BigInteger drops; the compare is
    // case-sensitive, so the given hash must be lowercase too.
    String got = String.format("%040x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("SHA-1").digest(Files.readAllBytes(dst))));
    // The mismatching file is deleted so the next run downloads it again.
    if (!got.equals(sha1)) { Files.delete(dst); throw new IllegalStateException(url + ": sha1 " + got + " != " + sha1); }
    return dst;
  }

  static List<Path> readList(Path f) throws IOException {
    List<Path> l = new ArrayList<>();
    if (!Files.exists(f)) return l;
    // One list joined by the platform path separator; blank pieces are skipped, so an empty file
    // gives an empty list, as a missing one does.
    for (String s : read(f).trim().split(Pattern.quote(File.pathSeparator))) if (!s.isBlank()) l.add(Paths.get(s.trim()));
    return l;
  }

  static Set<String> frameworkAttrs(String aapt, String frameworkRes) throws Exception {
    Process p;
    try {
      p = new ProcessBuilder(aapt, "dump", "resources", frameworkRes).redirectErrorStream(true).start();
    } catch (IOException e) {
      throw new IllegalStateException("cannot run " + aapt + ": apt-get install -y aapt android-framework-res", e);
    }
    Set<String> attrs = new HashSet<>();
    Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+):")
        .matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    while (m.find()) attrs.add(m.group(1));
    // No attrs counts as failure, since filterRes would otherwise cut every android attr from the
    // styleables.
    if (p.waitFor() != 0 || attrs.isEmpty()) throw new IllegalStateException("cannot read attrs of " + frameworkRes);
    return attrs;
  }

  static Path unpackAar(Path aar, Path aarDir, Path classesDir) throws IOException {
    // Two AARs with the same file name map to one directory, which the next check rejects.
    String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
    Path dir = aarDir.resolve(name);
    if (Files.exists(dir)) throw new IllegalStateException("two AARs named " + name);
    unzip(aar, dir, n -> true);
    List<Path> jars = new ArrayList<>();
    // classes.jar first, then libs jars in sorted order; unzip overwrites, so a class in several
    // jars comes from the last one unzipped, across AARs too.
    if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
    if (Files.isDirectory(dir.resolve("libs")))
      try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add); }
    for (Path jar : jars)
      unzip(jar, classesDir, n -> !n.equals("META-INF/MANIFEST.MF") && !n.endsWith("module-info.class") && !n.startsWith("META-INF/versions/"));
    return dir;
  }

  static void filterRes(Path res, Path out) throws IOException {
    Set<String> plusIds = new TreeSet<>(), declaredIds = new HashSet<>();
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    for (Path f : files) {
      Path rel = res.relativize(f);
      String typeDir = rel.getName(0).toString();
      if (V30_PLUS.matcher(typeDir).matches()) continue;      // API 30+ configurations: framework-res (API 29) cannot link them
      Path dst = out.resolve(rel.toString());
      Files.createDirectories(dst.getParent());
      if (!f.toString().endsWith(".xml")) { Files.copy(f, dst); continue; }
      String s = read(f);
      // Definitions go first, then each reference becomes its body; an unknown macro stops the
      // build.
      s = MACRO.matcher(s).replaceAll("");
      s = replace(MACRO_REF, s, m -> {
        String v = macros.get(m.group(1));
        if (v == null) throw new IllegalStateException("unknown macro " + m.group(1) + " in " + f);
        return v;
      });
      // <id name="x"/> becomes <item type="id" name="x"/>.
      s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
      // <dimen name="w">50%</dimen> becomes <item name="w" type="dimen">50%</item>.
      s = PERCENT_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
      // Only attrs in the android namespace lose their format; others keep theirs.
      s = ANDROID_ATTR_FORMAT.matcher(s).replaceAll("<attr name=\"$1\"");
      if (typeDir.startsWith("values")) {
        s = replace(STYLEABLE, s, m -> {
          String body = replace(ANDROID_ATTR_REF, m.group(2), a -> {
            // An android attr that framework-res has stays; any other is cut from the styleable
            // and recorded in removed for the R.java aliases.
            if (frameworkAttrs.contains(a.group(1))) return a.group();
            removed.computeIfAbsent(m.group(1), k -> new TreeSet<>()).add(a.group(1));
            return "";
          });
          return "<declare-styleable name=\"" + m.group(1) + "\">" + body + "</declare-styleable>";
        });
        Matcher d = DECLARED_ID.matcher(s);
        while (d.find()) declaredIds.add(d.group(1) != null ? d.group(1) : d.group(2));
      }
      Matcher m = PLUS_ID.matcher(s);
      while (m.find()) plusIds.add(m.group(1));
      Files.writeString(dst, s);
    }
    // aapt1 resolves @id/x only if x was declared before use; aapt2 collects @+id from all files first.
    plusIds.removeAll(declaredIds);
    if (!plusIds.isEmpty()) {
      Path ids = out.resolve("values/zz_generated_ids.xml");
      Files.createDirectories(ids.getParent());
      Files.writeString(ids, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
          + plusIds.stream().map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining()) + "</resources>\n");
    }
  }

  interface Fn { String apply(Matcher m); }

  /**
   * Like replaceAll with a per-match function; quoteReplacement keeps $ and backslash literal, so
   * a macro body holding "$1" is inserted as written.
   */
  static String replace(Pattern p, String s, Fn fn) {
    Matcher m = p.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(fn.apply(m)));
    m.appendTail(sb);
    return sb.toString();
  }

  /**
   * Takes the first package attribute anywhere in the file; null when the file or attribute is
   * missing.
   */
  static String manifestPackage(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    Matcher m = PACKAGE.matcher(read(manifest));
    return m.find() ? m.group(1) : null;
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
  }

  static String read(Path f) throws IOException { return Files.readString(f, StandardCharsets.UTF_8); }

  interface NameFilter { boolean accept(String name); }

  static void unzip(Path zip, Path dir, NameFilter filter) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.isDirectory() || !filter.accept(e.getName())) continue;
        Path dst = dir.resolve(e.getName()).normalize();
        // An entry whose normalized path leaves dir, such as ../x, stops the unzip.
        if (!dst.startsWith(dir)) throw new IOException("bad entry " + e.getName() + " in " + zip);
        Files.createDirectories(dst.getParent());
        // A later entry or archive with the same path replaces the earlier file.
        Files.copy(in, dst, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void copyTree(Path from, Path to) throws IOException {
    if (!Files.isDirectory(from)) return;
    try (Stream<Path> s = Files.walk(from)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path dst = to.resolve(from.relativize(f).toString());
        Files.createDirectories(dst.getParent());
        Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      // Reverse sorting puts each child before its parent directory, so every directory is empty
      // when deleted.
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
  }
}
