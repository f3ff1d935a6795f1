#!/usr/bin/env bash
# Copies src/main/java into target/src-build, leaving out the files named in tools/build-list.txt
# (the first commit's files that don't compile yet, or that stay out for good: see README.md).
# The compilers read target/src-build; the kotlin-maven-plugin has no excludes.
set -euo pipefail
base=$1; t=${2:-$base/target}; out=$t/src-build
rm -rf "$out"; mkdir -p "$out"
grep -v -e '^#' -e '^[[:space:]]*$' "$base/tools/build-list.txt" | sed 's#^src/main/java/##' > "$t/build-list.excludes" || true
tar -C "$base/src/main/java" --anchored --exclude-from="$t/build-list.excludes" -cf - $(ls "$base/src/main/java") | tar -C "$out" -xf -
echo "sources: $(find "$out" -type f | wc -l) files in the build, $(wc -l < "$t/build-list.excludes") left out"
