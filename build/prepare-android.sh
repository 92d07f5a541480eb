#!/usr/bin/env bash
# Run by Maven at initialize: the AARs' classes onto the class path, then R and the resources
# that Robolectric reads, made by Debian's aapt.
#   $1 target folder   $2 folder of the copied AARs
set -euo pipefail
target=$1 aars=$2
classes=$target/classes test_classes=$target/test-classes r=$target/generated-sources/r
config=$target/test-config/com/android/tools
mkdir -p "$classes" "$test_classes" "$r" "$config"
# Maven puts no AAR on a class path: each one's classes.jar is unpacked into the output folder,
# androidx.test:monitor's into the tests' one.
for aar in "$aars"/*.aar; do
  (cd "$aars" && rm -f classes.jar && jar xf "$aar" classes.jar)
  case "$aar" in */monitor-*) out=$test_classes ;; *) out=$classes ;; esac
  (cd "$out" && jar xf "$aars/classes.jar")
done
aapt package -f -m --auto-add-overlay -J "$r" -M src/main/AndroidManifest.xml -S src/main/res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages com.fungame.advertisingsdk \
  -F "$target/app.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.brirodor.line2022\n' \
  "$target/app.ap_" "$PWD/src/main/AndroidManifest.xml" > "$config/test_config.properties"
