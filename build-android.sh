#!/usr/bin/env bash
# Puts the AARs that Maven copied to target/aar into the build: each classes.jar is unpacked into
# the class folder of its scope, and aapt links the app's resources with those of the compile AARs
# into target/resources.ap_ and writes R.java for the app and for each library package.
set -euo pipefail
cd "$(dirname "$0")"
top=$PWD/target
rm -rf "$top/aar-unpacked" "$top/generated-sources/r"
mkdir -p "$top/classes" "$top/test-classes" "$top/generated-sources/r"
res=()
packages=()
for aar in "$top"/aar/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    dir=$top/aar-unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ "$scope" = test ]; then
        (cd "$top/test-classes" && jar xf "$dir/classes.jar")
        continue
    fi
    (cd "$top/classes" && jar xf "$dir/classes.jar")
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$top/generated-sources/r" -F "$top/resources.ap_"
