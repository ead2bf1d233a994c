#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after maven-dependency-plugin
# (copy-dependencies, includeTypes=aar) has copied every AAR into target/aar/main-files/
# (compile+runtime scope) and target/aar/test-files/ (test scope only).
#  0. unzips each AAR to target/aar/{main,test}/<artifactId>-<version>/;
#  1. puts each AAR's classes.jar (and libs/*.jar) on the class path by unpacking it into
#     target/classes (main) or target/test-classes (test-only AARs);
#  2. copies the AARs' res/ dirs through a small filter for framework-res API 29;
#  3. runs aapt once over app + library resources: R.java and R.txt for the app package and the
#     binary resource apk; then writes each library's R.java (tools/lib-r.awk) from its R.txt
#     with the app's ids;
#  4. writes com/android/tools/test_config.properties for Robolectric's binary resources mode;
#  5. copies src/main/java and stubs/ to target/src-main, less the files named in left-out.txt
#     (first-commit files that do not compile yet), for kotlinc and javac.
set -euo pipefail
BASEDIR="$(cd "${1:-.}" && pwd)"
T="$BASEDIR/target"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
AAPT="${AAPT:-aapt}"
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
APP_RES="$BASEDIR/src/main/res"
APP_ASSETS="$BASEDIR/src/main/assets"
GEN="$T/generated-sources/r"
FILTERED="$T/aar-res"
RES_APK="$T/app-resources.ap_"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$T/classes" "$T/test-classes" "$GEN" "$FILTERED"

unpack_classes() { # $1 = aar dir, $2 = destination classes dir
  local jar
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$2"
  done
  rm -f "$2/META-INF/MANIFEST.MF" "$2/module-info.class"
}

shopt -s nullglob
rm -rf "$T/aar/main" "$T/aar/test"; mkdir -p "$T/aar/main" "$T/aar/test"
for a in "$T"/aar/main-files/*.aar; do unzip -qo "$a" -d "$T/aar/main/$(basename "$a" .aar)"; done
for a in "$T"/aar/test-files/*.aar; do   # test-files holds all scopes: keep the test-only ones
  [ -f "$T/aar/main-files/$(basename "$a")" ] && continue
  unzip -qo "$a" -d "$T/aar/test/$(basename "$a" .aar)"
done
for d in "$T"/aar/main/*/; do unpack_classes "${d%/}" "$T/classes"; done
for d in "$T"/aar/test/*/; do unpack_classes "${d%/}" "$T/test-classes"; done

# --- resources -------------------------------------------------------------------------
rm -rf "$FILTERED"; mkdir -p "$FILTERED"
RES_ARGS=(-S "$APP_RES")
PKGS=()
declare -A LIBR   # library package -> its R.txt file(s)
for d in "$T"/aar/main/*/; do
  d="${d%/}"; name="$(basename "$d")"
  pkg="$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  # a library whose R.txt is non-empty has code that may read its R class
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then
    [ -n "${LIBR[$pkg]:-}" ] || PKGS+=("$pkg")
    LIBR[$pkg]="${LIBR[$pkg]:-} $d/R.txt"
  fi
  [ -d "$d/res" ] || continue
  out="$FILTERED/$name"; mkdir -p "$out"
  for rd in "$d"/res/*/; do
    rd="${rd%/}"; q="$(basename "$rd")"
    # framework-res is API 29: drop resource dirs qualified for API 30+ (-v30, -v31, ...)
    if [[ "$q" =~ -v([0-9]+)$ ]] && (( BASH_REMATCH[1] > 29 )); then continue; fi
    cp -r "$rd" "$out/"
  done
  # androidx.core >= 1.7 declares <attr name="android:lStar"/> (API 31) in styleable
  # ColorStateListItem. Turn it into a local attr android_lStar: the R field keeps its name
  # (ColorStateListItem_android_lStar), framework-res 29 is not asked for it.
  for f in $(grep -rl 'name="android:lStar"' "$out" || true); do
    sed -i 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' "$f"
  done
  # aapt (v1) dialect: <id name="x"/> -> <item type="id" name="x"/>; no format= on android: attrs
  for f in "$out"/values*/*.xml; do
    sed -i -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
           -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
           -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g' "$f"
  done
  # aapt (v1) needs an id declared before it is referenced: make every @id/ in files @+id/
  for f in $(grep -rl '"@id/' "$out" --include='*.xml' || true); do
    case "$f" in */values*/*) continue;; esac
    sed -i 's#"@id/#"@+id/#g' "$f"
  done
  RES_ARGS+=(-S "$out")
done
[ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS") || ASSET_ARGS=()

rm -rf "$GEN" "$T/r-txt"; mkdir -p "$GEN" "$T/r-txt"
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN" --output-text-symbols "$T/r-txt" -F "$RES_APK"
set +x
# Library R classes: only the symbols each library's R.txt names, with the app's final ids
# (what the Android Gradle plugin does). ALL_R=1 instead makes aapt write every library R
# class with every symbol (--extra-packages): same ids, far bigger sources.
if [ "${ALL_R:-0}" = 1 ]; then
  EXTRA=$(IFS=:; echo "${PKGS[*]}")
  "$AAPT" package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" -I "$FRAMEWORK_RES" \
    "${RES_ARGS[@]}" --extra-packages "$EXTRA" -J "$GEN"
else
  for pkg in "${PKGS[@]}"; do
    dir="$GEN/${pkg//.//}"; mkdir -p "$dir"
    # shellcheck disable=SC2086
    awk -v pkg="$pkg" -f "$BASEDIR/tools/lib-r.awk" "$T/r-txt/R.txt" ${LIBR[$pkg]} > "$dir/R.java"
  done
fi

# --- Robolectric binary resources ----------------------------------------------------------
APP_PKG="$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$RES_APK
android_custom_package=$APP_PKG
PROPS
echo "android-res: ${#PKGS[@]} library R packages, resources in $RES_APK"

# --- sources: src/main/java + stubs/, less left-out.txt ---------------------------------------
rm -rf "$T/src-main"; mkdir -p "$T/src-main"
cp -r "$BASEDIR/src/main/java/." "$T/src-main/"
[ -d "$BASEDIR/stubs" ] && cp -r "$BASEDIR/stubs/." "$T/src-main/"
if [ -f "$BASEDIR/left-out.txt" ]; then
  while IFS= read -r f; do
    [ -n "$f" ] && rm -f "$T/src-main/${f#src/main/java/}"
  done < "$BASEDIR/left-out.txt"
fi
