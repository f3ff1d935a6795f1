#!/usr/bin/env bash
# Copies src/main/java and src/test/java into <build dir>/src-build and test-src-build, leaving out the
# files named in tools/build-list.txt (the first commit's files that don't compile yet, the tests of
# them, and the copies of library classes that stay out for good: see README.md).
# The compilers read the copies; the kotlin-maven-plugin has no excludes.
set -euo pipefail
base=$1; t=${2:-$base/target}
copy() { # <src dir under base> <out dir>
  local out=$t/$2
  rm -rf "$out"; mkdir -p "$out"
  grep -v -e '^#' -e '^[[:space:]]*$' "$base/tools/build-list.txt" | grep "^$1/" | sed "s#^$1/##" > "$t/$2.excludes" || true
  [ -d "$base/$1" ] || return 0
  tar -C "$base/$1" --anchored --exclude-from="$t/$2.excludes" -cf - $(ls "$base/$1") | tar -C "$out" -xf -
  echo "sources: $(find "$out" -type f | wc -l) files of $1 in the build, $(wc -l < "$t/$2.excludes") left out"
}
mkdir -p "$t"
copy src/main/java src-build
copy src/test/java test-src-build
