#!/usr/bin/env python3
"""Flatten the Android dependency graph of deps/seed-pom.xml into pom.xml.

Gradle-published androidx POMs break plain Maven in two ways: exact version ranges
([2.6.1,2.6.1]) that conflict across paths, and AAR-only artifacts referenced without
<type>aar</type> (Maven then looks for a .jar that does not exist). This script
1. pins each conflicting groupId:artifactId to the highest version named in Maven's
   conflict message (both jar and aar types), re-running dependency:tree until the graph
   collects (only POMs are needed for that);
2. writes every node of the collected graph into pom.xml between the LOCK markers, typed
   by the packaging its own POM declares, with <exclusions>*:*</exclusions> so Maven never
   re-walks the broken POMs. Kotlin-multiplatform root artifacts (metadata-only jars
   beside an -android/-jvm artifact) are left out.
Run it again (with mvn on PATH) whenever the seed changes; commit the result.
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SEED = os.path.join(ROOT, "deps", "seed-pom.xml")
WORK = os.path.join(ROOT, "target", "lock")
M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))

def vkey(v):
    parts = re.split(r"[.\-]", v)
    # a qualifier (alpha01, beta01, rc01) sorts below the release it precedes
    return [(0, int(p), "") if p.isdigit() else (-1, 0, p) for p in parts] + [(0, -1, "")]

def run_tree(pins):
    os.makedirs(WORK, exist_ok=True)
    seed = open(SEED).read()
    pin_xml = "\n".join(
        f"      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type></dependency>"
        for (g, a), v in sorted(pins.items()) for t in ("jar", "aar"))
    open(os.path.join(WORK, "pom.xml"), "w").write(seed.replace("<!--PINS-->", pin_xml))
    out = os.path.join(WORK, "tree.txt")
    p = subprocess.run(["mvn", "-B", "-f", os.path.join(WORK, "pom.xml"),
                        "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree",
                        "-Dverbose", "-DoutputFile=" + out], capture_output=True, text=True)
    return p.returncode, p.stdout + p.stderr, out

TOKEN = re.compile(r"([\w.\-]+):([\w.\-]+):(jar|aar|bundle|pom):(?:[\w.\-]+:)?([0-9][\w.\-]*):(compile|runtime|provided|test|system)")

def main():
    pins = {}
    for it in range(100):
        rc, log, out = run_tree(pins)
        if rc != 0:
            m = re.search(r"Could not resolve version conflict among \[(.*?)\](?: -> \[Help \d+\])?\s*$", log, re.M)
            if not m:
                r = re.search(r"No versions available for ([\w.\-]+):([\w.\-]+):\w+:\[([\w.\-]+)\]", log)
                if not r or pins.get((r.group(1), r.group(2))) == r.group(3):
                    sys.exit("dependency:tree failed:\n" + log[-4000:])
                print(f"pin (range) {r.group(1)}:{r.group(2)} -> {r.group(3)}", file=sys.stderr)
                pins[(r.group(1), r.group(2))] = r.group(3)
                continue
            best = {}
            for path in m.group(1).split(", "):
                g, a, _t, ver = path.split(" -> ")[-1].strip().split(":", 3)
                for v in re.findall(r"[0-9][0-9A-Za-z.\-]*", ver):
                    if (g, a) not in best or vkey(v) > vkey(best[(g, a)]):
                        best[(g, a)] = v
            for ga, v in best.items():
                print(f"pin (conflict) {ga[0]}:{ga[1]} -> {v}", file=sys.stderr)
                pins[ga] = v
            continue
        # Graph collected: Gradle semantics = highest version wins, so pin every artifact
        # that appears (also as 'omitted for conflict') at a version below its maximum.
        seen = {}
        for line in open(out):
            if line.startswith("com.oblera:"):
                continue
            for g, a, t, v, s in TOKEN.findall(line):
                seen.setdefault((g, a), set()).add(v)
                mm = re.search(r"conflict with ([0-9][\w.\-]*)", line)
                if mm:
                    seen[(g, a)].add(mm.group(1))
        changed = False
        for ga, vs in seen.items():
            top = max(vs, key=vkey)
            if len(vs) > 1 and pins.get(ga) != top:
                print(f"pin (highest) {ga[0]}:{ga[1]} {sorted(vs, key=vkey)} -> {top}", file=sys.stderr)
                pins[ga] = top
                changed = True
        if not changed:
            break
    else:
        sys.exit("too many iterations")
    nodes = {ga: max(vs, key=vkey) for ga, vs in seen.items()}
    names = set(nodes)
    deps = []
    for (g, a), v in sorted(nodes.items()):
        if (g, a + "-android") in names or (g, a + "-jvm") in names:
            continue  # KMP root: metadata only
        if g == "org.jetbrains.kotlin" and a in ("kotlin-stdlib-common", "kotlin-stdlib-jdk7", "kotlin-stdlib-jdk8"):
            continue  # folded into kotlin-stdlib 1.8+
        pom = os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")
        pkg = "jar"
        try:
            el = ET.parse(pom).getroot().find("{http://maven.apache.org/POM/4.0.0}packaging")
            if el is not None and el.text:
                pkg = el.text.strip()
        except Exception as e:
            print("warn: cannot read", pom, e, file=sys.stderr)
        if pkg == "pom":
            continue
        t = "aar" if pkg == "aar" else "jar"
        deps.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                    f"<type>{t}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                    f"</exclusion></exclusions></dependency>")
    pomf = os.path.join(ROOT, "pom.xml")
    text = open(pomf).read()
    begin, end = "<!-- LOCK BEGIN (tools/lock_deps.py) -->", "<!-- LOCK END -->"
    i, j = text.index(begin) + len(begin), text.index(end)
    text = text[:i] + "\n" + "\n".join(deps) + "\n    " + text[j:]
    open(pomf, "w").write(text)
    print(f"locked {len(deps)} artifacts ({sum('<type>aar' in d for d in deps)} aar), {len(pins)} pins", file=sys.stderr)

main()
