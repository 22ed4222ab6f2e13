#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path
# (target/classes for main AARs, target/test-classes for test-only AARs) and runs Debian's aapt
# over the app's res/ plus every AAR's res/ to produce R.java (app + library packages) and a
# resource APK that Robolectric loads (see src/test/resources/com/android/tools/test_config.properties).
# Usage: android-res.sh <project.basedir> <project.build.directory>
set -euo pipefail
BASE=$1
TARGET=$2
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

COPIED=$TARGET/aar-files     # main/ (compile+runtime scope) and all/ (every scope)
UNPACKED=$TARGET/aar
GEN=$TARGET/generated-sources/r
OUT=$TARGET/android
mkdir -p "$UNPACKED" "$GEN" "$OUT" "$TARGET/classes" "$TARGET/test-classes"

extract_jar_into() {  # $1 = jar, $2 = dest dir; uses the JDK's jar tool, no unzip needed
  (cd "$2" && jar xf "$1")
  rm -f "$2/META-INF/MANIFEST.MF"
}

res_args=()
pkgs=()
for aar in "$COPIED"/all/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$UNPACKED/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
  fi
  if [ -e "$COPIED/main/$name.aar" ]; then dest=$TARGET/classes; else dest=$TARGET/test-classes; fi
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && extract_jar_into "$j" "$dest"
  done
  # only main-scope AARs take part in the app's resources
  if [ -e "$COPIED/main/$name.aar" ]; then
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done

pkgs+=(com.bigkoo.pickerview)
extra=$(IFS=:; echo "${pkgs[*]}")
app_res=()
[ -d "$BASE/src/main/res" ] && app_res=(-S "$BASE/src/main/res")
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")

rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${app_res[@]}" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  ${extra:+--extra-packages "$extra"} \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
