#!/usr/bin/env bash
# Runs Debian's aapt over the app's res and the res of every unpacked AAR: writes R.java for
# video.watchit and for each library package, and the binary resource apk that Robolectric reads.
# Usage: build/aapt.sh <basedir> <aar dir> <gen dir> <apk> <framework-res.apk>
set -euo pipefail
base=$1 aars=$2 gen=$3 apk=$4 framework=$5
args=() pkgs=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] || continue
  args+=(-S "$d/res")
  pkgs+=("$pkg")
done
mkdir -p "$gen" "$(dirname "$apk")"
# some of the app's own files read their R as com.renvelix.R
pkgs+=(com.renvelix)
extra=$(IFS=:; echo "${pkgs[*]}")
exec aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${args[@]}" -A "$base/src/main/assets" --extra-packages "$extra" \
  -I "$framework" -J "$gen" -F "$apk"
