#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar-files: its res/ and manifest stay in
# target/aars/<name> for aapt, its classes go into the output folder, so that the compilers
# and the tests see them on the class path.
set -euo pipefail
target=$1
mkdir -p "$target/aars" "$target/classes"
for f in "$target"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir=$target/aars/$name
  [ -f "$dir/.done" ] && [ "$dir/.done" -nt "$f" ] && continue
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$f" -d "$dir"
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -x 'META-INF/MANIFEST.MF' -d "$target/classes"
  done
  touch "$dir/.done"
done
