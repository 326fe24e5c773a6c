#!/usr/bin/env bash
# Gathers the main sources that the build compiles into one tree:
#   src/main/java and stubs/libs (the stand-ins) -> target/main-src
# leaving out the files and folders named in the pom's <excluded.sources> (paths under src/main/java).
# Usage: sources.sh <basedir> <out-dir> "<excluded paths, whitespace separated>"
set -euo pipefail
BASEDIR=$1
OUT=$2
EXCLUDED=${3:-}
list=$(mktemp)
trap 'rm -f "$list"' EXIT
for p in $EXCLUDED; do echo "./$p"; done > "$list"
rm -rf "$OUT"
mkdir -p "$OUT"
for root in "$BASEDIR/src/main/java" "$BASEDIR/stubs/libs"; do
  [ -d "$root" ] || continue
  tar -C "$root" --anchored --exclude-from="$list" -cf - . | tar -C "$OUT" -xf -
done
