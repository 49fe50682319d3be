#!/bin/bash
# The app's source root for kotlinc and javac: a tree of links to src/main/java, less the files of
# held-out.txt (first-commit files that can't compile yet, each with the gap it waits for).
# usage: sources.sh <src/main/java> <held-out.txt> <out dir>
set -euo pipefail
src=$(cd "$1" && pwd) list=$2 out=$3
rm -rf "$out"; mkdir -p "$out"
cp -rs "$src/." "$out/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$list" | while read -r f; do
  [ -n "$f" ] || continue
  [ -e "$src/$f" ] || { echo "held-out.txt: no such file: $f" >&2; exit 1; }
  rm -f "$out/$f"
done
