#!/usr/bin/env bash
# Unpacks the AARs that the build copied to target/aar: their classes go to target/classes
# (test scope: target/test-classes), their res/ is compiled with the app's by Debian's aapt
# into R.java and target/resources.apk, which Robolectric loads through test_config.properties.
set -eu
top=$(pwd)
res=(-S src/main/res)
pkgs=()
mkdir -p target/classes target/test-classes/com/android/tools target/generated-sources/r
for aar in target/aar/*/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$top/$aar")
    out=target/classes
    case "$aar" in target/aar/test/*) out=target/test-classes ;; esac
    [ -f "$dir/classes.jar" ] && (cd "$out" && jar xf "$top/$dir/classes.jar")
    if [ "$out" = target/classes ]; then
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J target/generated-sources/r -F target/resources.apk
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/target/resources.apk
android_custom_package=com.alvivia.cardmatch
PROPS
