#!/usr/bin/env bash
# Usage: sources.sh <target dir>. Lays out the sources that join the build in <target>/src:
# src/main/java and stubs/lib (the stand-ins for outside code), less every file named in left-out.txt
# (or the file named by $LEFT_OUT; one path under src/main/java a line; '#' starts a comment). The README's "Left out" section says why.
set -euo pipefail
T=${1:-target}
rm -rf "$T/src"; mkdir -p "$T/src"
cp -r src/main/java/. "$T/src/"
if [ -d stubs/lib ]; then cp -r stubs/lib/. "$T/src/"; fi
sed "s/#.*//" "${LEFT_OUT:-left-out.txt}" | while read -r f; do if [ -n "$f" ]; then rm -f "$T/src/$f"; fi; done
# $EXTRA_SRC: a folder of sources a check build adds (e.g. plain Hilt_X bases when kapt is skipped)
if [ -n "${EXTRA_SRC:-}" ]; then cp -r "$EXTRA_SRC/." "$T/src/"; fi
exit 0
