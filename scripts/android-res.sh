#!/usr/bin/env bash
# The Android steps of the build, which Maven runs through exec-maven-plugin.
#   unpack AARS            unzips each AAR that Maven copied into AARS (classes.jar for the class
#                          path, res/ for aapt)
#   aapt AARS BUILD FRAMEWORK_RES_APK
#                          Debian's aapt makes R for the app and for every library package, and the
#                          resource apk (manifest, resources, assets) that Robolectric reads through
#                          com/android/tools/test_config.properties
set -euo pipefail
mode=$1; aars=$2
if [ "$mode" = unpack ]; then
  for f in "$aars"/*.aar; do
    d=${f%.aar}
    if [ ! -d "$d" ]; then
      mkdir -p "$d.tmp$$"; (cd "$d.tmp$$" && jar xf "$f") && mv "$d.tmp$$" "$d" 2>/dev/null || rm -rf "$d.tmp$$"
    fi
  done
  exit 0
fi
build=$3; framework=$4; gen=$build/generated-sources/r
res=(); pkgs=()
for f in "$aars"/*.aar; do
  d=${f%.aar}
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$framework" -J "$gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$build/resources.ap_"
