/*
 * Two modes share one list file of dropped styleable attributes. By default, each res tree named
 * on the command line is rewritten in place: aapt2-only forms (macros, fractions or bare numbers
 * in dimen, short id tags, android attr redeclarations with a format, and @id references in
 * layouts) become forms aapt v1 takes. Android attrs missing from the known list are commented
 * out, and each one dropped from a declare-styleable is added to the list. In "patch-r" mode, run
 * on generated sources, that list drives putting those attrs back into each R.java styleable array
 * with their framework ids and renumbering the index fields. The list is read at start and
 * rewritten at end, so entries from earlier runs are kept.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Rewrites AAR res/ folders (unpacked copies, in place, idempotent) into what aapt v1 and the
 * API-29 framework-res.apk accept. Run as a single-file program: java SanitizeRes.java KNOWN_ATTRS DIR...
 * KNOWN_ATTRS: file with one public android attr name per line (from the -I framework).
 */
public class SanitizeRes {
    /**
     * Captures the macro name and body across lines; trailing whitespace is part of the match, so
     * removing a definition leaves no blank gap.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    static final Pattern ID_SHORT = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
    static final Pattern ANDROID_ATTR_NAME = Pattern.compile("name=\"android:([A-Za-z0-9_]+)\"");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

    /**
     * Sorted, duplicate-free lines of the form "Styleable_name attr"; the TreeSet keeps the
     * written file in a stable order across runs.
     */
    static final Set<String> dropped = new TreeSet<>();

    /**
     * Either patch-r ANDROID_ALL DROPPED GEN, or KNOWN_ATTRS DROPPED followed by the res folders;
     * args[1] is the list file in both modes.
     */
    public static void main(String[] args) throws Exception {
        if (args[0].equals("patch-r")) { patchR(Path.of(args[1]), Path.of(args[2]), Path.of(args[3])); return; }
        Set<String> known = new HashSet<>(Files.readAllLines(Path.of(args[0])));
        Path droppedFile = Path.of(args[1]);
        // Earlier entries are loaded first because an attr already commented out by a previous run
        // is no longer found, yet must stay in the list.
        if (Files.exists(droppedFile)) dropped.addAll(Files.readAllLines(droppedFile));
        for (int i = 2; i < args.length; i++) sanitize(Path.of(args[i]), known);
        Files.write(droppedFile, dropped);
    }

    /**
     * aapt v1 could not put android attrs newer than API 29 (android:lStar) into styleables, but
     * library code reads R.styleable.X_android_lStar. Put each back into every generated R.java
     * with its real id (from android-all's android.R$attr), keeping the array sorted.
     */
    static void patchR(Path androidAll, Path droppedFile, Path gen) throws Exception {
        // A missing or empty list means nothing was dropped, so no R.java is touched and the jar
        // is never loaded.
        List<String> todo = Files.exists(droppedFile) ? Files.readAllLines(droppedFile) : List.of();
        if (todo.isEmpty()) return;
        Class<?> rAttr;
        // With a null parent loader, android.R$attr is read only from the given jar, and its
        // static field values are the ids.
        try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[]{androidAll.toUri().toURL()}, null)) {
            rAttr = cl.loadClass("android.R$attr");
            List<Path> rs;
            try (Stream<Path> s = Files.walk(gen)) { rs = s.filter(x -> x.getFileName().toString().equals("R.java")).collect(Collectors.toList()); }
            for (Path r : rs) {
                String src = Files.readString(r);
                for (String line : todo) {
                    String[] sa = line.trim().split("\\s+");
                    String sty = sa[0], attr = sa[1];
                    int id = rAttr.getField(attr).getInt(null);
                    Matcher am = Pattern.compile("public static final int\\[\\] " + sty + " = \\{([^}]*)\\};").matcher(src);
                    // Skipping when the array is absent or the android_ field already exists makes
                    // a second run leave the file unchanged.
                    if (!am.find() || src.contains(" " + sty + "_android_" + attr + " =")) continue;
                    String body = am.group(1).trim();
                    List<Integer> arr = new ArrayList<>();
                    for (String t : body.split("[,\\s]+")) if (!t.isEmpty()) arr.add(Integer.decode(t));
                    Pattern fp = Pattern.compile("public static final int " + sty + "_(\\w+) = (\\d+);");
                    Matcher fm = fp.matcher(src);
                    // Index fields are looked for only between this array's end and the next array
                    // declaration.
                    int next = src.indexOf("public static final int[] ", am.end());
                    fm.region(am.end(), next < 0 ? src.length() : next);
                    Map<String, Integer> fieldId = new LinkedHashMap<>();
                    // Each field's index is turned back into the id it points at; an index past
                    // the array's end is ignored.
                    while (fm.find()) { int ix = Integer.parseInt(fm.group(2)); if (ix < arr.size()) fieldId.put(fm.group(1), arr.get(ix)); }
                    fieldId.put("android_" + attr, id);
                    List<Map.Entry<String, Integer>> es = new ArrayList<>(fieldId.entrySet());
                    // Ids compare as unsigned. For example, with app fields at ids 0x7f040010 and
                    // 0x7f040002 and a framework id of 0x01010000, the new attr gets index 0 and
                    // the app fields get 1 and 2.
                    es.sort(Comparator.comparingLong(e -> e.getValue() & 0xffffffffL));
                    Map<String, Integer> index = new HashMap<>();
                    StringBuilder nb = new StringBuilder("\n            ");
                    for (int i = 0; i < es.size(); i++) {
                        index.put(es.get(i).getKey(), i);
                        nb.append(String.format("0x%08x", es.get(i).getValue())).append(i + 1 < es.size() ? ", " : "\n        ");
                    }
                    // Replaces only the array body, writing one id per entry with the indentation
                    // that the match at 563 expects.
                    src = src.substring(0, am.start(1)) + nb + src.substring(am.end(1));
                    // The new index field goes right after the rebuilt array, found by the exact
                    // text just built.
                    src = src.replace("public static final int[] " + sty + " = {" + nb + "};",
                        "public static final int[] " + sty + " = {" + nb + "};\n        public static final int " + sty + "_android_" + attr + " = " + index.get("android_" + attr) + ";");
                    // Every field of this styleable gets its index from the sorted order. Any
                    // field not in the map is kept as is, and quoteReplacement stops a $ or \ in
                    // it from being read as a group reference.
                    src = fp.matcher(src).replaceAll(mr -> index.containsKey(mr.group(1))
                        ? "public static final int " + sty + "_" + mr.group(1) + " = " + index.get(mr.group(1)) + ";" : Matcher.quoteReplacement(mr.group()));
                }
                Files.writeString(r, src);
            }
        }
    }

    static void sanitize(Path res, Set<String> known) throws IOException {
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // Macros are gathered from every values* folder before any file changes, so a file can use
        // a macro defined in another. A later definition of the same name replaces an earlier one.
        Map<String, String> macros = new HashMap<>();
        for (Path p : xmls) {
            if (!p.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(Files.readString(p, StandardCharsets.UTF_8));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path p : xmls) {
            String s = Files.readString(p, StandardCharsets.UTF_8), o = s;
            // aapt2 macros: compile-time substitution, then drop the definitions
            for (int round = 0; round < 10 && s.contains("@macro/"); round++) {
                // A reference is replaced only where it is followed by < or ", so a macro whose
                // name is a prefix of another's is not substituted into it. Up to ten rounds let
                // macro bodies that name other macros resolve, and the cap ends any cycle.
                for (Map.Entry<String, String> e : macros.entrySet())
                    s = s.replace("@macro/" + e.getKey() + "<", e.getValue() + "<")
                         .replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"");
            }
            s = MACRO.matcher(s).replaceAll("");
            // aapt2 accepts a fraction in <dimen>; aapt v1 needs an explicit format
            s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([0-9.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            // and a plain number in <dimen> (a weight) needs format="float"
            s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([0-9.]+)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"float\">$2</item>");
            // aapt2 shorthand <id name="x"/>
            s = ID_SHORT.matcher(s).replaceAll("<item name=\"$1\" type=\"id\"/>");
            // <attr name="android:x" format="..."/> inside declare-styleable: aapt v1 says
            // "already defined"; and drop android attrs that the API-29 framework lacks
            StringBuilder sb = new StringBuilder();
            Matcher m = ATTR_TAG.matcher(s);
            int last = 0;
            // The text is rebuilt tag by tag into sb; last is the first character not yet copied.
            while (m.find()) {
                String tag = m.group();
                Matcher n = ANDROID_ATTR_NAME.matcher(tag);
                if (n.find()) {
                    if (!known.contains(n.group(1))) {
                        // The attr is inside a declare-styleable when the last opening tag before
                        // it comes after the last closing tag; lastIndexOf gives -1 when there is
                        // none.
                        int ds = s.lastIndexOf("<declare-styleable", m.start());
                        if (ds >= 0 && s.lastIndexOf("</declare-styleable>", m.start()) < ds) {
                            Matcher dn = Pattern.compile("name=\"([^\"]+)\"").matcher(s.substring(ds, s.indexOf('>', ds)));
                            // Dots become underscores, as in R.java field names. For example, a
                            // styleable "Foo.Bar" with android:lStar is recorded as "Foo_Bar
                            // lStar".
                            if (dn.find()) dropped.add(dn.group(1).replace('.', '_') + " " + n.group(1));
                        }
                        sb.append(s, last, m.start()).append("<!-- dropped android:").append(n.group(1)).append(" -->");
                        last = m.end();
                        // A non-self-closing attr is skipped through its </attr>, and the region
                        // moves past it, so its children are not scanned.
                        if (!tag.endsWith("/>")) { int close = s.indexOf("</attr>", last); last = close + "</attr>".length(); m.region(last, s.length()); }
                        continue;
                    }
                    // A known android attr is kept but its format is stripped, since aapt v1
                    // treats that as a redefinition.
                    tag = FORMAT.matcher(tag).replaceAll("");
                }
                sb.append(s, last, m.start()).append(tag);
                last = m.end();
            }
            sb.append(s, last, s.length());
            s = sb.toString();
            // style items naming android attrs the framework lacks
            s = Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>.*?</item>", Pattern.DOTALL).matcher(s)
                    .replaceAll(r -> known.contains(r.group(1)) ? Matcher.quoteReplacement(r.group()) : "<!-- dropped android:" + r.group(1) + " -->");
            // aapt2 lets layouts refer to ids declared later/elsewhere with @id/; aapt v1 wants @+id/
            if (!p.getParent().getFileName().toString().startsWith("values"))
                s = s.replace("\"@id/", "\"@+id/");
            // Files whose text comes out the same are left untouched on disk.
            if (!s.equals(o)) Files.writeString(p, s, StandardCharsets.UTF_8);
        }
    }
}
