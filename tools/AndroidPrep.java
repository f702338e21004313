/*
 * Prepares an Android app for a plain Maven build and for Robolectric tests, working from the AAR
 * dependencies, the app manifest and the app res. main reads key=value arguments and then runs the
 * steps in a fixed order, because each step uses the one before. unpack returns the per-library
 * folders that normalize rewrites in place. mergeManifests reads the manifests in those folders
 * and returns package names that line up index by index with them. aapt packages the merged
 * manifest and every res folder, and readRTxt and writeR turn its R.txt into R.java sources. The
 * static target is shared state: deleteTree refuses any path outside it, so main sets target
 * before any step that deletes.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * generate-sources step of an Android app built by plain Maven. Run as a JDK single-file program:
 *   java tools/AndroidPrep.java target=DIR aars=FILE testAars=FILE manifest=FILE res=DIR [assets=DIR]
 *        package=NAME aapt=EXE framework=APK_OR_JAR
 * (aars/testAars: files written by dependency:build-classpath, AAR paths in declaration order)
 *
 * 1. unzips each AAR into target/aar/NN-name/ and the classes of its classes.jar + libs/*.jar into
 *    target/classes (test AARs: target/aar-test/, target/test-classes);
 * 2. rewrites library res/ that aapt v1 can't read into equivalent older syntax (aapt2 features):
 *    <macro> inlined, <id> -> <item type="id">, <dimen>N%</dimen> -> fraction item, no format= on
 *    android: attrs inside declare-styleable, forward @id/x -> @+id/x in non-values XML;
 * 3. merges the library manifests into the app's (components, permissions, ${applicationId});
 * 4. runs aapt v1 -> target/resources.ap_ + R.txt; writes R.java for the app (all symbols) and for
 *    each library package (the symbols of its own R.txt, app ids) into target/generated-sources/r;
 * 5. writes target/test-classes/com/android/tools/test_config.properties for Robolectric;
 * 6. with sources=DIR leftOut=FILE staged=DIR: copies the sources less the files that FILE names (one path
 *    relative to DIR a line, # comments) to the staging folder that both compilers read.
 */
public class AndroidPrep {
  /**
   * The android namespace is read by key and qualify for android:name; the tools namespace is read
   * for tools:node, and stripTools drops its attributes.
   */
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final String TOOLS_NS = "http://schemas.android.com/tools";
  /**
   * Absolute and normalized; main sets it once, and deleteTree uses it as the only tree it may
   * delete inside.
   */
  static Path target;

  public static void main(String[] args) throws Exception {
    // Each argument is split at its first '=', so a value may itself contain '='; an argument with
    // no '=' gives indexOf -1, and substring then throws.
    Map<String, String> o = new HashMap<>();
    for (String a : args) {
      int i = a.indexOf('=');
      o.put(a.substring(0, i), a.substring(i + 1));
    }
    long t0 = System.currentTimeMillis();
    // This must come before stage and unpack, because both clear folders through deleteTree, which
    // checks against target.
    target = Paths.get(o.get("target")).toAbsolutePath().normalize();
    String pkg = o.get("package");
    // Staging runs only when staged= is given, and then sources= and leftOut= must be given too.
    if (o.containsKey("staged")) stage(Paths.get(o.get("sources")), Paths.get(o.get("leftOut")), Paths.get(o.get("staged")));

    // 1. AARs
    List<Path> libs = unpack(readList(o.get("aars")), target.resolve("aar"), target.resolve("classes"));
    // The folders of the test AARs are not kept, so these AARs take no part in res rewriting, the
    // manifest merge or aapt; only their classes reach test-classes.
    unpack(readList(o.get("testAars")), target.resolve("aar-test"), target.resolve("test-classes"));

    // 2. res normalization
    Map<String, String> macros = new HashMap<>();
    // The macros of every library are collected before any file is rewritten, because normalize
    // deletes the definitions and one library may use a macro that another defines.
    for (Path d : libs) if (Files.isDirectory(d.resolve("res"))) collectMacros(d.resolve("res"), macros);
    List<Path> resDirs = new ArrayList<>();
    for (Path d : libs) {
      if (!Files.isDirectory(d.resolve("res"))) continue;
      resDirs.add(d.resolve("res"));
      // The rewrite changes the unpacked copies under target/aar, never the AAR files themselves.
      Map<String, Integer> fired = normalize(d.resolve("res"), macros);
      if (!fired.isEmpty()) System.out.println("AndroidPrep: rewrote " + d.getFileName() + " " + fired);
    }

    // 3. manifest merge
    Path merged = target.resolve("AndroidManifest.xml");
    // Entry i of libPackages belongs to libs entry i; the R loop below depends on this alignment.
    List<String> libPackages = mergeManifests(Paths.get(o.get("manifest")), libs, pkg, merged);

    // 4. aapt: resources.ap_ and R.txt (all symbols, final ids)
    Path gen = target.resolve("generated-sources/r");
    Path aaptOut = target.resolve("aapt");
    // Both folders are cleared first, so an R.java for a library that has left the list does not
    // survive into the build.
    deleteTree(gen);
    deleteTree(aaptOut);
    Files.createDirectories(gen);
    Files.createDirectories(aaptOut);
    Path apk = target.resolve("resources.ap_");
    // With -m, aapt puts R.java under package folders in -J; --auto-add-overlay lets a later -S
    // folder add resources that earlier folders lack.
    List<String> cmd = new ArrayList<>(List.of(o.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "-J", aaptOut.toString(), "--output-text-symbols", aaptOut.toString(),
        "-M", merged.toString(), "-I", o.get("framework"), "-F", apk.toString()));
    Path appRes = Paths.get(o.get("res"));
    // The app's res goes first; aapt v1 gives precedence to the first match from left to right, so
    // the app overrides libraries, and among libraries the earlier declaration wins.
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    Path appAssets = o.containsKey("assets") ? Paths.get(o.get("assets")) : null;
    if (appAssets != null && Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
    for (Path d : libs) if (Files.isDirectory(d.resolve("assets"))) { cmd.add("-A"); cmd.add(d.resolve("assets").toString()); }
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // The merged output is read to its end before waitFor, so a full pipe cannot stall aapt; a
    // nonzero exit code or any "error:" in the output stops the build.
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0 || out.contains("error:")) {
      System.err.println(String.join(" ", cmd));
      System.err.println(out);
      throw new IllegalStateException("aapt failed (rc=" + rc + ")");
    }
    // R classes: the app's with every symbol; each library's with the symbols of its own R.txt (as AGP)
    Map<String, Map<String, String[]>> table = readRTxt(aaptOut.resolve("R.txt"));
    writeR(gen, pkg, table, null);
    // The app's own R counts as the first package; done holds every package already written, so
    // two AARs with the same package, or a library with the app's package, give a single R.
    int rPackages = 1;
    Set<String> done = new HashSet<>(Set.of(pkg));
    for (int i = 0; i < libs.size(); i++) {
      Path rtxt = libs.get(i).resolve("R.txt");
      String lp = libPackages.get(i);
      // A library is skipped when it has no manifest package or when its R.txt is missing or
      // empty.
      if (lp == null || !Files.exists(rtxt) || Files.size(rtxt) == 0 || !done.add(lp)) continue;
      // The library's R.txt picks which names to write, and the merged table supplies their
      // values, so library code sees the app's final ids.
      writeR(gen, lp, table, readRTxt(rtxt));
      rPackages++;
    }

    // 5. Robolectric's build-system API (binary resources mode)
    Path props = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(props.getParent());
    // Backslashes are doubled because a properties file reads a backslash as an escape, which
    // matters for Windows paths; when there is no assets= argument, the assets entry is left
    // empty.
    Files.writeString(props,
        "android_merged_manifest=" + merged.toString().replace("\\", "\\\\") + "\n"
        + "android_resource_apk=" + apk.toString().replace("\\", "\\\\") + "\n"
        + "android_merged_assets=" + (appAssets != null ? appAssets.toAbsolutePath().toString().replace("\\", "\\\\") : "") + "\n"
        + "android_custom_package=" + pkg + "\n");
    System.out.printf("AndroidPrep: %d AARs, %d res dirs, %d macros, %d R packages, %d ms%n",
        libs.size(), resDirs.size(), macros.size(), rPackages, System.currentTimeMillis() - t0);
  }

  // ---------------------------------------------------------------- 6. sources less the left-out list
  static void stage(Path src, Path leftOutFile, Path staged) throws IOException {
    Set<String> leftOut = new HashSet<>();
    if (Files.exists(leftOutFile))
      for (String line : Files.readAllLines(leftOutFile)) {
        // Text from '#' to the end of the line is dropped, so "a/B.java # slow" becomes
        // "a/B.java", and blank lines are skipped.
        String l = line.replaceFirst("#.*", "").trim();
        if (!l.isEmpty()) leftOut.add(l);
      }
    // staged has to lie inside target, or deleteTree throws.
    deleteTree(staged);
    Set<String> seen = new HashSet<>();
    int n = 0;
    try (Stream<Path> s = Files.walk(src)) {
      // Files are handled in sorted order, and each relative path is written with '/', so entries
      // in the list match on every platform.
      for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
        String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
        if (leftOut.contains(rel)) { seen.add(rel); continue; }
        Path out = staged.resolve(rel);
        Files.createDirectories(out.getParent());
        Files.copy(f, out);
        n++;
      }
    }
    // Each name in the list has to match an existing file; a typo or a moved file stops the build
    // instead of the file quietly being staged.
    leftOut.removeAll(seen);
    if (!leftOut.isEmpty()) throw new IllegalStateException(leftOutFile + " names files that do not exist: " + leftOut);
    System.out.printf("AndroidPrep: staged %d source files, %d left out%n", n, seen.size());
  }

  static List<Path> readList(String file) throws IOException {
    if (file == null || !Files.exists(Paths.get(file))) return List.of();
    String s = Files.readString(Paths.get(file)).trim();
    if (s.isEmpty()) return List.of();
    // The file holds a single classpath line split by the platform path separator; a file that is
    // missing or empty gives an empty list.
    return Arrays.stream(s.split(Pattern.quote(File.pathSeparator))).map(Paths::get).collect(Collectors.toList());
  }

  // ---------------------------------------------------------------- 1. AARs
  static List<Path> unpack(List<Path> aars, Path into, Path classesDir) throws IOException {
    // The prefix comes from the declaration order, so two AARs with the same file name get
    // separate folders; for example, the fourth AAR, lib.aar, goes to 03-lib.
    deleteTree(into);
    List<Path> dirs = new ArrayList<>();
    int n = 0;
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path d = into.resolve(String.format("%02d-%s", n++, name));
      // The whole AAR is extracted. Classes from the later jars then overwrite same-named entries
      // of earlier ones in classesDir, because unzip replaces existing files.
      try (InputStream in = Files.newInputStream(aar)) { unzip(in, d, e -> true); }
      dirs.add(d);
      List<Path> jars = new ArrayList<>();
      if (Files.exists(d.resolve("classes.jar"))) jars.add(d.resolve("classes.jar"));
      if (Files.isDirectory(d.resolve("libs")))
        try (Stream<Path> s = Files.list(d.resolve("libs"))) {
          s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      for (Path j : jars)
        try (InputStream in = Files.newInputStream(j)) {
          // Jar manifests and module-info classes are kept out of the shared classes folder.
          unzip(in, classesDir, e -> !e.equals("META-INF/MANIFEST.MF") && !e.endsWith("module-info.class"));
        }
    }
    return dirs;
  }

  interface Filter { boolean keep(String entry); }

  static void unzip(InputStream in, Path dest, Filter f) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        // Each entry path is normalized and has to stay under dest, so an entry such as "../x"
        // raises an IOException.
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
        // Directory entries are created even when the filter would reject their name, since the
        // filter applies only to files.
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        if (!f.keep(e.getName())) continue;
        Files.createDirectories(out.getParent());
        // Copying from the ZipInputStream reads only the current entry.
        Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** deletes a tree, but only strictly inside target/ */
  static void deleteTree(Path p) throws IOException {
    Path q = p.toAbsolutePath().normalize();
    // Neither target itself nor anything outside it can be deleted. For example, with target
    // /b/target, the path /b/target/aar is allowed and /b/src throws.
    if (!q.startsWith(target) || q.equals(target)) throw new IllegalArgumentException("refusing to delete " + q);
    if (!Files.exists(q)) return;
    try (Stream<Path> s = Files.walk(q)) {
      // Reverse order visits children before their parents, so each folder is already empty when
      // it is deleted.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }

  // ---------------------------------------------------------------- 2. res normalization
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@(?:[\\w.]+:)?macro/([\\w.]+)");
  /**
   * This matches an id tag that is self-closing or has an empty body; group 1 carries the name
   * attribute into the replacement.
   */
  static final Pattern ID_TAG = Pattern.compile("<id(\\s+name=\"[^\"]+\")\\s*(?:/>|>\\s*</id>)");
  /**
   * For example, <dimen name="x">50%</dimen> becomes <item type="dimen" format="fraction"
   * name="x">50%</item>; values ending in %p match as well.
   */
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen(\\s+name=\"[^\"]+\")\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\b.*?</declare-styleable>", Pattern.DOTALL);
  /**
   * Only self-closing attr tags match; groups 1 and 2 keep everything before and after the format
   * attribute.
   */
  static final Pattern ATTR_FMT = Pattern.compile("<attr\\b([^>]*?)\\s+format=\"[^\"]*\"([^>]*?)/>");

  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    for (Path f : xmlFiles(res)) {
      // Only files in values* folders are read; a later definition of a name replaces an earlier
      // one, in library order and then file order.
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      Matcher m = MACRO.matcher(Files.readString(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
  }

  static String resolveMacro(String name, Map<String, String> macros, int depth) {
    String v = macros.get(name);
    if (v == null) throw new IllegalStateException("undefined macro " + name);
    if (depth > 10) throw new IllegalStateException("macro loop at " + name);
    Matcher m = MACRO_REF.matcher(v);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(resolveMacro(m.group(1), macros, depth + 1)));
    m.appendTail(sb);
    return sb.toString();
  }

  static Map<String, Integer> normalize(Path res, Map<String, String> macros) throws IOException {
    Map<String, Integer> fired = new TreeMap<>();
    for (Path f : xmlFiles(res)) {
      // t keeps the text as read, and u collects the rewrites; the file is written back only if u
      // differs from t.
      String t = Files.readString(f), u = t;
      if (f.getParent().getFileName().toString().startsWith("values")) {
        u = count(fired, "macro-def", u, MACRO.matcher(u).replaceAll(""));
        u = count(fired, "id-tag", u, ID_TAG.matcher(u).replaceAll("<item type=\"id\"$1/>"));
        u = count(fired, "fraction-dimen", u,
            FRACTION_DIMEN.matcher(u).replaceAll("<item type=\"dimen\" format=\"fraction\"$1>$2</item>"));
        // Inside each declare-styleable, only attrs named android:... lose format=, so <attr
        // name="android:text" format="string"/> becomes <attr name="android:text"/>, while the
        // library's own attrs keep their format.
        Matcher sm = STYLEABLE.matcher(u);
        StringBuilder sb = new StringBuilder();
        while (sm.find()) {
          Matcher am = ATTR_FMT.matcher(sm.group());
          StringBuilder sb2 = new StringBuilder();
          while (am.find()) {
            String whole = am.group();
            am.appendReplacement(sb2, Matcher.quoteReplacement(
                whole.contains("name=\"android:") ? "<attr" + am.group(1) + am.group(2) + "/>" : whole));
          }
          am.appendTail(sb2);
          sm.appendReplacement(sb, Matcher.quoteReplacement(sb2.toString()));
        }
        sm.appendTail(sb);
        u = count(fired, "android-attr-format", u, sb.toString());
      } else {
        // Outside values folders, each ="@id/ becomes ="@+id/, so a reference that comes before
        // its declaration also declares the id.
        u = count(fired, "forward-id", u, u.replace("=\"@id/", "=\"@+id/"));
      }
      if (u.contains("macro/")) {
        Matcher m = MACRO_REF.matcher(u);
        StringBuilder sb = new StringBuilder();
        while (m.find())
          m.appendReplacement(sb, Matcher.quoteReplacement(resolveMacro(m.group(1), macros, 0).replace("\"", "&quot;")));
        m.appendTail(sb);
        u = count(fired, "macro-use", u, sb.toString());
      }
      if (!u.equals(t)) Files.writeString(f, u);
    }
    return fired;
  }

  static String count(Map<String, Integer> fired, String rule, String before, String after) {
    // Counts are per file: a rule adds 1 for each file it changed, however many matches that file
    // had.
    if (!after.equals(before)) fired.merge(rule, 1, Integer::sum);
    return after;
  }

  static List<Path> xmlFiles(Path res) throws IOException {
    try (Stream<Path> s = Files.walk(res)) {
      // Sorted, so files are rewritten and macros collected in a fixed order.
      return s.filter(x -> x.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
    }
  }

  // ---------------------------------------------------------------- 3. manifest merge
  static final Set<String> TOP_MERGE = Set.of("uses-permission", "uses-permission-sdk-23", "permission", "uses-feature");
  /**
   * TOP_MERGE tags are merged at the manifest root, and APP_MERGE tags inside <application>.
   */
  static final Set<String> APP_MERGE = Set.of("activity", "activity-alias", "service", "receiver", "provider",
      "meta-data", "uses-library", "property", "profileable");

  /** returns each lib's manifest package (null if none), aligned with libs */
  static List<String> mergeManifests(Path appManifest, List<Path> libs, String pkg, Path out) throws Exception {
    // Namespace awareness is needed so that getAttributeNS finds android:name and tools:node.
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    Document app = f.newDocumentBuilder().parse(appManifest.toFile());
    Element root = app.getDocumentElement();
    Element application = first(root, "application");
    List<String> packages = new ArrayList<>();
    Set<String> removed = new HashSet<>();
    for (Path d : libs) {
      Path m = d.resolve("AndroidManifest.xml");
      // A null entry still goes into the list, so the list keeps its alignment with libs.
      if (!Files.exists(m)) { packages.add(null); continue; }
      Element lib = f.newDocumentBuilder().parse(m.toFile()).getDocumentElement();
      String libPkg = lib.getAttribute("package");
      packages.add(libPkg.isEmpty() ? null : libPkg);
      for (Element e : children(lib)) if (TOP_MERGE.contains(e.getTagName())) mergeInto(app, root, e, libPkg, pkg, removed);
      Element la = first(lib, "application");
      if (la != null) for (Element e : children(la)) if (APP_MERGE.contains(e.getTagName())) mergeInto(app, application, e, libPkg, pkg, removed);
    }
    // Removals run after every library has been merged, so a removal from any library also drops
    // an entry that another library added.
    removeKeys(root, removed);
    stripTools(root);
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "no");
    t.transform(new DOMSource(app), new StreamResult(out.toFile()));
    return packages;
  }

  static String key(Element e) {
    // For example, "activity|com.x.Main"; elements without android:name all share the key "tag|".
    return e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name");
  }

  static void mergeInto(Document doc, Element parent, Element libEl, String libPkg, String pkg, Set<String> removed) {
    Element imported = (Element) doc.importNode(libEl, true);
    // The copy is qualified before its key is taken, so a library's ".Foo" matches an entry that
    // is already fully named.
    qualify(imported, libPkg, pkg);
    if (libEl.getAttributeNS(TOOLS_NS, "node").equals("remove")) { removed.add(key(imported)); return; }
    Element existing = null;
    // When several children have the same key, the last of them is used.
    for (Element e : children(parent)) if (key(e).equals(key(imported))) existing = e;
    if (existing == null) { parent.appendChild(imported); return; }
    // the same component from several libraries (androidx.startup's InitializationProvider): union of children
    Set<String> have = new HashSet<>();
    for (Element c : children(existing)) have.add(key(c));
    for (Element c : children(imported)) {
      if (c.getAttributeNS(TOOLS_NS, "node").equals("remove")) { removed.add(key(c)); continue; }
      // A child whose key already exists is skipped, except an intent-filter: it has no
      // android:name, so every one shares the same key, and all of them are added.
      if (!have.contains(key(c)) || c.getTagName().equals("intent-filter")) existing.appendChild(c.cloneNode(true));
    }
  }

  static void removeKeys(Element e, Set<String> removed) {
    for (Element c : children(e)) {
      // Intent-filters are never removed. The loop runs over a copied list, so removing a child
      // does not disturb it, and recursion continues into every child that is kept.
      if (removed.contains(key(c)) && !c.getTagName().equals("intent-filter")) e.removeChild(c);
      else removeKeys(c, removed);
    }
  }

  static void qualify(Element e, String libPkg, String pkg) {
    NamedNodeMap as = e.getAttributes();
    for (int i = 0; i < as.getLength(); i++) {
      Attr a = (Attr) as.item(i);
      // ${applicationId} is replaced in every attribute. An android:name starting with "." gets
      // the library package, so ".Foo" in com.lib becomes com.lib.Foo; meta-data is left out
      // because its name is a key, not a class.
      String v = a.getValue().replace("${applicationId}", pkg);
      if (ANDROID_NS.equals(a.getNamespaceURI()) && a.getLocalName().equals("name") && v.startsWith(".")
          && !e.getTagName().equals("meta-data"))
        v = libPkg + v;
      a.setValue(v);
    }
    for (Element c : children(e)) qualify(c, libPkg, pkg);
  }

  static void stripTools(Element e) {
    NamedNodeMap as = e.getAttributes();
    // The loop runs backwards because the NamedNodeMap is live, and removing an attribute shifts
    // the indexes of the ones after it.
    for (int i = as.getLength() - 1; i >= 0; i--) {
      Attr a = (Attr) as.item(i);
      if (TOOLS_NS.equals(a.getNamespaceURI())) e.removeAttributeNode(a);
    }
    for (Element c : children(e)) stripTools(c);
  }

  static Element first(Element p, String tag) {
    // Only direct children are searched, and the result is null when none matches.
    for (Element e : children(p)) if (e.getTagName().equals(tag)) return e;
    return null;
  }

  static List<Element> children(Element p) {
    List<Element> r = new ArrayList<>();
    // The element children are copied into a new list, so callers can add or remove nodes while
    // they iterate.
    for (Node n = p.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) r.add((Element) n);
    return r;
  }

  // ---------------------------------------------------------------- R classes
  /** R.txt lines "int attr name 0x7f.." / "int[] styleable Name { 0x.., 0x.. }" -> class -> name -> {type, value} */
  static Map<String, Map<String, String[]>> readRTxt(Path f) throws IOException {
    Map<String, Map<String, String[]>> t = new TreeMap<>();
    for (String line : Files.readAllLines(f)) {
      // The limit of 4 keeps an array value such as "{ 0x1, 0x2 }" in one field; w[0] is the type,
      // w[1] the class, w[2] the name, and shorter lines are skipped.
      String[] w = line.trim().split("\\s+", 4);
      if (w.length < 4) continue;
      // The TreeMap sorts the classes, and the LinkedHashMap keeps the R.txt order of names within
      // each class.
      t.computeIfAbsent(w[1], k -> new LinkedHashMap<>()).put(w[2], new String[] {w[0], w[3]});
    }
    return t;
  }

  static void writeR(Path gen, String pkg, Map<String, Map<String, String[]>> table,
      Map<String, Map<String, String[]>> only) throws IOException {
    StringBuilder sb = new StringBuilder("/* generated by tools/AndroidPrep.java from aapt's R.txt */\npackage ")
        .append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, Map<String, String[]>> c : table.entrySet()) {
      // With only null, every symbol is written; otherwise the names come from only and the values
      // from table, and a class that the library lacks is left out.
      Map<String, String[]> want = only == null ? c.getValue() : only.get(c.getKey());
      if (want == null || want.isEmpty()) continue;
      sb.append("\n  public static final class ").append(c.getKey()).append(" {\n    private ")
          .append(c.getKey()).append("() {}\n");
      for (String name : want.keySet()) {
        String[] v = c.getValue().get(name);
        if (v == null) continue; // symbol of an older dependency version, gone from the merged table (AGP drops it too)
        sb.append("    public static final ").append(v[0]).append(' ').append(name).append(" = ")
            .append(v[1]).append(";\n");
      }
      sb.append("  }\n");
    }
    sb.append("}\n");
    // The dots of the package become folders, so com.x gives com/x/R.java under gen.
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb);
  }
}
