#!/usr/bin/env bash
# Runs Debian's aapt over the app's resources and those of every unpacked AAR:
# makes R for the app (com.velsazo.stucommdemo) and for each library package, and packs the
# resource APK that Robolectric's binary resource mode reads.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
out=$target/generated-sources/r
rm -rf "$out" && mkdir -p "$out"
args=()
pkgs=()
for aar in "$target"/aars/*/; do
  [ -f "$aar/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res=$target/aar-res/$(basename "$aar")
    python3 "$base/build/fix-res.py" "$aar/res" "$res"
    args+=(-S "$res")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" -A "$base/src/main/assets" \
  -I "$framework" -J "$out" --extra-packages "$extra" -F "$target/resources.ap_"
