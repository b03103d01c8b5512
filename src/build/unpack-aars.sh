#!/usr/bin/env bash
# Maven puts no AAR's classes on a class path: this unpacks each AAR's classes.jar (into a folder
# named by the AAR's full path, since two AARs may share a file name) and then its classes into
# the class folder given first. Called by the build (pom.xml) with the AARs that follow.
set -euo pipefail
out=$(realpath -m "$1"); shift
mkdir -p "$out"
for aar in "$@"; do
    dir=$(realpath -m "target/aars/${aar//\//_}")
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar" classes.jar)
    if [ -f "$dir/classes.jar" ]; then
        (cd "$out" && jar xf "$dir/classes.jar")
    fi
done
