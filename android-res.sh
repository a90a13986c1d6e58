#!/usr/bin/env bash
# Build step run by Maven (antrun): unpacks the AARs that the dependency plugin copied, puts their
# classes on the class paths, and compiles the app's resources with theirs through Debian's aapt,
# generating R for the app and for each library package that has resources.
set -euo pipefail
target=$1 gen=$2 top=$(cd "$(dirname "$0")" && pwd)
rm -rf "$target/aar" "$gen"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$gen"
res=() assets=(-A "$top/src/main/assets") pkgs=()
for aar in "$target"/aars/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    case "$dir" in */monitor-*|*/espresso-idling-resource-*) out="$target/test-classes" ;; *) out="$target/classes" ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
    if [ -d "$dir/assets" ]; then assets+=(-A "$dir/assets"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -S "$top/src/main/res" "${res[@]}" \
    -J "$gen" "${assets[@]}" -F "$target/resources.ap_" --extra-packages "$extra"
