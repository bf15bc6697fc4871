#!/bin/bash
# Called by Maven (maven-antrun-plugin, phase generate-sources) -- can also be run by hand:
#   PKG=com.example.spike tools/android-res.sh     (after `mvn initialize` wrote the AAR lists)
#  1. unpacks every AAR Maven resolved (lists written by dependency:build-classpath)
#  2. puts their classes.jar / libs/*.jar contents into target/classes (main AARs)
#     or target/test-classes (test-only AARs)  -> on javac/kotlinc/surefire class paths
#  3. merges AndroidManifest.xml (app + libraries) with Google's manifest-merger when Maven
#     passes its class path in MERGER_CP (else uses the app manifest as is)
#  4. runs Debian's aapt (v1, package `aapt`) against framework-res.apk (API 29):
#       - R.java for the app package; R.java for every library package with resources
#         (tools/lib-r.pl: the library's own R.txt symbols, values from the app's table)
#       - the binary resource APK target/android/resources.ap_
#  5. writes com/android/tools/test_config.properties for Robolectric
# Env/args: see the variables below. Exits non-zero on any aapt error.
set -euo pipefail

BASE=${BASE:-$(pwd)}
TARGET=${TARGET:-$BASE/target}
PKG=${PKG:?package name, e.g. com.example.spike}
MANIFEST=${MANIFEST:-$BASE/src/main/AndroidManifest.xml}
RES=${RES:-$BASE/src/main/res}
ASSETS=${ASSETS:-$BASE/src/main/assets}
FRAMEWORK=${FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}
MAIN_LIST=${MAIN_LIST:-$TARGET/android/aars-main.txt}   # ':'-separated .aar paths (compile+runtime)
TEST_LIST=${TEST_LIST:-$TARGET/android/aars-test.txt}   # ':'-separated .aar paths (test scope, superset)
MERGED=${MERGED:-$TARGET/android/AndroidManifest.xml}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 2; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 2; }

OUT=$TARGET/android
AARDIR=$OUT/aar
GEN=$TARGET/generated-sources/aapt
mkdir -p "$AARDIR" "$GEN" "$TARGET/classes" "$TARGET/test-classes" "$OUT"

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
main_aars=$(split "$MAIN_LIST")
test_only_aars=$(comm -13 <(echo "$main_aars" | sort) <(split "$TEST_LIST" | sort) || true)

# aapt2-only syntax in library values that aapt 1 rejects, rewritten to the aapt 1 equivalent:
#   <id name="x"/>                           -> <item type="id" name="x"/>
#   <attr name="android:foo" format="..."/>   -> <attr name="android:foo"/>  (inside declare-styleable)
#   <macro name="m">v</macro> + @macro/m  -> v substituted (expand-macros.pl)
#   <dimen name="d">30%</dimen>            -> <item name="d" type="dimen" format="fraction">30%</item>
#   ="@id/x" in layouts etc. (forward reference) -> ="@+id/x"   (aapt 1 needs the id declared first)
sanitize() {
  [ -d "$1/res" ] || return 0
  perl "$(dirname "$0")/expand-macros.pl" "$1/res"
  # resource dirs for API levels above the framework we compile against (29) cannot be
  # linked (they use API 30+ attributes/colors); drop them, as a compileSdk-29 build would
  find "$1/res" -mindepth 1 -maxdepth 1 -type d | while read -r q; do
    v=$(basename "$q" | grep -oE -- '-v[0-9]+' | tr -dc 0-9 || true)
    if [ -n "$v" ] && [ "$v" -gt "${MAX_API:-29}" ]; then
      t=$(basename "$q"); t=${t%%-*}
      if [ "$t" = values ]; then
        perl -ne 'while (/<(item\s+type="(\w+)"|[\w-]+)\s+name="([^"]+)"/g) { my ($tag,$it,$n)=($1,$2,$3); $tag=$it if $it; $tag="array" if $tag=~/-array$/; $tag="styleable" if $tag eq "declare-styleable"; $tag="plurals" if $tag eq "plurals"; next if $tag=~/^(public|eat-comment|enum|flag|item|skip)$/; next if $n=~/^android:/; $n=~s/[.:]/_/g; print "$tag $n\n" }' "$q"/*.xml >> "$1/.dropped"
      else
        for f in "$q"/*; do b=$(basename "$f"); echo "$t ${b%%.*}"; done >> "$1/.dropped"
      fi
      rm -rf "$q"
    fi
  done
  find "$1/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{="\@id/}{="\@+id/}g'
  find "$1/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id(\s+name="[^"]+")\s*/>}{<item type="id"$1/>}g;
    s{<id(\s+name="[^"]+")\s*>\s*</id>}{<item type="id"$1/>}g;
    s{<attr\s+(?:format="[^"]*"\s+)?name="(android:[^"]+)"(?:\s+format="[^"]*")?\s*/>}{<attr name="$1"/>}g;
    s{<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    s{<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+)\s*</dimen>}{<item name="$1" type="dimen" format="float">$2</item>}g;'
}

unpack() { # $1 = aar, $2 = class output dir
  local aar=$1 dest=$2 name
  name=$(basename "$aar" .aar)
  local d=$AARDIR/$name
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qq -o "$aar" -d "$d"
    sanitize "$d"
    touch "$d/.done"
  fi
  local mark="$dest/META-INF/aar-classes-kt/$name"   # lives and dies with target/classes
  if [ ! -f "$mark" ] || [ "$d/.done" -nt "$mark" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
      # Kotlin reads a library's top-level functions (bundleOf, doOnEnd …) through its module file
      [ -f "$j" ] && unzip -qq -o "$j" 'META-INF/*.kotlin_module' -d "$dest" 2>/dev/null || true
    done
    mkdir -p "$(dirname "$mark")"; touch "$mark"
  fi
  echo "$d"
}

libdirs=()
for aar in $main_aars; do libdirs+=("$(unpack "$aar" "$TARGET/classes")"); done
for aar in $test_only_aars; do unpack "$aar" "$TARGET/test-classes" >/dev/null; done

# -S order = priority order: app first, then libraries in the order Maven listed them
# (pom.xml lists dependents before their dependencies).
sargs=(-S "$RES")
declare -A librtxt   # library package -> its R.txt file(s)
for d in "${libdirs[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    sargs+=(-S "$d/res")
  fi
  # library package = package attribute of its manifest; it needs an R class if it has symbols
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && librtxt[$p]="${librtxt[$p]:+${librtxt[$p]},}$d/R.txt"
  fi
done
extra=$(printf '%s\n' "${!librtxt[@]}" | sort | paste -sd: -)

# merged manifest: app manifest + every library manifest (Google's manifest-merger, whose class
# path Maven passes in MERGER_CP); without it, the app manifest alone
if [ -n "${MERGER_CP:-}" ]; then
  libs=""
  for d in "${libdirs[@]}"; do [ -f "$d/AndroidManifest.xml" ] && libs="$libs:$d/AndroidManifest.xml"; done
  "${JAVA:-java}" -cp "$MERGER_CP" com.android.manifmerger.Merger --main "$MANIFEST" --libs "${libs#:}" \
    --placeholder "applicationId=$PKG" --remove-tools-declarations --log WARNING --out "$MERGED"
else
  cp "$MANIFEST" "$MERGED"
fi
aargs=()
[ -d "$ASSETS" ] && aargs=(-A "$ASSETS")

rm -rf "$GEN"; mkdir -p "$GEN"
# FULL_R=1: aapt writes a complete R class for every library package (--extra-packages), as
# the old Ant build did; default: the app's R from aapt + per-library R classes cut down to
# each library's own R.txt (tools/lib-r.pl; ~10x less Java for javac)
xp=(); [ -n "${FULL_R:-}" ] && xp=(--extra-packages "$extra")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MERGED" "${sargs[@]}" "${aargs[@]}" -I "$FRAMEWORK" \
  -J "$GEN" "${xp[@]}" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
if [ -z "${FULL_R:-}" ]; then
  specs=(); for p in "${!librtxt[@]}"; do specs+=("$p=${librtxt[$p]}"); done
  perl "$(dirname "$0")/lib-r.pl" "$OUT/R.txt" "$GEN" "${specs[@]}"
fi

# a resource that a library defined ONLY in a dropped -v30+ folder would be missing from R
# (NoSuchFieldError at run time): fail then
awk '{print $2" "$3}' "$OUT/R.txt" | sort -u > "$OUT/R.have"
missing=$(cat "$AARDIR"/*/.dropped 2>/dev/null | sort -u | comm -23 - "$OUT/R.have" || true)
if [ -n "$missing" ]; then
  echo "android-res.sh: resources only defined for API > ${MAX_API:-29} (dropped): $missing" >&2
  [ -n "${ALLOW_MISSING_SYMBOLS:-}" ] || exit 3
fi

# Robolectric reads this from the test class path (what AGP writes for includeAndroidResources)
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$MERGED
android_custom_package=$PKG
EOF
echo "android-res.sh: R for $PKG + ${#librtxt[@]} library packages; apk $OUT/resources.ap_"
