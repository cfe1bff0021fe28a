#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after
# dependency:copy-dependencies put every AAR (transitive, any scope) in target/aar-files.
#  1. unpacks each AAR to target/aar/<name>/ and its classes.jar + libs/*.jar into target/classes
#     (so kotlinc, javac and surefire all see them: target/classes is on every class path);
#  2. runs Debian's aapt (v1) over src/main/res + every AAR's res against the API-29
#     framework-res.apk: R.java for the app and every library package, and a resource apk;
#  3. writes com/android/tools/test_config.properties for Robolectric.
# usage: android-res.sh <basedir> <build-dir> <app-package> <extra-packages a:b:c> <android-all.jar>
set -euo pipefail
base=$1; build=$2; pkg=$3; ownextra=$4; androidall=$5
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

aars=$build/aar; classes=$build/classes; gen=$build/generated-sources/r; out=$build/android
mkdir -p "$aars" "$classes" "$gen" "$out"

for f in "$build"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  name=$(basename "$f" .aar); d=$aars/$name
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qq -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      # rc 11 = an -x pattern matched nothing
      [ ! -f "$j" ] || unzip -qq -o "$j" -d "$classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || [ $? = 11 ]
    done
    touch "$d/.done"
  fi
done

# public android attrs of the -I framework (API 29): anything newer is dropped from AAR res
known=$out/framework-attrs.txt
[ -s "$known" ] || aapt dump resources "$FW" 2>/dev/null \
  | sed -n 's#.*spec resource 0x0101[0-9a-f]* android:attr/\([A-Za-z0-9_]*\): flags=0x40000000.*#\1#p' | sort -u > "$known"
todo=()
for d in "$aars"/*/; do d=${d%/}; [ -d "$d/res" ] && [ ! -f "$d/.sanitized" ] && todo+=("$d/res"); done
if [ ${#todo[@]} -gt 0 ]; then
  "${JAVA_HOME:+$JAVA_HOME/bin/}java" "$base/tools/SanitizeRes.java" "$known" "$out/dropped-styleable-attrs.txt" "${todo[@]}"
  for r in "${todo[@]}"; do touch "${r%/res}/.sanitized"; done
fi

resargs=(-S "$base/src/main/res"); pkgs=()
for d in "$aars"/*/; do
  d=${d%/}
  # the old support library brings its classes only: its res clash with androidx's
  case $(basename "$d") in com.android.support.*) continue;; esac
  lp=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$lp" ] && [ "$lp" != "$pkg" ] && pkgs+=("$lp")
  [ -d "$d/res" ] && resargs+=(-S "$d/res")
done
extra=$(printf '%s\n' "${pkgs[@]}" ${ownextra//:/ } | sort -u | paste -sd: -)
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors --max-res-version 29 \
  -M "$base/src/main/AndroidManifest.xml" "${resargs[@]}" -I "$FW" \
  --custom-package "$pkg" --extra-packages "$extra" \
  -J "$gen" -F "$out/resources.ap_" ${AAPT_EXTRA_ARGS:-} \
  $([ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets")
"${JAVA_HOME:+$JAVA_HOME/bin/}java" "$base/tools/SanitizeRes.java" patch-r "$androidall" "$out/dropped-styleable-attrs.txt" "$gen"

# Robolectric reads this from the test class path (what AGP's includeAndroidResources writes)
cfg=$build/test-classes/com/android/tools
mkdir -p "$cfg" "$out/assets"
cat > "$cfg/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$out/assets
android_custom_package=$pkg
PROPS
