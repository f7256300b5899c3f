#!/usr/bin/env bash
# Android "prep" step, run by Maven (exec-maven-plugin, phase generate-sources).
#
#  1. unpacks every AAR that Maven resolved (lists written by dependency:build-classpath)
#     into target/android/aars/<name>/
#  2. extracts classes.jar and libs/*.jar of the compile/runtime AARs into target/classes and
#     of test-only AARs (androidx.test:monitor, ...) into target/test-classes, so that kotlinc,
#     javac, surefire and exec:java all see them without any further classpath tweaks
#  3. merges assets, copies the manifest, and runs Debian's aapt (v1, "10.0.0+r36") to build
#     the resource apk (-F) and R.java for the app package, the app's module packages, the
#     stand-ins that have resources of their own (stubs/res) and every library package that has
#     resources (--extra-packages)
#
# Inputs come from environment variables set in pom.xml.
set -euo pipefail

: "${BASEDIR:?}" "${ANDROID_DIR:?}" "${R_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}"
: "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${APP_R_PACKAGES:=}"
: "${STUB_R_PACKAGES:=}"
AAPT="${AAPT:-aapt}"
APP_RES="${APP_RES:-$BASEDIR/src/main/res}"
STUB_RES="${STUB_RES:-$BASEDIR/stubs/res}"
APP_ASSETS="${APP_ASSETS:-$BASEDIR/src/main/assets}"
APP_MANIFEST="${APP_MANIFEST:-$BASEDIR/src/main/AndroidManifest.xml}"
AAR_DIR="$ANDROID_DIR/aars"

command -v "$AAPT" >/dev/null || { echo "android-prep: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "android-prep: unzip not found: apt-get install unzip" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

split() { [ -f "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
mapfile -t MAIN_AARS < <(split "$ANDROID_DIR/aars-main.txt")
mapfile -t ALL_AARS < <(split "$ANDROID_DIR/aars-all.txt")

declare -A IS_MAIN=() DIR_OF=() USED=()
for a in "${MAIN_AARS[@]}"; do IS_MAIN["$a"]=1; done

# Library res/ is written by AGP for aapt2; aapt (v1) rejects some of it. Rewrite in place:
#  - <id name="x"/>                        -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#  - <attr name="android:x" format="..."/> -> <attr name="android:x"/>     ("Attribute android:x has already been defined")
#  - "@id/x" in layouts/xml -> "@+id/x"   (aapt2 allows forward references to ids, aapt 1 does not:
#                                          "No resource found that matches the given name ... '@id/x'")
fix_res() {
  local res="$1"
  [ -d "$res" ] || return 0
  find "$res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r perl -0pi -e '
    s{<id(\s+name="[^"]+")\s*/>}{<item type="id"$1/>}g;
    s{<id(\s+name="[^"]+")\s*>\s*</id>}{<item type="id"$1/>}g;
    s{<attr\b([^>]*)>}{ my $x = $1; $x =~ s/\s+format="[^"]*"// if $x =~ /name="android:/; "<attr$x>" }ge;
  '
  find "$res" -type f -name '*.xml' -not -path '*/values*/*' -print0 | xargs -0 -r perl -pi -e 's{="\@id/}{="\@+id/}g'
}

# ---- 1. unpack ---------------------------------------------------------------------------
mkdir -p "$AAR_DIR"
for a in "${ALL_AARS[@]}"; do
  name=$(basename "$a" .aar)
  while [ -n "${USED[$name]:-}" ]; do name="${name}_"; done   # same artifactId-version, other group
  USED["$name"]=1
  d="$AAR_DIR/$name"
  DIR_OF["$a"]="$d"
  if [ ! -f "$d/.unpacked" ] || [ "$a" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$a" -d "$d"
    fix_res "$d/res"
    touch "$d/.unpacked"
  fi
done

# ---- 2. classes --------------------------------------------------------------------------
extract_classes() {   # $1 = target dir, rest = AAR paths
  local out="$1"; shift
  local stamp="$out/META-INF/aar-classes.stamp" want
  want=$(printf '%s\n' "$@")
  if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$want" ]; then return 0; fi
  # dependency set changed (or first run): start from an empty directory so that classes of a
  # previous library version cannot linger. Safe: kotlinc/javac run after this step and rebuild it.
  if [ -d "$out" ]; then find "$out" -mindepth 1 -delete; fi
  mkdir -p "$out/META-INF"
  declare -A seen_module=()
  local a d j m
  for a in "$@"; do
    d="${DIR_OF[$a]}"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      # Kotlin finds top-level/extension functions through META-INF/<module>.kotlin_module:
      # two jars with the same module file name would silently hide one library's functions.
      while read -r m; do
        [ -z "$m" ] && continue
        if [ -n "${seen_module[$m]:-}" ]; then
          echo "android-prep: $m is in both ${seen_module[$m]} and $j" >&2; exit 1
        fi
        seen_module["$m"]="$j"
      done < <(unzip -Z1 "$j" 2>/dev/null | grep -E '^META-INF/[^/]+\.kotlin_module$' || true)
      unzip -q -o "$j" -d "$out"
    done
  done
  # jar metadata that must not leak into a classes directory
  rm -rf "$out/META-INF/MANIFEST.MF" "$out/module-info.class" "$out/META-INF/versions"
  printf '%s\n' "$want" > "$stamp"
}
main_list=(); test_list=()
for a in "${ALL_AARS[@]}"; do
  if [ -n "${IS_MAIN[$a]:-}" ]; then main_list+=("$a"); else test_list+=("$a"); fi
done
extract_classes "$CLASSES_DIR" "${main_list[@]}"
[ ${#test_list[@]} -gt 0 ] && extract_classes "$TEST_CLASSES_DIR" "${test_list[@]}"

# ---- 3. resources ------------------------------------------------------------------------
mkdir -p "$ANDROID_DIR" "$R_DIR"
cp "$APP_MANIFEST" "$ANDROID_DIR/AndroidManifest.xml"

res_args=(); extra=()
[ -d "$APP_RES" ] && res_args+=(-S "$APP_RES")
# the stand-ins' own resources (the attributes their views read), with R classes in their packages
[ -d "$STUB_RES" ] && res_args+=(-S "$STUB_RES")
IFS=':' read -r -a app_pkgs <<< "$APP_R_PACKAGES:$STUB_R_PACKAGES"
for p in "${app_pkgs[@]}"; do [ -n "$p" ] && extra+=("$p"); done

rm -rf "$ANDROID_DIR/assets"; mkdir -p "$ANDROID_DIR/assets"
# library assets first, app assets last (app wins)
for (( i=${#main_list[@]}-1; i>=0; i-- )); do
  d="${DIR_OF[${main_list[$i]}]}"
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$ANDROID_DIR/assets/"
done
[ -d "$APP_ASSETS" ] && cp -r "$APP_ASSETS/." "$ANDROID_DIR/assets/"

# -S order = precedence (left wins): app first, then libraries in Maven's resolution order
for a in "${main_list[@]}"; do
  d="${DIR_OF[$a]}"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  # a library whose R.txt is not empty references <its package>.R at run time
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && extra+=("$pkg")
  fi
done
extra_csv=$(printf '%s\n' "${extra[@]}" | awk '!seen[$0]++' | paste -sd: -)

# framework-res.apk is API 29. Newer framework attributes that libraries reference
# (androidx.core >= 1.7: android:lStar, API 31) go into a tiny extra "android" package (-x = package
# id 0x01) with their real public ids, taken from android.R.attr of android-all (SDK 35):
#   lStar = 16844359 = 0x01010647
: "${SHIM_ATTRS:=lStar:float:0x01010647}"
shim_args=()
if [ -n "$SHIM_ATTRS" ]; then
  shim="$ANDROID_DIR/framework-shim"
  rm -rf "$shim"; mkdir -p "$shim/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$shim/AndroidManifest.xml"
  {
    echo '<resources>'
    for spec in $SHIM_ATTRS; do
      IFS=':' read -r n f id <<< "$spec"
      echo "  <attr name=\"$n\" format=\"$f\"/>"
      echo "  <public type=\"attr\" name=\"$n\" id=\"$id\"/>"
    done
    echo '</resources>'
  } > "$shim/res/values/attrs.xml"
  "$AAPT" package -f -x -M "$shim/AndroidManifest.xml" -S "$shim/res" -F "$shim/framework-shim.apk"
  shim_args=(-I "$shim/framework-shim.apk")
fi

rm -rf "$R_DIR"; mkdir -p "$R_DIR"
# (aapt prints "ResourceType W ... entry index(...) is beyond type entryCount(...)" for every
#  lookup that touches the shim: harmless, filtered out)
[ -n "${ANDROID_PREP_VERBOSE:-}" ] && set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$ANDROID_DIR/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" "${shim_args[@]}" \
  "${res_args[@]}" \
  -A "$ANDROID_DIR/assets" \
  -J "$R_DIR" \
  -F "$ANDROID_DIR/resources.ap_" \
  --output-text-symbols "$ANDROID_DIR" \
  --extra-packages "$extra_csv" \
  ${AAPT_EXTRA_ARGS:-} \
  2> >(grep -vE 'ResourceType W .*(entryCount|entry count inconsistent)' >&2)
{ set +x; } 2>/dev/null

# R.java from aapt 1 is ~80% javadoc (1.5 MB per package here); strip it to cut compile time
find "$R_DIR" -name R.java -print0 | xargs -0 -r perl -0pi -e 's{/\*\*.*?\*/}{}gs; s{^\s*\n}{}mg'
echo "android-prep: $(find "$R_DIR" -name R.java | wc -l) R classes, $(grep -c . "$ANDROID_DIR/R.txt") resources, apk $(stat -c %s "$ANDROID_DIR/resources.ap_") bytes"
