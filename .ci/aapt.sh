#!/usr/bin/env bash
# Unpacks the AARs copied into target/aar, puts their classes into target/classes, links the app's
# resources with theirs through Debian's aapt (R for the app and each library package) and tells
# Robolectric where the linked resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p "$T/classes" "$T/generated-sources/r"
S=; P=
for a in "$T"/aar/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$T/classes"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # support-compat's resources are androidx core's under the old package: core's alone are linked (aapt v1 takes
    # the same enum attrs, fontStyle ..., twice as a clash), R is written for both
    [ "${d##*/}" = support-compat ] || S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
P="$P:net.yazeed44.imagepicker.library"
G=$(mktemp -d "$T/r.XXXX")
aapt package -f -m --auto-add-overlay -J "$G" -M AndroidManifest.xml -S src/main/res $S \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${P#:}" \
  -F "$G/resources.ap_"
# replace each file by a rename, so that a build running beside this one never reads half a file
(cd "$G" && find . -name R.java) | while read -r f; do mkdir -p "$T/generated-sources/r/$(dirname "$f")"; mv "$G/$f" "$T/generated-sources/r/$f"; done
mv "$G/resources.ap_" "$T/resources.ap_"; rm -rf "$G"
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
P
