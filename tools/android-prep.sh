#!/usr/bin/env bash
# Compiles the app's resources together with those of every AAR dependency with Debian's aapt (v10),
# writing R.java for the app package and for each AAR's package (--extra-packages), and the resource
# APK that Robolectric loads (android_resource_apk in com/android/tools/test_config.properties).
# Called by exec-maven-plugin at generate-sources, after maven-dependency-plugin copied the resolved AARs
# to target/aar/main-files (compile/runtime scope) and target/aar/test-files (test scope). First it
# unpacks each AAR to target/aar/{main,test}/<group.artifact>/ and its classes.jar (+ libs/*.jar) into
# target/classes resp. target/test-classes, the first entries of every class path Maven builds.
# It also links every source of src/main/java that build-excludes.txt does not name (a path, or a folder
# ending in /) into target/included-src, the source root that javac and kotlinc compile, and writes the same
# R for each package of this app whose code uses its own R (APP_R_PACKAGES).
# usage: android-prep.sh <basedir> <build dir>     (needs unzip, aapt, android-framework-res)
set -euo pipefail
BASE=$1
OUT=$2
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$OUT/generated-sources/r
APK=$OUT/resources.ap_
ASSETS=$OUT/merged-assets

command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

APP_R_PACKAGES=com.realsil.ota:com.fenrozo.mywatch.commonlib:com.brabevan.omtoolbox:com.galnodor.ota_demo:yqy.yichip.ota3genbandupgrade

SRC=$OUT/included-src
rm -rf "$SRC"; mkdir -p "$SRC"
excludes=()
if [ -f "$BASE/build-excludes.txt" ]; then
  while IFS= read -r line; do
    line=${line%%#*}; line=${line%"${line##*[![:space:]]}"}
    [ -n "$line" ] && excludes+=("$line")
  done < "$BASE/build-excludes.txt"
fi
(cd "$BASE/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##') | while IFS= read -r f; do
  for e in "${excludes[@]}"; do
    case "$f" in "$e"|"$e"*/*) continue 2;; esac
    case "$e" in */) case "$f" in "$e"*) continue 2;; esac;; esac
  done
  mkdir -p "$SRC/$(dirname "$f")"
  ln -s "$BASE/src/main/java/$f" "$SRC/$f"
done

unpack() { # <kind: main|test> <class output dir>
  local kind=$1 classes=$2 f name d
  rm -rf "$OUT/aar/$kind"; mkdir -p "$OUT/aar/$kind" "$classes"
  for f in "$OUT/aar/$kind-files"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar); d=$OUT/aar/$kind/$name
    unzip -q -o "$f" -d "$d"
    # aapt v10 does not know the <id name=".."/> shorthand of newer AARs' values files
    if [ -d "$d/res" ]; then
      { grep -rlZ --include='*.xml' '<id ' "$d/res" || true; } | xargs -0 -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
      # framework-res.apk is API 29: androidx.core >= 1.7 names android:lStar (API 31) in its
      # ColorStateListItem styleable. Declare it as an app attr "android_lStar" instead: R keeps the
      # field name ColorStateListItem_android_lStar that core's classes read.
      { grep -rlZ --include='*.xml' 'name="android:lStar"' "$d/res" || true; } | xargs -0 -r sed -i -E 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g'
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$classes"; fi
    done
  done
}
unpack main "$OUT/classes"
unpack test "$OUT/test-classes"

res_args=(-S "$BASE/src/main/res")
pkgs=()
rm -rf "$ASSETS"; mkdir -p "$ASSETS" "$GEN"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ASSETS/"
# test-scope AARs (androidx.test:monitor, ...) carry no resources worth linking; only main ones here
for d in "$OUT"/aar/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
  if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$ASSETS/"; fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -):$APP_R_PACKAGES

rm -rf "$GEN"; mkdir -p "$GEN"
cmd=("$AAPT" package -f -m --auto-add-overlay
  -M "$MANIFEST" -I "$FRAMEWORK"
  "${res_args[@]}" -A "$ASSETS"
  --extra-packages "$extra"
  -J "$GEN" -F "$APK")
[ -n "${VERBOSE:-}" ] && echo "${cmd[*]}"
"${cmd[@]}" || { echo "aapt failed: ${cmd[*]}" >&2; exit 1; }
