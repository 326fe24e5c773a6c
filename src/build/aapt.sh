#!/usr/bin/env bash
# Compiles src/main/res (+ the res/ of every AAR unpacked under target/aar/main) with Debian's aapt:
#   - R.java for the app package, and a slim R for each AAR's own package (LibraryR.java)
#   - target/resources.ap_ (binary manifest + resources.arsc + compiled XML + assets) for Robolectric
# Usage: aapt.sh <basedir> <build-dir> <app-package> [framework-res.apk]
set -euo pipefail
BASEDIR=$1
TARGET=$2
APP_PKG=$3
FRAMEWORK=${4:-/usr/share/android-framework-res/framework-res.apk}

AARS="$TARGET/aar/main"
RESWORK="$TARGET/aar-res"
GEN="$TARGET/generated-sources/aapt"
APK="$TARGET/resources.ap_"

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$RESWORK" "$GEN"
mkdir -p "$RESWORK" "$GEN"

res_args=(-S "$BASEDIR/src/main/res")
if [ -d "$AARS" ]; then
  for d in "$AARS"/*/; do
    d=${d%/}
    name=$(basename "$d")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      cp -r "$d/res" "$RESWORK/$name"
      res_args+=(-S "$RESWORK/$name")
    fi
  done
fi

# Fix-ups so that aapt v1 + the API-29 framework-res.apk accept newer AAR resources.
if [ -f "$BASEDIR/src/build/patch-aar-res.sh" ]; then
  KNOWN_ATTRS="$RESWORK/.framework-attrs.txt" MACROS="$RESWORK/.macros.txt" bash "$BASEDIR/src/build/patch-aar-res.sh" "$RESWORK" "$FRAMEWORK"
fi


asset_args=()
[ -d "$BASEDIR/src/main/assets" ] && asset_args=(-A "$BASEDIR/src/main/assets")

set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" \
  --output-text-symbols "$TARGET" \
  -J "$GEN" -F "$APK"
set +x

# slim R classes for the libraries, with the app's ids (not full copies of the app's R through --extra-packages)
java "$BASEDIR/src/build/LibraryR.java" "$TARGET/R.txt" "$AARS" "$GEN" "$APP_PKG"
